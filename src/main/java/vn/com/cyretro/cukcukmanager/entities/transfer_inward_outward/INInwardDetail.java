/*
 * Models one line of an inward record as an EDetail. Item, quantity, unit price, amount, unit,
 * lot, expiry, stock and links to an outward record are stored in nullable fields with plain
 * accessors. The from and to stock names are not held here: their getters defer to
 * EDetail.DefaultImpls and their setters drop the value. InventoryItemCode and InventoryItemName
 * have getters but no setters in this class, so an instance filled only through setters keeps them
 * null.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.Nullable;

/**
 * Detail line for inward transfer.
 */
public final class INInwardDetail implements EDetail {

    /**
     * Amount, Quantity and UnitPrice are separate fields, and no method computes one from the
     * others. Setting Quantity to 2 and UnitPrice to 5 leaves Amount null until setAmount(10.0) is
     * called.
     */
    @Nullable
    private Double Amount;
    @Nullable
    private Integer EditMode;
    @Nullable
    private String ExpireDate;
    /**
     * Boxed Boolean: true, false, or null when never set. Unboxing null throws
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
    @Nullable
    private Integer InventoryItemType;
    /**
     * An Integer rather than a Boolean, so it is compared as a number; it stays null until
     * setIsUpdateInventoryItem is called.
     */
    @Nullable
    private Integer IsUpdateInventoryItem;
    @Nullable
    private String ItemIDByBranch;
    /**
     * ItemStockID and ItemStockName are kept apart from StockID and StockName. Each pair has its
     * own setters, and neither pair updates the other.
     */
    @Nullable
    private String ItemStockID;
    @Nullable
    private String ItemStockName;
    @Nullable
    private String LotNo;
    @Nullable
    private String Note;
    @Nullable
    private String OldBranchID;
    @Nullable
    private String OldInventoryItemCode;
    /**
     * OutwardRefDetailID and OutwardRefID are independent strings; nothing here checks that the
     * detail ID belongs to the outward reference.
     */
    @Nullable
    private String OutwardRefDetailID;
    @Nullable
    private String OutwardRefID;
    @Nullable
    private Double Quantity;
    @Nullable
    private String RefDetailID;
    @Nullable
    private String RefID;
    /**
     * Boxed Integer that is null when unset, so sorting lines by it must handle null.
     */
    @Nullable
    private Integer SortOrder;
    /**
     * StockCode, StockID and StockName are set separately; changing the ID does not refresh the
     * code or the name.
     */
    @Nullable
    private String StockCode;
    @Nullable
    private String StockID;
    @Nullable
    private String StockName;
    @Nullable
    private String UnitID;
    @Nullable
    private String UnitName;
    @Nullable
    private Double UnitPrice;

    /**
     * Assigns nothing, so every field starts null.
     */
    public INInwardDetail() {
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
    @Override
    public String getFromStockName() {
        // Returns whatever EDetail.DefaultImpls.getFromStockName gives for this object, because
        // this class has no field for the name.
        return EDetail.DefaultImpls.getFromStockName(this);
    }

    @Nullable
    public final Boolean getInactive() {
        return Inactive;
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
    public final Integer getIsUpdateInventoryItem() {
        return IsUpdateInventoryItem;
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
    public final String getLotNo() {
        return LotNo;
    }

    @Nullable
    public final String getNote() {
        return Note;
    }

    @Nullable
    public final String getOldBranchID() {
        return OldBranchID;
    }

    @Nullable
    public final String getOldInventoryItemCode() {
        return OldInventoryItemCode;
    }

    @Nullable
    public final String getOutwardRefDetailID() {
        return OutwardRefDetailID;
    }

    @Nullable
    public final String getOutwardRefID() {
        return OutwardRefID;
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
    public final String getStockCode() {
        return StockCode;
    }

    @Nullable
    public final String getStockID() {
        return StockID;
    }

    @Nullable
    public final String getStockName() {
        return StockName;
    }

    @Nullable
    @Override
    public String getToStockName() {
        // Same delegation as getFromStockName, this time through
        // EDetail.DefaultImpls.getToStockName.
        return EDetail.DefaultImpls.getToStockName(this);
    }

    @Nullable
    @Override
    public String getUniName() {
        // Returns UnitName, the same field that getUnitName reads, so both return the same value.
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

    /**
     * Empty body: the name is discarded, and getFromStockName is not affected by this call.
     */
    @Override
    public void setFromStockName(@Nullable String fromStockName) {

    }

    public final void setInactive(@Nullable Boolean inactive) {
        Inactive = inactive;
    }

    public final void setInventoryItemID(@Nullable String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public final void setInventoryItemType(@Nullable Integer inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public final void setIsUpdateInventoryItem(@Nullable Integer isUpdateInventoryItem) {
        IsUpdateInventoryItem = isUpdateInventoryItem;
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

    public final void setLotNo(@Nullable String lotNo) {
        LotNo = lotNo;
    }

    public final void setNote(@Nullable String note) {
        Note = note;
    }

    public final void setOldBranchID(@Nullable String oldBranchID) {
        OldBranchID = oldBranchID;
    }

    public final void setOldInventoryItemCode(@Nullable String oldInventoryItemCode) {
        OldInventoryItemCode = oldInventoryItemCode;
    }

    public final void setOutwardRefDetailID(@Nullable String outwardRefDetailID) {
        OutwardRefDetailID = outwardRefDetailID;
    }

    public final void setOutwardRefID(@Nullable String outwardRefID) {
        OutwardRefID = outwardRefID;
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

    public final void setStockCode(@Nullable String stockCode) {
        StockCode = stockCode;
    }

    public final void setStockID(@Nullable String stockID) {
        StockID = stockID;
    }

    public final void setStockName(@Nullable String stockName) {
        StockName = stockName;
    }

    /**
     * Empty body, like setFromStockName; getToStockName keeps returning the delegated value.
     */
    @Override
    public void setToStockName(@Nullable String toStockName) {

    }

    public final void setUnitID(@Nullable String unitID) {
        UnitID = unitID;
    }

    /**
     * Sets the single field that both getUnitName and getUniName read.
     */
    public final void setUnitName(@Nullable String unitName) {
        UnitName = unitName;
    }

    public final void setUnitPrice(@Nullable Double unitPrice) {
        UnitPrice = unitPrice;
    }
}
