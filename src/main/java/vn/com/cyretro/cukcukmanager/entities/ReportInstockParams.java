/*
 * Carries the filter for a stock report request: branch, stock, item, item category and a date
 * range, plus a position value kept beside them. Dates arrive either as ready strings or as Date
 * objects; the Date setters widen the range to whole days and format it through CommonUtils.
 * Objects come from the no-argument constructor and setters, or from Builder.build(), since the
 * Builder-taking constructor is private.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class ReportInstockParams {
    /**
     * Starts at -1 and is not copied from the Builder, so every object from build() holds -1 until
     * setTimeEnumPosition is called.
     */
    private int timeEnumPosition = -1;

    public ReportInstockParams() {
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getStockID() {
        return StockID;
    }

    public int getTimeEnumPosition() {
        return timeEnumPosition;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    /**
     * Moves the given moment back to the start of its day before formatting, so a Date taken at
     * midday still covers that day from its beginning.
     */
    public void setFromDate(Date fromDate) {
        FromDate = CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(fromDate));
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        InventoryItemCategoryID = inventoryItemCategoryID;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setStockID(String stockID) {
        StockID = stockID;
    }

    public void setTimeEnumPosition(int timeEnumPosition) {
        this.timeEnumPosition = timeEnumPosition;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    /**
     * Moves the moment forward to the end of its day before formatting; paired with
     * setFromDate(Date) on the same day, the range spans that whole day.
     */
    public void setToDate(Date toDate) {
        ToDate = CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(toDate));
    }

    /**
     * Private, so reachable only through Builder.build(). Strings are copied as given, so this
     * path skips the start-of-day and end-of-day step that the Date setters apply.
     */
    private ReportInstockParams(Builder builder) {
        BranchID = builder.BranchID;
        StockID = builder.StockID;
        InventoryItemID = builder.InventoryItemID;
        InventoryItemCategoryID = builder.InventoryItemCategoryID;
        FromDate = builder.FromDate;
        ToDate = builder.ToDate;
    }


    private String BranchID;
    private String StockID;
    private String InventoryItemID;
    private String InventoryItemCategoryID;
    private String FromDate;
    private String ToDate;


    public static class Builder {
        private String BranchID;
        private String FromDate;
        private String InventoryItemCategoryID;
        private String InventoryItemID;
        private String StockID;
        private String ToDate;

        public Builder() {
        }

        public ReportInstockParams build() {
            return new ReportInstockParams(this);
        }

        public Builder setBranchID(String branchID) {
            BranchID = branchID;
            return this;
        }

        public Builder setFromDate(String fromDate) {
            FromDate = fromDate;
            return this;
        }

        public Builder setInventoryItemCategoryID(String inventoryItemCategoryID) {
            InventoryItemCategoryID = inventoryItemCategoryID;
            return this;
        }

        public Builder setInventoryItemID(String inventoryItemID) {
            InventoryItemID = inventoryItemID;
            return this;
        }

        public Builder setStockID(String stockID) {
            StockID = stockID;
            return this;
        }

        public Builder setToDate(String toDate) {
            ToDate = toDate;
            return this;
        }
    }
}
