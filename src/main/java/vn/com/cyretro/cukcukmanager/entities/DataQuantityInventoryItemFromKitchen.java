/*
 * Carries one payload of seven lists: quantity rows from kitchens, plus lists of cashiers, item
 * categories, item types, kitchens, shifts and units. Each field is bound to a JSON key of the
 * same name through @SerializedName, so renaming a Java field keeps the mapping, while changing an
 * annotation string breaks it. A key absent from the JSON leaves its list null rather than empty,
 * so callers must null-check before iterating.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.CashierFilter;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ShiftFilter;

public class DataQuantityInventoryItemFromKitchen {
    @SerializedName("lstCashier")
    private List<CashierFilter> lstCashier;

    @SerializedName("lstItemCategory")
    private List<ItemCategory> lstItemCategory;

    @SerializedName("lstItemType")
    private List<InventoryItemTypeSimple> lstItemType;

    @SerializedName("lstKitchen")
    private List<ListKitchen> lstKitchen;

    /**
     * The quantity rows sit beside the six other lists in the same payload; nothing in this class
     * links a row to entries in those lists.
     */
    @SerializedName("lstQuantityItemFromKitchen")
    private List<QuantityInventoryItemFromKitchen> lstQuantityItemFromKitchen;

    @SerializedName("lstShift")
    private List<ShiftFilter> lstShift;

    @SerializedName("lstUnit")
    private List<ListUnit> lstUnit;

    /**
     * Getters hand back the stored list itself, so a caller that adds or removes entries changes
     * this object's contents.
     */
    public List<CashierFilter> getLstCashier() {
        return lstCashier;
    }

    public List<ItemCategory> getLstItemCategory() {
        return lstItemCategory;
    }

    public List<InventoryItemTypeSimple> getLstItemType() {
        return lstItemType;
    }

    public List<ListKitchen> getLstKitchen() {
        return lstKitchen;
    }

    public List<QuantityInventoryItemFromKitchen> getLstQuantityItemFromKitchen() {
        return lstQuantityItemFromKitchen;
    }

    public List<ShiftFilter> getLstShift() {
        return lstShift;
    }

    public List<ListUnit> getLstUnit() {
        return lstUnit;
    }

    /**
     * Setters store the given reference as is; null is accepted, and later getters then return
     * null.
     */
    public void setLstCashier(List<CashierFilter> lstCashier) {
        this.lstCashier = lstCashier;
    }

    public void setLstItemCategory(List<ItemCategory> lstItemCategory) {
        this.lstItemCategory = lstItemCategory;
    }

    public void setLstItemType(List<InventoryItemTypeSimple> lstItemType) {
        this.lstItemType = lstItemType;
    }

    public void setLstKitchen(List<ListKitchen> lstKitchen) {
        this.lstKitchen = lstKitchen;
    }

    public void setLstQuantityItemFromKitchen(List<QuantityInventoryItemFromKitchen> lstQuantityItemFromKitchen) {
        this.lstQuantityItemFromKitchen = lstQuantityItemFromKitchen;
    }

    public void setLstShift(List<ShiftFilter> lstShift) {
        this.lstShift = lstShift;
    }

    public void setLstUnit(List<ListUnit> lstUnit) {
        this.lstUnit = lstUnit;
    }
}
