/*
 * Pairs one Version with a NewStatus through plain accessors; both fields are null until set.
 */
package com.galmeto.firstcampro.china.bean;

public class VersionObject {

    private Version content;
    private NewStatus status;

    public Version getContent() {
        return content;
    }

    public void setContent(Version content) {
        this.content = content;
    }

    public NewStatus getStatus() {
        return status;
    }

    public void setStatus(NewStatus status) {
        this.status = status;
    }
}
