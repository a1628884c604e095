/*
 * Record tying a user and branch to a device ID, with integer device and product type codes, a
 * last login date and a product version string. All fields are plain get and set with no checks.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class ProductManagement {
    private String BranchID;
    private String DeviceID;
    /**
     * DeviceType and ProductType are raw int codes. This class gives them no meaning, and both
     * default to 0 when unset.
     */
    private int DeviceType;
    /**
     * LastLoginDate is the only non-string field that can be null, and it stays null until set.
     */
    private Date LastLoginDate;
    private int ProductType;
    private String ProductVersionInfo;
    private String UserID;

    public String getBranchID() {
        return BranchID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public Date getLastLoginDate() {
        return LastLoginDate;
    }

    public int getProductType() {
        return ProductType;
    }

    public String getProductVersionInfo() {
        return ProductVersionInfo;
    }

    public String getUserID() {
        return UserID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        LastLoginDate = lastLoginDate;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public void setProductVersionInfo(String productVersionInfo) {
        ProductVersionInfo = productVersionInfo;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
