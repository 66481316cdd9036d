package com.galmeto.firstcampro.china.model;

/**
 * A recent picture shown in a camera row. type 1 is a photo, 2 a video; like1 1 is a favourite.
 * isOriginalVideo is null when the server does not say.
 */
public class Photo {

    private String url;
    private String urlOriginal;
    private int type;
    private int like1;
    private Boolean isOriginalVideo;

    public String getUrl() {
        return url;
    }

    public String getUrlOriginal() {
        return urlOriginal;
    }

    public int getType() {
        return type;
    }

    public int getLike1() {
        return like1;
    }

    public Boolean isOriginalVideo() {
        return isOriginalVideo;
    }
}
