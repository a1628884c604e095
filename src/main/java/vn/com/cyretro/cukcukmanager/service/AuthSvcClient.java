/*
 * Logs a manager into the authentication service, spreads the login data into app caches, and
 * refreshes JWT tokens. login escapes the credentials into a JSON body and posts it through
 * ServiceBase. It then reads a ResponseObjectResult envelope whose data holds a LoginResult, and
 * maps the outcome to a MessageCode value. On success it stores roles, user info, tokens and
 * national settings, and calls setUpDBOption. That method turns the DBOption rows into per-branch
 * flags, global preferences and a cached RegionCurrencySetting. refreshToken posts the stored
 * refresh token and replaces both stored tokens.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONObject;

import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.NegativeNumberPattern;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.entities.JWTToken;
import vn.com.cyretro.cukcukmanager.entities.MISAIDDataUser;
import vn.com.cyretro.cukcukmanager.entities.MISAIDResult;
import vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting;
import vn.com.cyretro.cukcukmanager.entitiessync.LoginResult;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.enums.ResultCode;

public class AuthSvcClient extends ServiceBase {

    private final static String ACTION_LoginJson = "LoginMobileManager";
    private final static String LOGIN_MISA_ID = "LoginMobileManagerMISAID";
    private final static String REFRESH_TOKEN = "RefreshTokenMobileManager";
    /**
     * Credentials are run through escapeJson before being put into these templates, so quotes or
     * backslashes cannot break the JSON. A null value is written as the text "null" inside the
     * quotes. The confirm variant formats the boolean true, giving the string "true".
     */
    private final static String JSONFORMAT_LoginJson = "{ \"userName\":\"%s\", \"password\":\"%s\"}";
    private static final String JSONFORMAT_LoginJson_Multi_Param = "{ \"isConfirmConvertToNewPhoneNumber\":\"%s\", \"userName\":\"%s\", \"password\":\"%s\"}";


    /**
     * Appended to the base URL built from the domain, followed by the action name, e.g. base +
     * "/Service/ClientAuthenticationService.svc/" + "LoginMobileManagerMISAID".
     */
    private final static String ServiceBaseUri = "/Service/ClientAuthenticationService.svc/";

    private Gson gson = new Gson();

    public AuthSvcClient() {
    }

    /**
     * Each option is first applied to every branch whose BranchID matches it, using
     * TextUtils.equals, so a null option BranchID also matches a branch with a null ID. Global
     * option rows are then handled outside the branch loop. The caller must pass a non-null branch
     * list whenever options exist; login checks this before calling.
     */
    private void setUpDBOption(LoginResult loginResult) {
        ArrayList<Branch> listBranch = loginResult.getListBranch();
        ArrayList<DBOption> listDBOption = loginResult.getListDBOption();
        // The raw option list is cached before any processing; a null list is saved as JSON
        // "null".
        PreferenceHelper.getInstance().putString("ListDBOption", gson.toJson(listDBOption));
        RegionCurrencySetting currencySetting = new RegionCurrencySetting();
        Locale locale = CommonUtils.getVietnameseLocale();
        // Fallback currency code, symbol and separators come from the Vietnamese symbols set on
        // this format. The fraction-digit fallbacks come from the format's default pattern.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setDecimalFormatSymbols(dfs);
        if (listDBOption != null && listDBOption.size() > 0) {
            for (DBOption dbOption : listDBOption) {
                for (Branch branch : listBranch) {
                    if (branch != null && TextUtils.equals(branch.getBranchID(), dbOption.getBranchID())) {
                        if (dbOption.getOptionID().equalsIgnoreCase("IsRestaurantChain")) {
                            // Only the value "1" marks a branch as quick service; "0", "2" or
                            // anything else gives false.
                            branch.setQuickService(dbOption.getOptionValue().equals("1"));
                        } else if (dbOption.getOptionID().equalsIgnoreCase("TimeZoneValue")) {
                            branch.setTimeZoneValue(dbOption.getOptionValue());
                        } else if (dbOption.getOptionID().equalsIgnoreCase("TimeZoneCode")) {
                            branch.setTimeZoneCode(dbOption.getOptionValue());
                        } else if (dbOption.getOptionID().equalsIgnoreCase("ZoneID")) {
                            branch.setZoneID(dbOption.getOptionValue());
                        } else if (dbOption.getOptionID().equalsIgnoreCase("IsUseMemberShip5Food")) {
                            // A missing or empty value counts as enabled: "" gives true, while "0"
                            // gives false.
                            branch.setUseMembership5Food(CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) || dbOption.getOptionValue().equals("1"));
                        } else if (dbOption.getOptionID().equalsIgnoreCase("InventoryItemUnitPriceIncludedVAT")) {
                            branch.setInventoryItemUnitPriceIncludedVAT(dbOption.getOptionValue().equals("1"));
                        } else if (dbOption.getOptionID().equalsIgnoreCase("UseOrderOnline")) {
                            boolean isUseFoodOnline = dbOption.getOptionValue().equals("1");
                            branch.setUseOrderOnline(isUseFoodOnline);
                            // This preference is only ever set to true here. Once any branch has
                            // "1" it stays true, even if other branches have "0".
                            if (isUseFoodOnline)
                                PreferenceHelper.getInstance().putBoolean("UseOrderOnline", true);
                        } else if (dbOption.getOptionID().equalsIgnoreCase("VATForShip")) {
                            branch.setVATForShip(dbOption.getOptionValue().equals("1"));
                        } else if (dbOption.getOptionID().equalsIgnoreCase("ApplyVATType")) {
                            branch.setApplyTaxType(CommonUtils.parseIntSafe(dbOption.getOptionValue()));
                        }
                    }
                }

                // Handled for every row, whether or not a branch matched. Only "0" gives false, so
                // "2" sets the preference true while the branch flag above stays false.
                if (dbOption.getOptionID().equalsIgnoreCase("IsRestaurantChain")) {
                    if (dbOption.getOptionValue().equals("0")) {
                        PreferenceHelper.getInstance().putBoolean("IsRestaurantChain", false);
                    } else {
                        PreferenceHelper.getInstance().putBoolean("IsRestaurantChain", true);
                    }

                } else if (dbOption.getOptionID().equalsIgnoreCase("IsUseMemberShip5Food")) {
                    PreferenceHelper.getInstance().putBoolean("IsUseMemberShip5Food", CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) || dbOption.getOptionValue().equals("1"));
                } else if (dbOption.getBranchID() == null) {

                    // Currency keys are compared case-sensitively with equals, unlike the
                    // equalsIgnoreCase checks elsewhere.
                    if (dbOption.getOptionID().equals("MainCurrency")) {
                        currencySetting.setMainCurrency(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? dbOption.getOptionValue() : decimalFormat.getCurrency().getCurrencyCode());
                    } else if (dbOption.getOptionID().equals("SymbolCurrency")) {
                        currencySetting.setSymbolCurrency(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? dbOption.getOptionValue() : decimalFormat.getCurrency().getSymbol());

                    } else if (dbOption.getOptionID().equals("PositionCurrency")) {
                        // PositionCurrency and Denomination have no fallback, so an empty value
                        // leaves them null. A null PositionCurrency then triggers the reset below.
                        if (!CommonUtils.isNullOrEmpty(dbOption.getOptionValue())) {
                            currencySetting.setPositionCurrency(dbOption.getOptionValue());
                        }
                    } else if (dbOption.getOptionID().equals("Denomination")) {
                        if (!CommonUtils.isNullOrEmpty(dbOption.getOptionValue())) {
                            currencySetting.setDenomination(dbOption.getOptionValue());
                        }
                    } else if (dbOption.getOptionID().equals("GeneralDecimalSeparator")) {
                        currencySetting.setGeneralDecimalSeparator(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? dbOption.getOptionValue() : String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
                    } else if (dbOption.getOptionID().equals("GeneralGroupSeparator")) {
                        currencySetting.setGeneralGroupSeparator(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? dbOption.getOptionValue() : String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()));
                    } else if (dbOption.getOptionID().equals("AmountDecimalDigits")) {
                        // Integer.parseInt throws on non-numeric text. That exception leaves this
                        // method and is caught in login, which returns MSG_EXCEPTION.
                        currencySetting.setAmountDecimalDigits(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? Integer.parseInt(dbOption.getOptionValue()) : decimalFormat.getMaximumFractionDigits());
                    } else if (dbOption.getOptionID().equals("UnitPriceDecimalDigits")) {
                        currencySetting.setUnitPriceDecimalDigits(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? CommonUtils.parseIntSafe(dbOption.getOptionValue()) : decimalFormat.getMaximumFractionDigits());
                    } else if (dbOption.getOptionID().equals("QuantityDecimalDigits")) {
                        currencySetting.setQuantityDecimalDigits(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? CommonUtils.parseIntSafe(dbOption.getOptionValue()) : decimalFormat.getMaximumFractionDigits());
                    } else if (dbOption.getOptionID().equals("QuantityInventoryItemDecimalDigits")) {
                        if (!CommonUtils.isNullOrEmpty(dbOption.getOptionValue())) {
                            currencySetting.setQuantiyInventoryItemDecimalDigits(CommonUtils.parseIntSafe(dbOption.getOptionValue()));
                        } else {
                            currencySetting.setQuantityDecimalDigits(decimalFormat.getMaximumFractionDigits());
                        }
                    } else if (dbOption.getOptionID().equals("CoefficientDecimalDigits")) {
                        currencySetting.setCoefficientDecimalDigits(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? CommonUtils.parseIntSafe(dbOption.getOptionValue()) : decimalFormat.getMaximumFractionDigits());
                    } else if (dbOption.getOptionID().equals("NumberNegativePattern")) {
                        // An empty value falls back to 2.
                        currencySetting.setNumberNegativePattern(!CommonUtils.isNullOrEmpty(dbOption.getOptionValue()) ? CommonUtils.parseIntSafe(dbOption.getOptionValue()) : 2);
                    } else if (dbOption.getOptionID().equalsIgnoreCase("ApplyVATType")) {
                        // The global ApplyVATType becomes an int preference, separate from the
                        // per-branch tax type set above.
                        PreferenceHelper.getInstance().putInt("ApplyVATType", CommonUtils.parseIntSafe(dbOption.getOptionValue()));
                    }
                }
            }
        }
        // Sorting happens after all branch flags are set, so the saved List_Branch carries them in
        // code order.
        InventoryItemFilters.sortBranchesByCode(listBranch);
        PreferenceHelper.getInstance().putString("List_Branch", new Gson().toJson(listBranch));
        // If any of these five fields is still null, for example because no global
        // PositionCurrency row was sent, the whole setting is reset to the Vietnamese defaults.
        // That reset overwrites digits read above, so an AmountDecimalDigits of 2 becomes 0.
        // Denomination and the inventory-item digits are not reset. CommonUtils.decimalSymbols is
        // updated only in this branch.
        if (currencySetting.getMainCurrency() == null
                || currencySetting.getSymbolCurrency() == null
                || currencySetting.getPositionCurrency() == null
                || currencySetting.getGeneralGroupSeparator() == null
                || currencySetting.getGeneralDecimalSeparator() == null
        ) {
            currencySetting.setMainCurrency(decimalFormat.getCurrency().getCurrencyCode());
            currencySetting.setSymbolCurrency(decimalFormat.getCurrency().getSymbol());
            currencySetting.setNumberNegativePattern(NegativeNumberPattern.SO_AM_TRUOC.getValue());
            currencySetting.setAmountDecimalDigits(0);
            currencySetting.setQuantityDecimalDigits(0);
            currencySetting.setUnitPriceDecimalDigits(0);
            currencySetting.setCoefficientDecimalDigits(0);
            currencySetting.setGeneralGroupSeparator(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()));
            currencySetting.setGeneralDecimalSeparator(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
            CommonUtils.decimalSymbols.setDecimalSeparator(currencySetting.getGeneralDecimalSeparator().charAt(0));
            CommonUtils.decimalSymbols.setGroupingSeparator(currencySetting.getGeneralGroupSeparator().charAt(0));
        }
        // The old cached setting is removed before the new JSON is written under the same key.
        if (PreferenceHelper.getInstance().contains("RegionCurrencySetting")) {
            PreferenceHelper.getInstance().remove("RegionCurrencySetting");
        }
        //Cache RegionCurrencySetting

        String gson = this.gson.toJson(currencySetting);

        PreferenceHelper.getInstance().putString("RegionCurrencySetting", gson);
    }

    /**
     * Returns a MessageCode value rather than throwing. A network failure yields MSG_EXCEPTION
     * before any cache is touched. A non-null envelope with an unmatched message, or a null
     * envelope, yields MSG_FAILED.
     */
    public Integer login(boolean isConfirm, String domain, String userName, String pass) {
        String baseUrl = CommonUtils.buildBaseUrl(domain);
        String dataJson;
        String urlAction = baseUrl + ServiceBaseUri + LOGIN_MISA_ID;

        // The confirm variant adds isConfirmConvertToNewPhoneNumber. It is used when the caller
        // passes true, which fits the new-phone answer below.
        if (!isConfirm) {
            dataJson = String.format(JSONFORMAT_LoginJson, escapeJson(userName), escapeJson(pass));
        } else {
            dataJson = String.format(JSONFORMAT_LoginJson_Multi_Param, true, escapeJson(userName), escapeJson(pass));
        }

        String result;
        try {
            result = postToServerOnLogin(urlAction, dataJson);
        } catch (Exception e) {
            CommonUtils.logException(e);
            return MessageCode.MSG_EXCEPTION.getValue();
        }

        try {
            ResponseObjectResult responseObjectResult = gson.fromJson(result, ResponseObjectResult.class);

            if (responseObjectResult != null) {
                if (responseObjectResult.isSuccess()) {
                    // KEY_LOGIN_RESULT and the role list are cached before any permission or
                    // branch check. A login later rejected with MSG_PERMISSION or
                    // MSG_RESTAURANT_STOPPED still leaves them stored.
                    LoginResult loginResult = gson.fromJson(responseObjectResult.getData(), new TypeToken<LoginResult>() {
                    }.getType());
                    //Cache Key_LOGIN_RESULT
                    PreferenceHelper.getInstance().putString("KEY_LOGIN_RESULT", GsonUtils.createGson().toJson(loginResult));

                    UserSession.setListRole(loginResult.getUserInfo().getListRole());
                    MISAIDResult misaidResult = loginResult.getMISAIDResult();
                    if (misaidResult != null) {
                        // The encrypted MISA ID tokens are saved only when the status code equals
                        // ResultCode.SUCCESS and data is present.
                        if (misaidResult.getStatus() != null && misaidResult.getStatus().getCode() == ResultCode.SUCCESS.getValue()) {
                            MISAIDDataUser misaidDataUser = misaidResult.getData();
                            if (misaidDataUser != null) {
                                String refresh_token = misaidDataUser.getRefreshToken();
                                String access_token = misaidDataUser.getAccessToken();
                                PreferenceHelper.getInstance().putEncryptedString("KEY_REFRESH_TOKEN_MISAID", refresh_token);
                                PreferenceHelper.getInstance().putEncryptedString("KEY_ACCESS_TOKEN_MISAID", access_token);
                            }
                        }
                    }
                    // UserSession roles are set just above, before CommonUtils.hasManagerRole is
                    // checked.
                    if (!CommonUtils.hasManagerRole()) {
                        return MessageCode.MSG_PERMISSION.getValue();
                    }
                    ArrayList<Branch> listBranch = loginResult.getListBranch();
                    // A null or empty branch list returns MSG_RESTAURANT_STOPPED without saving
                    // user info, tokens or options.
                    if (listBranch != null && listBranch.size() > 0) {
                        UserSession.saveUserInfo(loginResult.getUserInfo());
                        CommonUtils.cachedNames = loginResult.getListFeature();
                        CommonUtils.saveRefreshToken(loginResult.getJwtToken().getRefreshToken());
                        CommonUtils.saveAccessToken(loginResult.getJwtToken().getAccessToken());
                        // Safe to call here because listBranch is known to be non-empty. The token
                        // saves before it also run before any option is parsed.
                        setUpDBOption(loginResult);
                        // The old national keys are cleared before the new national settings are
                        // written.
                        PreferenceHelper.getInstance().remove("NATIONAL");
                        PreferenceHelper.getInstance().remove("NATIONAL_LANGUAGE");
                        NationalLanguageCache.saveNationalSettings(loginResult.getNational(), loginResult.getListNationalLanguage());
                        // With two-factor required, everything above is already cached. The MISA
                        // ID result is stored as well, but the return is NEED_2FA instead of
                        // success.
                        if (misaidResult != null && misaidResult.isAuthenTwoFactorMISAID()) {
                            //Cache key_misa_id_result
                            PreferenceHelper.getInstance().putString("KEY_MISA_ID_RESULT", GsonUtils.createGson().toJson(loginResult.getMISAIDResult()));
                            return MessageCode.NEED_2FA.getValue();
                        }
                        return MessageCode.MSG_SUCCESS.getValue();
                    } else {
                        return MessageCode.MSG_RESTAURANT_STOPPED.getValue();
                    }

                } else if (responseObjectResult.getErrorType() == 13) {
                    return MessageCode.MSG_LOGIn_NEW_PHONE.getValue();
                } else if (responseObjectResult.getMessage().equalsIgnoreCase("LG02"))
                    return MessageCode.MSG_PERMISSION.getValue();
                else if (responseObjectResult.getMessage().equalsIgnoreCase("LG00"))
                    return MessageCode.MSG_EXCEPTION.getValue();
                else if (responseObjectResult.getMessage().equalsIgnoreCase("LG03"))
                    return MessageCode.MSG_UNKNOWN_DOMAIN.getValue();
                else if (responseObjectResult.getMessage().equalsIgnoreCase("LG01"))
                    return MessageCode.MSG_FAILED.getValue();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            return MessageCode.MSG_EXCEPTION.getValue();
        }
        return MessageCode.MSG_FAILED.getValue();

    }

    @SneakyThrows
    public boolean refreshToken(String domain) {
        String baseUrl = CommonUtils.buildBaseUrl(domain);
        String urlAction = baseUrl + ServiceBaseUri + REFRESH_TOKEN;
        JSONObject bodyParam = new JSONObject();
        bodyParam.put("refreshToken", CommonUtils.getRefreshToken());
        String result = postToServerOnRefreshToken(urlAction, bodyParam.toString());
        try {
            ResponseObjectResult responseObjectResult = gson.fromJson(result, ResponseObjectResult.class);
            // Only a successful envelope replaces both stored tokens. Any other reply returns
            // false and leaves the stored tokens unchanged.
            if (responseObjectResult != null && responseObjectResult.isSuccess()) {
                Type type = new TypeToken<JWTToken>() {
                }.getType();
                JWTToken jwtToken = gson.fromJson(responseObjectResult.getData(), type);
                CommonUtils.saveRefreshToken(jwtToken.getRefreshToken());
                CommonUtils.saveAccessToken(jwtToken.getAccessToken());
                return true;
            } else return false;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    /**
     * Escapes a value for use inside a quoted JSON string; null stays null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // JSONObject.quote escapes the value and wraps it in quotes, and substring drops those
        // quotes. For example, a"b becomes "a\"b" and then a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }


}
