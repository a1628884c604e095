/*
 * Holds one payment row as a mutable bean: a PUVoucher reference (id, number, date and int type),
 * three double amounts, a RefID, a SortOrder and the edit fields. Every method reads or writes
 * exactly one field. ReceiptResponse carries these rows in vendorPaymentList.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

public class VendorPayment {

    private String Description;
    private int EditMode;
    /**
     * EditVersion is a String, as in ReceiptModel, whereas ReturnItem uses an int.
     */
    private String EditVersion;
    /**
     * The Date setter and getter share the caller's object rather than copying it.
     */
    private Date PUVoucherRefDate;
    private String PUVoucherRefID;
    private String PUVoucherRefNo;
    private int PUVoucherRefType;
    /**
     * PayAmount, PayableAmount and RemainAmount are stored independently; no code here derives one
     * from the others. If a caller keeps RemainAmount as PayableAmount minus PayAmount, for
     * example 500 - 200 = 300, it must update that value itself.
     */
    private double PayAmount;
    private double PayableAmount;
    private String RefID;
    private double RemainAmount;
    /**
     * Defaults to 0 until set; nothing here sorts rows, so any ordering by SortOrder is left to
     * whoever reads the list.
     */
    private int SortOrder;
    private String VendorPaymentID;


    public String getDescription() {
        return Description;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public Date getPUVoucherRefDate() {
        return PUVoucherRefDate;
    }

    public String getPUVoucherRefID() {
        return PUVoucherRefID;
    }

    public String getPUVoucherRefNo() {
        return PUVoucherRefNo;
    }

    public int getPUVoucherRefType() {
        return PUVoucherRefType;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public double getPayableAmount() {
        return PayableAmount;
    }

    public String getRefID() {
        return RefID;
    }

    public double getRemainAmount() {
        return RemainAmount;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getVendorPaymentID() {
        return VendorPaymentID;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setPUVoucherRefDate(Date PUVoucherRefDate) {
        this.PUVoucherRefDate = PUVoucherRefDate;
    }

    public void setPUVoucherRefID(String PUVoucherRefID) {
        this.PUVoucherRefID = PUVoucherRefID;
    }

    public void setPUVoucherRefNo(String PUVoucherRefNo) {
        this.PUVoucherRefNo = PUVoucherRefNo;
    }

    public void setPUVoucherRefType(int PUVoucherRefType) {
        this.PUVoucherRefType = PUVoucherRefType;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public void setPayableAmount(double payableAmount) {
        PayableAmount = payableAmount;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setRemainAmount(double remainAmount) {
        RemainAmount = remainAmount;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setVendorPaymentID(String vendorPaymentID) {
        VendorPaymentID = vendorPaymentID;
    }
}
