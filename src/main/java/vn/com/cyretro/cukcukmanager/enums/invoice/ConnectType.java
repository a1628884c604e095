package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * How the printer is reached (PrintInfoBase.connectType). An unknown code, and 0 of a print
 * setting never saved, read as WIFI.
 */
public enum ConnectType {
    WIFI(1),
    BLUETOOTH(2);

    private final int value;

    ConnectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConnectType getConnectType(int value) {
        for (ConnectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return WIFI;
    }
}
