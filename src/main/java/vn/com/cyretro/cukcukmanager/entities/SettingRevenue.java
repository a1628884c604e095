/*
 * Holds revenue report settings: a time grouping, a view type, a date period, a brand id and name,
 * and a from/to range. It can be built empty and filled through setters, or built in one step by
 * the seven-argument constructor. Either way, values are stored as given and returned unchanged.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;

public class SettingRevenue {

    private ReportTimeGroup eReportTimeType;
    private RevenueReportType eReportViewType;
    private DatePeriod eReportPeriod;
    private String brandId;
    private String brandName;
    private Date fromDate;
    private Date toDate;

    public SettingRevenue() {

    }

    /**
     * The three enum arguments come first, then brandId before brandName. Both of those are
     * Strings, so swapping them still compiles and stores them reversed. Nothing is checked, and
     * the Date objects are held by reference, not copied.
     */
    public SettingRevenue(ReportTimeGroup eReportTimeType, RevenueReportType eReportViewType, DatePeriod eReportPeriod, String brandId, String brandName, Date fromDate, Date toDate) {
        this.eReportTimeType = eReportTimeType;
        this.eReportViewType = eReportViewType;
        this.eReportPeriod = eReportPeriod;
        this.brandId = brandId;
        this.brandName = brandName;
        this.fromDate = fromDate;
        this.toDate = toDate;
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

    public Date getToDate() {
        return toDate;
    }


    public DatePeriod geteReportPeriod() {
        return eReportPeriod;
    }

    public ReportTimeGroup geteReportTimeType() {
        return eReportTimeType;
    }

    public RevenueReportType geteReportViewType() {
        return eReportViewType;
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

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }


    public void seteReportPeriod(DatePeriod eReportPeriod) {
        this.eReportPeriod = eReportPeriod;
    }

    public void seteReportTimeType(ReportTimeGroup eReportTimeType) {
        this.eReportTimeType = eReportTimeType;
    }

    public void seteReportViewType(RevenueReportType eReportViewType) {
        this.eReportViewType = eReportViewType;
    }
}
