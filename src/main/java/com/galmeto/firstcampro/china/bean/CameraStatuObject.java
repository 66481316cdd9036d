/*
 * Wraps one CameraStatus as content together with a Statu status object; both references are
 * stored and returned as given, without checks.
 */
package com.galmeto.firstcampro.china.bean;

public class CameraStatuObject {

    private CameraStatus content;
    private Statu status;



    public CameraStatus getContent() {
        return content;
    }

    public void setContent(CameraStatus content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
