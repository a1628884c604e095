package vn.com.cyretro.cukcukmanager.entities;

/**
 * Data of the notification that an outward document was made automatically: its number and branch.
 */
public class NotificationAutoOutWard {
    private String RefNo;
    private String BranchID;
    private String BranchName;

    public String getRefNo() {
        return RefNo;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }
}
