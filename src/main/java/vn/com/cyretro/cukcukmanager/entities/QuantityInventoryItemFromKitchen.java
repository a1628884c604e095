/*
 * Holds one row of per-kitchen inventory item quantities as Gson reads it from JSON. Each field is
 * bound by @SerializedName to a capitalized key and has a plain getter and setter. Nothing here
 * computes, checks or links values: the quantity figures, the ID and name pairs and the type codes
 * are stored exactly as received or set. Keys absent from the JSON leave doubles and ints at 0 and
 * strings at null, so a quantity of 0 cannot be told apart from a missing one.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class QuantityInventoryItemFromKitchen {

    /**
     * Stored as given rather than derived. The class never subtracts realityQuantity from quantity
     * or combines any other fields, so a caller that changes one quantity must update this one
     * itself.
     */
    @SerializedName("DifferentQuantity")
    private double differentQuantity;

    /**
     * The annotation string, not the Java field name, must match the server key exactly, including
     * case. Renaming the field is harmless, but editing the string changes what Gson reads and
     * writes.
     */
    @SerializedName("InventoryItemCategoryID")
    private String inventoryItemCategoryID;

    @SerializedName("InventoryItemCode")
    private String inventoryItemCode;

    @SerializedName("InventoryItemID")
    private String inventoryItemID;

    @SerializedName("InventoryItemName")
    private String inventoryItemName;

    /**
     * An int code that nothing here interprets. It is independent of inventoryItemTypeSimple and
     * inventoryItemTypeSimpleName, so setting one does not update the others.
     */
    @SerializedName("InventoryItemType")
    private int inventoryItemType;

    @SerializedName("InventoryItemTypeSimple")
    private int inventoryItemTypeSimple;

    @SerializedName("InventoryItemTypeSimpleName")
    private String inventoryItemTypeSimpleName;

    @SerializedName("ItemCategoryName")
    private String itemCategoryName;

    /**
     * kitchenID and kitchenName are set separately and never cross-checked, and the same holds for
     * the unit and category ID and name pairs.
     */
    @SerializedName("KitchenID")
    private String kitchenID;

    @SerializedName("KitchenName")
    private String kitchenName;

    /**
     * Declared double, so fractional quantities survive the round trip, and a JSON integer such as
     * 3 is read as 3.0.
     */
    @SerializedName("Quantity")
    private double quantity;

    /**
     * quantityCancel and totalQuantityCancel come from separate keys with no rule tying them, and
     * neither is summed from the other.
     */
    @SerializedName("QuantityCancel")
    private double quantityCancel;

    @SerializedName("QuantityReturn")
    private double quantityReturn;

    @SerializedName("QuantityReturnSAInvoice")
    private double quantityReturnSAInvoice;

    /**
     * quantitySAInvoice and quantityReturnSAInvoice come from their own keys, and nothing here
     * nets returns against sales.
     */
    @SerializedName("QuantitySAInvoice")
    private double quantitySAInvoice;

    @SerializedName("RealityQuantity")
    private double realityQuantity;

    @SerializedName("TotalQuantityCancel")
    private double totalQuantityCancel;

    @SerializedName("UnitID")
    private String unitID;

    @SerializedName("UnitName")
    private String unitName;

    public double getDifferentQuantity() {
        return differentQuantity;
    }

    public String getInventoryItemCategoryID() {
        return inventoryItemCategoryID;
    }

    public String getInventoryItemCode() {
        return inventoryItemCode;
    }

    public String getInventoryItemID() {
        return inventoryItemID;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public int getInventoryItemType() {
        return inventoryItemType;
    }

    public int getInventoryItemTypeSimple() {
        return inventoryItemTypeSimple;
    }

    public String getInventoryItemTypeSimpleName() {
        return inventoryItemTypeSimpleName;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public String getKitchenID() {
        return kitchenID;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getQuantityCancel() {
        return quantityCancel;
    }

    public double getQuantityReturn() {
        return quantityReturn;
    }

    public double getQuantityReturnSAInvoice() {
        return quantityReturnSAInvoice;
    }

    public double getQuantitySAInvoice() {
        return quantitySAInvoice;
    }

    public double getRealityQuantity() {
        return realityQuantity;
    }

    public double getTotalQuantityCancel() {
        return totalQuantityCancel;
    }

    public String getUnitID() {
        return unitID;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * Setters assign without validation, so negative, NaN or infinite quantities are accepted and
     * kept.
     */
    public void setDifferentQuantity(double differentQuantity) {
        this.differentQuantity = differentQuantity;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        this.inventoryItemCategoryID = inventoryItemCategoryID;
    }

    public void setInventoryItemCode(String inventoryItemCode) {
        this.inventoryItemCode = inventoryItemCode;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public void setInventoryItemType(int inventoryItemType) {
        this.inventoryItemType = inventoryItemType;
    }

    public void setInventoryItemTypeSimple(int inventoryItemTypeSimple) {
        this.inventoryItemTypeSimple = inventoryItemTypeSimple;
    }

    public void setInventoryItemTypeSimpleName(String inventoryItemTypeSimpleName) {
        this.inventoryItemTypeSimpleName = inventoryItemTypeSimpleName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public void setKitchenID(String kitchenID) {
        this.kitchenID = kitchenID;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityCancel(double quantityCancel) {
        this.quantityCancel = quantityCancel;
    }

    public void setQuantityReturn(double quantityReturn) {
        this.quantityReturn = quantityReturn;
    }

    public void setQuantityReturnSAInvoice(double quantityReturnSAInvoice) {
        this.quantityReturnSAInvoice = quantityReturnSAInvoice;
    }

    public void setQuantitySAInvoice(double quantitySAInvoice) {
        this.quantitySAInvoice = quantitySAInvoice;
    }

    public void setRealityQuantity(double realityQuantity) {
        this.realityQuantity = realityQuantity;
    }

    public void setTotalQuantityCancel(double totalQuantityCancel) {
        this.totalQuantityCancel = totalQuantityCancel;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
