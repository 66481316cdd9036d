package com.galmeto.firstcampro.china.model;

/**
 * A camera inside a map label group. Coordinates are text, as in CamList.
 */
public class CamLabelDetailData {

    private String deviceName;
    private String latitude;
    private String longitude;
    private int num;
    private int imgTotal;
    /**
     * The key is spelled this way by the server.
     */
    private int vedioTotal;

    public String getDeviceName() {
        return deviceName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getNum() {
        return num;
    }

    public int getImgTotal() {
        return imgTotal;
    }

    public int getVedioTotal() {
        return vedioTotal;
    }
}
