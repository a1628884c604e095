/*
 * Holds one row of a per-employee revenue report: amounts before and after tax, discount, VAT,
 * service, tip, rounding and delivery promotion, plus the employee's branch, code, name and role.
 * Two transient fields, rank and isHeader, carry report display state and are kept apart from the
 * mapped values. The constructor fills only the header flag, the total and the role. Every other
 * value starts at its Java default and is filled later through setters.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

public class ItemEmployeeRevenueReport {

    double Amount; // Tổng tiền sau thuế
    double AmountBeforeTax; // Tổng tiền trước thuế
    double TotalAmount; // Doanh thu
    double RevenueAmount; // Doanh thu
    double TipAmount; // Tổng tiền tip
    double DiscountAmount; // Tổng tiền chiết khấu
    double DiscountAmountBeforeTax; // Tổng tiền chiết khấu trước thuế
    double VATAmount; // Tổng tiền Thuế
    double ServiceAmount; // Tiền phục vụ
    double ServiceAmountBeforeTax; // Tiền phục vụ
    double RoundingAmount; // Tổng tiền làm tròn
    double TotalAmountInvoice; // Tổng Tiền theo hóa đơn
    double DeliveryPromotionAmount ; // Tiền KM delivery
    String EmployeeID;
    String BranchID;
    String BranchName;
    String EmployeeCode;
    String FullName;
    /**
     * Integer role code that the constructor sets, so a freshly built row already has a role
     * before any employee fields are filled.
     */
    int EmployeeRole;


    // Dữ liệu riêng biệt cho report -  không mapping với các trường trong entity
    transient int rank = -1;
    /**
     * Transient like rank above, so Java serialization and serializers that honour the modifier
     * skip it; it changes only through the constructor or setHeader.
     */
    transient boolean isHeader;// Có phải là header hay không?


    /**
     * Sets only three fields: the other doubles stay 0.0, the strings stay null and rank stays -1.
     * For example, new ItemEmployeeRevenueReport(true, 1500000, 1) gives a header row whose
     * getTotalAmount is 1500000 and whose getFullName is null.
     */
    public ItemEmployeeRevenueReport(boolean isHeader, double totalAmount, int employeeRole) {
        this.isHeader = isHeader;
        this.TotalAmount = totalAmount;
        this.EmployeeRole = employeeRole;
    }

    public double getAmount() {
        return Amount;
    }

    public double getAmountBeforeTax() {
        return AmountBeforeTax;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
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

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public int getEmployeeRole() {
        return EmployeeRole;
    }

    public String getFullName() {
        return FullName;
    }

    /**
     * Returns -1 until setRank stores a value, so -1 means no rank has been set unless setRank was
     * itself given -1.
     */
    public int getRank() {
        return rank;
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

    public double getTotalAmountInvoice() {
        return TotalAmountInvoice;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    /**
     * Reports the transient header flag passed to the constructor or to setHeader.
     */
    public boolean isHeader() {
        return isHeader;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAmountBeforeTax(double amountBeforeTax) {
        AmountBeforeTax = amountBeforeTax;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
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

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setEmployeeRole(int employeeRole) {
        EmployeeRole = employeeRole;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    /**
     * Stores any int, including -1 or negatives; no range is checked.
     */
    public void setRank(int rank) {
        this.rank = rank;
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
     * Replaces the total that the constructor set; code in the same package can also write the
     * field directly, since it is not private.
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
