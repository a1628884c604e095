/*
 * Pairs one Order with the detail lines requested for it, forming the payload of an order
 * confirmation request; both parts are fixed at construction.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.invoice.Order;

/**
 * data của request confirm đặt món
 */
public class RequestConfirmOrderData {

    @SerializedName("Order")
    private final Order order;

    @SerializedName("ListOrderDetail")
    private final List<RequestConfirmOrderDetail> listOrderDetail;

    public RequestConfirmOrderData(Order order, List<RequestConfirmOrderDetail> listOrderDetail) {
        this.order = order;
        this.listOrderDetail = listOrderDetail;
    }

    /**
     * When the list is null, a new empty ArrayList is returned on each call, and items added to it
     * are not kept; otherwise the stored list itself is returned.
     */
    public List<RequestConfirmOrderDetail> getListOrderDetail() {
        return listOrderDetail == null ? new ArrayList<>() : listOrderDetail;
    }

    public Order getOrder() {
        return order;
    }
}
