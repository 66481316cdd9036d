package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * Status block of the older replies: success is "true" or "false", message the text to show and
 * location the number of the form field that was refused.
 */
public class Statu implements Serializable {

    private static final long serialVersionUID = 1L;

    private String success;
    private String message;
    private String location;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getLocation() {
        return location;
    }

    public boolean isSuccess() {
        return "true".equals(success);
    }
}
