/*
 * Holds the business-situation report settings, and its equals decides when two of them count as
 * the same. equals compares the period, period position, brand id, report type, brand name and
 * brand position. It compares the from/to dates only to the calendar day, through isDateEqual.
 * viewByPosition and eViewBy take no part in the comparison. The remaining members are plain
 * getters and setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.common.RevenueViewType;

public class SettingReportBusinessSituation {

    private String brandId;
    private String brandName;
    private int viewByPosition;
    private ReportPeriod reportType;
    private int periodPosition;
    private RevenueViewType eViewBy;
    private DatePeriod eReportPeriod;
    private Date fromDate;
    private Date toDate;
    private int brandPosition;

    @Override
    public boolean equals(Object obj) {
        // A null or non-matching argument skips this branch and falls through to Object.equals,
        // which tests identity, so the result is false.
        if (obj instanceof SettingReportBusinessSituation) {
            SettingReportBusinessSituation other = (SettingReportBusinessSituation) obj;
            // brandId, reportType and brandName are dereferenced on this object, so they must be
            // non-null or the call throws NullPointerException. The period enum is compared with
            // ==. A date pair matches when both dates are null, or both are set and fall on the
            // same day. If one date is null and the other is set, the settings are unequal.
            return eReportPeriod == other.geteReportPeriod() &&
                    periodPosition == other.getPeriodPosition() &&
                    brandId.equals(other.getBrandId()) &&
                    reportType.equals(other.getReportType()) &&
                    brandName.equals(other.getBrandName()) &&
                    brandPosition == other.getBrandPosition() &&
                    ((fromDate == null && other.getFromDate() == null) || (fromDate != null && other.getFromDate() != null && isDateEqual(fromDate, other.getFromDate()))) &&
                    ((toDate == null && other.getToDate() == null) || toDate != null && other.getToDate() != null && isDateEqual(toDate, other.getToDate()));
        }
        return super.equals(obj);
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrandPosition() {
        return brandPosition;
    }

    public RevenueViewType getEViewBy() {
        return eViewBy;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public int getPeriodPosition() {
        return periodPosition;
    }

    public ReportPeriod getReportType() {
        return reportType;
    }

    public Date getToDate() {
        return toDate;
    }

    public int getViewByPosition() {
        return viewByPosition;
    }

    public DatePeriod geteReportPeriod() {
        return eReportPeriod;
    }

    /**
     * Compares day of month, month and year through the deprecated Date getters, which read the
     * date in the JVM's default time zone. The time of day is ignored, so 08:00 and 23:30 on the
     * same day compare equal. Both arguments must be non-null.
     */
    public boolean isDateEqual(Date date1, Date date2) {
        return date1.getDate() == date2.getDate() && date1.getMonth() == date2.getMonth() && date1.getYear() == date2.getYear();
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandPosition(int brandPosition) {
        this.brandPosition = brandPosition;
    }

    public void setEViewBy(RevenueViewType eViewBy) {
        this.eViewBy = eViewBy;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setPeriodPosition(int periodPosition) {
        this.periodPosition = periodPosition;
    }

    public void setReportType(ReportPeriod reportType) {
        this.reportType = reportType;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setViewByPosition(int viewByPosition) {
        this.viewByPosition = viewByPosition;
    }

    public void seteReportPeriod(DatePeriod eReportPeriod) {
        this.eReportPeriod = eReportPeriod;
    }
}
