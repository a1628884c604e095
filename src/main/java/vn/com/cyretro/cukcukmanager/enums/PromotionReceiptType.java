package vn.com.cyretro.cukcukmanager.enums;

/**
 * Kiểu promotion footer
 */

public enum PromotionReceiptType {
    /**
     * kiểu khuyến mãi trong phiếu trả:
     */
    DONATE(1),
    /**
     * Codes 1 to 6 follow declaration order; INVITED and ORDER_OTHER share a line but are separate
     * constants.
     */
    BUY_N_DONATE_ONE(2),
    DISCOUNT_INVOICE(3),
    DISCOUNT_ITEM(4),
    INVITED(5), ORDER_OTHER(6);

    private final int value;

    /**
     * Khởi tạo Promotion Footer kiểu
     *
     * @param value kiểu của promotionfooter
     */
    PromotionReceiptType(int value) {
        this.value = value;
    }

    /**
     * Lấy kiểu PromotionFooter
     *
     * @param value
     * @return
     */
    public static PromotionReceiptType getFooterPromotionReceiptType(int value) {
        switch (value) {
            case 1:
                return DONATE;
            case 2:
                return BUY_N_DONATE_ONE;
            case 3:
                return DISCOUNT_INVOICE;
            case 4:
                return DISCOUNT_ITEM;
            case 5:
                return INVITED;
            case 6:
                return ORDER_OTHER;
            // Any code outside 1 to 6 returns null, so callers must check the result.
            default:
                return null;
        }
    }

    /**
     * Lấy về giá trị của PromotionFooter
     *
     * @return value
     */
    public int getValue() {
        return value;
    }
}
