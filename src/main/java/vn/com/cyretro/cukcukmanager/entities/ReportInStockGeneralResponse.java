/*
 * Holds one row of a stock summary for an inventory item: opening balance, receipts, issues,
 * closing balance, unit and minimum stock. A row can be filled field by field through the
 * no-argument constructor and setters, or put together through the nested Builder, whose build()
 * passes itself to the Builder-taking constructor. The two paths do not cover the same fields:
 * MinimumStock can be set only through setMinimumStock.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportInStockGeneralResponse {
	/**
	 * Kept out of the Builder, so an object from build() reads 0.0 here until setMinimumStock is
	 * called on the object itself.
	 */
	private double MinimumStock;

	public ReportInStockGeneralResponse() {
	}

	public double getClosingBalance() {
		return ClosingBalance;
	}

	public String getInventoryItemID() {
		return InventoryItemID;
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

	public String getRowNumber() {
		return RowNumber;
	}

	public double getStockIssue() {
		return StockIssue;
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

	public void setInventoryItemID(String inventoryItemID) {
		InventoryItemID = inventoryItemID;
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

	public void setRowNumber(String rowNumber) {
		RowNumber = rowNumber;
	}

	public void setStockIssue(double stockIssue) {
		StockIssue = stockIssue;
	}

	public void setStockReceipt(double stockReceipt) {
		StockReceipt = stockReceipt;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	/**
	 * Copies the eight builder values one for one; any the builder never received come across as
	 * null for strings and 0.0 for doubles. Being public, it can be called with a Builder directly
	 * as well as through build().
	 */
	public ReportInStockGeneralResponse(Builder builder) {
		InventoryItemName = builder.InventoryItemName;
		OpeningBalance = builder.OpeningBalance;
		StockReceipt = builder.StockReceipt;
		StockIssue = builder.StockIssue;
		ClosingBalance = builder.ClosingBalance;
		UnitName = builder.UnitName;
		RowNumber = builder.RowNumber;
		InventoryItemID = builder.InventoryItemID;
	}

	private double ClosingBalance;
	private String InventoryItemID;
	private String InventoryItemName;
	private double OpeningBalance;
	private String RowNumber;
	private double StockIssue;
	private double StockReceipt;
	private String UnitName;


	/**
	 * Each setter stores one value and returns the same builder, so calls chain. build() reads the
	 * current values each time, so one builder can make several objects, and setter calls after a
	 * build do not reach objects already made.
	 */
	public static class Builder {
		private double ClosingBalance;
		private String InventoryItemID;
		private String InventoryItemName;
		private double OpeningBalance;
		private String RowNumber;
		private double StockIssue;
		private double StockReceipt;
		private String UnitName;

		public Builder() {
		}

		public ReportInStockGeneralResponse build() {
			return new ReportInStockGeneralResponse(this);
		}

		public Builder setClosingBalance(double closingBalance) {
			ClosingBalance = closingBalance;
			return this;
		}

		public Builder setInventoryItemID(String inventoryItemID) {
			InventoryItemID = inventoryItemID;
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

		public Builder setRowNumber(String rowNumber) {
			RowNumber = rowNumber;
			return this;
		}

		public Builder setStockIssue(double stockIssue) {
			StockIssue = stockIssue;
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
