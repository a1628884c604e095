/*
 * Flat bean of fifteen fields, each with a plain getter and setter, holding branch, device and
 * employee details, a logout time and order totals alongside audit strings. It has no behaviour
 * and refers to no other class in this package.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class NotificationNoSyncDetailChild {
    private String BranchName ;
    private String CompanyCode ;
    private String CreatedBy ;
    private String CreatedDate ;
    private String DeviceName ;
    /**
     * EditMode is a String here, while NotificationNoSync keeps a field of the same name as int,
     * so a value cannot move between the two classes without conversion.
     */
    private String EditMode ;
    private String EmployeeID ;
    private String EmployeeName ;
    private String HardwareID ;
    private boolean IsGenerate ;
    private String ModifiedBy ;
    private String ModifiedDate ;
    /**
     * TimeLogout is a boxed Long, so it can be null when no logout time is present, and unboxing a
     * null from getTimeLogout into a long throws NullPointerException.
     */
    private Long TimeLogout ;
    /**
     * TotalAmount and TotalOrder are primitives that read as 0 when never set, so a missing total
     * looks the same as a real zero.
     */
    private double TotalAmount ;
    private int TotalOrder ;

    public String getBranchName() {
        return BranchName;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getEditMode() {
        return EditMode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getHardwareID() {
        return HardwareID;
    }



    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public Long getTimeLogout() {
        return TimeLogout;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public int getTotalOrder() {
        return TotalOrder;
    }

    /**
     * isGenerate and setGenerate wrap IsGenerate, dropping the Is prefix of the field name.
     */
    public boolean isGenerate() {
        return IsGenerate;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public void setEditMode(String EditMode) {
        this.EditMode = EditMode;
    }

    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public void setGenerate(boolean IsGenerate) {
        this.IsGenerate = IsGenerate;
    }

    public void setHardwareID(String HardwareID) {
        this.HardwareID = HardwareID;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public void setTimeLogout(Long TimeLogout) {
        this.TimeLogout = TimeLogout;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public void setTotalOrder(int TotalOrder) {
        this.TotalOrder = TotalOrder;
    }
}
