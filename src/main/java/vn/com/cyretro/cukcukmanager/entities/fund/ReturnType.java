/*
 * Maps int codes to CASH (1), DEBT_REDUCATION (2) and BANK (3); getType falls back to CASH for any
 * other value, so getType(0).getValue() gives 1, not 0.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

public enum ReturnType {

    /**
     * Tiền mặt
     */
    CASH(1),

    /**
     * Cấn trừ công nợ
     */
    DEBT_REDUCATION(2),

    /**
     * Ngân hàng
     */
    BANK(3);

    private int value;

    ReturnType(int value) {
        this.value = value;
    }

    public static ReturnType getType(int value) {
        switch (value) {
            case 2:
                return DEBT_REDUCATION;
            case 3:
                return BANK;
            default:
                return CASH;
        }
    }

    public int getValue() {
        return value;
    }
}
