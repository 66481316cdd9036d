/*
 * Same shape as HomePageData but with MapCamera entries in the camera list, alongside PushMsg
 * messages and a Statu status; every part stays null until set.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class MapData {
    private List<MapCamera> camlist;
    private List<PushMsg> message;
    private Statu status;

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

    public List<MapCamera> getCamlist() {
        return camlist;
    }

    public void setCamlist(List<MapCamera> camlist) {
        this.camlist = camlist;
    }

}
