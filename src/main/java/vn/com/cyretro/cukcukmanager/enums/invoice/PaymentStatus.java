package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Trạng thái thanh toán của hóa đơn: chưa thu tiền, đã thu đủ tiền,...
 */
public enum  PaymentStatus{
    //Chưa thu tiền
    NOT_PAY(1),
    //Đã thu 1 phần
    DEBIT(2),
    //Đã thu đủ tiền
    PAID(3),
    //Đã hủy hóa đơn
    CANCELLED(4);

    private final int value;
    PaymentStatus(int value) {
        this.value = value;
    }

    /**
     * Codes outside 1 to 4, including 0, are read as NOT_PAY, so an unknown status shows as unpaid
     * instead of failing.
     */
    public static PaymentStatus getPaymentStatus(int input) {
        switch (input) {
            case 1:
                return NOT_PAY;
            case 2:
                return DEBIT;
            case 3:
                return PAID;
            case 4:
                return CANCELLED;

            default:
                return NOT_PAY;
        }
    }

    public int getValue() {
        return value;
    }
}
