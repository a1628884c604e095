/*
 * Holds one sale-item row as a mutable bean: every field is read and written through its own
 * getter and setter with no checks, and the wrapper-typed fields stay null until set. One extra
 * flag, isSelect, sits alongside the data fields but is marked transient, so it belongs to the
 * in-memory object rather than to its stored or transmitted form.
 */
package vn.com.cyretro.cukcukmanager.entities.outward;

public final class InOutwardSaInvoice {
    private String BranchID;
    private Integer EditMode;
    private String InventoryItemCode;
    private String InventoryItemID;
    private String InventoryItemName;
    private Integer InventoryItemType;
    /**
     * A single String; this class does no splitting or parsing of it.
     */
    private String ListSaleItemLedgerID;
    private Double Quantity;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String SaleDate;
    private String SaleItemLedgerID;
    private String UnitID;
    private String UnitName;
    /**
     * Because it is transient, Java serialization and serializers that honour the modifier,
     * including Gson by default, skip it. It starts false on each new or deserialized instance and
     * keeps whatever setSelect last stored.
     */
    private transient boolean isSelect;

    public final String getBranchID() {
        return this.BranchID;
    }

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

    public final Integer getInventoryItemType() {
        return this.InventoryItemType;
    }

    public final String getListSaleItemLedgerID() {
        return this.ListSaleItemLedgerID;
    }

    public final Double getQuantity() {
        return this.Quantity;
    }

    public final String getSaleDate() {
        return this.SaleDate;
    }

    public final String getSaleItemLedgerID() {
        return this.SaleItemLedgerID;
    }

    public final String getUnitID() {
        return this.UnitID;
    }

    public final String getUnitName() {
        return this.UnitName;
    }

    /**
     * This accessor and setSelect follow bean naming, so tools that use that naming see a boolean
     * property named select.
     */
    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setBranchID(String branchID) {
        this.BranchID = branchID;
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

    public final void setInventoryItemType(Integer inventoryItemType) {
        this.InventoryItemType = inventoryItemType;
    }

    public final void setListSaleItemLedgerID(String listSaleItemLedgerID) {
        this.ListSaleItemLedgerID = listSaleItemLedgerID;
    }

    public final void setQuantity(Double quantity) {
        this.Quantity = quantity;
    }

    public final void setSaleDate(String saleDate) {
        this.SaleDate = saleDate;
    }

    public final void setSaleItemLedgerID(String saleItemLedgerID) {
        this.SaleItemLedgerID = saleItemLedgerID;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setUnitID(String unitID) {
        this.UnitID = unitID;
    }

    public final void setUnitName(String unitName) {
        this.UnitName = unitName;
    }
}
