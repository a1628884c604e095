package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại thông báo
 */
public enum NotificationType {
    /**
     * Codes 0 to 2 match the cases in getNotificationType.
     */
    RATING(0),
    DISCOUNT(1),
    PROMOTION(2);
    /**
     * Giá trị loại thông báo
     */
    int value;

    /**
     * Đặt loại thông báo
     * @param value
     */
    NotificationType(int value) {
        this.value = value;
    }

    /**
     * Get loại thông báo từ giá trị value
     *
     * @param value giá trị để lấy dữ liệu từ enum
     * @return
     */
    public static NotificationType getNotificationType(int value) {
        // Any value outside 0 to 2 falls back to RATING, so an unknown code never yields null.
        switch (value) {
            case 0:
                return RATING;
            case 1:
                return DISCOUNT;
            case 2:
                return PROMOTION;
            default:
                return RATING;
        }
    }

    /**
     * Lấy giá trị
     * @return value
     */
    public int getValue() {
        return value;
    }
}
