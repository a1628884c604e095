/*
 * Holds one cancelled line item as parsed by Gson: the item's name, type and ids, who cancelled it
 * and when, and its quantity, unit price and amount. Some fields are capitalised and others are
 * not, but @SerializedName fixes every JSON key, so Java names can change without breaking
 * parsing. Every field has a getter and a setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CancelledOrderItem {
    @SerializedName("CancelDate")
    private Date CancelDate;
    @SerializedName("ItemName")
    private String itemName;
    @SerializedName("ParentID")
    private String parentID;
    /**
     * An integer code whose meanings are not given in this class. A missing key leaves 0.
     */
    @SerializedName("InventoryItemType")
    private int InventoryItemType;
    @SerializedName("InventoryItemAdditionID")
    private String InventoryItemAdditionID;
    @SerializedName("OrderDetailID")
    private String orderDetailID;
    @SerializedName("CancelEmployeeName")
    private String cancelEmployeeName;
    @SerializedName("Quantity")
    private double quantity;
    /**
     * Unit price and amount are read as separate values, and nothing here computes one from the
     * other. With quantity 2 and unitPrice 15000, amount stays whatever the JSON sent, not 30000
     * unless the source says so.
     */
    @SerializedName("UnitPrice")
    private double unitPrice;
    @SerializedName("Amount")
    private double amount;

    /**
     * Lets Gson create an empty instance before it writes the fields directly. That means setters
     * are bypassed during parsing.
     */
    public CancelledOrderItem() {
    }

    public double getAmount() {
        return amount;
    }

    public Date getCancelDate() {
        return CancelDate;
    }

    public String getCancelEmployeeName() {
        return cancelEmployeeName;
    }

    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getOrderDetailID() {
        return orderDetailID;
    }

    public String getParentID() {
        return parentID;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * Setters only store what they are given. No check ties amount to quantity and unitPrice.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCancelDate(Date cancelDate) {
        CancelDate = cancelDate;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        this.cancelEmployeeName = cancelEmployeeName;
    }

    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        InventoryItemAdditionID = inventoryItemAdditionID;
    }

    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOrderDetailID(String orderDetailID) {
        this.orderDetailID = orderDetailID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
