package vn.com.cyretro.cukcukmanager.common;

/**
 * Mẫu hiển thị âm dương
 */
public enum NegativePattern {

    /**
     * Mẫu (123,456)
     */
    PARENTHESES(1),

    /**
     * Mẫu -123,456
     */
    MINUS_BEFORE(2),

    /**
     * Mẫu 123,456-
     */
    MINUS_AFTER(3);

    /**
     * value đại diện cho mẫu hiển thị số âm
     */
    private final int value;

    NegativePattern(int aValue) {
        value = aValue;
    }

    /**
     * Maps a stored number to a pattern. Any value other than 1, 2 or 3 falls back to
     * MINUS_BEFORE. For example, 0 gives -123,456.
     */
    public static NegativePattern getNegativePatternStatus(int value) {
        NegativePattern negativePattern;
        switch (value) {
            case 1:
                negativePattern = NegativePattern.PARENTHESES;
                break;
            case 2:
                negativePattern = NegativePattern.MINUS_BEFORE;
                break;
            case 3:
                negativePattern = NegativePattern.MINUS_AFTER;
                break;
            default:
                negativePattern = NegativePattern.MINUS_BEFORE;
                break;
        }
        return negativePattern;
    }

    /**
     * Phương thức lấy giá trị xác định mẫu hiển thị số âm
     */
    public int getValue() {
        return value;
    }
}
