/*
 * Carries a request to confirm an order cancellation as an immutable object filled by the
 * constructor or by Gson, holding amounts, names and two raw codes. getCancelDepositType and
 * getOrderType convert those codes on every call through DepositRefundType and OrderType, so the
 * stored form stays the plain int from the JSON.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import app.enums.DepositRefundType;

import vn.com.cyretro.cukcukmanager.enums.OrderType;

public class RequestConfirmCancelOrder {
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("TableName")
    private final String tableName;
    @SerializedName("TotalAmount")
    private final double totalAmount;
    @SerializedName("CancelReasonName")
    private final String cancelReasonName;
    /**
     * ReturnDepositAmount and TotalAmount are separate values; nothing here derives one from the
     * other or checks that the refund stays within the total.
     */
    @SerializedName("ReturnDepositAmount")
    private final double returnDepositAmount;
    @SerializedName("CancelDepositType")
    private final int cancelDepositType;
    @SerializedName("OrderType")
    private final int orderType;

    public RequestConfirmCancelOrder(String refID, String orderNo, String tableName, double totalAmount,
                                    String cancelReasonName, double returnDepositAmount, int cancelDepositType, Integer orderType) {
        this.refID = refID;
        this.orderNo = orderNo;
        this.tableName = tableName;
        this.totalAmount = totalAmount;
        this.cancelReasonName = cancelReasonName;
        this.returnDepositAmount = returnDepositAmount;
        this.cancelDepositType = cancelDepositType;
        // orderType arrives as an Integer but is stored in an int field, so this assignment
        // unboxes it, and passing null throws NullPointerException during construction.
        this.orderType = orderType;
    }

    public DepositRefundType getCancelDepositType() {
        return DepositRefundType.getType(cancelDepositType);
    }

    public String getCancelReasonName() {
        return cancelReasonName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderType getOrderType() {
        return OrderType.getOrderTypeByValue(orderType);
    }

    public String getRefID() {
        return refID;
    }

    public double getReturnDepositAmount() {
        return returnDepositAmount;
    }

    public String getTableName() {
        return tableName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
