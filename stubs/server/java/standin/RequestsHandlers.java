/*
 * Stand-in for the notification service's requests to confirm (mealmobileapi…/api/GetListNotification5Food
 * with Type 2) and the company's MobileService PushFeedBackFromManager, which licensing/RequestConfirmManager
 * calls through service/CommonService: answers from requestconfirms.json and keeps the managers' answers.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.str;

final class RequestsHandlers {

    /** ConfirmStatus values (app.enums.BookingStatus). */
    private static final int WAITING = 1;
    private static final int CONFIRM = 2;
    private static final int REFUSE = 3;
    /** NotificationType of the request rows (enums.MessageType.RequestConfirm). */
    private static final int CONFIRM_REQUEST = 2;

    private final Store store;

    private RequestsHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        RequestsHandlers h = new RequestsHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", "/api/GetListNotification5Food", h::list);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", "/Service/MobileService.svc/PushFeedBackFromManager", h::feedback);
    }

    /**
     * Body GetListNotificationParam {userid, page (from 0), pageSize, type}: the rows of type 2 whose
     * ManagerIDs hold userid, newest first, one page; Data is the page as text, each row's Data the
     * request as text. Page = the next page, TotalNotRead = the user's unread rows.
     */
    private Reply list(Request r) {
        JsonObject p = r.json();
        String user = str(p, "userid");
        JsonObject answer = new JsonObject();
        if (integer(p, "type") != CONFIRM_REQUEST) {
            answer.addProperty("Success", false);
            answer.addProperty("ErrorMessage", "Only requests to confirm (type 2) are kept here");
            return Reply.ok(answer);
        }
        List<JsonObject> rows = store.find("requestconfirms", n -> managedBy(n, user));
        rows.sort((a, b) -> str(b, "CreatedDate").compareTo(str(a, "CreatedDate")));
        int page = Math.max(0, integer(p, "page"));
        int size = integer(p, "pageSize") > 0 ? integer(p, "pageSize") : 20;
        JsonArray data = new JsonArray();
        for (int i = page * size; i < rows.size() && i < (page + 1) * size; i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.remove("ManagerIDs");
            row.addProperty("NotificationUserID", user);
            row.addProperty("Data", requestText(row.remove("Request").getAsJsonObject()));
            data.add(row);
        }
        int unread = 0;
        for (JsonObject row : rows) {
            if (!Store.bool(row, "IsRead")) {
                unread++;
            }
        }
        answer.addProperty("Success", true);
        answer.addProperty("Data", data.toString());
        answer.addProperty("Page", page + 1);
        answer.addProperty("TokenPage", String.valueOf(page + 1));
        answer.addProperty("TotalNotRead", unread);
        answer.addProperty("Total", rows.size());
        return Reply.ok(answer);
    }

    /**
     * Body {RequestConfirmFeedBack: {RequestConfirmID, ConfirmStatus, ConfirmType, BranchID, ManagerID,
     * CompanyCode}}: a waiting request takes the status (2 confirm, 3 refuse) and is read; a request
     * no longer waiting is refused with its current copy; an unknown one is refused without it.
     * Answer: MobileService result whose Data is {success, data (the request), errorType}.
     */
    private Reply feedback(Request r) {
        JsonObject in = r.json().has("RequestConfirmFeedBack") ? r.json().getAsJsonObject("RequestConfirmFeedBack") : new JsonObject();
        String id = str(in, "RequestConfirmID");
        int status = integer(in, "ConfirmStatus");
        JsonObject row = store.first("requestconfirms", n -> id != null
                && id.equals(str(n.getAsJsonObject("Request"), "RequestConfirmID")));
        JsonObject result = new JsonObject();
        if (row == null || (status != CONFIRM && status != REFUSE)) {
            result.addProperty("success", false);
            result.addProperty("errorType", 1);
        } else {
            JsonObject request = row.getAsJsonObject("Request");
            if (integer(request, "ConfirmStatus") == WAITING) {
                request.addProperty("ConfirmStatus", status);
                request.addProperty("ManagerID", str(in, "ManagerID"));
                row.addProperty("IsRead", true);
                result.addProperty("success", true);
            } else {
                result.addProperty("success", false);
                result.addProperty("errorType", 2);
            }
            result.add("data", JsonParser.parseString(requestText(request)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("Data", result.toString());
        return Reply.ok(answer);
    }

    private static boolean managedBy(JsonObject row, String user) {
        if (user == null || !row.has("ManagerIDs")) {
            return false;
        }
        for (JsonElement e : row.getAsJsonArray("ManagerIDs")) {
            if (user.equalsIgnoreCase(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The request as the app receives it: its payload (Data) as text, the request itself as text. */
    private static String requestText(JsonObject request) {
        JsonObject copy = request.deepCopy();
        JsonElement payload = copy.get("Data");
        if (payload != null && !payload.isJsonNull() && !payload.isJsonPrimitive()) {
            copy.addProperty("Data", payload.toString());
        }
        return copy.toString();
    }
}
