package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Trạng thái của món ăn: chưa gửi, đã gửi, đang chế biến,...
 */
public enum OrderDetailStatus {
    //Chưa gửi bếp
    NOT_SEND(1),
    //Đã gửi bếp
    SENT(2),
    //Đang chế biến
    PROCESSING(3),
    //Đã trả lại
    RETURNED(4),

    //Đã cung ứng
    SERVED(5),
    //Hủy
    CANCELED(6),

    //Trạng thái để hiển thị ở màn hình chi tiết hóa đơn
    DELIVERING(10);

    private final int value;

    OrderDetailStatus(int value) {
        this.value = value;
    }

    /**
     * Only codes 1 to 6 are decoded; 10 and any other value give NOT_SEND. So
     * DELIVERING.getValue() is 10, but passing 10 back here returns NOT_SEND, not DELIVERING.
     */
    public static OrderDetailStatus getOrderDetailStatus(int input) {
        switch (input) {
            case 1:
                return NOT_SEND;
            case 2:
                return SENT;
            case 3:
                return PROCESSING;
            case 4:
                return RETURNED;
            case 5:
                return SERVED;
            case 6:
                return CANCELED;
            default:
                return NOT_SEND;
        }
    }

    public int getValue() {
        return value;
    }
}
