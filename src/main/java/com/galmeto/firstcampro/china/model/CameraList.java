/*
 * Bundles a list of camera groups with a list of message counts, so both travel together as one
 * object. Each list stays null until its setter is called.
 */
package com.galmeto.firstcampro.china.model;

import java.util.List;

public class CameraList {

    private List<CameraGroupDescVO> camlist;

    private List<MessageCount> messageList;

    public List<CameraGroupDescVO> getCamlist() {
        return camlist;
    }

    public void setCamlist(List<CameraGroupDescVO> camlist) {
        this.camlist = camlist;
    }

    public List<MessageCount> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageCount> messageList) {
        this.messageList = messageList;
    }
}
