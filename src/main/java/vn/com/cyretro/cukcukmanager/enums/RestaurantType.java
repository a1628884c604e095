package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại của nhà hàng
 */
public enum RestaurantType {

    /**
     * Codes 1 and 2 match the cases in getType.
     */
    RESTAURANT_TYPE(1),
    FOOD_STYLE(2);
    /**
     * Giá trị của loại nhà hàng
     */
    private final int value;

    /**
     * Đặt giá trị cho loại nhà hàng
     * @param value giá trị của loại nhà hàng
     */
    RestaurantType(int value) {
        this.value = value;
    }

    /**
     * Lấy giá trị của loại nhà hàng
     *
     * @return giá trị
     */
    public int getValue() {
        return value;
    }

    /**
     * Lấy loại nhà hàng thông qua giá trị của nó
     *
     * @param value giá trị của loại nhà hàng
     * @return loại nhà hàng
     */
    public static RestaurantType getType(int value) {
        // Unlike most lookups in these enums, an unknown value returns null here, so callers must
        // check the result before use.
        switch (value) {
            case 1:
                return RESTAURANT_TYPE;
            case 2:
                return FOOD_STYLE;
            default:
                return null;
        }
    }

}
