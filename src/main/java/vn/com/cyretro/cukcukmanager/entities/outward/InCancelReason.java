/*
 * Holds one cancel-reason record as a mutable bean, each field reached only through its getter and
 * setter, with no validation or logic beyond storing values.
 */
package vn.com.cyretro.cukcukmanager.entities.outward;

public final class InCancelReason {
    private String BranchID;
    private String INCancelReasonID;
    private String INCancelReasonName;
    private Integer INCancelReasonType;
    /**
     * A Boolean, so null is distinct from false; using getInactive() directly in a condition
     * throws NullPointerException when it was never set.
     */
    private Boolean Inactive;
    private Integer RefType;
    /**
     * Only stored; this class defines no ordering, so any sort by this value happens in callers.
     */
    private Integer SortOrder;

    public final String getBranchID() {
        return this.BranchID;
    }

    public final String getINCancelReasonID() {
        return this.INCancelReasonID;
    }

    public final String getINCancelReasonName() {
        return this.INCancelReasonName;
    }

    public final Integer getINCancelReasonType() {
        return this.INCancelReasonType;
    }

    public final Boolean getInactive() {
        return this.Inactive;
    }

    public final Integer getRefType() {
        return this.RefType;
    }

    public final Integer getSortOrder() {
        return this.SortOrder;
    }

    public final void setBranchID(String branchID) {
        this.BranchID = branchID;
    }

    /**
     * The parameter names drop the IN prefix, but each setter still writes the INCancelReason
     * field with the matching suffix.
     */
    public final void setINCancelReasonID(String cancelReasonID) {
        this.INCancelReasonID = cancelReasonID;
    }

    public final void setINCancelReasonName(String cancelReasonName) {
        this.INCancelReasonName = cancelReasonName;
    }

    public final void setINCancelReasonType(Integer cancelReasonType) {
        this.INCancelReasonType = cancelReasonType;
    }

    public final void setInactive(Boolean inactive) {
        this.Inactive = inactive;
    }

    public final void setRefType(Integer refType) {
        this.RefType = refType;
    }

    public final void setSortOrder(Integer sortOrder) {
        this.SortOrder = sortOrder;
    }
}
