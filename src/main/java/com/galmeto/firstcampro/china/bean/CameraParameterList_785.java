/*
 * Same shape as CameraParameterList, but carries a CameraParameter_785 as content next to a Statu
 * status, with no checks on either reference.
 */
package com.galmeto.firstcampro.china.bean;

public class CameraParameterList_785 {

    private CameraParameter_785 content;
    private Statu status;

    public CameraParameter_785 getContent() {
        return content;
    }

    public void setContent(CameraParameter_785 content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
