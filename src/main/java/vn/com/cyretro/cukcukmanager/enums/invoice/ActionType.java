package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * What was done to an order line (OrderDetail.actionType), kept in memory only.
 */
public enum ActionType {
    ADD,
    EDIT,
    DELETE
}
