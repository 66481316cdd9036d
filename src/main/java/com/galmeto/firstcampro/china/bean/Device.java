/*
 * Holds one device record as a flat set of values, each reached through a plain getter and setter
 * pair with no checks or conversions. Field names double as JSON keys under Gson's default naming,
 * and the single @SerializedName entry maps the upper-case SN key onto sn. No field is transient,
 * so Java serialization carries the whole record, including the two display flags. Most values
 * stay as the strings received, so parsing is left to callers, and toString prints a readable dump
 * that skips a few fields.
 */
package com.galmeto.firstcampro.china.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Relies on the implicit no-argument constructor, which lets Gson run the field initializers
 * below; a record parsed from JSON that lacks deleteEnabled therefore still reads 1 rather than 0,
 * and showHead and showFoot start false.
 */
public class Device implements Serializable {
    /**
     * Every value here is a String even where it looks numeric, such as battery, latitude,
     * longitude, photo_total or daystoexp, so callers must parse before comparing or doing
     * arithmetic. A key missing from the input leaves the field null, and the getters hand back
     * that null as is. Signal, Signal_description and Signal_description2 keep a capital S, so
     * under default Gson naming their JSON keys are capitalized too.
     */
    private String no, id, name, productid, productname, creationdate, mobilepackage,
            model, location, imgurl, imei, photo_new, photo_total, battery,
            battery_description, Signal, Signal_description, Signal_description2,
            sdcardstorage, sdcardstorage_description, datausage, daystoexp, packagecycle, cloudstorage,
            latitude, longitude, storagehint, center, parentid;

    /**
     * Kept apart from imgurl in the list above; the two are read and written independently, and
     * this one does not appear in toString output.
     */
    private String appimgurl;

    private String version;
    /**
     * Starts false and changes only through setShowHead; it is a boolean, so an absent value reads
     * false rather than null.
     */
    private boolean showHead = false;
    /**
     * Mirrors showHead: a boolean that starts false and changes only through setShowFoot.
     */
    private boolean showFoot = false;
    /**
     * The JSON key is the upper-case SN, while the Java field and its getSn and setSn accessors
     * use lower case; without this annotation Gson would look for a key named sn and leave the
     * field null.
     */
    @SerializedName("SN")
    private String sn;
    /**
     * Not included in toString, which prints totalVideos but not this count, so a logged dump
     * cannot show it.
     */
    private int totalPhotos;
    private int totalVideos;
    private int hqimage;
    private int videoclips;
    private String parentDeviceName;
    /**
     * An int flag separate from the expiretime text and from expireFlagShow; it is left out of
     * toString.
     */
    private int expireflag;
    private String expiretime;
    private String packagename;
    private String cloudstorage_description;
    private int status;
    private int returnEnabled;
    /**
     * The only field given a non-zero default: a fresh Device, or one parsed from input that omits
     * this key, reports 1 from getDeleteEnabled until a setter changes it.
     */
    private int deleteEnabled = 1;
    /**
     * Defaults to 0 and, like expireflag and deleteEnabled, is absent from toString.
     */
    private int expireFlagShow;

    public boolean isShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getMobilepackage() {
        return mobilepackage;
    }

    public void setMobilepackage(String mobilepackage) {
        this.mobilepackage = mobilepackage;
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAppimgurl() {
        return appimgurl;
    }

    public void setAppimgurl(String appimgurl) {
        this.appimgurl = appimgurl;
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

    public String getPhoto_total() {
        return photo_total;
    }

    public void setPhoto_total(String photo_total) {
        this.photo_total = photo_total;
    }

    /**
     * Returns the raw text; a caller wanting a number must parse it and handle null or non-numeric
     * text itself.
     */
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
     * The parameter is lower case and the field upper case, so the bare assignment already reaches
     * the field; if the two names were made to match, this. would be needed or the parameter would
     * be assigned to itself.
     */
    public void setSignal(String signal) {
        Signal = signal;
    }

    public String getSignal_description() {
        return Signal_description;
    }

    /**
     * Uses the same bare-field assignment as setSignal; Signal_description2 is a separate value
     * and is not derived from this one.
     */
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns 0 both when the input gave 0 and when it omitted the key, since an int cannot hold
     * null.
     */
    public int getTotalPhotos() {
        return totalPhotos;
    }

    public void setTotalPhotos(int totalPhotos) {
        this.totalPhotos = totalPhotos;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
    }

    public int getHqimage() {
        return hqimage;
    }

    public void setHqimage(int hqimage) {
        this.hqimage = hqimage;
    }

    public int getVideoclips() {
        return videoclips;
    }

    public void setVideoclips(int videoclips) {
        this.videoclips = videoclips;
    }

    public String getParentDeviceName() {
        return parentDeviceName;
    }

    public void setParentDeviceName(String parentDeviceName) {
        this.parentDeviceName = parentDeviceName;
    }

    public int getExpireflag() {
        return expireflag;
    }

    public void setExpireflag(int expireflag) {
        this.expireflag = expireflag;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getCloudstorage_description() {
        return cloudstorage_description;
    }

    public void setCloudstorage_description(String cloudstorage_description) {
        this.cloudstorage_description = cloudstorage_description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReturnEnabled() {
        return returnEnabled;
    }

    public void setReturnEnabled(int returnEnabled) {
        this.returnEnabled = returnEnabled;
    }

    public int getDeleteEnabled() {
        return deleteEnabled;
    }

    public void setDeleteEnabled(int deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public int getExpireFlagShow() {
        return expireFlagShow;
    }

    public void setExpireFlagShow(int expireFlagShow) {
        this.expireFlagShow = expireFlagShow;
    }

    /**
     * Builds a one-line dump with strings wrapped in single quotes, so a null string prints as
     * 'null' and an empty one as ''. Numbers and booleans appear bare: name null and status 2 give
     * name='null' and status=2. Five fields are skipped: appimgurl, totalPhotos, expireflag,
     * deleteEnabled and expireFlagShow.
     */
    @Override
    public String toString() {
        return "Device{" +
                "no='" + no + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", productid='" + productid + '\'' +
                ", productname='" + productname + '\'' +
                ", creationdate='" + creationdate + '\'' +
                ", mobilepackage='" + mobilepackage + '\'' +
                ", model='" + model + '\'' +
                ", location='" + location + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", imei='" + imei + '\'' +
                ", photo_new='" + photo_new + '\'' +
                ", photo_total='" + photo_total + '\'' +
                ", battery='" + battery + '\'' +
                ", battery_description='" + battery_description + '\'' +
                ", Signal='" + Signal + '\'' +
                ", Signal_description='" + Signal_description + '\'' +
                ", Signal_description2='" + Signal_description2 + '\'' +
                ", sdcardstorage='" + sdcardstorage + '\'' +
                ", sdcardstorage_description='" + sdcardstorage_description + '\'' +
                ", datausage='" + datausage + '\'' +
                ", daystoexp='" + daystoexp + '\'' +
                ", packagecycle='" + packagecycle + '\'' +
                ", cloudstorage='" + cloudstorage + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", storagehint='" + storagehint + '\'' +
                ", center='" + center + '\'' +
                ", parentid='" + parentid + '\'' +
                ", version='" + version + '\'' +
                ", showHead=" + showHead +
                ", showFoot=" + showFoot +
                ", sn='" + sn + '\'' +
                ", totalVideos=" + totalVideos +
                ", hqimage=" + hqimage +
                ", videoclips=" + videoclips +
                ", parentDeviceName='" + parentDeviceName + '\'' +
                ", expiretime='" + expiretime + '\'' +
                ", packagename='" + packagename + '\'' +
                ", cloudstorage_description='" + cloudstorage_description + '\'' +
                ", status=" + status +
                ", returnEnabled=" + returnEnabled +
                '}';
    }
}
