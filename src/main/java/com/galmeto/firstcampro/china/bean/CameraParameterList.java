/*
 * Pairs one CameraParameter, under content, with a Statu value under status; it only stores and
 * returns the two references and checks neither.
 */
package com.galmeto.firstcampro.china.bean;

public class CameraParameterList {

    private CameraParameter content;
    private Statu status;

    public CameraParameter getContent() {
        return content;
    }

    public void setContent(CameraParameter content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
