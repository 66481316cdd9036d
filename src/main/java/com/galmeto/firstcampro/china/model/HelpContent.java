package com.galmeto.firstcampro.china.model;

/**
 * A help topic: its title and text.
 */
public class HelpContent {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
