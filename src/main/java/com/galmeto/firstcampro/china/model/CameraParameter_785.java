/*
 * Holds one camera's settings as a mutable bean. Most values are Strings, a few are int flags, and
 * each field is read and written only through its accessors. Four schedule slots repeat the same
 * shape: a week, a start, a stop and an on/off value. Some fields have two accessor pairs whose
 * names differ only in letter case, and each such pair reads and writes the same field. clone
 * makes a shallow copy, so scalar fields of the copy can change without touching the source, but
 * both objects share the cameraIds array.
 */
package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape. Adding or
 * removing a member changes it, and data serialized earlier then fails to deserialize.
 */
public class CameraParameter_785 implements Serializable, Cloneable {

    /**
     * Kept as a String. Nothing in this class parses or checks it.
     */
    private String id;

    /**
     * 版本号
     */
    private String version;

    /**
     * 发送模式
     */
    private String sendMode;

    /**
     * Both getRemoteControlType/setRemoteControlType and getRemotecontroltype/setRemotecontroltype
     * read and write this field, so a write through either pair is seen by both.
     */
    private String remoteControlType;

    /**
     * RC号码
     */
    private String remoteControl;

    /**
     * 触发档位
     */
    private String sensitivity;

    /**
     * 照片分辨率
     */
    private String photoSize;

    /**
     * 连拍数量
     */
    private String photoBurst;

    /**
     * 开始时间
     */
    private String start1;

    /**
     * 时间点有效
     */
    private String start1OnOff;

    /**
     * 结束时间
     */
    private String stop1;

    /**
     * 开始时间
     */
    private String start2;

    /**
     * 时间点有效
     */
    private String start2OnOff;

    /**
     * 结束时间
     */
    private String stop2;

    /**
     * 开始时间
     */
    private String start3;

    /**
     * 时间点有效
     */
    private String start3OnOff;

    /**
     * 结束时间
     */
    private String stop3;

    /**
     * 开始时间
     */
    private String start4;

    /**
     * 时间点有效
     */
    private String start4OnOff;

    /**
     * 结束时间
     */
    private String stop4;

    /**
     * A primitive int, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private int status;

    /**
     * 联系方式是否有效
     */
    private String sendmodeonoff;

    /**
     * 电话号码
     */
    private String phoneNumber;

    /**
     * 间隔单位
     */
    private String triggerIntervalUnit;

    /**
     * 间隔时间
     */
    private String triggerInterval;

    /**
     * 延时单位
     */
    private String timelapseUnit;

    /**
     * 延时时间
     */
    private String timelapse;

    /**
     * 曝光时间
     */
    private String shutter;

    /**
     * 覆盖模式
     */
    private String overWrite;

    private String kernelProductId;

    /**
     * Shared by the getCodeCountryEn/setCodeCountryEn and getCodecountryen/setCodecountryen pairs.
     */
    private String codeCountryEn;

    /**
     * 国家id
     */
    private String codeCountryId;

    /**
     * Shared by the getLastConnection/setLastConnection and getLastconnection/setLastconnection
     * pairs.
     */
    private String lastConnection;

    /**
     * The array reference is stored and returned as is. clone copies only the reference, so after
     * cloning an element change made through either object shows in both.
     */
    private Integer[] cameraIds;
    /**
     * 时间戳
     */
    private String timestamp;
    //同步time时区使用
    private String syncTimeStr;

    //夏令时
    private String summerTime;

    /**
     * A primitive int that defaults to 0. It is stored apart from gpsSwitch, and nothing here
     * links the two.
     */
    private int gps;

    /**
     * 拍照连拍速度
     */
    private String burstSpeed;

    /**
     * 版本标记
     */
    private String verTag;

    /**
     * 高度
     */
    private String altitude;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备模式
     */
    private String deviceMode;

    /**
     * 触发模式
     */
    private String triggerMode;

    /**
     * 发送照片
     */
    private String sendingOption;

    /**
     * 检测灵敏度
     */
    private int detectSensitivity;

    /**
     * GPS开关
     */
    private int gpsSwitch;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 经度描述
     */
    private String longitudeDesc;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 纬度描述
     */
    private String latitudeDesc;

    /**
     * 订单id
     */
    private String orderId;

    /**
     * The send size values on this line and the next three are independent strings. Nothing in
     * this class keeps them consistent with sendingOption, photoSize or videoSize.
     */
    private String sendPhotoSize;

    private String sendVideoSize;

    private String sendOriginal;

    private String sendSize;

    /**
     * 视频尺寸
     */
    private String videoSize;

    /**
     * 视频长度
     */
    private String videoLength;
    /**
     * LED灯
     */
    private String flashPower;
    /**
     * 视频灯光
     */
    private String videoFlashRange;

    /**
     * A separate String from orderId. Setting one never changes the other.
     */
    private String orderParameterId;

    public String getVideoFlashRange() {
        return videoFlashRange;
    }

    public void setVideoFlashRange(String videoFlashRange) {
        this.videoFlashRange = videoFlashRange;
    }

    public String getSendSize() {
        return sendSize;
    }

    public void setSendSize(String sendSize) {
        this.sendSize = sendSize;
    }

    public String getVerTag() {
        return verTag;
    }

    public void setVerTag(String verTag) {
        this.verTag = verTag;
    }

    /**
     * Returns 0, not null, when the value was never set, because the field is a primitive int.
     */
    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    /**
     * Returns the stored array itself, or null if setCameraIds was never called. Edits to its
     * elements change this object's state.
     */
    public Integer[] getCameraIds() {
        return cameraIds;
    }

    /**
     * Keeps the caller's array without copying it. Later edits by the caller show through this
     * object and through any clone made from it.
     */
    public void setCameraIds(Integer[] cameraIds) {
        this.cameraIds = cameraIds;
    }

    public String getOrderParameterId() {
        return orderParameterId;
    }

    public void setOrderParameterId(String orderParameterId) {
        this.orderParameterId = orderParameterId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设备名称
     *
     * @return deviceName 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 设备名称
     *
     * @param deviceName 设备名称
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * 设备模式
     *
     * @return deviceMode 设备模式
     */
    public String getDeviceMode() {
        return deviceMode;
    }

    /**
     * 设备模式
     *
     * @param deviceMode 设备模式
     */
    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    /**
     * 时间点有效
     *
     * @return start1OnOff 时间点有效
     */
    public String getStart1OnOff() {
        return start1OnOff;
    }

    /**
     * 时间点有效
     *
     * @param start1OnOff 时间点有效
     */
    public void setStart1OnOff(String start1OnOff) {
        this.start1OnOff = start1OnOff;
    }

    /**
     * 时间点有效
     *
     * @return start2OnOff 时间点有效
     */
    public String getStart2OnOff() {
        return start2OnOff;
    }

    /**
     * 时间点有效
     *
     * @param start2OnOff 时间点有效
     */
    public void setStart2OnOff(String start2OnOff) {
        this.start2OnOff = start2OnOff;
    }

    /**
     * 时间点有效
     *
     * @return start3OnOff 时间点有效
     */
    public String getStart3OnOff() {
        return start3OnOff;
    }

    /**
     * 时间点有效
     *
     * @param start3OnOff 时间点有效
     */
    public void setStart3OnOff(String start3OnOff) {
        this.start3OnOff = start3OnOff;
    }

    /**
     * 时间点有效
     *
     * @return start4OnOff 时间点有效
     */
    public String getStart4OnOff() {
        return start4OnOff;
    }

    /**
     * 时间点有效
     *
     * @param start4OnOff 时间点有效
     */
    public void setStart4OnOff(String start4OnOff) {
        this.start4OnOff = start4OnOff;
    }

    /**
     * Reads the same field as getRemotecontroltype, so both getters always return the same value.
     */
    public String getRemoteControlType() {
        return remoteControlType;
    }

    public void setRemoteControlType(String remoteControlType) {
        this.remoteControlType = remoteControlType;
    }

    /**
     * Reads the same field as getCodecountryen.
     */
    public String getCodeCountryEn() {
        return codeCountryEn;
    }

    public void setCodeCountryEn(String codeCountryEn) {
        this.codeCountryEn = codeCountryEn;
    }

    /**
     * Reads the same field as getCodecountryid.
     */
    public String getCodeCountryId() {
        return codeCountryId;
    }

    public void setCodeCountryId(String codeCountryId) {
        this.codeCountryId = codeCountryId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getKernelProductId() {
        return kernelProductId;
    }

    public void setKernelProductId(String kernelProductId) {
        this.kernelProductId = kernelProductId;
    }

    /**
     * Reads the same field as getLastconnection.
     */
    public String getLastConnection() {
        return lastConnection;
    }

    public void setLastConnection(String lastConnection) {
        this.lastConnection = lastConnection;
    }

    /**
     * Reads the same field as getSummertime.
     */
    public String getSummerTime() {
        return summerTime;
    }

    public void setSummerTime(String summerTime) {
        this.summerTime = summerTime;
    }

    /**
     * Returns 0 when the value was never set, because the field is a primitive int.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSyncTimeStr() {
        return syncTimeStr;
    }

    public void setSyncTimeStr(String syncTimeStr) {
        this.syncTimeStr = syncTimeStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Schedule slot 1 week value. week1, start1, stop1 and start1OnOff are stored independently,
     * so nothing here checks that a start comes before its stop or that the slot flag is set.
     */
    public String getWeek1() {
        return week1;
    }

    public void setWeek1(String week1) {
        this.week1 = week1;
    }

    /**
     * Start of schedule slot 1. Its on/off state lives in start1OnOff, not in this string.
     */
    public String getStart1() {
        return start1;
    }

    public void setStart1(String start1) {
        this.start1 = start1;
    }

    /**
     * End of schedule slot 1. It is set separately from start1, and no ordering between them is
     * enforced.
     */
    public String getStop1() {
        return stop1;
    }

    public void setStop1(String stop1) {
        this.stop1 = stop1;
    }

    /**
     * Schedule slot 2 week value. It follows the same independent-field rules as slot 1.
     */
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

    /**
     * Schedule slot 3 week value. It follows the same independent-field rules as slot 1.
     */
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

    /**
     * Schedule slot 4 week value. It follows the same independent-field rules as slot 1.
     */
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

    /**
     * Read and written separately from sendMode. Changing one leaves the other as it was.
     */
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

    /**
     * RC号码
     *
     * @return remoteControl RC号码
     */
    public String getRemoteControl() {
        return remoteControl;
    }

    /**
     * RC号码
     *
     * @param remoteControl RC号码
     */
    public void setRemoteControl(String remoteControl) {
        this.remoteControl = remoteControl;
    }

    /**
     * A second getter for remoteControlType whose name differs only in letter case. It returns
     * exactly what getRemoteControlType returns.
     */
    public String getRemotecontroltype() {
        return remoteControlType;
    }

    /**
     * Writes the same field as setRemoteControlType. Whichever setter runs last decides the value
     * both getters see.
     */
    public void setRemotecontroltype(String remoteControlType) {
        this.remoteControlType = remoteControlType;
    }

    /**
     * 时间戳
     *
     * @return timestamp 时间戳
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 时间戳
     *
     * @param timestamp 时间戳
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOverWrite() {
        return overWrite;
    }

    public void setOverWrite(String overWrite) {
        this.overWrite = overWrite;
    }

    /**
     * A second getter for codeCountryEn whose name differs only in letter case.
     */
    public String getCodecountryen() {
        return codeCountryEn;
    }

    /**
     * Writes the same field as setCodeCountryEn. The last write through either setter wins.
     */
    public void setCodecountryen(String codeCountryEn) {
        this.codeCountryEn = codeCountryEn;
    }

    /**
     * A second getter for codeCountryId whose name differs only in letter case.
     */
    public String getCodecountryid() {
        return codeCountryId;
    }

    /**
     * Writes the same field as setCodeCountryId. The last write through either setter wins.
     */
    public void setCodecountryid(String codeCountryId) {
        this.codeCountryId = codeCountryId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A second getter for lastConnection whose name differs only in letter case.
     */
    public String getLastconnection() {
        return lastConnection;
    }

    /**
     * Writes the same field as setLastConnection. The last write through either setter wins.
     */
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

    /**
     * A second getter for summerTime whose name differs only in letter case.
     */
    public String getSummertime() {
        return summerTime;
    }

    /**
     * Writes the same field as setSummerTime. The last write through either setter wins.
     */
    public void setSummertime(String summerTime) {
        this.summerTime = summerTime;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    /**
     * An int that defaults to 0, unlike sensitivity, which is a String and defaults to null. The
     * two are separate fields.
     */
    public int getDetectSensitivity() {
        return detectSensitivity;
    }

    public void setDetectSensitivity(int detectSensitivity) {
        this.detectSensitivity = detectSensitivity;
    }

    /**
     * An int that defaults to 0. It is stored apart from gps, and setting one does not change the
     * other.
     */
    public int getGpsSwitch() {
        return gpsSwitch;
    }

    public void setGpsSwitch(int gpsSwitch) {
        this.gpsSwitch = gpsSwitch;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitudeDesc() {
        return latitudeDesc;
    }

    public void setLatitudeDesc(String latitudeDesc) {
        this.latitudeDesc = latitudeDesc;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitudeDesc() {
        return longitudeDesc;
    }

    public void setLongitudeDesc(String longitudeDesc) {
        this.longitudeDesc = longitudeDesc;
    }

    public String getSendPhotoSize() {
        return sendPhotoSize;
    }

    public void setSendPhotoSize(String sendPhotoSize) {
        this.sendPhotoSize = sendPhotoSize;
    }

    public String getSendVideoSize() {
        return sendVideoSize;
    }

    public void setSendVideoSize(String sendVideoSize) {
        this.sendVideoSize = sendVideoSize;
    }

    /**
     * These week fields sit after the accessors that use them. Java resolves fields by class
     * scope, so where they are declared has no effect on behavior.
     */
    private String week1;

    private String week2;

    private String week3;

    private String week4;

    /**
     * Uses Object.clone, which copies each field value. The Strings are shared, which is harmless
     * because they are immutable, and the ints are copied. cameraIds points at the same array in
     * both objects. The covariant return type spares callers a cast.
     */
    @Override
    public CameraParameter_785 clone() {
        CameraParameter_785 cdc = null;
        try {
            // The cast is always valid, because super.clone returns an object of the runtime
            // class. The class implements Cloneable, so Object.clone does not throw here.
            cdc = (CameraParameter_785) super.clone();
        } catch (CloneNotSupportedException e) {
            // If the exception were thrown, only its stack trace would be printed, and the method
            // would return the null set above.
            e.printStackTrace();
        }
        return cdc;
    }

}
