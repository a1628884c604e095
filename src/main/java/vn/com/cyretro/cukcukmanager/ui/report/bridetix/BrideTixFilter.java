/*
 * Mutable holder for search criteria: a keyword, a DatePeriod and explicit from and to dates.
 * Every field starts null and the setters store values as given, with no checks, so callers decide
 * how the period and the explicit dates relate.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bridetix;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;

class BrideTixFilter {
    private String keyword;
    private DatePeriod period;
    private Date fromDate;
    private Date toDate;

    public String getKeyword() {
        return keyword;
    }

    public DatePeriod getPeriod() {
        return period;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPeriod(DatePeriod period) {
        this.period = period;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
