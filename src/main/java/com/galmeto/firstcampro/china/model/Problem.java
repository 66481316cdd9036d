package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * A frequently asked question and its answer. It travels as an Intent extra, so it is
 * Serializable.
 */
public class Problem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
