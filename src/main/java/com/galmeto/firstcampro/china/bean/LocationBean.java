/*
 * Pairs a numeric camera id with a location string. The two-argument constructor builds a ready
 * value; the no-argument one leaves cameraId 0 and location null.
 */
package com.galmeto.firstcampro.china.bean;

public class LocationBean {
    private int cameraId;
    private String location;

    public LocationBean() {
    }

    public LocationBean(int cameraId, String location) {
        this.cameraId = cameraId;
        this.location = location;
    }

    public int getCameraId() {
        return cameraId;
    }

    public String getLocation() {
        return location;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
