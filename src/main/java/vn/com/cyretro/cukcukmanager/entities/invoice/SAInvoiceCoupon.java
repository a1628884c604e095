/*
 * Plain data holder for one coupon applied to an invoice: each field has a matching getter and
 * setter that reads or writes it directly, with no checks. The only logic is
 * isCouponDateTimeExpired, which compares CouponCodeTimeoutDateTime with the device clock. The
 * Date getters and setters pass the same Date objects in and out without copying, so changing a
 * returned Date changes this coupon's state.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Calendar;
import java.util.Date;

public class SAInvoiceCoupon {
    private String SAInvoiceCouponID;
    private String CouponName;
    private String CouponCode;
    private int CouponID;
    private int CouponStatus;
    private int DiscountType;
    private double DiscountPercent;
    private double DiscountAmount;
    private double InvoiceDiscountAmount;
    private Date ApplyFromDate;
    private Date ApplyToDate;
    private String ApplyCondition;
    private boolean IsUnlimitedApply;
    private int EditMode;
    private String RefID;
    private String ApplyFor;
    private String CreatedBy;
    private Date CreatedDate;
    private String ModifiedBy;
    private Date ModifiedDate;
    /**
     * Read by isCouponDateTimeExpired, so it must be set before that method is called.
     */
    private Date CouponCodeTimeoutDateTime;
    private String DeviceID;
    private String OrderID;

    /**
     * Leaves every field at its Java default: null for references, zero for numbers and false for
     * booleans.
     */
    public SAInvoiceCoupon() {

    }

    public String getApplyCondition() {
        return ApplyCondition;
    }

    public String getApplyFor() {
        return ApplyFor;
    }

    public Date getApplyFromDate() {
        return ApplyFromDate;
    }

    public Date getApplyToDate() {
        return ApplyToDate;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public Date getCouponCodeTimeoutDateTime() {
        return CouponCodeTimeoutDateTime;
    }

    public int getCouponID() {
        return CouponID;
    }

    public String getCouponName() {
        return CouponName;
    }

    public int getCouponStatus() {
        return CouponStatus;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public int getEditMode() {
        return EditMode;
    }

    public double getInvoiceDiscountAmount() {
        return InvoiceDiscountAmount;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getRefID() {
        return RefID;
    }

    public String getSAInvoiceCouponID() {
        return SAInvoiceCouponID;
    }

    /**
     * Expired only when the timeout is strictly earlier than the current time. For example, a
     * timeout of 10:00 checked at 10:05 returns true, and the same timeout checked at 09:59
     * returns false. A timeout equal to the current millisecond also returns false. The timeout
     * must not be null, because compareTo is called on it directly.
     */
    public boolean isCouponDateTimeExpired() {
        if (getCouponCodeTimeoutDateTime().compareTo(Calendar.getInstance().getTime())<0){
            return true;
        }
        return false;
    }

    /**
     * Boolean getter in "is" form for the IsUnlimitedApply field; its setter is setUnlimitedApply.
     */
    public boolean isUnlimitedApply() {
        return IsUnlimitedApply;
    }

    public void setApplyCondition(String applyCondition) {
        ApplyCondition = applyCondition;
    }

    public void setApplyFor(String applyFor) {
        ApplyFor = applyFor;
    }

    public void setApplyFromDate(Date applyFromDate) {
        ApplyFromDate = applyFromDate;
    }

    public void setApplyToDate(Date applyToDate) {
        ApplyToDate = applyToDate;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public void setCouponCodeTimeoutDateTime(Date couponCodeTimeoutDateTime) {
        CouponCodeTimeoutDateTime = couponCodeTimeoutDateTime;
    }

    public void setCouponID(int couponID) {
        CouponID = couponID;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setCouponStatus(int couponStatus) {
        CouponStatus = couponStatus;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setDiscountPercent(double discountPercent) {
        DiscountPercent = discountPercent;
    }

    public void setDiscountType(int discountType) {
        DiscountType = discountType;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setInvoiceDiscountAmount(double invoiceDiscountAmount) {
        InvoiceDiscountAmount = invoiceDiscountAmount;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setSAInvoiceCouponID(String SAInvoiceCouponID) {
        this.SAInvoiceCouponID = SAInvoiceCouponID;
    }

    public void setUnlimitedApply(boolean unlimitedApply) {
        IsUnlimitedApply = unlimitedApply;
    }
}
