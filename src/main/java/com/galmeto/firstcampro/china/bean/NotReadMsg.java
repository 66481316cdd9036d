package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * Unread count and switch of one notification type. It travels as an Intent extra.
 */
public class NotReadMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String count;
    private String enable;

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getEnable() {
        return enable;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
