package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * A picture found on the device by the photo picker; path is its file path and identifies it. The
 * picker reads nothing else, so name and time are not kept.
 */
public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;

    public Image(String path, String name, long time) {
        this.path = path;
    }
}
