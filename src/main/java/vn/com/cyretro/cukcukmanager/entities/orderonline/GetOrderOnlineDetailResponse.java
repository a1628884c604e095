package vn.com.cyretro.cukcukmanager.entities.orderonline;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lấy thông tin chi tiết đơn hàng
 */
public class GetOrderOnlineDetailResponse {
    /**
     * Thông tin tổng quát đơn hàng
     */
    @SerializedName("Master")
    private OrderOnline Master;

    /**
     * Returns null when the JSON had no "Master" key.
     */
    public OrderOnline getMaster() {
        return Master;
    }


    public void setMaster(OrderOnline master) {
        Master = master;
    }


    /**
     * Returns the stored list itself, so a caller that edits it also changes this response. It is
     * null when the key was absent.
     */
    public List<OrderOnlineDetail> getListOrderOnlineDetail() {
        return ListOrderOnlineDetail;
    }

    public void setListOrderOnlineDetail(List<OrderOnlineDetail> listOrderOnlineDetail) {
        ListOrderOnlineDetail = listOrderOnlineDetail;
    }

    /**
     * Thông tin chi tiết đơn hàng
     */
    @SerializedName("ListOrderOnlineDetail")
    private List<OrderOnlineDetail> ListOrderOnlineDetail;
}
