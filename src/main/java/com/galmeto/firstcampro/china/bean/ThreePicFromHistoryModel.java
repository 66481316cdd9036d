/*
 * Holds a list of HomePagePhoto entries and one SuperViewTotal of counts. Both are stored and
 * returned by reference, and either is null until set.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

/**
 * Reply with a camera's latest pictures and its picture counts.
 */
public class ThreePicFromHistoryModel {

    private List<HomePagePhoto> content;
    private SuperViewTotal total;

    public List<HomePagePhoto> getContent() {
        return content;
    }

    public SuperViewTotal getTotal() {
        return total;
    }

    public void setContent(List<HomePagePhoto> content) {
        this.content = content;
    }

    public void setTotal(SuperViewTotal total) {
        this.total = total;
    }
}
