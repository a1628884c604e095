/*
 * Holds one item row keyed by RefDetailID with its stock, main unit and two main-unit quantities,
 * through plain accessors only. Each field is a wrapper type or String left null until its setter
 * runs, so numeric and flag reads need null checks before unboxing. No method relates the
 * quantities to each other or to the stock fields.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public final class OvermainItem {
    private Integer EditMode;
    private String InventoryItemCode;
    private String InventoryItemID;
    private String InventoryItemName;
    /**
     * Nullable flag, so an unset value and false are different states here.
     */
    private Boolean IsGenerate;
    private String MainUnitID;
    private String MainUnitName;
    /**
     * Storing a new value here does not update MainUnitQuantityRemain.
     */
    private Double MainUnitQuantity;
    /**
     * Kept separately and never derived: after setMainUnitQuantity(10.0) this still reads null, or
     * its old value, until setMainUnitQuantityRemain is called, and nothing stops it exceeding the
     * total.
     */
    private Double MainUnitQuantityRemain;
    /**
     * Duplicates are not detected here, so any uniqueness has to be kept by the code that builds
     * these rows.
     */
    private String RefDetailID;
    private String StockID;
    private String StockName;

    public final Integer getEditMode() {
        return this.EditMode;
    }

    public final String getInventoryItemCode() {
        return this.InventoryItemCode;
    }

    public final String getInventoryItemID() {
        return this.InventoryItemID;
    }

    public final String getInventoryItemName() {
        return this.InventoryItemName;
    }

    public final Boolean getIsGenerate() {
        return this.IsGenerate;
    }

    public final String getMainUnitID() {
        return this.MainUnitID;
    }

    public final String getMainUnitName() {
        return this.MainUnitName;
    }

    public final Double getMainUnitQuantity() {
        return this.MainUnitQuantity;
    }

    public final Double getMainUnitQuantityRemain() {
        return this.MainUnitQuantityRemain;
    }

    public final String getRefDetailID() {
        return this.RefDetailID;
    }

    public final String getStockID() {
        return this.StockID;
    }

    public final String getStockName() {
        return this.StockName;
    }

    public final void setEditMode(Integer editMode) {
        this.EditMode = editMode;
    }

    public final void setInventoryItemCode(String inventoryItemCode) {
        this.InventoryItemCode = inventoryItemCode;
    }

    public final void setInventoryItemID(String inventoryItemID) {
        this.InventoryItemID = inventoryItemID;
    }

    public final void setInventoryItemName(String inventoryItemName) {
        this.InventoryItemName = inventoryItemName;
    }

    public final void setIsGenerate(Boolean isGenerate) {
        this.IsGenerate = isGenerate;
    }

    public final void setMainUnitID(String mainUnitID) {
        this.MainUnitID = mainUnitID;
    }

    public final void setMainUnitName(String mainUnitName) {
        this.MainUnitName = mainUnitName;
    }

    public final void setMainUnitQuantity(Double mainUnitQuantity) {
        this.MainUnitQuantity = mainUnitQuantity;
    }

    public final void setMainUnitQuantityRemain(Double mainUnitQuantityRemain) {
        this.MainUnitQuantityRemain = mainUnitQuantityRemain;
    }

    public final void setRefDetailID(String refDetailID) {
        this.RefDetailID = refDetailID;
    }

    public final void setStockID(String stockID) {
        this.StockID = stockID;
    }

    public final void setStockName(String stockName) {
        this.StockName = stockName;
    }
}
