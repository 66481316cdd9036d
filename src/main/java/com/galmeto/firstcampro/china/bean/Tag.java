/*
 * Holds a label's id, name and count as text; each setter stores the value as given, null
 * included.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * A label of the older tag screens.
 */
public class Tag {

    private String id;
    private String name;
    private String count;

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

    public void setCount(String count) {
        this.count = count;
    }
}
