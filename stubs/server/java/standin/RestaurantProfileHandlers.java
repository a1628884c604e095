/*
 * Stand-in for the food-community back end's restaurant profile API (mealbeapi…/api/cukcukManager/Restaurant,
 * /api/RestaurantType) and the mobile API's utility list (mealmobileapi…/api/Restaurant/Utility) that
 * service/FiveFoodService calls: answers from restaurants.json, restauranttypes.json and
 * restaurantutilities.json; saves add or replace a profile. Calls without "Authorization: bearer …"
 * get ErrorType 401 in the body. Also the company's MobileService methods of the publishing wizard
 * (CommonService.getDefaultInformation, getGeneralSetting, updateDBOptionCukcukTask, uploadImageRestaurant),
 * from branches.json, companies.json and dboptions.json; uploads are kept as uploadedPhotos.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.str;

final class RestaurantProfileHandlers {

    private static final String RESTAURANT = "/api/cukcukManager/Restaurant";
    private static final String MOBILE = "/Service/MobileService.svc/";
    private static final String[] GENERAL_OPTIONS = {"AmountDecimalDigits", "CoefficientDecimalDigits", "GeneralDecimalSeparator",
            "GeneralGroupSeparator", "IsUseMemberShip5Food", "MainCurrency", "NumberNegativePattern", "PositionCurrency"};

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
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetDefaultInformation", h::defaultInformation);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetGeneralSetting", h::generalSetting);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "UpdateDBOptionCukcukTask", h::updateOption);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "UploadImageRestaurant", h::uploadImage);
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
     * replaced. A profile without a name or branch is refused. The type and utility lists come as
     * change sets (MISAEntityState 1 add, 3 remove, unchanged entries left out): they are applied to
     * the stored lists. The opening hours come whole: they are stored without the entries sent as
     * removed (MISAEntityState 3), the others marked unchanged.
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
        JsonObject stored = null;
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
            stored = store.first("restaurants", p -> restaurantId(p) == target);
            if (store.remove("restaurants", p -> restaurantId(p) == target) == 0) {
                answer.addProperty("Success", false);
                answer.addProperty("ErrorMessage", "No restaurant " + id);
                return Reply.ok(answer);
            }
        }
        JsonObject saved = in.deepCopy();
        saved.add("ListRestaurantTypeReference", applyChanges(stored, in, "ListRestaurantTypeReference", "RestaurantTypeId", id));
        saved.add("ListRestaurantUtility", applyChanges(stored, in, "ListRestaurantUtility", "UtilityId", id));
        saved.add("ListRestaurantOpenHour", withoutRemoved(in, "ListRestaurantOpenHour"));
        store.add("restaurants", saved);
        answer.addProperty("Success", true);
        answer.addProperty("NewId", id);
        return Reply.ok(answer);
    }

    /**
     * The stored list (none for a new profile) with the sent entries applied by MISAEntityState
     * (EditAction): 1 adds the entry, 2 replaces the stored one of the same key, 3 removes it;
     * stored entries that are not sent stay as they are.
     */
    private static JsonArray applyChanges(JsonObject stored, JsonObject sent, String list, String key, long restaurantId) {
        JsonArray result = stored != null && stored.has(list) && stored.get(list).isJsonArray() ? stored.getAsJsonArray(list).deepCopy() : new JsonArray();
        JsonArray changes = sent.has(list) && sent.get(list).isJsonArray() ? sent.getAsJsonArray(list) : new JsonArray();
        for (JsonElement e : changes) {
            JsonObject entry = e.getAsJsonObject();
            int state = Store.integer(entry, "MISAEntityState");
            if (state < 1 || state > 3) {
                continue;
            }
            for (int i = result.size() - 1; i >= 0; i--) {
                if (String.valueOf(str(entry, key)).equals(str(result.get(i).getAsJsonObject(), key))) {
                    result.remove(i);
                }
            }
            if (state != 3) {
                JsonObject kept = entry.deepCopy();
                kept.addProperty("RestaurantId", restaurantId);
                kept.addProperty("MISAEntityState", 0);
                result.add(kept);
            }
        }
        return result;
    }

    /** The sent list without the entries whose MISAEntityState is 3 (removed), the others marked 0 (unchanged). */
    private static JsonArray withoutRemoved(JsonObject sent, String list) {
        JsonArray result = new JsonArray();
        JsonArray entries = sent.has(list) && sent.get(list).isJsonArray() ? sent.getAsJsonArray(list) : new JsonArray();
        for (JsonElement e : entries) {
            if (Store.integer(e.getAsJsonObject(), "MISAEntityState") != 3) {
                JsonObject kept = e.getAsJsonObject().deepCopy();
                kept.addProperty("MISAEntityState", 0);
                result.add(kept);
            }
        }
        return result;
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

    // ------------------------------------------------------------------ MobileService (signed-in session)

    /** Body {BranchID}: Data = {Success, Data: DefaultInformation} from the branch and company records. */
    private Reply defaultInformation(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        String branchId = str(r.json(), "BranchID");
        JsonObject branch = store.first("branches", b -> Store.same(str(b, "CompanyCode"), str(session, "CompanyCode"))
                && Store.same(str(b, "BranchID"), branchId));
        JsonObject company = store.first("companies", c -> Store.same(str(c, "CompanyCode"), str(session, "CompanyCode")));
        JsonObject out = new JsonObject();
        out.addProperty("Success", branch != null);
        if (branch != null) {
            JsonObject info = new JsonObject();
            info.add("BranchID", branch.get("BranchID"));
            info.add("BranchCode", branch.get("BranchCode"));
            info.add("BranchName", branch.get("BranchName"));
            info.add("RestaurantName", branch.get("BranchName"));
            info.add("Tel", branch.get("Tel"));
            info.add("Address", branch.get("Address"));
            info.add("Street", branch.get("Address"));
            info.add("TimeZoneCode", branch.get("TimeZoneCode"));
            info.add("TimeZoneValue", branch.get("TimeZoneValue"));
            info.addProperty("LanguageCode", str(company, "National"));
            out.add("Data", info);
        }
        return mobile(out);
    }

    /** Body {BranchID}: Data = {Success, Data: SettingGeneralFor5Food} from the company's options (dboptions.json). */
    private Reply generalSetting(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        JsonObject setting = new JsonObject();
        for (String option : GENERAL_OPTIONS) {
            JsonObject o = store.first("dboptions", d -> Store.same(str(d, "CompanyCode"), str(session, "CompanyCode"))
                    && str(d, "BranchID") == null && option.equals(str(d, "OptionID")));
            if (o != null) {
                setting.add(option, o.get("OptionValue"));
            }
        }
        setting.addProperty("LanguageCode", str(store.first("companies", c -> Store.same(str(c, "CompanyCode"), str(session, "CompanyCode"))), "National"));
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        out.add("Data", setting);
        return mobile(out);
    }

    /** Body {UpdateIsPublishDBOptionParam: {branchID, optionID, value}}: the branch option is set ("1"/"0"), added when missing. */
    private Reply updateOption(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        JsonObject in = r.json().has("UpdateIsPublishDBOptionParam") ? r.json().getAsJsonObject("UpdateIsPublishDBOptionParam") : new JsonObject();
        String branchId = str(in, "branchID");
        String optionId = str(in, "optionID");
        JsonObject out = new JsonObject();
        if (branchId == null || optionId == null) {
            out.addProperty("Success", false);
            out.addProperty("ErrorMessage", "branchID and optionID are required");
            return mobile(out);
        }
        JsonObject option = store.first("dboptions", d -> Store.same(str(d, "CompanyCode"), str(session, "CompanyCode"))
                && Store.same(str(d, "BranchID"), branchId) && optionId.equals(str(d, "OptionID")));
        if (option == null) {
            option = new JsonObject();
            option.addProperty("CompanyCode", str(session, "CompanyCode"));
            option.addProperty("BranchID", branchId);
            option.addProperty("OptionID", optionId);
            store.add("dboptions", option);
        }
        option.addProperty("OptionValue", Store.bool(in, "value") ? "1" : "0");
        out.addProperty("Success", true);
        return mobile(out);
    }

    /** Body {FileName, FileContent (base64), BranchID}: the photo is kept; Data = {Success, Data: [{Url, PhotoName, Extension}]}. */
    private Reply uploadImage(Request r) {
        JsonObject session = SignInHandlers.sessionOf(store, r);
        if (session == null) {
            return unauthorized();
        }
        JsonObject in = r.json();
        String name = str(in, "FileName");
        String content = str(in, "FileContent");
        JsonObject out = new JsonObject();
        if (name == null || content == null || content.isEmpty()) {
            out.addProperty("Success", false);
            return mobile(out);
        }
        String photoName = java.util.UUID.randomUUID().toString();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        JsonObject photo = new JsonObject();
        photo.addProperty("CompanyCode", str(session, "CompanyCode"));
        photo.addProperty("BranchID", str(in, "BranchID"));
        photo.addProperty("PhotoName", photoName);
        photo.addProperty("Extension", extension);
        photo.addProperty("Url", "https://mealphotoapi.apphost.example/photos/" + photoName + extension);
        photo.addProperty("Size", content.length());
        store.add("uploadedPhotos", photo);
        JsonArray data = new JsonArray();
        data.add(photo.deepCopy());
        out.addProperty("Success", true);
        out.addProperty("Total", 1);
        out.add("Data", data);
        return mobile(out);
    }

    /** The MobileService envelope whose Data is the service's own result as JSON text. */
    private static Reply mobile(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("Data", result.toString());
        return Reply.ok(answer);
    }

    private static Reply unauthorized() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorMessage", "Not signed in");
        return Reply.json(401, answer);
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
