/*
 * Pairs a single order header with its detail lines, read from the JSON keys OrderReport and
 * OrderDetailReport. Unlike OrderInTableWrapper, it holds one OrderReport rather than a list, yet
 * it reads the detail lines from the same key.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Thông tin đơn bán
 */
public class OrderReportWrapper {

    /**
     * List chi tiết đơn bán
     */
    @SerializedName("OrderDetailReport")
    private List<OrderDetailReport> listChilds;

    /**
     * Thông tin đơn bán
     */
    @SerializedName("OrderReport")
    private OrderReport orderReport;

    public List<OrderDetailReport> getListChilds() {
        return listChilds;
    }

    public OrderReport getOrderReport() {
        return orderReport;
    }

    public void setListChilds(List<OrderDetailReport> listChilds) {
        this.listChilds = listChilds;
    }

    public void setOrderReport(OrderReport orderReport) {
        this.orderReport = orderReport;
    }
}
