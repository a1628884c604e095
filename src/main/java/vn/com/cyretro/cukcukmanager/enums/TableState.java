package vn.com.cyretro.cukcukmanager.enums;

/**
 * Trạng thái bàn
 */
public enum TableState {
    /**
     * Trạng thái bàn
     */
    BUSY(1),// Bàn busy
    /**
     * Codes 1 to 3 follow declaration order.
     */
    AVAIABLE(2),// Bàn avaiable
    RESERVATION(3);

    private int value;

    TableState(int value) {
        this.value = value;
    }

    /**
     * Lấy giá trị trạng thái của bàn
     *
     * @param value giá trị của trạng thái bàn
     * @return
     */
    public static TableState getEnumByValue(int value) {
        switch (value) {
            case 1:
                return BUSY;
            case 2:
                return AVAIABLE;
            case 3:
                return RESERVATION;
            // Unknown values fall back to AVAIABLE, so an unrecognised state is treated as code 2.
            default:
                return AVAIABLE;
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
