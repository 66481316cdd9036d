package com.galmeto.firstcampro.china.model;

/**
 * Request body of the unread resource list of one camera.
 */
public class UnReadBean {

    private int cameraId;

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }
}
