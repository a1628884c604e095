package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * hình thức bán hàng:
 * 1. Bán tại quầy, bán hàng ở nhà, bán hàng giao,..
 */
public enum OrderType {
    //Bán tại quầy
    AT_RESTAURANT(1),
    //Bán mang đi (Bán hàng ở nhà)
    BRING_HOME(2),
    //bán hàng giao
    DELIVERY(3),
    //Đặt bàn
    BOOKING(4);

    private final int value;

    OrderType(int value) {
        this.value = value;
    }

    /**
     * Any code outside 1 to 4, including 0, is read as AT_RESTAURANT, so an unset order type never
     * causes an error.
     */
    public static OrderType getOrderType(int input) {
        switch (input) {
            case 1:
                return AT_RESTAURANT;
            case 2:
                return BRING_HOME;
            case 3:
                return DELIVERY;
            case 4:
                return BOOKING;
            default:
                return AT_RESTAURANT;
        }
    }


    public int getValue() {
        return value;
    }
}
