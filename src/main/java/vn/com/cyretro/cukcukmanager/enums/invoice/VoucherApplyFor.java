/*
 * Converts stored voucher scope codes 1 to 4 into constants, and getValue turns a constant back
 * into its code.
 */
package vn.com.cyretro.cukcukmanager.enums.invoice;

public enum VoucherApplyFor {
    ALL(1),
    DISH(2),
    DRINK(3),
    OTHER(4);

    private int value;

    VoucherApplyFor(int value) {
        this.value = value;
    }

    public static VoucherApplyFor getApplyVoucherFor(int input) {
        switch (input) {
            case 1:
                return VoucherApplyFor.ALL;
            case 2:
                return VoucherApplyFor.DISH;
            case 3:
                return VoucherApplyFor.DRINK;
            case 4:
                return VoucherApplyFor.OTHER;
            // Codes outside 1 to 4, such as 0, fall back to ALL instead of null.
            default:
                return VoucherApplyFor.ALL;
        }
    }

    public int getValue() {
        return value;
    }
}
