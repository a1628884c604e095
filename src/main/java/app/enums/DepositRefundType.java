/*
 * Maps deposit refund codes to constants and back: getValue gives a constant's code, and getType
 * returns the matching constant, turning any code other than 1–3 into NONE.
 */
package app.enums;

public enum DepositRefundType {
    NONE(0),
    NOT_REFUND_DEPOSIT_AMOUNT(1),
    REFUND_DEPOSIT_AMOUNT(2),
    REMOVE_RECEIPT_DEPOSIT(3),
    ;

    private final int value;

    DepositRefundType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DepositRefundType getType(int value) {
        switch (value) {
            case 1:
                return NOT_REFUND_DEPOSIT_AMOUNT;
            case 2:
                return REFUND_DEPOSIT_AMOUNT;
            case 3:
                return REMOVE_RECEIPT_DEPOSIT;
            default:
                return NONE;
        }
    }
}
