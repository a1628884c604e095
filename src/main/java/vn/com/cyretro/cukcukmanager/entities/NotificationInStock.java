/*
 * Carries the payload of an inventory notification on top of BaseNotificationData, with Gson
 * reading and writing each field under the key named in its SerializedName annotation.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationInStock extends BaseNotificationData {
    @SerializedName("InventoryItemNumber")
    private int inventoryItemNumber;
    /**
     * IDs and names are kept as two separate lists, and nothing in this class ties their lengths
     * or order to each other or to inventoryItemNumber.
     */
    @SerializedName("ListInventoryItemID")
    private List<String> listInventoryItemID;
    @SerializedName("ListInventoryItemName")
    private List<String> listInventoryItemName;

    public int getInventoryItemNumber() {
        return inventoryItemNumber;
    }

    public List<String> getListInventoryItemID() {
        return listInventoryItemID;
    }

    public List<String> getListInventoryItemName() {
        return listInventoryItemName;
    }

    public void setInventoryItemNumber(int inventoryItemNumber) {
        this.inventoryItemNumber = inventoryItemNumber;
    }

    public void setListInventoryItemID(List<String> listInventoryItemID) {
        this.listInventoryItemID = listInventoryItemID;
    }

    public void setListInventoryItemName(List<String> listInventoryItemName) {
        this.listInventoryItemName = listInventoryItemName;
    }
}
