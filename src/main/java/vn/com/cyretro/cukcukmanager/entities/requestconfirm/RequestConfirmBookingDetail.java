/*
 * Abstract base for booking-related confirmation payloads. It holds the shared time, party size,
 * customer, table and ordered lines as protected final fields, which subclasses pass up through
 * the constructor and may read directly; Gson keys come from @SerializedName.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.invoice.OrderDetail;

public abstract class RequestConfirmBookingDetail {
    @SerializedName("FromTime")
    protected final Date fromTime;
    @SerializedName("NumberOfPeople")
    protected final int numberOfPeople;
    @SerializedName("CustomerName")
    protected final String customerName;
    @SerializedName("CustomerTel")
    protected final String customerTel;
    @SerializedName("TableName")
    protected final String tableName;
    @SerializedName("ListOrderDetail")
    protected final List<OrderDetail> listOrderDetail;

    protected RequestConfirmBookingDetail(Date fromTime, int numberOfPeople, String customerName,
                                          String customerTel, String tableName, List<OrderDetail> listOrderDetail) {
        this.fromTime = fromTime;
        this.numberOfPeople = numberOfPeople;
        this.customerName = customerName;
        this.customerTel = customerTel;
        this.tableName = tableName;
        this.listOrderDetail = listOrderDetail;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    /**
     * Returns the stored Date instance itself, so changing it through the result changes this
     * object as well.
     */
    public Date getFromTime() {
        return fromTime;
    }

    public List<OrderDetail> getListOrderDetail() {
        // When the list is null, each call returns a fresh empty ArrayList, so items added to it
        // are not kept.
        if (listOrderDetail == null) return new ArrayList<>();
        return listOrderDetail;
    }

    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public String getTableName() {
        return tableName;
    }
}
