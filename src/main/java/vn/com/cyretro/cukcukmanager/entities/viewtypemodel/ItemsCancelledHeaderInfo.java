/*
 * Pairs a CancelEvent value with an int quantity. Both are set by the only constructor and can be
 * changed through the setters.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import vn.com.cyretro.cukcukmanager.enums.CancelEvent;

public class ItemsCancelledHeaderInfo extends ViewTypeObjectWrapper {
    private CancelEvent type;
    /**
     * This quantity is an int, whereas ItemsCancelledChildInfo keeps its quantity as a double, so
     * moving values between the two needs a conversion.
     */
    private int quantity;

    public ItemsCancelledHeaderInfo(CancelEvent type, int quantity) {
        this.type = type;
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public CancelEvent getType() {
        return type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType(CancelEvent type) {
        this.type = type;
    }
}
