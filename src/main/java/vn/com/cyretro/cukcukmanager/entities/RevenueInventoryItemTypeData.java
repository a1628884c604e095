/*
 * Holds one inventory-type row with its name, a type string, a total amount, a quantity and an
 * integer flag. The constructor sets all of these; the category ID is set only through its own
 * setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Thông tin chi tiết của loại hàng hóa.
 */
public class RevenueInventoryItemTypeData {
    /**
     * Id sản phẩm/nguyên liệu
     */
    private String InventoryItemCategoryID;
    /**
     * Tên loại hàng hóa
     */
    private String InventoryItemTypeName;
    /**
     * Loại mặt hàng
     */
    private String InventoryItemType;
    /**
     * Tổng tiền(có VAT)
     */
    private double TotalAmount;
    /**
     * Số lượng
     */
    private double Quantity;
    /**
     * Stored as an int, not a boolean, so callers compare it against a number; the class puts no
     * limit on its value.
     */
    private int IsItemCategory;

    /**
     * Takes the type as a String, while RevenueInventoryItemData keeps its item type as an int, so
     * values move between the two only by explicit conversion.
     */
    public RevenueInventoryItemTypeData(String inventoryItemTypeName, String inventoryItemType, double totalAmount, double quantity, int isItemCategory) {
        InventoryItemTypeName = inventoryItemTypeName;
        InventoryItemType = inventoryItemType;
        TotalAmount = totalAmount;
        Quantity = quantity;
        IsItemCategory = isItemCategory;
    }

    /**
     * Stays null unless setInventoryItemCategoryID is called, since the constructor does not take
     * it.
     */
    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public String getInventoryItemType() {
        return InventoryItemType;
    }

    public String getInventoryItemTypeName() {
        return InventoryItemTypeName;
    }

    public int getIsItemCategory() {
        return IsItemCategory;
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

    public void setInventoryItemType(String inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public void setInventoryItemTypeName(String inventoryItemTypeName) {
        InventoryItemTypeName = inventoryItemTypeName;
    }

    public void setIsItemCategory(int isItemCategory) {
        IsItemCategory = isItemCategory;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }
}
