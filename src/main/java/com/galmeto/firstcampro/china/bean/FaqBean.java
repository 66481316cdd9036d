package com.galmeto.firstcampro.china.bean;

/**
 * There are no setters, so values are fixed by the constructor.
 */
public class FaqBean {
    private String comment;
    private String email;
    private String from;
    private int type;
    private String url;

    /**
     * Leaves every String null and type 0.
     */
    public FaqBean() {
    }

    public FaqBean(String comment, String email, String from, int type, String url) {
        this.comment = comment;
        this.email = email;
        this.from = from;
        this.type = type;
        this.url = url;
    }

    public String getComment() {
        return comment;
    }

    public String getEmail() {
        return email;
    }

    public String getFrom() {
        return from;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }


}
