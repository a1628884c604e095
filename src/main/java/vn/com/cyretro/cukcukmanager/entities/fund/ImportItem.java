/*
 * Holds one record of cash, bank, invoice, employee and vendor data as 33 mutable fields, each
 * read and written through its own getter and setter with no validation and no derived values.
 * Codes such as RefType and PaymentType stay raw ints, which MoneyFundRefType.getType and
 * PaymentType.getType can turn into enums.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

/**
 * Class dữ liệu bên ngoài nhập kho / tồn quỹ/ báo cố
 */
public class ImportItem {
    private String Address;
    private String BankAccountID;
    private String BankName;
    /**
     * Primitive flag, false until set; BankReconsideDate is a separate nullable Date and nothing
     * here ties the two together, so a true flag can sit beside a null date.
     */
    private boolean BankReconside;
    /**
     * This and the other Date fields are kept by reference, so if the caller changes the Date
     * after setting it, this record changes too.
     */
    private Date BankReconsideDate;
    private String BranchID;
    /**
     * CAJournalMemo, CARefDate and CARefNo form their own group beside JournalMemo, RefDate and
     * RefNo, and the class never copies values between the two groups.
     */
    private String CAJournalMemo;
    private Date CARefDate;
    private String CARefNo;
    private String CompanyTaxCode;
    private String ContactName;
    /**
     * Starts at 0 in a new object, and setEditVersion stores any int without comparing it to the
     * current value.
     */
    private int EditVersion;
    private String EmployeeCode;
    private String EmployeeID;
    private String EmployeeName;
    /**
     * Primitive, false by default; the Inv fields below do not depend on it and may be set or null
     * whatever its value.
     */
    private boolean IncludeInvoice;
    private Date InvDate;
    private String InvNo;
    private String InvSerial;
    private String InvTemplate;
    private String JournalMemo;
    /**
     * Raw int; PaymentType.getType maps 2 to DEBT, 3 to PAY_BANK and anything else, including the
     * default 0, to PAY_CASH.
     */
    private int PaymentType;
    private String ReceiverName;
    private Date RefDate;
    private String RefID;
    private String RefNo;
    /**
     * Raw int; MoneyFundRefType.getType decodes it, for example 306 to EXPENSE_IMPORT_CASH, and an
     * unset 0 falls back to INCOME_CASH.
     */
    private int RefType;
    /**
     * Primitive double, so it reads 0.0 when never set, unlike the nullable Double in
     * MoneyFundModel; no sign check or rounding is applied.
     */
    private double TotalAmount;
    private String VendorBankAccount;
    private String VendorBankName;
    /**
     * Vendor fields are kept apart from the Employee fields, and one record can have both groups
     * filled.
     */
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

    public String getCompanyTaxCode() {
        return CompanyTaxCode;
    }

    public String getContactName() {
        return ContactName;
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

    public String getEmployeeName() {
        return EmployeeName;
    }

    public Date getInvDate() {
        return InvDate;
    }

    public String getInvNo() {
        return InvNo;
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

    public int getPaymentType() {
        return PaymentType;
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

    /**
     * Returns the stored value as it is; it is not summed from any detail lines.
     */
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

    public boolean isBankReconside() {
        return BankReconside;
    }

    public boolean isIncludeInvoice() {
        return IncludeInvoice;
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

    public void setBankReconsideDate(Date bankReconsideDate) {
        BankReconsideDate = bankReconsideDate;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay unset.
     */
    public void setCAJournalMemo(String CAJournalMemo) {
        this.CAJournalMemo = CAJournalMemo;
    }

    /**
     * Same name shadowing as in setCAJournalMemo, so this. is what makes the assignment reach the
     * field.
     */
    public void setCARefDate(Date CARefDate) {
        this.CARefDate = CARefDate;
    }

    public void setCARefNo(String CARefNo) {
        this.CARefNo = CARefNo;
    }

    public void setCompanyTaxCode(String companyTaxCode) {
        CompanyTaxCode = companyTaxCode;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setEditVersion(int editVersion) {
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

    public void setIncludeInvoice(boolean includeInvoice) {
        IncludeInvoice = includeInvoice;
    }

    public void setInvDate(Date invDate) {
        InvDate = invDate;
    }

    public void setInvNo(String invNo) {
        InvNo = invNo;
    }

    public void setInvSerial(String invSerial) {
        InvSerial = invSerial;
    }

    public void setInvTemplate(String invTemplate) {
        InvTemplate = invTemplate;
    }

    public void setJournalMemo(String journalMemo) {
        JournalMemo = journalMemo;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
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

    /**
     * Stores any double, including negative values, NaN or infinity, without a check.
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
