/*
 * Stand-in for the company's MobileService PushFeedBackFromManager, which licensing/RequestConfirmManager
 * calls through service/CommonService when a manager confirms or refuses a request: changes the
 * request kept in requestconfirms.json (or a Kind 2 row of notifications.json), which
 * NotificationsHandlers lists for GetListNotification5Food type 2.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.str;

final class RequestsHandlers {

    /** ConfirmStatus values (app.enums.BookingStatus). */
    private static final int WAITING = 1;
    private static final int CONFIRM = 2;
    private static final int REFUSE = 3;

    private final Store store;

    private RequestsHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        RequestsHandlers h = new RequestsHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", "/Service/MobileService.svc/PushFeedBackFromManager", h::feedback);
    }

    /**
     * Body {RequestConfirmFeedBack: {RequestConfirmID, ConfirmStatus, ConfirmType, BranchID, ManagerID,
     * CompanyCode}}: a waiting request takes the status (2 confirm, 3 refuse) and its row is read; a
     * request no longer waiting is refused with its current copy; an unknown one is refused without it.
     * Answer: MobileService result whose Data is {success, data (the request), errorType}.
     */
    private Reply feedback(Request r) {
        JsonObject in = r.json().has("RequestConfirmFeedBack") ? r.json().getAsJsonObject("RequestConfirmFeedBack") : new JsonObject();
        String id = str(in, "RequestConfirmID");
        int status = integer(in, "ConfirmStatus");
        JsonObject row = null;
        for (String kind : new String[]{"requestconfirms", "notifications"}) {
            row = row != null ? row : store.first(kind, n -> integer(n, "Kind") == 2 && id != null && id.equals(str(request(n), "RequestConfirmID")));
        }
        JsonObject result = new JsonObject();
        if (row == null || (status != CONFIRM && status != REFUSE)) {
            result.addProperty("success", false);
            result.addProperty("errorType", 1);
        } else {
            JsonObject request = request(row);
            if (integer(request, "ConfirmStatus") == WAITING) {
                request.addProperty("ConfirmStatus", status);
                request.addProperty("ManagerID", str(in, "ManagerID"));
                row.addProperty("Data", request.toString());
                row.addProperty("IsRead", true);
                result.addProperty("success", true);
            } else {
                result.addProperty("success", false);
                result.addProperty("errorType", 2);
            }
            result.add("data", request);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("Data", result.toString());
        return Reply.ok(answer);
    }

    /** The request of a row: its Data text parsed (an empty object when it is not a JSON object). */
    private static JsonObject request(JsonObject row) {
        try {
            return JsonParser.parseString(str(row, "Data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
