/*
 * Holds the filter for a hot-selling items report: a Branch, an item type, a date period and a
 * from/to range, all reached through plain getters and setters. Only setReportPeriod adds logic,
 * turning null into a default period.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.HotSellItemType;

public class SettingHotSellItems {
    private Branch branch;
    private HotSellItemType inventoryItemType;
    private DatePeriod reportPeriod;
    private Date fromDate;
    private Date toDate;

    public Branch getBranch() {
        return branch;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public HotSellItemType getInventoryItemType() {
        return inventoryItemType;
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

    public void setInventoryItemType(HotSellItemType inventoryItemType) {
        this.inventoryItemType = inventoryItemType;
    }

    /**
     * A null argument is stored as DatePeriod.ThisDay, so after any call getReportPeriod returns a
     * non-null value. Before the first call the field is still null, because no constructor here
     * sets it.
     */
    public void setReportPeriod(DatePeriod reportPeriod) {
        this.reportPeriod = reportPeriod;
        if(reportPeriod == null){
            this.reportPeriod = DatePeriod.ThisDay;
        }
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
