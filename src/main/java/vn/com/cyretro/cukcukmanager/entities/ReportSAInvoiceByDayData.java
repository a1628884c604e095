/*
 * Holds one invoice in a per-day sales list: reference ID and number, dates, table, customer,
 * amounts, a cancel flag and a stored payment-status code. The status code is kept as an int and
 * turned into the PaymentStatus enum only when it is read. isNegativeInvoiceAmount is derived from
 * the amounts, the cancel flag and ReferenceRefID.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus;

public class ReportSAInvoiceByDayData {

    public ReportSAInvoiceByDayData() {
    }

    public ReportSAInvoiceByDayData(String refID) {
        RefID = refID;
    }

    public double getAmount() {
        return Amount;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    /**
     * Converts on every call through the enum's static getPaymentStatus, so setPaymentStatus takes
     * the raw int and no enum value is ever stored.
     */
    public PaymentStatus getPaymentStatus() {
        // Qualified because the int field of the same name hides the enum type here
        return vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus.getPaymentStatus(PaymentStatus);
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

    public String getReferenceRefID() {
        return ReferenceRefID;
    }

    public Date getSaleDate() {
        return SaleDate;
    }

    public String getTableName() {
        return TableName;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public boolean isCancelInvoice() {
        return IsCancelInvoice;
    }

    /**
     * True only when ReferenceRefID is not an empty GUID and at least one of these holds: the
     * invoice is cancelled, the total is negative or the discount is negative. For example, a
     * TotalAmount of -50 with a filled ReferenceRefID gives true, while the same amount with an
     * empty one gives false.
     */
    public boolean isNegativeInvoiceAmount() {
        return (IsCancelInvoice || TotalAmount < 0
                || DiscountAmount < 0) && !CommonUtils.isEmptyGuid(ReferenceRefID);
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setCancelInvoice(boolean cancelInvoice) {
        IsCancelInvoice = cancelInvoice;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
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

    public void setReferenceRefID(String referenceRefID) {
        ReferenceRefID = referenceRefID;
    }

    public void setSaleDate(Date saleDate) {
        SaleDate = saleDate;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    private double Amount;
    private String CustomerName;
    private double DiscountAmount;
    private boolean IsCancelInvoice;
    /**
     * Kept as the raw int that setPaymentStatus receives; the enum form exists only in the
     * getter's result.
     */
    private int PaymentStatus;
    private Date RefDate;
    private String RefID;
    private String RefNo;
    private String ReferenceRefID;
    private Date SaleDate;
    private String TableName;
    private double TotalAmount;
}
