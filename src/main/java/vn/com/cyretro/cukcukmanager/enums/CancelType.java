package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại sự kiện hủy
 */
public enum CancelType {
    /**
     * Codes start at 1; getValue returns the number, and nothing maps a number back.
     */
    CANCEL_ITEM(1),
    CANCEL_ORDER(2);

    /**
     * Giá trị của loại hủy
     */
    private int value;

    /**
     * Đặt giá trị của loại hủy
     * @param value
     */
    CancelType(int value) {
        this.value = value;
    }

    /**
     * Lấy giá trị
     * @return value
     */
    public int getValue() {
        return value;
    }
}
