/*
 * Notification payload that extends BaseNotificationData with a stock record: reference number,
 * dates and time, the stock it concerns, status and difference totals, linked inward and outward
 * reference IDs and numbers, and a list of ResponseGetDetailInAudit detail rows. Most fields carry
 * the capitalised spelling of their JSON keys, so under Gson's default naming they match keys
 * spelled the same way. Only the detail list needs an explicit @SerializedName, because its field
 * name differs from its key. Every member is a plain get or set with no checks or derived values.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class NotificationSelreBex extends BaseNotificationData {
    private Date AuditDate;
    private String CreatedBy;
    private String EditVersion;
    /**
     * IsDifference is an int while IsExecuted and IsAmountAudit are booleans. The int keeps
     * whatever number the JSON carries instead of narrowing it to two states.
     */
    private int IsDifference;
    private boolean IsExecuted;
    private String JournalMemo;
    private String MemberNote;
    private Date RefDate;
    private String RefNo;
    private Date RefTime;
    /**
     * Primitive fields (int, boolean, double) default to 0 or false when their key is absent, so a
     * missing Status reads the same as a Status of 0.
     */
    private int Status;
    private String StockID;
    private String StockName;
    private double TotalAmountDifference;
    private double TotalQuantityDifference;
    private boolean IsAmountAudit;
    private String INInwarRefID;
    private String INInwarRefNo;
    private String INOutwarRefID;
    private String INOutwarRefNo;
    /**
     * The JSON key is ListINAuditDetail, in the singular, and only this annotation links it to the
     * plural field name. The list stays null when the key is absent.
     */
    @SerializedName("ListINAuditDetail")
    private List<ResponseGetDetailInAudit> listINAuditDetails;

    public Date getAuditDate() {
        return AuditDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public String getINInwarRefID() {
        return INInwarRefID;
    }

    public String getINInwarRefNo() {
        return INInwarRefNo;
    }

    public String getINOutwarRefID() {
        return INOutwarRefID;
    }

    public String getINOutwarRefNo() {
        return INOutwarRefNo;
    }

    public String getJournalMemo() {
        return JournalMemo;
    }

    public List<ResponseGetDetailInAudit> getListINAuditDetails() {
        return listINAuditDetails;
    }

    public String getMemberNote() {
        return MemberNote;
    }

    public Date getRefDate() {
        return RefDate;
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

    public double getTotalAmountDifference() {
        return TotalAmountDifference;
    }

    public double getTotalQuantityDifference() {
        return TotalQuantityDifference;
    }

    /**
     * These accessor names drop the Is prefix of the field (isAmountAudit, setAmountAudit).
     * Bean-style tools therefore see a property named amountAudit rather than IsAmountAudit.
     */
    public boolean isAmountAudit() {
        return IsAmountAudit;
    }

    /**
     * Returns the stored int unchanged despite the is prefix. No conversion to boolean happens
     * here, so any meaning of the number is left to the caller.
     */
    public int isDifference() {
        return IsDifference;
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

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setDifference(int difference) {
        IsDifference = difference;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setExecuted(boolean executed) {
        IsExecuted = executed;
    }

    public void setINInwarRefID(String INInwarRefID) {
        this.INInwarRefID = INInwarRefID;
    }

    public void setINInwarRefNo(String INInwarRefNo) {
        this.INInwarRefNo = INInwarRefNo;
    }

    public void setINOutwarRefID(String INOutwarRefID) {
        this.INOutwarRefID = INOutwarRefID;
    }

    public void setINOutwarRefNo(String INOutwarRefNo) {
        this.INOutwarRefNo = INOutwarRefNo;
    }

    public void setJournalMemo(String journalMemo) {
        JournalMemo = journalMemo;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getListINAuditDetails.
     */
    public void setListINAuditDetails(List<ResponseGetDetailInAudit> listINAuditDetails) {
        this.listINAuditDetails = listINAuditDetails;
    }

    public void setMemberNote(String memberNote) {
        MemberNote = memberNote;
    }

    public void setRefDate(Date refDate) {
        RefDate = refDate;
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

    public void setTotalAmountDifference(double totalAmountDifference) {
        TotalAmountDifference = totalAmountDifference;
    }

    public void setTotalQuantityDifference(double totalQuantityDifference) {
        TotalQuantityDifference = totalQuantityDifference;
    }
}
