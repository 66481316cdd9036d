/*
 * Holds four text values read only through getters; there are no setters, so nothing in the class
 * changes them.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * One of the user's inquiries in the inquiry list.
 */
public class Inquiry {

    private String id;
    private String title;
    private String creationdate;
    private String statustext;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public String getStatustext() {
        return statustext;
    }
}
