package com.galmeto.firstcampro.china.model;

/**
 * A picture of a camera (main or additional). The url may be relative to the server base URL.
 */
public class CamPhoto {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
