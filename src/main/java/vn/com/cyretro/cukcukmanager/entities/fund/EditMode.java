/*
 * Pairs four edit modes with the int codes 0 to 3 and converts a code back into its mode.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Cllass dữ liệu edit mode
 */
public enum EditMode {

    NONE(0),

    ADD(1),

    EDIT(2),

    DELETE(3);

    private final int value;

    EditMode(int value) {
        this.value = value;
    }

    /**
     * Reverses getValue for 1 to 3, while 0 and any other int, such as 7 or -1, yield NONE.
     */
    public static EditMode getEditMode(int value) {
        switch (value) {
            case 1:
                return ADD;
            case 2:
                return EDIT;
            case 3:
                return DELETE;
            default:
                return NONE;
        }
    }

    public int getValue() {
        return value;
    }
}
