/*
 * Holds one cancelled order as parsed by Gson: when and by whom it was cancelled, the order's id,
 * number and table, an integer order type and the amount. Every field is bound to a JSON key by
 * @SerializedName, so Java fields can be renamed without changing the keys.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CancelledOrder {
    @SerializedName("CancelDate")
    private Date cancelDate;
    @SerializedName("OrderID")
    private String orderID;
    @SerializedName("TableName")
    private String tableName;
    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("CancelEmployeeID")
    private String cancelEmployeeID;
    @SerializedName("CancelEmployeeName")
    private String cancelEmployeeName;
    @SerializedName("FullName")
    private String fullName;
    /**
     * An integer code. Its meanings are not defined in this class.
     */
    @SerializedName("OrderType")
    private int orderType;
    /**
     * A double, so amounts with decimals survive parsing. A missing key leaves 0.0.
     */
    @SerializedName("Amount")
    private double amount;

    /**
     * Gson needs this no-argument constructor to create the object before it writes the fields.
     */
    public CancelledOrder() {
    }

    public double getAmount() {
        return amount;
    }

    public Date getCancelDate() {
        return cancelDate;
    }

    public String getCancelEmployeeID() {
        return cancelEmployeeID;
    }

    public String getCancelEmployeeName() {
        return cancelEmployeeName;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Gson writes the fields directly, not through these setters, so any logic added to a setter
     * will not run while parsing.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCancelEmployeeID(String cancelEmployeeID) {
        this.cancelEmployeeID = cancelEmployeeID;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        this.cancelEmployeeName = cancelEmployeeName;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
