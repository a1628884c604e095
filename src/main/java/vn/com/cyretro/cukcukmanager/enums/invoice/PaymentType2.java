/*
 * Maps stored payment method codes 1, 2, 3, 4, 6 and 12 to payment constants, and maps the same
 * codes to display labels from the app's string resources. getPaymentType turns a code into a
 * constant, getPaymentTypeName turns a code into its label, and getValue turns a constant back
 * into its code. Codes 5 and 7 to 11 have no constant.
 */
package vn.com.cyretro.cukcukmanager.enums.invoice;

import android.content.res.Resources;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public enum PaymentType2 {


    //Tiền mặt
    CASH(1),
    //Thẻ ngân hàng
    CARD(2),
    //Tiền nợ
    DEBIT(3),
    //Voucher
    VOUCHER(4),
    //Điểm
    POINT(6),
    //Thanh toán thẻ
    ZVT(12);

    private final int value;

    PaymentType2(int value) {
        this.value = value;
    }

    /**
     * Unlisted codes, such as 5 or 0, fall back to CASH rather than null.
     */
    public static PaymentType2 getPaymentType(int input) {
        switch (input) {
            case 1:
                return CASH;
            case 2:
                return CARD;
            case 3:
                return DEBIT;
            case 4:
                return VOUCHER;
            case 6:
                return POINT;
            case 12:
                return ZVT;
            default:
                return CASH;
        }
    }

    public static String getPaymentTypeName(int value) {
        // Labels come through the application context, so this depends on
        // MISAApplication.getAppContext() returning a context. They follow the current resource
        // configuration.
        Resources resources = MISAApplication.getAppContext().getResources();
        String nameOfTypeOfPayment;
        switch (value) {
            case 1:
                nameOfTypeOfPayment = resources.getString(R.string.print_common_cash);
                break;
            case 2:
                nameOfTypeOfPayment = resources.getString(R.string.print_common_card);
                break;
            case 3:
                nameOfTypeOfPayment = resources.getString(R.string.print_common_debit);
                break;
            case 4:
                nameOfTypeOfPayment = resources.getString(R.string.invoice_detail_title_voucher);
                break;
            case 6:
                nameOfTypeOfPayment = resources.getString(R.string.daily_label_score);
                break;
            case 12:
                nameOfTypeOfPayment = resources.getString(R.string.daily_label_bank_card);
                break;
            // Unknown codes get the cash label, which matches the CASH fallback in getPaymentType.
            default:
                nameOfTypeOfPayment = resources.getString(R.string.print_common_cash);
                break;
        }
        return nameOfTypeOfPayment;
    }

    public int getValue() {
        return value;
    }
}
