package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Kind of promotion on an invoice line (SAInvoiceDetail.PromotionType); the codes are those of
 * the receipt footer's PromotionReceiptType.
 */
public enum PromotionType {
    DONATE(1),
    DISCOUNT_ITEM(4),
    INVITED(5);

    private final int value;

    PromotionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with that code, or null for a line without one of these promotions. */
    public static PromotionType getPromotionType(int value) {
        for (PromotionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
