package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Loại ngôn ngữ
 */
public enum DisplayLanguageType {

    //Theo ngôn ngữ của thiết bị
    LANGUAGE_BY_DEVICE(0),
    //Campuchia - Khmer
    CAMBODIA_KM(1),
    //Campuchia - Khmer & tiếng Anh
    CAMBODIA_KM_WITH_ENGLISH(2),

    //Theo ngôn ngữ của quốc gia
    LANGUAGE_BY_NATIONAL(3);

    private int value;

    DisplayLanguageType(int value) {
        this.value = value;
    }

    /**
     * Codes 0 to 3 map directly. Anything else falls back to LANGUAGE_BY_DEVICE, the same as 0, so
     * callers cannot tell an unknown code from the default.
     */
    public static DisplayLanguageType getDisplayLanguageByType(int input) {
        switch (input) {
            case 0:
                return LANGUAGE_BY_DEVICE;
            case 1:
                return CAMBODIA_KM;
            case 2:
                return CAMBODIA_KM_WITH_ENGLISH;
            case 3:
                return LANGUAGE_BY_NATIONAL;
            default:
                return LANGUAGE_BY_DEVICE;
        }
    }

    public int getValue() {
        return value;
    }
}
