/*
 * Stand-in for the vendor's loyalty service (loyalty.example/loyalty/, loyaltyapi.example/loyaltyv2/,
 * testloyaltyapi.example/loyalty/), which the app reaches through the Retrofit interface
 * app.base.ApiService. Answers come from loyalty_members, loyalty_points, loyalty_promotions,
 * loyalty_vouchers, loyalty_products and loyalty_programs; an exchange of points adds a voucher
 * and a negative point row, so the next queries show it.
 *
 * Every answer is the app's DataResponse: {"success", "code", "errorCode", "data"}. The bearer token
 * is a MISA ID token that the sign-in issued (SignInHandlers' sessions); its company and user name
 * name the member (loyalty_members). Any other token gets HTTP 401; an account without a member is
 * answered as an unknown member is (success false, errorCode 404).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class LoyaltyHandlers {

    /** The loyalty hosts are the names of stubs/server/hosts that are neither company nor notice hosts. */
    private static final String LOYALTY_HOST = "other";
    private static final String[] BASES = {"/loyalty/", "/loyaltyv2/"};

    /** Voucher list types (MyVoucherFragment tabs): not used, used, expired. */
    private static final int NOT_USED = 0;
    private static final int USED = 1;
    private static final int EXPIRED = 1001;
    /** errorCode of an exchange without enough points (the app shows "not enough points"). */
    private static final int NOT_ENOUGH_POINTS = 201;
    private static final int NO_VOUCHER_LEFT = 202;
    private static final int NOT_FOUND = 404;

    private final Store store;

    private LoyaltyHandlers(Store store) {
        this.store = store;
    }

    private interface MemberHandler {
        Reply handle(Request request, JsonObject member) throws Exception;
    }

    static void register(Store store) {
        LoyaltyHandlers h = new LoyaltyHandlers(store);
        h.route("GET", "api/UserInfo", false, h::userInfo);
        h.route("GET", "api/v1/Point/", false, h::point);
        h.route("GET", "api/v1/PointHistory", false, h::pointHistory);
        h.route("GET", "api/v1/Product", false, h::products);
        h.route("GET", "api/v1/Promotion/topavailable", false, h::topAvailable);
        h.route("GET", "api/v1/Promotion/formatlink", false, h::formatLink);
        h.route("GET", "api/v1/Promotion/recommend", false, h::recommend);
        h.route("GET", "api/v1/Promotion/detail/", true, h::promotionDetail);
        h.route("POST", "api/v1/Promotion/exchangevoucher", false, h::exchangeVoucher);
        h.route("POST", "api/v1/Promotion", false, h::promotions);
        h.route("GET", "api/v1/Voucher/myvoucher", false, h::myVouchers);
        h.route("GET", "api/v1/Voucher/myvoucher/", true, h::myVoucher);
    }

    private void route(String method, String path, boolean prefix, MemberHandler handler) {
        for (String base : BASES) {
            StandInServer.Handler answer = request -> {
                JsonObject session = session(request);
                if (session == null) {
                    return Reply.json(401, failure(401));
                }
                JsonObject member = member(session);
                return member == null ? Reply.ok(failure(NOT_FOUND)) : handler.handle(request, member);
            };
            if (prefix) {
                StandInServer.routePrefix(LOYALTY_HOST, method, base + path, answer);
            } else {
                StandInServer.route(LOYALTY_HOST, method, base + path, answer);
            }
        }
    }

    // ------------------------------------------------------------------ members and points

    /** The live MISA ID session (issued at sign-in) whose token is the request's bearer token, or null. */
    private JsonObject session(Request request) {
        String auth = request.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
        long now = System.currentTimeMillis();
        return store.first("sessions", s -> "misaid".equals(str(s, "Kind")) && token.equals(str(s, "AccessToken"))
                && s.get("AccessTokenExpire").getAsLong() > now);
    }

    /** The member of the session's account, or null (the account has none). */
    private JsonObject member(JsonObject session) {
        return store.first("loyalty_members", m -> same(str(m, "companyCode"), str(session, "CompanyCode"))
                && same(str(m, "userName"), str(session, "UserName")));
    }

    private int balance(String userId) {
        int sum = 0;
        for (JsonObject row : store.find("loyalty_points", r -> userId.equals(str(r, "userID")))) {
            sum += integer(row, "points");
        }
        return sum;
    }

    private Reply userInfo(Request request, JsonObject member) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", str(member, "userId"));
        info.addProperty("firstName", str(member, "firstName"));
        info.addProperty("lastName", str(member, "lastName"));
        info.addProperty("joinedDate", str(member, "joinedDate"));
        return ok(info);
    }

    /** The member's points: the one named by username, else the caller. */
    private Reply point(Request request, JsonObject member) {
        String username = query(request).get("username");
        JsonObject who = username == null || username.isEmpty() ? member
                : store.first("loyalty_members", m -> username.equals(str(m, "userId")));
        if (who == null) {
            return Reply.ok(failure(NOT_FOUND));
        }
        JsonObject point = new JsonObject();
        point.addProperty("userID", str(who, "userId"));
        point.addProperty("pointAvaliable", balance(str(who, "userId")));
        point.addProperty("temporarilyPoints", 0);
        point.addProperty("expiredDate", str(who, "pointsExpire"));
        return ok(point);
    }

    /** The caller's point rows, newest first: pointType 0 = all; dates bound the time; limit/skip page. */
    private Reply pointHistory(Request request, JsonObject member) {
        Map<String, String> q = query(request);
        int type = number(q.get("pointType"), 0);
        String from = q.get("startDate");
        String to = q.get("endDate");
        String userId = str(member, "userId");
        List<JsonObject> rows = store.find("loyalty_points", r -> userId.equals(str(r, "userID"))
                && (type == 0 || integer(r, "pointType") == type)
                && (from == null || from.isEmpty() || str(r, "time").compareTo(from) >= 0)
                && (to == null || to.isEmpty() || str(r, "time").compareTo(to) <= 0));
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "time")).reversed());
        JsonObject history = new JsonObject();
        history.addProperty("totalItem", rows.size());
        history.add("listItem", page(rows, number(q.get("skip"), 0), number(q.get("limit"), 10)));
        return ok(history);
    }

    private Reply products(Request request, JsonObject member) {
        return ok(page(store.find("loyalty_products", p -> true), 0, Integer.MAX_VALUE));
    }

    // ------------------------------------------------------------------ promotions

    /** The referral programme of the product (the general one without a product code). */
    private JsonObject programme(String productCode) {
        String code = productCode == null ? "" : productCode;
        return store.first("loyalty_programs", p -> code.equalsIgnoreCase(str(p, "productCode")));
    }

    private Reply topAvailable(Request request, JsonObject member) {
        JsonObject programme = programme(query(request).get("productCode"));
        if (programme == null) {
            return Reply.ok(failure(NOT_FOUND));
        }
        int id = integer(programme, "promotionProjectID");
        JsonObject top = new JsonObject();
        top.add("promotionInfor", store.first("loyalty_promotions", p -> integer(p, "promotionProjectID") == id));
        top.addProperty("link", str(programme, "link") + str(member, "referralCode"));
        top.addProperty("resultCode", str(programme, "resultCode"));
        return ok(top);
    }

    private Reply formatLink(Request request, JsonObject member) {
        JsonObject programme = programme(query(request).get("productCode"));
        return programme == null ? Reply.ok(failure(NOT_FOUND)) : ok(new JsonPrimitive(str(programme, "rulesLink")));
    }

    /** Promotions the given points pay for (of the product, when one is given), cheapest first, at most limit. */
    private Reply recommend(Request request, JsonObject member) {
        Map<String, String> q = query(request);
        String product = q.get("productCode");
        int points = number(q.get("point"), 0);
        List<JsonObject> found = store.find("loyalty_promotions", p -> integer(p, "point") <= points
                && (product == null || product.isEmpty() || product.equalsIgnoreCase(str(p, "productCode"))));
        found.sort(Comparator.comparingInt(p -> integer(p, "point")));
        return ok(page(found, 0, number(q.get("limit"), 3)));
    }

    /**
     * The promotion list (PromotionParam): products in productCodes (or productCode), points from
     * fromPoint to toPoint (toPoint 0 = no upper bound), title containing searchValue; offset/limit page.
     */
    private Reply promotions(Request request, JsonObject member) {
        JsonObject param = request.json();
        List<String> products = new ArrayList<>();
        if (param.has("productCodes") && param.get("productCodes").isJsonArray()) {
            for (JsonElement e : param.getAsJsonArray("productCodes")) {
                products.add(e.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        String product = str(param, "productCode");
        if (product != null && !product.isEmpty()) {
            products.add(product.toLowerCase(Locale.ROOT));
        }
        int fromPoint = integer(param, "fromPoint");
        int toPoint = integer(param, "toPoint");
        String search = str(param, "searchValue");
        String word = search == null ? "" : search.toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.find("loyalty_promotions", p -> integer(p, "point") >= fromPoint
                && (toPoint <= 0 || integer(p, "point") <= toPoint)
                && (products.isEmpty() || products.contains(str(p, "productCode").toLowerCase(Locale.ROOT)))
                && str(p, "title").toLowerCase(Locale.ROOT).contains(word));
        found.sort(Comparator.comparingInt(p -> integer(p, "point")));
        JsonObject list = new JsonObject();
        list.add("items", page(found, integer(param, "offset"), param.has("limit") ? integer(param, "limit") : 10));
        list.addProperty("total", found.size());
        return ok(list);
    }

    private Reply promotionDetail(Request request, JsonObject member) {
        int id = number(lastSegment(request), -1);
        JsonObject promotion = store.first("loyalty_promotions", p -> integer(p, "promotionProjectID") == id);
        return promotion == null ? Reply.ok(failure(NOT_FOUND)) : ok(promotion);
    }

    /** Spends the promotion's points on one of its vouchers: a new voucher and a negative point row. */
    private Reply exchangeVoucher(Request request, JsonObject member) {
        JsonObject param = request.json();
        int id = integer(param, "projectID");
        String userId = str(member, "userId");
        JsonObject promotion = store.first("loyalty_promotions", p -> integer(p, "promotionProjectID") == id);
        if (promotion == null) {
            return Reply.ok(failure(NOT_FOUND));
        }
        int cost = integer(promotion, "point");
        if (balance(userId) < cost) {
            return Reply.ok(failure(NOT_ENOUGH_POINTS));
        }
        if (integer(promotion, "numberOfVoucher") <= 0) {
            return Reply.ok(failure(NO_VOUCHER_LEFT));
        }
        promotion.addProperty("numberOfVoucher", integer(promotion, "numberOfVoucher") - 1);
        int serial = store.find("loyalty_vouchers", v -> true).size() + 2001;
        String code = str(promotion, "promotionProjectName") + "-" + Integer.toString(serial, 36).toUpperCase(Locale.ROOT);
        JsonObject voucher = new JsonObject();
        voucher.addProperty("voucherId", "V-" + serial);
        voucher.addProperty("voucherCode", code);
        voucher.addProperty("code", code);
        voucher.addProperty("userID", userId);
        voucher.addProperty("promotionProjectID", id);
        voucher.addProperty("title", str(promotion, "title"));
        voucher.addProperty("name", str(promotion, "title"));
        voucher.addProperty("status", "unused");
        voucher.addProperty("expiredTime", str(promotion, "expiredDate"));
        voucher.add("conditions", promotion.get("ruleDescription"));
        store.add("loyalty_vouchers", voucher);
        JsonObject row = new JsonObject();
        row.addProperty("historyID", "h-" + serial);
        row.addProperty("userID", userId);
        row.addProperty("points", -cost);
        row.addProperty("pointType", 2);
        row.addProperty("valueDescription", "Voucher: " + str(promotion, "title"));
        row.addProperty("productCode", str(promotion, "productCode"));
        row.addProperty("time", LocalDateTime.now().withNano(0).toString());
        store.add("loyalty_points", row);
        JsonObject answer = voucher.deepCopy();
        answer.add("voucherInfo", voucher.deepCopy());
        return ok(answer);
    }

    // ------------------------------------------------------------------ vouchers

    private static int typeOf(JsonObject voucher) {
        if ("used".equals(str(voucher, "status"))) {
            return USED;
        }
        String expires = str(voucher, "expiredTime");
        return expires != null && expires.compareTo(LocalDate.now().toString()) < 0 ? EXPIRED : NOT_USED;
    }

    /** The caller's vouchers of one type whose title or code contains searchKey, paged, with the count of each type. */
    private Reply myVouchers(Request request, JsonObject member) {
        Map<String, String> q = query(request);
        int type = number(q.get("type"), NOT_USED);
        String key = q.get("searchKey") == null ? "" : q.get("searchKey").toLowerCase(Locale.ROOT);
        String userId = str(member, "userId");
        List<JsonObject> mine = store.find("loyalty_vouchers", v -> userId.equals(str(v, "userID")));
        Map<Integer, Integer> counts = new HashMap<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : mine) {
            counts.merge(typeOf(v), 1, Integer::sum);
            if (typeOf(v) == type && (str(v, "title").toLowerCase(Locale.ROOT).contains(key)
                    || str(v, "voucherCode").toLowerCase(Locale.ROOT).contains(key))) {
                found.add(v);
            }
        }
        JsonObject list = new JsonObject();
        list.add("vouchers", page(found, number(q.get("skip"), 0), number(q.get("limit"), 20)));
        list.addProperty("notUsedCount", counts.getOrDefault(NOT_USED, 0));
        list.addProperty("usedCount", counts.getOrDefault(USED, 0));
        list.addProperty("expiredCount", counts.getOrDefault(EXPIRED, 0));
        return ok(list);
    }

    private Reply myVoucher(Request request, JsonObject member) {
        String code = lastSegment(request);
        String userId = str(member, "userId");
        JsonObject voucher = store.first("loyalty_vouchers", v -> userId.equals(str(v, "userID")) && code.equalsIgnoreCase(str(v, "voucherCode")));
        return voucher == null ? Reply.ok(failure(NOT_FOUND)) : ok(voucher);
    }

    // ------------------------------------------------------------------ helpers

    private static Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("code", 200);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return Reply.ok(body);
    }

    private static JsonObject failure(int errorCode) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("code", errorCode);
        body.addProperty("errorCode", errorCode);
        return body;
    }

    private static JsonArray page(List<JsonObject> records, int skip, int limit) {
        JsonArray array = new JsonArray();
        for (int i = Math.max(skip, 0); i < records.size() && array.size() < limit; i++) {
            array.add(records.get(i).deepCopy());
        }
        return array;
    }

    private static Map<String, String> query(Request request) {
        Map<String, String> q = new HashMap<>();
        if (request.query != null) {
            for (String pair : request.query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static String lastSegment(Request request) {
        return request.path.substring(request.path.lastIndexOf('/') + 1);
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
