/*
 * Date-range choices, each tied to an integer code, with getInstance turning a code back into its
 * choice.
 */
package model;

public enum  DateFilter {
    TODAY(1),
    YESTERDAY(2),
    LAST_7_DAYS(3),
    CUSTOM(0);

    private int value;
    DateFilter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 to 3 map directly; 0 and any unknown code fall back to CUSTOM.
     */
    public static DateFilter getInstance(int pos){
        switch (pos){
            case 1:
                return TODAY;
            case 2:
                return YESTERDAY;
            case 3:
                return LAST_7_DAYS;
            default: return CUSTOM;
        }
    }
}
