package com.galmeto.firstcampro.china.model;

/**
 * Request body of a feedback message. The newer screen passes the question, the reply e-mail, the
 * type and the uploaded image paths; the older screen passes the same text with its source
 * ("android") and the image URLs joined by commas. Fields left null are not sent.
 */
public class FaqBean {

    private String comment;
    private String email;
    private String from;
    private int type;
    private String url;
    private String[] images;

    public FaqBean(String comment, String email, int type, String[] images) {
        this.comment = comment;
        this.email = email;
        this.type = type;
        this.images = images;
    }

    public FaqBean(String comment, String email, String from, int type, String url) {
        this.comment = comment;
        this.email = email;
        this.from = from;
        this.type = type;
        this.url = url;
    }
}
