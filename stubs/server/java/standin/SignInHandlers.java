/*
 * Stand-in for the company's sign-in services on {code}.apphost.example: ClientAuthenticationService
 * (login, token refresh, password reset), LicenseServiceClient (licence status: always refused) and
 * MISAIDService (two-factor codes). Answers come from users.json, companies.json, branches.json,
 * dboptions.json and otp.json, and from the sessions and codes this server issued.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.bool;
import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class SignInHandlers {

    private static final String AUTH = "/Service/ClientAuthenticationService.svc/";
    private static final String LICENSE = "/Service/LicenseServiceClient.svc/";
    private static final String MISA_ID = "/Service/MISAIDService.svc/";

    private static final long ACCESS_LIFETIME_MS = 60L * 60 * 1000;
    private static final long REFRESH_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    /** EVerifyTwoFactor: 1 e-mail, 2 phone, 3 authenticator app. */
    private static final int VERIFY_EMAIL = 1;
    private static final int VERIFY_PHONE = 2;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    private SignInHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        SignInHandlers h = new SignInHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", AUTH + "LoginMobileManagerMISAID", h::login);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", AUTH + "RefreshTokenMobileManager", h::refreshToken);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", AUTH + "ResetPassword", h::resetPassword);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", LICENSE + "GetLicenseStatus", h::licenseStatus);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MISA_ID + "SendOTPMisaIDV2", h::sendOtp);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MISA_ID + "CheckOtpMisaId", h::checkOtp);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MISA_ID + "GetOtherWayAuthenMisaid", h::otherWays);
    }

    // ------------------------------------------------------------------ ClientAuthenticationService

    /**
     * Body {"userName","password"[,"isConfirmConvertToNewPhoneNumber":"true"]}. Failures carry
     * Message LG03 (no such company), LG01 (wrong user or password), LG02 (account locked), or
     * ErrorType 13 (phone number changed, not yet confirmed). Success: Data = LoginResult JSON.
     */
    private Reply login(Request r) {
        JsonObject body = r.json();
        String code = r.companyCode();
        if (company(code) == null) {
            return svcFailure("LG03", 0);
        }
        String userName = str(body, "userName");
        String password = str(body, "password");
        JsonObject user = store.first("users", u -> same(str(u, "CompanyCode"), code) && same(str(u, "UserName"), userName));
        if (user == null || password == null || !password.equals(str(user, "Password"))) {
            return svcFailure("LG01", 0);
        }
        if (bool(user, "Inactive")) {
            return svcFailure("LG02", 0);
        }
        if (bool(user, "PhoneNumberChanged")) {
            if (!"true".equalsIgnoreCase(str(body, "isConfirmConvertToNewPhoneNumber"))) {
                return svcFailure("LG01", 13);
            }
            user.addProperty("PhoneNumberChanged", false);
        }
        return svcSuccess(loginResult(code, user, r.header("DeviceID")).toString());
    }

    private JsonObject loginResult(String code, JsonObject user, String deviceId) {
        JsonObject company = company(code);
        JsonObject result = new JsonObject();
        result.add("JWTToken", issueTokens(code, user, deviceId, "login"));

        JsonArray branches = new JsonArray();
        for (JsonObject branch : branchesOf(code, user)) {
            branches.add(branch.deepCopy());
        }
        result.add("ListBranch", branches);
        JsonArray options = new JsonArray();
        for (JsonObject option : store.find("dboptions", o -> same(str(o, "CompanyCode"), code))) {
            options.add(option.deepCopy());
        }
        result.add("ListDBOption", options);
        result.addProperty("ListFeature", str(company, "ListFeature") == null ? "" : str(company, "ListFeature"));
        result.add("NationalLanguage", company.has("NationalLanguage") ? company.get("NationalLanguage").deepCopy() : new JsonArray());
        result.addProperty("National", str(company, "National"));
        result.addProperty("ProductType", integer(company, "ProductType"));
        result.addProperty("IsCheckNotifyNosync", false);

        JsonObject userInfo = new JsonObject();
        for (String field : new String[]{"EmployeeID", "FullName", "Email", "AvartarURL", "ListRole"}) {
            userInfo.addProperty(field, str(user, field));
        }
        userInfo.addProperty("Gender", integer(user, "Gender"));
        userInfo.addProperty("MenuPermision", integer(user, "MenuPermision"));
        result.add("UserInfo", userInfo);

        JsonObject misaId = new JsonObject();
        boolean twoFactor = bool(user, "TwoFactorEnabled");
        misaId.addProperty("IsAuthenTwoFactorMISAID", twoFactor);
        misaId.addProperty("VerifyTwofactor", twoFactor ? integer(user, "VerifyTwofactor") : 0);
        misaId.add("Status", misaStatus(200, 0, "Success"));
        misaId.add("User", misaUser(user));
        if (twoFactor) {
            int verify = integer(user, "VerifyTwofactor");
            if (verify == VERIFY_EMAIL || verify == VERIFY_PHONE) {
                sendCode(code, user, verify == VERIFY_EMAIL ? str(user, "Email") : str(user, "PhoneNumber"));
            }
        } else {
            misaId.add("Data", misaTokens(code, user, deviceId));
        }
        result.add("MISAIDResult", misaId);
        return result;
    }

    /** Body {"refreshToken"}: a live refresh token of this company gives a new pair (JWTToken). */
    private Reply refreshToken(Request r) {
        String refresh = str(r.json(), "refreshToken");
        String code = r.companyCode();
        long now = System.currentTimeMillis();
        JsonObject session = store.first("sessions", s -> "login".equals(str(s, "Kind"))
                && same(str(s, "RefreshToken"), refresh) && same(str(s, "CompanyCode"), code)
                && s.get("RefreshTokenExpire").getAsLong() > now);
        if (session == null) {
            return svcFailure("Invalid refresh token", 0);
        }
        store.remove("sessions", s -> s == session);
        JsonObject user = store.first("users", u -> same(str(u, "CompanyCode"), code)
                && same(str(u, "UserName"), str(session, "UserName")));
        if (user == null) {
            return svcFailure("Invalid refresh token", 0);
        }
        return svcSuccess(issueTokens(code, user, r.header("DeviceID"), "login").toString());
    }

    /**
     * Body {"userName"}. ServiceResultCode in Message: RS03 no company, RS05 empty user name,
     * RS04 no such user, RS02 locked user, RS01 no e-mail. Success: a mail record (kind "mails").
     */
    private Reply resetPassword(Request r) {
        String code = r.companyCode();
        if (company(code) == null) {
            return svcFailure("RS03", 0);
        }
        String userName = str(r.json(), "userName");
        if (userName == null || userName.trim().isEmpty()) {
            return svcFailure("RS05", 0);
        }
        JsonObject user = store.first("users", u -> same(str(u, "CompanyCode"), code) && same(str(u, "UserName"), userName.trim()));
        if (user == null) {
            return svcFailure("RS04", 0);
        }
        if (bool(user, "Inactive")) {
            return svcFailure("RS02", 0);
        }
        String email = str(user, "Email");
        if (email == null || email.trim().isEmpty()) {
            return svcFailure("RS01", 0);
        }
        // No e-mail is sent: the reset only adds this record to the mails kind, which tests can
        // read through StandInServer.records("mails"), and the user's password stays unchanged.
        JsonObject mail = new JsonObject();
        mail.addProperty("CompanyCode", code);
        mail.addProperty("UserName", str(user, "UserName"));
        mail.addProperty("To", email);
        mail.addProperty("Kind", "ResetPassword");
        mail.addProperty("CreatedDate", LocalDateTime.now().toString());
        store.add("mails", mail);
        return svcSuccess(null);
    }

    // ------------------------------------------------------------------ LicenseServiceClient

    /**
     * Never a valid licence: the answer lists the company's branches and this device, without
     * LicesenObjectInfo, which the app reads as "no licence".
     */
    private Reply licenseStatus(Request r) {
        String code = r.companyCode();
        JsonArray devices = new JsonArray();
        for (JsonObject branch : store.find("branches", b -> same(str(b, "CompanyCode"), code))) {
            JsonObject device = new JsonObject();
            device.addProperty("BranchID", str(branch, "BranchID"));
            device.addProperty("BranchInactive", bool(branch, "Inactive"));
            device.addProperty("DeviceStatus", 0);
            devices.add(device);
        }
        JsonObject data = new JsonObject();
        data.add("ListBranchWithDevice", devices);
        data.addProperty("errorType", 0);
        JsonObject answer = svcEnvelope(true, "NoValidLicense", 0);
        answer.addProperty("Data", data.toString());
        return Reply.ok(answer);
    }

    // ------------------------------------------------------------------ MISAIDService

    /** Body {"userName": phone, e-mail or user name}: sends a new 6-digit code (kind "sentOtp"). */
    private Reply sendOtp(Request r) {
        String code = r.companyCode();
        String target = str(r.json(), "userName");
        JsonObject user = userByContact(code, target);
        if (user == null) {
            return misaEnvelope(false, 404, "false");
        }
        sendCode(code, user, target);
        return misaEnvelope(true, 200, "true");
    }

    /**
     * Body {"identifier","otp","verifyType","isRemember"}: the last code sent to the user, or the
     * user's code in otp.json, passes. Data = MisaIDLoginResult JSON; Status.ErrorCode 0 = passed.
     */
    private Reply checkOtp(Request r) {
        JsonObject body = r.json();
        String code = r.companyCode();
        String otp = str(body, "otp");
        JsonObject user = userByContact(code, str(body, "identifier"));
        boolean passed = false;
        if (user != null && otp != null) {
            String userName = str(user, "UserName");
            List<JsonObject> sent = store.find("sentOtp", s -> same(str(s, "CompanyCode"), code) && same(str(s, "UserName"), userName));
            passed = (!sent.isEmpty() && otp.equals(str(sent.get(sent.size() - 1), "Code")))
                    || store.first("otp", o -> same(str(o, "CompanyCode"), code) && same(str(o, "UserName"), userName)
                    && otp.equals(str(o, "Code"))) != null;
        }
        JsonObject result = new JsonObject();
        if (passed) {
            String userName = str(user, "UserName");
            store.remove("sentOtp", s -> same(str(s, "CompanyCode"), code) && same(str(s, "UserName"), userName));
            JsonObject data = misaTokens(code, user, r.header("DeviceID"));
            data.add("User", misaUser(user));
            result.add("Data", data);
            result.add("Status", misaStatus(200, 0, "Success"));
        } else {
            result.add("Status", misaStatus(400, 1, "InvalidOTP"));
        }
        return misaEnvelope(passed, passed ? 200 : 400, result.toString());
    }

    /** Body {"userName"}: Data = OtherWayAuthenMisaID JSON with the user's phone and e-mail. */
    private Reply otherWays(Request r) {
        String code = r.companyCode();
        JsonObject user = userByContact(code, str(r.json(), "userName"));
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("Code", 404);
            result.addProperty("Success", false);
            result.addProperty("ErrorMessage", "NotFound");
            return misaEnvelope(false, 404, result.toString());
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("PhoneNumber", str(user, "PhoneNumber"));
        contact.addProperty("Email", str(user, "Email"));
        contact.addProperty("TwoFactorEnabled", bool(user, "TwoFactorEnabled"));
        JsonObject data = new JsonObject();
        data.add("User", contact);
        data.addProperty("HasAuthenticator", bool(user, "HasAuthenticator"));
        result.addProperty("Code", 200);
        result.addProperty("Success", true);
        result.add("Data", data);
        return misaEnvelope(true, 200, result.toString());
    }

    // ------------------------------------------------------------------ sessions (tokens issued)

    /** The login session of the request's "Authorization: Bearer" token, or null. */
    static JsonObject sessionOf(Store store, Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        String token = auth.substring("Bearer ".length()).trim();
        long now = System.currentTimeMillis();
        return store.first("sessions", s -> "login".equals(str(s, "Kind")) && token.equals(str(s, "AccessToken"))
                && same(str(s, "CompanyCode"), r.companyCode()) && s.get("AccessTokenExpire").getAsLong() > now);
    }

    /** New token pair, kept as a session; returned in JWTToken form. */
    private JsonObject issueTokens(String code, JsonObject user, String deviceId, String kind) {
        long now = System.currentTimeMillis();
        JsonObject session = new JsonObject();
        session.addProperty("Kind", kind);
        session.addProperty("CompanyCode", code);
        session.addProperty("UserName", str(user, "UserName"));
        session.addProperty("EmployeeID", str(user, "EmployeeID"));
        session.addProperty("DeviceID", deviceId);
        session.addProperty("AccessToken", kind + "-at-" + UUID.randomUUID());
        session.addProperty("AccessTokenExpire", now + ACCESS_LIFETIME_MS);
        session.addProperty("RefreshToken", kind + "-rt-" + UUID.randomUUID());
        session.addProperty("RefreshTokenExpire", now + REFRESH_LIFETIME_MS);
        store.add("sessions", session);

        JsonObject jwt = new JsonObject();
        for (String field : new String[]{"AccessToken", "AccessTokenExpire", "RefreshToken", "RefreshTokenExpire"}) {
            jwt.add(field, session.get(field));
        }
        return jwt;
    }

    /** MISA ID tokens (MISAIDDataUser / DataMisaIDLoginResult form). */
    private JsonObject misaTokens(String code, JsonObject user, String deviceId) {
        JsonObject jwt = issueTokens(code, user, deviceId, "misaid");
        JsonObject data = new JsonObject();
        data.add("AccessToken", jwt.get("AccessToken"));
        data.addProperty("ExpiresIn", ACCESS_LIFETIME_MS / 1000);
        data.add("RefreshToken", jwt.get("RefreshToken"));
        data.addProperty("TokenType", "Bearer");
        return data;
    }

    /**
     * Nothing is delivered here: the six-digit code only goes into the sentOtp records, where
     * checkOtp and the tests read it, whereas a real two-factor service sends it to the e-mail
     * address or phone number given as target.
     */
    private void sendCode(String code, JsonObject user, String target) {
        JsonObject sent = new JsonObject();
        sent.addProperty("CompanyCode", code);
        sent.addProperty("UserName", str(user, "UserName"));
        sent.addProperty("SentTo", target);
        sent.addProperty("Code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        sent.addProperty("CreatedDate", LocalDateTime.now().toString());
        store.add("sentOtp", sent);
    }

    // ------------------------------------------------------------------ records

    private JsonObject company(String code) {
        return code == null ? null : store.first("companies", c -> same(str(c, "CompanyCode"), code));
    }

    /** The company's branches; only the user's BranchIDs when the user record lists them. */
    private List<JsonObject> branchesOf(String code, JsonObject user) {
        Set<String> allowed = null;
        if (user.has("BranchIDs")) {
            allowed = new HashSet<>();
            for (JsonElement id : user.getAsJsonArray("BranchIDs")) {
                allowed.add(id.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        Set<String> only = allowed;
        return store.find("branches", b -> same(str(b, "CompanyCode"), code)
                && (only == null || (str(b, "BranchID") != null && only.contains(str(b, "BranchID").toLowerCase(Locale.ROOT)))));
    }

    /** A user of the company by user name, e-mail or phone number. */
    private JsonObject userByContact(String code, String contact) {
        return store.first("users", u -> same(str(u, "CompanyCode"), code)
                && (same(str(u, "UserName"), contact) || same(str(u, "Email"), contact) || same(str(u, "PhoneNumber"), contact)));
    }

    private static JsonObject misaUser(JsonObject user) {
        JsonObject u = new JsonObject();
        u.addProperty("Id", str(user, "EmployeeID"));
        u.addProperty("userID", str(user, "EmployeeID"));
        u.addProperty("UserName", str(user, "UserName"));
        u.addProperty("Email", str(user, "Email"));
        u.addProperty("PhoneNumber", str(user, "PhoneNumber"));
        u.addProperty("FirstName", str(user, "FullName"));
        u.addProperty("LastName", "");
        return u;
    }

    private static JsonObject misaStatus(int code, int errorCode, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("Code", code);
        status.addProperty("ErrorCode", errorCode);
        status.addProperty("Message", message);
        status.addProperty("Type", errorCode == 0 ? "Success" : "Error");
        status.addProperty("_Error", errorCode != 0);
        return status;
    }

    // ------------------------------------------------------------------ envelopes

    /** ResponseObjectResult: {Success, Data (JSON text), ErrorType, Message, Total}. */
    private static JsonObject svcEnvelope(boolean success, String message, int errorType) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.addProperty("ErrorType", errorType);
        answer.addProperty("Message", message);
        answer.addProperty("Total", 0);
        return answer;
    }

    private static Reply svcSuccess(String data) {
        JsonObject answer = svcEnvelope(true, null, 0);
        answer.addProperty("Data", data);
        return Reply.ok(answer);
    }

    private static Reply svcFailure(String message, int errorType) {
        return Reply.ok(svcEnvelope(false, message, errorType));
    }

    /** MisaIDApiResponse: {data: {Code, Success, Data (JSON text)}, total, success, errorType, warningType}. */
    private static Reply misaEnvelope(boolean success, int code, String data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("Code", code);
        inner.addProperty("Success", success);
        inner.addProperty("Data", data);
        JsonObject answer = new JsonObject();
        answer.add("data", inner);
        answer.addProperty("total", 0);
        answer.addProperty("success", true);
        answer.addProperty("errorType", 0);
        answer.addProperty("warningType", 0);
        return Reply.ok(answer);
    }
}
