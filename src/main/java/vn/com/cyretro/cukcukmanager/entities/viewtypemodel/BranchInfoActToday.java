/*
 * Holds a branch name and address, a list of Branch entities, and a last-update time kept as text
 * rather than as a date type.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.Branch;

/**
 * Only the implicit constructor exists, so every field starts null until its setter assigns it,
 * and getters return null for anything not yet set.
 */
public class BranchInfoActToday extends ViewTypeObjectWrapper {
    private String branchAddress;
    private List<Branch> branchList;
    private String branchName;
    private String lastUpdateDateTime;

    public String getBranchAddress() {
        return branchAddress;
    }

    public List<Branch> getBranchList() {
        return branchList;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    /**
     * Stores the caller's list reference directly, without copying it.
     */
    public void setBranchList(List<Branch> branchList) {
        this.branchList = branchList;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setLastUpdateDateTime(String lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }
}
