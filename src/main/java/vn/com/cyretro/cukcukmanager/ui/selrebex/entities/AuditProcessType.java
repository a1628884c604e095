package vn.com.cyretro.cukcukmanager.ui.selrebex.entities;

/**
 * How an audit line settles its difference (ResponseGetDetailInAudit.Process): nothing to do, a
 * stock-in for a surplus, or a stock-out for a shortage.
 */
public enum AuditProcessType {

    /**
     * Không chênh lệch
     */
    EMPTY(0),

    /**
     * Nhập kho (thừa)
     */
    STOCK_IN(1),

    /**
     * Xuất kho (thiếu)
     */
    STOCK_OUT(2);

    int value;

    AuditProcessType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
