/*
 * Three employee view filters, all, cashier and serve, carrying integer codes 0, 1 and 2.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

public enum ViewByEnum {
    ALL(0),
    CASHIER(1),
    SERVE(2);

    private int value;

    ViewByEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
