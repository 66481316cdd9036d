package com.galmeto.firstcampro.china.bean;

/**
 * One notification of the older notification screens.
 */
public class Message {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
