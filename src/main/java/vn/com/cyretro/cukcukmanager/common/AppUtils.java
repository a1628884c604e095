package vn.com.cyretro.cukcukmanager.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.enums.DisplayPattern;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceSettingKey;

/**
 * Helpers of the receipt views: text checks, the restaurant's print and tax options (the DB
 * options saved at login) and its currency.
 */
public class AppUtils {

    public static boolean isNullOrEmpty(String value) {
        return CommonUtils.isNullOrEmpty(value);
    }

    public static boolean isEmptyGuid(String value) {
        return CommonUtils.isEmptyGuid(value);
    }

    public static void handleException(Exception ex) {
        CommonUtils.logException(ex);
    }

    /** A percentage rate as the receipt prints it, e.g. 10 or 8.5. */
    public static String formatRate(double rate) {
        return CommonUtils.formatQuantity(rate);
    }

    public static String formatRate(Double rate) {
        return formatRate(rate == null ? 0 : rate.doubleValue());
    }

    public static String formatDate(String pattern, Date date, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /** The app's date and time patterns joined by the display pattern, e.g. "dd/MM/yyyy (HH:mm)". */
    public static String getDatePattern(DisplayPattern pattern) {
        return String.format(pattern.getPattern(), CommonUtils.getDateFormatPattern(), CommonUtils.getTimeFormatPattern());
    }

    public static String getMainCurrencyCode() {
        return CommonUtils.getMainCurrency();
    }

    public static String getExchangeCurrencyCode() {
        return CommonUtils.getExchangeCurrency();
    }

    public static double getExchangeRate() {
        return CommonUtils.getExchangeAmount();
    }

    /** Whether the branch calculates tax per item (option TaxForInventoryItem). */
    public static boolean isItemTaxEnabledForBranch(String branchId) {
        return isOptionOn(InvoiceSettingKey.TAX_FOR_INVENTORY_ITEM.getValue(), branchId);
    }

    /** Whether the delivery fee is added before tax (option IsDeliveryBeforeTax). */
    public static boolean isDeliveryBeforeTax(String branchId) {
        return isOptionOn("IsDeliveryBeforeTax", branchId);
    }

    /** Whether receipts print the order's waiting number (option ShowWaitingNumber). */
    public static boolean isShowWaitingNumber() {
        return isOptionOn("ShowWaitingNumber", null);
    }

    /** Whether receipts say that they are no VAT invoice; Vietnamese receipts do. */
    public static boolean isShowNoVatMessage() {
        return AppSettingsManager.isVietnam();
    }

    /** Whether receipts print in the compact form (option CompactReceipt). */
    public static boolean isCompactMode() {
        return isOptionOn("CompactReceipt", null);
    }

    /** An option of the branch (or of the company) is on when its value is "1" or "true". */
    private static boolean isOptionOn(String optionId, String branchId) {
        List<DBOption> options = CommonUtils.getDbOptions();
        if (options == null) {
            return false;
        }
        for (DBOption option : options) {
            if (optionId.equalsIgnoreCase(option.getOptionID())
                    && (!option.isBranchOption() || branchId == null || branchId.equalsIgnoreCase(option.getBranchID()))) {
                return "1".equals(option.getOptionValue()) || "true".equalsIgnoreCase(option.getOptionValue());
            }
        }
        return false;
    }
}
