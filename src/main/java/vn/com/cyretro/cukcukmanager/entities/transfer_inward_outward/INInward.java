/*
 * Models an inward record as an EMaster. Reference number, date, type, memo, total, contact and
 * account object are stored in fields behind the interface methods. Branch, edit mode, edit
 * version and three process flags have accessors only on this class. Transporter data is not kept:
 * the getter returns null and the setter drops its argument. Every field starts null and changes
 * only through its setter.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents the inward master entity for transfer processing.
 */
public final class INInward implements EMaster {

    @Nullable
    private String AccountObjectID;
    @Nullable
    private String AccountObjectName;
    @Nullable
    private String BranchID;
    @Nullable
    private String ContactName;
    /**
     * Boxed Integer that stays null until setEditMode is called, so compare it with equals or
     * check for null before unboxing.
     */
    @Nullable
    private Integer EditMode;
    @Nullable
    private String EditVersion;
    /**
     * The three Boolean flags are boxed, so each can be true, false, or null when never set;
     * unboxing a null one throws NullPointerException.
     */
    @Nullable
    private Boolean IsCreateInOutward;
    @Nullable
    private Boolean IsHasProcessOutward;
    @Nullable
    private Boolean IsProcessFood;
    @Nullable
    private String JournalMemo;
    @Nullable
    private String RefDate;
    @Nullable
    private String RefID;
    @Nullable
    private String RefNo;
    @Nullable
    private Integer RefType;
    /**
     * Stored as given. Nothing here sums detail lines into it, so it changes only when
     * setTotalAmount is called.
     */
    @Nullable
    private Double TotalAmount;

    public INInward() {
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
    public final Boolean getIsCreateInOutward() {
        return IsCreateInOutward;
    }

    @Nullable
    public final Boolean getIsHasProcessOutward() {
        return IsHasProcessOutward;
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
    @Override
    public Double getTotalAmount() {
        return TotalAmount;
    }

    @Nullable
    @Override
    public String getTransporterName() {
        // Always null, whatever was passed to setTransporterName, because this class has no field
        // for it.
        return null;
    }

    @Override
    public void setAccObjId(@Nullable String accObjId) {
        // Stores into AccountObjectID, which getAccountObjectId returns; the setter and getter use
        // different names for the same value.
        AccountObjectID = accObjId;
    }

    @Override
    public void setAccObjName(@NonNull String accObjName) {
        // The parameter is marked NonNull, but the field is Nullable and starts null, so
        // getAccountObjectName can still return null before this is called.
        AccountObjectName = accObjName;
    }

    public final void setBranchID(@Nullable String branchID) {
        BranchID = branchID;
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

    public final void setIsCreateInOutward(@Nullable Boolean isCreateInOutward) {
        IsCreateInOutward = isCreateInOutward;
    }

    public final void setIsHasProcessOutward(@Nullable Boolean isHasProcessOutward) {
        IsHasProcessOutward = isHasProcessOutward;
    }

    public final void setIsProcessFood(@Nullable Boolean isProcessFood) {
        IsProcessFood = isProcessFood;
    }

    @Override
    public void setJournalMemo(@NonNull String journalMemo) {
        JournalMemo = journalMemo;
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

    @Override
    public void setTotalAmount(@Nullable Double totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * Empty body: the argument is discarded, so getTransporterName stays null.
     */
    @Override
    public void setTransporterName(@Nullable String transporterName) {
    }
}
