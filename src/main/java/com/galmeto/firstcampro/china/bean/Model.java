package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * A camera product (model) that quick setups belong to.
 */
public class Model implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
