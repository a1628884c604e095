package vn.com.cyretro.cukcukmanager.common;

/**
 * Danh sách dấu
 */
public enum Sign {
    /**
     * Dấu cộng
     */
    PLUS,
    /**
     * Dẫu trừ
     */
    MINUS
}
