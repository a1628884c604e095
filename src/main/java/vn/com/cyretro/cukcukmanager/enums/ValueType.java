package vn.com.cyretro.cukcukmanager.enums;

/**
 * Type of the value of a restaurant option, kept as text in OptionValue: its code as stored with
 * the option.
 */
public enum ValueType {
    STRING(1), INTEGER(2), BOOLEAN(3);

    private final int value;

    ValueType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
