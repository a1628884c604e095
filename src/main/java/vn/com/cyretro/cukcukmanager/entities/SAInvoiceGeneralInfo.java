/*
 * Holds the summary figures of one sales invoice: the discount, VAT, deposit, pre-tax, total,
 * payment and return amounts. It also holds the table name, reference ID and number, reference
 * date and a display-time string. Every field is set and read on its own, and no method computes
 * one amount from another, so a caller that updates a component must also update the totals it
 * feeds.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class SAInvoiceGeneralInfo {
    //Giảm giá trước thuế
    private double DiscountAmountBeforeTax;
    //Thuế GTGT
    private double VATAmount;
    //Tiền cọc
    private double DepositAmount;
    //Tổng tiền trước thuế
    private double AmountBeforeTax;
    //Tổng tiền thanh toán
    private double Amount;
    //Tổng tiền (thành tiền + thuế)
    private double TotalAmount;
    // Tổng tiền thanh toán
    private double PaymentAmount;
    //Tổng trả => Tổng tiền mà khách mua chưa tính chiết khấu và chưa tính tiền cọc
    private double ReturnAmount;

    private String TableName;

    private String RefID;

    private String RefNo;

    private Date RefDate;

    /**
     * Kept as a separate String, not derived from RefDate, so the two can disagree unless the
     * caller sets both.
     */
    private String DisplayTime;


    public double getAmount() {
        return Amount;
    }

    public double getAmountBeforeTax() {
        return AmountBeforeTax;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }

    public double getDiscountAmountBeforeTax() {
        return DiscountAmountBeforeTax;
    }

    /**
     * PaymentAmount and Amount are separate fields with separate accessors, even though the field
     * comments describe both as the total to pay.
     */
    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public double getReturnAmount() {
        return ReturnAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAmountBeforeTax(double amountBeforeTax) {
        AmountBeforeTax = amountBeforeTax;
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public void setDiscountAmountBeforeTax(double discountAmountBeforeTax) {
        DiscountAmountBeforeTax = discountAmountBeforeTax;
    }

    public void setPaymentAmount(double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public void setReturnAmount(double returnAmount) {
        ReturnAmount = returnAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    /**
     * Returns the stored Date object itself, so changing the returned value changes this invoice's
     * date.
     */
    public Date getRefDate() {
        return RefDate;
    }

    /**
     * Stores the given Date reference without copying it, so later changes the caller makes to
     * that object show up here.
     */
    public void setRefDate(Date refDate) {
        RefDate = refDate;
    }

    public String getDisplayTime() {
        return DisplayTime;
    }

    public void setDisplayTime(String displayTime) {
        DisplayTime = displayTime;
    }
}
