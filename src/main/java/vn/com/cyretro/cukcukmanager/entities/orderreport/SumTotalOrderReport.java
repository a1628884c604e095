/*
 * Holds an order count and the summed amount of those orders. Both start at 0, and nothing here
 * keeps them consistent with any order list.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

public class SumTotalOrderReport {

    /**
     * Tổng tiền
     */
    private double TotalAmount;

    /**
     * Tổng số đơn hàng
     */
    private int TotalOrder;

    public double getTotalAmount() {
        return TotalAmount;
    }

    public int getTotalOrder() {
        return TotalOrder;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalOrder(int totalOrder) {
        TotalOrder = totalOrder;
    }
}
