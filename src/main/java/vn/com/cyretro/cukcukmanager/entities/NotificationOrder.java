/*
 * Order-related payload on BaseNotificationData, mapped by Gson from the annotated keys. It has
 * one derived accessor, getDetailName, which picks a display string from the item fields; every
 * other method is a plain getter or setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationOrder extends BaseNotificationData {

    @SerializedName("CancelEmployeeName")
    private String cancelEmployeeName;
    @SerializedName("CancelReason")
    private String cancelReason;
    @SerializedName("CreatedEmployeeName")
    private String createdEmployeeName;
    @SerializedName("InventoryItemName")
    private String inventoryItemName;
    /**
     * The field name is capitalized unlike its neighbours, but the annotation fixes the key, so
     * renaming the Java field leaves serialization unchanged.
     */
    @SerializedName("ListInventoryItemName")
    private List<String> ListInventoryItemName;

    @SerializedName("ListOrderID")
    private List<String> listOrderID;
    @SerializedName("OrderNo")
    private String orderNo;
    /**
     * OrderNumber is a primitive int stored beside the String orderNo under a separate key, and
     * nothing here keeps the two consistent.
     */
    @SerializedName("OrderNumber")
    private int OrderNumber;
    @SerializedName("TableName")
    private String tableName;

    @SerializedName("OrderType")
    private int orderType;

    public String getCancelEmployeeName() {
        return cancelEmployeeName;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCreatedEmployeeName() {
        return createdEmployeeName;
    }

    /**
     * When there are more than three item names, it returns the first three joined by a comma and
     * space, then an ellipsis with no separator, so [Pho, Tea, Rice, Cake] gives "Pho, Tea,
     * Rice...". With three or fewer names, or a null list, it falls back to inventoryItemName,
     * which may itself be null, so a list of exactly three is never joined.
     */
    public String getDetailName() {
        if (ListInventoryItemName != null && ListInventoryItemName.size() > 3) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                builder.append(ListInventoryItemName.get(i));
                // The separator goes only after the first two names, so the third is followed
                // directly by the ellipsis.
                if (i < 2) {
                    builder.append(", ");
                }
            }
            builder.append("...");
            return builder.toString();
        }

        return inventoryItemName;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public List<String> getListInventoryItemName() {
        return ListInventoryItemName;
    }

    public List<String> getListOrderID() {
        return listOrderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        this.cancelEmployeeName = cancelEmployeeName;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCreatedEmployeeName(String createdEmployeeName) {
        this.createdEmployeeName = createdEmployeeName;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public void setListInventoryItemName(List<String> listInventoryItemName) {
        ListInventoryItemName = listInventoryItemName;
    }

    public void setListOrderID(List<String> listOrderID) {
        this.listOrderID = listOrderID;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
