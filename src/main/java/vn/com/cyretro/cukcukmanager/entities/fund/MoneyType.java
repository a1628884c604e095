/*
 * Pairs CASH and BANK with the codes 0 and 1.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Kiểu dữ liệu nhập tồn quỹ
 */
public enum MoneyType {

    CASH(0),

    BANK(1);

    private int value;

    MoneyType(int value) {
        this.value = value;
    }

    /**
     * Only 1 gives BANK; 0 and any other value, such as 2 or -1, give CASH.
     */
    public static MoneyType getType(int value) {
        return value == 1 ? BANK : CASH;
    }

    public int getValue() {
        return value;
    }
}
