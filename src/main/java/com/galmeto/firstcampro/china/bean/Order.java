/*
 * Holds one purchase order as seven strings read and written through plain accessors, and can
 * travel through Java serialization.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * 记录订单信息
 */
public class Order implements Serializable {

    /**
     * A fixed serialization id keeps streams written by one build readable by another as long as
     * the fields stay compatible; changing it makes earlier serialized orders fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5588711855173248305L;
    private String id;                   //主键 Id
    private String cameraname;           //camera 名称 Cameraname
    private String no;                   //订单编号 No
    private String packagename;          //服务包名称 Packagename
    private String orderdate;            //订单日期 Orderdate
    private String purchasingdate;       //有效期 Purchasingdate
    /**
     * Stored as text like the dates above, so totals or comparisons need parsing first, and null
     * stands for an absent value.
     */
    private String cost;                 //费用 Cost

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCameraname() {
        return cameraname;
    }

    public void setCameraname(String cameraname) {
        this.cameraname = cameraname;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getPurchasingdate() {
        return purchasingdate;
    }

    public void setPurchasingdate(String purchasingdate) {
        this.purchasingdate = purchasingdate;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

}
