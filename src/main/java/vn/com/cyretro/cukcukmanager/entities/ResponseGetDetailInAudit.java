/*
 * Holds one line of an inventory audit: the item and unit it concerns, the quantity and amount on
 * the book and as counted, their differences, a unit price and bookkeeping fields, all through
 * plain getters and setters. There are no @SerializedName annotations, so any name-based JSON
 * mapping matches the field names exactly as spelled, capitals included.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ResponseGetDetailInAudit {
    private double AmountAudit;
    private double AmountOnBook;
    private String CreatedBy;
    /**
     * The two Diff fields are stored values, not computed from the audit and book figures. On a
     * row with QuantityAudit 5, QuantityOnBook 3 and DiffQuantity 2, calling setQuantityAudit(7)
     * leaves DiffQuantity at 2 until setDiffQuantity is called, so callers that change one figure
     * must update the matching difference themselves.
     */
    private double DiffAmount;
    private double DiffQuantity;
    /**
     * EditMode, Process and SortOrder are plain ints that read 0 when never set; nothing here
     * limits their range.
     */
    private int EditMode;
    /**
     * InventoryItemID and UnitID are kept as strings, and null is stored unchanged.
     */
    private String InventoryItemID;
    private String InventoryItemName;
    private String ModifiedBy;
    private int Process;
    private double QuantityAudit;
    private double QuantityOnBook;
    private String RefDetailID;
    private String RefID;
    private int SortOrder;
    private String UnitID;
    private String UnitName;
    /**
     * UnitPrice is likewise independent of the amount fields; no setter recomputes AmountAudit or
     * AmountOnBook from a quantity and a price.
     */
    private double UnitPrice;

    public double getAmountAudit() {
        return AmountAudit;
    }

    public double getAmountOnBook() {
        return AmountOnBook;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public double getDiffAmount() {
        return DiffAmount;
    }

    public double getDiffQuantity() {
        return DiffQuantity;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public int getProcess() {
        return Process;
    }

    public double getQuantityAudit() {
        return QuantityAudit;
    }

    public double getQuantityOnBook() {
        return QuantityOnBook;
    }

    public String getRefDetailID() {
        return RefDetailID;
    }

    public String getRefID() {
        return RefID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setAmountAudit(double amountAudit) {
        AmountAudit = amountAudit;
    }

    public void setAmountOnBook(double amountOnBook) {
        AmountOnBook = amountOnBook;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setDiffAmount(double diffAmount) {
        DiffAmount = diffAmount;
    }

    public void setDiffQuantity(double diffQuantity) {
        DiffQuantity = diffQuantity;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setProcess(int process) {
        Process = process;
    }

    public void setQuantityAudit(double quantityAudit) {
        QuantityAudit = quantityAudit;
    }

    public void setQuantityOnBook(double quantityOnBook) {
        QuantityOnBook = quantityOnBook;
    }

    public void setRefDetailID(String refDetailID) {
        RefDetailID = refDetailID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }
}
