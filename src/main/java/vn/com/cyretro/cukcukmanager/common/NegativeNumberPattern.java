package vn.com.cyretro.cukcukmanager.common;

/**
 * Class chứa kiểu nhập số âm.
 */
public enum NegativeNumberPattern {
    /**
     * The prefix and suffix wrap a number: 5 shows as (5), -5 or 5- respectively.
     */
    SO_DUONG(1, "(", ")"),
    SO_AM_TRUOC(2, "-", ""),
    SO_AM_SAU(3, "", "-");

    int value;
    String patternPref;
    String patternSuff;

    NegativeNumberPattern(int value, String pref, String suff) {
        this.value = value;
        patternPref = pref;
        patternSuff = suff;
    }

    /**
     * Lấy kiểu âm, dương của số (NegativeNumberPattern) theo giá trị.
     */
    public static NegativeNumberPattern getNegativeNumberPatternType(int value) {
        // An unknown value returns null.
        for (NegativeNumberPattern type : NegativeNumberPattern.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Lấy phần đầu.
     */
    public String getPreff() {
        return patternPref;
    }

    /**
     * Lấy phần đuôi.
     */
    public String getSuff() {
        return patternSuff;
    }

    public int getValue() {
        return value;
    }
}
