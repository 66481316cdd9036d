/*
 * Wraps a PushBody and a list of PushMsg entries as two independent Serializable properties; both
 * read null until set, and writing an instance needs both member types to be serializable.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;
import java.util.List;

public class PushMsgList implements Serializable{

    private PushBody body;

    private List<PushMsg> content;

    public PushBody getBody() {
        return body;
    }

    public void setBody(PushBody body) {
        this.body = body;
    }

    public List<PushMsg> getContent() {
        return content;
    }

    public void setContent(List<PushMsg> content) {
        this.content = content;
    }

}
