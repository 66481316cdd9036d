/*
 * A plain mutable bean that carries one orderParameterId; it reads 0 until it is set.
 */
package com.galmeto.firstcampro.china.model;

public class AddQuickUpBean {

    private int orderParameterId;

    public int getOrderParameterId() {
        return orderParameterId;
    }

    public void setOrderParameterId(int orderParameterId) {
        this.orderParameterId = orderParameterId;
    }
}
