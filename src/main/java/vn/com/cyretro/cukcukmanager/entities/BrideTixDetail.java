/*
 * Gson data holder for one detail row: an item, the kitchen, order number and table it belongs to,
 * three timestamps, and a returned quantity with its unit. Each field maps to the capitalised JSON
 * key of the same words and is exposed through plain getters and setters. It shares the
 * InventoryItemID, InventoryItemName, ReturnedQuantity and UnitName keys with BrideTix, so the
 * same JSON names parse into either class.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BrideTixDetail {
    @SerializedName("InventoryItemID") private String inventoryItemID;
    @SerializedName("InventoryItemName") private String inventoryItemName;
    @SerializedName("KitchenID") private String kitchenID;
    @SerializedName("KitchenName") private String kitchenName;
    @SerializedName("OrderNo") private String orderNo;
    /**
     * Gson converts the three Date keys from text using the date handling of the Gson instance
     * doing the parse. With Gson's default handling, a value it cannot read fails the whole parse
     * rather than leaving only this field null.
     */
    @SerializedName("ProcessingDate") private Date processingDate;
    @SerializedName("ReturnOrderDate") private Date returnOrderDate;
    /**
     * Boxed Double, so an absent key stays null and must be checked before unboxing.
     */
    @SerializedName("ReturnedQuantity") private Double returnedQuantity;
    @SerializedName("SendKitchenBarDate") private Date sendKitchenBarDate;
    @SerializedName("TableName") private String tableName;
    @SerializedName("UnitName") private String unitName;

    public String getInventoryItemID() {
        return inventoryItemID;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public String getKitchenID() {
        return kitchenID;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Date getProcessingDate() {
        return processingDate;
    }

    public Date getReturnOrderDate() {
        return returnOrderDate;
    }

    public Double getReturnedQuantity() {
        return returnedQuantity;
    }

    public Date getSendKitchenBarDate() {
        return sendKitchenBarDate;
    }

    public String getTableName() {
        return tableName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public void setKitchenID(String kitchenID) {
        this.kitchenID = kitchenID;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProcessingDate(Date processingDate) {
        this.processingDate = processingDate;
    }

    public void setReturnOrderDate(Date returnOrderDate) {
        this.returnOrderDate = returnOrderDate;
    }

    public void setReturnedQuantity(Double returnedQuantity) {
        this.returnedQuantity = returnedQuantity;
    }

    public void setSendKitchenBarDate(Date sendKitchenBarDate) {
        this.sendKitchenBarDate = sendKitchenBarDate;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
