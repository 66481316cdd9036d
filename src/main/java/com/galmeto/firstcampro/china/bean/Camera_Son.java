/*
 * Holds one camera's identity, battery, signal and storage readings, cloud-storage and plan
 * figures, position, counters and a selection flag, on top of whatever BaseCamera supplies. Nearly
 * every reading is a String, so no parsing, range check or comparison happens here, and an unset
 * value stays null. Only size and position are ints and the selection flag is a boolean, so those
 * three start at 0 and false instead of null. Some fields are declared between the accessors
 * rather than at the top, which changes nothing at run time but spreads the field list through the
 * class.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so Java derives one from the class's shape.
 * Adding, removing or retyping a field changes it, and instances serialized under the old shape
 * will then fail to deserialize.
 */
public class Camera_Son extends BaseCamera implements Serializable{

    private String model;
    private String imgurl;
    private String imei;
    private String photo_new;
    private String battery;
    private String battery_description;
    /**
     * The field name starts with a capital letter while its accessors are getSignal and setSignal.
     * Code that goes by field name sees Signal, and code that goes by accessors sees signal; the
     * same holds for the two description fields below.
     */
    private String Signal;
    private String Signal_description;
    private String Signal_description2;
    private String sdcardstorage;
    private String sdcardstorage_description;
    private String datausage;
    private String daystoexp;
    private String packagecycle;
    private String cloudstorage;
    private String latitude;
    private String longitude;
    private String storagehint;
    private String total_history;
    private String total_like;
    private String brandurl;
    private String top;
    private String productid;
    /**
     * Accessors are isSelect and setSelect, so under JavaBeans naming the property is called
     * select, not isSelect; it is false until setSelect(true) is called.
     */
    private boolean isSelect;
    /**
     * Used and maximum cloud storage are kept as two strings; any fraction or percentage, for
     * example 2 of 10 giving 20%, has to be worked out by the caller after parsing both.
     */
    private String cloudstorageused;
    private String cloudstoragemax;
    private String center;
    private String parentid;


    public String getDevicenamecaption() {
        return devicenamecaption;
    }

    public void setDevicenamecaption(String devicenamecaption) {
        this.devicenamecaption = devicenamecaption;
    }

    /**
     * Declared after its accessors; Java allows a field anywhere in the class body, so this
     * placement has no effect.
     */
    private String devicenamecaption;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Unlike the string fields, size and position cannot be null, so a missing value cannot be
     * told apart from a real 0.
     */
    private int size;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private String no;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Stored separately from latitude and longitude; setting one never updates the others.
     */
    private String location;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhoto_new() {
        return photo_new;
    }

    public void setPhoto_new(String photo_new) {
        this.photo_new = photo_new;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getBattery_description() {
        return battery_description;
    }

    public void setBattery_description(String battery_description) {
        this.battery_description = battery_description;
    }

    public String getSignal() {
        return Signal;
    }

    public void setSignal(String Signal) {
        this.Signal = Signal;
    }

    public String getSignal_description() {
        return Signal_description;
    }

    public void setSignal_description(String Signal_description) {
        this.Signal_description = Signal_description;
    }

    public String getSignal_description2() {
        return Signal_description2;
    }

    public void setSignal_description2(String Signal_description2) {
        this.Signal_description2 = Signal_description2;
    }

    public String getSdcardstorage() {
        return sdcardstorage;
    }

    public void setSdcardstorage(String sdcardstorage) {
        this.sdcardstorage = sdcardstorage;
    }

    public String getSdcardstorage_description() {
        return sdcardstorage_description;
    }

    public void setSdcardstorage_description(String sdcardstorage_description) {
        this.sdcardstorage_description = sdcardstorage_description;
    }

    public String getDatausage() {
        return datausage;
    }

    public void setDatausage(String datausage) {
        this.datausage = datausage;
    }

    public String getDaystoexp() {
        return daystoexp;
    }

    public void setDaystoexp(String daystoexp) {
        this.daystoexp = daystoexp;
    }

    public String getPackagecycle() {
        return packagecycle;
    }

    public void setPackagecycle(String packagecycle) {
        this.packagecycle = packagecycle;
    }

    public String getCloudstorage() {
        return cloudstorage;
    }

    public void setCloudstorage(String cloudstorage) {
        this.cloudstorage = cloudstorage;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoragehint() {
        return storagehint;
    }

    public void setStoragehint(String storagehint) {
        this.storagehint = storagehint;
    }

    public String getTotal_history() {
        return total_history;
    }

    public void setTotal_history(String total_history) {
        this.total_history = total_history;
    }

    public String getTotal_like() {
        return total_like;
    }

    public void setTotal_like(String total_like) {
        this.total_like = total_like;
    }

    public String getBrandurl() {
        return brandurl;
    }

    public void setBrandurl(String brandurl) {
        this.brandurl = brandurl;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCloudstorageused() {
        return cloudstorageused;
    }

    public void setCloudstorageused(String cloudstorageused) {
        this.cloudstorageused = cloudstorageused;
    }

    public String getCloudstoragemax() {
        return cloudstoragemax;
    }

    public void setCloudstoragemax(String cloudstoragemax) {
        this.cloudstoragemax = cloudstoragemax;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
