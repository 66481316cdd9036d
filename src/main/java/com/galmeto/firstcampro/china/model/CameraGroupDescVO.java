/*
 * Describes one camera inside a group listing, or a header row when isGroupTitle is set. It holds
 * identity, images, latest photos, storage and data usage, time since last contact, group id and
 * name, and permission flags. Members are plain accessors with no checks. Boxed fields read null
 * until they are set, the primitive flags start false and photoTotal starts at 0. As in
 * CameraDetailVO, isCameraData is reached through two accessor pairs that share the one field, so
 * getCameraData and getIsCameraData always return the same value.
 */
package com.galmeto.firstcampro.china.model;

import java.util.List;

public class CameraGroupDescVO {

    /**
     * A boxed Integer, so a missing order id reads as null.
     */
    private Integer orderId;

    /**
     * 代码
     */
    private String deviceCode;

    /**
     * 设备串号
     */
    private String sn;
    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 微应品id
     */
    private Integer productId;
    /**
     * 相机状态
     */
    private Short status;
    /**
     * 描述信息
     */
    private String description;
    /**
     * 图片
     */
    private String appimgUrl;

    /**
     * 照片
     */
    private List<Photo> photoList;


    /**
     * The web and app image URLs are independent and neither one falls back to the other.
     */
    private String webimgUrl;

    /**
     * 商标图片
     */
    private String webbrandUrl;

    /**
     * This and webbrandUrl are set separately, and neither one is derived from the other.
     */
    private String appbrandUrl;

    /**
     * Declared apart from usedTraffic, but the two form a number and text pair that is set
     * independently, so they can disagree.
     */
    private String usedTrafficDesc;


    /**
     * A nested status object, null until set; callers must check it before reading battery, signal
     * or storage values.
     */
    private CameraDescriptVO cameraDesc;

    /**
     * The total is held both as a Double and as cameraDataTotalDesc text, and updating one does
     * not change the other.
     */
    private Double cameraDataTotal;

    private String cameraDataTotalDesc;

    private Double usedTraffic;

    /**
     * 获取最新一条记录距离现在时间
     */
    private String lastConnectStr;

    /**
     * Boxed here, while CamList and CamGroup hold groupId as an int, so a missing group reads as
     * null here, not 0.
     */
    private Integer groupId;

    private String groupName;

    /**
     * A boxed count kept apart from the int photoTotal, and nothing here ties the two counts
     * together.
     */
    private Integer photoNew;

    /**
     * 是否流量本
     */
    private Boolean isCameraData;

    /**
     * 无操作权限
     */
    private boolean noRemoteControl;

    /**
     * 是否是行车记录仪
     */
    private boolean isTrafficCamera;

    /**
     * Starts false, so an instance counts as a camera row unless a caller marks it as a header.
     */
    private boolean isGroupTitle;

    /**
     * A primitive int that reads 0 until set, unlike the boxed counts above, so it cannot signal a
     * missing value.
     */
    private int photoTotal;

    private String creationDate;

    public String getCreationDate() {
        return creationDate;
    }

    public boolean isGroupTitle() {
        return isGroupTitle;
    }

    public void setGroupTitle(boolean groupTitle) {
        isGroupTitle = groupTitle;
    }

    /**
     * Reads the same field as getIsCameraData, so a value set through either pair is seen by both.
     */
    public Boolean getCameraData() {
        return isCameraData;
    }

    public void setCameraData(Boolean cameraData) {
        isCameraData = cameraData;
    }

    /**
     * The text arrives preformatted, and this class does no time calculation.
     */
    public String getLastConnectStr() {
        return lastConnectStr;
    }

    public void setLastConnectStr(String lastConnectStr) {
        this.lastConnectStr = lastConnectStr;
    }

    public boolean isTrafficCamera() {
        return isTrafficCamera;
    }

    public void setTrafficCamera(boolean trafficCamera) {
        isTrafficCamera = trafficCamera;
    }

    public Boolean getIsCameraData() {
        return isCameraData;
    }

    public void setIsCameraData(Boolean isCameraData) {
        this.isCameraData = isCameraData;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getPhotoNew() {
        return photoNew;
    }

    public void setPhotoNew(Integer photoNew) {
        this.photoNew = photoNew;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getAppimgUrl() {
        return appimgUrl;
    }

    public void setAppimgUrl(String appimgUrl) {
        this.appimgUrl = appimgUrl;
    }

    public String getWebimgUrl() {
        return webimgUrl;
    }

    public void setWebimgUrl(String webimgUrl) {
        this.webimgUrl = webimgUrl;
    }

    public String getWebbrandUrl() {
        return webbrandUrl;
    }

    public void setWebbrandUrl(String webbrandUrl) {
        this.webbrandUrl = webbrandUrl;
    }

    public String getAppbrandUrl() {
        return appbrandUrl;
    }

    public void setAppbrandUrl(String appbrandUrl) {
        this.appbrandUrl = appbrandUrl;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public CameraDescriptVO getCameraDesc() {
        return cameraDesc;
    }

    public void setCameraDesc(CameraDescriptVO cameraDesc) {
        this.cameraDesc = cameraDesc;
    }

    public Double getCameraDataTotal() {
        return cameraDataTotal;
    }

    public void setCameraDataTotal(Double cameraDataTotal) {
        this.cameraDataTotal = cameraDataTotal;
    }

    public String getCameraDataTotalDesc() {
        return cameraDataTotalDesc;
    }

    public void setCameraDataTotalDesc(String cameraDataTotalDesc) {
        this.cameraDataTotalDesc = cameraDataTotalDesc;
    }

    public Double getUsedTraffic() {
        return usedTraffic;
    }

    public void setUsedTraffic(Double usedTraffic) {
        this.usedTraffic = usedTraffic;
    }

    public String getUsedTrafficDesc() {
        return usedTrafficDesc;
    }

    public void setUsedTrafficDesc(String usedTrafficDesc) {
        this.usedTrafficDesc = usedTrafficDesc;
    }

    /**
     * Returns the stored list without copying it, so changes made by the caller alter this
     * object's photos.
     */
    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public int getPhotoTotal() {
        return photoTotal;
    }

    public void setPhotoTotal(int photoTotal) {
        this.photoTotal = photoTotal;
    }

    /**
     * Primitive and false by default, so permission is not withheld unless a caller sets it.
     */
    public boolean isNoRemoteControl() {
        return noRemoteControl;
    }

    public void setNoRemoteControl(boolean noRemoteControl) {
        this.noRemoteControl = noRemoteControl;
    }
}
