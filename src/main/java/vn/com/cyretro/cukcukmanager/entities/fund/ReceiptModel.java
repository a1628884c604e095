/*
 * Holds the values of one receipt or payment record as a mutable bean: strings for ids, codes,
 * names and memos, java.util.Date fields for RefDate, CARefDate and InvDate, ints for type codes,
 * two booleans and the double TotalAmount. Every method reads or writes exactly one field; nothing
 * is computed, validated or cross-checked, so keeping related groups such as the Vendor and Object
 * fields consistent is left to the caller. Until a setter runs, object fields read as null, ints
 * as 0, booleans as false and TotalAmount as 0.0. ReceiptResponse carries one instance of it next
 * to the detail lists.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

/**
 * Thông tin phiếu thu chi
 */
public class ReceiptModel {


    /**
     * Stored as a raw int with no enum mapping here; it reads 0 until setAddedToDebtOrPayin is
     * called, so a fresh object cannot tell an unset value from an explicit 0.
     */
    private int AddedToDebtOrPayin;
    private String Address;
    private String BankAccountID;
    private String BankAccountName;
    private String BankName;
    private String BookingID;
    private String BranchID;
    private String CAJournalMemo;
    /**
     * The three Date fields keep whatever object the setter was given, and the getter hands that
     * same object back, so calling setTime on a returned Date also changes this model.
     */
    private Date CARefDate;
    private String CARefNo;
    private String CardID;
    private String CardName;
    private String CompanyTaxCode;
    private String ContactName;
    private String DeviceID;
    /**
     * DeviceType, ObjectType, PaymentType, ReasonType and RefType are plain ints; no code here
     * restricts them to a range, so any int, including a negative one, is stored as given.
     */
    private int DeviceType;
    private int EditMode;

    /**
     * EditVersion is a String here but an int in ReturnItem, so copying it between the two needs
     * an explicit conversion such as Integer.parseInt, which throws NumberFormatException on text
     * that is not a number.
     */
    private String EditVersion;
    private String EmployeeCode;
    private String EmployeeID;
    private String EmployeeName;
    private String FullName;
    /**
     * The boolean accessors follow JavaBeans naming, so introspection sees the property
     * includeInvoice through isIncludeInvoice and setIncludeInvoice, while the field itself is
     * named IncludeInvoice.
     */
    private boolean IncludeInvoice;
    private Date InvDate;
    private String InvNo;
    private String InvNoHistory;
    private String InvSerial;
    private String InvTemplate;
    /**
     * The leading Is is dropped in the accessors: the bean property is calculatorDebt
     * (isCalculatorDebt, setCalculatorDebt), whereas anything reading fields directly sees
     * IsCalculatorDebt, so renaming either side changes the name that such a tool uses.
     */
    private boolean IsCalculatorDebt;
    private String JournalMemo;
    private String ObjectBankAccount;
    private String ObjectBankName;

    private String ObjectCode;
    private String ObjectID;
    private String ObjectName;
    private int ObjectType;
    /**
     * OrderID, BookingID and ShiftRecordID are stored as plain strings; no lookup or format check
     * ties them to any other object here.
     */
    private String OrderID;
    private String PayerAddress;
    private String PayerName;
    private int PaymentType;
    private String Reason;
    private int ReasonType;
    private String ReceiverName;
    private Date RefDate;

    private String RefID;
    private String RefNo;
    private int RefType;
    /**
     * Kept as an int rather than the ReturnType enum; if read through ReturnType.getType, 2 gives
     * DEBT_REDUCATION, 3 gives BANK and every other value, including the default 0, gives CASH.
     */
    private int ReturnType;
    private String ShiftRecordID;
    /**
     * TotalAmount is set directly and is never summed from detail lines here; as a double it
     * carries binary rounding, for example 0.1 + 0.2 is stored as 0.30000000000000004, so exact
     * equality checks on totals can fail.
     */
    private double TotalAmount;
    private String VendorBankAccount;
    private String VendorBankName;
    private String VendorCode;
    private String VendorID;
    private String VendorName;

    public int getAddedToDebtOrPayin() {
        return AddedToDebtOrPayin;
    }

    public String getAddress() {
        return Address;
    }

    public String getBankAccountID() {
        return BankAccountID;
    }

    public String getBankAccountName() {
        return BankAccountName;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBookingID() {
        return BookingID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCAJournalMemo() {
        return CAJournalMemo;
    }

    /**
     * Returns the stored Date itself, not a copy; the result is null if setCARefDate was never
     * called.
     */
    public Date getCARefDate() {
        return CARefDate;
    }

    public String getCARefNo() {
        return CARefNo;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getCompanyTaxCode() {
        return CompanyTaxCode;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getFullName() {
        return FullName;
    }

    public Date getInvDate() {
        return InvDate;
    }

    public String getInvNo() {
        return InvNo;
    }

    public String getInvNoHistory() {
        return InvNoHistory;
    }

    public String getInvSerial() {
        return InvSerial;
    }

    public String getInvTemplate() {
        return InvTemplate;
    }

    public String getJournalMemo() {
        return JournalMemo;
    }

    public String getObjectBankAccount() {
        return ObjectBankAccount;
    }

    public String getObjectBankName() {
        return ObjectBankName;
    }

    public String getObjectCode() {
        return ObjectCode;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getPayerAddress() {
        return PayerAddress;
    }

    public String getPayerName() {
        return PayerName;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public String getReason() {
        return Reason;
    }

    public int getReasonType() {
        return ReasonType;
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

    public String getShiftRecordID() {
        return ShiftRecordID;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public String getVendorBankAccount() {
        return VendorBankAccount;
    }

    public String getVendorBankName() {
        return VendorBankName;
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

    /**
     * Returns false on a new object, because the boolean field defaults to false until
     * setCalculatorDebt runs.
     */
    public boolean isCalculatorDebt() {
        return IsCalculatorDebt;
    }

    public boolean isIncludeInvoice() {
        return IncludeInvoice;
    }


    /**
     * Setters store the argument as given, with no null, range or format check; a later call
     * simply overwrites the earlier value.
     */
    public void setAddedToDebtOrPayin(int addedToDebtOrPayin) {
        this.AddedToDebtOrPayin = addedToDebtOrPayin;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setBankAccountID(String bankAccountID) {
        this.BankAccountID = bankAccountID;
    }

    public void setBankAccountName(String bankAccountName) {
        this.BankAccountName = bankAccountName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public void setBookingID(String bookingID) {
        this.BookingID = bookingID;
    }

    public void setBranchID(String branchID) {
        this.BranchID = branchID;
    }

    public void setCAJournalMemo(String CAJournalMemo) {
        this.CAJournalMemo = CAJournalMemo;
    }

    /**
     * Keeps a reference to the caller's Date, so changing that Date afterwards also changes
     * CARefDate here.
     */
    public void setCARefDate(Date CARefDate) {
        this.CARefDate = CARefDate;
    }

    public void setCARefNo(String CARefNo) {
        this.CARefNo = CARefNo;
    }

    public void setCalculatorDebt(boolean calculatorDebt) {
        IsCalculatorDebt = calculatorDebt;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public void setCompanyTaxCode(String companyTaxCode) {
        CompanyTaxCode = companyTaxCode;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setFullName(String fullName) {
        this.FullName = fullName;
    }

    public void setIncludeInvoice(boolean includeInvoice) {
        IncludeInvoice = includeInvoice;
    }

    public void setInvDate(Date invDate) {
        this.InvDate = invDate;
    }

    public void setInvNo(String invNo) {
        this.InvNo = invNo;
    }

    public void setInvNoHistory(String invNoHistory) {
        this.InvNoHistory = invNoHistory;
    }

    public void setInvSerial(String invSerial) {
        this.InvSerial = invSerial;
    }

    public void setInvTemplate(String invTemplate) {
        this.InvTemplate = invTemplate;
    }

    public void setJournalMemo(String journalMemo) {
        this.JournalMemo = journalMemo;
    }

    public void setObjectBankAccount(String objectBankAccount) {
        this.ObjectBankAccount = objectBankAccount;
    }

    public void setObjectBankName(String objectBankName) {
        this.ObjectBankName = objectBankName;
    }

    public void setObjectCode(String objectCode) {
        ObjectCode = objectCode;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setPayerAddress(String payerAddress) {
        PayerAddress = payerAddress;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setReasonType(int reasonType) {
        ReasonType = reasonType;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    /**
     * As with setCARefDate, the Date passed in is shared rather than copied.
     */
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

    public void setShiftRecordID(String shiftRecordID) {
        ShiftRecordID = shiftRecordID;
    }

    /**
     * Any double is accepted, including negative values, NaN and infinities.
     */
    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setVendorBankAccount(String vendorBankAccount) {
        VendorBankAccount = vendorBankAccount;
    }

    public void setVendorBankName(String vendorBankName) {
        VendorBankName = vendorBankName;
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
