/*
 * Holds one inventory item's name, unit and quantity, and orders items by quantity, largest first,
 * breaking ties by name.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Thông tin chi tiết của một hàng hóa.
 */
public class RevenueInventoryItemData implements Comparable<RevenueInventoryItemData> {
    private String InventoryItemID;
    private int InventoryItemType;
    private String InventoryItemName;
    private String UnitName;
    private double Quantity;

    /**
     * The ID and type are not set here and stay null and 0.
     */
    public RevenueInventoryItemData(String inventoryItemName, String unitName, double quantity) {
        InventoryItemName = inventoryItemName;
        UnitName = unitName;
        Quantity = quantity;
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

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    /**
     * Sắp xếp giảm dần theo số lượng, cùng số lượng thì theo tên.
     */
    @Override
    public int compareTo(RevenueInventoryItemData o) {
        // Equal quantities fall to String.compareTo on the names, so a null name on this object
        // throws. Otherwise the result is 1 when this quantity is smaller and -1 in every other
        // case, including a null argument. Example: 5 against 3 gives -1, putting 5 first; 2
        // against 2 with names Beef and Apple gives a positive value, putting Apple first.
        return (o != null && this.getQuantity() == o.getQuantity()) ?
                this.getInventoryItemName().compareTo(o.getInventoryItemName()) :
                (o != null && this.getQuantity() < o.getQuantity()) ? 1 : -1;
    }
}
