package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * A camera shared with a sub-account. Lists of it travel as Intent extras, so it is Serializable.
 */
public class ShareCameraBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int orderId;
    private String deviceName;
    private String productName;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
