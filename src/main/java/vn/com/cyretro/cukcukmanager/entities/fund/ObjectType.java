/*
 * Pairs Customer, Supplier and Employee with the int codes 1 to 3, read through getValue.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

public enum ObjectType {
    Customer(1),
    Supplier(2),
    Employee(3);

    private int value;

    ObjectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
