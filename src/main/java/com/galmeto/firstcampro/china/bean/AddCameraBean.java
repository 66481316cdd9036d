package com.galmeto.firstcampro.china.bean;

/**
 * Request body of adding a camera from the older add screen: location text, IMEI, name and serial
 * number, under the keys of the camera models the server returns.
 */
public class AddCameraBean {

    private String description;
    private String deviceCode;
    private String deviceName;
    private String sn;

    public AddCameraBean(String description, String deviceCode, String deviceName, String sn) {
        this.description = description;
        this.deviceCode = deviceCode;
        this.deviceName = deviceName;
        this.sn = sn;
    }
}
