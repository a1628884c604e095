/*
 * A plain holder of a cashier's id and name, filled either through the two-argument constructor or
 * through the setters.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

/**
 * A cashier to filter the returned-item report by: id and name.
 */
public class CashierFilter {
    private String CashierID;
    private String CashierName;

    /**
     * Leaves both fields null until the setters run.
     */
    public CashierFilter() {
    }

    public CashierFilter(String cashierID, String cashierName) {
        CashierID = cashierID;
        CashierName = cashierName;
    }

    public String getCashierID() {
        return CashierID;
    }

    public void setCashierID(String cashierID) {
        CashierID = cashierID;
    }

    public String getCashierName() {
        return CashierName;
    }

    public void setCashierName(String cashierName) {
        CashierName = cashierName;
    }
}
