/*
 * Pairs a Statu status with a list of Model entries; the content list is null until set, so check
 * it before iterating.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class ModelList {
    private Statu status;
    private List<Model> content;

    public List<Model> getContent() {
        return content;
    }

    public void setContent(List<Model> content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
