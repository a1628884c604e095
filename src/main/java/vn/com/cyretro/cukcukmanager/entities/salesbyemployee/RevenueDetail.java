/*
 * Holds revenue totals for an employee and branch: amounts before and after tax, discount, VAT,
 * service, tip, rounding, invoice total and delivery promotion, together with the employee ID,
 * branch ID and role code. It declares no constructor, so the implicit no-argument one leaves
 * every number at 0.0 or 0 and both IDs null until the setters run. Every field has a plain getter
 * and setter that store and return the value unchanged.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

public class RevenueDetail {
    double Amount; //Tổng tiền sau thuế
    double AmountBeforeTax; // Tổng tiền trước thuế
    double RevenueAmount; // Doanh thu
    double TipAmount; // Tổng tiền tip
    double DiscountAmount; // Tổng tiền chiết khấu
    double DiscountAmountBeforeTax; // Tổng tiền chiết khấu trước thuế
    double VATAmount; // Tổng tiền Thuế
    double ServiceAmount; // Tiền phục vụ
    double ServiceAmountBeforeTax; // Tiền phục vụ
    double RoundingAmount; // Tổng tiền làm tròn
    /**
     * Unlike the other fields this one is private, so other classes in the package must go through
     * getTotalAmountInvoice and setTotalAmountInvoice instead of reading or writing it directly.
     */
    private double TotalAmountInvoice; // Tổng Tiền theo hóa đơn
    double DeliveryPromotionAmount ;
    int EmployeeRole;
    String EmployeeID;
    String BranchID;

    /**
     * Separate from RevenueAmount and TotalAmountInvoice; each of the three is stored and read
     * independently, so setting one never updates the others.
     */
    double TotalAmount;

    public double getAmount() {
        return Amount;
    }

    public double getAmountBeforeTax() {
        return AmountBeforeTax;
    }

    public String getBranchID() {
        return BranchID;
    }

    public double getDeliveryPromotionAmount() {
        return DeliveryPromotionAmount;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public double getDiscountAmountBeforeTax() {
        return DiscountAmountBeforeTax;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public int getEmployeeRole() {
        return EmployeeRole;
    }

    public double getRevenueAmount() {
        return RevenueAmount;
    }

    public double getRoundingAmount() {
        return RoundingAmount;
    }

    public double getServiceAmount() {
        return ServiceAmount;
    }

    public double getServiceAmountBeforeTax() {
        return ServiceAmountBeforeTax;
    }

    public double getTipAmount() {
        return TipAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    /**
     * Returns the private field's value, which is 0.0 if setTotalAmountInvoice was never called.
     */
    public double getTotalAmountInvoice() {
        return TotalAmountInvoice;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    /**
     * No rounding or range check is applied; the double is stored exactly as passed.
     */
    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAmountBeforeTax(double amountBeforeTax) {
        AmountBeforeTax = amountBeforeTax;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setDeliveryPromotionAmount(double deliveryPromotionAmount) {
        DeliveryPromotionAmount = deliveryPromotionAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setDiscountAmountBeforeTax(double discountAmountBeforeTax) {
        DiscountAmountBeforeTax = discountAmountBeforeTax;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setEmployeeRole(int employeeRole) {
        EmployeeRole = employeeRole;
    }

    public void setRevenueAmount(double revenueAmount) {
        RevenueAmount = revenueAmount;
    }

    public void setRoundingAmount(double roundingAmount) {
        RoundingAmount = roundingAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        ServiceAmount = serviceAmount;
    }

    public void setServiceAmountBeforeTax(double serviceAmountBeforeTax) {
        ServiceAmountBeforeTax = serviceAmountBeforeTax;
    }

    public void setTipAmount(double tipAmount) {
        TipAmount = tipAmount;
    }

    /**
     * Stores the value as given; negative or NaN totals are not rejected.
     */
    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalAmountInvoice(double totalAmountInvoice) {
        TotalAmountInvoice = totalAmountInvoice;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

}
