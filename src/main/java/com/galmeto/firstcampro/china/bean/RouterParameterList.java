/*
 * Pairs one RouterParameter with a Statu through plain accessors; both are null until set.
 */
package com.galmeto.firstcampro.china.bean;

public class RouterParameterList {

    private RouterParameter content;
    private Statu status;




    public RouterParameter getContent() {
        return content;
    }

    public void setContent(RouterParameter content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
