package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PromotionType;

/**
 * One order line as it stands after a change, with the previous amount, quantity, tax rate, time
 * slot and unit price alongside the new ones so the two can be compared. Gson fills it from JSON,
 * and InventoryItemType and PromotionType are decoded from stored ints only when their getters are
 * called. As a SortableItem it is keyed by orderDetailID and grouped by parentID. Its sort order
 * is kept as a double but read and written as an int.
 */
public class RequestConfirmOrderDetailChange implements SortableItem {

    @SerializedName("Amount")
    private double amount;

    @SerializedName("InventoryItemType")
    private int inventoryItemType;

    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName("IsStop")
    private boolean isStop;

    @SerializedName("ItemName")
    private String itemName;

    @SerializedName("OldAmount")
    private double oldAmount;

    @SerializedName("OldQuantity")
    private double oldQuantity;

    @SerializedName("OldTaxRate")
    private double oldTaxRate;

    @SerializedName("OldTimeSlot")
    private String oldTimeSlot;

    @SerializedName("OldUnitPrice")
    private double oldUnitPrice;

    @SerializedName("OrderDetailID")
    private String orderDetailID;

    @SerializedName("ParentID")
    private String parentID;

    @SerializedName("PromotionType")
    private int promotionType;

    @SerializedName("Quantity")
    private double quantity;

    @SerializedName("ReasonName")
    private String reasonName;

    /**
     * A double, so a fractional SortOrder in the JSON is accepted; getSortOrder narrows it.
     */
    @SerializedName("SortOrder")
    private double sortOrder;

    @SerializedName("TaxRate")
    private double taxRate;

    @SerializedName("TimeSlot")
    private String timeSlot;

    @SerializedName("UnitName")
    private String unitName;

    @SerializedName("UnitPrice")
    private double unitPrice;

    public double getAmount() {
        return amount;
    }

    @Override
    public String getID() {
        return this.orderDetailID;
    }

    /**
     * Converted on each call from the stored int; the raw code is not exposed.
     */
    public InventoryItemType getInventoryItemType() {
        return InventoryItemType.getInventoryItemType(inventoryItemType);
    }

    public String getItemName() {
        return itemName;
    }

    public double getOldAmount() {
        return oldAmount;
    }

    public double getOldQuantity() {
        return oldQuantity;
    }

    public double getOldTaxRate() {
        return oldTaxRate;
    }

    public String getOldTimeSlot() {
        return oldTimeSlot;
    }

    public double getOldUnitPrice() {
        return oldUnitPrice;
    }

    public String getOrderDetailID() {
        return orderDetailID;
    }

    @Override
    public String getParentID() {
        return parentID;
    }

    public PromotionType getPromotionType() {
        return PromotionType.getPromotionType(promotionType);
    }

    public double getQuantity() {
        return quantity;
    }

    public String getReasonName() {
        return reasonName;
    }

    /**
     * The cast truncates toward zero, so 3.7 gives 3 and -1.5 gives -1, and two items stored as
     * 2.2 and 2.8 both report 2.
     */
    @Override
    public int getSortOrder() {
        return (int) this.sortOrder;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Widening an int to a double is exact, so a value set here reads back unchanged through
     * getSortOrder.
     */
    @Override
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
