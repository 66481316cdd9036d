/*
 * Holds one device's alert settings: the reminders for battery, SD card and cloud storage, a
 * temperature alarm with its lower limit and unit, and a receiving email with its on/off switch.
 * Every field is a String or a boxed number and starts null, so an unset setting can be told apart
 * from a zero.
 */
package com.galmeto.firstcampro.china.model;

public class MessageRemindSettingData {

	/**
	 * An Integer here, while CameraParameter_785 keeps its orderId as a String, so a value passed
	 * between the two needs converting.
	 */
	private Integer orderId;

	private String deviceCode;

	private String sn;

	private String deviceName;

	/**
	 * 电池提醒
	 */
	private String batteryreminder;

	/**
	 * sd卡存储提醒
	 */
	private String sdstoragereminder;

	/**
	 * 云存储提醒
	 */
	private String cloudStoragereminder;

	/**
	 * 温度报警
	 */
	private Short temperatureAlarm;

	/**
	 * 温度提醒值
	 */
	private Short temperatureLowerLimit;

	/**
	 * 温度提醒单位
	 */
	private Short temperatureLowerLimitUnit;

	/**
	 * 接收邮箱
	 */
	private String receiveEmail;

	/**
	 * 接收邮箱开关
	 */
	private Short receiveSwitch;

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

	/**
	 * Returned as stored. The String is not parsed or checked here.
	 */
	public String getBatteryreminder() {
		return batteryreminder;
	}

	public void setBatteryreminder(String batteryreminder) {
		this.batteryreminder = batteryreminder;
	}

	public String getSdstoragereminder() {
		return sdstoragereminder;
	}

	public void setSdstoragereminder(String sdstoragereminder) {
		this.sdstoragereminder = sdstoragereminder;
	}

	public String getCloudStoragereminder() {
		return cloudStoragereminder;
	}

	public void setCloudStoragereminder(String cloudStoragereminder) {
		this.cloudStoragereminder = cloudStoragereminder;
	}

	/**
	 * Returns a boxed Short. Assigning a null result to a primitive short throws
	 * NullPointerException.
	 */
	public Short getTemperatureAlarm() {
		return temperatureAlarm;
	}

	public void setTemperatureAlarm(Short temperatureAlarm) {
		this.temperatureAlarm = temperatureAlarm;
	}

	/**
	 * Can be null. Unboxing it for a comparison without a null check throws NullPointerException.
	 */
	public Short getTemperatureLowerLimit() {
		return temperatureLowerLimit;
	}

	public void setTemperatureLowerLimit(Short temperatureLowerLimit) {
		this.temperatureLowerLimit = temperatureLowerLimit;
	}

	/**
	 * Stored independently of temperatureLowerLimit. Nothing here checks that a unit is set
	 * whenever a limit is set.
	 */
	public Short getTemperatureLowerLimitUnit() {
		return temperatureLowerLimitUnit;
	}

	public void setTemperatureLowerLimitUnit(Short temperatureLowerLimitUnit) {
		this.temperatureLowerLimitUnit = temperatureLowerLimitUnit;
	}

	public String getReceiveEmail() {
		return receiveEmail;
	}

	public void setReceiveEmail(String receiveEmail) {
		this.receiveEmail = receiveEmail;
	}

	/**
	 * A boxed Short, so "not set" (null) is distinct from any numeric switch value.
	 */
	public Short getReceiveSwitch() {
		return receiveSwitch;
	}

	/**
	 * Set separately from receiveEmail. Nothing here requires an email when the switch is set.
	 */
	public void setReceiveSwitch(Short receiveSwitch) {
		this.receiveSwitch = receiveSwitch;
	}
}
