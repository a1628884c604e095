/*
 * Groups a list of inventory item categories under a type name and an item type. An optional
 * category filter and category type can be set afterwards through setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CategoryFilter;
import vn.com.cyretro.cukcukmanager.common.ItemType;

public class MenuInventoryItem {
    /**
     * The constructor does not set CategoryType or ECategoryFilter, so they stay 0 and null until
     * their setters are called.
     */
    private int CategoryType;
    private CategoryFilter ECategoryFilter;
    private String inventoryItemTypeName;
    private List<InventoryItemCategory> inventoryItemCategoryChildList;
    private ItemType EItemType;

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through getInventoryItemCategoryChildList. Null is accepted.
     */
    public MenuInventoryItem(String inventoryItemTypeName, List<InventoryItemCategory> inventoryItemCategoryChildList, ItemType EItemType) {
        this.inventoryItemTypeName = inventoryItemTypeName;
        this.inventoryItemCategoryChildList = inventoryItemCategoryChildList;
        this.EItemType = EItemType;
    }

    public int getCategoryType() {
        return CategoryType;
    }

    public CategoryFilter getECategoryFilter() {
        return ECategoryFilter;
    }

    public ItemType getEItemType() {
        return EItemType;
    }

    /**
     * Returns the same list object held in the field, so callers that add or remove entries change
     * this item's contents.
     */
    public List<InventoryItemCategory> getInventoryItemCategoryChildList() {
        return inventoryItemCategoryChildList;
    }

    public String getInventoryItemTypeName() {
        return inventoryItemTypeName;
    }

    public void setCategoryType(int categoryType) {
        CategoryType = categoryType;
    }

    public void setECategoryFilter(CategoryFilter ECategoryFilter) {
        this.ECategoryFilter = ECategoryFilter;
    }

    public void setEItemType(ItemType EItemType) {
        this.EItemType = EItemType;
    }

    public void setInventoryItemCategoryChildList(List<InventoryItemCategory> inventoryItemCategoryChildList) {
        this.inventoryItemCategoryChildList = inventoryItemCategoryChildList;
    }

    public void setInventoryItemTypeName(String inventoryItemTypeName) {
        this.inventoryItemTypeName = inventoryItemTypeName;
    }
}
