/*
 * Extends the booking payload with the cancelled booking's total, the deposit amount to return and
 * a raw refund-type code that getCancelDepositType converts through DepositRefundType. Several
 * base getters are overridden only to return the inherited fields directly.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import app.enums.DepositRefundType;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.invoice.OrderDetail;

public class RequestConfirmCancelBookingDetail extends RequestConfirmBookingDetail {
    @SerializedName("TotalAmount")
    private final double totalAmount;
    @SerializedName("ReturnDepositAmount")
    private final double returnDepositAmount;
    @SerializedName("CancelDepositType")
    private final int cancelDepositType;

    public RequestConfirmCancelBookingDetail(String tableName, int numberOfPeople, Date fromTime, String customerName, String customerTel,
                                             double totalAmount, double returnDepositAmount, List<OrderDetail> listOrderDetail,
                                             int cancelDepositType) {
        // The constructor takes the shared arguments in a different order from the base
        // constructor and rearranges them here, so swapping two String arguments at a call site
        // still compiles.
        super(fromTime, numberOfPeople, customerName, customerTel, tableName, listOrderDetail);

        this.totalAmount = totalAmount;
        this.returnDepositAmount = returnDepositAmount;
        this.cancelDepositType = cancelDepositType;
    }

    public DepositRefundType getCancelDepositType() {
        return DepositRefundType.getType(cancelDepositType);
    }

    @Override
    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String getCustomerTel() {
        return customerTel;
    }

    @Override
    public Date getFromTime() {
        return fromTime;
    }

    /**
     * Returns the stored list as is, so unlike the base getter it yields null when no list was
     * set.
     */
    @Override
    public List<OrderDetail> getListOrderDetail() {
        return listOrderDetail;
    }

    @Override
    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public double getReturnDepositAmount() {
        return returnDepositAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
