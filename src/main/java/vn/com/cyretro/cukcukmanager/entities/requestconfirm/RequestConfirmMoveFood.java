/*
 * Read-only payload for a move-food confirmation request: one item, with its quantity, unit and
 * unit price, moving from an old order and table to a new one. All fields are final and set only
 * by the constructor, and Gson serialises them under the Old/New keys shown.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

/**
 * data của request confirm chuyển món
 */
public class RequestConfirmMoveFood {

    @SerializedName("OrderNoOld")
    private final String orderNoOld;

    @SerializedName("OrderNoNew")
    private final String orderNoNew;

    @SerializedName("TableNameOld")
    private final String tableNameOld;

    @SerializedName("TableNameNew")
    private final String tableNameNew;

    @SerializedName("InventoryItemName")
    private final String inventoryItemName;

    @SerializedName("Quantity")
    private final double quantity;

    @SerializedName("UnitName")
    private final String unitName;

    @SerializedName("UnitPrice")
    private final double unitPrice;

    /**
     * The four leading String parameters come in old/new pairs (order numbers, then table names).
     * Passing them in another order compiles without error but swaps source and destination in the
     * JSON.
     */
    public RequestConfirmMoveFood(String orderNoOld, String orderNoNew, String tableNameOld, String tableNameNew, String inventoryItemName, double quantity, String unitName, double unitPrice) {
        this.orderNoOld = orderNoOld;
        this.orderNoNew = orderNoNew;
        this.tableNameOld = tableNameOld;
        this.tableNameNew = tableNameNew;
        this.inventoryItemName = inventoryItemName;
        this.quantity = quantity;
        this.unitName = unitName;
        this.unitPrice = unitPrice;
    }


    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public String getOrderNoNew() {
        return orderNoNew;
    }

    public String getOrderNoOld() {
        return orderNoOld;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getTableNameNew() {
        return tableNameNew;
    }

    public String getTableNameOld() {
        return tableNameOld;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
