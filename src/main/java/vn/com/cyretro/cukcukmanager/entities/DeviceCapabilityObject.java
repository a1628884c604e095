/*
 * Describes the running device, namely brand, model, name, product, manufacturer, OS version,
 * release version and two CPU ABI strings, as an object filled through setters for JSON. Each
 * field carries a PascalCase key in @SerializedName, so the Java names, including the cPUABI01
 * casing, never appear in the JSON.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class DeviceCapabilityObject {


    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("DeviceModel")
    private String deviceModel;
    @SerializedName("DeviceName")
    private String deviceName;
    @SerializedName("DeviceProductName")
    private String deviceProductName;
    @SerializedName("Manufacturer")
    private String manufacturer;
    /**
     * OS version and release version are separate Strings; nothing here derives one from the other
     * or checks their format.
     */
    @SerializedName("OSVersion")
    private String osVersion;
    @SerializedName("ReleaseVersion")
    private String releaseVersion;
    /**
     * Only two ABI slots exist, so a caller with more ABIs can pass at most two; a slot left unset
     * stays null, and Gson leaves null fields out of its output by default.
     */
    @SerializedName("CPUABI01")
    private String cPUABI01;
    @SerializedName("CPUABI02")
    private String cPUABI02;

    public String getBrandName() {
        return brandName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceProductName() {
        return deviceProductName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public String getcPUABI01() {
        return cPUABI01;
    }

    public String getcPUABI02() {
        return cPUABI02;
    }


    /**
     * Setters accept any value, null included, without checks.
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceProductName(String deviceProductName) {
        this.deviceProductName = deviceProductName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public void setcPUABI01(String cPUABI01) {
        this.cPUABI01 = cPUABI01;
    }

    public void setcPUABI02(String cPUABI02) {
        this.cPUABI02 = cPUABI02;
    }
}
