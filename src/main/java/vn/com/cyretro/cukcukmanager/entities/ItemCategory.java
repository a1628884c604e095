/*
 * Carries one category's ID and name. The @SerializedName annotations fix the JSON keys Gson uses,
 * so renaming a Java field leaves those keys unchanged.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class ItemCategory {

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        InventoryItemCategoryID = inventoryItemCategoryID;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        ItemCategoryName = itemCategoryName;
    }

    @SerializedName("InventoryItemCategoryID")
    private String InventoryItemCategoryID;

    @SerializedName("ItemCategoryName")
    private String ItemCategoryName;
}
