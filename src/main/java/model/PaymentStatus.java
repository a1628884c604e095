/*
 * Two payment states whose codes start at 1, not 0, as getValue returns them.
 */
package model;

public enum  PaymentStatus {
    NOT_PAY(1),
    PAID(2)
    ;

    private int value;
    PaymentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
