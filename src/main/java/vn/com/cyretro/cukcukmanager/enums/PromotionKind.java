package vn.com.cyretro.cukcukmanager.enums;

import com.google.gson.annotations.SerializedName;

/**
 * enum loại khuyến mãi
 */

public enum PromotionKind {

    /**
     * Gson maps the JSON strings "1" and "2"; getKind uses the same numbers.
     */
    @SerializedName("1")
    COUPON(1),
    @SerializedName("2")
    PROMOTION(2);

    private int value;

    /**
     * Đặt loại khuyến mãi
     *
     * @param value loại khuyến mãi
     */
    PromotionKind(int value) {
        this.value = value;
    }

    /**
     * Lấy loại khuyến mãi
     *
     * @param value loại khuyến mãi
     * @return PromotionKind
     */
    public static PromotionKind getKind(int value) {
        // Any value other than 1 or 2 falls back to COUPON, so this never returns null.
        switch (value) {
            case 1:
                return COUPON;
            case 2:
                return PROMOTION;
            default:
                return COUPON;
        }
    }

    /**
     * Lấy giá trị của loại khuyến mãi
     *
     * @return value loại khuyến mãi
     */
    public int getValue() {
        return value;
    }
}
