package com.galmeto.firstcampro.china.bean;

/**
 * URL of an uploaded attachment.
 */
public class UrlContent {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
