package vn.com.cyretro.cukcukmanager.common;

/**
 * Where a kitchen (processing place) makes items: the kitchen, the bar, or both.
 */
public enum KitchenType {
    // Bếp
    KITCHEN(1),
    // Bar
    BAR(2),
    // Bếp và bar
    BOTH(3);

    private int type;

    KitchenType(int type) {
        this.type = type;
    }

    /**
     * Codes other than 1, 2 and 3 return null.
     */
    public static KitchenType getKitchenType(int type) {
        for (KitchenType kitchenType : values()) {
            if (kitchenType.type == type) {
                return kitchenType;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
