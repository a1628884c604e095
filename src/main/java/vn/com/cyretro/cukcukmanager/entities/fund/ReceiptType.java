/*
 * Maps int codes to PAYOUT (0) and PAYIN (1); getType returns PAYIN only for 1, so 0, 2 or -1 all
 * yield PAYOUT.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

public enum ReceiptType {
    /**
     * Chi
     */
    PAYOUT(0),
    /**
     * Thu
     */
    PAYIN(1);

    private int value;

    ReceiptType(int value) {
        this.value = value;
    }

    public static ReceiptType getType(int value) {
        switch (value) {
            case 1:
                return PAYIN;
            default:
                return PAYOUT;
        }
    }

    public int getValue() {
        return value;
    }
}
