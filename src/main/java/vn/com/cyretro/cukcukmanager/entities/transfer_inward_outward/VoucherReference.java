/*
 * Holds one voucher reference record: RefID, RefNo and RefType each paired with a matching
 * Reference counterpart, plus branch, date, edit mode, selection flag and its own identifier, all
 * through plain accessors. Param's inward and outward holders carry lists of it. Every field is a
 * wrapper or String with no default, so all start as null.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public final class VoucherReference {
    private String BranchID;
    private String BranchName;
    private Integer EditMode;
    /**
     * Plain text with no parsing or format check.
     */
    private String RefDate;
    private String RefID;
    /**
     * Counterpart of RefID; nothing keeps the two sides, or their RefNo and RefType partners,
     * consistent with each other.
     */
    private String RefIDReference;
    private String RefNo;
    private String RefNoReference;
    private Integer RefType;
    private Integer RefTypeReference;
    /**
     * Lower-case unlike the other fields and nullable, so a bare if on getSelected() throws
     * NullPointerException when it was never set.
     */
    private Boolean selected;
    /**
     * Identifier of this record itself, separate from both RefID values.
     */
    private String VoucherReferenceID;

    public final String getBranchID() {
        return this.BranchID;
    }

    public final String getBranchName() {
        return this.BranchName;
    }

    public final Integer getEditMode() {
        return this.EditMode;
    }

    public final String getRefDate() {
        return this.RefDate;
    }

    public final String getRefID() {
        return this.RefID;
    }

    public final String getRefIDReference() {
        return this.RefIDReference;
    }

    public final String getRefNo() {
        return this.RefNo;
    }

    public final String getRefNoReference() {
        return this.RefNoReference;
    }

    public final Integer getRefType() {
        return this.RefType;
    }

    public final Integer getRefTypeReference() {
        return this.RefTypeReference;
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    public final String getVoucherReferenceID() {
        return this.VoucherReferenceID;
    }

    public final void setBranchID(String branchID) {
        this.BranchID = branchID;
    }

    public final void setBranchName(String branchName) {
        this.BranchName = branchName;
    }

    public final void setEditMode(Integer editMode) {
        this.EditMode = editMode;
    }

    public final void setRefDate(String refDate) {
        this.RefDate = refDate;
    }

    public final void setRefID(String refID) {
        this.RefID = refID;
    }

    public final void setRefIDReference(String refIDReference) {
        this.RefIDReference = refIDReference;
    }

    public final void setRefNo(String refNo) {
        this.RefNo = refNo;
    }

    public final void setRefNoReference(String refNoReference) {
        this.RefNoReference = refNoReference;
    }

    public final void setRefType(Integer refType) {
        this.RefType = refType;
    }

    public final void setRefTypeReference(Integer refTypeReference) {
        this.RefTypeReference = refTypeReference;
    }

    public final void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public final void setVoucherReferenceID(String voucherReferenceID) {
        this.VoucherReferenceID = voucherReferenceID;
    }
}
