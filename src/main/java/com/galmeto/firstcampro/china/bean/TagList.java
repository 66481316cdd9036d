/*
 * Pairs the label list with a Statu block, whose isSuccess is true only for the exact text "true".
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

/**
 * Reply listing the labels.
 */
public class TagList {

    private List<Tag> content;
    private Statu status;

    public List<Tag> getContent() {
        return content;
    }

    public void setContent(List<Tag> content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }
}
