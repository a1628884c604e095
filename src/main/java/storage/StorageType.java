package storage;

/**
 * The kind of stock document a screen works on; its value travels in the STORAGE_TYPE extra and
 * names the cached filter.
 */
public enum StorageType {
    INWARD(1),
    OUTWARD(2),
    TRANSFER(3);

    public static final Companion Companion = new Companion();

    private final int value;

    StorageType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The type with this value; INWARD for an unknown value. */
        public final StorageType fromValue(int value) {
            for (StorageType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return INWARD;
        }
    }
}
