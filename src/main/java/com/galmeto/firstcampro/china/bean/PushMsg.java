/*
 * Holds a message type and its count, both as text and read only through getters; the class has no
 * setters.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * Unread count of one message type.
 */
public class PushMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String count;

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }
}
