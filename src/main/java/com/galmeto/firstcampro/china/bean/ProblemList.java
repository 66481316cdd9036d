/*
 * Pairs a list of Problem items with a NewStatus through plain accessors; neither field is
 * initialised, so each reads null until its setter runs.
 */
package com.galmeto.firstcampro.china.bean;

import com.galmeto.firstcampro.china.model.Problem;

import java.util.List;

public class ProblemList {

    private List<Problem> content;
    private NewStatus status;

    public List<Problem> getContent() {
        return content;
    }

    public void setContent(List<Problem> content) {
        this.content = content;
    }

    public NewStatus getStatus() {
        return status;
    }

    public void setStatus(NewStatus status) {
        this.status = status;
    }

}
