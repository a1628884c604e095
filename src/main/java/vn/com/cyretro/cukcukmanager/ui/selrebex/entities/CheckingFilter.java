package vn.com.cyretro.cukcukmanager.ui.selrebex.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.Stock;

/**
 * Mutable holder of the filter criteria. Every field is null until set, getters return the stored
 * objects as they are, and no check ties startDate to endDate.
 */
public class CheckingFilter {

    /**
     * Branch
     */
    private Branch branch;

    /**
     * Stock
     */
    private Stock stock;

    /**
     * Checking type
     */
    private CheckingType checkingType;

    /**
     * Start date
     */
    private Date startDate;

    /**
     * End date
     */
    private Date endDate;

    /**
     * Date period
     */
    private DatePeriod warehouse;

    /**
     * Process status
     */
    private AuditStatus processStatus;

    /**
     * Get branch
     *
     * @return Branch
     */
    public Branch getBranch() {
        return branch;
    }

    /**
     * Get start date
     *
     * @return Date
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Returns the date period; the stock is held separately in getStock().
     */
    public DatePeriod getPeriod() {
        return warehouse;
    }

    public Stock getStock() {
        return stock;
    }

    /**
     * Get end date
     *
     * @return Date
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Get checking type
     *
     * @return CheckingType
     */
    public CheckingType getCheckingType() {
        return checkingType;
    }

    /**
     * Get process state
     *
     * @return AuditStatus
     */
    public AuditStatus getProcessStatus() {
        return processStatus;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setPeriod(DatePeriod period) {
        this.warehouse = period;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setCheckingType(CheckingType checkingType) {
        this.checkingType = checkingType;
    }

    public void setProcessStatus(AuditStatus processStatus) {
        this.processStatus = processStatus;
    }
}
