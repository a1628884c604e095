package vn.com.cyretro.cukcukmanager.enums;

/**
 * Lỗi liên quan đến giới thiệu
 */

public enum IntroduceErrorType {
    /**
     * Lỗi khi gửi link giới thiệu quá số lượt
     */
    MAXIMIUM_SEND_NUMBER,
    /**
     * Lỗi khi người dùng đã cài đặt 5food
     */
    CUSTOMER_INSTALLER_5FOOD_APP;


    /**
     * Tạo ra loại lỗi tương ứng
     */
    public static IntroduceErrorType getIntroduce5FoodErrorType(int code) {
        // Maps code 606 and code 605 to the two error types; any other code returns null.
        switch (code) {
            case 606:
                return MAXIMIUM_SEND_NUMBER;
            case 605:
                return CUSTOMER_INSTALLER_5FOOD_APP;
            default:
                return null;
        }
    }

}
