/*
 * Holds one stock's code, identifier and name plus an inactive flag, through plain accessors with
 * no checks.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public final class Stock {
    /**
     * Starts as false, so a fresh Stock reads as active; only setInactive(null) can make it null.
     */
    private Boolean Inactive = false;
    private String StockCode;
    private String StockID;
    private String StockName;

    public final Boolean getInactive() {
        return this.Inactive;
    }

    public final String getStockCode() {
        return this.StockCode;
    }

    public final String getStockID() {
        return this.StockID;
    }

    public final String getStockName() {
        return this.StockName;
    }

    /**
     * Accepts null, which replaces the false default.
     */
    public final void setInactive(Boolean inactive) {
        this.Inactive = inactive;
    }

    public final void setStockCode(String stockCode) {
        this.StockCode = stockCode;
    }

    public final void setStockID(String stockID) {
        this.StockID = stockID;
    }

    public final void setStockName(String stockName) {
        this.StockName = stockName;
    }
}
