/*
 * Holds the expense-and-income report settings: a brand id, brand and period positions, a
 * DatePeriod and a from/to range. The class declares no constructor, so each field starts at null
 * or 0 and changes only through its setter, with no checks or derived values.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;

public class SettingReportExpenseAndIncome {
    private String brandId;
    /**
     * The two positions are ints kept separate from brandId and eReportPeriod. Neither setter
     * updates the other, so a changed brand or period leaves its position as it was.
     */
    private int brandPosition;
    private int periodPosition;
    private Date fromDate;
    private Date toDate;
    private DatePeriod eReportPeriod;

    public String getBrandId() {
        return brandId;
    }

    public int getBrandPosition() {
        return brandPosition;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public int getPeriodPosition() {
        return periodPosition;
    }

    public Date getToDate() {
        return toDate;
    }

    public DatePeriod geteReportPeriod() {
        return eReportPeriod;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandPosition(int brandPosition) {
        this.brandPosition = brandPosition;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setPeriodPosition(int periodPosition) {
        this.periodPosition = periodPosition;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void seteReportPeriod(DatePeriod eReportPeriod) {
        this.eReportPeriod = eReportPeriod;
    }
}
