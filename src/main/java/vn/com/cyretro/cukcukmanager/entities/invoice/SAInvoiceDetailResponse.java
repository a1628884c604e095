/*
 * Holds the lists that make up one invoice detail response: detail lines, time-based item prices,
 * invoice headers, coupons, extensions and payments. The detail and payment lists are returned
 * whole. The header, coupon and extension getters return only the first element of their list, so
 * those setters take lists but their getters hand back single objects.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.List;

public class SAInvoiceDetailResponse {
    private List<SAInvoiceDetail> ListDetail;
    private List<InventoryItemPriceByTime> ListInventoryItemPriceByTime;
    private List<SAInvoice> ListSAInvoice;
    private List<SAInvoiceCoupon> ListSAInvoiceCoupon;
    private List<SAInvoiceExtension> ListSAInvoiceExtension;
    private List<SAInvoicePayment> ListSAInvoicePayment;

    public List<SAInvoiceDetail> getListDetail() {
        return ListDetail;
    }

    public List<InventoryItemPriceByTime> getListInventoryItemPriceByTime() {
        return ListInventoryItemPriceByTime;
    }

    /**
     * Returns the first element only, or null when the list is null or empty; further elements are
     * kept but this getter never returns them. The coupon and extension getters below follow the
     * same rule.
     */
    public SAInvoice getListSAInvoice() {
        if (ListSAInvoice != null && ListSAInvoice.size() > 0) return ListSAInvoice.get(0);
        return null;
    }

    public SAInvoiceCoupon getListSAInvoiceCoupon() {
        if (ListSAInvoiceCoupon != null && ListSAInvoiceCoupon.size() > 0) return ListSAInvoiceCoupon.get(0);
        return null;
    }

    public SAInvoiceExtension getListSAInvoiceExtension() {
        if (ListSAInvoiceExtension != null && ListSAInvoiceExtension.size() > 0) return ListSAInvoiceExtension.get(0);
        return null;
    }

    public List<SAInvoicePayment> getListSAInvoicePayment() {
        return ListSAInvoicePayment;
    }

    public void setListDetail(List<SAInvoiceDetail> listDetail) {
        ListDetail = listDetail;
    }

    public void setListSAInvoice(List<SAInvoice> listSAInvoice) {
        ListSAInvoice = listSAInvoice;
    }

    public void setListSAInvoiceCoupon(List<SAInvoiceCoupon> listSAInvoiceCoupon) {
        ListSAInvoiceCoupon = listSAInvoiceCoupon;
    }

    public void setListSAInvoiceExtension(List<SAInvoiceExtension> listSAInvoiceExtension) {
        ListSAInvoiceExtension = listSAInvoiceExtension;
    }

    public void setListSAInvoicePayment(List<SAInvoicePayment> listSAInvoicePayment) {
        ListSAInvoicePayment = listSAInvoicePayment;
    }
}
