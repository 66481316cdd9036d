/*
 * Holds a serializable id and name, both text and null until set. Its simple name is the same as
 * java.util.TimeZone, so a file that uses both must qualify one of them.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * A time zone a camera can be set to.
 */
public class TimeZone implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
