package com.galmeto.firstcampro.china.bean;

/**
 * Reply to the request for a picture's original file.
 */
public class OriginalBackMessageModel {

    private Statu status;

    public Statu getStatus() {
        return status;
    }
}
