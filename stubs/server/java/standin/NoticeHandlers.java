/*
 * Stand-in for the vendor's notice service (notify.vendor.example, testnotify.vendor.example) that
 * notification/NotificationChecker asks for the latest notice of an app: answers from notices.json.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.List;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.str;

final class NoticeHandlers {

    private static final String LATEST = "/integration/Notifications/lastest/";

    private final Store store;

    private NoticeHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        NoticeHandlers h = new NoticeHandlers(store);
        StandInServer.routePrefix(StandInServer.NOTICE_HOST, "GET", LATEST, h::latest);
    }

    /**
     * GET …/lastest/{appId} with header x-api-key = appId: the notice of that app with the latest
     * createdDate, as stored ({notificationID, title, content, status, createdDate, appId}).
     * 401 without the matching key, 404 when the app has no notice.
     */
    private Reply latest(Request r) {
        String appId = r.path.substring(LATEST.length());
        JsonObject answer = new JsonObject();
        if (appId.isEmpty() || !appId.equals(r.header("x-api-key"))) {
            answer.addProperty("message", "Unauthorized");
            return Reply.json(401, answer);
        }
        List<JsonObject> notices = store.find("notices", n -> appId.equals(str(n, "appId")));
        JsonObject latest = null;
        for (JsonObject notice : notices) {
            if (latest == null || dateOf(notice).compareTo(dateOf(latest)) > 0) {
                latest = notice;
            }
        }
        if (latest == null) {
            answer.addProperty("message", "No notice for " + appId);
            return Reply.json(404, answer);
        }
        return Reply.ok(latest.deepCopy());
    }

    /** ISO date-time text, so text order is time order. */
    private static String dateOf(JsonObject notice) {
        String date = str(notice, "createdDate");
        return date == null ? "" : date;
    }
}
