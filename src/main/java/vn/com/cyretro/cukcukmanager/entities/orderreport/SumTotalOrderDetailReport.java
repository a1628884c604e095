/*
 * Holds a count of order detail lines and their summed amount. The two-argument constructor sets
 * both at once, while the empty constructor leaves them at 0 and 0.0 for later setters or JSON
 * mapping.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

public class SumTotalOrderDetailReport {
    /**
     * Tổng số món
     */
    private int TotalOrderDetail;

    /**
     * Tổng thành tiền
     */
    private double TotalAmount;

    public SumTotalOrderDetailReport() {
    }

    public SumTotalOrderDetailReport(int totalOrderDetail, double totalAmount) {
        TotalOrderDetail = totalOrderDetail;
        TotalAmount = totalAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public int getTotalOrderDetail() {
        return TotalOrderDetail;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalOrderDetail(int totalOrderDetail) {
        TotalOrderDetail = totalOrderDetail;
    }
}
