/*
 * Plain mutable holder for one voucher reference record, where each private field has one getter
 * and one setter that read or assign it with no checks or derived values. The fields pair an ID, a
 * number and an int type with matching Reference ID, number and type, plus a sort order and an
 * edit mode.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

public class VoucherReference {
    public int getEditMode() {
        return EditMode;
    }

    public String getRefID() {
        return RefID;
    }

    public String getRefIDReference() {
        return RefIDReference;
    }

    public String getRefNo() {
        return RefNo;
    }

    public String getRefNoReference() {
        return RefNoReference;
    }

    public int getRefType() {
        return RefType;
    }

    public int getRefTypeReference() {
        return RefTypeReference;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getVoucherReferenceID() {
        return VoucherReferenceID;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setRefIDReference(String refIDReference) {
        RefIDReference = refIDReference;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public void setRefNoReference(String refNoReference) {
        RefNoReference = refNoReference;
    }

    public void setRefType(int refType) {
        RefType = refType;
    }

    public void setRefTypeReference(int refTypeReference) {
        RefTypeReference = refTypeReference;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setVoucherReferenceID(String voucherReferenceID) {
        VoucherReferenceID = voucherReferenceID;
    }

    /**
     * String fields stay null and the int fields stay 0 until their setters run; nothing links
     * RefID to RefIDReference or checks that they differ.
     */
    private String VoucherReferenceID;
    private String RefID;
    private String RefNo;
    private int RefType;
    private String RefIDReference;
    private String RefNoReference;
    private int RefTypeReference;
    private int SortOrder;
    private int EditMode;

}
