/*
 * Carries an app name, a device token ID and a device type in one parameter object; every field is
 * set through its setter, and deviceType is an int code that reads 0 until it is set.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class UnregisterNotificationParam {
	private String appName;
	private String deviceTokenID;
	private int deviceType;

	public String getAppName() {
		return appName;
	}

	public String getDeviceTokenID() {
		return deviceTokenID;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDeviceTokenID(String deviceTokenID) {
		this.deviceTokenID = deviceTokenID;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
