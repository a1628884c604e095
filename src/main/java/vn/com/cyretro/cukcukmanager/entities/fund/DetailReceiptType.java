/*
 * Maps the int codes 0, 1 and 2 to the constants OTHER, DEBT_PAYMENT and DEBT_COLLECTION, and
 * turns a code into display text from the app's string resources.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Detail receipt type
 * Enum
 */
public enum DetailReceiptType
{
    OTHER(0),// Khác
    DEBT_PAYMENT(1),// Trả nợ cho nhà cung cấp
    DEBT_COLLECTION(2);// Thu hồi nợ khách hàng

    private int value;

    DetailReceiptType(int value)
    {
        this.value = value;
    }

    /**
     * Any value other than 1 or 2, such as 0, -1 or 9, gives OTHER.
     */
    public static DetailReceiptType getType(int type)
    {
        switch (type)
        {
            case 1:
                return DetailReceiptType.DEBT_PAYMENT;
            case 2:
                return DetailReceiptType.DEBT_COLLECTION;
            default:
                return DetailReceiptType.OTHER;
        }
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Converts the code with getType first, so an unknown code such as 9 becomes OTHER and returns
     * the receipt_type_other text. Because getType only yields the three constants, the default
     * branch is not reached and a string resource is returned for every int. context must be
     * non-null, since its getString is called.
     */
    public static String getContent(int type, Context context)
    {
        int contentResources;
        switch (DetailReceiptType.getType(type))
        {
            case OTHER:
                contentResources = R.string.receipt_type_other;
                break;
            case DEBT_PAYMENT:
                contentResources = R.string.receipt_type_debt_payment;
                break;
            case DEBT_COLLECTION:
                contentResources = R.string.receipt_type_debt_collection;
                break;
            default:
                return "";

        }
        // Looks up the chosen resource id in the current locale of the given context.
        return context.getString(contentResources);
    }
}
