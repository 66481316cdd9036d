package com.galmeto.firstcampro.china.bean;

/**
 * Label created by the server; id is the new label's id.
 */
public class QuickSetUpTag {

    private String id;

    public String getId() {
        return id;
    }
}
