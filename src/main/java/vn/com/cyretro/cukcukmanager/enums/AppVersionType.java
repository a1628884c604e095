package vn.com.cyretro.cukcukmanager.enums;

/**
 * Kiểu phiên bản
 */
public enum AppVersionType {
    /**
     * Codes 0 to 3 follow declaration order.
     */
    None(0),
    Test(1),
    New(2),
    Release(3);

    private final int value;

    /**
     * Đặt kiểu phiên bản
     *
     * @param value giá trị của kiểu phiên bản
     */
    AppVersionType(int value) {
        this.value = value;
    }

    /**
     * Lấy kiểu phiên bản thông qua giá trị của nó
     *
     * @param value giá trị kiểu phiên bản
     * @return kiểu phiên bản
     */
    public static AppVersionType getType(int value) {
        // Any value outside 0 to 3 maps to None, the same as code 0, so an unknown version cannot
        // be told apart from None.
        switch (value) {
            case 0:
                return None;
            case 1:
                return Test;
            case 2:
                return New;
            case 3:
                return Release;
            default:
                return None;
        }
    }

    /**
     * Lấy về giá trị version
     *
     * @return về giá trị của phiên bản
     */
    public int getValue() {
        return value;
    }
}
