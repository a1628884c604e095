/*
 * Stand-in for the company's MobileService methods of the feedback and invitation screens
 * (service/CommonService.getRecentFeedBack, sendFeedBack, sendIntroduce5Food, getListSharedContact): answers
 * from feedbacks.json, introductions.json and sharedcontacts.json for the signed-in user of the request's bearer token.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.str;

final class RestaurantFeedbackHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";
    /** IntroduceErrorType codes: the number already uses the app; the company's daily limit is reached. */
    private static final int ALREADY_MEMBER = 605;
    private static final int LIMIT_REACHED = 606;
    private static final int DAILY_LIMIT = 3;

    private final Store store;

    private RestaurantFeedbackHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        RestaurantFeedbackHandlers h = new RestaurantFeedbackHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetRecentFeedBack", h::recentFeedback);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "SendFeedBack", h::sendFeedback);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "SendIntroduce5Food", h::introduce);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetListSharedContact", h::sharedContacts);
    }

    /** Body {UserName}: Data = the address of that user's latest feedback page as JSON text; none: not a success. */
    private Reply recentFeedback(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        String user = str(r.json(), "UserName");
        List<JsonObject> mine = store.find("feedbacks", f -> Store.same(str(f, "UserName"), user)
                && Store.same(str(f, "CompanyCode"), str(session, "CompanyCode")));
        JsonObject latest = null;
        for (JsonObject f : mine) {
            if (latest == null || str(f, "CreatedDate").compareTo(str(latest, "CreatedDate")) > 0) {
                latest = f;
            }
        }
        if (latest == null) {
            return result(false, null, "No feedback sent by " + user);
        }
        String url = "https://support.vendor.example/feedback/" + str(latest, "FeedbackID");
        return result(true, new JsonPrimitive(url).toString(), null);
    }

    /** Body {FeedbackCust}: kept with the sender's user name; an empty e-mail or detail is refused. Data "true". */
    private Reply sendFeedback(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        JsonObject in = r.json().has("FeedbackCust") ? r.json().getAsJsonObject("FeedbackCust").deepCopy() : new JsonObject();
        if (isEmpty(str(in, "CustomerEmail")) || isEmpty(str(in, "FeedbackDetail"))) {
            return result(false, "false", "CustomerEmail and FeedbackDetail are required");
        }
        in.addProperty("FeedbackID", "fb-" + UUID.randomUUID());
        in.addProperty("UserName", str(session, "UserName"));
        in.addProperty("CompanyCode", str(session, "CompanyCode"));
        in.addProperty("CreatedDate", java.time.OffsetDateTime.now().toString());
        store.add("feedbacks", in);
        return result(true, "true", null);
    }

    /**
     * Body {PhoneNumber}: Data = {Success, ErrorType, NewId}; 605 when the number already uses the
     * app, 606 when the company has invited DAILY_LIMIT numbers today; else the invitation is kept.
     */
    private Reply introduce(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        String phone = str(r.json(), "PhoneNumber");
        String company = str(session, "CompanyCode");
        String today = LocalDate.now().toString();
        JsonObject out = new JsonObject();
        if (store.first("introductions", i -> "member".equals(str(i, "Kind")) && phone != null && phone.equals(str(i, "PhoneNumber"))) != null) {
            out.addProperty("Success", false);
            out.addProperty("ErrorType", ALREADY_MEMBER);
        } else if (store.find("introductions", i -> "invite".equals(str(i, "Kind")) && Store.same(str(i, "CompanyCode"), company)
                && today.equals(str(i, "Day"))).size() >= DAILY_LIMIT) {
            out.addProperty("Success", false);
            out.addProperty("ErrorType", LIMIT_REACHED);
        } else if (isEmpty(phone)) {
            out.addProperty("Success", false);
            out.addProperty("ErrorType", 1);
        } else {
            JsonObject invite = new JsonObject();
            invite.addProperty("Kind", "invite");
            invite.addProperty("CompanyCode", company);
            invite.addProperty("PhoneNumber", phone);
            invite.addProperty("Day", today);
            invite.addProperty("EmployeeID", str(session, "EmployeeID"));
            store.add("introductions", invite);
            out.addProperty("Success", true);
            out.addProperty("NewId", phone);
        }
        return result(true, out.toString(), null);
    }

    /** Body {CompanyCode, EventID}: Data = the company's contacts introduced in that event (sharedcontacts.json). */
    private Reply sharedContacts(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        String event = str(r.json(), "EventID");
        JsonArray data = new JsonArray();
        for (JsonObject c : store.find("sharedcontacts", c -> Store.same(str(c, "CompanyCode"), str(session, "CompanyCode"))
                && event != null && event.equals(str(c, "EventID")))) {
            JsonObject copy = c.deepCopy();
            copy.remove("CompanyCode");
            data.add(copy);
        }
        return result(true, data.toString(), null);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The MobileService envelope (entitiessync.ResponseObjectResult). */
    private static Reply result(boolean success, String data, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.addProperty("Data", data);
        answer.addProperty("ErrorMessage", error);
        return Reply.ok(answer);
    }

    private static Reply unauthorized() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorMessage", "Not signed in");
        return Reply.json(401, answer);
    }
}
