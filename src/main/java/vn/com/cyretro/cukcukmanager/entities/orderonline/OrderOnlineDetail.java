/*
 * Holds one line of an online order as plain mutable state: item and unit identifiers and names,
 * price and quantity as doubles, int codes for edit mode, item type and sort order, a parent line
 * ID, a note and audit fields. Getters return fields as stored and setters overwrite them without
 * checks; GetOrderOnlineDetailResponse holds these lines in a list next to the OrderOnline header.
 */
package vn.com.cyretro.cukcukmanager.entities.orderonline;

import java.util.Date;

/**
 * With no declared constructor, a new line, or one built from JSON missing a key, has 0 or 0.0 in
 * its numbers and null in its strings and dates.
 */
public class OrderOnlineDetail {
    /**
     * CreatedBy
     * Người tạo
     */
    private String CreatedBy;
    /**
     * CreatedDate
     * Ngày tạo
     */
    private Date CreatedDate;

    /**
     * EditMode is an int code that this class neither interprets nor limits; 0 is also what an
     * absent value leaves.
     */
    private int EditMode;
    private String InventoryItemAdditionID;

    /**
     * ItemID
     * ID hàng hóa
     */
    private String ItemID;
    private String ItemName;
    private int ItemType;
    /**
     * ModifiedBy
     * Sửa bởi ai
     */
    private String ModifiedBy;
    private Date ModifiedDate;
    private String Note;

    private String OrderOnlineDetailID;
    /**
     * This matches the OrderOnlineID of an OrderOnline only if the data says so; nothing here sets
     * or checks the link.
     */
    private String OrderOnlineID;
    /**
     * ParentID is a bare string; this class does not look up the line it names or require that
     * line to exist.
     */
    private String ParentID;
    /**
     * Price
     * Giá bán đơn vị tính
     */
    private double Price;
    /**
     * Quantity
     * Số lượng
     */
    private double Quantity;
    /**
     * This class does not sort the list that holds these lines; a caller wanting SortOrder order
     * must sort it.
     */
    private int SortOrder;
    /**
     * UnitID
     * ID đơn vị tính
     */
    private String UnitID;
    private String UnitName;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getItemType() {
        return ItemType;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getNote() {
        return Note;
    }

    public String getOrderOnlineDetailID() {
        return OrderOnlineDetailID;
    }

    public String getOrderOnlineID() {
        return OrderOnlineID;
    }

    public String getParentID() {
        return ParentID;
    }

    public double getPrice() {
        return Price;
    }

    /**
     * Quantity is a double, so fractions are kept; no line total is stored, and a caller
     * multiplying a Price of 25000 by a Quantity of 1.5 gets 37500.
     */
    public double getQuantity() {
        return Quantity;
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

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        InventoryItemAdditionID = inventoryItemAdditionID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setOrderOnlineDetailID(String orderOnlineDetailID) {
        OrderOnlineDetailID = orderOnlineDetailID;
    }

    public void setOrderOnlineID(String orderOnlineID) {
        OrderOnlineID = orderOnlineID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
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
}
