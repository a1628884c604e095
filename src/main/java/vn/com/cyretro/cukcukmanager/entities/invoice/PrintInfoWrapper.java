/*
 * Bundles everything an invoice printout needs into one mutable holder: the invoice, its coupon,
 * detail and payment lists, time-based item prices, print settings and the send type, plus flags
 * that select the kind of printout. It does no work of its own; a caller fills it through setters
 * and print components read it back through getters. Each value is stored and returned by
 * reference, with no copy and no check.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.List;

import vn.com.cyretro.cukcukmanager.enums.invoice.SendType;

/**
 * class truyền tham số cho các component in hóa đơn
 */
public class PrintInfoWrapper {
    /**
     * Null until setInvoice is called; nothing enforces that order, so getInvoice returns null if
     * the caller skipped it.
     */
    private SAInvoice mInvoice;
    private SAInvoiceCoupon mInvoiceCoupon;
    private List<SAInvoiceDetail> mListDetail;
    private List<SAInvoicePayment> mListPayment;
    private PrintInfo mPrintInfo;
    /**
     * The only field given a value at construction; every boolean starts false and every other
     * reference starts null.
     */
    private SendType mSendPrintType;
    private boolean mIsPayment;
    private boolean mIsCheckBill;
    private boolean mIsEditInvoiceCancelled;
    private boolean mIsPrintDraft;
    private boolean hasEntertainTicket;
    private boolean isFooterLikeInvoiceOnPhone;
    /**
     * Unlike the other fields this one has no private modifier, so classes in the same package can
     * read and write it without going through its accessors.
     */
    List<InventoryItemPriceByTime> listInventoryItemByTime;
    private boolean isPrintEditOrCancelInfo;
    /**
     * Defaults the send type to SEND_BILL, so a wrapper printed without a call to setSendPrintType
     * goes out as that type; passing null to the setter later replaces the default with null.
     */
    public PrintInfoWrapper() {
        mSendPrintType = SendType.SEND_BILL;
    }
    public SAInvoice getInvoice() {
        return mInvoice;
    }

    public SAInvoiceCoupon getInvoiceCoupon() {
        return mInvoiceCoupon;
    }

    /**
     * Returns the caller's list itself, so adding or removing items through either reference
     * changes what every reader of this wrapper sees.
     */
    public List<SAInvoiceDetail> getListDetail() {
        return mListDetail;
    }

    public List<InventoryItemPriceByTime> getListInventoryItemByTime() {
        return listInventoryItemByTime;
    }

    public List<SAInvoicePayment> getListPayment() {
        return mListPayment;
    }

    public PrintInfo getPrintInfo() {
        return mPrintInfo;
    }

    public SendType getSendPrintType() {
        return mSendPrintType;
    }

    /**
     * Reads the hasEntertainTicket field despite the different spelling; its setter is
     * setHasEntertainTicket.
     */
    public boolean hasEntertaintTicket() {
        return hasEntertainTicket;
    }

    public boolean isCheckBill() {
        return mIsCheckBill;
    }

    public boolean isEditInvoiceCancelled() {
        return mIsEditInvoiceCancelled;
    }

    public boolean isFooterLikeInvoiceOnPhone() {
        return isFooterLikeInvoiceOnPhone;
    }

    public boolean isPayment() {
        return mIsPayment;
    }

    public boolean isPrintDraft() {
        return mIsPrintDraft;
    }

    public void setFooterLikeInvoiceOnPhone(boolean footerLikeInvoiceOnPhone) {
        isFooterLikeInvoiceOnPhone = footerLikeInvoiceOnPhone;
    }

    public void setHasEntertainTicket(boolean hasEntertainTicket) {
        this.hasEntertainTicket = hasEntertainTicket;
    }

    public void setInvoice(SAInvoice invoice) {
        mInvoice = invoice;
    }

    public void setInvoiceCoupon(SAInvoiceCoupon invoiceCoupon) {
        mInvoiceCoupon = invoiceCoupon;
    }

    public void setIsCheckBill(boolean checkBill) {
        mIsCheckBill = checkBill;
    }

    public void setIsEditInvoiceCancelled(boolean isEditInvoiceCancelled) {
        mIsEditInvoiceCancelled = isEditInvoiceCancelled;
    }

    public void setIsPayment(boolean payment) {
        mIsPayment = payment;
    }

    public void setIsPrintDraft(boolean isPrintDraft) {
        mIsPrintDraft = isPrintDraft;
    }

    public void setListDetail(List<SAInvoiceDetail> listDetail) {
        mListDetail = listDetail;
    }

    public void setListInventoryItemByTime(List<InventoryItemPriceByTime> listInventoryItemByTime) {
        this.listInventoryItemByTime = listInventoryItemByTime;
    }

    public void setListPayment(List<SAInvoicePayment> listPayment) {
        mListPayment = listPayment;
    }

    public void setPrintInfo(PrintInfo printInfo) {
        mPrintInfo = printInfo;
    }

    public void setSendPrintType(SendType sendPrintType) {
        mSendPrintType = sendPrintType;
    }

    public boolean isPrintEditOrCancelInfo() {
        return isPrintEditOrCancelInfo;
    }

    public void setPrintEditOrCancelInfo(boolean printEditOrCancelInfo) {
        isPrintEditOrCancelInfo = printEditOrCancelInfo;
    }
}
