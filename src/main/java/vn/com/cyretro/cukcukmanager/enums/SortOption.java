package vn.com.cyretro.cukcukmanager.enums;

/**
 * How the invoice list is sorted; the value is the position of the option in the sort dialog.
 */
public enum SortOption {
    TIME(0),
    REF_NO(1);

    private final int value;

    SortOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
