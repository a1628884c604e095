/*
 * Holds a cashier's id, name and total amount. The only constructor takes all three, so every
 * instance built in code starts with each value supplied, and setters can replace them later.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class Cashier {
    private String CashierID;
    private String CashierName;
    /**
     * A double, so totals with decimals are kept as given.
     */
    private double TotalAmount;

    /**
     * The two String arguments share a type, so swapping id and name still compiles.
     */
    public Cashier(String cashierID, String cashierName, double totalAmount) {
        CashierID = cashierID;
        CashierName = cashierName;
        TotalAmount = totalAmount;
    }

    public String getCashierID() {
        return CashierID;
    }

    public String getCashierName() {
        return CashierName;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setCashierID(String cashierID) {
        CashierID = cashierID;
    }

    public void setCashierName(String cashierName) {
        CashierName = cashierName;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }
}
