/*
 * Maps the print kind to its integer code. The reverse lookup never gives null.
 */
package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Kind of print (PrintInfo.printType). An unknown code reads as PRINT_DEFAULT.
 */
public enum PrintType {
    PRINT_DEFAULT(0);

    private final int value;

    PrintType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PrintType getPrintType(int value) {
        for (PrintType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any code with no match falls back here. For example, 7 gives PRINT_DEFAULT, just as 0
        // does.
        return PRINT_DEFAULT;
    }
}
