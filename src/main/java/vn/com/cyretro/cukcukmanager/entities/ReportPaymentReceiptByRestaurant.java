/*
 * Holds one line of a payment-receipt report grouped by branch: branch code, ID and name, its
 * share in percent and the total amount.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportPaymentReceiptByRestaurant {
    private String BranchCode;
    private String BranchID;
    private String BranchName;
    /**
     * Boxed Double rather than double, so Percent and TotalAmount read as null until set, and
     * unboxing them at that point throws NullPointerException.
     */
    private Double Percent;
    private Double TotalAmount;

    public String getBranchCode() {
        return BranchCode;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public Double getPercent() {
        return Percent;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setPercent(Double percent) {
        Percent = percent;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }
}
