/*
 * Builds the server addresses the app calls: service endpoints, image-handler links, share links
 * and plain web links. Most hosts are assembled from the company code and the domain suffix stored
 * in preferences, so the results change when those settings change. getUrl is reached through
 * getInstance, which first rebuilds the static API_URL template from the cached suffix, and
 * getUrlByService fills that template. getUrlByService also rewrites the static APIUP prefix on
 * every call. Every image link starts from the FIVEFOOD_PHOTO root, which is chosen by
 * AppConfig.ENVIRONMENT and stored settings.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.UUID;

import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.OptimizedPhoto;
import vn.com.cyretro.cukcukmanager.entities.PostSharingParam;
import vn.com.cyretro.cukcukmanager.enums.AppVersionType;
import vn.com.cyretro.cukcukmanager.enums.ImageType;
import vn.com.cyretro.cukcukmanager.enums.ServiceName;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;

/**
 * Lop tao URL de su dung
 *
 */
public class UrlHelper {

    /**
     * Appended only for MOBILE_SERVICE when a query string is requested; a null branchId formats
     * as the text "null".
     */
    public static final String QUERY_PARAM = "?BranchID=%s";

    private static final String MobileServiceSVC = "/Service/MobileService.svc";
    private static final String AuthenClientSVC = "/Service/ClientAuthenticationService.svc";
    private static final String LicenseSVC = "/Service/LicenseServiceClient.svc";
    private static final String PCService = "/Service/PCService.svc";
    private static final String Publish5FoodTool = "/Service/Publish5FoodTool.svc";

    private static final String PublicService = "/Service/PublicService.svc";

    public static final String LOCAL_HOST = ".apphost-local.example";
    public static final String INTERNET_HOST = ".apphost.example";

    public final static String HTTP = "http://";

    public final static String HTTPS = "https://";

    public static final String SPECIAL_CHARACTER_SPLIT_DOMAIN = ".";

    public static final String DEFAULT_SURFIX_DOMAIN = ".apphost.example";

    public static final String DEFAULT_SURFIX_INTERNATIONAL_DOMAIN = ".apphost-intl.example";

    public static final String CACHED_LOGIN_SUB_DOMAIN = "CACHED_LOGIN_SUB_DOMAIN";

    public static final String CACHED_LOGIN_SUGGEST_SUB_DOMAIN = "CACHED_LOGIN_SUGGEST_SUB_DOMAIN";

    public static final String CACHED_SHOW_NO_SYNC = "CACHED_SHOW_NO_SYNC";

    /**
     * Company codes that isDemoCompanyCode treats as demo accounts; the comparison is exact and
     * case-sensitive.
     */
    private static String[] DOMAIN_DEMO_5FOOD = {"democomngon", "demohaisan4mua", "demohanhphuc", "demophoxua", "demotech", "demovuabbq", "demovuongquocbanh", "demoquantrasua", "demoquanhaisan", "demoquanbuffet",
            "demoquancom", "demotiec", "demoquanpho", "demoquancafe", "demoannhanh", "myanmarcoffee", "myanmarrestaurant",
            "misatest02", "misatest06", "misatest18", "misatest15", "misatest16", "misatest17", "misatest18", "misatest19",
            "cukcukthe", "5foodthe", "cukcukchay", "test5food1", "demo5food"};

    /**
     * createShareLinkContent appends the Base64 payload directly after "param=".
     */
    public static final String SHARE_FACEBOOK = "https://meal.example/5foodApp.aspx?param=";

    /**
     * Created on first use; all state lives in static fields, so every instance behaves alike.
     */
    private static UrlHelper INSTANCE;

    /**
     * Version is fixed from AppConfig.VERSION_NAME when the class loads; the two %s slots take the
     * company code, then the branch ID.
     */
    public static final String QUERY_PARAM_WITH_BRANCH_COMPANY_CODE = "?CompanyCode=%s&Version=" + AppConfig.VERSION_NAME + "&BranchID=%s";

    public static String API_URL = "https://%s.apphost.example";

    public static UrlHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UrlHelper();
        }
        // The %%s survives formatting as a literal %s, which leaves the slot for
        // getUrlWithCompanyCode. This runs on every call, so a suffix saved after login takes
        // effect the next time getInstance is called.
        API_URL = String.format("%s%%s%s", HTTPS, PreferenceHelper.getInstance().getStringWithDefault(CACHED_LOGIN_SUB_DOMAIN, DEFAULT_SURFIX_DOMAIN));
        return INSTANCE;
    }

    /**
     * Sends no branch and adds no query string.
     */
    public String getUrl(ServiceName serviceName, String path) {
        return getUrl(serviceName, path, null, false);
    }

    /**
     * Always asks for the service's query string, for the services that have one.
     */
    public String getUrl(ServiceName serviceName, String path, String branchId) {
        return getUrl(serviceName, path, branchId, true);
    }

    public String getUrl(ServiceName serviceName, String path, String branchId, boolean isQueryParam) {
        String url =  getUrlByService(serviceName);
        return buildUrl(url, path, serviceName, branchId, isQueryParam);
    }

    private String buildUrl(String domain, String path, ServiceName serviceName, String branchId, boolean isQueryParam) {
        // A path with no slash gets one prepended, and a path holding a slash anywhere is appended
        // unchanged, e.g. "GetData" gives domain + "/GetData" and "/api/x" gives domain +
        // "/api/x".
        String url = domain + (path.indexOf("/") == -1 ? "/" + path : path);
        if (isQueryParam) {
            if (serviceName == ServiceName.MOBILE_SERVICE) {
                url += String.format(QUERY_PARAM, branchId);
            } else if (serviceName == ServiceName.PC_SERVICE) {
                String companyCode = PreferenceHelper.getInstance().getString("CompanyCode");
                url += String.format(QUERY_PARAM_WITH_BRANCH_COMPANY_CODE, companyCode, branchId);
            }
        }
        Log.d("CukCukManager", "URL: " + url);
        return url;
    }

    /**
     * Lay link anh dai dien cua user
     *
     * @param userId id cua user
     * @return link anh
     */
    public static String getUserAvatar5FoodURL(String userId) {
        StringBuilder builder = new StringBuilder();
        getBaseURLPhoto(builder);
        // The photo root ends with "/", so the handler path is appended without a leading slash.
        builder.append("Handler/ImageHandler.ashx?").append("FileType=").append(ImageType.USER.getValue())
                .append("&UserId=").append(userId);
        return builder.toString();
    }

    /**
     * Lay link anh dai dien cua user
     *
     * @param userId id cua user
     * @return link anh
     */
    public static String getUserAvatarURL(UUID userId) {
        StringBuilder builder = new StringBuilder();
        getBaseURLPhoto(builder);
        // Same link as getUserAvatar5FoodURL, but takes a UUID; a null userId throws on
        // toString().
        builder.append("Handler/ImageHandler.ashx?").append("FileType=").append(ImageType.USER.getValue())
                .append("&UserId=").append(userId.toString());
        return builder.toString();
    }

    /**
     * Lay link anh
     *
     * @param restaurantId id cua nha hang
     * @param photo        anh hien thi (@see OptimizedPhoto)
     * @param imageType    loai anh
     * @return link anh
     */
    public static String getPhotoURL(long restaurantId, OptimizedPhoto photo, ImageType imageType) {
        StringBuilder builder = new StringBuilder();
        getBaseURLPhoto(builder);
        // PhotoName joins the photo ID and extension with a dot, W and H carry the photo's width
        // and height, and IsFit is false.
        builder.append("Handler/ImageHandler.ashx?").append("FileType=").append(imageType.getValue())
                .append("&RestaurantId=").append(restaurantId)
                .append("&PhotoName=").append(photo.getPhotoId() + "." + photo.getExtension())
                .append("&W=").append(photo.getWidth())
                .append("&H=").append(photo.getHeight())
                .append("&IsFit=false");
        return builder.toString();
    }

    /**
     * Lay link anh dai dien cua restaurant
     *
     * @param restaurantId id cua restaurant
     * @param fileName     ten file anh
     * @param imageType    loai file anh
     * @return link anh
     */
    public static String getCoverPhotoURL(long restaurantId, String fileName, ImageType imageType) {
        StringBuilder url = new StringBuilder();
        getBaseURLPhoto(url);
        // IsFit is true here and no size is sent, unlike getPhotoURL.
        url.append("Handler/ImageHandler.ashx?")
                .append("FileType=").append(imageType.getValue())
                .append("&RestaurantId=").append(restaurantId)
                .append("&PhotoName=").append(fileName)
                .append("&IsFit=true");
        return url.toString();
    }

    /**
     * Lay link anh dai dien cua restaurant
     *
     * @param companyCode ma cong ty
     * @param fileName    ten file anh
     * @param imageType   loai file anh
     * @return link anh
     */
    public static String getCoverPhotoURL(String companyCode, String fileName, ImageType imageType) {
        StringBuilder url = new StringBuilder();
        getBaseURLPhoto(url);
        // Same link as the restaurant overload, but it identifies the owner by a "companyCode"
        // query key instead of RestaurantId.
        url.append("Handler/ImageHandler.ashx?")
                .append("FileType=").append(imageType.getValue())
                .append("&companyCode=").append(companyCode)
                .append("&PhotoName=").append(fileName)
                .append("&IsFit=true");
        return url.toString();
    }

    /**
     * Lay phan domain sau
     */
    public static String getSubDomain() {
        // Returns the cached domain suffix, or ".apphost.example" when none is stored.
        return PreferenceHelper.getInstance().getStringWithDefault(UrlHelper.CACHED_LOGIN_SUB_DOMAIN, DEFAULT_SURFIX_DOMAIN);
    }

    /**
     * The protocol argument sits directly before the suffix, so it acts as the host prefix; null
     * or empty pieces become empty strings, e.g. ("abc", "/x") gives "abc.apphost.example/x" with
     * the default suffix.
     */
    public static String getDisplayLink(String protocol, String path) {
        return String.format("%s%s%s", (TextUtils.isEmpty(protocol) ? "" : protocol), getSubDomain(),
                (TextUtils.isEmpty(path) ? "" : path));

    }

    public static String getHttpLink(String protocol, String path) {
        return String.format(HTTP + "%s%s%s", (TextUtils.isEmpty(protocol) ? "" : protocol), getSubDomain(),
                (TextUtils.isEmpty(path) ? "" : path));
    }

    public static String getHttpHelpLink(String protocol, String path) {
        // Ignores the cached suffix and picks the domain by country: Germany and Vietnam each have
        // their own domain, and every other country gets the international one.
        return String.format(AppSettingsManager.getCountry() == LanguageCode.GERMANY ? HTTP + "%s.apphost-de.example%s" : AppSettingsManager.getCountry() == LanguageCode.VIETNAM ? HTTP + "%s.apphost.example%s" : HTTP + "%s.apphost-intl.example%s",
                (TextUtils.isEmpty(protocol) ? "" : protocol), (TextUtils.isEmpty(path) ? "" : path));

    }


    /**
     * Lay link https
     */
    public static String getHttpsLink(String protocol, String path) {
        return String.format(HTTPS + "%s%s%s", (TextUtils.isEmpty(protocol) ? "" : protocol), getSubDomain(),
                (TextUtils.isEmpty(path) ? "" : path));
    }

    public static String getImageUrl() {
        // The stored company code becomes the host prefix; the caller appends the resource name
        // after "FileResource=".
        return String.format("%s%s%s/Handler/ImageHandler.ashx?FileType=1&FileResource=", HTTPS, PreferenceHelper
                .getInstance()
                .getString("CompanyCode"),
                getSubDomain());
    }

    private static String getSubDomain5Food() {
        // Every country other than Vietnam gets the international suffix.
        if (AppSettingsManager.getCountry() != LanguageCode.VIETNAM) {
            return DEFAULT_SURFIX_INTERNATIONAL_DOMAIN;
        } else {
            return DEFAULT_SURFIX_DOMAIN;
        }
    }

    private static String getUrlWithCompanyCode(String companyCode) {
        // Fills API_URL's single slot, so the result depends on the template last set by
        // getInstance.
        return String.format(API_URL, companyCode);
    }

    /**
     * Chooses the API_BUSINESS host; it is public and mutable, and read on each call.
     */
    public static boolean isRelease = true;

    /**
     * Host prefix for PC_SERVICE and API_UP, rewritten by updateAPIByCompany at the start of each
     * getUrlByService call.
     */
    private static String APIUP = "apiup";

    /**
     * Lay URL theo service truyen vao
     *
     * @param serviceName ten service
     * @return url
     */
    private static String getUrlByService(ServiceName serviceName) {
        String url = null;
        // The company code is read fresh on every call. updateAPIByCompany must run before the
        // switch so that PC_SERVICE and API_UP see the prefix matching this code.
        String companyCode = PreferenceHelper.getInstance().getString("CompanyCode");
        updateAPIByCompany(companyCode);
        switch (serviceName) {
            case MISA_ID_SERVICE:
                url = getUrlWithCompanyCode(companyCode) + "/Service/MISAIDService.svc";
                break;
            case MOBILE_SERVICE:
                url = getUrlWithCompanyCode(companyCode) + MobileServiceSVC;
                break;
            case PUBLIC_SERVICE:
                url = getUrlWithCompanyCode(companyCode) + PublicService;
                break;
            case AUTHEN_SERVICE:
                url = getUrlWithCompanyCode(companyCode) + AuthenClientSVC;
                break;
            case LICENSE_SERVICE:
                url = getUrlWithCompanyCode(companyCode) + LicenseSVC;
                break;
            case PC_SERVICE:
                url = String.format(API_URL, APIUP) + PCService;
                break;
            case API_UP:
                url = getUrlWithCompanyCode(APIUP) + MobileServiceSVC;
                break;
            case API_REGISTER:
                // Test company codes such as "test05" use the test register host.
                if (isTestCukcukDomain(companyCode)) {
                    url = "https://testapiregister.apphost.example";
                } else {
                    url = "https://apiregister.apphost.example";
                }
                break;
            case API_BUSINESS:
                // Returns directly instead of breaking; the result already ends in "/api".
                if (isRelease) {
                    return "https://apibusiness.apphost.example/api";
                } else {
                    return "https://apibusiness.apphost-local.example/api";
                }
            case API_SYSTEM:
                if (isTestCukcukDomain(companyCode)) {
                    url = String.format(API_URL, "testapisys");
                } else {
                    url = String.format(API_URL, "apisys");
                }
                break;
            case FIVEFOOD_AUTHEN:
                // Value 1 picks the host from settings: the test host when isTestEnVironment
                // holds, then the demo host when isDemoCompanyCode holds, otherwise mealauthapi.
                // Values 2, 3 and 4 pick fixed hosts, and any other value uses mealauthapi.
                switch (AppConfig.ENVIRONMENT) {
                    case 1: {
                        if (isTestEnVironment()) {
                            url = "https://testmealauthapi.apphost.example";
                        } else if (isDemoCompanyCode()) {
                            url = "https://mealauthapidemo.apphost.example";
                        } else {
                            url = "https://mealauthapi.apphost.example";
                        }
                        break;
                    }
                    case 2: {
                        url = "https://testmealauthapi.apphost.example";
                        break;
                    }
                    case 3: {
                        url = "https://mealauthapidemo.apphost.example";
                        break;
                    }
                    case 4: {
                        url = "http://authapi.meal-local.example";
                        break;
                    }
                    default: {
                        url = "https://mealauthapi.apphost.example";
                        break;
                    }
                }
                break;
            case FIVEFOOD_MEMBERSHIP:
                // Only value 1 looks at settings, and its demo and regular branches take the
                // country-based suffix from getSubDomain5Food. Every other value uses the
                // meal-local.example host.
                if (AppConfig.ENVIRONMENT == 1) {
                    if (isTestEnVironment()) {
                        url = "https://testmealmembershipapi.apphost.example/api";
                    } else if (isDemoCompanyCode()) {
                        url = "https://mealmembershipapidemo" + getSubDomain5Food() + "/api";
                    } else {
                        url = "https://mealmembershipapi" + getSubDomain5Food() + "/api";
                    }
                } else {
                    url = "http://apimembership.meal-local.example/api";
                }
                break;
            case FIVEFOOD_COMMON:
                // Same choice pattern as FIVEFOOD_AUTHEN; under value 1 the demo and regular hosts
                // take the country-based suffix.
                switch (AppConfig.ENVIRONMENT) {
                    case 1: {
                        if (isTestEnVironment()) {
                            url = "https://testmealmobileapi.apphost.example/api";
                        } else if (isDemoCompanyCode()) {
                            url = "https://mealmobileapidemo" + getSubDomain5Food() + "/api";
                        } else {
                            url = "https://mealmobileapi" + getSubDomain5Food() + "/api";
                        }
                        break;
                    }
                    case 2: {
                        url = "https://testmealmobileapi.apphost.example/api";
                        break;
                    }
                    case 3: {
                        url = "https://mealmobileapidemo.apphost.example/api";
                        break;
                    }
                    case 4: {
                        url = "http://apife.meal-local.example/api";
                        break;
                    }
                    default: {
                        url = "https://mealmobileapi.apphost.example/api";
                        break;
                    }
                }
                break;
            case FIVEFOOD_PHOTO:
                // There is no case 4 here, so 4 and any other unlisted value use the
                // meal-local.example host. Every branch ends with "/", which the image-link
                // builders rely on.
                switch (AppConfig.ENVIRONMENT) {
                    case 1: {
                        if (isTestEnVironment()) {
                            url = "https://testmealphotoapi.apphost.example/";
                        } else if (isDemoCompanyCode()) {
                            url = "https://mealphotoapidemo.apphost.example/";
                        } else {
                            url = "https://mealphotoapi.apphost.example/";
                        }
                        break;
                    }
                    case 2: {
                        url = "https://testmealphotoapi.apphost.example/";
                        break;
                    }
                    case 3: {
                        url = "https://mealphotoapidemo.apphost.example/";
                        break;
                    }
                    default: {
                        url = "http://apiimage.meal-local.example/";
                        break;
                    }
                }
                break;
            case PUBLISH_5FOOD_TOOL:
                url = getUrlWithCompanyCode(companyCode) + Publish5FoodTool;
                break;
            case FIVEFOOD_BE:
                // Same pattern as FIVEFOOD_COMMON, without the "/api" suffix.
                switch (AppConfig.ENVIRONMENT) {
                    case 1: {
                        if (isTestEnVironment()) {
                            url = "https://testmealbeapi.apphost.example";
                        } else if (isDemoCompanyCode()) {
                            url = "https://mealbeapidemo" + getSubDomain5Food();
                        } else {
                            url = "https://mealbeapi" + getSubDomain5Food();
                        }
                        break;
                    }
                    case 2: {
                        url = "https://testmealbeapi.apphost.example";
                        break;
                    }
                    case 3: {
                        url = "https://mealbeapidemo.apphost.example";
                        break;
                    }
                    case 4: {
                        url = "http://apibe.meal-local.example";
                        break;
                    }
                    default: {
                        url = "https://mealbeapi.apphost.example";
                        break;
                    }
                }
                break;
            // Services with no case here yield null.
            default:
                return null;
        }
        return url;
    }

    /**
     * Cap nhat lai API UP
     */

    private static void updateAPIByCompany(String companyCode) {
        // A null company code counts as non-test, which leaves APIUP as "apiup".
        boolean isTestEnv = false;
        if (companyCode != null) {
            isTestEnv = isTestCukcukDomain(companyCode);
        }
        // E.g. "test12" sets the prefix to "testapiup".
        if (isTestEnv) {
            APIUP = "testapiup";
        }
        if (!isTestEnv) {
            APIUP = "apiup";
        }
    }

    /**
     * Xe domain dang test?
     */
    private static boolean isTestCukcukDomain(String companyCode) {
        try {
            // Lowercasing and trimming let " TEST07 " match. matches() must cover the whole
            // string, so only "test" followed by exactly two digits passes: "test07" parses to 7,
            // while "test7" and "test123" fail.
            companyCode = companyCode.toLowerCase().trim();
            if (companyCode.matches("test[0-9]{2}$")) {
                if (companyCode.startsWith("test")) {
                    String digits = companyCode.substring(4);
                    // With exactly two digits the value lies from 0 to 99, inside the accepted
                    // range.
                    int number = Integer.parseInt(digits);
                    if (number <= 100 && number >= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A null code throws on toLowerCase and ends up here, so the result is false.
            CommonUtils.logException(e);
        }
        return false;
    }

    /**
     * Kiem tra co phai moi truong test ko ?
     *
     * @return co truong hop tra ve true, nguoc lai tra ve false
     */
    private static boolean isTestEnVironment() {
        try {
            // Compares the stored environment type with AppVersionType.Test; a failed read is
            // logged and treated as not test.
            int environmentType = PreferenceHelper.getInstance().getInt(AppSettings.ENVIRONMENT_TYPE_KEY);
            if (environmentType == AppVersionType.Test.getValue()) {
                return true;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    /**
     * Kiem tra co phai tai khoan demo ko ?
     *
     * @return co truong hop tra ve true, nguoc lai tra ve false
     */
    public static boolean isDemoCompanyCode() {
        try {
            String companyCode = PreferenceHelper.getInstance().getString("CompanyCode");
            // Null or empty codes never count as demo.
            if (!CommonUtils.isNullOrEmpty(companyCode)) {
                for (String code : DOMAIN_DEMO_5FOOD) {
                    if (TextUtils.equals(code, companyCode)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    /**
     * Tao link chia se noi dung
     *
     * @param dishId      id cua mon an can chia se
     * @param restaurantId id cua nha hang
     * @param schemaId     id nho cua mon an
     * @return link chia se
     */
    public static String createShareLinkContent(int dishId, long restaurantId, long schemaId) {
        try {
            PostSharingParam param = new PostSharingParam();
            // The dish ID is stored in the param's type field.
            param.setType(dishId);
            param.setRestaurantId(restaurantId);
            param.setSchemaId(schemaId);

            String jsonShareContent = GsonUtils.createGson().toJson(param);
            // The JSON is URI-encoded first, then its UTF-8 bytes are Base64-encoded; NO_WRAP
            // keeps the payload on one line with no line breaks.
            String encodeBase64 = Base64.encodeToString(Uri.encode(jsonShareContent).getBytes("UTF-8"), Base64.NO_CLOSE | Base64.NO_WRAP);
            return Uri.parse(SHARE_FACEBOOK + encodeBase64).toString();
        } catch (Exception e) {
            // Any failure while serializing or encoding is logged and the method returns null, so
            // callers must handle null.
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Lay link anh theo param truyen vao
     *
     * @param companyCode don vi
     * @param branchID    chi nhanh
     * @param photoName   anh hien thi (@see OptimizedPhoto)
     * @param type        loai
     * @return link image
     */
    public static String get5FoodPhotoURL(String companyCode, String branchID, String photoName, ImageType type) {
        StringBuilder builder = new StringBuilder();
        getBaseURLPhoto(builder);
        builder.append("Handler/ImageHandler.ashx?").append("FileType=").append(type.getValue());
        // The query keys here are "CompanyCode" and "BranchId", spelled differently from the other
        // image links.
        builder.append("&CompanyCode=" + companyCode);
        builder.append("&BranchId=" + branchID);
        builder.append("&PhotoName=" + photoName);
        builder.append("&IsFit=false");
        return builder.toString();
    }

    /**
     * Lay phan base url ...
     */
    private static void getBaseURLPhoto(StringBuilder builder) {
        // Appends the FIVEFOOD_PHOTO root; as a side effect, getUrlByService also reads
        // preferences and rewrites APIUP.
        builder.append(getUrlByService(ServiceName.FIVEFOOD_PHOTO));
    }
}
