/*
 * Pairs a single CameraSonParameter as content with a Statu status object; despite the name it
 * holds one parameter set, not a list.
 */
package com.galmeto.firstcampro.china.bean;

public class CameraSonParameterList {

    private CameraSonParameter content;
    private Statu status;

    public CameraSonParameter getContent() {
        return content;
    }

    public void setContent(CameraSonParameter content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
