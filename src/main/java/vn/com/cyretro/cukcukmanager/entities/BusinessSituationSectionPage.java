/*
 * Collects what one business report page shows for a store: a list of ReportBusinessSituation
 * rows, three totals held as ready-made text, the store name and whether to show a chart. The
 * totals are set separately and are never computed from the list.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * model lưu trữ dữ liệu của viewpage tình hình kinh doanh
 */
public class BusinessSituationSectionPage {
    /**
     * Stays null after the no-arg constructor, or after the list constructor when it is given
     * null; addLsReportBussinessData needs this list to be non-null.
     */
    private List<ReportBusinessSituation> lsReportBusinessData;
    /**
     * tổng doanh thu theo bộ lọc
     */
    private String totalRevenue;
    /**
     * tổng giá vốn theo bộ lọc
     */
    private String totalCost;
    /**
     * tổng lợi nhuận theo bộ lọc
     */
    private String totalProfit;
    private String storeName;
    /**
     * có hiện biểu đồ không
     */
    private boolean isShowChart;

    /**
     * Shows the chart by default but leaves the list null, so setLsReportBusinessData must run
     * before addLsReportBussinessData.
     */
    public BusinessSituationSectionPage() {
        isShowChart = true;
    }

    public BusinessSituationSectionPage(String storeName) {
        isShowChart = true;
        this.storeName = storeName;
        this.lsReportBusinessData = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so later adds here also appear in that list; storeName stays
     * null.
     */
    public BusinessSituationSectionPage(List<ReportBusinessSituation> lsReportBusinessData, boolean isShowChart) {
        this.lsReportBusinessData = lsReportBusinessData;
        this.isShowChart = isShowChart;
    }

    /**
     * Appends to whatever list is held now, including one passed in by a caller.
     */
    public void addLsReportBussinessData(ReportBusinessSituation businessData) {
        this.lsReportBusinessData.add(businessData);
    }

    public List<ReportBusinessSituation> getLsReportBusinessData() {
        return lsReportBusinessData;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public boolean isShowChart() {
        return isShowChart;
    }

    public void setIsShowChart(boolean showChart) {
        isShowChart = showChart;
    }

    public void setLsReportBusinessData(List<ReportBusinessSituation> lsReportBusinessData) {
        this.lsReportBusinessData = lsReportBusinessData;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }
}
