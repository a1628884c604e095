package vn.com.cyretro.cukcukmanager.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import app.licensing.LicenseHelper;
import app.storage.StorageCipher;
import app.ui.license.LicenseWarningDialog;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.entities.PermissionOfRoleInSubSystemMaping;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseData;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceSettingKey;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;

/**
 * Static helpers shared by the whole app: logging, text checks, toasts, formatting and the
 * values that the signed-in session derives from the stored preferences.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    public static void logException(Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // Sign-in (AuthSvcClient): base URL, login tokens, role check, feature names

    /**
     * Feature names of the last login (LoginResult.ListFeature split on ";").
     */
    public static String[] cachedNames;

    /**
     * "https://" + company code + the cached login suffix, as UrlHelper builds its API_URL.
     */
    public static String buildBaseUrl(String domain) {
        return vn.com.cyretro.cukcukmanager.service.UrlHelper.HTTPS + domain + PreferenceHelper.getInstance()
                .getStringWithDefault(vn.com.cyretro.cukcukmanager.service.UrlHelper.CACHED_LOGIN_SUB_DOMAIN,
                        vn.com.cyretro.cukcukmanager.service.UrlHelper.DEFAULT_SURFIX_DOMAIN);
    }

    public static java.util.Locale getVietnameseLocale() {
        return new java.util.Locale("vi", "VN");
    }

    public static void saveAccessToken(String accessToken) {
        PreferenceHelper.getInstance().putString("AccessToken", accessToken);
    }

    public static String getAccessToken() {
        return PreferenceHelper.getInstance().getString("AccessToken");
    }

    public static void saveRefreshToken(String refreshToken) {
        PreferenceHelper.getInstance().putString("RefreshToken", refreshToken);
    }

    public static String getRefreshToken() {
        return PreferenceHelper.getInstance().getString("RefreshToken");
    }

    /**
     * True when the stored role list (role numbers, any separator) holds a UserRole: the roles
     * that may use this app.
     */
    public static boolean hasManagerRole() {
        return getCurrentUserRole() != null;
    }

    // Session, device and stored settings

    private static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";

    /** Branches of the last login, parsed once from the stored "List_Branch"; null until read. */
    private static List<Branch> cachedBranches;

    /** Stored credentials are kept as typed; these return the value unchanged. */
    public static String echo(String value) {
        return value;
    }

    public static String identity(String value) {
        return value;
    }

    /** Forgets the parsed branch list so that the next getBranchList reads the stored one again. */
    public static void consumeBranchListFlag() {
        cachedBranches = null;
    }

    public static List<Branch> getBranchList() {
        if (cachedBranches == null) {
            List<Branch> branches = GsonUtils.parseList(PreferenceHelper.getInstance().getString("List_Branch"), Branch.class);
            cachedBranches = branches != null ? branches : new ArrayList<>();
        }
        return cachedBranches;
    }

    public static List<DBOption> getDbOptions() {
        return GsonUtils.parseList(PreferenceHelper.getInstance().getString("ListDBOption"), DBOption.class);
    }

    /** The stock permissions of the user's role, as stored under "ListPermissionInventoryStock". */
    public static List<PermissionOfRoleInSubSystemMaping> getInventoryStockRoles() {
        return GsonUtils.parseList(PreferenceHelper.getInstance().getString("ListPermissionInventoryStock"), PermissionOfRoleInSubSystemMaping.class);
    }

    /** The first role of the stored role list that the app knows, or null. */
    public static UserRole getCurrentUserRole() {
        String listRole = UserSession.getListRole();
        if (isNullOrEmpty(listRole)) {
            return null;
        }
        for (String role : listRole.split("[^0-9]+")) {
            for (UserRole userRole : UserRole.values()) {
                if (role.equals(String.valueOf(userRole.getValue()))) {
                    return userRole;
                }
            }
        }
        return null;
    }

    /** Whether the branch's "CalTaxForService" option is on ("1" or "true"). */
    public static boolean isTaxForServiceEnabled(String branchId) {
        List<DBOption> options = getDbOptions();
        if (options == null) {
            return false;
        }
        for (DBOption option : options) {
            if (InvoiceSettingKey.APPLY_TAX_TO_SERVICE_FEE.getValue().equalsIgnoreCase(option.getOptionID())
                    && (!option.isBranchOption() || branchId == null || branchId.equalsIgnoreCase(option.getBranchID()))) {
                return "1".equals(option.getOptionValue()) || "true".equalsIgnoreCase(option.getOptionValue());
            }
        }
        return false;
    }

    /** True when the cached licence is for the starter product pack. */
    public static boolean isStarterProduct() {
        LicenseData licenseData = LicenseHelper.getCachedLicenseData();
        return licenseData != null && licenseData.checkIsStarter();
    }

    /** Tells the user that the restaurant has no valid licence for this app. */
    public static void showLicenseExpiryDialog(Activity activity) {
        new LicenseWarningDialog(activity, activity.getString(R.string.license_title_no_license),
                activity.getString(R.string.license_msg_no_license), activity.getString(R.string.license_msg_contact_vendor)).show();
    }

    /** The device's id, sent with the requests that identify the device. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getSyncKey() {
        Context context = MISAApplication.getAppContext();
        return context != null ? getAndroidId(context) : "";
    }

    /** 2 columns on a tablet (smallest width 600 dp or more), 1 on a phone. */
    public static int getTabletColumns(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    /** Decimal digits of amounts when the restaurant set none. */
    public static int getDefaultDecimalDigits() {
        return 2;
    }

    /** Clears the stored session and shows the login screen in place of the app's screens. */
    public static void resetAndLogout(Activity activity, boolean resetData) {
        UserSession.setCredentialsValidated(false);
        LicenseHelper.clearLicenseCache();
        consumeBranchListFlag();
        if (resetData) {
            UserSession.setPasswordCrypt("");
        }
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Signs out from where no screen is at hand (a refused token): the login screen in a new task. */
    public static void logout(Context context) {
        resetAndLogout(null, false);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Marks that the server refused the session's token. */
    public static void setTokenExpired(boolean expired) {
        PreferenceHelper.getInstance().putBoolean("IS_TOKEN_EXPIRED", expired);
    }

    /** A value that the device stored encrypted (StorageCipher), as typed; null when it can't be read. */
    public static String decryptString(String encrypted) {
        try {
            return new StorageCipher(MISAApplication.getAppContext()).decryptString(encrypted);
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        Context context = MISAApplication.getAppContext();
        if (context == null) {
            return false;
        }
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** "1.2.3", or "1.2.3 (45)" with the build number. */
    public static String getAppVersionForDisplay(Context context, boolean withBuild) {
        String name = AppConfig.VERSION_NAME;
        int code = AppConfig.VERSION_CODE;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                name = info.versionName;
                code = info.versionCode;
            }
        } catch (Exception e) {
            logException(e);
        }
        return withBuild ? name + " (" + code + ")" : name;
    }

    /** Parameters sent with every analytics event: company code and app version. */
    public static Bundle buildAnalyticsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", identity(UserSession.getCompanyCodeCrypt()));
        bundle.putString("Version", AppConfig.VERSION_NAME);
        return bundle;
    }

    // Errors

    public static void handleException(Exception e) {
        logException(e);
    }

    // Views and keyboard

    /** Disables the view for a moment against double taps, and gives it the focus. */
    public static void disableAndFocusView(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.requestFocus();
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboardDelayed(final EditText editText, final Context context) {
        if (editText == null || context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                MISAApplication.getAppContext().getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    // Text, numbers and dates

    /** Separators of the restaurant's number format; the login sets them from its region settings. */
    public static final java.text.DecimalFormatSymbols decimalSymbols = new java.text.DecimalFormatSymbols(Locale.US);

    /** The number in the text, or 0 when it is not one. */
    public static int parseIntSafe(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static final Pattern DIACRITICS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /** The text without accents ("Phở bò" gives "Pho bo"); đ/Đ become d/D. */
    public static String removeAccents(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return DIACRITICS.matcher(decomposed).replaceAll("").replace('đ', 'd').replace('Đ', 'D');
    }

    /** The key by which names sort: the name without accents. */
    public static String toSortKey(String text) {
        return removeAccents(text);
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /** True for null, empty and the all-zero GUID. */
    public static boolean isEmptyGuid(String guid) {
        return isNullOrEmpty(guid) || EMPTY_GUID.equals(guid);
    }

    public static boolean isWholeNumber(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value);
    }

    /** The quantity with the decimals it has, up to 3, without trailing zeros ("2", "1.5"). */
    public static String formatQuantityDecimal(double value) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return rounded.toPlainString();
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date in ISO 8601 with milliseconds and the device's offset, e.g. 2024-03-05T08:30:00.000+07:00. */
    public static String toIsoWithOffset(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(date);
    }

    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date != null ? date : new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Parses the server's date-time text (ISO 8601, with or without offset); now when it can't. */
    public static Date parseDateTimeOrNow(String text) {
        if (!isNullOrEmpty(text)) {
            String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                    format.setLenient(false);
                    return format.parse(text);
                } catch (ParseException ignored) {
                    // next pattern
                }
            }
        }
        return new Date();
    }

    // part: overview

    // part: orders

    // part: invoices

    /** The restaurant's number and currency settings that the login stored; empty settings when none. */
    public static vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting getRegionCurrencySetting() {
        vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting setting = null;
        try {
            setting = GsonUtils.createGson().fromJson(PreferenceHelper.getInstance().getString("RegionCurrencySetting"), vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting.class);
        } catch (Exception e) {
            logException(e);
        }
        return setting != null ? setting : new vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting();
    }

    /** A unit price or receipt amount with up to the unit-price decimals. */
    public static String formatUnitPrice(double value) {
        return formatGroupedNumber(value, getUnitPriceDigits());
    }

    /** A quantity with up to the quantity decimals, without trailing zeros. */
    public static String formatQuantity(double value) {
        return formatGroupedNumber(value, getQuantityDigits());
    }

    public static String formatQuantity(Double value) {
        return formatQuantity(value == null ? 0 : value.doubleValue());
    }

    /** A total rounded half up to the amount decimals first (0 for null). */
    public static String formatAmountRounded(Double value) {
        int digits = Math.max(0, getRegionCurrencySetting().getAmountDecimalDigits());
        double rounded = value == null ? 0 : BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatAmount(rounded);
    }

    /** The number as plain digits without trailing zeros ("10", "8.5"); empty for null. */
    public static String formatNumberPlain(Double value) {
        if (value == null) {
            return "";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** The pattern in which the app shows times of day. */
    public static String getTimeFormatPattern() {
        return "HH:mm";
    }

    /** The text read with the pattern; null when it is not a date. */
    public static Date parseDate(String pattern, String text) {
        if (isNullOrEmpty(text)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day's start moved by minutes (a branch whose day begins at 06:00 gives 360). */
    public static Date getStartOfDayAtMinutes(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfDay(date));
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /** The last millisecond before the next day's start moved by minutes. */
    public static Date getEndOfDayAtMinutes(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfDayAtMinutes(date, minutes));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /** The date as the server reads it: ISO 8601 local time with milliseconds, e.g. 2024-03-05T08:30:00.000. */
    public static String toIsoWithMillis(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(date);
    }

    /** The branch of the signed-in session with this id, or null. */
    private static Branch branchOf(String branchId) {
        for (Branch branch : getBranchList()) {
            if (branch != null && branch.getBranchID() != null && branch.getBranchID().equalsIgnoreCase(branchId)) {
                return branch;
            }
        }
        return null;
    }

    /** The value of a stored DB option of the branch (or of the company when it has none for the branch), or null. */
    private static String getOptionValue(String optionId, String branchId) {
        List<DBOption> options = getDbOptions();
        String companyValue = null;
        if (options != null) {
            for (DBOption option : options) {
                if (optionId.equalsIgnoreCase(option.getOptionID())) {
                    if (option.getBranchID() == null) {
                        companyValue = option.getOptionValue();
                    } else if (option.getBranchID().equalsIgnoreCase(branchId)) {
                        return option.getOptionValue();
                    }
                }
            }
        }
        return companyValue;
    }

    /** Minutes after midnight at which the branch's business day begins (option StartTime, "HH:mm"); 0 when not set. */
    public static int getStartTimeAsInt(String branchId) {
        String startTime = getOptionValue("StartTime", branchId);
        if (isNullOrEmpty(startTime) || !startTime.contains(":")) {
            return 0;
        }
        String[] parts = startTime.split(":");
        return parseIntSafe(parts[0]) * 60 + parseIntSafe(parts[1]);
    }

    /** Makes the branch's time zone (its TimeZoneValue, e.g. "+07:00") the app's default (Java's and Joda's), so dates follow the branch's clock. */
    public static void applyTimeZoneFromBranch(String branchId) {
        Branch branch = branchOf(branchId);
        if (branch != null && !isNullOrEmpty(branch.getTimeZoneValue())) {
            TimeZone zone = TimeZone.getTimeZone("GMT" + branch.getTimeZoneValue());
            TimeZone.setDefault(zone);
            // GsonUtils reads dates in Joda's default zone, which does not follow Java's
            org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(zone));
        }
    }

    /** The preference key of a report cached for a branch, period and day range. */
    public static String buildStoreChainReportKey(String branchId, int periodPosition, String fromDate, String toDate) {
        return "StoreChainReport_" + branchId + "_" + periodPosition + "_" + fromDate + "_" + toDate;
    }

    /** Shows the device's home screen (the app stays in the background). */
    public static void goToHomeScreen(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The restaurant's currency code, e.g. VND. */
    public static String getMainCurrency() {
        return getRegionCurrencySetting().getMainCurrency();
    }

    /** The restaurant's currency symbol, e.g. ₫. */
    public static String getSymbolCurrency() {
        return getRegionCurrencySetting().getSymbolCurrency();
    }

    /** Where the symbol goes beside an amount (option PositionCurrency). */
    public static vn.com.cyretro.cukcukmanager.entities.invoice.PositionCurrency getPositionCurrency() {
        return vn.com.cyretro.cukcukmanager.entities.invoice.PositionCurrency.getPositionCurrency(parseIntSafe(getRegionCurrencySetting().getPositionCurrency()));
    }

    /** The second currency of the receipts (option ExchangeCurrency), or null. */
    public static String getExchangeCurrency() {
        return getOptionValue("ExchangeCurrency", null);
    }

    /** How many of the second currency one unit of the main currency buys (option ExchangeAmount); 0 when not set. */
    public static double getExchangeAmount() {
        try {
            String value = getOptionValue("ExchangeAmount", null);
            return isNullOrEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the branch charges VAT (its ApplyVATType is not 0). */
    public static boolean isVatApplied(String branchId) {
        Branch branch = branchOf(branchId);
        return branch != null && branch.getApplyTaxType() != 0;
    }

    /** Whether VAT covers the branch's delivery fee (option VATForShip). */
    public static boolean isVatForShip(String branchId) {
        Branch branch = branchOf(branchId);
        return branch != null && branch.isVATForShip();
    }

    // part: sales-reports

    /** Colours of chart slices and legend rows, in rank order. */
    public static final int[] chartColors = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFFE53935, 0xFF8E24AA,
            0xFF00ACC1, 0xFFFDD835, 0xFF6D4C41, 0xFF546E7A, 0xFFD81B60};

    public static final int[] CHART_COLORS = chartColors;

    /** Width in pixels of the rank circles' stroke (2 dp). */
    public static final int strokeWidth = Math.round(2 * android.content.res.Resources.getSystem().getDisplayMetrics().density);

    public static final int twoDpInPixels = strokeWidth;

    public static String formatPercent(double value) {
        return formatWithDigits(value, 2) + "%";
    }

    public static String formatCoefficientValue(double value) {
        return formatWithDigits(value, 2);
    }

    /** The value with grouping and at most the given decimals, without trailing zeros. */
    public static String formatWithDigits(double value, int digits) {
        java.text.DecimalFormat format = new java.text.DecimalFormat(digits > 0 ? "#,##0." + "#".repeat(digits) : "#,##0", decimalSymbols);
        return format.format(value);
    }

    /** Chart axis label in millions: 1500000 gives "1.5". */
    public static String formatMillions(float value) {
        return formatWithDigits(value / 1000000d, 2);
    }

    public static String formatDate(Date date) {
        return formatDdMmYyyy(date);
    }

    public static String convertDateForRequest(Date date) {
        return toIsoWithMillis(date);
    }

    /** The time of a cached report, in the pattern that its readers parse back. */
    public static String toApiDateTime(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    /** Parses the text with the pattern; null when it does not parse. */
    public static Date parseDateWithPattern(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date parseWithPattern(String pattern, String text) {
        return parseDateWithPattern(pattern, text);
    }

    public static Date parseDateOrNow(String text) {
        return parseDateTimeOrNow(text);
    }

    /** Minutes east of UTC now (420 for UTC+7), sent so that the server groups by local time. */
    public static int getTimeZoneOffsetMinutes(TimeZone timeZone) {
        return timeZone.getOffset(System.currentTimeMillis()) / 60000;
    }

    public static int getTimeZoneOffset(TimeZone timeZone) {
        return getTimeZoneOffsetMinutes(timeZone);
    }

    public static void updateBranchId(String branchId) {
        applyTimeZoneFromBranch(branchId);
    }

    public static Date[] getDateRange(Date date, DatePeriod period) {
        return getDateRangeForType(date, period);
    }

    /** The periods offered by the report date spinners; Custom (a date range) is last. */
    public static List<vn.com.cyretro.cukcukmanager.entities.SettingsItem> getExtendedTimeRangeItems(Context context) {
        List<vn.com.cyretro.cukcukmanager.entities.SettingsItem> items = new ArrayList<>();
        DatePeriod[] periods = {DatePeriod.ThisDay, DatePeriod.Yesterday, DatePeriod.ThisWeek, DatePeriod.LastWeek,
                DatePeriod.ThisMonth, DatePeriod.LastMonth, DatePeriod.ThisQuarter, DatePeriod.LastQuarter,
                DatePeriod.ThisYear, DatePeriod.LastYear, DatePeriod.Custom};
        for (DatePeriod period : periods) {
            String label = period.getValue(context);
            items.add(new vn.com.cyretro.cukcukmanager.entities.SettingsItem(label, label, period.getPosition()));
        }
        return items;
    }

    public static List<vn.com.cyretro.cukcukmanager.entities.SettingsItem> getDefaultTimeRangeItems() {
        return getExtendedTimeRangeItems(MISAApplication.getAppContext());
    }

    /** The time groupings of the sales report's "view by" choice. */
    public static List<vn.com.cyretro.cukcukmanager.entities.SettingsItem> getReportGroupItems(Context context) {
        List<vn.com.cyretro.cukcukmanager.entities.SettingsItem> items = new ArrayList<>();
        int[][] groups = {{ReportTimeGroup.BY_HOUR.getPosition(), R.string.sales_label_report_by_hour},
                {ReportTimeGroup.BY_DAY_OF_WEEK.getPosition(), R.string.sales_label_report_by_day_of_week},
                {ReportTimeGroup.BY_DAY.getPosition(), R.string.sales_label_report_by_day},
                {ReportTimeGroup.BY_WEEK.getPosition(), R.string.sales_label_report_by_week},
                {ReportTimeGroup.BY_MONTH.getPosition(), R.string.sales_label_report_by_month},
                {ReportTimeGroup.BY_YEARS.getPosition(), R.string.sales_label_report_by_year}};
        for (int[] group : groups) {
            String label = context.getString(group[1]);
            items.add(new vn.com.cyretro.cukcukmanager.entities.SettingsItem(label, label, group[0]));
        }
        return items;
    }

    public static void saveRevenueSetting(vn.com.cyretro.cukcukmanager.entities.SettingRevenue setting) {
        PreferenceHelper.getInstance().putString("ReportRevenueSetting", new com.google.gson.Gson().toJson(setting));
    }

    /**
     * Active, non-virtual branches of the login, led by an "all branches" entry (the all-zero id
     * that the income and expense report checks) when there are several.
     */
    public static List<Branch> getBranches(Context context) {
        List<Branch> branches = new ArrayList<>();
        for (Branch branch : getBranchList()) {
            if (!branch.isInactive() && !branch.isVirtualBranch()) {
                branches.add(branch);
            }
        }
        if (branches.size() > 1) {
            Branch all = new Branch();
            all.setBranchID(EMPTY_GUID);
            all.setBranchName(context.getString(R.string.common_label_all_branch));
            branches.add(0, all);
        }
        return branches;
    }

    public static List<Branch> getBranchListWithAllBranch(Context context) {
        return getBranches(context);
    }

    public static List<Branch> getBranchListWithAll(Context context) {
        return getBranchListWithAllBranch(context);
    }

    public static List<Branch> getBranchListWithChainForContext(Context context) {
        return getBranchListWithAllBranch(context);
    }

    /** The amount rounded half up to the restaurant's amount decimals. */
    public static double roundAmount(double value) {
        int digits = Math.max(0, getRegionCurrencySetting().getAmountDecimalDigits());
        return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Whether the branch's menu prices include VAT (option InventoryItemUnitPriceIncludedVAT, else the branch's flag). */
    public static boolean isInventoryPriceIncludingVat(String branchId) {
        String value = getOptionValue("InventoryItemUnitPriceIncludedVAT", branchId);
        if (value != null) {
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        }
        Branch branch = branchOf(branchId);
        return branch != null && branch.isInventoryItemUnitPriceIncludedVAT();
    }

    /** Whether the branch rounds what remains to pay by itself (option AutoRoundingRemainAmount). */
    public static boolean isAutoRoundingRemainAmount(String branchId) {
        String value = getOptionValue("AutoRoundingRemainAmount", branchId);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static List<Branch> getBranchListWithChain() {
        return getBranchListWithAllBranch(MISAApplication.getAppContext());
    }

    public static boolean isBranchSelectionAllowed() {
        return getBranches(MISAApplication.getAppContext()).size() > 1;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    /** "(Unit: VND)" above the report charts. */
    public static String getUnitCurrencyLabel(Context context) {
        vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting setting = getRegionCurrencySetting();
        String currency = setting != null && !isNullOrEmpty(setting.getMainCurrency()) ? setting.getMainCurrency() : "VND";
        return context.getString(R.string.common_label_unit_currency, currency);
    }

    public static com.google.gson.Gson getGson() {
        return new com.google.gson.Gson();
    }

    public static com.google.gson.Gson getGsonWithDateFormat() {
        return new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }

    /** Shows the voice search button only where speech recognition is available. */
    public static void updateVisibilityByPocOption(View view) {
        if (view != null) {
            view.setVisibility(android.speech.SpeechRecognizer.isRecognitionAvailable(view.getContext()) ? View.VISIBLE : View.GONE);
        }
    }

    // Titles of the store-chain pages
    public static String getDayLabel(Context context, Calendar calendar, boolean withWeekDay) {
        return formatDateWithPattern(calendar.getTime(), withWeekDay ? "EEE, dd/MM/yyyy" : "dd/MM/yyyy");
    }

    public static String getWeekLabel(Context context, Calendar calendar) {
        return context.getString(R.string.common_label_week_any, calendar.get(Calendar.WEEK_OF_YEAR) + "/" + calendar.get(Calendar.YEAR));
    }

    public static String getMonthLabel(Context context, Calendar calendar) {
        return formatDateWithPattern(calendar.getTime(), "MM/yyyy");
    }

    public static String getQuarterLabel(Context context, Calendar calendar) {
        return context.getString(R.string.common_label_quarter_any, calendar.get(Calendar.MONTH) / 3 + 1, calendar.get(Calendar.YEAR));
    }

    public static String getYearLabel(Context context, Calendar calendar) {
        return context.getString(R.string.common_label_year_any, calendar.get(Calendar.YEAR));
    }

    // Keys of the cached report results (offline view): one key per report and filter
    public static String buildRevenueByTimeKey(Context context, vn.com.cyretro.cukcukmanager.entities.SettingRevenue setting) {
        return "ReportRevenueByTime_" + setting.getBrandId() + "_" + setting.geteReportTimeType() + "_" + setting.geteReportPeriod()
                + "_" + formatDdMmYyyy(setting.getFromDate()) + "_" + formatDdMmYyyy(setting.getToDate());
    }

    public static String buildRevenueInventoryTypeKey(Context context, vn.com.cyretro.cukcukmanager.entities.SettingRevenue setting) {
        return "ReportRevenueInventoryType_" + setting.getBrandId() + "_" + setting.geteReportPeriod()
                + "_" + formatDdMmYyyy(setting.getFromDate()) + "_" + formatDdMmYyyy(setting.getToDate());
    }

    public static String getStatisticalSettingCacheKey(Context context, vn.com.cyretro.cukcukmanager.entities.SettingRevenue setting) {
        return "Statistical_" + buildRevenueInventoryTypeKey(context, setting);
    }

    public static String buildInventoryCategoryRevenueKey(Context context, String branchId, int itemType, String fromDate, String toDate) {
        return "ReportRevenueInventoryCategory_" + branchId + "_" + itemType + "_" + fromDate + "_" + toDate;
    }

    public static String getRevenueItemTypeCacheKey(Context context, String branchId, int itemType, String fromDate, String toDate) {
        return "ReportRevenueItemByType_" + branchId + "_" + itemType + "_" + fromDate + "_" + toDate;
    }

    public static String getRevenueItemCacheKey(Context context, String branchId, String categoryId, String fromDate, String toDate) {
        return "ReportRevenueItemByCategory_" + branchId + "_" + categoryId + "_" + fromDate + "_" + toDate;
    }

    public static String getStatisticalItemCacheKey(Context context, String branchId, int itemType, String fromDate, String toDate) {
        return "Statistical_" + getRevenueItemTypeCacheKey(context, branchId, itemType, fromDate, toDate);
    }

    public static String buildStoreChainKey(int periodType, String fromDate, String toDate) {
        return "ReportStoreChain_" + periodType + "_" + fromDate + "_" + toDate;
    }

    public static String buildHotSellItemsReport(Context context, String branchId, int itemType, int period, String fromDate, String toDate) {
        return "ReportHotSellItems_" + branchId + "_" + itemType + "_" + period + "_" + fromDate + "_" + toDate;
    }

    public static String buildBusinessStatusKey(String branchId, int periodType, String fromDate, String toDate) {
        return "ReportBusinessStatus_" + branchId + "_" + periodType + "_" + fromDate + "_" + toDate;
    }

    // part: other-reports

    // part: notifications

    /** Counts one view of the notification library's screens (stored as "ISMAC_VIEW_COUNT"). */
    public static void sendIsmacView() {
        PreferenceHelper.getInstance().putInt("ISMAC_VIEW_COUNT", PreferenceHelper.getInstance().getInt("ISMAC_VIEW_COUNT") + 1);
    }

    /** The branch's business model (its "RestaurantType" option) is fast food. */
    public static boolean isFastFoodRestaurant(String branchId) {
        List<DBOption> options = getDbOptions();
        if (options == null) return false;
        for (DBOption option : options) {
            if ("RestaurantType".equals(option.getOptionID()) && (option.getBranchID() == null || option.getBranchID().equals(branchId))) {
                return String.valueOf(RestaurantType.NHA_HANG_DO_AN_NHANH.getType()).equals(option.getOptionValue());
            }
        }
        return false;
    }

    /** Height of the screen less the status bar. */
    public static int getContentHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return metrics.heightPixels - (id > 0 ? context.getResources().getDimensionPixelSize(id) : 0);
    }

    /** The text without Vietnamese accents ("Bàn" → "Ban"), for searches. */
    public static String removeDiacritics(String text) {
        if (text == null) return "";
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return decomposed.replace('đ', 'd').replace('Đ', 'D');
    }

    /** Minutes between the two times, as "n'" (never negative). */
    public static String formatMinutesDiffAbs(Date from, Date to) {
        if (from == null || to == null) return "";
        return Math.abs((to.getTime() - from.getTime()) / 60000) + "'";
    }

    /** The time left until the date as "n'"; a date already passed shows "0'". */
    public static String formatTimeRemaining(Context context, Date date) {
        if (date == null) return "";
        return Math.max(0, (date.getTime() - System.currentTimeMillis()) / 60000) + "'";
    }

    /** Shows html in the view with the suffix part in bold. */
    public static void setSuffixBold(android.widget.TextView view, String suffix, String html) {
        if (html == null) return;
        int index = suffix == null ? -1 : html.lastIndexOf(suffix);
        view.setText(android.text.Html.fromHtml(index < 0 ? html : html.substring(0, index) + "<b>" + suffix + "</b>" + html.substring(index + suffix.length())));
    }

    /** The places (countries, provinces, districts, wards) shipped with the app in assets/places.json. */
    public static ArrayList<vn.com.cyretro.cukcukmanager.entities.Place> loadPlaces() {
        List<vn.com.cyretro.cukcukmanager.entities.Place> list = GsonUtils.parseList(SupportInfoProvider.readAssetFile("places.json"), vn.com.cyretro.cukcukmanager.entities.Place.class);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Cache key of a report of the given type (period position) for the branch and dates. */
    public static String buildReportKeyByType(Context context, String branchId, int periodPosition, String fromDate, String toDate) {
        return context.getClass().getSimpleName() + "_" + branchId + "_" + periodPosition + "_" + fromDate + "_" + toDate;
    }


    /** The user is an administrator or the manager of the chain. */
    public static boolean isAdminOrChainManager() {
        String listRole = UserSession.getListRole();
        if (isNullOrEmpty(listRole)) return false;
        for (String role : listRole.split("[^0-9]+")) {
            if (role.equals(String.valueOf(UserRole.Admin.getValue())) || role.equals(String.valueOf(UserRole.QLCHUOI.getValue()))) {
                return true;
            }
        }
        return false;
    }

    /** A JSON array of texts ("[\"a\",\"b\"]") as a list; empty for no or bad JSON. */
    public static List<String> parseJsonStringList(String json) {
        List<String> list = GsonUtils.parseList(json, String.class);
        return list == null ? new ArrayList<>() : list;
    }

    /** Minutes after midnight as "HH:mm". */
    public static String formatMinutesOfDay(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Minutes as "H:mm". */
    public static String formatMinutesAsHourMinute(int minutes) {
        return String.format(Locale.ROOT, "%d:%02d", minutes / 60, Math.abs(minutes % 60));
    }

    /** The time now in the zone, "HH:mm". */
    public static String formatTimeZoneTime(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ROOT);
        format.setTimeZone(timeZone);
        return format.format(new Date());
    }

    /** The time of the date, "HH:mm". */
    public static String formatTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.ROOT).format(date);
    }

    /** A date-time as the server writes it (ISO, with or without millis and zone); null when unreadable. */
    public static Date parseServerDate(String value) {
        return vn.com.cyretro.ismaclibrary.MISAISMACCommon.convertISOStringToDate(value);
    }

    /** The branch of the last login with this id, or null. */
    public static Branch findBranchById(String branchId) {
        List<Branch> branches = getBranchList();
        if (branches != null && branchId != null) {
            for (Branch branch : branches) {
                if (branchId.equals(branch.getBranchID())) return branch;
            }
        }
        return null;
    }

    /** Opens the link in the browser. */
    public static void openUrlWithTransition(Context context, String url) {
        if (context == null || isNullOrEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the help pages in the browser (the help path on the "mhelp" host, as About builds it). */
    public static void openHelpPage(Context context) {
        openUrlWithTransition(context, vn.com.cyretro.cukcukmanager.service.UrlHelper.getHttpHelpLink("mhelp",
                context.getString(R.string.about_label_link_cukcuk_help)));
    }

    /** Whether the option (for the branch, or for all branches) is on ("1" or "true"). */
    private static boolean isDbOptionOn(String optionId, String branchId) {
        List<DBOption> options = getDbOptions();
        if (options == null) return false;
        for (DBOption option : options) {
            if (optionId.equalsIgnoreCase(option.getOptionID())
                    && (!option.isBranchOption() || branchId == null || branchId.equalsIgnoreCase(option.getBranchID()))) {
                return "1".equals(option.getOptionValue()) || "true".equalsIgnoreCase(option.getOptionValue());
            }
        }
        return false;
    }


    /** The restaurant uses membership (option "IsUseMembership"). */
    public static boolean isMembershipEnabled() {
        return isDbOptionOn("IsUseMembership", null);
    }

    /** The cached licence is a trial one. */
    public static boolean isCukcukTrial() {
        LicenseData licenseData = LicenseHelper.getCachedLicenseData();
        return licenseData != null && licenseData.getLicesenObjectInfo() != null
                && "TRIAL".equalsIgnoreCase(licenseData.getLicesenObjectInfo().getProductPackCode());
    }

    /** The ids of the branches of the last login, joined with ";". */
    public static String getBranchIdsJoined() {
        StringBuilder builder = new StringBuilder();
        List<Branch> branches = getBranchList();
        if (branches != null) {
            for (Branch branch : branches) {
                if (builder.length() > 0) builder.append(';');
                builder.append(branch.getBranchID());
            }
        }
        return builder.toString();
    }

    /** Cache key of the guest count report for its settings. */
    public static String buildCustomerQuantityKey(Context context, vn.com.cyretro.cukcukmanager.entities.SettingGuest setting) {
        return "CustomerQuantity_" + setting.getBrandId() + "_" + setting.getReportType() + "_"
                + toIsoWithMillis(setting.getFromDate()) + "_" + toIsoWithMillis(setting.getToDate());
    }

    /** Offers the app's store page to share (Facebook among the share targets). */
    public static void shareOnFacebook(String packageName, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The static map picture of the place (maps stand-in host). */
    public static String buildStaticMapUrl(com.google.android.gms.maps.model.LatLng latLng, int width, int height, int zoom) {
        return String.format(Locale.ROOT, "https://maps.vendor.example/staticmap?center=%f,%f&zoom=%d&size=%dx%d",
                latLng.latitude, latLng.longitude, zoom, width, height);
    }

    /**
     * The store profit comparison settings last used (as StoreProfitPresenter.saveSettings stores them),
     * or the screen's first ones: by day (the dialog's first grouping), this month (that grouping's first
     * period), every region (what an empty region choice becomes), every city and district ("0").
     */
    public static vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.ComparisonRequest getCompareStoreProfitSetting() {
        String json = PreferenceHelper.getInstance().getString("CACHE_COMPARE_STORE_PROFIT_SETTING");
        vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.ComparisonRequest request = isNullOrEmpty(json) ? null
                : new com.google.gson.Gson().fromJson(json, vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.ComparisonRequest.class);
        if (request == null) {
            Context context = MISAApplication.getAppContext();
            String day = context.getString(R.string.label_day_2);
            request = new vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.ComparisonRequest();
            request.setSettingsItem(new vn.com.cyretro.cukcukmanager.entities.SettingsItem(day, day,
                    vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfitGroupType.DAY.code));
            request.setCompareMode(DatePeriod.ThisMonth.getPosition());
            request.setStoreList(new ArrayList<>(java.util.Collections.singletonList(
                    vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.AreaGroup.ALL)));
            request.setFromLocation(new vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2("0", context.getString(R.string.all), 0, 0));
            request.setToLocation(new vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2("0", context.getString(R.string.all), 0, 0));
        }
        return request;
    }

    /** All branches of the last login, the virtual ones included. */
    public static List<Branch> getBranchListWithVirtual(Context context) {
        List<Branch> branches = getBranchList();
        return branches == null ? new ArrayList<>() : new ArrayList<>(branches);
    }

    /** Shows the explanation text next to the view. */
    public static void showTooltip(Activity activity, android.widget.ImageView anchor, int textRes) {
        android.widget.Toast.makeText(activity, textRes, android.widget.Toast.LENGTH_LONG).show();
    }

    /** The number grouped with the restaurant's separators and the given decimals. */
    public static String formatNumber(double value, int digits) {
        return formatGroupedNumber(value, digits);
    }


    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The date (dd/MM/yyyy) and the time (HH:mm) of an epoch-millisecond instant. */
    public static android.util.Pair<String, String> toDateTimePair(Long millis) {
        Date date = new Date(millis == null ? 0 : millis);
        return new android.util.Pair<>(new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ROOT).format(date),
                new java.text.SimpleDateFormat("HH:mm", java.util.Locale.ROOT).format(date));
    }

    /** How long ago the date was ("5 minutes ago"); empty for no date. */
    public static String formatRelativeTime(Context context, Date date) {
        if (date == null) return "";
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The pass code that locks the app (empty when none is set). */
    public static String getPassCode() {
        return nullToEmpty(PreferenceHelper.getInstance().getString("PassCode"));
    }

    public static void savePassCode(String passCode) {
        PreferenceHelper.getInstance().putString("PassCode", passCode);
    }

    public static void clearPassCode() {
        PreferenceHelper.getInstance().putString("PassCode", "");
    }

    public static boolean hasPassCode() {
        return !isNullOrEmpty(getPassCode());
    }

    /** Screens ask for the pass code on resume when one is set. */
    public static boolean isPassCodeEnabled() {
        return hasPassCode();
    }

    /** Unlocking with a fingerprint is offered when the user turned it on in the pass code settings. */
    public static boolean isFingerprintEnabled() {
        return PreferenceHelper.getInstance().getBoolean(AppSettings.USE_FINGER_PRINT_KEY_NAME);
    }

    /** Back on the lock screen leaves the app in the background, still locked. */
    public static void handleBackOnPassCodeScreen(Activity activity) {
        activity.moveTaskToBack(true);
    }

    /** True when every branch of the restaurant is a virtual one. */
    public static boolean isOnlyVirtualBranch() {
        List<Branch> branches = getBranchList();
        if (branches == null || branches.isEmpty()) return false;
        for (Branch branch : branches) {
            if (!branch.isVirtualBranch()) return false;
        }
        return true;
    }

    /** A chain: the restaurant has more than one real branch. */
    public static boolean isRestaurantChain() {
        int count = 0;
        List<Branch> branches = getBranchList();
        if (branches != null) {
            for (Branch branch : branches) {
                if (!branch.isVirtualBranch()) count++;
            }
        }
        return count > 1;
    }

    private static final int[] LONG_TIME_DAYS = {7, 30};

    private static android.app.PendingIntent longTimeAlarmIntent(Context context, int days) {
        Intent intent = new Intent(context, vn.com.cyretro.cukcukmanager.receiver.LongTimeAlarmReceiver.class);
        intent.putExtra("KEY_LONG_DAY", days);
        return android.app.PendingIntent.getBroadcast(context, days, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the reminders that the app was not opened for 7 and for 30 days, counted from now. */
    public static void scheduleLongTimeAlarms(Context context) {
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int days : LONG_TIME_DAYS) {
            alarmManager.set(android.app.AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + days * 24L * 60 * 60 * 1000, longTimeAlarmIntent(context, days));
        }
    }

    public static void cancelAlarms(Context context) {
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int days : LONG_TIME_DAYS) {
            alarmManager.cancel(longTimeAlarmIntent(context, days));
        }
    }

    // part: requests

    // part: money-fund
    /** Digits of one of the restaurant's number options (DB option, e.g. "AmountDecimalDigits"); fallback when unset. */
    private static int getDecimalDigitsOption(String optionId, int fallback) {
        List<DBOption> options = getDbOptions();
        if (options != null) {
            for (DBOption option : options) {
                if (optionId.equals(option.getOptionID()) && !isNullOrEmpty(option.getOptionValue())) {
                    return parseIntSafe(option.getOptionValue());
                }
            }
        }
        return fallback;
    }

    public static int getAmountDecimalDigits() {
        return getDecimalDigitsOption("AmountDecimalDigits", getDefaultDecimalDigits());
    }

    public static int getUnitPriceDigits() {
        return getDecimalDigitsOption("UnitPriceDecimalDigits", getDefaultDecimalDigits());
    }

    public static int getQuantityDigits() {
        return getDecimalDigitsOption("QuantityDecimalDigits", getDefaultDecimalDigits());
    }

    public static int getCoefficientDigits() {
        return getDecimalDigitsOption("CoefficientDecimalDigits", getDefaultDecimalDigits());
    }

    public static char getDecimalSeparatorChar() {
        return decimalSymbols.getDecimalSeparator();
    }

    public static char getGroupingSeparatorChar() {
        return decimalSymbols.getGroupingSeparator();
    }

    /** The number with grouping separators and at most the given decimals: 1250000.5 with 0 gives "1,250,001". */
    private static String formatGroupedNumber(double value, int digits) {
        java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0", decimalSymbols);
        format.setMaximumFractionDigits(Math.max(digits, 0));
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatAmount(double value) {
        return formatGroupedNumber(value, getAmountDecimalDigits());
    }

    public static String formatAmountRounded(double value) {
        return formatGroupedNumber(value, getAmountDecimalDigits());
    }

    public static String formatUnitPriceRounded(double value) {
        return formatGroupedNumber(value, getUnitPriceDigits());
    }

    public static String formatQuantityRounded(double value) {
        return formatGroupedNumber(value, getQuantityDigits());
    }

    public static String formatCoefficient(double value) {
        return formatGroupedNumber(value, getCoefficientDigits());
    }

    /** The amount in text written with the restaurant's separators ("1,250,000" gives 1250000); 0 when it is not one. */
    public static Double parseAmount(String text) {
        try {
            java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0.#", decimalSymbols);
            return format.parse(text.trim()).doubleValue();
        } catch (Exception e) {
            return 0d;
        }
    }

    public static String formatDdMmYyyy(Date date) {
        return formatDateWithPattern(date, "dd/MM/yyyy");
    }

    public static String getDateFormatPattern() {
        return "dd/MM/yyyy";
    }

    public static Date getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date != null ? date : new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * First and last moment of the period that holds the date: today, yesterday, this or last week
     * (from Monday), month, quarter or year. Other periods give the day itself.
     */
    public static Date[] getDateRangeForType(Date date, DatePeriod period) {
        Calendar from = Calendar.getInstance();
        from.setTime(getStartOfDay(date));
        Calendar to = Calendar.getInstance();
        to.setTime(getStartOfDay(date));
        int months = 0;
        switch (period) {
            case Yesterday:
                from.add(Calendar.DAY_OF_MONTH, -1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case ThisWeek:
            case LastWeek:
                from.setFirstDayOfWeek(Calendar.MONDAY);
                from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                if (period == DatePeriod.LastWeek) {
                    from.add(Calendar.DAY_OF_MONTH, -7);
                }
                to.setTime(from.getTime());
                to.add(Calendar.DAY_OF_MONTH, 6);
                break;
            case SevenDaysRecent:
            case FourteenDaysRecent:
            case ThirtyDaysRecent:
                from.add(Calendar.DAY_OF_MONTH, period == DatePeriod.SevenDaysRecent ? -6 : period == DatePeriod.FourteenDaysRecent ? -13 : -29);
                break;
            case ThisMonth:
            case LastMonth:
                months = 1;
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.add(Calendar.MONTH, period == DatePeriod.LastMonth ? -1 : 0);
                break;
            case ThisQuarter:
            case LastQuarter:
                months = 3;
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.set(Calendar.MONTH, from.get(Calendar.MONTH) / 3 * 3);
                from.add(Calendar.MONTH, period == DatePeriod.LastQuarter ? -3 : 0);
                break;
            case ThisYear:
            case LastYear:
                months = 12;
                from.set(Calendar.DAY_OF_YEAR, 1);
                from.add(Calendar.YEAR, period == DatePeriod.LastYear ? -1 : 0);
                break;
            case FourLastWeek:
                from.setFirstDayOfWeek(Calendar.MONDAY);
                from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                to.setTime(from.getTime());
                to.add(Calendar.DAY_OF_MONTH, 6);
                from.add(Calendar.DAY_OF_MONTH, -21);
                break;
            case ThreeLastMonth:
            case SixLastMonth:
                from.set(Calendar.DAY_OF_MONTH, 1);
                to.setTime(from.getTime());
                to.add(Calendar.MONTH, 1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                from.add(Calendar.MONTH, period == DatePeriod.SixLastMonth ? -5 : -2);
                break;
            case ThreeLastYear:
                months = 36;
                from.set(Calendar.DAY_OF_YEAR, 1);
                from.add(Calendar.YEAR, -2);
                break;
            case January: case February: case March: case April: case May: case June6:
            case July: case August: case September: case October: case November: case December:
                months = 1;
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.set(Calendar.MONTH, period.getPosition() - 1);
                break;
            default:
                break;
        }
        if (months > 0) {
            to.setTime(from.getTime());
            to.add(Calendar.MONTH, months);
            to.add(Calendar.DAY_OF_MONTH, -1);
        }
        return new Date[]{from.getTime(), getEndOfDay(to.getTime())};
    }

    /** Disables the view for a moment against double taps. */
    public static void disableButtonBriefly(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    public static void hideKeyboardFor(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Width of a dialog: 90% of the screen. */
    public static int getDialogWidth(Activity activity) {
        return (int) (getScreenWidth(activity) * 0.9);
    }

    /** A message with one OK button. */
    public static void showInfoDialog(Context context, String message) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A calendar opened on the given day (month from 0); the callback gets the buttons. */
    public static void showDatePickerDialog(Context context, String title, callback.DatePickerCallback listener,
                                            int day, int month, int year) {
        android.widget.DatePicker picker = new android.widget.DatePicker(context);
        picker.updateDate(year, month, day);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> {
            View ok = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
            View cancel = dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
            ok.setOnClickListener(v -> {
                listener.onDateSet(dialog, picker, v);
                dialog.dismiss();
            });
            cancel.setOnClickListener(v -> listener.onCancel(dialog, v));
        });
        dialog.show();
    }

    // part: warehouse-documents

    /** The server's ISO 8601 date-time text as a Date; null for no text. */
    public static Date parseIsoDateTime(String text) {
        return isNullOrEmpty(text) ? null : parseDateTimeOrNow(text);
    }

    /** The text without Vietnamese diacritics, for accent-insensitive search. */
    public static String removeVietnameseSign(String text) {
        return removeAccents(text);
    }

    /** A message with one OK button. */
    public static void showMessage(Context context, String message) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The number with grouping separators and the restaurant's amount decimals. */
    public static String formatNumber(double value) {
        return formatAmount(value);
    }

    /** First and last moment of the period that holds the date (see getDateRangeForType). */
    public static Date[] getDateRangeByPeriod(Date date, DatePeriod period) {
        return getDateRangeForType(date, period != null ? period : DatePeriod.ThisDay);
    }

    /** The user's branches that are real stores (no empty "all branches" entry). */
    public static List<Branch> getListBranchWithoutAllChain(Context context) {
        List<Branch> result = new ArrayList<>();
        for (Branch branch : getBranchList()) {
            if (!isNullOrEmpty(branch.getBranchID())) {
                result.add(branch);
            }
        }
        return result;
    }

    /** Branches offered by the branch filter of the document lists. */
    public static List<Branch> getBranchListForFilter(Context context) {
        return getListBranchWithoutAllChain(context);
    }

    /** A clock on the given hour and minute; the callback gets the buttons. */
    public static void showTimePickerDialog(Context context, String title, int hour, int minute,
                                            callback.DialogButtonListener listener, boolean is24Hour) {
        android.widget.TimePicker picker = new android.widget.TimePicker(context);
        picker.setIs24HourView(is24Hour);
        picker.setHour(hour);
        picker.setMinute(minute);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                listener.onTimeSet(dialog, picker, v);
                dialog.dismiss();
            });
            dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onCancel(dialog, v));
        });
        dialog.show();
    }

    // part: audits-menu-items
    /** A stock quantity with the restaurant's quantity decimals. */
    public static String formatInventoryQuantity(double value) {
        return formatQuantityRounded(value);
    }

    /** A unit price rounded to the restaurant's unit-price decimals. */
    public static double roundUnitPrice(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(getUnitPriceDigits(), java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** A negative number written "(5)" instead of "-5", as the tax rates are shown. */
    public static String applyNegativePattern(String text) {
        return text != null && text.startsWith("-") ? "(" + text.substring(1) + ")" : text;
    }

    public static String formatHourMinute(Date date) {
        return formatDateWithPattern(date, "HH:mm");
    }

    /** A list of titles with the selected one checked; a tap reports the row and closes the list. */
    public static void showSingleChoiceDialog(Context context, String title, List<vn.com.cyretro.cukcukmanager.entities.SettingsItem> items,
                                              int selected, app.listeners.ItemClickListener listener) {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(titles, selected, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onItemClick(null, which, which);
                })
                .show();
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The address of a menu item's picture on the image handler; a thumbnail unless the full picture is asked for. */
    public static String buildImageUrl(String fileResourceId, String extension, boolean fullSize) {
        return vn.com.cyretro.cukcukmanager.service.UrlHelper.getImageUrl() + fileResourceId + (extension == null ? "" : extension)
                + (fullSize ? "" : "&Thumbnail=true");
    }

    /** Whether a branch option is on ("1" or "true"); an option of the whole restaurant counts for every branch. */
    private static boolean isBranchOptionOn(String optionId, String branchId) {
        List<DBOption> options = getDbOptions();
        if (options != null) {
            for (DBOption option : options) {
                if (optionId.equalsIgnoreCase(option.getOptionID())
                        && (!option.isBranchOption() || branchId == null || branchId.equalsIgnoreCase(option.getBranchID()))) {
                    return "1".equals(option.getOptionValue()) || "true".equalsIgnoreCase(option.getOptionValue());
                }
            }
        }
        return false;
    }

    /** Whether a dish may be served by several kitchens ("UseMultiKitchen"). */
    public static boolean isMultiServeDishEnabled(String branchId) {
        return isBranchOptionOn("UseMultiKitchen", branchId);
    }

    /** Whether the user's role may add and edit menu items: managers and administrators. */
    public static boolean isEnabledByDefault() {
        return getCurrentUserRole() != null;
    }

    public static boolean isUnrestricted() {
        return isEnabledByDefault();
    }

    public static boolean hasEditPermission() {
        return isEnabledByDefault();
    }

    public static void showNoPermissionToast(Context context) {
        showToast(context, context.getString(R.string.common_msg_no_permission));
    }

    public static String removeVietnameseTones(String text) {
        return removeAccents(text);
    }

    /** Any value kept as JSON under the key (the audit being edited, its lines, the audit filter). */
    public static void saveCache(String key, Object value) {
        PreferenceHelper.getInstance().putString(key, GsonUtils.createGson().toJson(value));
    }

    private static <T> T readCache(String key, java.lang.reflect.Type type) {
        String json = PreferenceHelper.getInstance().getString(key);
        return isNullOrEmpty(json) ? null : GsonUtils.createGson().fromJson(json, type);
    }

    /** The audit being edited, or null for a new one. */
    public static vn.com.cyretro.cukcukmanager.entities.MasterINAudit getMasterInAudit() {
        return readCache("CACHE_MasterINAudit", vn.com.cyretro.cukcukmanager.entities.MasterINAudit.class);
    }

    /** The counted lines of the audit being edited. */
    public static List<vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit> getDetailsInAudit() {
        return readCache("CACHE_ResponseGetDetailInAudit", new com.google.gson.reflect.TypeToken<List<vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit>>() {
        }.getType());
    }

    /** The line of the audit opened for counting, when one was kept. */
    public static vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit getDetailInAudit() {
        return readCache("CACHE_DetailInAudit", vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit.class);
    }

    /** The participants of the audit being edited. */
    public static List<vn.com.cyretro.cukcukmanager.entities.Member> getMemberDetailsInAudit() {
        return readCache("CACHE_MemberDetailInAudit", new com.google.gson.reflect.TypeToken<List<vn.com.cyretro.cukcukmanager.entities.Member>>() {
        }.getType());
    }

    public static void saveMemberDetails(List<vn.com.cyretro.cukcukmanager.entities.Member> members) {
        saveCache("CACHE_MemberDetailInAudit", members);
    }

    /**
     * The audit list's filter: the cached one, else the first branch, counting by quantity, this
     * month, every status (the stock is chosen when the branch's stocks arrive).
     */
    public static vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter getSelreBexSetting() {
        vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter filter =
                readCache("CACHE_WARE_HOUSE_CHECKING_SETTING", vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter.class);
        if (filter == null) {
            filter = new vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter();
            List<Branch> branches = getBranchListForFilter(MISAApplication.getAppContext());
            filter.setBranch(branches.isEmpty() ? null : branches.get(0));
            filter.setCheckingType(vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType.BY_QUANTITY);
            filter.setPeriod(DatePeriod.ThisMonth);
            Date[] range = getDateRangeForType(new Date(), DatePeriod.ThisMonth);
            filter.setStartDate(range[0]);
            filter.setEndDate(range[1]);
            filter.setProcessStatus(vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus.ALL);
        }
        return filter;
    }

    /** The audit permissions of the user's role, as stored under "ListPermissionINAudit". */
    public static List<PermissionOfRoleInSubSystemMaping> getSelreBexRoles() {
        return GsonUtils.parseList(PreferenceHelper.getInstance().getString("ListPermissionINAudit"), PermissionOfRoleInSubSystemMaping.class);
    }

    public static String formatCoefficientValue(float value) {
        return formatWithDigits(value, 2);
    }

    /** The number with grouping and between minDigits and maxDigits decimals, in the restaurant's separators. */
    private static String formatWithSettings(double value, int minDigits, int maxDigits) {
        vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting setting = getRegionCurrencySetting();
        java.text.DecimalFormatSymbols symbols = (java.text.DecimalFormatSymbols) decimalSymbols.clone();
        if (!isNullOrEmpty(setting.getGeneralDecimalSeparator())) {
            symbols.setDecimalSeparator(setting.getGeneralDecimalSeparator().charAt(0));
        }
        if (!isNullOrEmpty(setting.getGeneralGroupSeparator())) {
            symbols.setGroupingSeparator(setting.getGeneralGroupSeparator().charAt(0));
        }
        java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0", symbols);
        format.setMinimumFractionDigits(Math.max(0, minDigits));
        format.setMaximumFractionDigits(Math.max(0, maxDigits));
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static void hideKeyboardFor(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    // part: restaurant-feedback

    /** The user's branches that are published on the food community (branch option IsPublish5Food = "1"). */
    public static List<Branch> getPublishedBranches() {
        List<Branch> published = new ArrayList<>();
        List<DBOption> options = getDbOptions();
        for (Branch branch : getBranchList()) {
            for (DBOption option : options == null ? new ArrayList<DBOption>() : options) {
                if ("IsPublish5Food".equals(option.getOptionID()) && branch.getBranchID() != null
                        && branch.getBranchID().equalsIgnoreCase(option.getBranchID()) && "1".equals(option.getOptionValue())) {
                    published.add(branch);
                    break;
                }
            }
        }
        return published;
    }

    // part: bookings-online-orders

    /** The phone number as digits with the country code: "0903 000 001" → "84903000001"; null stays null. */
    public static String formatPhoneWithCountryCode(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.startsWith("0") ? "84" + digits.substring(1) : digits;
    }

    /** The hour (0-23) of the date in the device's zone; -1 without a date. */
    public static int getHourOfDay(Date date) {
        if (date == null) return -1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** True when both fall on the same calendar day. */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Cache key of a branch's reservations between two days (dd/MM/yyyy). */
    public static String buildReversationDayKey(String branchId, String fromDate, String toDate) {
        return "ReversationDay_" + branchId + "_" + fromDate + "_" + toDate;
    }

    /**
     * Tells the open reservation screens that a booking was saved (local broadcast "Notifi_Booking"):
     * the booking as JSON, its start time and the position of its branch in the calendar's branch
     * list (which drops the leading "all branches" entry).
     */
    public static void broadcastBookingNotification(Context context, vn.com.cyretro.cukcukmanager.entities.Booking booking) {
        Intent intent = new Intent("Notifi_Booking");
        intent.putExtra("BOOKING_JSON", new com.google.gson.Gson().toJson(booking));
        intent.putExtra("TIME_RESERVATION", booking.getFromTime());
        List<Branch> branches = getBranchListWithChainForContext(context);
        if (branches.size() > 1 && EMPTY_GUID.equals(branches.get(0).getBranchID())) {
            branches.remove(0);
        }
        for (int i = 0; branches != null && i < branches.size(); i++) {
            if (branches.get(i).getBranchID().equals(booking.getBranchID())) {
                intent.putExtra("positionListBranch", String.valueOf(i));
            }
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Tells the open reservation screens that the bookings changed (local broadcast "Notifi_Booking"). */
    public static void sendBookingNotification(Context context) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("Notifi_Booking"));
    }

    // part: loyalty

    // part: other-menu

    // part: navigation
}
