/*
 * Stand-in for the reservation and online-order operations of the company's MobileService on
 * {code}.apphost.example that CommonService calls (GetListBookingByDateTime, SaveBooking,
 * GetReportTreeOrderWithAvaiableCapacityForMobile, GetCustomerByKeyWord, GetListOrderOnlineUnConfirm,
 * GetListOrderOnlineConfirmed, GetOrderOnlineDetail): answers from bookings.json, tableareas.json,
 * customers.json and ordersonline.json for the signed-in session of the request.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class BookingsOnlineOrdersHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";
    /** CrudAction values and TableStatus codes of the app. */
    private static final int ADD = 1;
    private static final int EDIT = 2;
    private static final int DA_NHAN_BAN = 2;
    private static final int DA_HUY = 3;
    /** OrderStatus.UnConfirm. */
    private static final int UNCONFIRM = 0;

    private final Store store;

    private BookingsOnlineOrdersHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        BookingsOnlineOrdersHandlers h = new BookingsOnlineOrdersHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetListBookingByDateTime", h::bookings);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "SaveBooking", h::saveBooking);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetReportTreeOrderWithAvaiableCapacityForMobile", h::capacity);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetCustomerByKeyWord", h::customers);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetListOrderOnlineUnConfirm", h::unconfirmed);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetListOrderOnlineConfirmed", h::confirmed);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetOrderOnlineDetail", h::orderDetail);
    }

    /** Body {BranchID, FromDate, ToDate} (local ISO): the branch's bookings starting in the range, earliest first. */
    private Reply bookings(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        LocalDateTime from = time(str(body, "FromDate"));
        LocalDateTime to = time(str(body, "ToDate"));
        List<JsonObject> found = store.find("bookings", b -> mine(b, r, str(body, "BranchID"))
                && !time(str(b, "FromTime")).isBefore(from) && !time(str(b, "FromTime")).isAfter(to));
        found.sort(Comparator.comparing(b -> time(str(b, "FromTime"))));
        return success(list(found, "CompanyCode").toString());
    }

    /**
     * Body {Booking}: EditMode 1 adds it (new BookingID and BookingNo when it has none), 2 replaces the
     * stored one. Failure "KHONG_TON_TAI" when the booking to edit is not there, "DA_NHAN_BAN" when its
     * guests have already taken their table.
     */
    private Reply saveBooking(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        String branchId = query(r, "BranchID");
        JsonObject booking = r.json().getAsJsonObject("Booking").deepCopy();
        int mode = integer(booking, "EditMode");
        if (mode == ADD) {
            if (str(booking, "BookingID") == null || str(booking, "BookingID").isEmpty()) {
                booking.addProperty("BookingID", UUID.randomUUID().toString());
            }
            int count = store.find("bookings", b -> same(str(b, "CompanyCode"), r.companyCode())).size();
            booking.addProperty("BookingNo", String.format(Locale.ROOT, "DC%05d", count + 1));
        } else if (mode == EDIT) {
            String id = str(booking, "BookingID");
            JsonObject old = store.first("bookings", b -> mine(b, r, branchId) && same(str(b, "BookingID"), id));
            if (old == null) {
                return failure("KHONG_TON_TAI");
            }
            if (integer(old, "BookingStatus") == DA_NHAN_BAN) {
                return failure("DA_NHAN_BAN");
            }
        } else {
            return failure("EditMode " + mode);
        }
        booking.addProperty("CompanyCode", r.companyCode());
        booking.addProperty("BranchID", branchId);
        booking.addProperty("EditMode", 0);
        store.replace("bookings", b -> mode == EDIT && same(str(b, "BookingID"), str(booking, "BookingID")), booking);
        return success(str(booking, "BookingID"));
    }

    /**
     * Body {BranchID, FromTime, ToTime} (local ISO): the branch's row first, then one row per area:
     * tables and seats not taken by a booking (not cancelled) of that time, and the guests of those
     * bookings without a table.
     */
    private Reply capacity(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String branchId = str(body, "BranchID");
        LocalDateTime from = time(str(body, "FromTime"));
        LocalDateTime to = time(str(body, "ToTime"));
        List<JsonObject> taken = store.find("bookings", b -> mine(b, r, branchId) && integer(b, "BookingStatus") != DA_HUY
                && time(str(b, "FromTime")).isBefore(to) && time(str(b, "ToTime")).isAfter(from));
        JsonArray rows = new JsonArray();
        JsonObject total = row(str(store.first("branches", b -> same(str(b, "BranchID"), branchId)), "BranchName"));
        rows.add(total);
        for (JsonObject area : store.find("tableareas", a -> mine(a, r, branchId))) {
            JsonObject row = row(str(area, "AreaName"));
            for (com.google.gson.JsonElement e : area.getAsJsonArray("Tables")) {
                JsonObject table = e.getAsJsonObject();
                boolean booked = taken.stream().anyMatch(b -> tableList(b).contains(str(table, "TableName")));
                add(row, total, "TotalTableOfArea", 1);
                add(row, total, "TotalTableAvailableOfArea", booked ? 0 : 1);
                add(row, total, "TotalCapacityAvailableOfArea", booked ? 0 : integer(table, "Capacity"));
            }
            for (JsonObject b : taken) {
                if (same(str(b, "AreaID"), str(area, "AreaID")) && !Store.bool(b, "IsArrangedTable")) {
                    add(row, total, "TotalCapacityWithoutArrangedTable", integer(b, "NumberOfPeople"));
                }
            }
            rows.add(row);
        }
        return success(rows.toString());
    }

    /** Body {KeyWord, BranchID, Top}: at most Top customers whose name, code or phone contains the keyword. */
    private Reply customers(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String keyword = str(body, "KeyWord") == null ? "" : str(body, "KeyWord").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.find("customers", c -> same(str(c, "CompanyCode"), r.companyCode())
                && (contains(c, "CustomerName", keyword) || contains(c, "CustomerCode", keyword) || contains(c, "Tel", keyword)));
        int top = integer(body, "Top");
        return success(list(top > 0 && found.size() > top ? found.subList(0, top) : found, "CompanyCode").toString());
    }

    /** Body {BranchID}: the branch's online orders still waiting for confirmation, oldest first. */
    private Reply unconfirmed(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        List<JsonObject> found = store.find("ordersonline", o -> mine(o, r, str(r.json(), "BranchID"))
                && integer(o, "ConfirmStatus") == UNCONFIRM);
        found.sort(Comparator.comparing(o -> time(str(o, "OrderDate"))));
        return success(list(found, "CompanyCode", "Details").toString());
    }

    /**
     * Body {GetListOrderOnlineHasConfirmParam {BranchID, FromDate, ToDate ("yyyy-MM-dd HH:mm:ss")}}:
     * the branch's answered orders (any status but UnConfirm) dated in the range, newest first.
     */
    private Reply confirmed(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        JsonObject param = r.json().getAsJsonObject("GetListOrderOnlineHasConfirmParam");
        LocalDateTime from = time(str(param, "FromDate").replace(' ', 'T'));
        LocalDateTime to = time(str(param, "ToDate").replace(' ', 'T'));
        List<JsonObject> found = store.find("ordersonline", o -> mine(o, r, str(param, "BranchID"))
                && integer(o, "ConfirmStatus") != UNCONFIRM
                && !time(str(o, "OrderDate")).isBefore(from) && !time(str(o, "OrderDate")).isAfter(to));
        found.sort(Comparator.comparing((JsonObject o) -> time(str(o, "OrderDate"))).reversed());
        return success(list(found, "CompanyCode", "Details").toString());
    }

    /** Body {OrderID, BranchID}: {Master: the order, ListOrderOnlineDetail: its lines}; failure when not there. */
    private Reply orderDetail(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        JsonObject order = store.first("ordersonline", o -> mine(o, r, str(body, "BranchID"))
                && same(str(o, "OrderOnlineID"), str(body, "OrderID")));
        if (order == null) {
            return failure("Order not found");
        }
        JsonObject data = new JsonObject();
        List<JsonObject> one = new ArrayList<>();
        one.add(order);
        data.add("Master", list(one, "CompanyCode", "Details").get(0));
        data.add("ListOrderOnlineDetail", order.get("Details").deepCopy());
        return success(data.toString());
    }

    // ------------------------------------------------------------------ helpers

    private static boolean mine(JsonObject record, Request r, String branchId) {
        return same(str(record, "CompanyCode"), r.companyCode()) && same(str(record, "BranchID"), branchId);
    }

    private static String query(Request r, String name) {
        if (r.query == null) {
            return null;
        }
        for (String pair : r.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject row(String name) {
        JsonObject row = new JsonObject();
        row.addProperty("AreaHtml", name);
        for (String f : new String[]{"TotalTableOfArea", "TotalTableAvailableOfArea", "TotalCapacityAvailableOfArea", "TotalCapacityWithoutArrangedTable"}) {
            row.addProperty(f, 0);
        }
        return row;
    }

    private static void add(JsonObject row, JsonObject total, String field, int n) {
        row.addProperty(field, integer(row, field) + n);
        total.addProperty(field, integer(total, field) + n);
    }

    private static List<String> tableList(JsonObject booking) {
        List<String> names = new ArrayList<>();
        String list = str(booking, "TableName");
        if (list != null) {
            for (String name : list.split(",")) {
                names.add(name.trim());
            }
        }
        return names;
    }

    /** Local ISO date-time with or without millis or an offset (the offset is dropped). */
    private static LocalDateTime time(String value) {
        String local = value.length() > 19 ? value.substring(0, 19) : value;
        return LocalDateTime.parse(local, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    private static boolean contains(JsonObject record, String field, String keyword) {
        String value = str(record, field);
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** The records as the app's entities read them: without the store's own fields. */
    private static JsonArray list(List<JsonObject> records, String... storeFields) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            JsonObject copy = record.deepCopy();
            for (String field : storeFields) {
                copy.remove(field);
            }
            array.add(copy);
        }
        return array;
    }

    /** ResponseObjectResult: {Success, Data (JSON text), ErrorType, Message, Total}. */
    private static Reply success(String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("ErrorType", 0);
        answer.addProperty("Total", 0);
        answer.addProperty("Data", data);
        return Reply.ok(answer);
    }

    private static Reply failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorType", 1);
        answer.addProperty("Message", message);
        return Reply.ok(answer);
    }

    private static Reply unauthorized() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", "Unauthorized");
        return Reply.json(401, answer);
    }
}
