/*
 * Holds one employee's branch, address, code, ID, full name and inactive flag as nullable values,
 * each with a getter and setter; a new instance has every field null until it is set.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.Nullable;

/**
 * Simple employee payload for transfer flows.
 */
public final class Employee {

    @Nullable
    private String BranchID;
    @Nullable
    private String CurrentAddress;
    @Nullable
    private String EmployeeCode;
    @Nullable
    private String EmployeeID;
    @Nullable
    private String FullName;
    /**
     * Boxed Boolean with three states: true, false, and null when never set. Callers that unbox it
     * to boolean must check for null first.
     */
    @Nullable
    private Boolean Inactive;

    /**
     * Takes no arguments and assigns nothing, so all six fields begin null.
     */
    public Employee() {
    }

    @Nullable
    public final String getBranchID() {
        return BranchID;
    }

    @Nullable
    public final String getCurrentAddress() {
        return CurrentAddress;
    }

    @Nullable
    public final String getEmployeeCode() {
        return EmployeeCode;
    }

    @Nullable
    public final String getEmployeeID() {
        return EmployeeID;
    }

    @Nullable
    public final String getFullName() {
        return FullName;
    }

    @Nullable
    public final Boolean getInactive() {
        return Inactive;
    }

    public final void setBranchID(@Nullable String branchID) {
        BranchID = branchID;
    }

    public final void setCurrentAddress(@Nullable String currentAddress) {
        CurrentAddress = currentAddress;
    }

    public final void setEmployeeCode(@Nullable String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public final void setEmployeeID(@Nullable String employeeID) {
        EmployeeID = employeeID;
    }

    public final void setFullName(@Nullable String fullName) {
        FullName = fullName;
    }

    public final void setInactive(@Nullable Boolean inactive) {
        Inactive = inactive;
    }
}
