/*
 * Serializable holder for a single remotecontrol string, which is stored and returned exactly as
 * given with no parsing or check.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

//遥控状态
public class RemoteControlStatus implements Serializable {
    private static final long serialVersionUID = 6823580693817539555L;
    private String remotecontrol;

    public String getRemotecontrol() {
        return remotecontrol;
    }

    public void setRemotecontrol(String remotecontrol) {
        this.remotecontrol = remotecontrol;
    }
}
