/*
 * Carries the orders found on one table together with their detail lines, read from the JSON keys
 * OrderReports and OrderDetailReport via SerializedName. Both lists are flat; the only link from a
 * detail line to its order is that line's OrderID.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Đơn hàng trong mỗi bàn
 */
public class OrderInTableWrapper {

    /**
     * List chi tiết đơn bán
     */
    @SerializedName("OrderDetailReport")
    private List<OrderDetailReport> listChilds;

    /**
     * List đơn bán trong bàn
     */
    @SerializedName("OrderReports")
    private List<OrderReport> orderReport;

    public List<OrderDetailReport> getListChilds() {
        return listChilds;
    }

    public List<OrderReport> getOrderReport() {
        return orderReport;
    }

    public void setListChilds(List<OrderDetailReport> listChilds) {
        this.listChilds = listChilds;
    }

    public void setOrderReport(List<OrderReport> orderReport) {
        this.orderReport = orderReport;
    }
}
