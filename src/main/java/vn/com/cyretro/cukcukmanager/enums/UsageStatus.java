package vn.com.cyretro.cukcukmanager.enums;

/**
 * enum trạng thái sử dụng
 */

public enum UsageStatus {
    /**
     * USED is declared first but holds 1, so ordinal() differs from getValue.
     */
    USED(1),
    NOT_YET(0);

    private int value;

    /**
     * Đặt trạng thái đã sử dụng
     *
     * @param value trạng thái
     */
    UsageStatus(int value) {
        this.value = value;
    }

    /**
     * Lấy trạng thái sử dụng
     *
     * @param status trạng thái
     */
    public static UsageStatus getStatus(int status) {
        // Any status other than 1 yields NOT_YET, including negative and unknown values.
        switch (status) {
            case 0:
                return NOT_YET;
            case 1:
                return USED;
            default:
                return NOT_YET;
        }
    }
}
