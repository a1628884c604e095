package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.Language;
import vn.com.cyretro.cukcukmanager.entities.NationalLanguage;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

/**
 * Lop ho tro thao tac du lieu voi ngon ngu
 */
public class LanguageManager {

    private static LanguageManager instance;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Khoi tao LanguageManager
     *
     * @return LanguageManager
     */
    public static LanguageManager getInstance() {
        // The first call needs the application context; without it this throws instead of
        // returning.
        if (instance == null) {
            instance = new LanguageManager();
            Context appContext = MISAApplication.getAppContext();
            if (appContext != null) {
                instance.initialize(appContext);
            } else {
                // no application => throw exception
                throw new RuntimeException("Application hasn't initialized yet");
            }
        }
        return instance;
    }

    /**
     * Gan context va bo nho cache ngon ngu
     *
     * @param context context
     */
    private void initialize(Context context) {
        this.context = context;
        // A separate private preference file, apart from the default preferences used by
        // PreferenceHelper.
        this.preferences = context.getSharedPreferences("vn.com.cyretro.qlnh.LANGUAGE_CACHE", Context.MODE_PRIVATE);
    }

    /**
     * Danh sach ngon ngu duoc ho tro
     */
    public List<Language> getSupportedLanguages() {
        // Result order: languages listed by NationalLanguageCache, else one matched by national
        // code, else one matched by getLanguageCode; Indonesian is then appended if not already there.
        List<Language> supportedLanguages = new ArrayList<>();
        try {
            List<NationalLanguage> supportedLanguageIds = NationalLanguageCache.getNationalLanguages();
            // lay tat ca ngon ngu
            List<Language> allLanguages = getAllLanguages();
            // Matching uses the LanguageType value, not the two-letter code held by each Language.
            if (allLanguages != null && supportedLanguageIds != null && !supportedLanguageIds.isEmpty()) {
                for (Language language : allLanguages) {
                    // language id (vi/en) can check co nam trong hay khong. Neu co thi them vao danh sach
                    boolean isContains = false;
                    for (NationalLanguage nationalLanguage : supportedLanguageIds) {
                        if (TextUtils.equals(language.getLanguageType().getValue(), nationalLanguage.getLanguageID())) {
                            isContains = true;
                            break;
                        }
                    }
                    if (isContains) {
                        supportedLanguages.add(language);
                    }
                }
            }
            // neu chua co ngon ngu nao thi kiem tra theo national-code
            if (allLanguages != null && supportedLanguages.isEmpty()) {
                // Runs only when the national list matched nothing; at most one language is taken.
                String supportedLanguageByNationalCode = NationalLanguageCache.getNationalCode();
                if (!TextUtils.isEmpty(supportedLanguageByNationalCode)) {
                    for (Language language : allLanguages) {
                        if (TextUtils.equals(language.getLanguageType().getValue(), supportedLanguageByNationalCode)) {
                            supportedLanguages.add(language);
                            break;
                        }
                    }
                }
            }
            // check by language code
            if (allLanguages != null && supportedLanguages.isEmpty()) {
                // Last fallback compares the two-letter code, e.g. "vi" or "en".
                String languageCode = getLanguageCode();
                for (Language language : allLanguages) {
                    if (TextUtils.equals(language.getLanguageCode(), languageCode)) {
                        supportedLanguages.add(language);
                        //only contains 1 language
                        break;
                    }
                }
            }
            // add indonesia language
            Language indonesia = new Language(
                    context.getString(R.string.change_language_label_indonesia),
                    context.getString(R.string.change_language_label_indonesia_display_name),
                    LanguageCode.INDONESIA,
                    "in");
            boolean hasIndonesia = false;
            for (Language language : supportedLanguages) {
                hasIndonesia |= language.getLanguageType() == LanguageCode.INDONESIA;
            }
            if (!hasIndonesia) {
                supportedLanguages.add(indonesia);
            }
            // The "other" entry appears only while the list is shorter than the seven from
            // getAllLanguages, Indonesian included.
            if (allLanguages != null && supportedLanguages.size() < allLanguages.size()) {
                // add other language
                Language other = new Language(
                        context.getString(R.string.change_language_label_other_language),
                        "",
                        LanguageCode.OTHER,
                        "other");
                supportedLanguages.add(other);
            }
        } catch (Exception ex) {
            // Any failure is logged and the list built so far is returned, possibly empty.
            CommonUtils.logException(ex);
        }
        return supportedLanguages;
    }

    /**
     * Lay ma ngon ngu hien tai
     */
    public String getSelectedLanguageCode() {
        // Empty string means no choice was saved; getLanguageCode treats it as unset.
        return preferences.getString("pref_selected_language_code", "");
    }

    /**
     * Lay ma ngon ngu
     */
    public String getLanguageCode() {
        // nguoi dung da chon ngon ngu
        String selectedLanguageCode = getSelectedLanguageCode();
        // Order of resolution: saved choice, then device language, then the login domain rule.
        if (!TextUtils.isEmpty(selectedLanguageCode)) {
            return selectedLanguageCode;
        }
        // neu khong thi lay ngon ngu mac dinh
        String languageCode = Locale.getDefault().getLanguage();
        // A device with no language falls back to "vi".
        if (TextUtils.isEmpty(languageCode)) {
            return "vi";
        }
        // ngon ngu bat dau bang en thi dung en
        if (!TextUtils.equals(languageCode, "en") && languageCode.startsWith("en")) {
            // Any code starting with "en" other than "en" itself is reduced to "en"; the same
            // applies to "in" below.
            return "en";
        }
        // ngon ngu bat dau bang in thi dung in
        if (!TextUtils.equals(languageCode, "in") && languageCode.startsWith("in")) {
            return "in";
        }

        // Only the seven codes from getAllLanguages count as supported, so "th" passes while "fr"
        // goes to the domain rule.
        List<Language> supportedLanguages = getAllLanguages();
        // kiem tra xem ngon ngu nguoi dung dung co support hay khong?
        boolean isLanguageSupported = false;
        for (Language language : supportedLanguages) {
            if (TextUtils.equals(language.getLanguageCode(), languageCode)) {
                isLanguageSupported = true;
                break;
            }
        }
        // domain .cukcuk.vn => tieng viet, con lai tieng anh
        if (!isLanguageSupported) {
            // With no cached subdomain the default ".cukcuk.vn" applies, so an unsupported device
            // language resolves to "vi"; any other cached domain gives "en".
            String currentDomain = PreferenceHelper.getInstance().getStringWithDefault("CACHED_LOGIN_SUB_DOMAIN", ".cukcuk.vn");
            return TextUtils.equals(currentDomain, ".cukcuk.vn") ? "vi" : "en";
        } else {
            return languageCode;
        }
    }

    /**
     * Ngon ngu hien tai
     */
    public String getLanguageTypeValue() {
        // Codes not listed here, "th" included, map to OTHER.
        LanguageCode languageType;
        switch (getLanguageCode()) {
            case "en":
                languageType = LanguageCode.ENGLISH;
                break;
            case "in":
                languageType = LanguageCode.INDONESIA;
                break;
            case "vi":
                languageType = LanguageCode.VIETNAMESE;
                break;
            case "de":
                languageType = LanguageCode.GERMANY;
                break;
            case "km":
                languageType = LanguageCode.CAMBODIA;
                break;
            case "lo":
                languageType = LanguageCode.LAOS;
                break;
            default:
                languageType = LanguageCode.OTHER;
                break;
        }
        return languageType.getValue();
    }

    /**
     * Lay tat ca ngon ngu
     */
    public List<Language> getAllLanguages() {
        // Fixed list of seven in this order; getSupportedLanguages keeps the order and compares
        // against this size.
        List<Language> languages = new ArrayList<>();

        Language vietnam = new Language(
                context.getString(R.string.change_language_label_vietnamese),
                context.getString(R.string.change_language_label_subtitle_vietnamese),
                LanguageCode.VIETNAMESE,
                "vi");
        Language english = new Language(
                context.getString(R.string.change_language_label_english),
                context.getString(R.string.change_language_label_subtitle_english),
                LanguageCode.ENGLISH,
                "en");
        Language german = new Language(
                context.getString(R.string.change_language_label_german),
                context.getString(R.string.change_language_label_subtitle_german),
                LanguageCode.GERMANY,
                "de");

        Language cambodia = new Language(
                context.getString(R.string.change_language_label_cambodia),
                context.getString(R.string.change_language_label_subtitle_cambodia),
                LanguageCode.CAMBODIA,
                "km");

        Language laos = new Language(
                context.getString(R.string.change_language_label_laos),
                context.getString(R.string.change_language_label_subtitle_laos),
                LanguageCode.LAOS,
                "lo");

        Language thailand = new Language(
                context.getString(R.string.change_language_label_thailand),
                context.getString(R.string.change_language_label_thailand_display_name),
                LanguageCode.THAI,
                "th");

        Language indonesia = new Language(
                context.getString(R.string.change_language_label_indonesia),
                context.getString(R.string.change_language_label_indonesia_display_name),
                LanguageCode.INDONESIA,
                "in");

        languages.add(vietnam);
        languages.add(english);
        languages.add(german);
        languages.add(cambodia);
        languages.add(laos);
        languages.add(thailand);
        languages.add(indonesia);

        return languages;
    }

    /**
     * Ghi lai gia tri hien tai
     *
     * @param languageCode ma ngon ngu
     */
    public void setSelectedLanguageCode(String languageCode) {
        // Null or empty codes are ignored, so a saved choice cannot be cleared here; apply writes
        // asynchronously.
        if (!TextUtils.isEmpty(languageCode)) {
            preferences.edit().putString("pref_selected_language_code", languageCode).apply();
        }
    }

    /**
     * Gets localized contexts.
     *
     * @return the localized context
     */
    public Context getLocalizedContext() {
        return getLocalizedContextForced(false);
    }

    /**
     * Apply locale context.
     *
     * @param originalContext the original context
     * @return the context
     */
    public Context applyLocale(Context originalContext) {
        return createLocalizedContext(originalContext, getLanguageCode(), false);
    }

    /**
     * Create locale context.
     *
     * @param newBase      the new base
     * @param languageCode the language code
     * @param forced       the forced
     * @return the context
     */
    public Context createLocalizedContext(Context newBase, String languageCode, boolean forced) {
        // An empty code returns newBase unchanged.
        if (!TextUtils.isEmpty(languageCode)) {
            try {
                if (newBase == null) {
                    newBase = MISAApplication.getAppContext();
                }
                Resources resources = newBase.getResources();
                Configuration configuration = resources.getConfiguration();
                // The locale is rebuilt only when the current language differs or forced is true.
                if (!TextUtils.equals(configuration.locale.getLanguage(), languageCode) || forced) {
                    Locale locale = new Locale(languageCode);
                    Context newContext;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LocaleList localeList = new LocaleList(locale);
                        // Changes the process-wide default, which later getLanguageCode calls
                        // read through Locale.getDefault when no choice is saved.
                        LocaleList.setDefault(localeList);
                        configuration.setLocales(localeList);
                        configuration.setLocale(locale);
                        // The configuration context is built from the context field, not newBase,
                        // and replaces that field; the method still returns newBase, whose
                        // Resources are updated in place below.
                        newContext = context.createConfigurationContext(configuration);
                    } else {
                        configuration.setLocale(locale);
                        Locale.setDefault(locale);
                        newContext = context.createConfigurationContext(configuration);
                    }
                    context = newContext;
                    resources.updateConfiguration(configuration,
                            resources.getDisplayMetrics());
                }
            } catch (Exception ex) {
                // On failure the error is logged and newBase is returned unchanged.
                CommonUtils.logException(ex);
            }
        }
        return newBase;
    }

    /**
     * Gets localized context forced.
     *
     * @param forced the forced
     * @return the localized context forced
     */
    public Context getLocalizedContextForced(boolean forced) {
        // Falls back to the application context when no context was set.
        if (context == null) {
            context = MISAApplication.getAppContext();
        }
        return createLocalizedContext(context, getLanguageCode(), forced);
    }
}
