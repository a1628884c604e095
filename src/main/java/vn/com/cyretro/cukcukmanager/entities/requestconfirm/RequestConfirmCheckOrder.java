/*
 * Holds the data for the screen that confirms checking and returning goods, serialized by Gson
 * under the names in the annotations. The outer object carries the order reference, order number,
 * table name and a list of returned items. Each ItemReturn describes one order detail: its
 * quantity, returned quantity, amount and sort position. Through SortableItem it also exposes its
 * ID, parent ID and sort order, so code working with that interface can read and reassign the
 * order. The outer getQuantityReturn totals the items instead of reading its own field.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * tạo thông tin request cho màn hình xác nhận kiểm hàng và trả hàng
 */
public class RequestConfirmCheckOrder {
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("TableName")
    private final String tableName;
    /**
     * getQuantityReturn never reads this value; it sums listItemReturn instead, so only
     * serialization sees what was passed here.
     */
    @SerializedName("QuantityReturn")
    private final double quantityReturn;
    @SerializedName("ListItemReturn")
    private final List<ItemReturn> listItemReturn;

    public RequestConfirmCheckOrder(String refID, String orderNo, String tableName, double quantityReturn, List<ItemReturn> listItemReturn) {
        this.refID = refID;
        this.orderNo = orderNo;
        this.tableName = tableName;
        this.quantityReturn = quantityReturn;
        this.listItemReturn = listItemReturn;
    }

    /**
     * A null list gives a new empty list, so callers can loop without a null check; anything added
     * to that fallback is not kept by this object.
     */
    public List<ItemReturn> getListItemReturn() {
        return (listItemReturn == null) ? new ArrayList<>() : listItemReturn;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Walks the items and adds each returned quantity; when CommonUtils.isListEmpty reports the
     * list as empty the loop is skipped and 0 is returned. Example: items returning 2 and 1.5 give
     * 3.5.
     */
    public double getQuantityReturn() {
        double quantityReturn = 0;

        if (!CommonUtils.isListEmpty(listItemReturn)) {
            for (ItemReturn item :
                    listItemReturn) {
                quantityReturn += item.getQuantityReturn();
            }
        }


        return quantityReturn;
    }

    public String getRefID() {
        return refID;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * One returned order line; getID maps to orderDetailID and getParentID to parentID for the
     * SortableItem contract.
     */
    public static class ItemReturn implements SortableItem {
        @SerializedName("OrderDetailID")
        private final String orderDetailID;
        @SerializedName("ParentID")
        private final String parentID;
        @SerializedName("ItemName")
        private final String itemName;
        @SerializedName("Quantity")
        private final double quantity;
        @SerializedName("QuantityReturn")
        private final double quantityReturn;
        @SerializedName("Amount")
        private final double amount;
        /**
         * Not final, because setSortOrder reassigns it after construction.
         */
        @SerializedName("SortOrder")
        private double sortOrder;

        public ItemReturn(String orderDetailID, String parentID, String itemName, double quantity, double quantityReturn, double amount, double sortOrder) {
            this.orderDetailID = orderDetailID;
            this.parentID = parentID;
            this.itemName = itemName;
            this.quantity = quantity;
            this.quantityReturn = quantityReturn;
            this.amount = amount;
            this.sortOrder = sortOrder;
        }

        public double getAmount() {
            return amount;
        }

        @Override
        public String getID() {
            return orderDetailID;
        }

        public String getItemName() {
            return itemName;
        }

        public String getOrderDetailID() {
            return orderDetailID;
        }

        @Override
        public String getParentID() {
            return parentID;
        }

        public double getQuantity() {
            return quantity;
        }

        public double getQuantityReturn() {
            return quantityReturn;
        }

        @Override
        public int getSortOrder() {
            // The cast truncates toward zero: a stored 2.7 reads back as 2, and -1.5 as -1.
            return (int) sortOrder;
        }

        @Override
        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}
