/*
 * Holds one period's revenue, cost and profit with a display name for the period. Each value is
 * mapped from the JSON keys TimeName, RevenueAmount, CostAmount and ProfitAmount through Gson's
 * SerializedName and stored as given.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * model lưu trữ dữ liệu tình hình kinh doanh tính theo từng ngày,quý,tháng,năm
 */
public class BusinessStatusRecent {
    /**
     * tên của mục (tên ngày,tuần,tháng,năm)
     */
    @SerializedName("TimeName")
    String timeName;
    /**
     * tổng doanh thu
     */
    @SerializedName("RevenueAmount")
    double revenueAmount;
    /**
     * tổng giá vốn
     */
    @SerializedName("CostAmount")
    double costAmount;
    /**
     * tổng lợi nhuận
     */
    @SerializedName("ProfitAmount")
    double profitAmount;

    /**
     * Gson uses this constructor when it is present to create instances, and fields whose keys are
     * absent from the JSON keep null or 0.0.
     */
    public BusinessStatusRecent() {
    }

    /**
     * Profit is taken as an argument, not derived, so passing revenue 100, cost 60 and profit 50
     * stores exactly those three numbers.
     */
    public BusinessStatusRecent(String timeName, double revenueAmount, double costAmount, double profitAmount) {
        this.timeName = timeName;
        this.revenueAmount = revenueAmount;
        this.costAmount = costAmount;
        this.profitAmount = profitAmount;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public double getRevenueAmount() {
        return revenueAmount;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public void setRevenueAmount(double revenueAmount) {
        this.revenueAmount = revenueAmount;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}
