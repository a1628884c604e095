/*
 * Order lifecycle states numbered 0 to 6, with lookups that turn a stored integer back into a
 * state or into a display label read from the application's string resources.
 */
package model;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public enum  OrderStatus {
    UnConfirm(0),
    Confirm(1),
    Cancel(2),
    WaitDelivery(3),
    DeliveryInProcessing(4),
    DoneDelivery(5),
    DoneCook(6)
    ;

    private int value;
    OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The switch hard-codes the same numbers as the constants rather than reading value, so both
     * must change together; 0, negatives and anything above 6 yield UnConfirm.
     */
    public static OrderStatus getStatusConfirmByValue(int value){
        switch (value){
            case 1 : return Confirm;
            case 2 : return Cancel;
            case 3 : return WaitDelivery;
            case 4 : return DeliveryInProcessing;
            case 5 : return DoneDelivery;
            case 6 : return DoneCook;
            default: return UnConfirm;
        }
    }

    /**
     * Needs the application context to be reachable; DoneCook (6) gets an empty label, and unknown
     * codes get the same waiting-for-confirmation label as 0.
     */
    public static String getStatusNameByValue(int value){
        switch (value){
            case 1 : return MISAApplication.getAppContext().getResources().getString(R.string.label_order_confirmed);
            case 2 : return MISAApplication.getAppContext().getResources().getString(R.string.list_bill_status_cancelled);
            case 3 : return MISAApplication.getAppContext().getResources().getString(R.string.label_order_waiting_delivery);
            case 4 : return MISAApplication.getAppContext().getResources().getString(R.string.label_order_delivery_process);
            case 5 : return MISAApplication.getAppContext().getResources().getString(R.string.label_order_delivery_done);
            case 6 : return "";
            default: return MISAApplication.getAppContext().getResources().getString(R.string.label_order_waiting_confirm);
        }
    }
}
