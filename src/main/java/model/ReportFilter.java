/*
 * Holds the five filter values as plain mutable fields, each with its own getter and setter. Every
 * field is null until its setter runs, and no setter checks or changes any other field.
 */
package model;

import java.util.Date;

import app.partner.PartnerStatus;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.entities.Branch;

/**
 * The filter of the delivery-partner report as last used: dates, period, branch and partner
 * status (stored as JSON between visits).
 */
public class ReportFilter {
    private Date fromDate;
    private Date toDate;
    /**
     * Kept apart from the dates: setting a period does not recompute fromDate or toDate.
     */
    private DatePeriod period;
    private Branch branch;
    private PartnerStatus partnerStatus;

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public DatePeriod getPeriod() {
        return period;
    }

    public void setPeriod(DatePeriod period) {
        this.period = period;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public PartnerStatus getPartnerStatus() {
        return partnerStatus;
    }

    public void setPartnerStatus(PartnerStatus partnerStatus) {
        this.partnerStatus = partnerStatus;
    }
}
