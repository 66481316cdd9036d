/*
 * Holds one home-screen picture as a set of text values, each with a getter and most with a
 * setter. The class does no parsing or checking: it returns what it was given, and a field stays
 * null until something sets it. It implements Serializable, so an instance can be written out and
 * read back with all its fields.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * A recent picture of a camera on the home screen. All values are text as the server sends them.
 */
public class HomePagePhoto implements Serializable {

    /**
     * The serialized form is tied to this fixed value; changing it makes instances written earlier
     * fail to read back.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String cameraid;
    /**
     * battery, temperature and the dates are stored as text, not numbers, so any arithmetic or
     * comparison needs them parsed first, and null must be handled.
     */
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
    /**
     * temperature_c is a separate field from temperature, with its own getter and setter; setting
     * one does not change the other.
     */
    private String temperature_c;
    private String type;
    private String url;

    /**
     * Each getter returns the field unchanged, so it gives null for a value that was never set.
     */
    public String getId() {
        return id;
    }

    public String getCameraid() {
        return cameraid;
    }

    public String getBattery() {
        return battery;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public String getImagedate() {
        return imagedate;
    }

    public String getHq() {
        return hq;
    }

    public String getLabelid() {
        return labelid;
    }

    public String getLike1() {
        return like1;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public String getProductid() {
        return productid;
    }

    public String getShare() {
        return share;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTemperature_c() {
        return temperature_c;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each setter only stores the given text, null included, without checking it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCameraid(String cameraid) {
        this.cameraid = cameraid;
    }

    public void setImagedate(String imagedate) {
        this.imagedate = imagedate;
    }

    public void setHq(String hq) {
        this.hq = hq;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public void setLike1(String like1) {
        this.like1 = like1;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTemperature_c(String temperature_c) {
        this.temperature_c = temperature_c;
    }
}
