/*
 * Holds one line of a payment-receipt report grouped by budget item: its code, name, share in
 * percent and total amount.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportPaymentReceiptByItem {
    private String BudgetItemCode;
    private String BudgetItemName;
    /**
     * Boxed Double, so Percent and TotalAmount stay null until set, and unboxing either into a
     * double before then throws NullPointerException.
     */
    private Double Percent;
    private Double TotalAmount;

    public String getBudgetItemCode() {
        return BudgetItemCode;
    }

    public String getBudgetItemName() {
        return BudgetItemName;
    }

    public Double getPercent() {
        return Percent;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setBudgetItemCode(String budgetItemCode) {
        BudgetItemCode = budgetItemCode;
    }

    public void setBudgetItemName(String budgetItemName) {
        BudgetItemName = budgetItemName;
    }

    public void setPercent(Double percent) {
        Percent = percent;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }
}
