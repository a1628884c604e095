/*
 * Two delivery modes, each carrying the integer code that getValue returns.
 */
package model;

public enum  DeliveryType {
    Ship(0),
    Store(1)
    ;

    private int value;
    DeliveryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
