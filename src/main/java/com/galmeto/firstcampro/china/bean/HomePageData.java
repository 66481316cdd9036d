/*
 * Groups three parts of one result: PushMsg messages, a Statu status and a Camera list. Each part
 * is independent and null until set, so an absent list must be checked before looping.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class HomePageData {
    private List<PushMsg> message;
    private Statu status;
    private List<Camera> camlist;

    public List<PushMsg> getMessage() {
        return message;
    }

    public void setMessage(List<PushMsg> message) {
        this.message = message;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }

    public List<Camera> getCamlist() {
        return camlist;
    }

    public void setCamlist(List<Camera> camlist) {
        this.camlist = camlist;
    }
}
