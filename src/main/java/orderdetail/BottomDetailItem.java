/*
 * Holds the totals of one order for display. Every field has a getter, but only the four
 * worked-out totals (tax, voucher, item count and item amount) have setters. All other fields keep
 * whatever values the object was filled with.
 */
package orderdetail;

/**
 * The totals row of an online order: copied from the order (same field names) and completed with
 * the item count and amount, the voucher and the tax worked out from the lines.
 */
public class BottomDetailItem {
    /**
     * The capitalised names mirror the order's fields, so renaming one would break the copy by
     * name.
     */
    private String BranchID;
    private String BankName;
    private String BankAccountNumber;
    private String CardName;
    private int PaymentType;
    private double PaymentAmount;
    private double DeliveryAmount;
    private double PLTAmount;
    private double TaxRate;
    private double TaxAmount;
    private double VoucherAmount;
    private double CouponDiscountAmount;
    private int CouponDiscountType;
    private double CouponDiscountPercent;
    /**
     * Stays 0, like the other numeric fields, until its setter runs, because Java starts int and
     * double fields at zero.
     */
    private int TotalItemCount;
    private double TotalItemAmount;

    public String getBranchID() {
        return BranchID;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBankAccountNumber() {
        return BankAccountNumber;
    }

    public String getCardName() {
        return CardName;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public double getDeliveryAmount() {
        return DeliveryAmount;
    }

    public double getPLTAmount() {
        return PLTAmount;
    }

    public double getTaxRate() {
        return TaxRate;
    }

    public double getTaxAmount() {
        return TaxAmount;
    }

    public double getVoucherAmount() {
        return VoucherAmount;
    }

    public double getCouponDiscountAmount() {
        return CouponDiscountAmount;
    }

    public int getCouponDiscountType() {
        return CouponDiscountType;
    }

    public double getCouponDiscountPercent() {
        return CouponDiscountPercent;
    }

    public int getTotalItemCount() {
        return TotalItemCount;
    }

    public double getTotalItemAmount() {
        return TotalItemAmount;
    }

    /**
     * The setters store values worked out from the order lines. Nothing in this class recomputes
     * them, so they keep whatever was last set.
     */
    public void setTaxAmount(double value) {
        TaxAmount = value;
    }

    public void setVoucherAmount(double value) {
        VoucherAmount = value;
    }

    public void setTotalItemCount(int value) {
        TotalItemCount = value;
    }

    public void setTotalItemAmount(double value) {
        TotalItemAmount = value;
    }
}
