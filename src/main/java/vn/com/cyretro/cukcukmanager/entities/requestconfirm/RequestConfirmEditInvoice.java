/*
 * Holds the data for confirming edits to an accounting voucher, serialized by Gson. It pairs the
 * edited state (the SAInvoice header, its detail and payment lists, and its coupon) with the same
 * four parts before the edit, plus the reason for the change. All fields are set once by the
 * constructor. The list getters swap null for an empty list, while the header and coupon getters
 * return whatever was stored, null included.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoice;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceCoupon;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoicePayment;

/**
 * tạo đối tượng request cho màn hình xác nhận sửa phiếu kế toán
 */
public class RequestConfirmEditInvoice {
    @SerializedName("SAInvoice")
    private final SAInvoice saInvoice;
    @SerializedName("SAInvoiceDetailList")
    private final List<SAInvoiceDetail> saInvoiceDetailList;
    @SerializedName("SAInvoicePaymentList")
    private final List<SAInvoicePayment> saInvoicePaymentList;
    @SerializedName("SAInvoiceCoupon")
    private final SAInvoiceCoupon saInvoiceCoupon;
    /**
     * Start of the pre-edit snapshot, mirroring the four fields above under Old-prefixed JSON
     * names.
     */
    @SerializedName("OldSAInvoice")
    private final SAInvoice oldSaInvoice;
    @SerializedName("OldSAInvoiceDetailList")
    private final List<SAInvoiceDetail> oldSaInvoiceDetailList;
    @SerializedName("OldSAInvoicePaymentList")
    private final List<SAInvoicePayment> oldSaInvoicePaymentList;
    @SerializedName("OldSAInvoiceCoupon")
    private final SAInvoiceCoupon oldSaInvoiceCoupon;
    @SerializedName("ReasonName")
    private final String reasonName;


    /**
     * The argument order is the new header, details, payments and coupon, then the old four in the
     * same order, then the reason. Both halves take the same types, so swapping them still
     * compiles but stores new data as old.
     */
    public RequestConfirmEditInvoice(SAInvoice saInvoice, List<SAInvoiceDetail> saInvoiceDetailList, List<SAInvoicePayment> saInvoicePaymentList, SAInvoiceCoupon saInvoiceCoupon, SAInvoice oldSaInvoice, List<SAInvoiceDetail> oldSaInvoiceDetailList, List<SAInvoicePayment> oldSaInvoicePaymentList, SAInvoiceCoupon oldSaInvoiceCoupon, String reasonName) {
        this.saInvoice = saInvoice;
        this.saInvoiceDetailList = saInvoiceDetailList;
        this.saInvoicePaymentList = saInvoicePaymentList;
        this.saInvoiceCoupon = saInvoiceCoupon;
        this.oldSaInvoice = oldSaInvoice;
        this.oldSaInvoiceDetailList = oldSaInvoiceDetailList;
        this.oldSaInvoicePaymentList = oldSaInvoicePaymentList;
        this.oldSaInvoiceCoupon = oldSaInvoiceCoupon;
        this.reasonName = reasonName;
    }

    public SAInvoice getOldSaInvoice() {
        return oldSaInvoice;
    }

    public SAInvoiceCoupon getOldSaInvoiceCoupon() {
        return oldSaInvoiceCoupon;
    }

    public List<SAInvoiceDetail> getOldSaInvoiceDetailList() {
        // Like the other three list getters, it builds a new empty list on each call when the
        // field is null, so additions to it are lost.
        return (oldSaInvoiceDetailList == null) ? new ArrayList<>() : oldSaInvoiceDetailList;
    }

    public List<SAInvoicePayment> getOldSaInvoicePaymentList() {
        return (oldSaInvoicePaymentList == null) ? new ArrayList<>() : oldSaInvoicePaymentList;
    }

    public String getReasonName() {
        return reasonName;
    }

    public SAInvoice getSaInvoice() {
        return saInvoice;
    }

    /**
     * Coupons have no fallback, unlike the lists, and may come back null.
     */
    public SAInvoiceCoupon getSaInvoiceCoupon() {
        return saInvoiceCoupon;
    }

    public List<SAInvoiceDetail> getSaInvoiceDetailList() {
        return (saInvoiceDetailList == null) ? new ArrayList<>() : saInvoiceDetailList;
    }

    public List<SAInvoicePayment> getSaInvoicePaymentList() {
        return (saInvoicePaymentList == null) ? new ArrayList<>() : saInvoicePaymentList;
    }
}
