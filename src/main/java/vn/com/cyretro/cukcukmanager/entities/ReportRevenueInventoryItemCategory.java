/*
 * Holds one item category's revenue line, with category ID, name, quantity and total all given to
 * the only constructor. Categories rank by total, highest first.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportRevenueInventoryItemCategory implements Comparable<ReportRevenueInventoryItemCategory> {

    /**
     * No no-argument constructor exists, so a category line cannot be made without these four
     * values.
     */
    public ReportRevenueInventoryItemCategory(String inventoryItemCategoryID, String itemCategoryName, double totalAmount, double quantity) {
        this.InventoryItemCategoryID = inventoryItemCategoryID;
        this.ItemCategoryName = itemCategoryName;
        this.TotalAmount = totalAmount;
        this.Quantity = quantity;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        InventoryItemCategoryID = inventoryItemCategoryID;
    }

    public void setItemCategoryName(String itemCategoryName) {
        ItemCategoryName = itemCategoryName;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    private String InventoryItemCategoryID;
    private String ItemCategoryName;
    private double Quantity;
    private double TotalAmount;

    /**
     * Descending by TotalAmount: comparing a category at 1200 against one at 800 returns -1, so
     * 1200 sorts ahead. Equal totals give 0, and because the test uses ==, totals must match
     * exactly to tie.
     */
    @Override
    public int compareTo(ReportRevenueInventoryItemCategory o) {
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
