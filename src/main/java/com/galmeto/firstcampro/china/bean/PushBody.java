package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * Body of a push message: the camera it is about and its type.
 */
public class PushBody implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderid;
    private String type;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
