/*
 * Holds the values of a notification registration as plain fields: app, device, token, user and
 * language strings, a device type and version as ints, an active flag and two dates. Each has a
 * plain getter and setter, and nothing is checked.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class RegisterNotificationParam {

	private String AppName;
	private Date CreatedDate;
	private String DeviceID;
	private String DeviceTokenID;
	private int DeviceType;
	private int FEVersion;
	/**
	 * The boolean follows the JavaBeans style: it is read by isActive and written by setActive,
	 * while the field keeps the capitalized name IsActive.
	 */
	private boolean IsActive;
	private String Language;
	private Date ModifiedDate;
	private String UserID;
	
	public String getAppName() {
		return AppName;
	}
	public Date getCreatedDate() {
		return CreatedDate;
	}
	public String getDeviceID() {
		return DeviceID;
	}
	public String getDeviceTokenID() {
		return DeviceTokenID;
	}
	public int getDeviceType() {
		return DeviceType;
	}
	public int getFEVersion() {
		return FEVersion;
	}
	public String getLanguage() {
		return Language;
	}
	public Date getModifiedDate() {
		return ModifiedDate;
	}
	public String getUserID() {
		return UserID;
	}
	public boolean isActive() {
		return IsActive;
	}
	public void setActive(boolean isActive) {
		IsActive = isActive;
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	/**
	 * Stores the caller's Date object itself, not a copy, so later changes to that Date show
	 * through this object. setModifiedDate behaves the same way.
	 */
	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
	}
	public void setDeviceID(String deviceID) {
		DeviceID = deviceID;
	}
	public void setDeviceTokenID(String deviceTokenID) {
		DeviceTokenID = deviceTokenID;
	}
	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}
	public void setFEVersion(int feVersion) {
		FEVersion = feVersion;
	}
	public void setLanguage(String language) {
		Language = language;
	}
	public void setModifiedDate(Date modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	
	
	
	
	
	
	

}
