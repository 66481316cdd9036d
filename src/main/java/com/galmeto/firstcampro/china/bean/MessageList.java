/*
 * Wraps one page of Message entries. The list is held by reference, so getContent returns the same
 * list object that setContent stored.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

/**
 * A page of notifications.
 */
public class MessageList {

    private List<Message> content;

    public List<Message> getContent() {
        return content;
    }

    public void setContent(List<Message> content) {
        this.content = content;
    }
}
