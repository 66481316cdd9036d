/*
 * Carries a page of HomePagePhoto items together with a SuperViewTotal and a Statu status; the
 * total is a separate object and is not computed from the size of content.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class HomePagePhotoList {
    private List<HomePagePhoto> content;
    private SuperViewTotal total;
    private Statu status;

    public List<HomePagePhoto> getContent() {
        return content;
    }

    public void setContent(List<HomePagePhoto> content) {
        this.content = content;
    }

    public SuperViewTotal getTotal() {
        return total;
    }

    public void setTotal(SuperViewTotal total) {
        this.total = total;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
