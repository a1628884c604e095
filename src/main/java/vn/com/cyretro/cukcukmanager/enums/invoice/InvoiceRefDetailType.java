package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Kind of an invoice line that is not an ordinary item (SAInvoiceDetail.RefDetailType): a
 * promotion given as a dish, or an amount charged without an item.
 */
public enum InvoiceRefDetailType {
    PROMOTION_BY_DISH(2),
    EXPRESS_CASH(3);

    private final int value;

    InvoiceRefDetailType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with that code, or null for an ordinary item line. */
    public static InvoiceRefDetailType getRefDetailType(int value) {
        for (InvoiceRefDetailType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
