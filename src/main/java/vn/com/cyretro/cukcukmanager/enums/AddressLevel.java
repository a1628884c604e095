package vn.com.cyretro.cukcukmanager.enums;

/**
 * Cấp địa chỉ
 */
public enum AddressLevel {

    /**
     * Levels run from 0 for country down to 4 for street, in declaration order.
     */
    COUNTRY(0),
    CITY(1),
    DISTRICT(2),
    WARDS(3),
    STREET(4);

    private final int value;

    /**
     * Thiết lập giá trị cấp địa chỉ
     *
     * @param value giá trị cấp địa chỉ
     */
    AddressLevel(int value) {
        this.value = value;
    }

    /**
     * Lấy cấp địa chỉ thông qua giá trị của nó
     * @param value
     * @return
     */
    public static AddressLevel getKindType(int value) {
        switch (value) {
            case 0:
                return COUNTRY;
            case 1:
                return CITY;
            case 2:
                return DISTRICT;
            case 3:
                return WARDS;
            case 4:
                return STREET;
            // Any value outside 0 to 4 falls back to COUNTRY, the top level, so this never returns
            // null.
            default:
                return COUNTRY;
        }
    }

    /**
     * Lấy giá trị cấp địa chỉ
     * @return Giá trị của cấp địa chỉ
     */
    public int getValue() {
        return value;
    }
}
