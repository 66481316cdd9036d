/*
 * Carries a camera's status figures: battery level, signal strength, SD card amounts and cloud
 * storage amounts, each paired with display strings. It is Serializable with a fixed
 * serialVersionUID, so it stays readable across builds as long as the field changes keep the
 * serialized form compatible. Every numeric field is a boxed type, so an unset value reads as
 * null, not 0. Callers must check for null before unboxing.
 */
package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

public class CameraDescriptVO implements Serializable {
    /**
     * Fixed at 1 so the serialization identity does not change when the class is recompiled;
     * change it only when older serialized instances should be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 相机电量
     */
    private Short batteryLevel;

    /**
     * 电量描述
     */
    private String batteryDescPer;
    /**
     * 信号强度描述
     */
    private String signalDescPer;

    /**
     * sd卡总容量
     */
    private String sdcardStorageDesc;
    /**
     * sd卡已使用容量
     */
    private String sdcardStorageDescPer;


    /**
     * 云储存总容量
     */
    private Double cloudStorage;
    /**
     * Stored next to cloudStorage, and nothing here checks that the two values fit together.
     */
    private Double cloudStorageMax;
    /**
     * 云储存已使用容量
     */
    private String cloudStorageDesc;

    /**
     * 云储存已使用容量
     */
    private String cloudStorageDescPer;

    /**
     * A Short like batteryLevel; signalDesc and signalDescPer hold its text forms, which are set
     * separately and never derived from it here.
     */
    private Short signalstrength;
    /**
     * 信号强度标示
     */
    private String signalDesc;
    /**
     * 相机sd卡容量
     */
    private Double sdspace;
    /**
     * 相机sd卡可用容量
     */
    private Double sdfreeSpace;


    /**
     * Returns the boxed value; assigning it to a primitive short unboxes it and throws
     * NullPointerException when the level was never set.
     */
    public Short getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Short batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getBatteryDescPer() {
        return batteryDescPer;
    }

    public void setBatteryDescPer(String batteryDescPer) {
        this.batteryDescPer = batteryDescPer;
    }

    public String getSignalDescPer() {
        return signalDescPer;
    }

    public void setSignalDescPer(String signalDescPer) {
        this.signalDescPer = signalDescPer;
    }

    public String getSdcardStorageDesc() {
        return sdcardStorageDesc;
    }

    public void setSdcardStorageDesc(String sdcardStorageDesc) {
        this.sdcardStorageDesc = sdcardStorageDesc;
    }

    public String getSdcardStorageDescPer() {
        return sdcardStorageDescPer;
    }

    public void setSdcardStorageDescPer(String sdcardStorageDescPer) {
        this.sdcardStorageDescPer = sdcardStorageDescPer;
    }

    /**
     * Numeric and text forms of cloud storage are independent fields, so updating one does not
     * refresh the matching description.
     */
    public Double getCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(Double cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public Double getCloudStorageMax() {
        return cloudStorageMax;
    }

    public void setCloudStorageMax(Double cloudStorageMax) {
        this.cloudStorageMax = cloudStorageMax;
    }

    public String getCloudStorageDesc() {
        return cloudStorageDesc;
    }

    public void setCloudStorageDesc(String cloudStorageDesc) {
        this.cloudStorageDesc = cloudStorageDesc;
    }


    public String getCloudStorageDescPer() {
        return cloudStorageDescPer;
    }

    public void setCloudStorageDescPer(String cloudStorageDescPer) {
        this.cloudStorageDescPer = cloudStorageDescPer;
    }

    public Short getSignalstrength() {
        return signalstrength;
    }

    public void setSignalstrength(Short signalstrength) {
        this.signalstrength = signalstrength;
    }

    public String getSignalDesc() {
        return signalDesc;
    }

    public void setSignalDesc(String signalDesc) {
        this.signalDesc = signalDesc;
    }

    /**
     * sdspace and sdfreeSpace are independent Doubles, so any used figure is left to callers; for
     * example, 32.0 and 12.5 give 19.5 used.
     */
    public Double getSdspace() {
        return sdspace;
    }

    public void setSdspace(Double sdspace) {
        this.sdspace = sdspace;
    }

    public Double getSdfreeSpace() {
        return sdfreeSpace;
    }

    public void setSdfreeSpace(Double sdfreeSpace) {
        this.sdfreeSpace = sdfreeSpace;
    }
}
