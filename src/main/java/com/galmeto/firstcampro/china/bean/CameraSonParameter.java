/*
 * Holds a camera's settings as a flat set of string properties, read and written only through
 * plain getters and setters, with a clone method that makes a separate copy. Every field is a
 * String, including those named for times, intervals, units, weekdays and on/off switches. So
 * nothing here parses, range-checks or defaults a value, and a field that was never set stays
 * null. The class keeps no link between related fields, so a caller that changes one member of a
 * group has to keep the others consistent itself.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * Implementing Cloneable is what lets clone below call Object.clone without it throwing
 * CloneNotSupportedException; without the interface, clone would print a stack trace and return
 * null.
 */
public class CameraSonParameter implements Cloneable{

    private String productid;
    private String version;
    private String prmid;
    private String devicename1;
    private String size;
    private String range;
    private String flashpower;
    private String sensitivity;
    /**
     * The interval and its unit sit in two separate strings; nothing in this class checks that
     * both are set or converts one unit into another.
     */
    private String triggerinterval;
    private String triggerintervalunit;
    /**
     * Like the trigger interval, the time-lapse value and its unit are independent strings, so a
     * caller reading one must read the other to interpret it.
     */
    private String timelapse;
    private String timelapseunit;
    /**
     * Start, stop and onoff fields come in four numbered groups: groups 1 and 2 here and groups 3
     * and 4 further down. Each value is kept as an unrelated string, so no ordering of start
     * before stop is enforced.
     */
    private String start1onoff;
    private String start1;
    private String stop1;
    private String start2onoff;
    private String start2;
    private String stop2;
    private String sendmodeonoff;
    private String sendmode;
    private String timestamp;
    private String overwrite;
    private String tzid;
    private String phonenumber;
    private String lastconnection;
    private String burstspeed;
    private String shutter;
    private String codecountryen;
    private String codecountryid;
    private String remotecontroltype;
    /**
     * id, prmid and productid are three independent fields; setting one never fills or checks
     * another.
     */
    private String id;

    /**
     * Groups 3 and 4 repeat the start, stop and onoff layout of groups 1 and 2, and week1 to week4
     * follow. Whatever text a caller stores is returned unchanged, with no format imposed.
     */
    private String start3onoff ;
    private String start3;
    private String stop3;
    private String start4onoff ;
    private String start4;
    private String stop4;
    private String week1;
    private String week2;
    private String week3;
    private String week4;

    private String videosize;
    private String videolength;

    private String triggermode;
    /**
     * Backs two accessor pairs, getSendingOptions/setSendingOptions and
     * getSendingoption/setSendingoption, so a value stored through either name is returned by
     * both.
     */
    private String sendingoption;

    private String receiveswitch;//接收开关
    private String receiveemail;//接收邮箱
    private String devicemode;
    private String summertime;

    public String getSummertime() {
        return summertime;
    }

    public void setSummertime(String summertime) {
        this.summertime = summertime;
    }

    public String getReceiveswitch() {
        return receiveswitch;
    }

    public void setReceiveswitch(String receiveswitch) {
        this.receiveswitch = receiveswitch;
    }

    public String getReceiveemail() {
        return receiveemail;
    }

    public void setReceiveemail(String receiveemail) {
        this.receiveemail = receiveemail;
    }

    /**
     * Reads the same sendingoption field as getSendingoption further down; only the method name
     * differs, so either can be used and they never disagree.
     */
    public String getSendingOptions() {
        return sendingoption;
    }

    /**
     * Writes sendingoption, overwriting whatever setSendingoption stored earlier and the reverse.
     */
    public void setSendingOptions(String sendingOptions) {
        this.sendingoption = sendingOptions;
    }

    public String getTriggermode() {
        return triggermode;
    }

    public void setTriggermode(String triggermode) {
        this.triggermode = triggermode;
    }

    public String getVideosize() {
        return videosize;
    }

    public void setVideosize(String videosize) {
        this.videosize = videosize;
    }

    public String getVideolength() {
        return videolength;
    }

    public void setVideolength(String videolength) {
        this.videolength = videolength;
    }

    public String getWeek1() {
        return week1;
    }

    public void setWeek1(String week1) {
        this.week1 = week1;
    }

    public String getWeek2() {
        return week2;
    }

    public void setWeek2(String week2) {
        this.week2 = week2;
    }

    public String getStart3onoff() {
        return start3onoff;
    }

    public void setStart3onoff(String start3onoff) {
        this.start3onoff = start3onoff;
    }

    public String getWeek3() {
        return week3;
    }

    public void setWeek3(String week3) {
        this.week3 = week3;
    }

    public String getStart3() {
        return start3;
    }

    public void setStart3(String start3) {
        this.start3 = start3;
    }

    public String getStop3() {
        return stop3;
    }

    public void setStop3(String stop3) {
        this.stop3 = stop3;
    }

    public String getStart4onoff() {
        return start4onoff;
    }

    public void setStart4onoff(String start4onoff) {
        this.start4onoff = start4onoff;
    }

    public String getWeek4() {
        return week4;
    }

    public void setWeek4(String week4) {
        this.week4 = week4;
    }

    public String getStart4() {
        return start4;
    }

    public void setStart4(String start4) {
        this.start4 = start4;
    }

    public String getStop4() {
        return stop4;
    }

    public void setStop4(String stop4) {
        this.stop4 = stop4;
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

    public String getBurstspeed() {
        return burstspeed;
    }

    public void setBurstspeed(String burstspeed) {
        this.burstspeed = burstspeed;
    }

    public String getShutter() {
        return shutter;
    }

    public void setShutter(String shutter) {
        this.shutter = shutter;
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

    public String getDevicename1() {
        return devicename1;
    }

    /**
     * Stores into devicename1 even though the parameter is called devicename; the accessor pair is
     * getDevicename1/setDevicename1.
     */
    public void setDevicename1(String devicename) {
        this.devicename1 = devicename;
    }

    public String getDevicemode() {
        return devicemode;
    }

    public void setDevicemode(String devicemode) {
        this.devicemode = devicemode;
    }

    /**
     * Second getter for sendingoption, returning exactly what getSendingOptions returns.
     */
    public String getSendingoption() {
        return sendingoption;
    }

    public void setSendingoption(String sendingoption) {
        this.sendingoption = sendingoption;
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
     * Returns a shallow copy built by Object.clone: each String reference is copied as is. Strings
     * cannot be changed, so calling a setter on the copy replaces the copy's reference and leaves
     * the original object untouched.
     */
    @Override
    public CameraSonParameter clone() {
        // Starts as null so the method still has something to return if the clone call fails.
        CameraSonParameter info = null;
        try {
            info = (CameraSonParameter) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return info;
    }
}
