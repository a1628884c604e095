/*
 * Stand-in for the food-community service's customer feedback API (mealmobileapi…/api/cukcuk/Feedback/*)
 * that service/FiveFoodService calls through Volley: ratings (ratings.json) and comments on coupons and
 * promotions (preferentialcomments.json), with the restaurant's replies kept in the records; a detail
 * counts its customer's ratings and check-ins (checkins.json).
 * Every call needs an "Authorization: bearer …" header; without one the body says ErrorType 401.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.str;

final class FiveFoodFeedbackHandlers {

    private static final String BASE = "/api/cukcuk/Feedback/";
    private static final String RESTAURANT_USER = "00000000-0000-0000-0000-000000000000";
    private static final String[] RESTAURANT_FIELDS = {"CompanyCode", "CUKCUKBranchId", "RestaurantId", "RestaurantName", "RestaurantAddress", "CoverPhotoUrl"};

    private final Store store;

    private FiveFoodFeedbackHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        FiveFoodFeedbackHandlers h = new FiveFoodFeedbackHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", BASE + "RatePosts", h::ratePosts);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", BASE + "PromotionComments", r -> h.preferentialList(r, 2));
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", BASE + "CouponComments", r -> h.preferentialList(r, 1));
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", BASE + "RatePost", h::ratePost);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", BASE + "RatePost", h::replyToRating);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", BASE + "RatePostComments", h::ratePostComments);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", BASE + "PreferentialComment", h::preferentialComment);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", BASE + "PreferentialComment", h::replyToPreferential);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", BASE + "PreferentialSubComments", h::preferentialSubComments);
    }

    // ------------------------------------------------------------------ lists (query: pageSize, page, companyCode, branchId)

    /** The company's ratings (of branchId's restaurant, when given), newest first, one page; ResComment = the last reply. */
    private Reply ratePosts(Request r) {
        Map<String, String> q = query(r);
        if (!signedIn(r)) {
            return notSignedIn();
        }
        List<JsonObject> posts = store.find("ratings", p -> ofRestaurant(p, q));
        JsonArray data = new JsonArray();
        for (JsonObject p : page(posts, q)) {
            JsonObject row = p.deepCopy();
            JsonArray comments = row.remove("Comments").getAsJsonArray();
            row.addProperty("ResCmntCount", comments.size());
            if (comments.size() > 0) {
                JsonObject last = comments.get(comments.size() - 1).getAsJsonObject().deepCopy();
                last.addProperty("PostId", integer(p, "PostId"));
                row.add("ResComment", last);
            }
            data.add(row);
        }
        return paging(data, posts.size(), q);
    }

    /** The company's comments on coupons (type 1) or promotions (type 2), newest first, one page. */
    private Reply preferentialList(Request r, int type) {
        Map<String, String> q = query(r);
        if (!signedIn(r)) {
            return notSignedIn();
        }
        List<JsonObject> comments = store.find("preferentialcomments", c -> integer(c, "Type") == type && ofRestaurant(c, q));
        String kind = type == 1 ? "Coupon" : "Promotion";
        JsonArray data = new JsonArray();
        for (JsonObject c : page(comments, q)) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"CommentId", "UserId", "FullName", "AvatarId", "Content", "CreatedDate"}) {
                row.add(f, c.get(f));
            }
            row.add(kind + "Id", c.get("PreferentialId"));
            JsonObject info = restaurantOf(c);
            info.add(kind + "Id", c.get("PreferentialId"));
            info.add(kind + "Name", c.get("PreferentialName"));
            info.add(kind + "PhotoName", c.get("PhotoName"));
            row.add(kind + "Info", info);
            JsonArray subs = c.getAsJsonArray("SubComments");
            row.addProperty("ResCmntCount", subs.size());
            if (subs.size() > 0) {
                row.add("ResComment", subs.get(subs.size() - 1).deepCopy());
            }
            data.add(row);
        }
        return paging(data, comments.size(), q);
    }

    // ------------------------------------------------------------------ one rating

    /** Query postId, commentPageSize: the rating with its first page of comments and its restaurant. */
    private Reply ratePost(Request r) {
        Map<String, String> q = query(r);
        if (!signedIn(r)) {
            return notSignedIn();
        }
        JsonObject post = store.first("ratings", p -> String.valueOf(integer(p, "PostId")).equals(q.get("postId")));
        if (post == null) {
            return failure("No rating " + q.get("postId"));
        }
        JsonObject data = post.deepCopy();
        JsonArray comments = data.remove("Comments").getAsJsonArray();
        data.addProperty("CommentCount", comments.size());
        Map<String, String> first = new HashMap<>();
        first.put("pageSize", q.get("commentPageSize"));
        data.add("Comments", commentPage(comments, post, first));
        data.add("Restaurant", restaurantOf(post));
        customerCounts(data, str(post, "UserId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Data", data);
        return Reply.ok(answer);
    }

    /** Query postId, pageSize, page: one page of the rating's comments, oldest first. */
    private Reply ratePostComments(Request r) {
        Map<String, String> q = query(r);
        if (!signedIn(r)) {
            return notSignedIn();
        }
        JsonObject post = store.first("ratings", p -> String.valueOf(integer(p, "PostId")).equals(q.get("postId")));
        if (post == null) {
            return failure("No rating " + q.get("postId"));
        }
        return Reply.ok(commentPage(post.getAsJsonArray("Comments"), post, q));
    }

    /** Body FeedbackRatePostParam {PostId, Comment, CompanyCode, BranchId}: the restaurant's reply is added. */
    private Reply replyToRating(Request r) {
        if (!signedIn(r)) {
            return notSignedIn();
        }
        JsonObject in = r.json();
        String comment = str(in, "Comment");
        JsonObject post = store.first("ratings", p -> integer(p, "PostId") == integer(in, "PostId")
                && Store.same(str(p, "CompanyCode"), str(in, "CompanyCode")));
        if (post == null || comment == null || comment.trim().isEmpty()) {
            return failure("No such rating of the company, or an empty reply");
        }
        post.getAsJsonArray("Comments").add(reply(post, comment));
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        return Reply.ok(answer);
    }

    // ------------------------------------------------------------------ one coupon / promotion comment

    /** Query type, commentId, commentPageSize: the comment with its first page of replies and its restaurant. */
    private Reply preferentialComment(Request r) {
        Map<String, String> q = query(r);
        if (!signedIn(r)) {
            return notSignedIn();
        }
        JsonObject c = preferential(q.get("type"), q.get("commentId"));
        if (c == null) {
            return failure("No comment " + q.get("commentId"));
        }
        JsonObject data = new JsonObject();
        for (String f : new String[]{"CommentId", "UserId", "FullName", "AvatarId", "Content", "CreatedDate"}) {
            data.add(f, c.get(f));
        }
        Map<String, String> first = new HashMap<>();
        first.put("pageSize", q.getOrDefault("commentPageSize", "10"));
        data.add("Comments", subCommentPage(c, first));
        data.add("Restaurant", restaurantOf(c));
        customerCounts(data, str(c, "UserId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Data", data);
        return Reply.ok(answer);
    }

    /** Query type, commentId, pageSize, page: one page of the comment's replies, oldest first. */
    private Reply preferentialSubComments(Request r) {
        Map<String, String> q = query(r);
        if (!signedIn(r)) {
            return notSignedIn();
        }
        JsonObject c = preferential(q.get("type"), q.get("commentId"));
        if (c == null) {
            return failure("No comment " + q.get("commentId"));
        }
        return Reply.ok(subCommentPage(c, q));
    }

    /** Body FeedbackPreferentialCommentParam {CommentId, Comment, Type, CompanyCode, BranchId}: the reply is added. */
    private Reply replyToPreferential(Request r) {
        if (!signedIn(r)) {
            return notSignedIn();
        }
        JsonObject in = r.json();
        String comment = str(in, "Comment");
        JsonObject c = preferential(str(in, "Type"), str(in, "CommentId"));
        if (c == null || !Store.same(str(c, "CompanyCode"), str(in, "CompanyCode")) || comment == null || comment.trim().isEmpty()) {
            return failure("No such comment of the company, or an empty reply");
        }
        JsonObject sub = reply(c, comment);
        sub.add("SubCommentId", sub.get("CommentId"));
        c.getAsJsonArray("SubComments").add(sub);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        return Reply.ok(answer);
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject preferential(String type, String commentId) {
        return store.first("preferentialcomments", c -> String.valueOf(integer(c, "Type")).equals(type)
                && String.valueOf(integer(c, "CommentId")).equals(commentId));
    }

    /** The restaurant's reply, signed with its name, numbered after every comment id in use. */
    private JsonObject reply(JsonObject owner, String comment) {
        long id = 9000;
        for (String kind : new String[]{"ratings", "preferentialcomments"}) {
            for (JsonObject o : store.find(kind, o -> true)) {
                for (JsonElement e : o.getAsJsonArray(o.has("Comments") ? "Comments" : "SubComments")) {
                    id = Math.max(id, e.getAsJsonObject().get("CommentId").getAsLong());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CommentId", id + 1);
        reply.addProperty("UserId", RESTAURANT_USER);
        reply.addProperty("FullName", str(owner, "RestaurantName"));
        reply.addProperty("AvatarId", RESTAURANT_USER);
        reply.addProperty("Comment", comment);
        reply.addProperty("UserType", "1");
        reply.addProperty("CreatedDate", OffsetDateTime.now().withNano(0).toString());
        return reply;
    }

    /** The customer's ratings (ratings.json) and check-ins (checkins.json), which a detail's header shows. */
    private void customerCounts(JsonObject data, String userId) {
        data.addProperty("UserRateCount", store.find("ratings", p -> userId.equals(str(p, "UserId"))).size());
        data.addProperty("UserCheckinCount", store.find("checkins", c -> userId.equals(str(c, "UserId"))).size());
    }

    private static JsonObject restaurantOf(JsonObject record) {
        JsonObject restaurant = new JsonObject();
        for (String f : RESTAURANT_FIELDS) {
            restaurant.add(f, record.get(f));
        }
        return restaurant;
    }

    private static JsonObject commentPage(JsonArray comments, JsonObject post, Map<String, String> q) {
        JsonArray all = new JsonArray();
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("PostId", integer(post, "PostId"));
            all.add(c);
        }
        return pageOf(all, q);
    }

    private static JsonObject subCommentPage(JsonObject comment, Map<String, String> q) {
        return pageOf(comment.getAsJsonArray("SubComments"), q);
    }

    /** One page (from 1; 0 or missing = 1) of a list kept oldest first, in a paging result. */
    private static JsonObject pageOf(JsonArray all, Map<String, String> q) {
        int size = number(q.get("pageSize"), 10);
        int page = Math.max(1, number(q.get("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            data.add(all.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("Success", true);
        result.add("Data", data);
        result.addProperty("Page", page);
        result.addProperty("Total", all.size());
        return result;
    }

    /** Newest first (CreatedDate), then one page (from 1; 0 = 1). */
    private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> q) {
        rows.sort((a, b) -> str(b, "CreatedDate").compareTo(str(a, "CreatedDate")));
        int size = number(q.get("pageSize"), 10);
        int page = Math.max(1, number(q.get("page"), 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static Reply paging(JsonArray data, int total, Map<String, String> q) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Data", data);
        answer.addProperty("Page", Math.max(1, number(q.get("page"), 1)));
        answer.addProperty("TokenPage", q.get("tokenPage"));
        answer.addProperty("Total", total);
        return Reply.ok(answer);
    }

    /** Of the query's company and, when branchId is a value (not empty / "null"), of that branch's restaurant. */
    private static boolean ofRestaurant(JsonObject record, Map<String, String> q) {
        String branch = q.get("branchId");
        boolean anyBranch = branch == null || branch.isEmpty() || "null".equals(branch);
        return Store.same(str(record, "CompanyCode"), q.get("companyCode"))
                && (anyBranch || branch.equalsIgnoreCase(str(record, "CUKCUKBranchId")));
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

    private static Reply failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorType", 1);
        answer.addProperty("ErrorMessage", message);
        return Reply.ok(answer);
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> query(Request r) {
        Map<String, String> q = new HashMap<>();
        if (r.query != null) {
            for (String pair : r.query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
