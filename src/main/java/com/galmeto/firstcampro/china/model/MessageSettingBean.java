package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * Request body saving the message reminders of one or several cameras. The threshold arrays hold
 * the chosen percentages; receiveSwitch is 1 when messages are forwarded to receiveEmail. It is
 * handed to the several-cameras screen as an Intent extra.
 */
public class MessageSettingBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer[] batteryreminder;
    private Integer[] cameraIds;
    private Integer[] cloudStoragereminder;
    private Integer[] sdstoragereminder;
    private Short newPhotoRemind;
    private Short temperatureAlarm;
    private Short temperatureLowerLimit;
    private Short temperatureLowerLimitUnit;
    private String receiveEmail;
    private Short receiveSwitch;

    public MessageSettingBean(Integer[] batteryreminder, Integer[] cameraIds,
            Integer[] cloudStoragereminder, Integer[] sdstoragereminder, Short newPhotoRemind,
            Short temperatureAlarm, Short temperatureLowerLimit, Short temperatureLowerLimitUnit) {
        this.batteryreminder = batteryreminder;
        this.cameraIds = cameraIds;
        this.cloudStoragereminder = cloudStoragereminder;
        this.sdstoragereminder = sdstoragereminder;
        this.newPhotoRemind = newPhotoRemind;
        this.temperatureAlarm = temperatureAlarm;
        this.temperatureLowerLimit = temperatureLowerLimit;
        this.temperatureLowerLimitUnit = temperatureLowerLimitUnit;
    }

    public Integer[] getCameraIds() {
        return cameraIds;
    }

    public void setCameraIds(Integer[] cameraIds) {
        this.cameraIds = cameraIds;
    }

    public void setReceiveEmail(String receiveEmail) {
        this.receiveEmail = receiveEmail;
    }

    public void setReceiveSwitch(Short receiveSwitch) {
        this.receiveSwitch = receiveSwitch;
    }
}
