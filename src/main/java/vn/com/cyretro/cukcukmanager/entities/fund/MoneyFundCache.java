/*
 * Holds a branch, a report period and a from/to date range as mutable fields, each with a getter
 * and a setter.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.entities.Branch;

/**
 * Class dữ liệu sổ quỹ bộ nhở
 */
public class MoneyFundCache {
    private Branch branch;
    /**
     * The Date objects are held by reference, not copied.
     */
    private Date fromDate;
    /**
     * Stored separately from fromDate and toDate, and setting one never recomputes the others, so
     * the values must be kept consistent from outside the class.
     */
    private DatePeriod reportPeriod;
    private Date toDate;

    public Branch getBranch() {
        return branch;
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

    public void setBranch(Branch branch) {
        this.branch = branch;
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
}
