/*
 * Stand-in for the services behind the "Other" menu's own screens: MobileService ChangePassword on
 * {code}.apphost.example (users.json), LicenseServiceClient GetLicense (always refused, like
 * GetLicenseStatus), the food-community notification service's UnregisterNotification on the meal
 * mobile API hosts (devicetokens.json) and the survey service's GetListSurveyForUser and
 * UpdateCancelCount on apisys (surveys.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class OtherMenuHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";
    private static final String LICENSE = "/Service/LicenseServiceClient.svc/";

    private final Store store;

    private OtherMenuHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        OtherMenuHandlers h = new OtherMenuHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "ChangePassword", h::changePassword);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", LICENSE + "GetLicense", h::license);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", "/api/UnregisterNotification", h::unregister);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", "/UpdateCancelCount", h::cancelCount);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", "/GetListSurveyForUser", h::surveys);
    }

    /** Body {CurrentPassword, NewPassword}: Data "true" and the new password kept when the current one is right. */
    private Reply changePassword(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("Message", "Unauthorized");
            return Reply.json(401, answer);
        }
        JsonObject body = r.json();
        JsonObject user = store.first("users", u -> same(str(u, "CompanyCode"), r.companyCode())
                && same(str(u, "UserName"), str(session, "UserName")));
        String next = str(body, "NewPassword");
        if (user == null || !str(user, "Password").equals(str(body, "CurrentPassword")) || next == null || next.isEmpty()) {
            return answer(false, "WrongPassword", null);
        }
        user.addProperty("Password", next);
        return answer(true, null, "true");
    }

    /** The licence service refuses every request: no branch licences. */
    private Reply license(Request r) {
        return answer(false, "NoValidLicense", null);
    }

    /** Body {appName, deviceTokenID, deviceType}: removes that token's registration (Base5FoodServiceResult, Total = removed). */
    private Reply unregister(Request r) {
        JsonObject body = r.json();
        int removed = store.remove("devicetokens", t -> same(str(t, "AppName"), str(body, "appName"))
                && same(str(t, "DeviceTokenID"), str(body, "deviceTokenID")) && integer(t, "DeviceType") == integer(body, "deviceType"));
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", removed > 0);
        answer.addProperty("ErrorType", removed > 0 ? 0 : 1);
        answer.addProperty("Total", removed);
        return Reply.ok(answer);
    }

    /** Body {surveyID, userID}: one more refusal of the survey by that user ({success, total = new count}). */
    private Reply cancelCount(Request r) {
        JsonObject body = r.json();
        JsonObject survey = store.first("surveys", s -> same(str(s, "ServeyID"), str(body, "surveyID"))
                && same(str(s, "UserID"), str(body, "userID")));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", survey != null);
        if (survey != null) {
            survey.addProperty("CancelCount", integer(survey, "CancelCount") + 1);
            answer.addProperty("total", integer(survey, "CancelCount"));
        }
        return Reply.ok(answer);
    }

    /** Body {userID}: the surveys offered to that user (ResponseListSurveyForUser: {success, total, data}). */
    private Reply surveys(Request r) {
        String userId = str(r.json(), "userID");
        JsonArray data = new JsonArray();
        for (JsonObject survey : store.find("surveys", s -> same(str(s, "UserID"), userId))) {
            data.add(survey.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("total", data.size());
        answer.add("data", data);
        return Reply.ok(answer);
    }

    /** ResponseObjectResult: {Success, Data (JSON text), ErrorType, Message, Total}. */
    private static Reply answer(boolean success, String message, String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.addProperty("ErrorType", success ? 0 : 1);
        answer.addProperty("Message", message);
        answer.addProperty("Total", 0);
        answer.addProperty("Data", data);
        return Reply.ok(answer);
    }
}
