/*
 * Stand-in for the food-community back end's restaurant profile API (mealbeapi…/api/cukcukManager/Restaurant,
 * /api/RestaurantType) and the mobile API's utility list (mealmobileapi…/api/Restaurant/Utility) that
 * service/FiveFoodService calls: answers from restaurants.json, restauranttypes.json and
 * restaurantutilities.json; saves add or replace a profile. Calls without "Authorization: bearer …"
 * get ErrorType 401 in the body.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.str;

final class RestaurantProfileHandlers {

    private static final String RESTAURANT = "/api/cukcukManager/Restaurant";

    private final Store store;

    private RestaurantProfileHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        RestaurantProfileHandlers h = new RestaurantProfileHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", RESTAURANT + "/RestaurantMasterDetail", h::masterDetail);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", RESTAURANT, r -> h.save(r, true));
        StandInServer.route(StandInServer.COMPANY_HOST, "PUT", RESTAURANT, r -> h.save(r, false));
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", "/api/RestaurantType", r -> h.byLanguage(r, "restauranttypes"));
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", "/api/Restaurant/Utility", r -> h.byLanguage(r, "restaurantutilities"));
    }

    /** Query restaurantId: Data = that RestaurantParam; an unknown id is not a success. */
    private Reply masterDetail(Request r) {
        if (!signedIn(r)) {
            return notSignedIn();
        }
        String id = FiveFoodFeedbackHandlers.query(r).get("restaurantId");
        JsonObject profile = store.first("restaurants", p -> String.valueOf(restaurantId(p)).equals(id));
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", profile != null);
        if (profile != null) {
            answer.add("Data", profile.deepCopy());
        } else {
            answer.addProperty("ErrorMessage", "No restaurant " + id);
        }
        return Reply.ok(answer);
    }

    /**
     * Body RestaurantParam. Create (POST): a branch without a profile gets one with a new RestaurantId
     * (NewId); a branch that has one is refused. Update (PUT): the profile of that RestaurantId is
     * replaced. A profile without a name or branch is refused.
     */
    private Reply save(Request r, boolean create) {
        if (!signedIn(r)) {
            return notSignedIn();
        }
        JsonObject in = r.json();
        JsonObject restaurant = in.has("RestaurantObject") && in.get("RestaurantObject").isJsonObject() ? in.getAsJsonObject("RestaurantObject") : null;
        String name = str(restaurant, "RestaurantName");
        String branch = str(restaurant, "CUKCUKBranchId");
        JsonObject answer = new JsonObject();
        if (restaurant == null || name == null || name.trim().isEmpty() || branch == null) {
            answer.addProperty("Success", false);
            answer.addProperty("ErrorMessage", "RestaurantName and CUKCUKBranchId are required");
            return Reply.ok(answer);
        }
        long id;
        if (create) {
            if (store.first("restaurants", p -> branch.equalsIgnoreCase(str(p.getAsJsonObject("RestaurantObject"), "CUKCUKBranchId"))) != null) {
                answer.addProperty("Success", false);
                answer.addProperty("ErrorMessage", "The branch already has a restaurant");
                return Reply.ok(answer);
            }
            id = 1000;
            for (JsonObject p : store.find("restaurants", p -> true)) {
                id = Math.max(id, restaurantId(p));
            }
            id++;
            restaurant.addProperty("RestaurantId", id);
        } else {
            id = restaurantId(in);
            long target = id;
            if (store.remove("restaurants", p -> restaurantId(p) == target) == 0) {
                answer.addProperty("Success", false);
                answer.addProperty("ErrorMessage", "No restaurant " + id);
                return Reply.ok(answer);
            }
        }
        store.add("restaurants", in.deepCopy());
        answer.addProperty("Success", true);
        answer.addProperty("NewId", id);
        return Reply.ok(answer);
    }

    /** Query language: the records of that language ("en…" English, any other Vietnamese), without it. */
    private Reply byLanguage(Request r, String kind) {
        if (!signedIn(r)) {
            return notSignedIn();
        }
        Map<String, String> q = FiveFoodFeedbackHandlers.query(r);
        String language = q.getOrDefault("language", "");
        String wanted = language.toLowerCase().startsWith("en") ? "en-US" : "vi-VN";
        List<JsonObject> rows = store.find(kind, t -> wanted.equals(str(t, "Language")));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            copy.remove("Language");
            data.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Data", data);
        answer.addProperty("Total", data.size());
        return Reply.ok(answer);
    }

    private static long restaurantId(JsonObject param) {
        JsonObject restaurant = param.has("RestaurantObject") && param.get("RestaurantObject").isJsonObject() ? param.getAsJsonObject("RestaurantObject") : null;
        return restaurant == null || !restaurant.has("RestaurantId") ? -1 : restaurant.get("RestaurantId").getAsLong();
    }

    private static boolean signedIn(Request r) {
        String auth = r.header("Authorization");
        return auth != null && auth.toLowerCase().startsWith("bearer ") && auth.length() > "bearer ".length();
    }

    private static Reply notSignedIn() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorType", 401);
        return Reply.ok(answer);
    }
}
