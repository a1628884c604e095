/*
 * Holds the filter settings for the business situation view: brand, date range, report period,
 * view type and several stored positions. Its equals decides whether two settings count as the
 * same. Only the period, brand and dates enter that comparison, and viewBy, viewByPosition and
 * eViewBy are ignored, so settings that differ only in view choice compare equal. Dates are
 * compared by calendar day through isDateEqual, not by exact instant.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.common.RevenueViewType;

/**
 * Để lưu lại setting cho Business Situation
 */

public class SettingBusinessSituation {

    private String brandId;
    private String brandName;
    private Date fromDate;
    private Date toDate;
    private int viewBy;


    private int viewByPosition;
    /**
     * @see ReportPeriod
     */
    private ReportPeriod eReportPeriod;
    private int periodPosition;


    /**
     * @see RevenueViewType
     */
    private RevenueViewType eViewBy;
    private int brandPosition;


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

    public Date getToDate() {
        return toDate;
    }

    public int getViewBy() {
        return viewBy;
    }

    public int getViewByPosition() {
        return viewByPosition;
    }


    public ReportPeriod geteReportPeriod() {
        return eReportPeriod;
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

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    /**
     * Writes viewBy, despite the parameter name; viewByPosition has its own setter.
     */
    public void setViewBy(int viewByPosition) {
        this.viewBy = viewByPosition;
    }

    public void setViewByPosition(int viewByPosition) {
        this.viewByPosition = viewByPosition;
    }

    public void seteReportPeriod(ReportPeriod eReportPeriod) {
        this.eReportPeriod = eReportPeriod;
    }

    
    /**
     * Các Field sau đều bằng nhau thì mới coi là bằng
     * 1. Kiểu Báo cáo + Vị trí vùng ngày báo cáo
     * 2. Lựa chọn Brand
     * 3. Từ ngày, đến ngày ( nếu có )
     * @param obj Đối tưọng muốn so sánh
     * @return true nếu Field không khác nhau, ngược lại false
     */
    @Override
    public boolean equals(Object obj) {
        if( obj instanceof SettingBusinessSituation ) {
            SettingBusinessSituation setting = (SettingBusinessSituation) obj;
            // ReportPeriod values are compared with ==, which is identity for enum constants, and
            // the brand strings are compared null-safely. Each date pair must be both null or both
            // set and on the same day, so a null fromDate never equals a set one. Example: a
            // fromDate of 09:00 and one of 21:00 on the same day count as equal.
            return eReportPeriod == setting.geteReportPeriod()
                    && periodPosition == setting.getPeriodPosition()
                    && (brandId == null ? setting.getBrandId() == null : brandId.equals(setting.getBrandId()))
                    && (brandName == null ? setting.getBrandName() == null : brandName.equals(setting.getBrandName()))
                    && brandPosition == setting.getBrandPosition()
                    && ( (fromDate == null && setting.getFromDate() == null) || ( fromDate != null && setting.getFromDate() != null && isDateEqual(fromDate, setting.getFromDate()) ) )
                    && ( (toDate == null && setting.getToDate() == null) || (toDate != null && setting.getToDate() != null && isDateEqual(toDate, setting.getToDate()) ));
        }
        // For any object that is not a SettingBusinessSituation, Object.equals applies; it tests
        // identity, so it returns false here, including for null.
        return super.equals(obj);
    }


    /**
     * Kiểm tra hai ngày có bằng nhau không?
     */
    public boolean isDateEqual(Date date1, Date date2) {
        // Compares the Date day, month and year as computed in the default time zone and ignores
        // hours and minutes. A null argument throws, which is why equals checks both dates before
        // calling.
        return date1.getDate() == date2.getDate()
                && date1.getMonth() == date2.getMonth()
                && date1.getYear() == date2.getYear();
    }
}
