/*
 * Pairs one RemoteControlStatus with a Statu through plain accessors; both are null until set, so
 * a caller must check content before reading remotecontrol from it.
 */
package com.galmeto.firstcampro.china.bean;

public class RemoteControlStautsList {
    private RemoteControlStatus content;
    private Statu status;


    public RemoteControlStatus getContent() {
        return content;
    }

    public void setContent(RemoteControlStatus content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
