/*
 * Holds default settings for an inventory item as plain mutable fields: a numeric item type, a
 * unit ID, a course type and several kitchen IDs. Each getter returns exactly what its setter
 * stored, with no validation.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class InventoryItemSetting {
	
	private int inventoryItemType;
	private String unitId;
	private String kitchenId;
	
	/**
	 * The general kitchenId and these three per-kind kitchen IDs are stored separately. No method
	 * here falls back from one to another, so an unset one reads null.
	 */
	private String kitchenIdForDish;
	private String kitchenIdForDrink;
	private String kitchenIdForOther;
	
	private int courseType;
	
	public int getCourseType() {
		return courseType;
	}
	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}
	public String getKitchenIdForDish() {
		return kitchenIdForDish;
	}
	public void setKitchenIdForDish(String kitchenIdForDish) {
		this.kitchenIdForDish = kitchenIdForDish;
	}
	public String getKitchenIdForDrink() {
		return kitchenIdForDrink;
	}
	public void setKitchenIdForDrink(String kitchenIdForDrink) {
		this.kitchenIdForDrink = kitchenIdForDrink;
	}
	public String getKitchenIdForOther() {
		return kitchenIdForOther;
	}
	public void setKitchenIdForOther(String kitchenIdForOther) {
		this.kitchenIdForOther = kitchenIdForOther;
	}
	public int getInventoryItemType() {
		return inventoryItemType;
	}
	public void setInventoryItemType(int inventoryItemType) {
		this.inventoryItemType = inventoryItemType;
	}
	public String getUnitId() {
		return unitId;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	public String getKitchenId() {
		return kitchenId;
	}
	public void setKitchenId(String kitchenId) {
		this.kitchenId = kitchenId;
	}	
}
