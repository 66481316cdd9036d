/*
 * Wraps NotReadMsg entries with a NewStatus result; both stay null until set, so callers must
 * check for null before reading either.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class NotReadMsgList {
    private List<NotReadMsg> content;
    private NewStatus status;

    public List<NotReadMsg> getContent() {
        return content;
    }

    public void setContent(List<NotReadMsg> content) {
        this.content = content;
    }

    public NewStatus getStatus() {
        return status;
    }

    public void setStatus(NewStatus status) {
        this.status = status;
    }
}
