/*
 * Holds one inventory line: ID, name, type code, quantity, unit name and total amount. The
 * constructor fills only the name and total amount, so the rest stay null or 0 until set. With no
 * @SerializedName, the JSON keys equal the field names, such as InventoryItemName.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class InventoryItem {
    private String InventoryItemID;
    private int InventoryItemType;
    private double Quantity;
    private double TotalAmount;
    private String UnitName;

    /**
     * For example, new InventoryItem("Rice", 120000) leaves Quantity at 0.0, InventoryItemType at
     * 0, and the ID and unit name null.
     */
    public InventoryItem(String inventoryItemName, double totalAmount) {
        InventoryItemName = inventoryItemName;
        TotalAmount = totalAmount;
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

    private String InventoryItemName;
}
