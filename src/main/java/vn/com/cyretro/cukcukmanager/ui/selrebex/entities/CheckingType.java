/*
 * Two checking modes, each tied to an integer key that getEChecking turns back into a constant.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.entities;

public enum CheckingType {

    /**
     * Check by quantity
     */
    BY_QUANTITY(1),

    /**
     * Check by value
     */
    BY_VALUE(2);

    int key;

    CheckingType(int key) {
        this.key = key;
    }

    /**
     * Only 2 gives BY_VALUE; 1 and any other value, such as 0 or 3, give BY_QUANTITY.
     */
    public static CheckingType getEChecking(int key) {
        switch (key) {
            case 2:
                return BY_VALUE;
            case 1:
                return BY_QUANTITY;
            default:
                return BY_QUANTITY;
        }
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

}
