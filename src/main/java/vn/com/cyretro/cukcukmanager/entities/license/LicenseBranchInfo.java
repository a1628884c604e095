/*
 * Holds one branch's license terms as filled from parsed JSON, with dates kept as plain strings
 * next to integer day counters. Its only logic is checkIsOverDay, which reads the counters through
 * the getters rather than the fields, so a subclass that overrides getRemainDay changes the
 * result.
 */
package vn.com.cyretro.cukcukmanager.entities.license;

public class LicenseBranchInfo {
    /**
     * mã chi nhánh
     */
    private String BranchID;
    /**
     * tên chi nhánh
     */
    private String BranchName;
    /**
     * ngày giờ bắt đầu sử dụng license
     */
    private String DateTimeStart;
    /**
     * ngày giờ kết thúc sử dụng license
     */
    private String DateTimeEnd;
    /**
     * ngày giờ yêu cầu lấy bản quyền của chi nhánh
     */
    private String DateTimeRequire;
    private String LicenseCode;
    /**
     * Code gói dịch vụ
     */
    private String DisplayProductPackCode;
    /**
     * License type 2 is never reported as overdue by checkIsOverDay, whatever the day counters
     * say.
     */
    private int LicenseType;
    private int OverDay;
    private int RemainDay;
    private String DateTimeEndLomas;
    private String BranchCode;
    private String Address;
    private boolean NotifyAllowTurnOff;

    public LicenseBranchInfo() {
    }

    /**
     * True only when all three hold: remaining days negative, overdue days positive and type not
     * 2. For example, RemainDay -3, OverDay 3 and type 1 give true, while the same counters with
     * type 2 give false.
     */
    public boolean checkIsOverDay() {
        return getRemainDay() < 0 &&
                getOverDay() > 0
                && getLicenseType() != 2;
    }

    public String getAddress() {
        return Address;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getDateTimeEnd() {
        return DateTimeEnd;
    }

    public String getDateTimeEndLomas() {
        return DateTimeEndLomas;
    }

    public String getDateTimeRequire() {
        return DateTimeRequire;
    }

    public String getDateTimeStart() {
        return DateTimeStart;
    }

    public String getDisplayProductPackCode() {
        return DisplayProductPackCode;
    }

    public String getLicenseCode() {
        return LicenseCode;
    }

    public int getLicenseType() {
        return LicenseType;
    }

    public int getOverDay() {
        return OverDay;
    }

    public int getRemainDay() {
        return RemainDay;
    }

    public void setOverDay(int overDay) {
        OverDay = overDay;
    }

    public void setRemainDay(int remainDay) {
        RemainDay = remainDay;
    }
}
