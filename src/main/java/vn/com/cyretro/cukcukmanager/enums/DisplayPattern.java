package vn.com.cyretro.cukcukmanager.enums;

/**
 * Enum element thứ 3 trong hint khi chọn bàn : giờ trong trạng thái phục vụ,trạng thái bàn,số khách đặt bàn
 */
public enum DisplayPattern {
    /**
     * Each pattern takes two %s arguments for String.format; PATTERN_1 with "A" and "B" gives "A
     * (B)".
     */
    PATTERN_1("%s (%s)"),
    PATTERN_2("%s %s"),
    PATTERN_3("%s - %s");

    /**
     * pattern của element thứ 3
     */
    String pattern;

    /**
     * Đặt pattern
     *
     * @param pattern pattern cần đặt cho đối tượng
     */
    DisplayPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Lấy pattern
     *
     * @return pattern
     */
    public String getPattern() {
        return pattern;
    }
}
