package com.galmeto.firstcampro.china.model;

/**
 * One message of the message list.
 */
public class MessageList {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
