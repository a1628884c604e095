/*
 * Holds one row of a stock report for an inventory item within a named stock: opening balance,
 * receipts, issues, closing balance and unit. A row is filled either through the no-argument
 * constructor and setters or through the nested Builder, whose build() hands itself to the
 * Builder-taking constructor. Besides the stock name it carries a minimum stock, which only the
 * setter path can fill.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportInStockInventoryResponse {
	/**
	 * Not carried by the Builder, so objects from build() keep 0.0 here until setMinimumStock is
	 * called.
	 */
	private double MinimumStock;

	public ReportInStockInventoryResponse() {
	}

	public double getClosingBalance() {
		return ClosingBalance;
	}

	public String getInventoryItemName() {
		return InventoryItemName;
	}

	public double getMinimumStock() {
		return MinimumStock;
	}

	public double getOpeningBalance() {
		return OpeningBalance;
	}

	public double getStockIssue() {
		return StockIssue;
	}

	public String getStockName() {
		return StockName;
	}

	public double getStockReceipt() {
		return StockReceipt;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setClosingBalance(double closingBalance) {
		ClosingBalance = closingBalance;
	}

	public void setInventoryItemName(String inventoryItemName) {
		InventoryItemName = inventoryItemName;
	}

	public void setMinimumStock(double minimumStock) {
		MinimumStock = minimumStock;
	}

	public void setOpeningBalance(double openingBalance) {
		OpeningBalance = openingBalance;
	}

	public void setStockIssue(double stockIssue) {
		StockIssue = stockIssue;
	}

	public void setStockName(String stockName) {
		StockName = stockName;
	}

	public void setStockReceipt(double stockReceipt) {
		StockReceipt = stockReceipt;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	/**
	 * Copies the seven builder values as they are; strings never set on the builder arrive as null
	 * and doubles as 0.0.
	 */
	public ReportInStockInventoryResponse(Builder builder) {
		InventoryItemName = builder.InventoryItemName;
		StockName = builder.StockName;
		OpeningBalance = builder.OpeningBalance;
		StockReceipt = builder.StockReceipt;
		StockIssue = builder.StockIssue;
		ClosingBalance = builder.ClosingBalance;
		UnitName = builder.UnitName;
	}

	private double ClosingBalance;
	private String InventoryItemName;
	private double OpeningBalance;
	private double StockIssue;
	private String StockName;
	private double StockReceipt;
	private String UnitName;


	/**
	 * Chaining builder: every setter returns this, and build() makes a new object from whatever
	 * values are present at that moment. A builder can therefore be reused, and later changes to
	 * it do not alter earlier results.
	 */
	public static class Builder {
		private double ClosingBalance;
		private String InventoryItemName;
		private double OpeningBalance;
		private double StockIssue;
		private String StockName;
		private double StockReceipt;
		private String UnitName;

		public Builder() {
		}

		public ReportInStockInventoryResponse build() {
			return new ReportInStockInventoryResponse(this);
		}

		public Builder setClosingBalance(double closingBalance) {
			ClosingBalance = closingBalance;
			return this;
		}

		public Builder setInventoryItemName(String inventoryItemName) {
			InventoryItemName = inventoryItemName;
			return this;
		}

		public Builder setOpeningBalance(double openingBalance) {
			OpeningBalance = openingBalance;
			return this;
		}

		public Builder setStockIssue(double stockIssue) {
			StockIssue = stockIssue;
			return this;
		}

		public Builder setStockName(String stockName) {
			StockName = stockName;
			return this;
		}

		public Builder setStockReceipt(double stockReceipt) {
			StockReceipt = stockReceipt;
			return this;
		}

		public Builder setUnitName(String unitName) {
			UnitName = unitName;
			return this;
		}
	}
}
