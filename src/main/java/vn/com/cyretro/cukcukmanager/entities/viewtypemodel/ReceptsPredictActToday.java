/*
 * Holds an estimated revenue figure and its breakdown rows, plus order, debit, receive and bill
 * amounts that only the setters fill.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import java.util.List;

public class ReceptsPredictActToday extends ViewTypeObjectWrapper {
    /**
     * Kept independently of the four amounts below and of the rows' amounts. Nothing adds them up,
     * so an estimate of 100 with rows of 60 and 30 is stored unchanged.
     */
    private double estimateRevenue;

    private double orderAmount;
    private double debitAmount;
    private double receiveAmount;

    private double billAmount;

    private List<ActTodayItemDetailInfo> itemDetailInfoList;

    /**
     * Takes just the estimate and the list. orderAmount, debitAmount, receiveAmount and billAmount
     * start at 0.0 until set.
     */
    public ReceptsPredictActToday(double estimateRevenue, List<ActTodayItemDetailInfo> itemDetailInfoList) {
        this.estimateRevenue = estimateRevenue;
        this.itemDetailInfoList = itemDetailInfoList;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public double getEstimateRevenue() {
        return estimateRevenue;
    }

    public List<ActTodayItemDetailInfo> getItemDetailInfoList() {
        return itemDetailInfoList;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getReceiveAmount() {
        return receiveAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setEstimateRevenue(double estimateRevenue) {
        this.estimateRevenue = estimateRevenue;
    }

    /**
     * Stores the caller's list reference directly, without copying it.
     */
    public void setItemDetailInfoList(List<ActTodayItemDetailInfo> itemDetailInfoList) {
        this.itemDetailInfoList = itemDetailInfoList;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setReceiveAmount(double receiveAmount) {
        this.receiveAmount = receiveAmount;
    }
}
