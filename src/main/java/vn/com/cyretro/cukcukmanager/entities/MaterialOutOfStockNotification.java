/*
 * Holds one out-of-stock item for a notification: its ID, its name and its quantity.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class MaterialOutOfStockNotification {
    private String InventoryItemID;
    private String InventoryItemName;
    /**
     * Quantity is kept as a String, so any arithmetic or numeric comparison on it needs the caller
     * to parse it first.
     */
    private String Quantity;

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }
}
