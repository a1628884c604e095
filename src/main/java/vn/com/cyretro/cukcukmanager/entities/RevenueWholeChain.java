/*
 * Holds the chain-wide revenue figure and two percentage changes, each paired with its own boolean
 * sign flag. The flags are set apart from the percentages, so nothing here keeps a flag in line
 * with the sign of its value. A caller that sets a percentage must also set the matching flag.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Doanh thu toàn chuỗi.
 */
public class RevenueWholeChain {
    //region Field
    private double PercentRevenueAmountLastWeek;
    /**
     * Read and written only through its own getter and setter; no other member derives anything
     * from it.
     */
    private double PercentRevenueAmountYesterday;
    private double RevenueAmount;
    /**
     * The setters drop the is prefix, so setPositivePercentRevenueAmountLastWeek writes this
     * field. Both flags default to false.
     */
    private boolean isPositivePercentRevenueAmountLastWeek;
    private boolean isPositivePercentRevenueAmountYesterday;
    //endregion Field

    public double getPercentRevenueAmountLastWeek() {
        return PercentRevenueAmountLastWeek;
    }

    public double getPercentRevenueAmountYesterday() {
        return PercentRevenueAmountYesterday;
    }

    /**
     * Returned as stored; the class computes nothing from the two percentages.
     */
    public double getRevenueAmount() {
        return RevenueAmount;
    }

    public boolean isPositivePercentRevenueAmountLastWeek() {
        return isPositivePercentRevenueAmountLastWeek;
    }

    public boolean isPositivePercentRevenueAmountYesterday() {
        return isPositivePercentRevenueAmountYesterday;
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
}
