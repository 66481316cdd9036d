/*
 * Pairs a Statu status with a list of PhoneArea entries; the order of fields in the class carries
 * no meaning, and both stay null until set.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class PhoneAreaList {
    private Statu status;

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }

    private List<PhoneArea> content;

    public List<PhoneArea> getContent() {
        return content;
    }

    public void setContent(List<PhoneArea> content) {
        this.content = content;
    }
}
