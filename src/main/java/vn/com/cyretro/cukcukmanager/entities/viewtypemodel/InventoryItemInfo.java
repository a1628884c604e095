/*
 * Holds one ranked inventory row: its rank position, the item name, an amount, and the unit name
 * that goes with that amount.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class InventoryItemInfo extends ViewTypeObjectWrapper {
    private int positionRanked;
    private String inventoryItemName;
    private double amount;
    private String unitName;

    public InventoryItemInfo() {
    }

    /**
     * positionRanked is stored exactly as passed, so the caller decides whether ranks start at 0
     * or 1. The no-argument constructor leaves the rank at 0, the amount at 0.0 and both strings
     * null.
     */
    public InventoryItemInfo(int positionRanked, String inventoryItemName, double amount, String unitName) {
        this.positionRanked = positionRanked;
        this.inventoryItemName = inventoryItemName;
        this.amount = amount;
        this.unitName = unitName;
    }

    public double getAmount() {
        return amount;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public int getPositionRanked() {
        return positionRanked;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public void setPositionRanked(int positionRanked) {
        this.positionRanked = positionRanked;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
