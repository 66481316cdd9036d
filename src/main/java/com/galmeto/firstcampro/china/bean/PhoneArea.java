package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * A country with its id and calling code (e.g. "+86"). It travels as an Intent extra.
 */
public class PhoneArea implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
