package vn.com.cyretro.cukcukmanager.enums;

/**
 * trạng thái phục vụ bàn
 */
public enum ServingStatus {

    /**
     * Codes run 1 to 5 in declaration order.
     */
    SERVING(1),//Phục vụ
    ADD_MORE(2),// vẫn đang phục vụ //Thêm món
    REQUEST_PAYMENT(3),//Yêu cầu thanh toán
    PAID(4),//Đã thanh toán
    CANCEL(5);//Đã hủy

    private int value;

    /**
     * Đặt trạng thái phục vụ
     *
     * @param value giá tị của tp
     */
    ServingStatus(int value) {
        this.value = value;
    }

    /**
     * Lấy trạng thái phục vụ bàn
     *
     * @param value giá tị của tp
     * @return trạng thái phục vụ bàn
     */
    public static ServingStatus getStatusByValue(int value) {
        switch (value) {
            case 1:
                return SERVING;
            case 2:
                return ADD_MORE;
            case 3:
                return REQUEST_PAYMENT;
            case 4:
                return PAID;
            case 5:
                return CANCEL;
            default:
                // Any value not listed falls back to SERVING, so an unknown code never yields
                // null.
                return SERVING;
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
