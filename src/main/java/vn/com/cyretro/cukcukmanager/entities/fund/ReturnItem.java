/*
 * Holds the values of one return record as a mutable bean. Many of its fields also appear in
 * ReceiptModel, such as RefID, RefNo, RefDate, TotalAmount, ReturnType and the Vendor, Payer and
 * Employee fields, and it adds BankReconside and BankReconsideDate. Every method reads or writes
 * exactly one field, with no validation or derived value. ReceiptResponse holds at most one
 * instance of it. Until set, strings and Dates are null, ints are 0, BankReconside is false and
 * TotalAmount is 0.0.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

public class ReturnItem {

    private String Address;
    private String BankAccountID;
    private String BankName;
    /**
     * The accessors are isBankReconside and setBankReconside, so bean introspection sees the
     * property bankReconside; a new object reports false.
     */
    private boolean BankReconside;
    /**
     * BankReconsideDate is stored separately from BankReconside and nothing keeps them consistent,
     * so the flag can be true while the date is null, or the reverse.
     */
    private Date BankReconsideDate;
    private String BranchID;
    private String CAJournalMemo;
    private Date CARefDate;
    private String CARefNo;
    /**
     * EditVersion is an int here but a String in ReceiptModel and VendorPayment; going from here
     * to there, String.valueOf turns 3 into "3".
     */
    private int EditVersion;
    private String EmployeeCode;
    private String EmployeeID;
    private String FullName;
    private String JournalMemo;
    private String PayerAddress;
    private String PayerName;
    private String ReceiverName;
    private Date RefDate;
    private String RefID;
    private String RefNo;
    private int RefType;
    /**
     * Raw int; ReturnType.getType maps 2 and 3 to DEBT_REDUCATION and BANK and falls back to CASH
     * for anything else, so an unset 0 reads as CASH.
     */
    private int ReturnType;
    /**
     * Set directly rather than computed, and held as a double that is subject to binary rounding.
     */
    private double TotalAmount;
    private String VendorCode;
    private String VendorID;
    private String VendorName;

    public String getAddress() {
        return Address;
    }

    public String getBankAccountID() {
        return BankAccountID;
    }

    public String getBankName() {
        return BankName;
    }

    /**
     * Returns the stored Date object itself, so any change the caller makes to it shows up in this
     * item.
     */
    public Date getBankReconsideDate() {
        return BankReconsideDate;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCAJournalMemo() {
        return CAJournalMemo;
    }

    public Date getCARefDate() {
        return CARefDate;
    }

    public String getCARefNo() {
        return CARefNo;
    }

    public int getEditVersion() {
        return EditVersion;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getFullName() {
        return FullName;
    }

    public String getJournalMemo() {
        return JournalMemo;
    }

    public String getPayerAddress() {
        return PayerAddress;
    }

    public String getPayerName() {
        return PayerName;
    }

    public String getReceiverName() {
        return ReceiverName;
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

    public int getRefType() {
        return RefType;
    }

    public int getReturnType() {
        return ReturnType;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public String getVendorCode() {
        return VendorCode;
    }

    public String getVendorID() {
        return VendorID;
    }

    public String getVendorName() {
        return VendorName;
    }

    public boolean isBankReconside() {
        return BankReconside;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBankAccountID(String bankAccountID) {
        BankAccountID = bankAccountID;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setBankReconside(boolean bankReconside) {
        BankReconside = bankReconside;
    }

    /**
     * Stores the caller's Date reference without copying it; setCARefDate and setRefDate do the
     * same.
     */
    public void setBankReconsideDate(Date bankReconsideDate) {
        BankReconsideDate = bankReconsideDate;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCAJournalMemo(String CAJournalMemo) {
        this.CAJournalMemo = CAJournalMemo;
    }

    public void setCARefDate(Date CARefDate) {
        this.CARefDate = CARefDate;
    }

    public void setCARefNo(String CARefNo) {
        this.CARefNo = CARefNo;
    }

    /**
     * Accepts any int; there is no check that the version only increases.
     */
    public void setEditVersion(int editVersion) {
        EditVersion = editVersion;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setJournalMemo(String journalMemo) {
        JournalMemo = journalMemo;
    }

    public void setPayerAddress(String payerAddress) {
        PayerAddress = payerAddress;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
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

    public void setRefType(int refType) {
        RefType = refType;
    }

    public void setReturnType(int returnType) {
        ReturnType = returnType;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setVendorCode(String vendorCode) {
        VendorCode = vendorCode;
    }

    public void setVendorID(String vendorID) {
        VendorID = vendorID;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }
}
