package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * A picture found on the device by the photo picker; path is its file path and identifies it.
 */
public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;
    public String name;
    /**
     * Date added, in seconds as the media store gives it.
     */
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
