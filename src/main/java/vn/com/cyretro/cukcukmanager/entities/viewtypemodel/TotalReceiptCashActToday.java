/*
 * Data holder for one day's money figures, grouped as deposit, receipt, sale and overall totals,
 * each split by cash, card, transfer and sometimes voucher or used points, plus per-card breakdown
 * lists and a list of item details. Values are only stored and returned. Nothing here computes a
 * total from its parts, so each figure is exactly what was last set. Unset doubles read as 0.0 and
 * unset lists read as null. Its base type, ViewTypeObjectWrapper, lets it be passed wherever that
 * base type is expected.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.ReportStatusDayObjectV2;

/**
 * Extends the empty ViewTypeObjectWrapper, so it inherits no state and its only gain is being
 * usable as that type.
 */
public class TotalReceiptCashActToday extends ViewTypeObjectWrapper{

    private double depositCardAmount;
    private double depositCashAmount;
    /**
     * depositTotalAmount is stored independently of the card, cash and transfer deposit fields;
     * setting the parts does not update it.
     */
    private double depositTotalAmount;
    private double depositTransferAmount;
    private List<ActTodayItemDetailInfo> itemDetailInfoList;
    /**
     * The four card lists (lsCardDeposit, lsCardReceipt, lsCardTotalAmount, lstCardSale) hold
     * ReportStatusDayObjectV2 rows; each stays null until its setter is called.
     */
    private List<ReportStatusDayObjectV2> lsCardDeposit;
    private List<ReportStatusDayObjectV2> lsCardReceipt;
    private List<ReportStatusDayObjectV2> lsCardTotalAmount;
    private List<ReportStatusDayObjectV2> lstCardSale;
    /**
     * receiptAmountInDay is separate from the receipt* breakdown fields below, and only it is set
     * by the six-argument constructor.
     */
    private double receiptAmountInDay;
    private double receiptCardAmount;
    private double receiptCashAmount;
    private double receiptTotalAmount;
    private double receiptTransferAmount;
    private double saleCardAmount;
    private double saleCashAmount;
    private double saleTotalAmount;
    private double saleTransferAmount;
    private double saleUsedPointAmount;
    private double saleVoucherAmount;
    private double totalCardAmount;
    private double totalCashAmount;
    private double totalTransferAmount;
    private double totalUsedPointAmount;
    /**
     * Like the other deposit, receipt and sale groups, the total* fields are plain stored values
     * with no link to the matching per-group fields.
     */
    private double totalVoucherAmount;

    /**
     * Leaves every amount at 0.0 and every list null, for callers that fill the object through
     * setters.
     */
    public TotalReceiptCashActToday() {
    }

    /**
     * Sets only the day receipt amount, the four total* amounts except totalUsedPointAmount, and
     * the item list. Every other double stays 0.0 and every card list stays null. For example, new
     * TotalReceiptCashActToday(100, 60, 30, 10, 0, items) gives getTotalCashAmount() == 60 but
     * getSaleTotalAmount() == 0.0.
     */
    public TotalReceiptCashActToday(double receiptAmountInDay, double totalCashAmount, double totalCardAmount, double totalVoucherAmount, double totalTransferAmount, List<ActTodayItemDetailInfo> itemDetailInfoList) {
        this.receiptAmountInDay = receiptAmountInDay;
        this.totalCashAmount = totalCashAmount;
        this.totalCardAmount = totalCardAmount;
        this.totalVoucherAmount = totalVoucherAmount;
        this.totalTransferAmount = totalTransferAmount;
        this.itemDetailInfoList = itemDetailInfoList;
    }

    public double getDepositCardAmount() {
        return this.depositCardAmount;
    }

    public double getDepositCashAmount() {
        return this.depositCashAmount;
    }

    public double getDepositTotalAmount() {
        return this.depositTotalAmount;
    }

    public double getDepositTransferAmount() {
        return this.depositTransferAmount;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<ActTodayItemDetailInfo> getItemDetailInfoList() {
        return this.itemDetailInfoList;
    }

    public List<ReportStatusDayObjectV2> getLsCardDeposit() {
        return this.lsCardDeposit;
    }

    public List<ReportStatusDayObjectV2> getLsCardReceipt() {
        return this.lsCardReceipt;
    }

    public List<ReportStatusDayObjectV2> getLsCardTotalAmount() {
        return this.lsCardTotalAmount;
    }

    public List<ReportStatusDayObjectV2> getLstCardSale() {
        return this.lstCardSale;
    }

    public double getReceiptAmountInDay() {
        return this.receiptAmountInDay;
    }

    public double getReceiptCardAmount() {
        return this.receiptCardAmount;
    }

    public double getReceiptCashAmount() {
        return this.receiptCashAmount;
    }

    public double getReceiptTotalAmount() {
        return this.receiptTotalAmount;
    }

    public double getReceiptTransferAmount() {
        return this.receiptTransferAmount;
    }

    public double getSaleCardAmount() {
        return this.saleCardAmount;
    }

    public double getSaleCashAmount() {
        return this.saleCashAmount;
    }

    public double getSaleTotalAmount() {
        return this.saleTotalAmount;
    }

    public double getSaleTransferAmount() {
        return this.saleTransferAmount;
    }

    public double getSaleUsedPointAmount() {
        return this.saleUsedPointAmount;
    }

    public double getSaleVoucherAmount() {
        return this.saleVoucherAmount;
    }

    public double getTotalCardAmount() {
        return this.totalCardAmount;
    }

    public double getTotalCashAmount() {
        return this.totalCashAmount;
    }

    public double getTotalTransferAmount() {
        return this.totalTransferAmount;
    }

    public double getTotalUsedPointAmount() {
        return this.totalUsedPointAmount;
    }

    public double getTotalVoucherAmount() {
        return this.totalVoucherAmount;
    }

    public void setDepositCardAmount(double depositCardAmount) {
        this.depositCardAmount = depositCardAmount;
    }

    public void setDepositCashAmount(double depositCashAmount) {
        this.depositCashAmount = depositCashAmount;
    }

    public void setDepositTotalAmount(double depositTotalAmount) {
        this.depositTotalAmount = depositTotalAmount;
    }

    public void setDepositTransferAmount(double depositTransferAmount) {
        this.depositTransferAmount = depositTransferAmount;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list are seen by
     * getItemDetailInfoList.
     */
    public void setItemDetailInfoList(List<ActTodayItemDetailInfo> itemDetailInfoList) {
        this.itemDetailInfoList = itemDetailInfoList;
    }

    public void setLsCardDeposit(List<ReportStatusDayObjectV2> lsCardDeposit) {
        this.lsCardDeposit = lsCardDeposit;
    }

    public void setLsCardReceipt(List<ReportStatusDayObjectV2> lsCardReceipt) {
        this.lsCardReceipt = lsCardReceipt;
    }

    public void setLsCardTotalAmount(List<ReportStatusDayObjectV2> lsCardTotalAmount) {
        this.lsCardTotalAmount = lsCardTotalAmount;
    }

    public void setLstCardSale(List<ReportStatusDayObjectV2> lstCardSale) {
        this.lstCardSale = lstCardSale;
    }

    public void setReceiptAmountInDay(double receiptAmountInDay) {
        this.receiptAmountInDay = receiptAmountInDay;
    }

    public void setReceiptCardAmount(double receiptCardAmount) {
        this.receiptCardAmount = receiptCardAmount;
    }

    public void setReceiptCashAmount(double receiptCashAmount) {
        this.receiptCashAmount = receiptCashAmount;
    }

    public void setReceiptTotalAmount(double receiptTotalAmount) {
        this.receiptTotalAmount = receiptTotalAmount;
    }

    public void setReceiptTransferAmount(double receiptTransferAmount) {
        this.receiptTransferAmount = receiptTransferAmount;
    }

    public void setSaleCardAmount(double saleCardAmount) {
        this.saleCardAmount = saleCardAmount;
    }

    public void setSaleCashAmount(double saleCashAmount) {
        this.saleCashAmount = saleCashAmount;
    }

    public void setSaleTotalAmount(double saleTotalAmount) {
        this.saleTotalAmount = saleTotalAmount;
    }

    public void setSaleTransferAmount(double saleTransferAmount) {
        this.saleTransferAmount = saleTransferAmount;
    }

    public void setSaleUsedPointAmount(double saleUsedPointAmount) {
        this.saleUsedPointAmount = saleUsedPointAmount;
    }

    public void setSaleVoucherAmount(double saleVoucherAmount) {
        this.saleVoucherAmount = saleVoucherAmount;
    }

    public void setTotalCardAmount(double totalCardAmount) {
        this.totalCardAmount = totalCardAmount;
    }

    public void setTotalCashAmount(double totalCashAmount) {
        this.totalCashAmount = totalCashAmount;
    }

    public void setTotalTransferAmount(double totalTransferAmount) {
        this.totalTransferAmount = totalTransferAmount;
    }

    public void setTotalUsedPointAmount(double totalUsedPointAmount) {
        this.totalUsedPointAmount = totalUsedPointAmount;
    }

    public void setTotalVoucherAmount(double totalVoucherAmount) {
        this.totalVoucherAmount = totalVoucherAmount;
    }
}
