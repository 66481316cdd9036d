/*
 * Holds one set of camera settings as plain String fields, read and written only through paired
 * getters and setters that do no validation, conversion or defaulting, so every value stays
 * exactly the text it was given, including null. clone gives a copy that can be edited without
 * touching the source object, and toString renders the values as one line. Nothing here parses
 * numbers, units or times: pairs such as triggerinterval with triggerintervalunit, or timelapse
 * with timelapseunit, sit side by side and the class never relates them.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * Implements Cloneable only so that clone below can call Object.clone; every field is an immutable
 * String, so the field-by-field copy shares no mutable state with the original.
 */
public class CameraParameter implements Cloneable{

    private String id;
    private String prmid;
    private String cameraname1;
    private String cameramode;
    private String size;
    private String range;
    private String flashpower;
    private String sensitivity;
    private String triggerinterval;
    private String triggerintervalunit;
    private String timelapse;
    private String timelapseunit;
    /**
     * start1onoff, start1 and stop1 form one group by name and start2onoff, start2 and stop2 a
     * second; each value is stored on its own and nothing checks that a stop follows its start.
     */
    private String start1onoff;
    private String start1;
    private String stop1;
    private String start2onoff;
    private String start2;
    private String stop2;
    private String sendmodeonoff;
    private String sendmode;
    private String remotecontrol;
    private String remotecontroltype;
    /**
     * timestamp is kept as text like every other field; no date parsing happens here, so its
     * format is whatever the setter received.
     */
    private String timestamp;
    private String overwrite;
    private String tzid;

    private String phonenumber;    //手机号phone number
    private String productid;    ///产品编号
    private String version;    //产品版本号

    /**
     * summertime has accessors like the rest but is left out of toString, so it never appears in
     * printed output.
     */
    private String summertime;

    private String lastconnection;//最后链接时间，
    private String codecountryen;
    private String codecountryid;


    /**
     * Builds one line of name='value' pairs by string concatenation. A null field prints as null
     * inside the quotes, so a field holding null and one holding the text "null" look the same.
     * Fields follow declaration order except that codecountryen and codecountryid come right after
     * tzid, ahead of phonenumber, and summertime is omitted.
     */
    @Override
    public String toString() {
        return "CameraParameter{" +
                "id='" + id + '\'' +
                ", prmid='" + prmid + '\'' +
                ", cameraname1='" + cameraname1 + '\'' +
                ", cameramode='" + cameramode + '\'' +
                ", size='" + size + '\'' +
                ", range='" + range + '\'' +
                ", flashpower='" + flashpower + '\'' +
                ", sensitivity='" + sensitivity + '\'' +
                ", triggerinterval='" + triggerinterval + '\'' +
                ", triggerintervalunit='" + triggerintervalunit + '\'' +
                ", timelapse='" + timelapse + '\'' +
                ", timelapseunit='" + timelapseunit + '\'' +
                ", start1onoff='" + start1onoff + '\'' +
                ", start1='" + start1 + '\'' +
                ", stop1='" + stop1 + '\'' +
                ", start2onoff='" + start2onoff + '\'' +
                ", start2='" + start2 + '\'' +
                ", stop2='" + stop2 + '\'' +
                ", sendmodeonoff='" + sendmodeonoff + '\'' +
                ", sendmode='" + sendmode + '\'' +
                ", remotecontrol='" + remotecontrol + '\'' +
                ", remotecontroltype='" + remotecontroltype + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", overwrite='" + overwrite + '\'' +
                ", tzid='" + tzid + '\'' +
                ", codecountryen='" + codecountryen + '\'' +
                ", codecountryid='" + codecountryid + '\'' +
                ", phonenumber='" + phonenumber + '\'' +
                ", productid='" + productid + '\'' +
                ", version='" + version + '\'' +
                ", lastconnection='" + lastconnection + '\'' +
                '}';
    }

    /**
     * Every accessor in this class only moves the reference in or out; null or an empty string is
     * stored as given, and no setter trims or checks format.
     */
    public String getSummertime() {
        return summertime;
    }

    public void setSummertime(String summertime) {
        this.summertime = summertime;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastconnection() {
        return lastconnection;
    }

    public void setLastconnection(String lastconnection) {
        this.lastconnection = lastconnection;
    }

    public String getCodecountryen() {
        return codecountryen;
    }

    public void setCodecountryen(String codecountryen) {
        this.codecountryen = codecountryen;
    }

    public String getCodecountryid() {
        return codecountryid;
    }

    public void setCodecountryid(String codecountryid) {
        this.codecountryid = codecountryid;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getRemotecontroltype() {
        return remotecontroltype;
    }

    public void setRemotecontroltype(String remotecontroltype) {
        this.remotecontroltype = remotecontroltype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrmid() {
        return prmid;
    }

    public void setPrmid(String prmid) {
        this.prmid = prmid;
    }

    public String getCameraname1() {
        return cameraname1;
    }

    public void setCameraname1(String cameraname1) {
        this.cameraname1 = cameraname1;
    }

    public String getCameramode() {
        return cameramode;
    }

    public void setCameramode(String cameramode) {
        this.cameramode = cameramode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getFlashpower() {
        return flashpower;
    }

    public void setFlashpower(String flashpower) {
        this.flashpower = flashpower;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getTriggerinterval() {
        return triggerinterval;
    }

    public void setTriggerinterval(String triggerinterval) {
        this.triggerinterval = triggerinterval;
    }

    public String getTriggerintervalunit() {
        return triggerintervalunit;
    }

    public void setTriggerintervalunit(String triggerintervalunit) {
        this.triggerintervalunit = triggerintervalunit;
    }

    public String getTimelapse() {
        return timelapse;
    }

    public void setTimelapse(String timelapse) {
        this.timelapse = timelapse;
    }

    public String getTimelapseunit() {
        return timelapseunit;
    }

    public void setTimelapseunit(String timelapseunit) {
        this.timelapseunit = timelapseunit;
    }

    public String getStart1onoff() {
        return start1onoff;
    }

    public void setStart1onoff(String start1onoff) {
        this.start1onoff = start1onoff;
    }

    public String getStart1() {
        return start1;
    }

    public void setStart1(String start1) {
        this.start1 = start1;
    }

    public String getStop1() {
        return stop1;
    }

    public void setStop1(String stop1) {
        this.stop1 = stop1;
    }

    public String getStart2onoff() {
        return start2onoff;
    }

    public void setStart2onoff(String start2onoff) {
        this.start2onoff = start2onoff;
    }

    public String getStart2() {
        return start2;
    }

    public void setStart2(String start2) {
        this.start2 = start2;
    }

    public String getStop2() {
        return stop2;
    }

    public void setStop2(String stop2) {
        this.stop2 = stop2;
    }

    public String getSendmodeonoff() {
        return sendmodeonoff;
    }

    public void setSendmodeonoff(String sendmodeonoff) {
        this.sendmodeonoff = sendmodeonoff;
    }

    public String getSendmode() {
        return sendmode;
    }

    public void setSendmode(String sendmode) {
        this.sendmode = sendmode;
    }

    public String getRemotecontrol() {
        return remotecontrol;
    }

    public void setRemotecontrol(String remotecontrol) {
        this.remotecontrol = remotecontrol;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(String overwrite) {
        this.overwrite = overwrite;
    }

    public String getTzid() {
        return tzid;
    }

    public void setTzid(String tzid) {
        this.tzid = tzid;
    }

    /**
     * Makes a shallow copy through Object.clone; because all fields are Strings, changing the copy
     * through its setters leaves this object unchanged. The class implements Cloneable, so the
     * catch exists only because the checked exception must be handled; if it ran, the trace would
     * be printed and null returned.
     */
    @Override
    public CameraParameter clone() {
        CameraParameter o = null;
        try {
            o = (CameraParameter)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
