package vn.com.cyretro.cukcukmanager.enums;

/**
 * Day of the week of the restaurant's opening hours: value as the server sends it (Sunday 0 …
 * Saturday 6) and index, the day's position in the shown week (Monday first).
 */
public enum DayOfWeek {
    MONDAY(1, 0), TUESDAY(2, 1), WEDNESDAY(3, 2), THURSDAY(4, 3), FRIDAY(5, 4), SATURDAY(6, 5), SUNDAY(0, 6);

    private final int value;
    private final int index;

    DayOfWeek(int value, int index) {
        this.value = value;
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    /** The day with this server value; null for an unknown one. */
    public static DayOfWeek getType(int value) {
        for (DayOfWeek day : values()) {
            if (day.value == value) return day;
        }
        return null;
    }
}
