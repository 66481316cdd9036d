/*
 * Carries twelve independent values with no checks between them: mostly strings, plus a boolean
 * switch and four ints. Build it empty and fill it through setters, or all at once through the
 * twelve-argument constructor, whose argument order must match its parameters.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * 提醒消息设置
 */
public class MessageBean {
    private String battery;
    private String cameraids;
    private String cloudstorage;
    private String datausage;
    /**
     * Named with a trailing digit because package is a reserved word in Java; any serializer that
     * goes by field names will use package1 as the key.
     */
    private String package1;
    private String receiveemail;
    private boolean receiveswitch;
    private String sd;
    /**
     * The lower limit and its unit are stored as separate ints next to the alarm value, so
     * changing one never adjusts another; all three default to 0 when never set.
     */
    private int temperaturealarm;
    private int temperaturelowerlimit;
    private int temperaturelowerlimitunit;
    /**
     * An int count, so 0 covers both no unread items and a value that was never set.
     */
    private int unread;

    public MessageBean() {
    }

    /**
     * Parameters follow field declaration order, and the first six are Strings in a row. Swapping
     * two of them, say cloudstorage and datausage, still compiles and silently stores each value
     * in the other field.
     */
    public MessageBean(String battery, String cameraids, String cloudstorage, String datausage, String package1, String receiveemail, boolean receiveswitch, String sd, int temperaturealarm, int temperaturelowerlimit, int temperaturelowerlimitunit, int unread) {
        this.battery = battery;
        this.cameraids = cameraids;
        this.cloudstorage = cloudstorage;
        this.datausage = datausage;
        this.package1 = package1;
        this.receiveemail = receiveemail;
        this.receiveswitch = receiveswitch;
        this.sd = sd;
        this.temperaturealarm = temperaturealarm;
        this.temperaturelowerlimit = temperaturelowerlimit;
        this.temperaturelowerlimitunit = temperaturelowerlimitunit;
        this.unread = unread;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getCameraids() {
        return cameraids;
    }

    public void setCameraids(String cameraids) {
        this.cameraids = cameraids;
    }

    public String getCloudstorage() {
        return cloudstorage;
    }

    public void setCloudstorage(String cloudstorage) {
        this.cloudstorage = cloudstorage;
    }

    public String getDatausage() {
        return datausage;
    }

    public void setDatausage(String datausage) {
        this.datausage = datausage;
    }

    public String getPackage1() {
        return package1;
    }

    public void setPackage1(String package1) {
        this.package1 = package1;
    }

    public String getReceiveemail() {
        return receiveemail;
    }

    public void setReceiveemail(String receiveemail) {
        this.receiveemail = receiveemail;
    }

    public boolean isReceiveswitch() {
        return receiveswitch;
    }

    public void setReceiveswitch(boolean receiveswitch) {
        this.receiveswitch = receiveswitch;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public int getTemperaturealarm() {
        return temperaturealarm;
    }

    public void setTemperaturealarm(int temperaturealarm) {
        this.temperaturealarm = temperaturealarm;
    }

    public int getTemperaturelowerlimit() {
        return temperaturelowerlimit;
    }

    public void setTemperaturelowerlimit(int temperaturelowerlimit) {
        this.temperaturelowerlimit = temperaturelowerlimit;
    }

    public int getTemperaturelowerlimitunit() {
        return temperaturelowerlimitunit;
    }

    public void setTemperaturelowerlimitunit(int temperaturelowerlimitunit) {
        this.temperaturelowerlimitunit = temperaturelowerlimitunit;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
