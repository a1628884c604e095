/*
 * Holds the choices for a customer-volume report: a brand id and name, a report type, a date
 * period, an explicit from/to range, and three int positions. All state is plain fields read and
 * written through getters and setters. Nothing is validated or derived. No setter for a value
 * updates the position with the similar name, and no position setter updates a value.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.CustomerVolumeReportType;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;

public class SettingGuest {
    private String brandId;
    private String brandName;
    private CustomerVolumeReportType reportType;
    private DatePeriod reportPeriod;
    private Date fromDate;
    private Date toDate;
    /**
     * These three positions are independent ints that start at 0. The six-argument constructor
     * does not set them, so an object built that way reports position 0 for branch, period and
     * type until their setters are called.
     */
    private int branchPosition;
    private int reportPeriodPosition;
    private int reportTypePosition;

    public SettingGuest() {

    }

    /**
     * Copies each argument as given, with no null checks. The Date arguments are stored as
     * references, so changing a Date after passing it in also changes what getFromDate and
     * getToDate return.
     */
    public SettingGuest(String brandId, String brandName, CustomerVolumeReportType reportType, DatePeriod reportPeriod, Date fromDate, Date toDate) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.reportType = reportType;
        this.reportPeriod = reportPeriod;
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

    public Date getFromDate() {
        return fromDate;
    }

    public DatePeriod getReportPeriod() {
        return reportPeriod;
    }

    public int getReportPeriodPosition() {
        return reportPeriodPosition;
    }

    public CustomerVolumeReportType getReportType() {
        return reportType;
    }

    public int getReportTypePosition() {
        return reportTypePosition;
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

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setReportPeriod(DatePeriod reportPeriod) {
        this.reportPeriod = reportPeriod;
    }

    public void setReportPeriodPosition(int reportPeriodPosition) {
        this.reportPeriodPosition = reportPeriodPosition;
    }

    public void setReportType(CustomerVolumeReportType reportType) {
        this.reportType = reportType;
    }

    public void setReportTypePosition(int reportTypePosition) {
        this.reportTypePosition = reportTypePosition;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
