/*
 * Holds one inventory item line: item identity, source and target stock, unit, price, amount and
 * two quantities, reached only through plain getters and setters with no checks and no derived
 * values. Nothing links the numeric fields, so after setUnitPrice(5) and setQuantity(3.0)
 * getAmount still reads 0.0 until setAmount is called. Wrapper-typed fields start as null except
 * Quantity, which starts at 0.0, and the primitive doubles also start at 0.0.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public final class Material {
    /**
     * Primitive, so it reads 0.0 on a new object and can never be null, unlike the boxed Quantity.
     */
    private double Amount;
    /**
     * Boxed with no default: null until set, so unboxing it into an int throws
     * NullPointerException.
     */
    private Integer EditMode;
    /**
     * Kept as raw text; this class neither parses nor checks the date format.
     */
    private String ExpireDate;
    /**
     * Nullable with no default, so an if test on getInactive() throws NullPointerException when it
     * was never set.
     */
    private Boolean Inactive;
    private String InventoryItemCode;
    private String InventoryItemID;
    private String InventoryItemName;
    private Integer InventoryItemType;
    private Boolean IsProcessFood;
    private String Note;
    private String StockCode;
    private String StockID;
    private String StockName;
    /**
     * Second stock identifier kept beside StockID; nothing here requires the two to differ or both
     * to be set.
     */
    private String ToStockID;
    private String ToStockName;
    private String UnitID;
    private String UnitName;
    private double UnitPrice;
    /**
     * The only wrapper field with a default, so getQuantity returns 0.0 on a fresh object, yet
     * setQuantity(null) can still make it null.
     */
    private Double Quantity = 0D;
    /**
     * Separate primitive quantity, never null and independent of Quantity: changing one leaves the
     * other as it was.
     */
    private double selectQuantity;

    public final double getAmount() {
        return this.Amount;
    }

    public final Integer getEditMode() {
        return this.EditMode;
    }

    public final String getExpireDate() {
        return this.ExpireDate;
    }

    public final Boolean getInactive() {
        return this.Inactive;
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

    public final Boolean getIsProcessFood() {
        return this.IsProcessFood;
    }

    public final String getNote() {
        return this.Note;
    }

    public final Double getQuantity() {
        return this.Quantity;
    }

    public final double getSelectQuantity() {
        return this.selectQuantity;
    }

    public final String getStockCode() {
        return this.StockCode;
    }

    public final String getStockID() {
        return this.StockID;
    }

    public final String getStockName() {
        return this.StockName;
    }

    public final String getToStockID() {
        return this.ToStockID;
    }

    public final String getToStockName() {
        return this.ToStockName;
    }

    public final String getUnitID() {
        return this.UnitID;
    }

    public final String getUnitName() {
        return this.UnitName;
    }

    public final double getUnitPrice() {
        return this.UnitPrice;
    }

    public final void setAmount(double amount) {
        this.Amount = amount;
    }

    public final void setEditMode(Integer editMode) {
        this.EditMode = editMode;
    }

    public final void setExpireDate(String expireDate) {
        this.ExpireDate = expireDate;
    }

    public final void setInactive(Boolean inactive) {
        this.Inactive = inactive;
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

    public final void setIsProcessFood(Boolean isProcessFood) {
        this.IsProcessFood = isProcessFood;
    }

    public final void setNote(String note) {
        this.Note = note;
    }

    /**
     * Accepts null, which replaces the 0.0 default and makes later unboxing of getQuantity fail.
     */
    public final void setQuantity(Double quantity) {
        this.Quantity = quantity;
    }

    public final void setSelectQuantity(double selectQuantity) {
        this.selectQuantity = selectQuantity;
    }

    public final void setStockCode(String stockCode) {
        this.StockCode = stockCode;
    }

    public final void setStockID(String stockID) {
        this.StockID = stockID;
    }

    public final void setStockName(String stockName) {
        this.StockName = stockName;
    }

    public final void setToStockID(String toStockID) {
        this.ToStockID = toStockID;
    }

    public final void setToStockName(String toStockName) {
        this.ToStockName = toStockName;
    }

    public final void setUnitID(String unitID) {
        this.UnitID = unitID;
    }

    public final void setUnitName(String unitName) {
        this.UnitName = unitName;
    }

    public final void setUnitPrice(double unitPrice) {
        this.UnitPrice = unitPrice;
    }
}
