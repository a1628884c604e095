/*
 * Holds the data for confirming a changed deposit on a service order, serialized by Gson. The
 * constructor passes the booking time, guest count, customer name and phone, table name and dishes
 * up to RequestConfirmBookingDetail. It keeps the order number, old and new deposit, reference ID
 * and order type itself. isBooking decides from the reference ID alone whether this is a booking.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.OrderDetail;
import vn.com.cyretro.cukcukmanager.enums.OrderType;

/**
 * Tạo thông tin cho màn hình xác nhận sửa tiền cọc đơn phục vụ
 */
public class RequestConfirmEditDeposit extends RequestConfirmBookingDetail {
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("DepositAmountNew")
    private final double depositAmountNew;
    @SerializedName("DepositAmountOld")
    private final double depositAmountOld;
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderType")
    private final int orderType;

    public RequestConfirmEditDeposit(String orderNo, double depositAmountNew, double depositAmountOld, String refID, String tableName, Date bookingTime, int guestCount, String customerName, String customerPhone, List<OrderDetail> bookingDishes, int orderType) {
        super(bookingTime, guestCount, customerName, customerPhone, tableName, bookingDishes);
        this.orderNo = orderNo;
        this.depositAmountNew = depositAmountNew;
        this.depositAmountOld = depositAmountOld;
        this.refID = refID;
        this.orderType = orderType;
    }

    public double getDepositAmountNew() {
        return depositAmountNew;
    }

    public double getDepositAmountOld() {
        return depositAmountOld;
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
     * True when CommonUtils.isNullOrEmpty reports refID as null or empty, so a request built
     * without a reference ID counts as a booking.
     */
    public boolean isBooking() {
        return CommonUtils.isNullOrEmpty(getRefID());
    }
}
