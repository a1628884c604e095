/*
 * Carries three display strings as a ViewTypeObjectWrapper subtype: an item type name, a period
 * name and a branch name.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class BranchInfo extends ViewTypeObjectWrapper {
    private String itemTypeName;
    private String periodName;
    private String branchName;

    /**
     * The no-argument constructor leaves all three strings null until the setters are called.
     */
    public BranchInfo() {
    }

    /**
     * Arguments are ordered item type, period, then branch. Passing two strings in swapped order
     * still compiles, so callers must keep this order.
     */
    public BranchInfo(String itemTypeName, String periodName, String branchName) {
        this.itemTypeName = itemTypeName;
        this.periodName = periodName;
        this.branchName = branchName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }
}
