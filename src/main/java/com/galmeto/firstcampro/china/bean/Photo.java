/*
 * Holds one photo record as plain String fields with a getter and setter for each, and does no
 * parsing, checking or conversion of any value. It implements Serializable, so a whole instance
 * can be written to and read back from a Java object stream. toString gives a readable dump of the
 * record.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

public class Photo implements Serializable {

    /**
     * A fixed id keeps streams written by one build readable by another; changing it makes reading
     * older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8997910604644940103L;
    private String id;
    private String like1;
    private String share;
    private String labelid;
    private String cameraid;
    private String thumurl;
    private String url;
    private String originalurl;
    private String imagedate;
    private String temperature;
    private String temperature_c;
    private String battery;
    private String hq;
    /**
     * showH is the only field with a default, so getShowH on a new Photo returns "0" rather than
     * null until setShowH is called.
     */
    private String showH = "0";

    public String getShowH() {
        return showH;
    }

    public void setShowH(String showH) {
        this.showH = showH;
    }

    public String getHq() {
        return hq;
    }

    public void setHq(String hq) {
        this.hq = hq;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public String getImagedate() {
        return imagedate;
    }

    public void setImagedate(String imagedate) {
        this.imagedate = imagedate;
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

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLike1() {
        return like1;
    }

    public void setLike1(String like1) {
        this.like1 = like1;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public String getCameraid() {
        return cameraid;
    }

    public void setCameraid(String cameraid) {
        this.cameraid = cameraid;
    }

    public String getThumurl() {
        return thumurl;
    }

    public void setThumurl(String thumurl) {
        this.thumurl = thumurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints every field except showH, each wrapped in single quotes; an unset field prints
        // the text null, as in id='null'.
        return "Photo{" +
                "id='" + id + '\'' +
                ", like1='" + like1 + '\'' +
                ", share='" + share + '\'' +
                ", labelid='" + labelid + '\'' +
                ", cameraid='" + cameraid + '\'' +
                ", thumurl='" + thumurl + '\'' +
                ", url='" + url + '\'' +
                ", originalurl='" + originalurl + '\'' +
                ", imagedate='" + imagedate + '\'' +
                ", temperature='" + temperature + '\'' +
                ", temperature_c='" + temperature_c + '\'' +
                ", battery='" + battery + '\'' +
                ", hq='" + hq + '\'' +
                '}';
    }
}
