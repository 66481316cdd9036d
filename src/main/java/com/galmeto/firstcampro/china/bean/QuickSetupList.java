/*
 * Groups a list of Model products, a list of QuickSetUp items and a Statu into one Serializable
 * object with a fixed version id. Each getter returns the stored list itself, so a caller that
 * changes the returned list changes this object's contents.
 */
package com.galmeto.firstcampro.china.bean;

import com.galmeto.firstcampro.china.model.QuickSetUp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickSetupList implements Serializable {
    private static final long serialVersionUID = 8215322872068303585L;

    private List<Model> product;

    /**
     * Starts as an empty ArrayList, so getContent returns an empty list rather than null unless
     * setContent(null) is called; product and status have no such default.
     */
    private List<QuickSetUp> content = new ArrayList<>();

    private Statu status;

    public List<Model> getProduct() {
        return product;
    }

    public void setProduct(List<Model> product) {
        this.product = product;
    }

    public List<QuickSetUp> getContent() {
        return content;
    }

    public void setContent(List<QuickSetUp> content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }

}
