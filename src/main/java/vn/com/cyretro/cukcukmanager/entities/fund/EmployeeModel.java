/*
 * Holds one recipient's branch, address, code, ID, name and inactive flag as plain mutable fields,
 * each with a getter and a setter, and has no checks or logic of its own.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Class thông tin người nhận tiền
 */
public class EmployeeModel {
    /**
     * String fields start null, and the setters store null or empty strings exactly as given.
     */
    private String BranchID;
    private String CurrentAddress;
    private String EmployeeCode;
    private String EmployeeID;
    private String FullName;
    /**
     * Primitive flag, so a new object reads as active (false) until setInactive(true) is called.
     */
    private boolean Inactive;

    public String getBranchID() {
        return BranchID;
    }

    public String getCurrentAddress() {
        return CurrentAddress;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getFullName() {
        return FullName;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCurrentAddress(String currentAddress) {
        CurrentAddress = currentAddress;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }
}
