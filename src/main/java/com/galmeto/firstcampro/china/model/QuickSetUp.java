package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * A saved quick setup (a named set of camera settings). The newer screens identify it by
 * orderParameterId; the older ones by id, together with the product it belongs to. select is the
 * screen's own state.
 */
public class QuickSetUp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private int orderParameterId;
    private String productid;
    private String productname;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getOrderParameterId() {
        return orderParameterId;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
