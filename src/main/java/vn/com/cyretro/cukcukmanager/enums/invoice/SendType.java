package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * loại gửi in của món ăn
 * 0: gửi hết tất cả (mặc định) / 1: gửi bếp
 * 2: Gửi tất cả trừ món giải trí
 * 3. gửi bếp và gửi tất cả trừ món giải trí
 */
public enum SendType {
    /**
     * Codes follow the list in the type comment; 3 combines the kitchen send with sending
     * everything except entertainment items.
     */
    SEND_BILL(0),
    SEND_KITCHEN(1),
    SEND_ENTERTAIN(2),
    SEND_BILL_AND_ENTERTAIN(3);

    private int value;

    SendType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes fall back to SEND_BILL, the same as 0, which sends everything.
     */
    public static SendType getESendType(int input) {
        switch (input) {
            case 0:
                return SendType.SEND_BILL;
            case 1:
                return SendType.SEND_KITCHEN;
            case 2:
                return SendType.SEND_ENTERTAIN;
            case 3:
                return SendType.SEND_BILL_AND_ENTERTAIN;
            default:
                return SendType.SEND_BILL;
        }
    }

    public int getValue() {
        return value;
    }
}
