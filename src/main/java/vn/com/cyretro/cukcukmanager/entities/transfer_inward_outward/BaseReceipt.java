/*
 * Holds the common reference fields of a receipt: ID, type, number and date, total amount, edit
 * version, journal memo and edit mode. Values enter through the full constructor or the setters
 * and come back unchanged from the getters. The class is not final but every accessor is, so
 * subclasses can add fields without changing how these are read or written.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public class BaseReceipt {
    private String RefID;
    private Integer RefType;
    private String RefNo;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String RefDate;
    private Double TotalAmount;
    private String EditVersion;
    private String JournalMemo;
    private Integer EditMode;

    /**
     * Assigns each argument to the field of the same name with no validation; any argument may be
     * null.
     */
    public BaseReceipt(String RefID, Integer RefType, String RefNo, String RefDate, Double TotalAmount,
                       String EditVersion, String JournalMemo, Integer EditMode) {
        this.RefID = RefID;
        this.RefType = RefType;
        this.RefNo = RefNo;
        this.RefDate = RefDate;
        this.TotalAmount = TotalAmount;
        this.EditVersion = EditVersion;
        this.JournalMemo = JournalMemo;
        this.EditMode = EditMode;
    }

    /**
     * Delegates to the full constructor with eight nulls, so every getter returns null until a
     * setter runs.
     */
    public BaseReceipt() {
        this(null, null, null,
                null, null, null, null, null);
    }

    public final Integer getEditMode() {
        return this.EditMode;
    }

    public final String getEditVersion() {
        return this.EditVersion;
    }

    public final String getJournalMemo() {
        return this.JournalMemo;
    }

    public final String getRefDate() {
        return this.RefDate;
    }

    public final String getRefID() {
        return this.RefID;
    }

    public final String getRefNo() {
        return this.RefNo;
    }

    public final Integer getRefType() {
        return this.RefType;
    }

    public final Double getTotalAmount() {
        return this.TotalAmount;
    }

    public final void setEditMode(Integer editMode) {
        this.EditMode = editMode;
    }

    public final void setEditVersion(String editVersion) {
        this.EditVersion = editVersion;
    }

    public final void setJournalMemo(String journalMemo) {
        this.JournalMemo = journalMemo;
    }

    public final void setRefDate(String refDate) {
        this.RefDate = refDate;
    }

    public final void setRefID(String refID) {
        this.RefID = refID;
    }

    public final void setRefNo(String refNo) {
        this.RefNo = refNo;
    }

    public final void setRefType(Integer refType) {
        this.RefType = refType;
    }

    public final void setTotalAmount(Double totalAmount) {
        this.TotalAmount = totalAmount;
    }

}
