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
    private String[] images;

    /**
     * Leaves every String null and type 0.
     */
    public FaqBean() {
    }

    /**
     * The newer feedback screen's form: the question, the reply e-mail, the type and the uploaded
     * image paths; from and url stay null and are not sent.
     */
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
