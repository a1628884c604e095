/*
 * Holds one payment line of a sales invoice: amount, card and customer details, currency and
 * exchange values, mobile POS data and voucher amounts. Three int codes, ApplyVoucherType,
 * EditMode and PaymentType, each have an enum twin field. The enum getters fill the twin lazily
 * from the int through the enum's static lookup and then reuse it. The enum setters write the enum
 * and its int value together. Amount can be set through double, long or float overloads, and the
 * other members only read or write their own field.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.enums.invoice.VoucherApplyFor;
import vn.com.cyretro.cukcukmanager.enums.invoice.EditMode2;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentType2;

public class SAInvoicePayment {
    /**
     * Kept as a plain double with no rounding, so summing many such amounts with + can pick up
     * binary rounding error, as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Amount;

    private int ApplyVoucherType;

    private String ApprovalCode;

    private boolean BankReconside;

    private Date BankReconsideDate;

    private int CardCategoryType;

    private String CardID;

    private String CardName;

    private String CardNo;

    private String CreatedBy;

    private Date CreatedDate;

    private String CurrencyID;

    private String CustomerID;

    private String CustomerName;

    /**
     * Cached enum form of ApplyVoucherType, null until getEApplyVoucherFor or setEApplyVoucherFor
     * first fills it.
     */
    private VoucherApplyFor EApplyVoucherFor;

    /**
     * Cached enum form of EditMode, filled the same way by getEEditMode or setEEditMode.
     */
    private EditMode2 EEditMode;

    /**
     * Cached enum form of PaymentType, filled by getEPaymentType or setEPaymentType.
     */
    private PaymentType2 EPaymentType;

    /**
     * Raw int code that getEEditMode reads when its cache is empty; setEditMode writes only this
     * int.
     */
    private int EditMode;

    /**
     * ExchangeAmount and ExchangeRate are stored independently; no method here derives one from
     * the other or from Amount.
     */
    private double ExchangeAmount;

    private double ExchangeRate;

    /**
     * MPOSAmount, MPOSCode, MPOSDate and MPOSPayment are each set on their own; no method here
     * links them to Amount.
     */
    private double MPOSAmount;

    private String MPOSCode;

    private Date MPOSDate;

    private boolean MPOSPayment;

    private String ModifiedBy;

    private Date ModifiedDate;

    private String PaymentName;

    /**
     * Raw int code behind EPaymentType; setPaymentType changes only this int, while
     * setEPaymentType changes both.
     */
    private int PaymentType;

    private String RefID;

    private String SAInvoicePaymentID;

    private String SymbolCurrency;

    /**
     * The voucher amounts are separate doubles, and this class computes none of them from another.
     */
    private double VoucherAllAmount;

    private double VoucherAmount;

    private double VoucherAmountDish;

    private double VoucherAmountDrink;

    private String VoucherCode;

    private double VoucherDrinkAmount;

    private double VoucherFoodAmount;

    private String VoucherID;

    private String VoucherName;

    private double VoucherQuantity;

    public double getAmount() {
        return Amount;
    }

    public int getApplyVoucherType() {
        return ApplyVoucherType;
    }

    public String getApprovalCode() {
        return ApprovalCode;
    }

    public Date getBankReconsideDate() {
        return BankReconsideDate;
    }

    public int getCardCategoryType() {
        return CardCategoryType;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    /**
     * Looks up the enum from ApplyVoucherType only while the cache is null, then returns the
     * stored value on later calls; if the lookup itself gives null, the next call looks up again.
     */
    public VoucherApplyFor getEApplyVoucherFor() {
        if (EApplyVoucherFor == null) {
            EApplyVoucherFor = VoucherApplyFor.getApplyVoucherFor(ApplyVoucherType);
        }
        return EApplyVoucherFor;
    }

    /**
     * Same lazy pattern as getEApplyVoucherFor: the int EditMode is converted through
     * EditMode2.getEditMode the first time the cache is empty, and the result is reused.
     */
    public EditMode2 getEEditMode() {
        if (EEditMode == null) {
            EEditMode = EditMode2.getEditMode(EditMode);
        }
        return EEditMode;
    }

    /**
     * Same lazy pattern, converting PaymentType through PaymentType2.getPaymentType on the first
     * call with an empty cache.
     */
    public PaymentType2 getEPaymentType() {
        if (EPaymentType == null) {
            EPaymentType = PaymentType2.getPaymentType(PaymentType);
        }
        return EPaymentType;
    }

    public int getEditMode() {
        return EditMode;
    }

    public double getExchangeAmount() {
        return ExchangeAmount;
    }

    public double getExchangeRate() {
        return ExchangeRate;
    }

    public double getMPOSAmount() {
        return MPOSAmount;
    }

    public String getMPOSCode() {
        return MPOSCode;
    }

    public Date getMPOSDate() {
        return MPOSDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getPaymentName() {
        return PaymentName;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public String getRefID() {
        return RefID;
    }

    public String getSAInvoicePaymentID() {
        return SAInvoicePaymentID;
    }

    public String getSymbolCurrency() {
        return SymbolCurrency;
    }

    public double getVoucherAllAmount() {
        return VoucherAllAmount;
    }

    public double getVoucherAmount() {
        return VoucherAmount;
    }

    public double getVoucherAmountDish() {
        return VoucherAmountDish;
    }

    public double getVoucherAmountDrink() {
        return VoucherAmountDrink;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public double getVoucherDrinkAmount() {
        return VoucherDrinkAmount;
    }

    public double getVoucherFoodAmount() {
        return VoucherFoodAmount;
    }

    public String getVoucherID() {
        return VoucherID;
    }

    public String getVoucherName() {
        return VoucherName;
    }

    public double getVoucherQuantity() {
        return VoucherQuantity;
    }

    /**
     * Getter for a boolean field, named with the is prefix; it returns false on a new object.
     */
    public boolean isBankReconside() {
        return BankReconside;
    }

    public boolean isMPOSPayment() {
        return MPOSPayment;
    }

    /**
     * Picked for double arguments. Together with the long and float overloads below, every numeric
     * primitive argument lands in the same double field.
     */
    public void setAmount(double amount) {
        Amount = amount;
    }

    /**
     * An int or long argument picks this overload, so whole amounts are not narrowed to float.
     */
    public void setAmount(long amount) {
        Amount = amount;
    }

    /**
     * A float argument picks this overload over the double one. A float holds only 24 bits of
     * precision, so 16,777,217f is already 16,777,216. A float like 0.1f widens to
     * 0.10000000149011612.
     */
    public void setAmount(float amount) {
        Amount = amount;
    }

    public void setApplyVoucherType(int applyVoucherType) {
        ApplyVoucherType = applyVoucherType;
    }

    public void setApprovalCode(String approvalCode) {
        ApprovalCode = approvalCode;
    }

    public void setBankReconside(boolean bankReconside) {
        BankReconside = bankReconside;
    }

    public void setBankReconsideDate(Date bankReconsideDate) {
        BankReconsideDate = bankReconsideDate;
    }

    public void setCardCategoryType(int cardCategoryType) {
        CardCategoryType = cardCategoryType;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    /**
     * The argument must not be null, since getValue is called on it. The enum and the int
     * ApplyVoucherType are set together, so getApplyVoucherType then returns the enum's value.
     */
    public void setEApplyVoucherFor(VoucherApplyFor EApplyVoucherFor) {
        this.EApplyVoucherFor = EApplyVoucherFor;
        this.ApplyVoucherType = EApplyVoucherFor.getValue();
    }

    /**
     * Sets the cached enum and the int EditMode together; the argument must not be null because
     * its getValue is called.
     */
    public void setEEditMode(EditMode2 EEditMode) {
        this.EEditMode = EEditMode;
        this.EditMode = EEditMode.getValue();
    }

    /**
     * Sets the cached enum and the int PaymentType together; a null argument throws
     * NullPointerException at getValue.
     */
    public void setEPaymentType(PaymentType2 EPaymentType) {
        this.EPaymentType = EPaymentType;
        this.PaymentType = EPaymentType.getValue();
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setMPOSAmount(double MPOSAmount) {
        this.MPOSAmount = MPOSAmount;
    }

    public void setMPOSCode(String MPOSCode) {
        this.MPOSCode = MPOSCode;
    }

    public void setMPOSDate(Date MPOSDate) {
        this.MPOSDate = MPOSDate;
    }

    public void setMPOSPayment(boolean MPOSPayment) {
        this.MPOSPayment = MPOSPayment;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setPaymentName(String paymentName) {
        PaymentName = paymentName;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setSAInvoicePaymentID(String SAInvoicePaymentID) {
        this.SAInvoicePaymentID = SAInvoicePaymentID;
    }

    public void setVoucherAllAmount(double voucherAllAmount) {
        VoucherAllAmount = voucherAllAmount;
    }

    public void setVoucherAmount(double voucherAmount) {
        VoucherAmount = voucherAmount;
    }

    public void setVoucherAmountDish(double voucherAmountDish) {
        VoucherAmountDish = voucherAmountDish;
    }

    public void setVoucherAmountDrink(double voucherAmountDrink) {
        VoucherAmountDrink = voucherAmountDrink;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public void setVoucherDrinkAmount(double voucherDrinkAmount) {
        VoucherDrinkAmount = voucherDrinkAmount;
    }

    public void setVoucherFoodAmount(double voucherFoodAmount) {
        VoucherFoodAmount = voucherFoodAmount;
    }

    public void setVoucherID(String voucherID) {
        VoucherID = voucherID;
    }

    public void setVoucherName(String voucherName) {
        VoucherName = voucherName;
    }

    public void setVoucherQuantity(double voucherQuantity) {
        VoucherQuantity = voucherQuantity;
    }
}
