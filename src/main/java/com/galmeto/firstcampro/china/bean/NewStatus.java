package com.galmeto.firstcampro.china.bean;

/**
 * Status block of the newer old-layer replies: success is "true" or "false", message the text to
 * show.
 */
public class NewStatus {

    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
