/*
 * Reads text assets of the app and builds the support contact details shown for the user's
 * national code. getSupportInfo looks up the code in NationalLanguageCache and matches it against
 * LanguageCode values. It falls back to LanguageCode.OTHER when the code is empty, has no match or
 * the lookup throws. It then returns a five-entry ordered map from createSupportInfo.
 * readAssetFile works on its own and shares no state with the other methods.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public class SupportInfoProvider {
    /**
     * readLine drops line ends and each line is appended with no separator, so an asset with lines
     * "a" and "b" returns "ab".
     */
    public static String readAssetFile(String filename) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            // The asset is decoded explicitly as UTF-8, so the device's default charset plays no
            // part.
            reader = new BufferedReader(new InputStreamReader(MISAApplication.getAppContext().getAssets().open(filename), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            // On a read error the text read so far is returned
        } finally {
            // The reader is closed in finally whether reading failed or not, and a failing close
            // is swallowed so the text built so far is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                }
            }
        }
        return builder.toString();
    }

    /**
     * LinkedHashMap keeps insertion order, so callers that iterate the map always see national
     * code, email, phone, website and help link in that order.
     */
    private static LinkedHashMap<String, String> createSupportInfo(String support, String email, String tel, String website, String help) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("NATIONAL_SUPPORT", support);
        map.put("EMAIL_SUPPORT", email);
        map.put("TEL_SUPPORT", tel);
        map.put("WEBSITE_SUPPORT", website);
        map.put("HELP_LINK_SUPPORT", help);
        return map;
    }

    public static LinkedHashMap<String, String> getSupportInfo() {
        // OTHER stays the result when no national code is stored, none of the constants match it,
        // or the lookup throws.
        LanguageCode languageCode = LanguageCode.OTHER;
        try {
            String nationalCode = NationalLanguageCache.getNationalCode();
            if (!TextUtils.isEmpty(nationalCode)) {
                for (LanguageCode code : LanguageCode.values()) {
                    if (TextUtils.equals(code.getValue(), nationalCode)) {
                        languageCode = code;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // Lookup failures are logged and not rethrown, so the method still returns a map.
            CommonUtils.logException(ex);
        }
        // The OTHER case and the default branch return the same values. A constant with no case of
        // its own is reported under OTHER's value, not its own.
        switch (languageCode) {
            case VIETNAMESE:
                return createSupportInfo(languageCode.getValue(), "support@company-vn.example", "02400000000", "app-vn.example", "http://help.app-vn.example/vi/categories/manager-guide/");
            case ENGLISH:
                return createSupportInfo(languageCode.getValue(), "sales@company-vn.example", "19000000", "app.example", "http://help.app-vn.example/en/categories/manager-guide/");
            case GERMANY:
                return createSupportInfo(languageCode.getValue(), "support@partner-de.example", "+49 030 00000000", "app-de.example", "http://help.app-vn.example/en/categories/manager-guide/");
            case MYANMAR:
                return createSupportInfo(languageCode.getValue(), "support@partner-mm.example", "+95 900 000 0000", "app-mm.example", "http://help.app-vn.example/en/categories/manager-guide/");
            case OTHER:
                return createSupportInfo(languageCode.getValue(), "sales@company-vn.example", "19000000", "app.example", "http://help.app-vn.example/en/categories/manager-guide/");
            default:
                return createSupportInfo(LanguageCode.OTHER.getValue(), "sales@company-vn.example", "19000000", "app.example", "http://help.app-vn.example/en/categories/manager-guide/");
        }
    }
}
