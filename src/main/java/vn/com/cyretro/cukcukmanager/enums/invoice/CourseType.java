/*
 * Maps each course of an order line to its integer code and back. getCourseType does the reverse
 * lookup.
 */
package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Course of an order line (OrderDetail.CourseType), with the codes of common.CourseType.
 */
public enum CourseType {
    APPETITE(1),
    MAIN_DISH(2),
    ADDITION_DISH(3),
    DESSERT_DISH(4),
    OTHER(5);

    private final int value;

    CourseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A linear search over the five constants. For example, 3 gives ADDITION_DISH, while 0 or 6
     * match nothing.
     */
    public static CourseType getCourseType(int value) {
        for (CourseType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown code gives null, so callers must check the result before use.
        return null;
    }
}
