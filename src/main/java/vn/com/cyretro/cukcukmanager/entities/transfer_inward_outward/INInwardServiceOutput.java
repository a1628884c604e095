/*
 * Holds one inward line item in nullable fields, each with a getter and setter; the class
 * implements no interface. Its fields are a subset of INInwardDetail's. It lacks EditMode,
 * StockCode, StockID, StockName, LotNo, IsUpdateInventoryItem, OldBranchID and the outward links,
 * so copying its values into an INInwardDetail supplies nothing for those. Unlike INInwardDetail,
 * it has setters for InventoryItemCode and InventoryItemName.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.Nullable;

/**
 * Inward line item as returned by the service.
 */
public final class INInwardServiceOutput {

    /**
     * Amount is stored as given and is not derived from Quantity and UnitPrice. A line with
     * Quantity 3 and UnitPrice 4 keeps whatever Amount was set, or null.
     */
    @Nullable
    private Double Amount;
    @Nullable
    private String ExpireDate;
    /**
     * Boxed Boolean with three states: true, false and null. Unboxing null throws
     * NullPointerException.
     */
    @Nullable
    private Boolean Inactive;
    @Nullable
    private String InventoryItemCode;
    @Nullable
    private String InventoryItemID;
    @Nullable
    private String InventoryItemName;
    /**
     * Boxed Integer that is null until set; compare it with equals rather than unboxing it without
     * a null check.
     */
    @Nullable
    private Integer InventoryItemType;
    @Nullable
    private String ItemIDByBranch;
    /**
     * ItemStockID and ItemStockName are independent; setting the ID does not look up or change the
     * name.
     */
    @Nullable
    private String ItemStockID;
    @Nullable
    private String ItemStockName;
    @Nullable
    private String Note;
    /**
     * OldInventoryItemCode is a separate field from InventoryItemCode; setting one leaves the
     * other unchanged.
     */
    @Nullable
    private String OldInventoryItemCode;
    @Nullable
    private Double Quantity;
    @Nullable
    private String RefDetailID;
    @Nullable
    private String RefID;
    /**
     * Null when never set, so any ordering of lines by this value must place or skip null values.
     */
    @Nullable
    private Integer SortOrder;
    @Nullable
    private String UnitID;
    /**
     * UnitName has only one getter here; INInwardDetail also exposes it through getUniName.
     */
    @Nullable
    private String UnitName;
    @Nullable
    private Double UnitPrice;

    /**
     * Assigns nothing, so every field begins null.
     */
    public INInwardServiceOutput() {
    }

    @Nullable
    public final Double getAmount() {
        return Amount;
    }

    @Nullable
    public final String getExpireDate() {
        return ExpireDate;
    }

    @Nullable
    public final Boolean getInactive() {
        return Inactive;
    }

    @Nullable
    public final String getInventoryItemCode() {
        return InventoryItemCode;
    }

    @Nullable
    public final String getInventoryItemID() {
        return InventoryItemID;
    }

    @Nullable
    public final String getInventoryItemName() {
        return InventoryItemName;
    }

    @Nullable
    public final Integer getInventoryItemType() {
        return InventoryItemType;
    }

    @Nullable
    public final String getItemIDByBranch() {
        return ItemIDByBranch;
    }

    @Nullable
    public final String getItemStockID() {
        return ItemStockID;
    }

    @Nullable
    public final String getItemStockName() {
        return ItemStockName;
    }

    @Nullable
    public final String getNote() {
        return Note;
    }

    @Nullable
    public final String getOldInventoryItemCode() {
        return OldInventoryItemCode;
    }

    @Nullable
    public final Double getQuantity() {
        return Quantity;
    }

    @Nullable
    public final String getRefDetailID() {
        return RefDetailID;
    }

    @Nullable
    public final String getRefID() {
        return RefID;
    }

    @Nullable
    public final Integer getSortOrder() {
        return SortOrder;
    }

    @Nullable
    public final String getUnitID() {
        return UnitID;
    }

    @Nullable
    public final String getUnitName() {
        return UnitName;
    }

    @Nullable
    public final Double getUnitPrice() {
        return UnitPrice;
    }

    public final void setAmount(@Nullable Double amount) {
        Amount = amount;
    }

    public final void setExpireDate(@Nullable String expireDate) {
        ExpireDate = expireDate;
    }

    public final void setInactive(@Nullable Boolean inactive) {
        Inactive = inactive;
    }

    public final void setInventoryItemCode(@Nullable String inventoryItemCode) {
        InventoryItemCode = inventoryItemCode;
    }

    public final void setInventoryItemID(@Nullable String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    /**
     * One of the two setters that INInwardDetail lacks, together with setInventoryItemCode.
     */
    public final void setInventoryItemName(@Nullable String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public final void setInventoryItemType(@Nullable Integer inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public final void setItemIDByBranch(@Nullable String itemIDByBranch) {
        ItemIDByBranch = itemIDByBranch;
    }

    public final void setItemStockID(@Nullable String itemStockID) {
        ItemStockID = itemStockID;
    }

    public final void setItemStockName(@Nullable String itemStockName) {
        ItemStockName = itemStockName;
    }

    public final void setNote(@Nullable String note) {
        Note = note;
    }

    public final void setOldInventoryItemCode(@Nullable String oldInventoryItemCode) {
        OldInventoryItemCode = oldInventoryItemCode;
    }

    public final void setQuantity(@Nullable Double quantity) {
        Quantity = quantity;
    }

    public final void setRefDetailID(@Nullable String refDetailID) {
        RefDetailID = refDetailID;
    }

    public final void setRefID(@Nullable String refID) {
        RefID = refID;
    }

    public final void setSortOrder(@Nullable Integer sortOrder) {
        SortOrder = sortOrder;
    }

    public final void setUnitID(@Nullable String unitID) {
        UnitID = unitID;
    }

    public final void setUnitName(@Nullable String unitName) {
        UnitName = unitName;
    }

    public final void setUnitPrice(@Nullable Double unitPrice) {
        UnitPrice = unitPrice;
    }
}
