/*
 * Holds the data for confirming a table merge and cooking request, serialized by Gson. It pairs
 * the old order number and old table name with a list of new order data entries, all set once by
 * the constructor.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * tạo thông tin request cho màn hình xác nhận gộp bàn và yêu cầu chế biến
 */
public class RequestConfirmCombineOrder {
    @SerializedName("OrderNoOld")
    private final String orderNoOld;
    @SerializedName("TableNameOld")
    private final String tableNameOld;
    @SerializedName("ListOrderDataNew")
    private final List<RequestConfirmOrderData> listOrderDataNew;

    /**
     * hàm khởi tạo
     */
    public RequestConfirmCombineOrder(String orderNoOld, String tableNameOld, List<RequestConfirmOrderData> listOrderDataNew) {
        this.orderNoOld = orderNoOld;
        this.tableNameOld = tableNameOld;
        this.listOrderDataNew = listOrderDataNew;
    }

    public List<RequestConfirmOrderData> getListOrderDataNew() {
        // A null list becomes a fresh empty list, so callers may loop directly; changes to that
        // fallback are not kept.
        return (listOrderDataNew == null) ? new ArrayList<>() : listOrderDataNew;
    }

    public String getOrderNoOld() {
        return orderNoOld;
    }

    public String getTableNameOld() {
        return tableNameOld;
    }
}
