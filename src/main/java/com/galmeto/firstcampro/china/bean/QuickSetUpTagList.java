/*
 * Holds a single QuickSetUpTag as content, not a list, together with a Statu; both fields are null
 * until set.
 */
package com.galmeto.firstcampro.china.bean;

public class QuickSetUpTagList {
    private QuickSetUpTag content;
    private Statu status;

    public QuickSetUpTag getContent() {
        return content;
    }

    public void setContent(QuickSetUpTag content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }

}
