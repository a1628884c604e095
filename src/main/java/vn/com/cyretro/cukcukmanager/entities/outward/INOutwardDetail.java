/*
 * Holds the values of one detail row (item, stock, unit, lot, expiry, quantities and prices) as a
 * mutable bean: each private field is read and written only through its own getter and setter,
 * with no checks, conversions or derived values. Wrapper-typed fields stay null until their setter
 * runs, and instances share no state.
 */
package vn.com.cyretro.cukcukmanager.entities.outward;

public final class INOutwardDetail {
    /**
     * Nothing recomputes Amount from Quantity and UnitPrice, so a row set to 3 × 20000 keeps 60000
     * even after Quantity becomes 4.
     */
    private Double Amount;
    /**
     * An Integer with no range check; its meaning is left to the code that reads it.
     */
    private Integer EditMode;
    /**
     * Stored as raw text and never parsed here, so its format is whatever the producer supplied.
     */
    private String ExpireDate;
    private String InventoryItemCode;
    private String InventoryItemID;
    private String InventoryItemName;
    private String LotNo;
    private String Note;
    /**
     * Quantity, QuantityInStock and QuantityRequest are independent; nothing here compares them or
     * keeps Quantity within QuantityInStock.
     */
    private Double Quantity;
    private Double QuantityInStock;
    private Double QuantityRequest;
    private String RefDetailID;
    private String RefID;
    private String StockCode;
    private String StockID;
    private String StockName;
    private String UnitID;
    private String UnitName;
    private Double UnitPrice;

    /**
     * Returns null if the setter never ran, and unboxing that to double at a call site throws
     * NullPointerException; every Double and Integer getter here behaves the same way.
     */
    public final Double getAmount() {
        return this.Amount;
    }

    public final Integer getEditMode() {
        return this.EditMode;
    }

    public final String getExpireDate() {
        return this.ExpireDate;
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

    public final String getLotNo() {
        return this.LotNo;
    }

    public final String getNote() {
        return this.Note;
    }

    public final Double getQuantity() {
        return this.Quantity;
    }

    public final Double getQuantityInStock() {
        return this.QuantityInStock;
    }

    public final Double getQuantityRequest() {
        return this.QuantityRequest;
    }

    public final String getRefDetailID() {
        return this.RefDetailID;
    }

    public final String getRefID() {
        return this.RefID;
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

    public final String getUnitID() {
        return this.UnitID;
    }

    public final String getUnitName() {
        return this.UnitName;
    }

    public final Double getUnitPrice() {
        return this.UnitPrice;
    }

    /**
     * Accepts null and any value, negatives included, and overwrites the field at once, like every
     * setter here.
     */
    public final void setAmount(Double amount) {
        this.Amount = amount;
    }

    public final void setEditMode(Integer editMode) {
        this.EditMode = editMode;
    }

    public final void setExpireDate(String expireDate) {
        this.ExpireDate = expireDate;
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

    public final void setLotNo(String lotNo) {
        this.LotNo = lotNo;
    }

    public final void setNote(String note) {
        this.Note = note;
    }

    public final void setQuantity(Double quantity) {
        this.Quantity = quantity;
    }

    public final void setQuantityInStock(Double quantityInStock) {
        this.QuantityInStock = quantityInStock;
    }

    public final void setQuantityRequest(Double quantityRequest) {
        this.QuantityRequest = quantityRequest;
    }

    public final void setRefDetailID(String refDetailID) {
        this.RefDetailID = refDetailID;
    }

    public final void setRefID(String refID) {
        this.RefID = refID;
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

    public final void setUnitID(String unitID) {
        this.UnitID = unitID;
    }

    public final void setUnitName(String unitName) {
        this.UnitName = unitName;
    }

    public final void setUnitPrice(Double unitPrice) {
        this.UnitPrice = unitPrice;
    }
}
