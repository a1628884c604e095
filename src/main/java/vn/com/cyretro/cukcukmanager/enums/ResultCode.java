package vn.com.cyretro.cukcukmanager.enums;

/**
 * Mã trả về
 */
public enum ResultCode {
    /**
     * Only success is defined; 200 equals the HTTP OK status code.
     */
    SUCCESS(200);

    private int value;

    /***
     * Khởi tạo
     * @param value Mã trả về
     */
    ResultCode(int value) {
        this.value = value;
    }

    /***
     * Lấy mã trả về
     * @return Mã trả về
     */
    public int getValue() {
        return value;
    }
}
