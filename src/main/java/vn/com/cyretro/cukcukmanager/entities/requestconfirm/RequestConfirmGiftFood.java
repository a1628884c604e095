/*
 * Read-only payload for a gift-food confirmation request. Every field is assigned once in the
 * constructor, and Gson maps each to the key in its @SerializedName. Quantity and price are
 * doubles, so fractional amounts such as 0.5 of a unit survive the round trip.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

/**
 * data của request confirm tặng món
 */
public class RequestConfirmGiftFood {

    @SerializedName("RefID")
    private final String refID;

    @SerializedName("OrderNo")
    private final String orderNo;

    @SerializedName("InvoiceNo")
    private final String invoiceNo;

    @SerializedName("TableName")
    private final String tableName;

    @SerializedName("InventoryItemName")
    private final String inventoryItemName;

    @SerializedName("Quantity")
    private final double quantity;

    @SerializedName("Price")
    private final double price;

    @SerializedName("UnitName")
    private final String unitName;

    @SerializedName("ReasonName")
    private final String reasonName;

    /**
     * Six of the nine parameters are Strings, and three of them sit side by side (refID, orderNo,
     * invoiceNo), so swapping two of them still compiles but serialises values under the wrong
     * keys. Keep the argument order at call sites in step with this signature.
     */
    public RequestConfirmGiftFood(String refID, String orderNo, String invoiceNo, String tableName, String inventoryItemName, double quantity, double price, String unitName, String reasonName) {
        this.refID = refID;
        this.orderNo = orderNo;
        this.invoiceNo = invoiceNo;
        this.tableName = tableName;
        this.inventoryItemName = inventoryItemName;
        this.quantity = quantity;
        this.price = price;
        this.unitName = unitName;
        this.reasonName = reasonName;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getRefID() {
        return refID;
    }

    public String getTableName() {
        return tableName;
    }

    public String getUnitName() {
        return unitName;
    }
}
