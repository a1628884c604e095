/*
 * Produces text for invoice printing and groups raw invoice detail rows under parent entries.
 * buildInvoiceDetails wraps each parent row and fills its time-based description through
 * InvoiceDetailDescriptions, using the price frames of the same item. It then attaches qualifying
 * rows to the nearest earlier matching parent and stores JSON of linked child details on that
 * parent. getLocalizedText reads a string resource in the locales chosen from print template and
 * display language. formatMoneyWithUnit places the currency symbol according to settings, unless
 * foreign-currency display applies.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import listutil.ListUtils;

import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.entities.invoice.InventoryItemPriceByTime;
import vn.com.cyretro.cukcukmanager.entities.invoice.MySAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.enums.invoice.DisplayLanguageType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PrintTemplate;
import vn.com.cyretro.cukcukmanager.enums.invoice.PromotionType;

public class InvoiceTextUtils {

    /**
     * The whitespace patterns are compiled once and used by trimLeading and trimTrailing.
     */
    private static final Pattern leadingWhitespace = Pattern.compile("^\\s+");

    private static final Pattern trailingWhitespace = Pattern.compile("\\s+$");

    /**
     * Adds one locale's text to the builder and returns the builder's whole content; with a single
     * locale the text is returned as is and the builder is left untouched. Otherwise the first
     * text loses %s, %d, any other % and colons, plus its trailing whitespace. Middle texts lose
     * the same marks and surrounding whitespace, each after a separator. The last text keeps its
     * markers and only loses leading whitespace. With separator " / ", "Total: %s" then "Sum: %s"
     * give "Total / Sum: %s".
     */
    private static String appendSegment(StringBuilder stringBuilder, String text, String splitCharacter, int listLocalizeSize, int currentIndex) {
        String value = "";
        if (listLocalizeSize == 1) {
            value = new StringBuilder(text).toString();
        } else {
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                value = trimTrailing(text.replace("%s", "").replace("%d", "").replace("%", "").replace(":", ""));
            } else if (currentIndex == listLocalizeSize - 1) {

                stringBuilder.append(splitCharacter);
                value = trimLeading(text);
            } else {
                value = text.replace("%s", "").replace("%d", "").replace("%", "").replace(":", "");
                stringBuilder.append(splitCharacter);
                value = value.trim();
            }
            stringBuilder.append(value);
            value = stringBuilder.toString();
        }
        return value;
    }

    /**
     * Returns the resource text in the locales from getLocales, combined by appendSegment.
     * getLocales gives at most one locale, so the result is that locale's text, or an empty string
     * when no locale is chosen.
     */
    public static String getLocalizedText(Context context, PrintTemplate printTemplate, DisplayLanguageType displayLanguageType, int resID, String splitCharacter) {
        Resources resources = context.getResources();
        Configuration config = null;
        String value = "";
        StringBuilder stringBuilder = new StringBuilder();
        List<Locale> listLocale = getLocales(printTemplate, displayLanguageType);

        for (int i = 0; i < listLocale.size(); i++) {
            Locale locale = listLocale.get(i);
            config = new Configuration(resources.getConfiguration());

            // From Android O the text is read through a configuration context.
            // LocaleList.setDefault also changes the process default locale list for the lookup,
            // and the previous defaults are put back afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null locale keeps the configuration's current locales.
                LocaleList localeList = locale != null ? new LocaleList(locale) : config.getLocales();
                LocaleList previousLocaleList = LocaleList.getDefault();
                Locale previousLocale = Locale.getDefault();
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
                config.setLocale(localeList.get(0));
                // The text is read through a separate configuration context, so the shared
                // Resources configuration is not changed on this path.
                value = appendSegment(stringBuilder, context.createConfigurationContext(config).getText(resID).toString(), splitCharacter, listLocale.size(), i);
                LocaleList.setDefault(previousLocaleList);
                Locale.setDefault(previousLocale);

            } else {
                // Before O, the shared Resources configuration is switched in place, read and
                // switched back. The restore has to follow the read directly, or the rest of the
                // app would keep the switched locale.
                Configuration configuration = resources.getConfiguration();
                Locale previousLocale = configuration.locale;
                configuration.locale = locale;
                resources.updateConfiguration(configuration, null);
                value = appendSegment(stringBuilder, resources.getString(resID), splitCharacter, listLocale.size(), i);
                configuration.locale = previousLocale;
                resources.updateConfiguration(configuration, null);
            }
        }
        return value;
    }

    /**
     * Templates 1 and 2 use the display-language locale, which may be null, and template 4 uses
     * English. Any other template gives an empty list, which makes getLocalizedText return an
     * empty string.
     */
    private static List<Locale> getLocales(PrintTemplate printTemplate, DisplayLanguageType displayLanguageType) {
        List<Locale> lstLocales = new ArrayList<>();
        Locale locale = getLocaleFor(displayLanguageType);
        switch (printTemplate) {

            case PRINT_TEMPLATE_1:
            case PRINT_TEMPLATE_2:
                lstLocales.add(locale);
                break;
            case PRINT_TEMPLATE_4:
                lstLocales.add(new Locale("en"));
                break;
        }
        return lstLocales;
    }

    public static String formatMoney(double value) {
        return formatMoneyWithUnit(value, true);
    }

    /**
     * A plain number is returned when no unit is wanted, no symbol is set or foreign-currency
     * display is on. Otherwise, for a symbol "$" and 100, DN gives "$100", ND gives "100$", D_N
     * gives "$ 100", and N_D gives "100 $". Any other position is formatted like ND.
     */
    public static String formatMoneyWithUnit(double value, boolean hasUnit) {
        if (!hasUnit
                || TextUtils.isEmpty(CommonUtils.getSymbolCurrency())
                || isForeignCurrencyEnabled()) {
            return CommonUtils.formatUnitPrice(value);
        }
        switch (CommonUtils.getPositionCurrency()) {
            case DN:
                return String.format("%s%s", CommonUtils.getSymbolCurrency(), CommonUtils.formatUnitPrice(value));
            case ND:
                return String.format("%s%s", CommonUtils.formatUnitPrice(value), CommonUtils.getSymbolCurrency());
            case D_N:
                return String.format("%s %s", CommonUtils.getSymbolCurrency(), CommonUtils.formatUnitPrice(value));
            case N_D:
                return String.format("%s %s", CommonUtils.formatUnitPrice(value), CommonUtils.getSymbolCurrency());
            default:
                return String.format("%s%s", CommonUtils.formatUnitPrice(value), CommonUtils.getSymbolCurrency());
        }
    }

    /**
     * Returns null for a null display type or for any type other than the two handled. The
     * national option uses the country's language code and falls back to the app language code
     * when no country is set.
     */
    private static Locale getLocaleFor(DisplayLanguageType displayLanguageType) {
        Locale locale = null;
        if (displayLanguageType != null) {
            if (displayLanguageType == DisplayLanguageType.LANGUAGE_BY_DEVICE) {
                locale = new Locale(LanguageManager.getInstance().getLanguageCode());
            } else if (displayLanguageType == DisplayLanguageType.LANGUAGE_BY_NATIONAL) {
                vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode countryLanguage = AppSettingsManager.getCountry();
                String code = LanguageManager.getInstance().getLanguageCode();
                if (countryLanguage != null) {
                    code = countryLanguage.getCodeLanguage();
                }
                locale = new Locale(code);
            }
        }
        return locale;
    }

    /**
     * Row order matters: a non-parent row can only attach to a parent that appears earlier in the
     * list. Non-parent rows with no matching parent, or failing the promotion and addition test,
     * are left out of the result. Parent rows are changed in place by the description fill and the
     * child JSON, and a null detail list gives an empty result.
     */
    public static List<MySAInvoiceDetail> buildInvoiceDetails(List<SAInvoiceDetail> lstInvoiceDetails, List<SAInvoiceDetail> lstChildInvoiceDetails, List<InventoryItemPriceByTime> priceByTimes) {
        List<MySAInvoiceDetail> lstDetails = new ArrayList<>();

        if (lstInvoiceDetails != null) {
            for (SAInvoiceDetail detail : lstInvoiceDetails) {
                if (detail.isParent()) {
                    MySAInvoiceDetail oParentDetail = new MySAInvoiceDetail();
                    oParentDetail.setParentInvoiceDetail(detail);
                    // Only the price frames of the same item ID are passed to fillDescription.
                    List<InventoryItemPriceByTime> lstPriceTimes = ListUtils.filter(priceByTimes, item -> isSameItem(detail, item), new ArrayList<>());
                    InvoiceDetailDescriptions.instance.fillDescription(detail, lstPriceTimes);
                    lstDetails.add(oParentDetail);
                } else {
                    // Tìm parent gần nhất có ParentID trỏ đến
                    for (int i = lstDetails.size() - 1; i >= 0; i--) {
                        MySAInvoiceDetail parent = lstDetails.get(i);
                        if (detail.isChild(parent.getParentInvoiceDetail())) {
                            // A matching row is attached if it has a promotion ID or an addition
                            // ID, or if it has no promotion ID but its promotion type is
                            // DISCOUNT_ITEM or INVITED.
                            if (!CommonUtils.isEmptyGuid(detail.getPromotionID()) ||
                                    !CommonUtils.isEmptyGuid(detail.getInventoryItemAdditionID()) ||
                                    (CommonUtils.isEmptyGuid(detail.getPromotionID()) &&
                                            (detail.getEPromotionType() == PromotionType.DISCOUNT_ITEM ||
                                                    detail.getEPromotionType() == PromotionType.INVITED))) {
                                parent.getListChildInvoiceDetail().add(detail);
                                break;
                            }
                        }
                    }
                }
            }

            // Xử lý child detail
            if (lstChildInvoiceDetails != null) {
                for (MySAInvoiceDetail mParent : lstDetails) {
                    List<SAInvoiceDetail> lstChildDetails = new ArrayList<>();
                    for (SAInvoiceDetail mDetail : lstChildInvoiceDetails) {
                        // Parent item ID and child parent ID are compared ignoring case, unlike
                        // the exact match in isSameItem.
                        if (mParent.getParentInvoiceDetail().getItemID().equalsIgnoreCase(mDetail.getItemIDParent())) {
                            lstChildDetails.add(mDetail);
                        }
                    }
                    if (lstChildDetails.size() > 0) {
                        mParent.getParentInvoiceDetail().setListChildDetail(GsonUtils.createGson().toJson(lstChildDetails));
                    }
                }
            }
        }
        return lstDetails;
    }

    /**
     * Any exception while reading the national code is logged and counted as not Cambodia.
     */
    public static boolean isCambodia() {
        try {
            return TextUtils.equals(NationalLanguageCache.getNationalCode(), LanguageCode.CAMBODIA.getValue());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }


    /**
     * Kiểm tra các thuộc tính hỗ trợ nhiều loại tiền tệ có được cho phép hay không:
     * + Country = Cambodia
     * + Có ExchangeCurrency
     * + ExchangeAmount > 0
     */
    public static boolean isForeignCurrencyEnabled() {
        try {
            // Country = Cambodia
            if (!isCambodia())
                return false;
            if (!TextUtils.isEmpty(CommonUtils.getExchangeCurrency())
                    && CommonUtils.getExchangeAmount() > 0)
                return true;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    /**
     * Item IDs are compared exactly and case-sensitively.
     */
    private static boolean isSameItem(SAInvoiceDetail saInvoiceDetail,
                                      InventoryItemPriceByTime priceByTime) {
        return saInvoiceDetail.getItemID().equals(priceByTime.getInventoryItemID());
    }

    /**
     * Only whitespace at the start is removed, unlike String.trim, which trims both ends.
     */
    public static String trimLeading(String input) {
        return leadingWhitespace.matcher(input).replaceAll("");
    }

    public static String trimTrailing(String input) {
        return trailingWhitespace.matcher(input).replaceAll("");
    }
}
