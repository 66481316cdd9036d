/*
 * Holds one picture for the gallery and photo screens: the server's text values plus state the
 * screens set on it. Every field has a setter, and most have a getter. The class is Serializable,
 * so an instance can be written out and read back with every field, screen state included.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * A picture of the older gallery and photo screens. The server values are text; position, select,
 * showH ("1" once the high-quality file was asked for) and today ("1" for today's pictures) are
 * kept by the screens.
 */
public class PhotoInfo implements Serializable {

    /**
     * The serialized form is tied to this fixed value; changing it makes instances written earlier
     * fail to read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The server values are text, so any numeric use of battery, temperature or the ids needs
     * parsing and a null check.
     */
    private String id;
    private String cameraid;
    private String battery;
    private String creationdate;
    private String imagedate;
    private String hq;
    private String labelid;
    private String like1;
    private String originalurl;
    private String productid;
    private String share;
    private String temperature;
    private String temperature_c;
    private String type;
    private String url;
    /**
     * thumurl, url and originalurl are three separate addresses; setting one leaves the others
     * unchanged.
     */
    private String thumurl;
    private String name;
    /**
     * position is a primitive int, so a picture whose position was never set reads as 0, the same
     * as the first item.
     */
    private int position;
    /**
     * showH starts as "0", so a new picture reads as "not yet asked for high quality" without any
     * setter call. getShowH returns null only after setShowH(null).
     */
    private String showH = "0";
    /**
     * today has no default and is null until set; a check written as "1".equals(getToday()) is
     * false for null.
     */
    private String today;
    /**
     * select is a primitive boolean, so every new picture starts unselected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCameraid() {
        return cameraid;
    }

    public void setCameraid(String cameraid) {
        this.cameraid = cameraid;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getImagedate() {
        return imagedate;
    }

    public void setImagedate(String imagedate) {
        this.imagedate = imagedate;
    }

    public String getHq() {
        return hq;
    }

    public void setHq(String hq) {
        this.hq = hq;
    }

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public String getLike1() {
        return like1;
    }

    public void setLike1(String like1) {
        this.like1 = like1;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperature_c() {
        return temperature_c;
    }

    public void setTemperature_c(String temperature_c) {
        this.temperature_c = temperature_c;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumurl() {
        return thumurl;
    }

    public void setThumurl(String thumurl) {
        this.thumurl = thumurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShowH() {
        return showH;
    }

    public void setShowH(String showH) {
        this.showH = showH;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
