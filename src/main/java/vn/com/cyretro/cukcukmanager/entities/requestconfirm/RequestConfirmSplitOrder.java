/*
 * Payload for a split-order confirmation request: one old order, named by its number and table,
 * becomes several new orders, each described by a RequestConfirmOrderData with its own detail
 * lines. Fields are final and set only through the constructor.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * data của request confirm tách đơn hàng
 */
public class RequestConfirmSplitOrder {

    @SerializedName("OrderNoOld")
    private final String orderNoOld;

    @SerializedName("TableNameOld")
    private final String tableNameOld;

    @SerializedName("ListOrderDataNew")
    private final List<RequestConfirmOrderData> listOrderDataNew;

    public RequestConfirmSplitOrder(String orderNoOld, String tableNameOld, List<RequestConfirmOrderData> listOrderDataNew) {
        this.orderNoOld = orderNoOld;
        this.tableNameOld = tableNameOld;
        this.listOrderDataNew = listOrderDataNew;
    }

    /**
     * Null becomes a fresh empty list on each call, so callers can iterate without a null check;
     * additions to that empty list are lost.
     */
    public List<RequestConfirmOrderData> getListOrderDataNew() {
        return listOrderDataNew == null ? new ArrayList<>() : listOrderDataNew;
    }

    public String getOrderNoOld() {
        return orderNoOld;
    }

    public String getTableNameOld() {
        return tableNameOld;
    }
}
