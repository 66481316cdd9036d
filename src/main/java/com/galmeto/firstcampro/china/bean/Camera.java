/*
 * Extends BaseCamera with a camera's device details: identity, model, battery, signal, SD card and
 * cloud storage, data usage, plan, location and sub-cameras, plus a UI selection flag. Every field
 * has a plain getter and setter with no validation, and nearly all values are strings, so numeric
 * use needs parsing. Some accessor names differ from their field names: getImgurl and getBrandurl
 * read appimgurl and appbrandurl. That matters for any mapper that goes by property names rather
 * than field names.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;
import java.util.List;

public class Camera extends BaseCamera implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized Camera objects readable as long as the
     * class stays compatible; BaseCamera declares none of its own.
     */
    private static final long serialVersionUID = 8492655467494278146L;
    /*
     * 历史照片总数
     */
    private String total_history;
    /*
     * 我喜欢照片总数
     */
    private String total_like;
    /**
     * 相机编号
     */
    private String no;

    /**
     * 相机型号
     */
    private String model;

    /**
     * 相机产地
     */
    private String location;

    /**
     * 相机图片地址
     */
    private String appimgurl;

    /**
     * imei
     */
    private String imei;

    /**
     * 最新照片
     */
    private String photo_new;

    /**
     * 电池电量
     */
    private String battery;
    /**
     * 电池电量描述
     */
    private String battery_description;

    /**
     * 信号
     */
    private String Signal;
    /**
     * 信号描述
     */
    private String Signal_description;
    /**
     * 信号描述偏后的
     */
    private String Signal_description2;


    /**
     * sd卡存储总量
     */
    private String sdcardstorage;

    /**
     * sd卡描述 已存储大小/总大小
     */
    private String sdcardstorage_description;

    /**
     * 已使用数据流量
     */
    private String datausage;

    /**
     * 记录天数变更 还有多少天到期
     */
    private String daystoexp;

    /**
     * 月份套餐
     */
    private String packagecycle;

    /**
     * The storage values here are strings, so comparing cloudstorageused with cloudstoragemax
     * needs parsing; for example "20" and "100" compare wrongly as text.
     */
    private String cloudstorage;

    /**
     * Latitude and longitude are kept as text and must be parsed before any map or distance
     * calculation.
     */
    private String latitude;
    private String longitude;
    private String storagehint;    //云存储图标显示标识（非0为需要显示，否则不用显示）
    private String top;    // 是否置顶 1是 0否
    private String appbrandurl;
    private String productid;
    /**
     * A primitive boolean that defaults to false; its accessors are isSelect and setSelect, so a
     * bean-style property would be named "select".
     */
    private boolean isSelect;
    private String cloudstoragemax;
    private String cloudstorageused;

    private String parentid;

    private String center;

    /**
     * Sub-cameras are stored as the list reference passed to the setter and stay null until set.
     */
    private List<Camera_Son> subcamlist;

    private String devicenamecaption;

    public String getDevicenamecaption() {
        return devicenamecaption;
    }

    public void setDevicenamecaption(String devicenamecaption) {
        this.devicenamecaption = devicenamecaption;
    }

    public List<Camera_Son> getSubcamlist() {
        return subcamlist;
    }

    public void setSubcamlist(List<Camera_Son> subcamlist) {
        this.subcamlist = subcamlist;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    /**
     * Reads the field appbrandurl; a field-based mapper uses that name, while the accessors
     * suggest "brandurl".
     */
    public String getBrandurl() {
        return appbrandurl;
    }

    public void setBrandurl(String brandurl) {
        this.appbrandurl = brandurl;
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
     * Reads the field appimgurl; a field-based mapper uses that name, while the accessors suggest
     * "imgurl".
     */
    public String getImgurl() {
        return appimgurl;
    }

    public void setImgurl(String imgurl) {
        this.appimgurl = imgurl;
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

    /**
     * The field Signal is capitalised, so the lowercase parameter does not shadow it and no
     * "this." is needed; a field-based mapper sees the capitalised name.
     */
    public void setSignal(String signal) {
        Signal = signal;
    }

    public String getSignal_description() {
        return Signal_description;
    }

    public void setSignal_description(String signal_description) {
        Signal_description = signal_description;
    }

    public String getSignal_description2() {
        return Signal_description2;
    }

    public void setSignal_description2(String signal_description2) {
        Signal_description2 = signal_description2;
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


}
