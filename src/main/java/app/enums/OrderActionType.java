/*
 * Lists order and invoice action types with integer codes 0–19, plus UNKNOWN at -9999. getValue
 * returns a constant's code, and getType maps codes 0–19 back to their constants and any other
 * code to UNKNOWN. For every constant, getType(getValue()) returns that constant again.
 */
package app.enums;

public enum OrderActionType {
    CANCEL_FOOD(0),
    CANCEL_ORDER(1),
    EDIT_ORDER(2),
    CHECK_ORDER(3),
    CANCEL_INVOICE(4),
    EDIT_INVOICE(5),
    RE_PRINT_INVOICE(6),
    CANCEL_DEPOSIT(7),
    EDIT_DEPOSIT(8),
    CANCEL_BOOKING(9),
    GIFT_FOOD(10),
    MOVE_FOOD(11),
    DISCOUNT_FOOD(12),
    DISCOUNT_INVOICE(13),
    CHANGE_TABLE(14),
    COMBINE_ORDER(15),
    SPLIT_ORDER(16),
    EDIT_ITEM_BY_TIME(17),
    STOP_ITEM_BY_TIME(18),
    KEEP_USING_BIRTHDAY_PROMOTION(19),
    /**
     * Its code lies outside 0–19, so it matches no listed case and getType reaches it only through
     * the default branch.
     */
    UNKNOWN(-9999)
    ;

    private final int value;

    OrderActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OrderActionType getType(int value) {
        // Each code has its own case; a new constant needs a matching case here, or getType will
        // return UNKNOWN for its code.
        switch (value) {
            case 0:
                return CANCEL_FOOD;
            case 1:
                return CANCEL_ORDER;
            case 2:
                return EDIT_ORDER;
            case 3:
                return CHECK_ORDER;
            case 4:
                return CANCEL_INVOICE;
            case 5:
                return EDIT_INVOICE;
            case 6:
                return RE_PRINT_INVOICE;
            case 7:
                return CANCEL_DEPOSIT;
            case 8:
                return EDIT_DEPOSIT;
            case 9:
                return CANCEL_BOOKING;
            case 10:
                return GIFT_FOOD;
            case 11:
                return MOVE_FOOD;
            case 12:
                return DISCOUNT_FOOD;
            case 13:
                return DISCOUNT_INVOICE;
            case 14:
                return CHANGE_TABLE;
            case 15:
                return COMBINE_ORDER;
            case 16:
                return SPLIT_ORDER;
            case 17:
                return EDIT_ITEM_BY_TIME;
            case 18:
                return STOP_ITEM_BY_TIME;
            case 19:
                return KEEP_USING_BIRTHDAY_PROMOTION;
            default:
                return UNKNOWN;
        }
    }
}
