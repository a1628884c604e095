/*
 * Carries one cancelled-item confirmation request as an immutable object holding the item name,
 * the cancelled quantity with its unit, the unit price, the order and table, and the reason. The
 * fields are set once, by the constructor or by Gson through @SerializedName keys, and are read
 * back through plain getters.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

public class RequestConfirmCancelOrderDetail {
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("InventoryItemName")
    private final String inventoryItemName;
    /**
     * Quantity and unit price are kept apart and no line total is computed here; a caller that
     * needs one multiplies them, for example 2 × 35000 = 70000.
     */
    @SerializedName("QuantityCancel")
    private final double quantityCancel;
    @SerializedName("UnitPrice")
    private final double unitPrice;
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("TableName")
    private final String tableName;
    @SerializedName("CancelReasonName")
    private final String cancelReasonName;
    /**
     * UnitName is plain text that only the caller pairs with the quantity; no conversion between
     * units happens here.
     */
    @SerializedName("UnitName")
    private final String unitName;

    public RequestConfirmCancelOrderDetail(String refID, String inventoryItemName, double quantityCancel,
                                           double unitPrice, String orderNo, String tableName,
                                           String cancelReasonName, String unitName) {
        this.refID = refID;
        this.inventoryItemName = inventoryItemName;
        this.quantityCancel = quantityCancel;
        this.unitPrice = unitPrice;
        this.orderNo = orderNo;
        this.tableName = tableName;
        this.cancelReasonName = cancelReasonName;
        this.unitName = unitName;
    }

    public String getCancelReasonName() {
        return cancelReasonName;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getQuantityCancel() {
        return quantityCancel;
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

    public double getUnitPrice() {
        return unitPrice;
    }
}
