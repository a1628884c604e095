/*
 * Pairs a branch ID with the branch's inactive flag and a device status code, as three plain
 * fields with accessors. The status int is stored without checks, and a new object holds null,
 * false and 0.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class BranchWithDevice {
    private String BranchID;
    private boolean BranchInactive;
    private int DeviceStatus;

    public String getBranchID() {
        return BranchID;
    }

    public int getDeviceStatus() {
        return DeviceStatus;
    }

    public boolean isBranchInactive() {
        return BranchInactive;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchInactive(boolean branchInactive) {
        BranchInactive = branchInactive;
    }

    public void setDeviceStatus(int deviceStatus) {
        DeviceStatus = deviceStatus;
    }
}
