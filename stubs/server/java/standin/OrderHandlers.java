/*
 * Stand-in for the company's MobileService live-order calls on {code}.apphost.example (current
 * orders by type, the table map by area, an order's or a table's detail). Answers come from
 * orders.json, orderdetails.json, areas.json and tables.json; an order's total and a table's
 * state are worked out from them on each request.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class OrderHandlers {

    static final String MOBILE = "/Service/MobileService.svc/";

    /** ServingStatus: 1 serving, 2 adding items, 3 payment requested (open); 4 paid; 5 cancelled. */
    static final int PAID = 4;
    static final int CANCELLED = 5;
    /** OrderType: 1 table service, 2 take away, 3 delivery, 4 booking. */
    static final int BOOKING = 4;
    /** enums.invoice.OrderDetailStatus.CANCELED */
    static final int LINE_CANCELLED = 6;
    /** TableState: 1 busy, 2 free, 3 reserved. */
    static final int TABLE_BUSY = 1;
    static final int TABLE_FREE = 2;
    static final int TABLE_RESERVED = 3;

    private final Store store;

    private OrderHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        OrderHandlers h = new OrderHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetListOrderReportByTypeAndBranch", h::orderList);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetTreeOrderWithAvaiableCapacityByBranch", h::areaTree);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetAllMapObjectOrderByAreaID", h::areaTables);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetOrderDetailByOrderID", h::orderDetail);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetOrderDetailByTableID", h::tableDetail);
    }

    /**
     * Body {BranchID, OrderType (0 all), KeywordOrSubtitle}: the branch's open orders of that type
     * whose number, table, customer, phone or employee contains the text (all when empty), newest
     * first, with their count and total: {OrderReports, SumTotalOrderReports: [{TotalOrder, TotalAmount}]}.
     */
    private Reply orderList(Request r) {
        String code = r.companyCode();
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String branchId = str(body, "BranchID");
        int type = integer(body, "OrderType");
        String text = str(body, "KeywordOrSubtitle");
        String keyword = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.find("orders", o -> same(str(o, "CompanyCode"), code)
                && same(str(o, "BranchID"), branchId) && isOpen(o)
                && (type == 0 || integer(o, "OrderType") == type));
        JsonArray reports = new JsonArray();
        double total = 0;
        found.sort(Comparator.comparing((JsonObject o) -> orderDate(o, branchOffset(store, o))).reversed());
        for (JsonObject order : found) {
            JsonObject report = report(order);
            if (!keyword.isEmpty() && !matches(report, keyword)) {
                continue;
            }
            reports.add(report);
            total += report.get("TotalAmount").getAsDouble();
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("TotalOrder", reports.size());
        sum.addProperty("TotalAmount", total);
        JsonArray sums = new JsonArray();
        sums.add(sum);
        JsonObject data = new JsonObject();
        data.add("OrderReports", reports);
        data.add("SumTotalOrderReports", sums);
        return success(data);
    }

    /** Body {BranchID}: the branch's areas, flat (the app builds the tree from ParentID). */
    private Reply areaTree(Request r) {
        String code = r.companyCode();
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        String branchId = str(r.json(), "BranchID");
        JsonArray areas = new JsonArray();
        for (JsonObject area : store.find("areas", a -> same(str(a, "CompanyCode"), code) && same(str(a, "BranchID"), branchId))) {
            areas.add(area.deepCopy());
        }
        return success(areas);
    }

    /**
     * Body {AreaID}: the tables of the area and of the areas inside it, each with its state, and
     * {TotalOrder, TotalAmount} of the open orders on them:
     * {AreaID, TableOrders, SumTotalTableOrder}.
     */
    private Reply areaTables(Request r) {
        String code = r.companyCode();
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        String areaId = str(r.json(), "AreaID");
        JsonObject area = store.first("areas", a -> same(str(a, "CompanyCode"), code) && same(str(a, "AreaID"), areaId));
        if (area == null) {
            return failure("No such area");
        }
        List<String> areaIds = new ArrayList<>();
        areaIds.add(areaId);
        for (int i = 0; i < areaIds.size(); i++) {
            String parent = areaIds.get(i);
            for (JsonObject child : store.find("areas", a -> same(str(a, "CompanyCode"), code) && same(str(a, "ParentID"), parent))) {
                areaIds.add(str(child, "AreaID"));
            }
        }
        JsonArray tables = new JsonArray();
        List<String> seenOrders = new ArrayList<>();
        double total = 0;
        for (String id : areaIds) {
            for (JsonObject table : store.find("tables", t -> same(str(t, "CompanyCode"), code) && same(str(t, "AreaID"), id))) {
                JsonObject copy = table.deepCopy();
                List<JsonObject> open = openOrdersOnTable(code, str(table, "MapObjectID"));
                int status = TABLE_FREE;
                for (JsonObject order : open) {
                    if (integer(order, "OrderType") == BOOKING) {
                        status = status == TABLE_BUSY ? TABLE_BUSY : TABLE_RESERVED;
                    } else {
                        status = TABLE_BUSY;
                        if (!seenOrders.contains(str(order, "OrderID"))) {
                            seenOrders.add(str(order, "OrderID"));
                            total += totalAmount(store, order);
                        }
                    }
                }
                copy.addProperty("Status", status);
                tables.add(copy);
            }
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("TotalOrder", seenOrders.size());
        sum.addProperty("TotalAmount", total);
        JsonObject data = new JsonObject();
        data.addProperty("AreaID", areaId);
        data.add("TableOrders", tables);
        data.add("SumTotalTableOrder", sum);
        return success(data);
    }

    /** Body {OrderID}: {OrderReport, OrderDetailReport (its lines)}; a failure for an unknown id. */
    private Reply orderDetail(Request r) {
        String code = r.companyCode();
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        String orderId = str(r.json(), "OrderID");
        JsonObject order = store.first("orders", o -> same(str(o, "CompanyCode"), code) && same(str(o, "OrderID"), orderId));
        if (order == null) {
            return failure("No such order");
        }
        JsonObject data = new JsonObject();
        data.add("OrderReport", report(order));
        data.add("OrderDetailReport", lines(code, orderId));
        return success(data);
    }

    /** Body {TableID}: the open orders on the table and all their lines: {OrderReports, OrderDetailReport}. */
    private Reply tableDetail(Request r) {
        String code = r.companyCode();
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        String tableId = str(r.json(), "TableID");
        JsonArray reports = new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonObject order : openOrdersOnTable(code, tableId)) {
            reports.add(report(order));
            lines.addAll(lines(code, str(order, "OrderID")));
        }
        JsonObject data = new JsonObject();
        data.add("OrderReports", reports);
        data.add("OrderDetailReport", lines);
        return success(data);
    }

    // ------------------------------------------------------------------ records

    static boolean isOpen(JsonObject order) {
        int status = integer(order, "OrderStatus");
        return status != PAID && status != CANCELLED;
    }

    private List<JsonObject> openOrdersOnTable(String code, String tableId) {
        return store.find("orders", o -> same(str(o, "CompanyCode"), code) && isOpen(o) && onTable(o, tableId));
    }

    private static boolean onTable(JsonObject order, String tableId) {
        if (!order.has("TableIDs")) {
            return false;
        }
        for (JsonElement id : order.getAsJsonArray("TableIDs")) {
            if (same(id.getAsString(), tableId)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray lines(String code, String orderId) {
        JsonArray lines = new JsonArray();
        for (JsonObject line : store.find("orderdetails", d -> same(str(d, "CompanyCode"), code) && same(str(d, "OrderID"), orderId))) {
            JsonObject copy = line.deepCopy();
            copy.remove("CompanyCode");
            copy.addProperty("Amount", line.get("Quantity").getAsDouble() * line.get("UnitPrice").getAsDouble());
            lines.add(copy);
        }
        return lines;
    }

    /** The order's lines that are not cancelled, summed (all its lines for a cancelled order). */
    static double totalAmount(Store store, JsonObject order) {
        double total = 0;
        boolean cancelled = integer(order, "OrderStatus") == CANCELLED;
        for (JsonObject line : store.find("orderdetails", d -> same(str(d, "CompanyCode"), str(order, "CompanyCode"))
                && same(str(d, "OrderID"), str(order, "OrderID")) && (cancelled || integer(d, "OrderDetailStatus") != LINE_CANCELLED))) {
            total += line.get("Quantity").getAsDouble() * line.get("UnitPrice").getAsDouble();
        }
        return total;
    }

    /** The order as OrderReport JSON: its fields, dates worked out, table names and total. */
    private JsonObject report(JsonObject order) {
        ZoneOffset offset = branchOffset(store, order);
        OffsetDateTime now = OffsetDateTime.now(offset).truncatedTo(ChronoUnit.SECONDS);
        JsonObject report = new JsonObject();
        for (String field : new String[]{"OrderID", "OrderNo", "OrderType", "OrderStatus", "BookingStatus", "NumberOfPeople",
                "EmployeeID", "EmployeeName", "CustomerName", "CustomerTel", "ShippingAddress", "DepositAmount", "TableDescription"}) {
            if (order.has(field)) {
                report.add(field, order.get(field).deepCopy());
            }
        }
        report.addProperty("OrderDate", iso(orderDate(order, offset)));
        if (order.has("ShippingDueMinutes")) {
            report.addProperty("ShippingDueDate", iso(now.plusMinutes(integer(order, "ShippingDueMinutes"))));
        }
        if (order.has("FromTimeMinutes")) {
            report.addProperty("FromTime", iso(now.plusMinutes(integer(order, "FromTimeMinutes"))));
        }
        List<String> names = new ArrayList<>();
        if (order.has("TableIDs")) {
            for (JsonElement id : order.getAsJsonArray("TableIDs")) {
                JsonObject table = store.first("tables", t -> same(str(t, "MapObjectID"), id.getAsString()));
                if (table != null) {
                    names.add(str(table, "MapObjectName"));
                }
            }
        }
        report.addProperty("TableName", String.join(", ", names));
        report.addProperty("TableList", String.join(", ", names));
        report.addProperty("TotalAmount", totalAmount(store, order));
        return report;
    }

    private static boolean matches(JsonObject report, String keyword) {
        for (String field : new String[]{"OrderNo", "TableName", "CustomerName", "CustomerTel", "EmployeeName"}) {
            String value = str(report, field);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The branch's time zone (TimeZoneValue "+07:00" in branches.json); UTC when unknown. */
    static ZoneOffset branchOffset(Store store, JsonObject record) {
        JsonObject branch = store.first("branches", b -> same(str(b, "BranchID"), str(record, "BranchID")));
        String value = str(branch, "TimeZoneValue");
        return value == null ? ZoneOffset.UTC : ZoneOffset.of(value);
    }

    /** Now minus MinutesAgo, moved by DayOffset days, but not before the start of that day. */
    static OffsetDateTime orderDate(JsonObject order, ZoneOffset offset) {
        OffsetDateTime now = OffsetDateTime.now(offset).truncatedTo(ChronoUnit.SECONDS);
        OffsetDateTime startOfToday = now.truncatedTo(ChronoUnit.DAYS);
        OffsetDateTime date = now.minusMinutes(integer(order, "MinutesAgo"));
        if (date.isBefore(startOfToday)) {
            date = startOfToday;
        }
        return date.plusDays(integer(order, "DayOffset"));
    }

    static String iso(OffsetDateTime date) {
        return date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    // ------------------------------------------------------------------ envelopes

    /** ResponseObjectResult with Data = the JSON text of data. */
    static Reply success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("ErrorType", 0);
        answer.addProperty("Total", 0);
        answer.addProperty("Data", data.toString());
        return Reply.ok(answer);
    }

    static Reply failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorType", 0);
        answer.addProperty("Message", message);
        return Reply.ok(answer);
    }

    /** No live sign-in token: HTTP 401, which the app answers by refreshing its token. */
    static Reply unauthorized() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("Message", "Unauthorized");
        return Reply.json(401, answer);
    }
}
