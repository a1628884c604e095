/*
 * Models a response that lists orders beside a list of summary totals, mapped from the JSON keys
 * OrderReports and SumTotalOrderReports. The totals arrive as a list even though each
 * SumTotalOrderReport already holds one amount and one order count.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Thông tin đơn bán
 */
public class OrderReportReponse {

    /**
     * List thông tin đơn bán
     */
    @SerializedName("OrderReports")
    private List<OrderReport> orderReportList;


    /**
     * Tính tổng đơn hàng
     */
    @SerializedName("SumTotalOrderReports")
    private List<SumTotalOrderReport> sumTotalOrderReport;

    public List<OrderReport> getOrderReportList() {
        return orderReportList;
    }

    public List<SumTotalOrderReport> getSumTotalOrderReport() {
        return sumTotalOrderReport;
    }

    public void setOrderReportList(List<OrderReport> orderReportList) {
        this.orderReportList = orderReportList;
    }

    public void setSumTotalOrderReport(List<SumTotalOrderReport> sumTotalOrderReport) {
        this.sumTotalOrderReport = sumTotalOrderReport;
    }
}
