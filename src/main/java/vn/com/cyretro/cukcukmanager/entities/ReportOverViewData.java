/*
 * Holds one branch's revenue overview: current revenue, invoice count, revenue for yesterday and
 * for last week, the percentage change against each, and a flag for whether each change is
 * positive. It is a plain holder with only the default constructor and no logic, so every value
 * goes in through its setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportOverViewData {

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public double getPercentRevenueAmountLastWeek() {
        return PercentRevenueAmountLastWeek;
    }

    public double getPercentRevenueAmountYesterday() {
        return PercentRevenueAmountYesterday;
    }

    public double getRevenueAmount() {
        return RevenueAmount;
    }

    public double getRevenueAmountLastWeek() {
        return RevenueAmountLastWeek;
    }

    public double getRevenueAmountOnYesterDay() {
        return RevenueAmountOnYesterDay;
    }

    public int getTotalInvoice() {
        return TotalInvoice;
    }

    /**
     * Stored apart from PercentRevenueAmountLastWeek; nothing here derives one from the other, so
     * whoever fills the object must set both to keep them in agreement.
     */
    public boolean isPositivePercentRevenueAmountLastWeek() {
        return isPositivePercentRevenueAmountLastWeek;
    }

    /**
     * Likewise independent of PercentRevenueAmountYesterday; a caller that changes the percent
     * must also update this flag through setPositivePercentRevenueAmountYesterday.
     */
    public boolean isPositivePercentRevenueAmountYesterday() {
        return isPositivePercentRevenueAmountYesterday;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setPercentRevenueAmountLastWeek(double percentRevenueAmountLastWeek) {
        PercentRevenueAmountLastWeek = percentRevenueAmountLastWeek;
    }

    public void setPercentRevenueAmountYesterday(double percentRevenueAmountYesterday) {
        PercentRevenueAmountYesterday = percentRevenueAmountYesterday;
    }

    public void setPositivePercentRevenueAmountLastWeek(boolean positivePercentRevenueAmountLastWeek) {
        isPositivePercentRevenueAmountLastWeek = positivePercentRevenueAmountLastWeek;
    }

    public void setPositivePercentRevenueAmountYesterday(boolean positivePercentRevenueAmountYesterday) {
        isPositivePercentRevenueAmountYesterday = positivePercentRevenueAmountYesterday;
    }

    public void setRevenueAmount(double revenueAmount) {
        RevenueAmount = revenueAmount;
    }

    public void setRevenueAmountLastWeek(double revenueAmountLastWeek) {
        RevenueAmountLastWeek = revenueAmountLastWeek;
    }

    public void setRevenueAmountOnYesterDay(double revenueAmountOnYesterDay) {
        RevenueAmountOnYesterDay = revenueAmountOnYesterDay;
    }

    public void setTotalInvoice(int totalInvoice) {
        TotalInvoice = totalInvoice;
    }

    private String BranchID;
    private String BranchName;
    private double PercentRevenueAmountLastWeek;
    private double PercentRevenueAmountYesterday;
    private double RevenueAmount;
    private double RevenueAmountLastWeek;
    private double RevenueAmountOnYesterDay;
    private int TotalInvoice;
    /**
     * Because these two fields begin with is, the setters drop that prefix (setPositive...) while
     * the getters keep isPositive..., so searching by field name will not find the setters.
     */
    private boolean isPositivePercentRevenueAmountLastWeek;
    private boolean isPositivePercentRevenueAmountYesterday;
}
