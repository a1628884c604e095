/*
 * Holds store-chain report settings: a BusinessReportType, a DatePeriod, a ReportPeriod and a
 * from/to range, plus a helper that compares two dates by calendar day. The accessors for
 * eReportType are named getStoreChainSettingReportType and setStoreChainSettingReportType, so
 * callers reach that field only through those names.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.BusinessReportType;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;

public class SettingStoreChain {
    private BusinessReportType eReportType;
    private DatePeriod eReportTimeType;
    private ReportPeriod reportType;
    private Date fromDate;
    private Date toDate;


    public Date getFromDate() {
        return fromDate;
    }

    public ReportPeriod getReportType() {
        return reportType;
    }

    public BusinessReportType getStoreChainSettingReportType() {
        return eReportType;
    }

    public Date getToDate() {
        return toDate;
    }

    public DatePeriod geteReportTimeType() {
        return eReportTimeType;
    }

    /**
     * Matches day of month, month and year, read through the deprecated Date getters in the
     * default time zone, and ignores the time. For example, noon and 18:45 on the same day give
     * true. Neither argument may be null. It reads only its arguments, not this object's fields.
     */
    public boolean isDateEqual(Date firstDate, Date secondDate) {
        return firstDate.getDate() == secondDate.getDate() && firstDate.getMonth() == secondDate.getMonth() && firstDate.getYear() == secondDate.getYear();
    }


    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setReportType(ReportPeriod reportType) {
        this.reportType = reportType;
    }

    public void setStoreChainSettingReportType(BusinessReportType eReportType) {
        this.eReportType = eReportType;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void seteReportTimeType(DatePeriod eReportTimeType) {
        this.eReportTimeType = eReportTimeType;
    }
}
