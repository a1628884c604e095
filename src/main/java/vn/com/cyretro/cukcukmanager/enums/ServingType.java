package vn.com.cyretro.cukcukmanager.enums;

/**
 * Part of the day that a restaurant serves in, as the server stores it (ALL = the whole day).
 */
public enum ServingType {
    ALL(0), MORNING(1), NOON(2), AFTERNOON(3), EVENING(4), NIGHT(5);

    private final int value;

    ServingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The serving type with this value; null for an unknown one. */
    public static ServingType getType(int value) {
        for (ServingType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
