package vn.com.cyretro.ismaclibrary.enums;

/**
 * Source of a notification (NotificationEntity.Type): CUKCUK for those pulled from the company's
 * server.
 */
public enum ENotificationType {
    CUKCUK(1);

    private final int value;

    ENotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
