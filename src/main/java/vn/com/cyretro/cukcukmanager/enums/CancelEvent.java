package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại sự kiện hủy
 */
public enum CancelEvent {
    /**
     * thông báo hủy là hủy hàng hoặc hủy đơn hàng
     */
    INVENTORY_ITEMS_CANCELLED,
    /**
     * thông báo đã hủy đơn hàng
     */
    ORDER_CANCELLED
}
