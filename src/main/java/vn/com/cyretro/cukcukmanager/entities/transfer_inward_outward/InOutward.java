/*
 * Models an inward/outward master record as an EMaster. Reference number, date, type, memo, total,
 * contact and account object are stored behind the interface methods. It also holds branch and
 * target branch, contact address, edit mode and version, cancel reason, reason type, transaction
 * ID and several Boolean flags. Transporter data is not held: getTransporterName returns null and
 * setTransporterName drops its argument. Every field starts null and changes only through its
 * setter.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Master entity for inward/outward records.
 */
public final class InOutward implements EMaster {

    @Nullable
    private String AccountObjectID;
    @Nullable
    private String AccountObjectName;
    @Nullable
    private String BranchID;
    /**
     * ContactAddress has accessors only on this class; EMaster exposes the contact name but not
     * the address.
     */
    @Nullable
    private String ContactAddress;
    @Nullable
    private String ContactName;
    @Nullable
    private Integer EditMode;
    @Nullable
    private String EditVersion;
    /**
     * HasChangeINCancelReason and INCancelReasonID are independent. Setting the reason ID does not
     * set the flag, and setting the flag does not clear the ID.
     */
    @Nullable
    private Boolean HasChangeINCancelReason;
    @Nullable
    private String INCancelReasonID;
    /**
     * IsAmountAudit, IsInvoiceStock and IsProcessFood are boxed Booleans, so each is true, false,
     * or null when never set; unboxing null throws NullPointerException.
     */
    @Nullable
    private Boolean IsAmountAudit;
    @Nullable
    private Boolean IsInvoiceStock;
    @Nullable
    private Boolean IsProcessFood;
    @Nullable
    private String JournalMemo;
    /**
     * An Integer code that stays null until setReasonType is called; compare it with equals rather
     * than unboxing it unchecked.
     */
    @Nullable
    private Integer ReasonType;
    @Nullable
    private String RefDate;
    @Nullable
    private String RefID;
    @Nullable
    private String RefNo;
    @Nullable
    private Integer RefType;
    /**
     * ToBranchID is kept apart from BranchID; nothing here checks that the two differ or that both
     * are set.
     */
    @Nullable
    private String ToBranchID;
    /**
     * Stored as given; no method here derives it from detail lines.
     */
    @Nullable
    private Double TotalAmount;
    /**
     * TransactionID is separate from RefID; setting one does not change the other.
     */
    @Nullable
    private String TransactionID;

    /**
     * Assigns nothing, so all fields begin null.
     */
    public InOutward() {
    }

    @Nullable
    @Override
    public String getAccountObjectId() {
        return AccountObjectID;
    }

    @Nullable
    @Override
    public String getAccountObjectName() {
        return AccountObjectName;
    }

    @Nullable
    public final String getBranchID() {
        return BranchID;
    }

    @Nullable
    public final String getContactAddress() {
        return ContactAddress;
    }

    @Nullable
    @Override
    public String getContactName() {
        return ContactName;
    }

    @Nullable
    public final Integer getEditMode() {
        return EditMode;
    }

    @Nullable
    public final String getEditVersion() {
        return EditVersion;
    }

    @Nullable
    public final Boolean getHasChangeINCancelReason() {
        return HasChangeINCancelReason;
    }

    @Nullable
    public final String getINCancelReasonID() {
        return INCancelReasonID;
    }

    @Nullable
    public final Boolean getIsAmountAudit() {
        return IsAmountAudit;
    }

    @Nullable
    public final Boolean getIsInvoiceStock() {
        return IsInvoiceStock;
    }

    @Nullable
    public final Boolean getIsProcessFood() {
        return IsProcessFood;
    }

    @Nullable
    @Override
    public String getJournalMemo() {
        return JournalMemo;
    }

    @Nullable
    public final Integer getReasonType() {
        return ReasonType;
    }

    @Nullable
    @Override
    public String getRefDate() {
        return RefDate;
    }

    @Nullable
    public final String getRefID() {
        return RefID;
    }

    @Nullable
    @Override
    public String getRefNo() {
        return RefNo;
    }

    @Nullable
    @Override
    public Integer getRefType() {
        return RefType;
    }

    @Nullable
    public final String getToBranchID() {
        return ToBranchID;
    }

    @Nullable
    @Override
    public Double getTotalAmount() {
        return TotalAmount;
    }

    @Nullable
    public final String getTransactionID() {
        return TransactionID;
    }

    @Nullable
    @Override
    public String getTransporterName() {
        // Always null, because the class has no transporter field.
        return null;
    }

    @Override
    public void setAccObjId(@Nullable String accObjId) {
            // Writes AccountObjectID, which getAccountObjectId reads back.
            AccountObjectID = accObjId;
    }

    @Override
    public void setAccObjName(@NonNull String accObjName) {
                // The parameter is marked NonNull, but the field is Nullable and starts null, so
                // getAccountObjectName may return null before this call.
                AccountObjectName = accObjName;
    }

    public final void setBranchID(@Nullable String branchID) {
        BranchID = branchID;
    }

    public final void setContactAddress(@Nullable String contactAddress) {
        ContactAddress = contactAddress;
    }

    @Override
    public void setContactName(@NonNull String contactName) {
        ContactName = contactName;
    }

    public final void setEditMode(@Nullable Integer editMode) {
        EditMode = editMode;
    }

    public final void setEditVersion(@Nullable String editVersion) {
        EditVersion = editVersion;
    }

    public final void setHasChangeINCancelReason(@Nullable Boolean hasChangeINCancelReason) {
        HasChangeINCancelReason = hasChangeINCancelReason;
    }

    public final void setINCancelReasonID(@Nullable String INCancelReasonID) {
        // The parameter has the same name as the field, so this. is required. Without it the
        // parameter would be assigned to itself and the field would stay null.
        this.INCancelReasonID = INCancelReasonID;
    }

    public final void setIsAmountAudit(@Nullable Boolean isAmountAudit) {
        IsAmountAudit = isAmountAudit;
    }

    public final void setIsInvoiceStock(@Nullable Boolean isInvoiceStock) {
        IsInvoiceStock = isInvoiceStock;
    }

    public final void setIsProcessFood(@Nullable Boolean isProcessFood) {
        IsProcessFood = isProcessFood;
    }

    @Override
    public void setJournalMemo(@NonNull String journalMemo) {
        JournalMemo = journalMemo;
    }

    public final void setReasonType(@Nullable Integer reasonType) {
        ReasonType = reasonType;
    }

    @Override
    public void setRefDate(@Nullable String refDate) {
        RefDate = refDate;
    }

    public final void setRefID(@Nullable String refID) {
        RefID = refID;
    }

    @Override
    public void setRefNo(@NonNull String refNo) {
        RefNo = refNo;
    }

    @Override
    public void setRefType(@Nullable Integer refType) {
        RefType = refType;
    }

    public final void setToBranchID(@Nullable String toBranchID) {
        ToBranchID = toBranchID;
    }

    @Override
    public void setTotalAmount(@Nullable Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public final void setTransactionID(@Nullable String transactionID) {
        TransactionID = transactionID;
    }

    /**
     * Empty body: the argument is discarded, and getTransporterName keeps returning null.
     */
    @Override
    public void setTransporterName(@Nullable String transporterName) {
    }
}
