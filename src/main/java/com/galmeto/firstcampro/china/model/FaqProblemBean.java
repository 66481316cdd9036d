package com.galmeto.firstcampro.china.model;

/**
 * Request body of a new inquiry. imageUrls holds the uploaded attachment URLs joined by commas.
 */
public class FaqProblemBean {

    private int cameraId;
    private String details;
    private String subject;
    private String imageUrls;

    public FaqProblemBean(int cameraId, String details, String subject, String imageUrls) {
        this.cameraId = cameraId;
        this.details = details;
        this.subject = subject;
        this.imageUrls = imageUrls;
    }
}
