package vn.com.cyretro.cukcukmanager.enums;

/**
 * Loại ảnh
 */
public enum ImageType {

    /**
     * Codes 1 to 7 follow declaration order; there is no lookup from a number back to a constant.
     */
    USER(1),
    RESTAURANT(2),//Hình của Nhà hàng
    IMAGE_COMPANY(3),//Hình của công ty
    MENU(4),//Giống type của món ăn nhưng để lưu dạng menu
    IMAGE_SYSTEM(5),
    IMAGE_COUPON(6),
    PROMOTION(7); //PromotionFooter promotion image

    /**
     * hình
     */
    private int value;

    /**
     * Đặt giá trị cho đối tượng hình
     *
     * @param value giá trị của đối tượng hình
     */
    ImageType(int value) {
        this.value = value;
    }

    /**
     * Lấy giá trị của đối tượng hình
     *
     * @return value
     */
    public int getValue() {
        return value;
    }
}
