/*
 * Describes one line of a stock audit: an inventory item, its unit and unit price, the quantity
 * and amount on the books beside the audited quantity and amount, and the differences. All values
 * are stored exactly as set and no getter computes anything, so the difference, quantity and
 * amount fields agree only if whoever fills the object sets them together. String identifiers are
 * held as given.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ListINAuditDetail {
    private double AmountAudit;
    private double AmountOnBook;
    private String CreatedBy;
    /**
     * DiffAmount and DiffQuantity are not derived from the audit and on-book values. For example,
     * setting QuantityAudit to 8 and QuantityOnBook to 10 leaves DiffQuantity at whatever it was,
     * 0.0 by default.
     */
    private double DiffAmount;
    private double DiffQuantity;
    /**
     * EditMode and Process are unchecked ints, and this class defines no allowed values for them.
     */
    private int EditMode;
    private String InventoryItemID;
    private String InventoryItemName;
    private String ModifiedBy;
    private int Process;
    private double QuantityAudit;
    private double QuantityOnBook;
    private String RefDetailID;
    private String RefID;
    /**
     * SortOrder is stored as given, with no check for duplicates or gaps.
     */
    private int SortOrder;
    private String UnitID;
    private String UnitName;
    /**
     * Nothing here multiplies UnitPrice by a quantity, so AmountAudit and AmountOnBook are stored
     * separately and need not equal quantity times price.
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
