package com.galmeto.firstcampro.china.model;

/**
 * Request body of adding a camera: its location text, group (0 = ungrouped), IMEI, name and serial
 * number. The keys are those of the camera models the server returns.
 */
public class NewCam {

    private String description;
    private int groupId;
    private String deviceCode;
    private String deviceName;
    private String sn;

    public NewCam(String description, int groupId, String deviceCode, String deviceName,
            String sn) {
        this.description = description;
        this.groupId = groupId;
        this.deviceCode = deviceCode;
        this.deviceName = deviceName;
        this.sn = sn;
    }
}
