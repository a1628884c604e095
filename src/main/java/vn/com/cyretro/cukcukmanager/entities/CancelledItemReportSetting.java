/*
 * Holds the choices for a cancelled-item report: a branch, a named period and an explicit from and
 * to date, set and read one by one.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;

public class CancelledItemReportSetting {

    private Branch branch;
    private DatePeriod reportPeriod;
    /**
     * Nothing here keeps fromDate before toDate or ties either date to reportPeriod.
     */
    private Date fromDate;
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
        // A null period becomes ThisDay, so the getter cannot return null after any call to this
        // setter. Before the first call the field is still null.
        if (reportPeriod == null)
            this.reportPeriod = DatePeriod.ThisDay;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
