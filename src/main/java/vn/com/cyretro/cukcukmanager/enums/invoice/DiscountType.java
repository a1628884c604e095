/*
 * Maps stored discount codes to a discount kind, where 1 means percent and 2 means a fixed amount,
 * and getValue turns a kind back into its code.
 */
package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Loại chiết khấu
 */
public enum DiscountType {

    //Theo %
    PERCENT(1),
    //Theo số tiền
    AMOUNT(2);

    private int value;

    DiscountType(int value) {
        this.value = value;
    }

    /**
     * Any other code, including 0, returns null, so callers must check the result before use.
     */
    public static DiscountType getType(int value) {
        switch (value) {
            case 1:
                return PERCENT;
            case 2:
                return AMOUNT;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
