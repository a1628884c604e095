/*
 * Pairs a numeric inventory item type with its display name. Gson's @SerializedName annotations
 * map the capitalized JSON keys onto the lowercase fields.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class InventoryItemTypeSimple {

    /**
     * A JSON object without this key leaves the int at 0 and the name null.
     */
    @SerializedName("InventoryItemTypeSimple")
    private int inventoryItemTypeSimple;
    @SerializedName("InventoryItemTypeSimpleName")
    private String inventoryItemTypeSimpleName;

    public int getInventoryItemTypeSimple() {
        return inventoryItemTypeSimple;
    }

    public void setInventoryItemTypeSimple(int inventoryItemTypeSimple) {
        this.inventoryItemTypeSimple = inventoryItemTypeSimple;
    }

    public String getInventoryItemTypeSimpleName() {
        return inventoryItemTypeSimpleName;
    }

    public void setInventoryItemTypeSimpleName(String inventoryItemTypeSimpleName) {
        this.inventoryItemTypeSimpleName = inventoryItemTypeSimpleName;
    }
}
