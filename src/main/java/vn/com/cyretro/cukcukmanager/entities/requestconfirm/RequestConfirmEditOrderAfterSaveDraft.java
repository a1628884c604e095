/*
 * Holds the data for confirming that earlier order changes are sent to the kitchen or bar,
 * serialized by Gson. The base class keeps order header values in new and old pairs (table, order
 * type, delivery amount, time slot, total) and six protected lists of detail changes. It has no
 * constructor and no setters, so Gson fills its fields by reflection. Five nested subclasses each
 * expose part of those lists: prices, check-in time changes, time-slot changes, promotions, and a
 * view that splits the quantity changes by whether the item type is OTHER_DIFFERENT. The splitting
 * getters build their lists on the first call and cache them in subclass fields.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType;

/**
 * thông tin cho màn hình xác nhận gửi thay đổi trước đó đến bếp/quầy bar
 */
public class RequestConfirmEditOrderAfterSaveDraft {

    @SerializedName("RefID")
    private String refID;
    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("TableName")
    private String tableName;
    @SerializedName("NewTableName")
    private String newTableName;
    @SerializedName("OldTableName")
    private String oldTableName;
    @SerializedName("OrderType")
    private int orderType;
    @SerializedName("OldOrderType")
    private int oldOrderType;
    @SerializedName("DeliveryAmount")
    private double deliveryAmount;
    @SerializedName("OldDeliveryAmount")
    private double oldDeliveryAmount;
    @SerializedName("TimeSlot")
    private String timeSlot;
    @SerializedName("OldTimeSlot")
    private String oldTimeSlot;
    @SerializedName("TotalAmount")
    private double totalAmount;
    @SerializedName("OldTotalAmount")
    private double oldTotalAmount;
    private boolean isCollapsed = false;
    /**
     * Protected so the nested subclasses can read the lists directly; each subclass wraps the ones
     * it exposes with a null-to-empty fallback.
     */
    @SerializedName("ListOrderDetailQuantityChange")
    protected List<RequestConfirmOrderDetailChange> listOrderDetailQuantityChange;
    @SerializedName("ListOrderDetailNewPromotion")
    protected List<RequestConfirmOrderDetailChange> listOrderDetailNewPromotion;
    @SerializedName("ListOrderDetailOldPromotion")
    protected List<RequestConfirmOrderDetailChange> listOrderDetailOldPromotion;
    @SerializedName("ListOrderDetailPriceChange")
    protected List<RequestConfirmOrderDetailChange> listOrderDetailPriceChange;
    @SerializedName("ListOrderDetailTimeSlotChange")
    protected List<RequestConfirmOrderDetailChange> listOrderDetailTimeSlotChange;
    @SerializedName("ListOrderDetailTimeChange")
    protected List<RequestConfirmOrderDetailChange> listOrderDetailTimeChange;

    public double getDeliveryAmount() {
        return deliveryAmount;
    }

    /**
     * Returns listOrderDetailQuantityChange, with a fresh empty list for null, and is the source
     * that the subclass filters read.
     */
    protected List<RequestConfirmOrderDetailChange> getListOrderDetailChange() {
        return (listOrderDetailQuantityChange == null) ? new ArrayList<>() : listOrderDetailQuantityChange;
    }

    public String getNewTableName() {
        return newTableName;
    }

    public double getOldDeliveryAmount() {
        return oldDeliveryAmount;
    }

    public int getOldOrderType() {
        return oldOrderType;
    }

    public String getOldTableName() {
        return oldTableName;
    }

    public String getOldTimeSlot() {
        return oldTimeSlot;
    }

    public double getOldTotalAmount() {
        return oldTotalAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getRefID() {
        return refID;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }

    /**
     * Flips the collapse flag; two calls restore the original state.
     */
    public void toggle() {
        this.isCollapsed = !isCollapsed;
    }

    /**
     * thông tin các thay đổi khác trong chi tiết đơn hàng
     */
    public static class RequestConfirmDetailInfoChange extends RequestConfirmEditOrderAfterSaveDraft {
        /**
         * Cache for the filtered quantity list; it stays null until the first call to
         * getListOrderDetailQuantityChange.
         */
        private List<RequestConfirmOrderDetailChange> listOrderDetailNormalDishQtyChange;

        public List<RequestConfirmOrderDetailChange> getListOrderDetailPriceChange() {
            return (listOrderDetailPriceChange == null) ? new ArrayList<>() : listOrderDetailPriceChange;
        }

        /**
         * Keeps each quantity change whose item type is not OTHER_DIFFERENT, builds the list once,
         * then returns the same cached list. Example: changes typed A, OTHER_DIFFERENT, B give [A,
         * B]. Once the cache is filled, later changes to the source list are not reflected.
         */
        public List<RequestConfirmOrderDetailChange> getListOrderDetailQuantityChange() {
            try {
                if (listOrderDetailNormalDishQtyChange == null) {
                    listOrderDetailNormalDishQtyChange = new ArrayList<>();
                    for (RequestConfirmOrderDetailChange data :
                            getListOrderDetailChange()) {
                        if (data.getInventoryItemType() != InventoryItemType.OTHER_DIFFERENT) {
                            listOrderDetailNormalDishQtyChange.add(data);
                        }
                    }
                }

                return listOrderDetailNormalDishQtyChange;
            } catch (Exception e) {
                // Any exception is logged and the method returns a new empty list instead of
                // throwing.
                CommonUtils.logException(e);
            }    return new ArrayList<>();
        }
    }

    /**
     * thông tin các thay đổi về giờ vào trong chi tiết đơn hàng
     */
    public static class RequestConfirmDetailTimeChange extends RequestConfirmEditOrderAfterSaveDraft {
        /**
         * @return danh sách thông tin các thay đổi về giờ vào trong chi tiết đơn hàng
         */
        public List<RequestConfirmOrderDetailChange> getListOrderDetailTimeChange() {
            // Gives a new empty list when the time-change list is absent, so the caller never
            // receives null.
            return (listOrderDetailTimeChange == null) ? new ArrayList<>() : listOrderDetailTimeChange;
        }
    }

    /**
     * thông tin các thay đổi về thời gian thưởng thức trong chi tiết đơn hàng
     */
    public static class RequestConfirmDetailTimeSlotChange extends RequestConfirmEditOrderAfterSaveDraft {
        /**
         * @return danh sách thông tin các thay đổi về thời gian thưởng thức trong chi tiết đơn hàng
         */
        public List<RequestConfirmOrderDetailChange> getListOrderDetailTimeSlotChange() {
            return (listOrderDetailTimeSlotChange == null) ? new ArrayList<>() : listOrderDetailTimeSlotChange;
        }
    }

    /**
     * thông tin các thay đổi khuyến mại trong chi tiết đơn hàng
     */
    public static class RequestConfirmDetailPromotionChange extends RequestConfirmEditOrderAfterSaveDraft {
        /**
         * @return danh sách thông tin các thay đổi khuyến mại trong chi tiết đơn hàng
         */
        public List<RequestConfirmOrderDetailChange> getListOrderDetailNewPromotion() {
            // The new and old promotion lists are read separately, so either can be empty while
            // the other is not.
            return (listOrderDetailNewPromotion == null) ? new ArrayList<>() : listOrderDetailNewPromotion;
        }

        /**
         * @return danh sách thông tin khuyến mại đã thay đổi
         */
        public List<RequestConfirmOrderDetailChange> getListOrderDetailOldPromotion() {
            return (listOrderDetailOldPromotion == null) ? new ArrayList<>() : listOrderDetailOldPromotion;
        }
    }

    /**
     * chi tiết đổi món khác
     */
    public static class RequestConfirmDetailOtherDishChange extends RequestConfirmEditOrderAfterSaveDraft {
        /**
         * Both caches are filled lazily by their getters from the same quantity list, and they
         * never share an entry because the oldQuantity tests exclude each other.
         */
        private List<RequestConfirmOrderDetailChange> listOrderDetailAddOtherDish;
        private List<RequestConfirmOrderDetailChange> listOrderDetailChangeOtherDish;

        /**
         * Selects OTHER_DIFFERENT changes whose old quantity is exactly 0, builds the list once
         * and caches it. Example: an entry with oldQuantity 0 lands here, one with 2 goes to
         * getListOrderDetailChangeOtherDish, and a negative value goes to neither.
         */
        public List<RequestConfirmOrderDetailChange> getListOrderDetailAddOtherDish() {
            try {
                if (listOrderDetailAddOtherDish == null) {
                    listOrderDetailAddOtherDish = new ArrayList<>();
                    for (RequestConfirmOrderDetailChange data :
                            getListOrderDetailChange()) {
                        if (data.getInventoryItemType() == InventoryItemType.OTHER_DIFFERENT && data.getOldQuantity() == 0) {
                            listOrderDetailAddOtherDish.add(data);
                        }
                    }
                }
                return listOrderDetailAddOtherDish;
            } catch (Exception e) {
                // Logs the exception and falls back to a fresh empty list instead of throwing.
                CommonUtils.logException(e);
            }

            return new ArrayList<>();
        }

        /**
         * Counterpart that keeps OTHER_DIFFERENT changes with oldQuantity above 0, cached the same
         * way as getListOrderDetailAddOtherDish.
         */
        public List<RequestConfirmOrderDetailChange> getListOrderDetailChangeOtherDish() {
            try {
                if (listOrderDetailChangeOtherDish == null) {
                    listOrderDetailChangeOtherDish = new ArrayList<>();
                    for (RequestConfirmOrderDetailChange data :
                            getListOrderDetailChange()) {
                        if (data.getInventoryItemType() == InventoryItemType.OTHER_DIFFERENT && data.getOldQuantity() > 0) {
                            listOrderDetailChangeOtherDish.add(data);
                        }
                    }
                }
                return listOrderDetailChangeOtherDish;
            } catch (Exception e) {
                // As with the add-dish list, a failure is logged and an empty list is returned.
                CommonUtils.logException(e);
            }

            return new ArrayList<>();
        }
    }
}
