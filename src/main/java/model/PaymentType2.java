/*
 * Payment methods with integer codes 0 to 3, plus lookups from a code to the method and to its
 * display name.
 */
package model;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public enum  PaymentType2 {
    CASH(0),
    MOMO(1),
    VNPAY(2),
    BANK_TRANSFER(3)
    ;

    private int value;
    PaymentType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 1 to 3, including negatives, resolves to CASH.
     */
    public static PaymentType2 getPaymentTypeByValue(int paymentType){
        switch (paymentType){
            case 1 :
                return MOMO;
            case 2 :
                return VNPAY;
            case 3 :
                return BANK_TRANSFER;
            default: return CASH;
        }
    }

    /**
     * The two wallet names are fixed literals, while bank transfer and cash read localized strings
     * from the application context; unknown codes show the cash name.
     */
    public static String getPaymentTypeNameByValue(int paymentType){
        switch (paymentType){
            case 1 :
                return "MOMO";
            case 2 :
                return "VNPAY";
            case 3 :
                return MISAApplication.getAppContext().getResources().getString(R.string.take_money_item_title_tranfer);
            default: return MISAApplication.getAppContext().getResources().getString(R.string.take_money_item_title_cash);
        }
    }
}
