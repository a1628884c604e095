package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại đơn hàng
 */
public enum OrderType {
    /**
     * Codes 0 to 4 follow declaration order.
     */
    ALL(0),
    TABLE_SERVICE(1),
    TAKE_AWAY(2),
    DELIVERY(3),
    BOOKING(4);

    private int value;

    /**
     * Đặt loại đơn hàng
     *
     * @param value giá trị của loại đơn hàng
     */
    OrderType(int value) {
        this.value = value;
    }

    /**
     * Lấy loại đơn hàng
     *
     * @param orderType giá trị của loại đơn hàng
     * @return loại đơn hàng
     */
    public static OrderType getOrderTypeByValue(int orderType) {
        switch (orderType) {
            case 0:
                return ALL;
            case 1:
                return TABLE_SERVICE;
            case 2:
                return TAKE_AWAY;
            case 3:
                return DELIVERY;
            case 4:
                return BOOKING;
            // Unknown values fall back to TABLE_SERVICE, not ALL, so an unrecognised code is
            // treated as one specific type.
            default:
                return TABLE_SERVICE;
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
