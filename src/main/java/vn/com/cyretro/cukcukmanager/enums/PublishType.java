package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại xuất bản
 */
public enum PublishType {
    /**
     * Codes 0 to 2 follow declaration order.
     */
    NONE(0),
    FIRST_PUBLISH(1),
    UPDATE_PUBLISH(2);

    private final int value;

    /**
     * Thiết lập loại xuất bản
     *
     * @param value giá trị của loại xuất bản
     */
    PublishType(int value) {
        this.value = value;
    }

    /**
     * Lấy kiểu xuất bản thông qua giá trị
     *
     * @param value giá trị của kiểu xuất bản
     * @return kiểu xuất bản
     */
    public static PublishType getType(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return FIRST_PUBLISH;
            case 2:
                return UPDATE_PUBLISH;
            // Unknown values map to NONE, the same as code 0, so this never returns null.
            default:
                return NONE;
        }
    }

    /**
     * Lấy giá trị kiểu xuất bản
     *
     * @return
     */
    public int getValue() {
        return value;
    }
}
