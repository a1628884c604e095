/*
 * Pairs cash, debt and bank payment with the codes 1 to 3 and converts a code back into its
 * constant.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Class kiểu Payment
 */
public enum PaymentType {

    PAY_CASH(1),

    DEBT(2),

    PAY_BANK(3);

    private int value;

    PaymentType(int value) {
        this.value = value;
    }

    /**
     * Only 2 and 3 are matched, so 1, 0 and any unknown code give PAY_CASH.
     */
    public static PaymentType getType(int value) {
        switch (value) {
            case 2:
                return DEBT;
            case 3:
                return PAY_BANK;
            default:
                return PAY_CASH;
        }
    }

    public int getValue() {
        return value;
    }
}
