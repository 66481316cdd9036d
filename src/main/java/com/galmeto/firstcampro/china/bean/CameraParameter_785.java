/*
 * Holds a camera's settings as String fields, a wider set than CameraParameter with four numbered
 * start and stop groups, week values, and video, shutter, burst and sending options. Getters and
 * setters pass values through unchanged, clone makes an independent copy, and toModel and
 * fromModel convert to and from the model class of the same simple name by a Gson round trip. That
 * round trip matches JSON keys to field names. The explicit assignments after it carry the fields
 * whose names differ: cameraId to orderId, cameraName to deviceName, cameraMode to deviceMode and
 * productId to kernelProductId.
 */
package com.galmeto.firstcampro.china.bean;

import com.google.gson.Gson;

/**
 * Cloneable is implemented only so clone can use Object.clone; all fields are Strings, so the
 * copied references cannot be changed through each other.
 */
public class CameraParameter_785 implements Cloneable {

    /**
     * cameraId and id are different fields: toModel sends cameraId as orderId, and id keeps its
     * own key.
     */
    private String cameraId;
    private String id;
    /**
     * The field is spelled prmId while its accessors are getPrmid and setPrmid; Gson reads the
     * field, so the JSON key in toModel and fromModel is prmId.
     */
    private String prmId;
    private String cameraName;
    private String cameraMode;
    private String photoSize;
    private String photoBurst;

    private String flashPower;
    private String sensitivity;
    private String timelapse;
    private String timelapseUnit;
    private String start1OnOff;
    private String start1;
    private String stop1;
    private String start2OnOff;
    private String start2;
    private String stop2;
    /**
     * sendmodeonoff is all lower case while sendMode is camel case, and the two go into JSON under
     * exactly these differing keys.
     */
    private String sendmodeonoff;
    private String sendMode;

    private String remoteControl;
    /**
     * As with prmId, several accessors use a lower-case spelling that differs from the field they
     * back: getRemotecontroltype, getCodecountryen, getCodecountryid, getPhonenumber,
     * getProductid, getLastconnection and getSummertime. The Gson conversions use the field
     * spellings, never these method names.
     */
    private String remoteControlType;
    private String overWrite;

    private String phoneNumber;    //手机号phone number
    /**
     * toModel copies productId into kernelProductId, and fromModel reads it back from there.
     */
    private String productId;    ///产品编号
    private String version;    //product version

    private String summerTime;

    private String lastConnection;//最后链接时间，
    private String codeCountryEn;
    private String codeCountryId;

    /**
     * Four numbered groups, weekN with startNOnOff, startN and stopN, are linked only by their
     * number; each value is stored separately and no order or range is enforced between a start
     * and its stop.
     */
    private String week1;
    private String week2;
    private String week3;
    private String week4;
    private String start3OnOff;
    private String start3;
    private String stop3;
    private String start4OnOff;
    private String start4;
    private String stop4;
    /**
     * Intervals and their units are separate strings; nothing here converts or combines them.
     */
    private String triggerIntervalUnit;
    private String triggerInterval;
    private String timestamp;
    private String burstSpeed;
    private String shutter;
    private String videoSize;
    private String videoLength;
    private String sendOriginal;
    private String sendingOption;
    private String triggerMode;

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrmid() {
        return prmId;
    }

    public void setPrmid(String prmid) {
        this.prmId = prmid;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(String cameraMode) {
        this.cameraMode = cameraMode;
    }

    public String getPhotoSize() {
        return photoSize;
    }

    public void setPhotoSize(String photoSize) {
        this.photoSize = photoSize;
    }

    public String getPhotoBurst() {
        return photoBurst;
    }

    public void setPhotoBurst(String photoBurst) {
        this.photoBurst = photoBurst;
    }

    public String getFlashPower() {
        return flashPower;
    }

    public void setFlashPower(String flashPower) {
        this.flashPower = flashPower;
    }

    public String getSendOriginal() {
        return sendOriginal;
    }

    public void setSendOriginal(String sendOriginal) {
        this.sendOriginal = sendOriginal;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getTriggerInterval() {
        return triggerInterval;
    }

    public void setTriggerInterval(String triggerInterval) {
        this.triggerInterval = triggerInterval;
    }

    public String getTriggerIntervalUnit() {
        return triggerIntervalUnit;
    }

    public void setTriggerIntervalUnit(String triggerIntervalUnit) {
        this.triggerIntervalUnit = triggerIntervalUnit;
    }

    public String getTimelapse() {
        return timelapse;
    }

    public void setTimelapse(String timelapse) {
        this.timelapse = timelapse;
    }

    public String getTimelapseUnit() {
        return timelapseUnit;
    }

    public void setTimelapseUnit(String timelapseUnit) {
        this.timelapseUnit = timelapseUnit;
    }

    public String getStart1OnOff() {
        return start1OnOff;
    }

    public void setStart1OnOff(String start1OnOff) {
        this.start1OnOff = start1OnOff;
    }

    public String getWeek1() {
        return week1;
    }

    public void setWeek1(String week1) {
        this.week1 = week1;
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

    public String getStart2OnOff() {
        return start2OnOff;
    }

    public void setStart2OnOff(String start2OnOff) {
        this.start2OnOff = start2OnOff;
    }

    public String getWeek2() {
        return week2;
    }

    public void setWeek2(String week2) {
        this.week2 = week2;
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

    public String getStart3OnOff() {
        return start3OnOff;
    }

    public void setStart3OnOff(String start3OnOff) {
        this.start3OnOff = start3OnOff;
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

    public String getStart4OnOff() {
        return start4OnOff;
    }

    public void setStart4OnOff(String start4OnOff) {
        this.start4OnOff = start4OnOff;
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

    public String getSendmodeonoff() {
        return sendmodeonoff;
    }

    public void setSendmodeonoff(String sendmodeonoff) {
        this.sendmodeonoff = sendmodeonoff;
    }

    public String getSendMode() {
        return sendMode;
    }

    public void setSendMode(String sendMode) {
        this.sendMode = sendMode;
    }

    public String getRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(String remoteControl) {
        this.remoteControl = remoteControl;
    }

    public String getRemotecontroltype() {
        return remoteControlType;
    }

    public void setRemotecontroltype(String remoteControlType) {
        this.remoteControlType = remoteControlType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOverWrite() {
        return overWrite;
    }

    public void setOverWrite(String overWrite) {
        this.overWrite = overWrite;
    }

    public String getCodecountryen() {
        return codeCountryEn;
    }

    public void setCodecountryen(String codeCountryEn) {
        this.codeCountryEn = codeCountryEn;
    }

    public String getCodecountryid() {
        return codeCountryId;
    }

    public void setCodecountryid(String codeCountryId) {
        this.codeCountryId = codeCountryId;
    }

    public String getPhonenumber() {
        return phoneNumber;
    }

    public void setPhonenumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProductid() {
        return productId;
    }

    public void setProductid(String productId) {
        this.productId = productId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastconnection() {
        return lastConnection;
    }

    public void setLastconnection(String lastConnection) {
        this.lastConnection = lastConnection;
    }

    public String getBurstSpeed() {
        return burstSpeed;
    }

    public void setBurstSpeed(String burstSpeed) {
        this.burstSpeed = burstSpeed;
    }

    public String getShutter() {
        return shutter;
    }

    public void setShutter(String shutter) {
        this.shutter = shutter;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getTriggerMode() {
        return triggerMode;
    }

    public void setTriggerMode(String triggerMode) {
        this.triggerMode = triggerMode;
    }

    public String getSendingOption() {
        return sendingOption;
    }

    public void setSendingOption(String sendingOption) {
        this.sendingOption = sendingOption;
    }

    public String getSummertime() {
        return summerTime;
    }

    public void setSummertime(String summerTime) {
        this.summerTime = summerTime;
    }

    /**
     * Shallow copy via Object.clone; since every field is a String, the copy can be changed
     * through its setters without affecting this object. The catch only satisfies the checked
     * exception and would print the trace and return null.
     */
    @Override
    public CameraParameter_785 clone() {
        CameraParameter_785 o = null;
        try {
            o = (CameraParameter_785) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * The same parameters in the form the presenter sends. Values with the same name are copied as
     * they are; camera id, name, mode and product id go under the newer names, and id, which the
     * pages set to the quick setup a save goes to, also goes as orderParameterId.
     */
    public com.galmeto.firstcampro.china.model.CameraParameter_785 toModel() {
        // Gson serializes this object's fields under their declared names and, by default, leaves
        // out null ones, then builds the model from that JSON. Only keys that match a model field
        // land anywhere, and a model field whose key is absent keeps whatever Gson's construction
        // of the model gives it.
        Gson gson = new Gson();
        com.galmeto.firstcampro.china.model.CameraParameter_785 m =
                gson.fromJson(gson.toJson(this), com.galmeto.firstcampro.china.model.CameraParameter_785.class);
        // These setters run after the round trip, so their values win over anything copied by
        // name, and they run even for null. Example: cameraId "12" and cameraName "Gate" give
        // orderId "12" and deviceName "Gate", while a null cameraId sets orderId to null.
        m.setOrderId(cameraId);
        m.setDeviceName(cameraName);
        m.setDeviceMode(cameraMode);
        m.setOrderParameterId(id);
        m.setKernelProductId(productId);
        return m;
    }

    /**
     * The reverse of toModel, for parameters the presenter delivers.
     */
    public static CameraParameter_785 fromModel(com.galmeto.firstcampro.china.model.CameraParameter_785 m) {
        Gson gson = new Gson();
        // Same JSON round trip in reverse: fields here are filled from model fields of the same
        // name, including id when the model has a field called id. A null m makes the next line
        // throw NullPointerException.
        CameraParameter_785 o = gson.fromJson(gson.toJson(m), CameraParameter_785.class);
        // Direct field writes undo toModel's renames. orderParameterId is not read back, so id
        // comes only from the JSON step.
        o.cameraId = m.getOrderId();
        o.cameraName = m.getDeviceName();
        o.cameraMode = m.getDeviceMode();
        o.productId = m.getKernelProductId();
        return o;
    }
}
