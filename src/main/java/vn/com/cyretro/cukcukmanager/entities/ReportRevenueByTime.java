/*
 * Holds one point of a revenue-over-time report: a period label and the revenue total for that
 * period.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportRevenueByTime {
    private String TimeName;
    private double TotalAmount;

    public String getTimeName() {
        return TimeName;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTimeName(String timeName) {
        TimeName = timeName;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }
}
