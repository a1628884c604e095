/*
 * Groups an app name, a device token ID and a language string into one parameter object; the
 * language is free text, and its format is not checked here.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class UpdateNotificationLanguageParam {
	private String appName;
	private String deviceTokenID;
	private String language;

	public String getAppName() {
		return appName;
	}

	public String getDeviceTokenID() {
		return deviceTokenID;
	}

	public String getLanguage() {
		return language;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDeviceTokenID(String deviceTokenID) {
		this.deviceTokenID = deviceTokenID;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
