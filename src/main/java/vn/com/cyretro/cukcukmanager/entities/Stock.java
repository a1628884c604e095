/*
 * Holds a stock's code, id and name as strings, set and read through plain accessors with no
 * checks. Each field is null until its setter runs.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class Stock {
    private String StockCode;
    private String StockID;
    private String StockName;

    public String getStockCode() {
        return StockCode;
    }

    public String getStockID() {
        return StockID;
    }

    public String getStockName() {
        return StockName;
    }

    public void setStockCode(String stockCode) {
        this.StockCode = stockCode;
    }

    public void setStockID(String stockId) {
        this.StockID = stockId;
    }

    public void setStockName(String stockName) {
        this.StockName = stockName;
    }
}
