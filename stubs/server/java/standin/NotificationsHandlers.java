/*
 * Stand-in for the notification services the app reads: the company's MobileService.svc on
 * {code}.apphost.example (no-sync notifications, notification settings, the vendor's system
 * notifications with their content), the food-community notification API on mealmobileapi
 * (/api: the user's notifications by page, marking one read) and the older notification service
 * on notify.vendor.example (/ismac). Answers come from notifications.json,
 * notifications_nosync.json, notification_configs.json, system_notifications.json and
 * ismac_notifications.json; marking read and saving settings change those records.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

/**
 * Each of the ten POST routes is answered from the shared Store as Gson JSON. The no-sync list,
 * no-sync read, settings read and settings save look up a session with SignInHandlers.sessionOf
 * first and answer 401 without one; the system, food and older-service routes check no session.
 * List answers give deep copies or newly built objects with owner fields such as CompanyCode,
 * UserID, Kind and AppID left out, while marking read changes the stored records and saving
 * settings removes the user's record before adding the new one. Several answers carry JSON as
 * text: success puts the serialised list in Data, and the system calls put a serialised {Success,
 * Data} object inside one outer property. The food list merges notifications and requestconfirms
 * of the asked Kind, sorts them by CreatedDate text, newest first, and cuts pages counted from 1,
 * answering the next page number while records remain beyond the current page.
 */
final class NotificationsHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";
    private static final String FOOD = "/api/";
    private static final String ISMAC = "/ismac/";

    private final Store store;

    private NotificationsHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        NotificationsHandlers h = new NotificationsHandlers(store);
        String host = StandInServer.COMPANY_HOST;
        StandInServer.route(host, "POST", MOBILE + "GetAllNotifyNosyncMobile", h::noSyncList);
        StandInServer.route(host, "POST", MOBILE + "UpdateIsReadNotifyNosyncMobile", h::noSyncRead);
        StandInServer.route(host, "POST", MOBILE + "GetNotificationConfig", h::config);
        StandInServer.route(host, "POST", MOBILE + "UpdateNotificationConfig", h::saveConfig);
        StandInServer.route(host, "POST", MOBILE + "GetNotificationsFromCukCuk", h::systemList);
        StandInServer.route(host, "POST", MOBILE + "GetNotificationDetailFromCukCuk", h::systemDetail);
        StandInServer.route(host, "POST", FOOD + "GetListNotification5Food", h::foodList);
        StandInServer.route(host, "POST", FOOD + "SetNoticationRead", h::foodRead);
        StandInServer.route(StandInServer.NOTICE_HOST, "POST", ISMAC + "GetNotifications", h::ismacList);
        StandInServer.route(StandInServer.NOTICE_HOST, "POST", ISMAC + "GetContentDetail", h::ismacDetail);
    }

    // ------------------------------------------------------------------ MobileService (signed in)

    /** The company's no-sync notifications (a device logged out with orders not synchronised), newest first. */
    private Reply noSyncList(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        List<JsonObject> found = store.find("notifications_nosync", n -> same(str(n, "CompanyCode"), r.companyCode()));
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "CreatedDate")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : found) {
            JsonObject copy = n.deepCopy();
            copy.remove("CompanyCode");
            list.add(copy);
        }
        return success(list.toString());
    }

    /** Marks every no-sync notification of the company read. */
    private Reply noSyncRead(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        for (JsonObject n : store.find("notifications_nosync", n -> same(str(n, "CompanyCode"), r.companyCode()))) {
            n.addProperty("IsRead", true);
        }
        return success("true");
    }

    /** The signed-in user's notification settings (ConfigContent is a JSON text). */
    private Reply config(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        JsonObject config = store.first("notification_configs", c -> same(str(c, "CompanyCode"), r.companyCode())
                && same(str(c, "UserID"), str(session, "EmployeeID")));
        if (config == null) {
            return failure("No settings");
        }
        JsonObject copy = config.deepCopy();
        copy.remove("CompanyCode");
        return success(copy.toString());
    }

    /** Replaces the user's settings with the posted ones; answers {Success}. */
    private Reply saveConfig(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        JsonObject posted = r.json();
        String userId = str(session, "EmployeeID");
        store.remove("notification_configs", c -> same(str(c, "CompanyCode"), r.companyCode()) && same(str(c, "UserID"), userId));
        JsonObject record = new JsonObject();
        record.addProperty("CompanyCode", r.companyCode());
        record.addProperty("ID", str(posted, "ID"));
        record.addProperty("UserID", userId);
        record.addProperty("ConfigContent", str(posted, "ConfigContent"));
        store.add("notification_configs", record);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        return Reply.ok(answer);
    }

    /**
     * The vendor's system notifications for the company created after LastPullDate (all when
     * null), as the WCF answer {"GetListNotificationResult": "{Success, Data: \"[...]\"}"}.
     */
    private Reply systemList(Request r) {
        JsonObject body = r.json();
        String lastPull = body.has("LastPullDate") && !body.get("LastPullDate").isJsonNull() ? str(body, "LastPullDate") : null;
        String code = str(body, "CompanyCode");
        List<JsonObject> found = store.find("system_notifications", n -> (same(str(n, "CompanyCode"), code) || str(n, "CompanyCode") == null)
                && (lastPull == null || str(n, "CreatedDate").compareTo(lastPull.substring(0, Math.min(19, lastPull.length()))) > 0));
        JsonArray list = new JsonArray();
        for (JsonObject n : found) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"NotificationID", "Title", "SubContent", "DetailUri", "CreatedDate", "IsForceRead"}) {
                item.add(field, n.get(field));
            }
            list.add(item);
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("Success", true);
        inner.addProperty("Data", list.toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("GetListNotificationResult", inner.toString());
        return Reply.ok(answer);
    }

    /** The HTML content of one system notification, as {"GetNotificationContenDetailResult": "{Success, Data}"}. */
    private Reply systemDetail(Request r) {
        int id = integer(r.json(), "NotificationID");
        JsonObject n = store.first("system_notifications", x -> integer(x, "NotificationID") == id);
        JsonObject inner = new JsonObject();
        inner.addProperty("Success", n != null);
        inner.addProperty("Data", n == null ? "" : str(n, "Content"));
        JsonObject answer = new JsonObject();
        answer.addProperty("GetNotificationContenDetailResult", inner.toString());
        return Reply.ok(answer);
    }

    // ------------------------------------------------------------------ food-community notification API

    /**
     * One page of the user's notifications of the asked type (1 ordinary, 2 request-confirm),
     * newest first: {Success, Page, TokenPage, TotalNotRead, Data: "[NotificationData...]"}.
     */
    private Reply foodList(Request r) {
        JsonObject body = r.json();
        String user = str(body, "userid");
        int type = integer(body, "type");
        // Pages count from 1, as the app asks for them.
        int page = Math.max(1, integer(body, "page"));
        int size = Math.max(1, integer(body, "pageSize"));
        List<JsonObject> found = store.find("notifications", n -> same(str(n, "UserID"), user) && integer(n, "Kind") == type);
        found.addAll(store.find("requestconfirms", n -> same(str(n, "UserID"), user) && integer(n, "Kind") == type));
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "CreatedDate")).reversed());
        int unread = 0;
        for (JsonObject n : found) {
            if (!n.get("IsRead").getAsBoolean()) unread++;
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject copy = found.get(i).deepCopy();
            copy.remove("UserID");
            copy.remove("Kind");
            data.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("Page", page * size < found.size() ? page + 1 : page);
        answer.addProperty("TokenPage", "");
        answer.addProperty("TotalNotRead", unread);
        answer.addProperty("Data", data.toString());
        return Reply.ok(answer);
    }

    /** Marks the user's notification read. */
    private Reply foodRead(Request r) {
        JsonObject body = r.json();
        JsonObject n = store.first("notifications", x -> same(str(x, "NotificationDataID"), str(body, "NotificationID"))
                && same(str(x, "UserID"), str(body, "UserID")));
        if (n != null) {
            n.addProperty("IsRead", true);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", n != null);
        return Reply.ok(answer);
    }

    // ------------------------------------------------------------------ older notification service

    /** The app's notifications: [{NotificationID, Title, SubContent, DetailUri, CreateDate, ForceRead, ContentDetail when it carries it}]. */
    private Reply ismacList(Request r) {
        String appId = str(r.json(), "AppID");
        JsonArray list = new JsonArray();
        for (JsonObject n : store.find("ismac_notifications", n -> same(str(n, "AppID"), appId))) {
            JsonObject copy = n.deepCopy();
            copy.remove("AppID");
            copy.remove("Content");
            list.add(copy);
        }
        return Reply.ok(list);
    }

    /** The content behind a notification's link, as a JSON string. */
    private Reply ismacDetail(Request r) {
        String uri = str(r.json(), "DetailUri");
        JsonObject n = store.first("ismac_notifications", x -> same(str(x, "DetailUri"), uri));
        if (n == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "No content for " + uri);
            return Reply.json(404, answer);
        }
        return Reply.ok(new JsonPrimitive(str(n, "Content")));
    }

    // ------------------------------------------------------------------ envelopes

    private static Reply success(String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("ErrorType", 0);
        answer.addProperty("Data", data);
        return Reply.ok(answer);
    }

    private static Reply failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("Message", message);
        return Reply.ok(answer);
    }

    private static Reply unauthorized() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", "Authorization has been denied for this request.");
        return Reply.json(401, answer);
    }
}
