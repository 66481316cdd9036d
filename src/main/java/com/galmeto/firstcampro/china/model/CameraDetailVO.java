/*
 * Gathers the full detail of one camera. This covers identity, model and firmware, image and brand
 * URLs, photo and video counts, data-plan usage, remote-control options, the nested
 * CameraDescriptVO status and its photos. Every member is a plain accessor with no checks. Most
 * scalars are boxed, so unset values read as null, while the primitive flags start false.
 * isCameraData has two accessor pairs, getIsCameraData/setIsCameraData and
 * getCameraData/setCameraData. Both pairs read and write the same field, so they always agree.
 */
package com.galmeto.firstcampro.china.model;

import java.util.List;

public class CameraDetailVO {

	/**
	 * A boxed Integer, unlike the int orderId in CamList, so a missing value shows up here as
	 * null, not 0.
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
	 * 描述
	 */
	private String description;
	
	/**
	 * Kept as a string, so this class does no date parsing or format check.
	 */
	private String creationDate;
	
	/**
	 * 微应品id
	 */
	private Integer productId;
	/**
	 * Declared as an Integer rather than a boolean, and nothing here limits which values it may
	 * take.
	 */
	private Integer isCycleStorage;
	
	/**
	 * 相机状态
	 */
	private Short status;
	
	/**
	 * 型号
	 */
	private String model;
	
	/**
	 * 固件版本
	 */
	private String version;
	/**
	 * 图片
	 */
	private String appimgUrl;
	
	/**
	 * The web image URL is set independently of appimgUrl, and neither one falls back to the
	 * other.
	 */
	private String webimgUrl;
	/**
	 * 商标
	 */
	private String webbrandUrl;
	
	/**
	 * Like the image pair, the app and web brand URLs are independent fields.
	 */
	private String appbrandUrl;
	/**
	 * 微应卡号
	 */
	private String phone;
	/**
	 * 照片数
	 */
	private Integer photoNum;
	/**
	 * 高清照片数
	 */
	private Integer hqphotoNum;
	/**
	 *	是否使用相机流量
	 */
	private Boolean isCameraData;
	/**
	 * 远程控制是否显示重启按钮
	 */
	private boolean restartEnabled;
	/**
	 * 远程控制是否显示升级按钮
	 */
	private boolean upgradeEnabled;

	/**
	 * 视频数量
	 */
	private Integer videoNum;
	
	/**
	 * 可播放视频数量
	 */
	private Integer playableVideoNum;
	/**
	 * 版本号
	 */
	private String verTag;
	/**
	 * A nested status object held by reference; it is null until set, so callers must check it
	 * before reading battery or storage values.
	 */
	private CameraDescriptVO cameraDesc;

	/**
	 * Total and used traffic each come as a number plus a preformatted string; the pairs are set
	 * separately, so the text can disagree with the number if only one is updated.
	 */
	private Double cameraDataTotal;

	private String cameraDataTotalDesc;

	private Double usedTraffic;

	private String usedTrafficDesc;

	/**
	 * Stored as given, with no format or length check.
	 */
	private String iccid;

	/**
	 * The expiry is kept as a preformatted string, so no date logic applies here.
	 */
	private String cameraDataExpireDateStr;

	/**
	 * 主图
	 */
	private CamPhoto mianPhotoUrl;

	/**
	 * 其他图片
	 */
	private List<CamPhoto> otherPhotoUrl;

	/**
	 * 是否是行车记录仪
	 */
	private boolean isTrafficCamera;

	public String getVerTag() {
		return verTag;
	}

	public void setVerTag(String verTag) {
		this.verTag = verTag;
	}

	public boolean isRestartEnabled() {
		return restartEnabled;
	}

	public void setRestartEnabled(boolean restartEnabled) {
		this.restartEnabled = restartEnabled;
	}

	public void setUpgradeEnabled(boolean upgradeEnabled) {
		this.upgradeEnabled = upgradeEnabled;
	}

	public boolean isUpgradeEnabled() {
		return upgradeEnabled;
	}

	/**
	 * Reads the same field as getCameraData, so a value set through either pair is seen by both.
	 */
	public Boolean getIsCameraData() {
		return isCameraData;
	}

	public void setIsCameraData(Boolean isCameraData) {
		this.isCameraData = isCameraData;
	}

	public Integer getOrderId() {
		return orderId;
	}
	/**
	 * setOrderId accepts null because the field is boxed.
	 */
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
	public String getCreationDate() {
		return creationDate;
	}
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}


	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getIsCycleStorage() {
		return isCycleStorage;
	}

	public void setIsCycleStorage(Integer isCycleStorage) {
		this.isCycleStorage = isCycleStorage;
	}

	public Short getStatus() {
		return status;
	}
	public void setStatus(Short status) {
		this.status = status;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public Integer getPhotoNum() {
		return photoNum;
	}
	public void setPhotoNum(Integer photoNum) {
		this.photoNum = photoNum;
	}
	public Integer getHqphotoNum() {
		return hqphotoNum;
	}
	public void setHqphotoNum(Integer hqphotoNum) {
		this.hqphotoNum = hqphotoNum;
	}
	/**
	 * Second accessor pair for isCameraData; it shares the field with getIsCameraData and
	 * setIsCameraData.
	 */
	public Boolean getCameraData() {
		return isCameraData;
	}

	public void setCameraData(Boolean cameraData) {
		isCameraData = cameraData;
	}

	public Integer getVideoNum() {
		return videoNum;
	}
	public void setVideoNum(Integer videoNum) {
		this.videoNum = videoNum;
	}
	public Integer getPlayableVideoNum() {
		return playableVideoNum;
	}
	public void setPlayableVideoNum(Integer playableVideoNum) {
		this.playableVideoNum = playableVideoNum;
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

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getCameraDataExpireDateStr() {
		return cameraDataExpireDateStr;
	}

	public void setCameraDataExpireDateStr(String cameraDataExpireDateStr) {
		this.cameraDataExpireDateStr = cameraDataExpireDateStr;
	}

	/**
	 * Returns the main photo object by reference, so changes made by the caller affect this
	 * instance.
	 */
	public CamPhoto getMianPhotoUrl() {
		return mianPhotoUrl;
	}

	public void setMianPhotoUrl(CamPhoto mianPhotoUrl) {
		this.mianPhotoUrl = mianPhotoUrl;
	}

	/**
	 * The list is returned as stored, not copied, so changes made by the caller show up in this
	 * object.
	 */
	public List<CamPhoto> getOtherPhotoUrl() {
		return otherPhotoUrl;
	}

	public void setOtherPhotoUrl(List<CamPhoto> otherPhotoUrl) {
		this.otherPhotoUrl = otherPhotoUrl;
	}

	/**
	 * Primitive, so it reads false unless set to true.
	 */
	public boolean isTrafficCamera() {
		return isTrafficCamera;
	}

	public void setTrafficCamera(boolean trafficCamera) {
		isTrafficCamera = trafficCamera;
	}
}
