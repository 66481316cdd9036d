package com.galmeto.firstcampro.china.model;

/**
 * Reply of a file upload: where the server stored the file.
 */
public class FileVO {

    private String url;

    public String getUrl() {
        return url;
    }
}
