package vn.com.cyretro.cukcukmanager.common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.NationalLanguage;

/**
 * Stores the national code and the language list in preferences, with the list kept as Gson JSON.
 */
public class NationalLanguageCache {

    private static PreferenceHelper preferences = PreferenceHelper.getInstance();

    /**
     * lấy mã quốc gia
     */
    public static String getNationalCode() {
        return preferences.getString( "NATIONAL");
    }

    /**
     * Lưu lại mã quốc gia
     * @param nationalCode mã quốc gia
     */
    public static void setNationalCode(String nationalCode) {
        preferences.putString("NATIONAL", nationalCode);
    }

    /**
     * Lấy danh sách loại quốc gia
     */
    public static List<NationalLanguage> getNationalLanguages() {
        // This empty list is returned only when reading or parsing throws.
        List<NationalLanguage> nationalLanguages = new ArrayList<>();
        try {
            Type typeOfObjectsList = new TypeToken<List<NationalLanguage>>() {
            }.getType();
            // Gson returns null for a null JSON string, so callers can receive null when nothing
            // has been stored.
            nationalLanguages = GsonUtils.createGson().fromJson(
                    preferences.getString( "NATIONAL_LANGUAGE"), typeOfObjectsList);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return nationalLanguages;
    }

    /**
     * Lưu danh sách ngôn ngữ quốc gia
     * @param nationalLanguage danh sách ngôn ngữ quốc gia
     */
    public static void setNationalLanguages(List<NationalLanguage> nationalLanguage) {
        try {
            preferences.putString("NATIONAL_LANGUAGE",
                    GsonUtils.createGson().toJson(nationalLanguage));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Lưu mã và loại ngôn ngữ quốc gia
     * @param nationalCode mã quốc gia
     * @param nationalLanguage danh sách ngôn ngữ quốc gia
     */
    public static void saveNationalSettings(String nationalCode, List<NationalLanguage> nationalLanguage) {
        try {
            setNationalCode(nationalCode);
            if (nationalLanguage != null) {
                setNationalLanguages(nationalLanguage);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
