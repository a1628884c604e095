/*
 * Lists the two detail views of the employee revenue report, each with a fixed integer code.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

public enum DetailViewByEnum {
    VIEW_BY_INVOICE(1),
    VIEW_BY_REVENUE(2);

    int value;

    DetailViewByEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
