/*
 * Pairs a list of SettingCamera entries with a Statu. SettingCamera implements Serializable, but
 * writing an instance also needs the status object's type to be serializable.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;
import java.util.List;

public class SettingCameraList implements Serializable {
        /**
         * A fixed id keeps streams written by one build readable by another as long as it isn't
         * changed.
         */
        private static final long serialVersionUID = -7107150662445704872L;

        private List<SettingCamera> content;
        private Statu status;

    public List<SettingCamera> getContent() {
        return content;
    }

    public void setContent(List<SettingCamera> content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
