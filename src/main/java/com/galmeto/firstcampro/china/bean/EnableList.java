/*
 * Pairs a list of EnableObject entries with a NewStatus result; both fields start null and change
 * only through the setters or a deserializer.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class EnableList {
    private List<EnableObject> content;
    private NewStatus status;

    public List<EnableObject> getContent() {
        return content;
    }

    public void setContent(List<EnableObject> content) {
        this.content = content;
    }

    public NewStatus getStatus() {
        return status;
    }

    public void setStatus(NewStatus status) {
        this.status = status;
    }
}
