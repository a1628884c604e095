/*
 * Bundles four lookup lists, for item categories, kitchens, taxes and units, each kept as a list
 * reference with a getter and a setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class CategoryInventoryItemResult {

    /**
     * Three fields share their names with their element types. The full package names in the
     * Kitchen and Unit accessors refer to those same classes.
     */
    private List<InventoryItemCategory> InventoryItemCategory;
    private List<Kitchen> Kitchen;
    private List<Tax> ListTax;
    private List<Unit> Unit;


    public List<InventoryItemCategory> getInventoryItemCategory() {
        return InventoryItemCategory;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.Kitchen> getKitchen() {
        return Kitchen;
    }

    public List<Tax> getListTax() {
        return ListTax;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.Unit> getUnit() {
        return Unit;
    }

    /**
     * Stores the caller's list, not a copy, so later changes to that list show through the getter.
     */
    public void setInventoryItemCategory(List<InventoryItemCategory> inventoryItemCategoryList) {
        this.InventoryItemCategory = inventoryItemCategoryList;
    }

    public void setKitchen(List<vn.com.cyretro.cukcukmanager.entities.Kitchen> kitchen) {
        Kitchen = kitchen;
    }

    public void setListTax(List<Tax> listTax) {
        ListTax = listTax;
    }

    public void setUnit(List<vn.com.cyretro.cukcukmanager.entities.Unit> unit) {
        Unit = unit;
    }
}
