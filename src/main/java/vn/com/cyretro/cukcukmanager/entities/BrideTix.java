/*
 * Gson data holder for one item row, mapping the capitalised JSON keys CompletionTime,
 * InventoryItemID, InventoryItemName, ReturnedQuantity and UnitName onto fields that are read and
 * written through plain getters and setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class BrideTix {
    /**
     * The numeric fields are boxed Double, so a key missing from the JSON leaves null rather than
     * 0. Unboxing such a getter result into a double throws NullPointerException.
     */
    @SerializedName("CompletionTime") private Double completionTime;
    @SerializedName("InventoryItemID") private String inventoryItemID;
    @SerializedName("InventoryItemName") private String inventoryItemName;
    @SerializedName("ReturnedQuantity") private Double returnedQuantity;
    @SerializedName("UnitName") private String unitName;

    public Double getCompletionTime() {
        return completionTime;
    }

    public String getInventoryItemID() {
        return inventoryItemID;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public Double getReturnedQuantity() {
        return returnedQuantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setCompletionTime(Double completionTime) {
        this.completionTime = completionTime;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public void setReturnedQuantity(Double returnedQuantity) {
        this.returnedQuantity = returnedQuantity;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
