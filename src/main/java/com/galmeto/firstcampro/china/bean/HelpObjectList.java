/*
 * Pairs a list of HelpContent items from the model package with a NewStatus; both stay null until
 * set, so callers should check them before iterating.
 */
package com.galmeto.firstcampro.china.bean;

import com.galmeto.firstcampro.china.model.HelpContent;

import java.util.List;

public class HelpObjectList {
    private List<HelpContent> content;
    private NewStatus status;

    public List<HelpContent> getContent() {
        return content;
    }

    public void setContent(List<HelpContent> content) {
        this.content = content;
    }

    public NewStatus getStatus() {
        return status;
    }

    public void setStatus(NewStatus status) {
        this.status = status;
    }
}
