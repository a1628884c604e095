/*
 * Models an internal transfer as an EMaster. It keeps reference number, date, type, memo, total
 * and transporter name. Branch, edit mode, edit version, employee code and transporter ID have
 * accessors only on this class. The account object and contact parts of the interface are not
 * stored: their getters return null and their setters discard the argument.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Master row for an internal transfer.
 */
public final class INTransfer implements EMaster {

    @Nullable
    private String BranchID;
    /**
     * Boxed Integer that stays null until setEditMode is called; check for null before unboxing.
     */
    @Nullable
    private Integer EditMode;
    @Nullable
    private String EditVersion;
    /**
     * A plain string; nothing here ties it to an Employee object.
     */
    @Nullable
    private String EmployeeCode;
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
     * Stored as given; nothing here totals detail rows into it.
     */
    @Nullable
    private Double TotalAmount;
    /**
     * TransporterID and TransporterName are separate fields. setTransporterName changes only the
     * name, and setTransporterID changes only the ID.
     */
    @Nullable
    private String TransporterID;
    @Nullable
    private String TransporterName;

    /**
     * Assigns nothing, so every field starts null.
     */
    public INTransfer() {
    }

    @Nullable
    @Override
    public String getAccountObjectId() {
        // Always null, as are getAccountObjectName and getContactName, because the class has no
        // fields for them. This matches what EMaster.DefaultImpls returns.
        return null;
    }

    @Nullable
    @Override
    public String getAccountObjectName() {
        return null;
    }

    @Nullable
    public final String getBranchID() {
        return BranchID;
    }

    @Nullable
    @Override
    public String getContactName() {
        return null;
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
    public final String getEmployeeCode() {
        return EmployeeCode;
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
    public final String getTransporterID() {
        return TransporterID;
    }

    @Nullable
    @Override
    public String getTransporterName() {
        return TransporterName;
    }

    /**
     * Empty body: the ID is dropped, so getAccountObjectId stays null.
     */
    @Override
    public void setAccObjId(@Nullable String accObjId) {
    }

    /**
     * Empty body even though the argument is NonNull; getAccountObjectName stays null.
     */
    @Override
    public void setAccObjName(@NonNull String accObjName) {
    }

    public final void setBranchID(@Nullable String branchID) {
        BranchID = branchID;
    }

    /**
     * Empty body: the contact name is discarded, and getContactName stays null.
     */
    @Override
    public void setContactName(@NonNull String contactName) {
    }

    public final void setEditMode(@Nullable Integer editMode) {
        EditMode = editMode;
    }

    public final void setEditVersion(@Nullable String editVersion) {
        EditVersion = editVersion;
    }

    public final void setEmployeeCode(@Nullable String employeeCode) {
        EmployeeCode = employeeCode;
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

    public final void setTransporterID(@Nullable String transporterID) {
        TransporterID = transporterID;
    }

    @Override
    public void setTransporterName(@Nullable String transporterName) {
        TransporterName = transporterName;
    }
}
