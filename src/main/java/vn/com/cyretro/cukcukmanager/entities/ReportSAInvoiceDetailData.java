/*
 * Holds one line of a sales invoice detail report, namely the item's ID and name, quantity, unit
 * price, total amount, a detail-type code and a sort position, with plain getters and setters that
 * neither check nor derive any value.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportSAInvoiceDetailData {
	private String ItemID;
	private String ItemName;
	private double Quantity;
	private int RefDetailType;
	private int SortOrder;
	/**
	 * TotalAmount is stored on its own; nothing here computes it as Quantity times UnitPrice or
	 * checks that the two agree.
	 */
	private double TotalAmount;
	private double UnitPrice;

	public String getItemID() {
		return this.ItemID;
	}

	public String getItemName() {
		return this.ItemName;
	}

	public double getQuantity() {
		return this.Quantity;
	}

	public int getRefDetailType() {
		return this.RefDetailType;
	}

	public int getSortOrder() {
		return this.SortOrder;
	}

	public double getTotalAmount() {
		return this.TotalAmount;
	}

	public double getUnitPrice() {
		return this.UnitPrice;
	}

	public void setItemID(String itemID) {
		this.ItemID = itemID;
	}

	public void setItemName(String itemName) {
		this.ItemName = itemName;
	}

	public void setQuantity(double quantity) {
		this.Quantity = quantity;
	}

	public void setRefDetailType(int refDetailType) {
		this.RefDetailType = refDetailType;
	}

	public void setSortOrder(int sortOrder) {
		this.SortOrder = sortOrder;
	}

	public void setTotalAmount(double totalAmount) {
		this.TotalAmount = totalAmount;
	}

	public void setUnitPrice(double unitPrice) {
		this.UnitPrice = unitPrice;
	}
}
