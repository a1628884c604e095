/*
 * Represents the header of a stock audit, with its dates, reference numbers, inward and outward
 * reference IDs and numbers, stock, and status flags, and makes audits sortable by audit date.
 * Most members are plain accessors that store and return values unchanged. The only logic is
 * compareTo, which orders audits newest first. Sorting a list of these with Collections.sort or
 * keeping them in a sorted collection therefore needs every AuditDate to be non-null.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class MasterINAudit  implements Comparable<MasterINAudit> {
    private Date AuditDate;
    private String BranchID;
    private String CreatedBy;
    private int EditMode;
    private String EditVersion;
    private String INInwardRefID;
    private String INInwardRefNo;
    private String INOutwardRefID;
    private String INOutwardRefNo;
    private boolean IsAmountAudit;
    /**
     * IsDifference is an int, not a boolean like IsExecuted and IsAmountAudit, so it may hold more
     * than two values.
     */
    private int IsDifference;
    private boolean IsExecuted;
    private String JournalMemo;
    private String ModifiedBy;
    private Date RefDate;
    private String RefID;
    private String RefNo;
    /**
     * RefDate and RefTime are separate Date fields; nothing here combines them, and compareTo
     * ignores both.
     */
    private Date RefTime;
    private int Status;
    private String StockID;
    private String StockName;

    @Override
    public int compareTo(MasterINAudit masterINAudit) {
        // Compares the other audit's date to this one's, which reverses the natural Date order. If
        // this audit's date is later, other.getAuditDate().compareTo(this date) is negative, so
        // this audit sorts first. A null AuditDate on either side throws NullPointerException.
        // Equal dates return 0, so in a TreeSet or TreeMap two audits with the same date count as
        // duplicates and only one is kept.
        return masterINAudit.getAuditDate().compareTo(getAuditDate());
    }

    public Date getAuditDate() {
        return AuditDate;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public String getINInwardRefID() {
        return INInwardRefID;
    }

    public String getINInwardRefNo() {
        return INInwardRefNo;
    }

    /**
     * The getter and setter for INOutwardRefNo spell it OutWard, so bean-style property names
     * differ from the field name, while field-based mapping uses INOutwardRefNo.
     */
    public String getINOutWardRefNo() {
        return INOutwardRefNo;
    }

    public String getINOutwardRefID() {
        return INOutwardRefID;
    }

    public int getIsDifference() {
        return IsDifference;
    }

    public String getJournalMemo() {
        return JournalMemo;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getRefDate() {
        return RefDate;
    }

    public String getRefID() {
        return RefID;
    }

    public String getRefNo() {
        return RefNo;
    }

    public Date getRefTime() {
        return RefTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getStockID() {
        return StockID;
    }

    public String getStockName() {
        return StockName;
    }

    public boolean isAmountAudit() {
        return IsAmountAudit;
    }

    public boolean isExecuted() {
        return IsExecuted;
    }

    public void setAmountAudit(boolean amountAudit) {
        IsAmountAudit = amountAudit;
    }

    public void setAuditDate(Date auditDate) {
        AuditDate = auditDate;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setExecuted(boolean executed) {
        IsExecuted = executed;
    }

    public void setINInwardRefID(String INInwardRefID) {
        this.INInwardRefID = INInwardRefID;
    }

    public void setINInwardRefNo(String INInwardRefNo) {
        this.INInwardRefNo = INInwardRefNo;
    }

    public void setINOutWardRefNo(String INOutwardRefNo) {
        this.INOutwardRefNo = INOutwardRefNo;
    }

    public void setINOutwardRefID(String INOutwardRefID) {
        this.INOutwardRefID = INOutwardRefID;
    }

    public void setIsDifference(int isDifference) {
        IsDifference = isDifference;
    }

    public void setJournalMemo(String journalMemo) {
        JournalMemo = journalMemo;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setRefDate(Date refDate) {
        RefDate = refDate;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public void setRefTime(Date refTime) {
        RefTime = refTime;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStockID(String stockID) {
        StockID = stockID;
    }

    public void setStockName(String stockName) {
        StockName = stockName;
    }
}
