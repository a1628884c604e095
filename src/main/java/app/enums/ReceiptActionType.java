/*
 * Maps receipt action codes to constants and back: getValue gives a constant's code, and getType
 * returns DELETE_RECEIPT for 1, the payment change for 2, and NONE otherwise.
 */
package app.enums;

public enum ReceiptActionType {
    NONE(0),

    DELETE_RECEIPT(1),

    CREATE_NEW_PAYMENT_CHANGE_DEPOSIT_AMOUNT(2),
    ;

    private final int value;

    ReceiptActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ReceiptActionType getType(int value) {
        switch (value) {
            case 1:
                return DELETE_RECEIPT;
            case 2:
                return CREATE_NEW_PAYMENT_CHANGE_DEPOSIT_AMOUNT;
            default:
                return NONE;
        }
    }
}
