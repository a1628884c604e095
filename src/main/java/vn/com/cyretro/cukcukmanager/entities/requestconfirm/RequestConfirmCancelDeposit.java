/*
 * Extends the booking payload with an order number, a deposit amount, a reference id and two raw
 * codes that the getters convert on each call: the cancel-deposit code through ReceiptActionType
 * and the order type through OrderType. Base getters are inherited unchanged, so
 * getListOrderDetail keeps the base fallback to an empty list.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import app.enums.ReceiptActionType;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.OrderDetail;
import vn.com.cyretro.cukcukmanager.enums.OrderType;

public class RequestConfirmCancelDeposit extends RequestConfirmBookingDetail {
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("DepositAmount")
    private final double depositAmount;
    /**
     * Uses the same JSON key CancelDepositType as the other cancel classes, but here the code is
     * read as a ReceiptActionType rather than a DepositRefundType.
     */
    @SerializedName("CancelDepositType")
    private final int cancelDepositType;
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderType")
    private final int orderType;

    public RequestConfirmCancelDeposit(String orderNo, double depositAmount, int cancelDepositType,
                                       String refID, String tableName, Date fromTime, int numberOfPeople,
                                       String customerName, String customerTel, List<OrderDetail> listOrderDetail,
                                       int orderType) {
        super(fromTime, numberOfPeople, customerName, customerTel, tableName, listOrderDetail);
        this.orderNo = orderNo;
        this.depositAmount = depositAmount;
        this.cancelDepositType = cancelDepositType;
        this.refID = refID;
        this.orderType = orderType;
    }

    public ReceiptActionType getCancelDepositType() {
        return ReceiptActionType.getType(cancelDepositType);
    }

    public double getDepositAmount() {
        return depositAmount;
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

    /**
     * Depends only on refID, passed through CommonUtils.isNullOrEmpty; orderType plays no part in
     * the result.
     */
    public boolean isBooking() {
        return CommonUtils.isNullOrEmpty(getRefID());
    }
}
