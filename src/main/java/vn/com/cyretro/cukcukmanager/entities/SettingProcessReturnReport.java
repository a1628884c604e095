/*
 * Holds the filter choices for a return-processing report. These are the brand id and name, a
 * branch position, a DatePeriod filter with its position and from/to dates, the ids of the
 * selected cashier, shift, item category and unit, and an int item-type selection. The class
 * declares no constructor, so every field starts at null or 0 and gets its value through its
 * setter. Each getter returns exactly what was last set.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;

public class SettingProcessReturnReport {

    private int branchPosition;
    private String brandId;
    private String brandName;
    /**
     * The String ...SelectedOriginal fields are stored as-is. Nothing here checks that they name
     * real records or agree with each other, and a null stays null.
     */
    private String cashierIDSelectedOriginal;
    private String shiftIDSelectedOriginal;
    private int filterTimePosition;
    private DatePeriod filterTimeSetting;
    private Date fromDate;
    /**
     * Kept as an int rather than an enum, so it reads 0 until
     * setInventoryItemTypeSimpleSelectedOriginal is called.
     */
    private int inventoryItemTypeSimpleSelectedOriginal;
    private String itemCategoryIDSelectedOriginal;
    private Date toDate;
    private String unitIDSelectedOriginal;

    public int getBranchPosition() {
        return branchPosition;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCashierIDSelectedOriginal() {
        return cashierIDSelectedOriginal;
    }

    public String getShiftIDSelectedOriginal() {
        return shiftIDSelectedOriginal;
    }


    public int getFilterTimePosition() {
        return filterTimePosition;
    }

    public DatePeriod getFilterTimeSetting() {
        return filterTimeSetting;
    }

    public Date getFromDate() {
        return fromDate;
    }


    public int getInventoryItemTypeSimpleSelectedOriginal() {
        return inventoryItemTypeSimpleSelectedOriginal;
    }


    public String getItemCategoryIDSelectedOriginal() {
        return itemCategoryIDSelectedOriginal;
    }

    public Date getToDate() {
        return toDate;
    }

    public String getUnitIDSelectedOriginal() {
        return unitIDSelectedOriginal;
    }

    public void setBranchPosition(int branchPosition) {
        this.branchPosition = branchPosition;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCashierIDSelectedOriginal(String cashierIDSelectedOriginal) {
        this.cashierIDSelectedOriginal = cashierIDSelectedOriginal;
    }



    public void setFilterTimePosition(int filterTimePosition) {
        this.filterTimePosition = filterTimePosition;
    }

    public void setFilterTimeSetting(DatePeriod filterTimeSetting) {
        this.filterTimeSetting = filterTimeSetting;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }


    public void setInventoryItemTypeSimpleSelectedOriginal(int inventoryItemTypeSimpleSelectedOriginal) {
        this.inventoryItemTypeSimpleSelectedOriginal = inventoryItemTypeSimpleSelectedOriginal;
    }



    public void setItemCategoryIDSelectedOriginal(String itemCategoryIDSelectedOriginal) {
        this.itemCategoryIDSelectedOriginal = itemCategoryIDSelectedOriginal;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
    public void setShiftIDSelectedOriginal(String shiftIDSelectedOriginal) {
        this.shiftIDSelectedOriginal = shiftIDSelectedOriginal;
    }

    public void setUnitIDSelectedOriginal(String unitIDSelectedOriginal) {
        this.unitIDSelectedOriginal = unitIDSelectedOriginal;
    }

}
