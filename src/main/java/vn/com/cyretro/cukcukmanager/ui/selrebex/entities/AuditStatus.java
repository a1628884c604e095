package vn.com.cyretro.cukcukmanager.ui.selrebex.entities;

/**
 * Processing state of an inventory audit (MasterINAudit.Status), and the status filter of the audit
 * list, where ALL asks for every state. A new, unsaved audit has status -1, which maps to none.
 */
public enum AuditStatus {

    /**
     * Tất cả
     */
    ALL(0),

    /**
     * Chưa xử lý
     */
    NOT_PROCESS(1),

    /**
     * Đã xử lý
     */
    PROCESSED(2),

    /**
     * Không chênh lệch
     */
    NO_DIFFERENCE(3);

    int key;

    AuditStatus(int key) {
        this.key = key;
    }

    /**
     * The state with this key, or null for an unknown key.
     */
    public static AuditStatus getWareHouseType(int key) {
        for (AuditStatus status : values()) {
            if (status.key == key) {
                return status;
            }
        }
        return null;
    }

    public int getKey() {
        return key;
    }
}
