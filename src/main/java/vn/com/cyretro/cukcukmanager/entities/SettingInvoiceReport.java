/*
 * Holds the options for an invoice report: brand id and name, a DatePeriod filter, a from/to
 * range, and two int positions for branch and filter. Values are stored and returned exactly as
 * given, with no checks and no derived fields.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;

public class SettingInvoiceReport {
    private String brandId;
    private String brandName;
    private DatePeriod filterTimeSetting;
    private Date fromDate;
    private Date toDate;
    /**
     * Both positions default to 0. The five-argument constructor does not touch them, so they stay
     * 0 until setBranchPosition or setFilterTimePosition is called.
     */
    private int branchPosition;
    private int filterTimePosition;

    public SettingInvoiceReport() {

    }

    /**
     * Assigns each argument directly, so nulls are kept. The Date objects are held by reference
     * rather than copied, so later changes to them show through getFromDate and getToDate.
     */
    public SettingInvoiceReport(String brandId, String brandName, DatePeriod filterTimeSetting, Date fromDate, Date toDate) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.filterTimeSetting = filterTimeSetting;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public int getBranchPosition() {
        return branchPosition;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getFilterTimePosition() {
        return filterTimePosition;
    }

    public DatePeriod getFilterTimeSetting() {
        return filterTimeSetting;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setBranchPosition(int branchPosition) {
        this.branchPosition = branchPosition;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setFilterTimePosition(int filterTimePosition) {
        this.filterTimePosition = filterTimePosition;
    }

    public void setFilterTimeSetting(DatePeriod filterTimeSetting) {
        this.filterTimeSetting = filterTimeSetting;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
