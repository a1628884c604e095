/*
 * Bundles everything returned for one record: the ReceiptModel, a single ImportItem and a single
 * ReturnItem, and lists of detail rows, customer receipts, vendor payments and voucher references.
 * Each field is set and read on its own, and any of them stays null until its setter runs, so
 * callers must null-check before iterating.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.List;

/**
 * Lấy danh sách chi tiết 1 Object
 */
public class ReceiptResponse {

    /**
     * Lists are stored by reference: the getter returns the same List the setter received, so
     * adding or removing through either handle changes what this response holds.
     */
    private List<CustomerReceipt> customerReceiptList;  //Danh sách chi tiết của phiếu thu
    /**
     * detailImportItem and detailReturnItem hold whole lists even though their names are singular,
     * and their getters return those lists.
     */
    private List<DetailImportItem> detailImportItem;
    private List<DetailReturnItem> detailReturnItem;
    private ImportItem importItem;
    private List<ReceiptDetail> receiptDetailList;  //Danh sách chi tiết của phiếu thu chi
    /**
     * A response keeps only one ReceiptModel, while receiptDetailList holds the ReceiptDetail
     * rows; nothing here checks that those rows belong to that model.
     */
    private ReceiptModel receiptModel;  //Thông tin phiếu thu chi
    private ReturnItem returnItem;
    private List<VendorPayment> vendorPaymentList;
    private List<VoucherReference> voucherReferenceList;

    public List<CustomerReceipt> getCustomerReceiptList() {
        return customerReceiptList;
    }

    public List<DetailImportItem> getDetailImportItem() {
        return detailImportItem;
    }

    public List<DetailReturnItem> getDetailReturnItem() {
        return detailReturnItem;
    }

    public ImportItem getImportItem() {
        return importItem;
    }

    public List<ReceiptDetail> getReceiptDetailList() {
        return receiptDetailList;
    }

    public ReceiptModel getReceiptModel() {
        return receiptModel;
    }

    public ReturnItem getReturnItem() {
        return returnItem;
    }

    public List<VendorPayment> getVendorPaymentList() {
        return vendorPaymentList;
    }

    public List<VoucherReference> getVoucherReferenceList() {
        return voucherReferenceList;
    }

    public void setCustomerReceiptList(List<CustomerReceipt> customerReceiptList) {
        this.customerReceiptList = customerReceiptList;
    }

    public void setDetailImportItem(List<DetailImportItem> detailImportItem) {
        this.detailImportItem = detailImportItem;
    }

    public void setDetailReturnItem(List<DetailReturnItem> detailReturnItem) {
        this.detailReturnItem = detailReturnItem;
    }

    public void setImportItem(ImportItem importItem) {
        this.importItem = importItem;
    }

    public void setReceiptDetailList(List<ReceiptDetail> receiptDetailList) {
        this.receiptDetailList = receiptDetailList;
    }

    public void setReceiptModel(ReceiptModel receiptModel) {
        this.receiptModel = receiptModel;
    }

    public void setReturnItem(ReturnItem returnItem) {
        this.returnItem = returnItem;
    }

    public void setVendorPaymentList(List<VendorPayment> vendorPaymentList) {
        this.vendorPaymentList = vendorPaymentList;
    }

    public void setVoucherReferenceList(List<VoucherReference> voucherReferenceList) {
        this.voucherReferenceList = voucherReferenceList;
    }
}
