package vn.com.cyretro.cukcukmanager.common;

/**
 * ClassName: MessageCode
 * Enum chứa các mã message khi đăng nhập
 */
public enum MessageCode {
    /**
     * These numbers are the message codes. Declaration order differs from numeric order, for
     * example MSG_FAILED is 0, so use getValue(), not ordinal().
     */
    MSG_SUCCESS(1),
    MSG_FAILED(0),
    MSG_PERMISSION(2),
    MSG_EXCEPTION(3),
    MSG_UNKNOWN_DOMAIN(4),
    MSG_RESTAURANT_STOPPED(5),
    MSG_LOGIn_NEW_PHONE(6),
    NEED_2FA(7),
    MSG_MOVE_TO_NEW_APP(8);

    int value;

    MessageCode(int value_) {
        value = value_;
    }

    public int getValue() {
        return value;
    }
}
