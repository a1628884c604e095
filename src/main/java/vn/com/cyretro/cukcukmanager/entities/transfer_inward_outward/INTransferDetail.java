/*
 * Models one line of an internal transfer as an EDetail. It holds the item, quantity, unit, unit
 * price, amount, lot, expiry, and a source and destination stock, each in a nullable field. Unlike
 * INInwardDetail, it stores the from and to stock names in its own fields, so values set through
 * the EDetail setters come back from the getters. InventoryItemCode and InventoryItemName have
 * getters but no setters here.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.Nullable;

/**
 * Detail row for an internal transfer.
 */
public final class INTransferDetail implements EDetail {

    /**
     * Amount, Quantity and UnitPrice are independent. Setting Quantity to 2 and UnitPrice to 7.5
     * does not make Amount 15.0 unless setAmount is called.
     */
    @Nullable
    private Double Amount;
    @Nullable
    private Integer EditMode;
    @Nullable
    private String ExpireDate;
    /**
     * FromStockID and FromStockName are set by separate methods. setFromStockName changes only the
     * name, so the two can disagree unless both are set.
     */
    @Nullable
    private String FromStockID;
    @Nullable
    private String FromStockName;
    @Nullable
    private String InventoryItemCode;
    @Nullable
    private String InventoryItemID;
    @Nullable
    private String InventoryItemName;
    /**
     * Boxed Integer type code that is null until set; compare it with equals.
     */
    @Nullable
    private Integer InventoryItemType;
    @Nullable
    private String LotNo;
    @Nullable
    private String Note;
    @Nullable
    private Double Quantity;
    /**
     * RefDetailID and RefID are separate strings; nothing here checks that they match the master's
     * RefID.
     */
    @Nullable
    private String RefDetailID;
    @Nullable
    private String RefID;
    /**
     * Boxed Integer that is null when unset; ordering lines by it must handle null.
     */
    @Nullable
    private Integer SortOrder;
    /**
     * ToStockID and ToStockName follow the same rule as the from pair: each has its own setter.
     */
    @Nullable
    private String ToStockID;
    @Nullable
    private String ToStockName;
    @Nullable
    private String UnitID;
    @Nullable
    private String UnitName;
    @Nullable
    private Double UnitPrice;

    /**
     * Assigns nothing, so every field starts null.
     */
    public INTransferDetail() {
    }

    @Nullable
    @Override
    public Double getAmount() {
        return Amount;
    }

    @Nullable
    public final Integer getEditMode() {
        return EditMode;
    }

    @Nullable
    public final String getExpireDate() {
        return ExpireDate;
    }

    @Nullable
    public final String getFromStockID() {
        return FromStockID;
    }

    @Nullable
    @Override
    public String getFromStockName() {
        // Returns the stored field that setFromStockName fills, unlike INInwardDetail, which
        // delegates this call.
        return FromStockName;
    }

    @Nullable
    @Override
    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    @Nullable
    public final String getInventoryItemID() {
        return InventoryItemID;
    }

    @Nullable
    @Override
    public String getInventoryItemName() {
        return InventoryItemName;
    }

    @Nullable
    public final Integer getInventoryItemType() {
        return InventoryItemType;
    }

    @Nullable
    public final String getLotNo() {
        return LotNo;
    }

    @Nullable
    public final String getNote() {
        return Note;
    }

    @Nullable
    @Override
    public Double getQuantity() {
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
    public final String getToStockID() {
        return ToStockID;
    }

    @Nullable
    @Override
    public String getToStockName() {
        return ToStockName;
    }

    @Nullable
    @Override
    public String getUniName() {
        // Reads UnitName, the same field that getUnitName reads.
        return UnitName;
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

    @Override
    public void setAmount(@Nullable Double amount) {
        Amount = amount;
    }

    public final void setEditMode(@Nullable Integer editMode) {
        EditMode = editMode;
    }

    public final void setExpireDate(@Nullable String expireDate) {
        ExpireDate = expireDate;
    }

    public final void setFromStockID(@Nullable String fromStockID) {
        FromStockID = fromStockID;
    }

    @Override
    public void setFromStockName(@Nullable String name) {
        // Overrides the EDetail setter and stores the name, leaving FromStockID untouched.
        FromStockName = name;
    }

    public final void setInventoryItemID(@Nullable String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public final void setInventoryItemType(@Nullable Integer inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public final void setLotNo(@Nullable String lotNo) {
        LotNo = lotNo;
    }

    public final void setNote(@Nullable String note) {
        Note = note;
    }

    @Override
    public void setQuantity(@Nullable Double quantity) {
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

    public final void setToStockID(@Nullable String toStockID) {
        ToStockID = toStockID;
    }

    @Override
    public void setToStockName(@Nullable String name) {
        // Stores only the name; ToStockID is left as it was.
        ToStockName = name;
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
