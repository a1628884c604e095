package vn.com.cyretro.cukcukmanager.enums;

/**
 * Trạng thái hoàn thành hóa đơn
 */

public enum OrderState {
    /**
     * No numeric codes; only the constant names and declaration order identify these states.
     */
    PAID,
    SERVING,
    CANCEL_ORDER
}
