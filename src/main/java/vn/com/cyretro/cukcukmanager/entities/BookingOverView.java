/*
 * Carries three aggregate booking figures, a count, a number of customers and an amount, as plain
 * fields with getters and setters. Nothing here computes them, and an unset object reports 0 for
 * each.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class BookingOverView {
    private int TotalQuantity;
    private int TotalCustomer;
    private double TotalAmount;

    public double getTotalAmount() {
        return TotalAmount;
    }

    public int getTotalCustomer() {
        return TotalCustomer;
    }

    public int getTotalQuantity() {
        return TotalQuantity;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalCustomer(int totalCustomer) {
        TotalCustomer = totalCustomer;
    }

    public void setTotalQuantity(int totalQuantity) {
        TotalQuantity = totalQuantity;
    }
}
