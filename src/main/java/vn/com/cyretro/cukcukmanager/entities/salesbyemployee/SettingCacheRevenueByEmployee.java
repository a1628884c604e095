/*
 * Holds the chosen settings for the employee revenue report: date range, branch, report period,
 * view filter and detail view, read and written only through plain getters and setters.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.entities.Branch;

public class SettingCacheRevenueByEmployee {

    /**
     * Dates, branch and period have no default and start null until their setters run.
     */
    private Date fromDate, toDate;
    private Branch branch;
    private DatePeriod reportPeriod;
    /**
     * Starts at ALL and stays there until setViewByEnum is called.
     */
    private ViewByEnum viewByEnum = ViewByEnum.ALL;
    /**
     * Defaults to the invoice view; setDetailViewByEnum accepts null, so code reading it back
     * should allow for that.
     */
    private DetailViewByEnum detailViewByEnum = DetailViewByEnum.VIEW_BY_INVOICE;

    public Branch getBranch() {
        return branch;
    }

    public DetailViewByEnum getDetailViewByEnum() {
        return detailViewByEnum;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public DatePeriod getReportPeriod() {
        return reportPeriod;
    }

    public Date getToDate() {
        return toDate;
    }

    public ViewByEnum getViewByEnum() {
        return viewByEnum;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setDetailViewByEnum(DetailViewByEnum detailViewByEnum) {
        this.detailViewByEnum = detailViewByEnum;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setReportPeriod(DatePeriod reportPeriod) {
        this.reportPeriod = reportPeriod;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setViewByEnum(ViewByEnum viewByEnum) {
        this.viewByEnum = viewByEnum;
    }
}
