/*
 * Carries one camera's settings and status as Serializable plain properties. These cover
 * identifiers, storage and package details, several reminder settings, a temperature alarm with
 * its lower limit and unit, and e-mail receiving options. No method does more than read or write
 * its own field, so values are never parsed, validated or converted here; temperaturelowerlimit,
 * for one, keeps whatever text it was given. Every field is a String except receiveswitch, so
 * unset fields read null, apart from that one.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

public class SettingCamera implements Serializable {

    /**
     * A fixed id keeps streams written by one build readable by another as long as it isn't
     * changed.
     */
    private static final long serialVersionUID = 12850419676183591L;

    private String id;
    private String productid;

    private String camera;
    private String imei;
    private String photo_new;
    private String freespace;
    private String packagetype;
    private String productname;

    /**
     * These six reminder values are independent strings; nothing here ties one to another or
     * limits them to particular values.
     */
    private String batteryreminder;
    private String sdreminder;
    private String datausagereminder;

    private String packagereminder;
    private String cloudstoragereminder;
    private String unreadreminder;

    private String center;
    private String parentid;

    /**
     * The alarm, its lower limit and the limit's unit are stored separately. A caller must read
     * the unit alongside the limit to interpret it, because this class does no unit conversion.
     */
    private String temperaturealarm;
    private String temperaturelowerlimit;
    private String temperaturelowerlimitunit;

    private String devicenamecaption;
    private String receiveemail;
    /**
     * This is the only primitive field, so it reads false rather than null on a new instance. Its
     * getter uses the get prefix instead of is.
     */
    private boolean receiveswitch;

    public boolean getReceiveswitch() {
        return receiveswitch;
    }

    public void setReceiveswitch(boolean receiveswitch) {
        this.receiveswitch = receiveswitch;
    }

    public String getReceiveemail() {
        return receiveemail;
    }

    public void setReceiveemail(String receiveemail) {
        this.receiveemail = receiveemail;
    }

    public String getDevicenamecaption() {
        return devicenamecaption;
    }

    public void setDevicenamecaption(String devicenamecaption) {
        this.devicenamecaption = devicenamecaption;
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

    public String getTemperaturealarm() {
        return temperaturealarm;
    }

    public void setTemperaturealarm(String temperaturealarm) {
        this.temperaturealarm = temperaturealarm;
    }

    public String getTemperaturelowerlimit() {
        return temperaturelowerlimit;
    }

    public void setTemperaturelowerlimit(String temperaturelowerlimit) {
        this.temperaturelowerlimit = temperaturelowerlimit;
    }

    public String getTemperaturelowerlimitunit() {
        return temperaturelowerlimitunit;
    }

    public void setTemperaturelowerlimitunit(String temperaturelowerlimitunit) {
        this.temperaturelowerlimitunit = temperaturelowerlimitunit;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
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

    public String getFreespace() {
        return freespace;
    }

    public void setFreespace(String freespace) {
        this.freespace = freespace;
    }

    public String getPackagetype() {
        return packagetype;
    }

    public void setPackagetype(String packagetype) {
        this.packagetype = packagetype;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getBatteryreminder() {
        return batteryreminder;
    }

    public void setBatteryreminder(String batteryreminder) {
        this.batteryreminder = batteryreminder;
    }

    public String getSdreminder() {
        return sdreminder;
    }

    public void setSdreminder(String sdreminder) {
        this.sdreminder = sdreminder;
    }

    public String getDatausagereminder() {
        return datausagereminder;
    }

    public void setDatausagereminder(String datausagereminder) {
        this.datausagereminder = datausagereminder;
    }

    public String getPackagereminder() {
        return packagereminder;
    }

    public void setPackagereminder(String packagereminder) {
        this.packagereminder = packagereminder;
    }

    public String getCloudstoragereminder() {
        return cloudstoragereminder;
    }

    public void setCloudstoragereminder(String cloudstoragereminder) {
        this.cloudstoragereminder = cloudstoragereminder;
    }

    public String getUnreadreminder() {
        return unreadreminder;
    }

    public void setUnreadreminder(String unreadreminder) {
        this.unreadreminder = unreadreminder;
    }
}
