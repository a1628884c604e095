/*
 * Holds one inventory item's revenue line and ranks items by revenue, highest first. The only
 * constructor takes name, total, unit and quantity, so InventoryItemID stays null and
 * InventoryItemType stays 0 until their setters are called.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportRevenueInventoryItem implements Comparable<ReportRevenueInventoryItem> {

    /**
     * There is no no-argument constructor, so every instance must be given these four values when
     * it is made.
     */
    public ReportRevenueInventoryItem(String inventoryItemName, double totalAmount, String unitName, double quantity) {
        this.InventoryItemName = inventoryItemName;
        this.TotalAmount = totalAmount;
        this.UnitName = unitName;
        this.Quantity = quantity;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    private String InventoryItemID;
    private String InventoryItemName;
    private int InventoryItemType;
    private double Quantity;
    private double TotalAmount;
    private String UnitName;

    /**
     * Sorting a list with this puts the largest TotalAmount first: an item at 300 compared with
     * one at 500 returns 1, so the 500 item comes before it. Exactly equal totals return 0.
     */
    @Override
    public int compareTo(ReportRevenueInventoryItem o) {
        if (this.getTotalAmount() == o.getTotalAmount()) {
            return 0;
        } else {
            if (this.getTotalAmount() < o.getTotalAmount()) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
