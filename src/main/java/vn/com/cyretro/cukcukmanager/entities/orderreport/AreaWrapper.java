/*
 * Groups one table area's ID with its summed order totals and the list of tables in it. The totals
 * and tables come from the JSON keys SumTotalTableOrder and TableOrders through SerializedName,
 * while AreaID maps by its own field name.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaWrapper {

    /**
     * ID khu vực
     */
    private String AreaID;

    /**
     * Báo cáo theo khu vực
     */
    @SerializedName("SumTotalTableOrder")
    private SumTotalOrderReport sumTotalOrderReport;

    /**
     * Chi tiết theo từng bàn bán
     */
    @SerializedName("TableOrders")
    private List<TableOrder> tableOrders;

    public String getAreaID() {
        return AreaID;
    }

    public SumTotalOrderReport getSumTotalOrderReport() {
        return sumTotalOrderReport;
    }

    /**
     * Returns the same list object that was set or parsed, or null when the JSON had no
     * TableOrders key.
     */
    public List<TableOrder> getTableOrders() {
        return tableOrders;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public void setSumTotalOrderReport(SumTotalOrderReport sumTotalOrderReport) {
        this.sumTotalOrderReport = sumTotalOrderReport;
    }

    public void setTableOrders(List<TableOrder> tableOrders) {
        this.tableOrders = tableOrders;
    }
}
