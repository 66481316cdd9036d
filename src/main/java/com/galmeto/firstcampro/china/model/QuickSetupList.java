package com.galmeto.firstcampro.china.model;

import com.galmeto.firstcampro.china.bean.Model;
import com.galmeto.firstcampro.china.bean.Statu;

import java.io.Serializable;
import java.util.List;

/**
 * Quick setups of a camera or product: the setups, the products they can belong to and the status
 * block of the older replies. It travels as an Intent extra, so it is Serializable.
 */
public class QuickSetupList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Model> product;
    private List<QuickSetUp> content;
    private Statu status;

    public List<Model> getProduct() {
        return product;
    }

    public List<QuickSetUp> getContent() {
        return content;
    }

    public Statu getStatus() {
        return status;
    }
}
