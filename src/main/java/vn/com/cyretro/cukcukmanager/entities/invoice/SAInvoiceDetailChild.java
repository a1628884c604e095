/*
 * Plain data holder for one child line of an invoice detail: item code, item ID, name, unit,
 * quantity and sort order, each read and written through a matching getter and setter with no
 * checks.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

public class SAInvoiceDetailChild {
    private String InventoryItemCode;

    private String ItemID;

    private String ItemName;

    /**
     * Stored as a double, so fractional quantities such as 0.5 are kept; an object built without
     * calling setQuantity reads 0.0.
     */
    private double Quantity;

    private int SortOrder;

    private String UnitName;

    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setInventoryItemCode(String inventoryItemCode) {
        InventoryItemCode = inventoryItemCode;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
