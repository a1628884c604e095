/*
 * Pairs two lists for an item-type revenue report: the per-type revenue data and the inventory
 * items that go with it.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class ReportRevenueInventoryItemType {
    private List<RevenueInventoryItemTypeData> ListInventoryItemType;
    private List<InventoryItem> ListInventoryItem;

    /**
     * Keeps the list references as passed, without copying, so later changes to the caller's lists
     * show through the getters and a null argument stays null.
     */
    public ReportRevenueInventoryItemType(List<RevenueInventoryItemTypeData> listInventoryItemType, List<InventoryItem> listInventoryItem) {
        ListInventoryItemType = listInventoryItemType;
        ListInventoryItem = listInventoryItem;
    }

    public List<InventoryItem> getListInventoryItem() {
        return ListInventoryItem;
    }

    public List<RevenueInventoryItemTypeData> getListInventoryItemType() {
        return ListInventoryItemType;
    }

    public void setListInventoryItem(List<InventoryItem> listInventoryItem) {
        ListInventoryItem = listInventoryItem;
    }

    public void setListInventoryItemType(List<RevenueInventoryItemTypeData> listInventoryItemType) {
        ListInventoryItemType = listInventoryItemType;
    }
}
