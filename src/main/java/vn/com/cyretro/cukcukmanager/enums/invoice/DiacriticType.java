package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Hỗ trợ có hoặc không có dấu
 */

public enum DiacriticType{
    //Có dấu
    DIACRITIC(0),
    //Không dấu
    NO_DIACRITIC(1);

    private final int value;

    DiacriticType(int value) {
        this.value = value;
    }

    /**
     * Codes other than 0 and 1 return null, so callers must handle a missing result.
     */
    public static DiacriticType getLanguageType(int value) {
        switch (value) {
            case 0:
                return DIACRITIC;
            case 1:
                return NO_DIACRITIC;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
