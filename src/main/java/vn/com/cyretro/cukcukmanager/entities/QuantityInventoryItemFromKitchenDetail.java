/*
 * Holds one line of the detail behind a kitchen inventory quantity row: order, invoice, table and
 * staff strings plus the same kind of quantity figures. Each field is bound to a capitalized JSON
 * key by @SerializedName. Values are only stored and returned; no quantity is derived from another
 * and no field is checked. Missing keys leave doubles at 0 and strings at null.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class QuantityInventoryItemFromKitchenDetail {

    /**
     * CasherName is the exact JSON key, so changing its spelling here would stop Gson from filling
     * the field.
     */
    @SerializedName("CasherName")
    private String casherName;

    /**
     * Stored as given; nothing here computes it from quantity and realityQuantity.
     */
    @SerializedName("DifferentQuantity")
    private double differentQuantity;

    /**
     * Bound to the same "InventoryItemID" key as in QuantityInventoryItemFromKitchen. This class
     * has no kitchen, unit or category fields of its own.
     */
    @SerializedName("InventoryItemID")
    private String inventoryItemID;

    @SerializedName("OrderNo")
    private String orderNo;

    @SerializedName("Quantity")
    private double quantity;

    @SerializedName("QuantityCancel")
    private double quantityCancel;

    @SerializedName("QuantityReturn")
    private double quantityReturn;

    @SerializedName("QuantityReturnSAInvoice")
    private double quantityReturnSAInvoice;

    @SerializedName("QuantitySAInvoice")
    private double quantitySAInvoice;

    @SerializedName("RealityQuantity")
    private double realityQuantity;

    /**
     * refNo, orderNo and sAInvoiceID are separate strings with no rule linking them.
     */
    @SerializedName("RefNo")
    private String refNo;

    /**
     * The JSON key starts with a capital S while the field starts with a lowercase s. The
     * annotation keeps Gson's mapping exact whatever the Java spelling.
     */
    @SerializedName("SAInvoiceID")
    private String sAInvoiceID;

    @SerializedName("TableName")
    private String tableName;

    @SerializedName("TotalQuantityCancel")
    private double totalQuantityCancel;

    @SerializedName("WaiterEmployeeName")
    private String waiterEmployeeName;

    public String getCasherName() {
        return casherName;
    }

    public double getDifferentQuantity() {
        return differentQuantity;
    }

    public String getInventoryItemID() {
        return inventoryItemID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getQuantityCancel() {
        return quantityCancel;
    }

    public double getQuantityReturn() {
        return quantityReturn;
    }

    public double getQuantityReturnSAInvoice() {
        return quantityReturnSAInvoice;
    }

    public double getQuantitySAInvoice() {
        return quantitySAInvoice;
    }

    public double getRealityQuantity() {
        return realityQuantity;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getTableName() {
        return tableName;
    }

    public double getTotalQuantityCancel() {
        return totalQuantityCancel;
    }

    public String getWaiterEmployeeName() {
        return waiterEmployeeName;
    }

    /**
     * These accessors keep the field's lowercase s, as getsAInvoiceID and setsAInvoiceID, unlike
     * the other accessors, which capitalize the first letter after get or set.
     */
    public String getsAInvoiceID() {
        return sAInvoiceID;
    }

    public void setCasherName(String casherName) {
        this.casherName = casherName;
    }

    /**
     * Setters assign as given, so negative or NaN quantities are kept without complaint.
     */
    public void setDifferentQuantity(double differentQuantity) {
        this.differentQuantity = differentQuantity;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityCancel(double quantityCancel) {
        this.quantityCancel = quantityCancel;
    }

    public void setQuantityReturn(double quantityReturn) {
        this.quantityReturn = quantityReturn;
    }

    public void setQuantityReturnSAInvoice(double quantityReturnSAInvoice) {
        this.quantityReturnSAInvoice = quantityReturnSAInvoice;
    }

    public void setQuantitySAInvoice(double quantitySAInvoice) {
        this.quantitySAInvoice = quantitySAInvoice;
    }

    public void setRealityQuantity(double realityQuantity) {
        this.realityQuantity = realityQuantity;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTotalQuantityCancel(double totalQuantityCancel) {
        this.totalQuantityCancel = totalQuantityCancel;
    }

    public void setWaiterEmployeeName(String waiterEmployeeName) {
        this.waiterEmployeeName = waiterEmployeeName;
    }

    public void setsAInvoiceID(String sAInvoiceID) {
        this.sAInvoiceID = sAInvoiceID;
    }
}
