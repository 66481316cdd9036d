/*
 * Describes one entry in a camera listing, which can be a header row when isGroupTitle is set or a
 * camera otherwise. It combines device identity, position strings, firmware strings, a contact
 * phone number and flags that control what the UI offers for the entry. It implements Serializable
 * so an entry can be passed in serialized form. Every member is a plain getter or setter with no
 * validation, so any rules on these values are kept by the callers. Boolean fields start false and
 * int fields start at 0 until they are set.
 */
package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

public class CamList implements Serializable {

    /**
     * 相机分组列表model
     */
    private int groupId;
    /**
     * Starts false, so an entry counts as a camera row unless a caller marks it; groupId links
     * either kind of row to its group.
     */
    private boolean isGroupTitle = false;
    private int unReadTotal; //未读消息数目
    private String deviceName;
    private int orderId;
    private int orderParameterId;
    /**
     * Coordinates are kept as strings in both raw and Desc forms, so this class does no numeric
     * parsing or range check; altitude is stored the same way.
     */
    private String latitude;
    private String longitude;
    private String latitudeDesc;
    private String longitudeDesc;
    private String altitude;
    private String description;
    /**
     * version and verTag are separate strings; each is set on its own, and neither is derived from
     * the other here.
     */
    private String version;
    private String verTag;
    /**
     * Starts false; its accessors are isVisible and setVisible, which drop the is prefix of the
     * field name.
     */
    private boolean isVisible = false;
    private int coordinatelock;
    private String model;//型号
    /**
     * Plain int that starts at 0; this class gives it no range or meaning.
     */
    private int num;

    /**
     * Starts false; setSelect assigns it without this because the parameter name differs from the
     * field name.
     */
    private boolean isSelect;

    /**
     * Starts false, so an entry offers whatever this flag gates unless the source sets it to true.
     */
    private boolean noRemoteControl;

    /**
     * This id and codeCountryId are plain ints, so an unset value reads as 0, not null.
     */
    private int kernelProductId;

    private int codeCountryId;
    private String phoneNumber;

    /**
     * phoneDisplay and phoneDisplayGray are independent flags, so both can be true at once;
     * nothing here makes them exclusive.
     */
    private boolean phoneDisplay;

    /**
     * 是否能进入直播
     */
    private boolean liveStreamEnable;

    public boolean isLiveStreamEnable() {
        return liveStreamEnable;
    }

    public void setLiveStreamEnable(boolean liveStreamEnable) {
        this.liveStreamEnable = liveStreamEnable;
    }

    public boolean isPhoneDisplay() {
        return phoneDisplay;
    }

    public void setPhoneDisplay(boolean phoneDisplay) {
        this.phoneDisplay = phoneDisplay;
    }

    /**
     * Reads a field declared further down; Java lets a method use a field declared later in the
     * class.
     */
    public boolean isPhoneDisplayGray() {
        return phoneDisplayGray;
    }

    public void setPhoneDisplayGray(boolean phoneDisplayGray) {
        this.phoneDisplayGray = phoneDisplayGray;
    }

    /**
     * Declared after its accessors and starts false like the other flags.
     */
    private boolean phoneDisplayGray;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getLatitudeDesc() {
        return latitudeDesc;
    }

    public void setLatitudeDesc(String latitudeDesc) {
        this.latitudeDesc = latitudeDesc;
    }

    public String getLongitudeDesc() {
        return longitudeDesc;
    }

    public void setLongitudeDesc(String longitudeDesc) {
        this.longitudeDesc = longitudeDesc;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public boolean isNoRemoteControl() {
        return noRemoteControl;
    }

    public void setNoRemoteControl(boolean noRemoteControl) {
        this.noRemoteControl = noRemoteControl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Writes the field directly, since the parameter name differs from the field name.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getVerTag() {
        return verTag;
    }

    public void setVerTag(String verTag) {
        this.verTag = verTag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCodeCountryId() {
        return codeCountryId;
    }

    public void setCodeCountryId(int codeCountryId) {
        this.codeCountryId = codeCountryId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getKernelProductId() {
        return kernelProductId;
    }

    public void setKernelProductId(int kernelProductId) {
        this.kernelProductId = kernelProductId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isGroupTitle() {
        return isGroupTitle;
    }

    public void setGroupTitle(boolean groupTitle) {
        isGroupTitle = groupTitle;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderParameterId() {
        return orderParameterId;
    }

    public void setOrderParameterId(int orderParameterId) {
        this.orderParameterId = orderParameterId;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getUnReadTotal() {
        return unReadTotal;
    }

    public void setUnReadTotal(int unReadTotal) {
        this.unReadTotal = unReadTotal;
    }

    /**
     * Returned as stored; this class gives no meaning to particular values.
     */
    public int getCoordinatelock() {
        return coordinatelock;
    }

    public void setCoordinatelock(int coordinatelock) {
        this.coordinatelock = coordinatelock;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
