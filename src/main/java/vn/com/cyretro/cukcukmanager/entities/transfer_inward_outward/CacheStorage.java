/*
 * Holds the filter state for a list of storage documents: branch, date range, report period,
 * storage type and search text, accessed through final getters and setters.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import storage.StorageType;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.entities.Branch;

public final class CacheStorage {

    private Branch branch;
    /**
     * Dates, branch and period have no default and stay null until their setters run.
     */
    private Date fromDate;
    private DatePeriod period;
    private Date toDate;
    /**
     * Starts at INWARD so a new instance already has a storage type; setEStorageType can replace
     * it, including with null.
     */
    private StorageType eStorageType = StorageType.INWARD;
    /**
     * Starts empty rather than null, so getTextSearch returns a usable string unless setTextSearch
     * is given null.
     */
    private String textSearch = "";

    public final Branch getBranch() {
        return this.branch;
    }

    public final StorageType getEStorageType() {
        return this.eStorageType;
    }

    public final Date getFromDate() {
        return this.fromDate;
    }

    public final DatePeriod getPeriod() {
        return this.period;
    }

    public final String getTextSearch() {
        return this.textSearch;
    }

    public final Date getToDate() {
        return this.toDate;
    }

    public final void setBranch(Branch branch) {
        this.branch = branch;
    }

    public final void setEStorageType(StorageType eStorageType) {
        this.eStorageType = eStorageType;
    }

    public final void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public final void setPeriod(DatePeriod period) {
        this.period = period;
    }

    public final void setTextSearch(String textSearch) {
        this.textSearch = textSearch;
    }

    public final void setToDate(Date toDate) {
        this.toDate = toDate;
    }

}
