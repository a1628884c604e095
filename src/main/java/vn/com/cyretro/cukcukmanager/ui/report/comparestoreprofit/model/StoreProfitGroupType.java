package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

/**
 * Time unit that the store profit comparison groups its amounts by; code is the value kept in the
 * report settings.
 */
public enum StoreProfitGroupType {
    DAY(0), WEEK(1), MONTH(2), QUARTER(3), YEAR(4), HOUR(5);

    public final int code;

    StoreProfitGroupType(int code) {
        this.code = code;
    }

    /** The unit with this code; DAY for an unknown one. */
    public static StoreProfitGroupType getEnum(int code) {
        for (StoreProfitGroupType type : values()) {
            if (type.code == code) return type;
        }
        return DAY;
    }
}
