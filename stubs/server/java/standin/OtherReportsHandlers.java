/*
 * Stand-in for the "other reports" methods of the company's MobileService on {code}.apphost.example
 * (service/CommonService, part "other-reports"): guest count, food-processing history, cancelled
 * items and orders, store profit by period and place, kitchen-processed goods, stock on hand and
 * revenue by delivery partner. Every answer is computed from the or_*.json records and the request
 * body (each method's own field names, as CommonService sends them). An empty or all-zero BranchID
 * means every branch of the company. A request without a live sign-in token is refused (401).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.same;
import static standin.Store.str;

final class OtherReportsHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";
    private static final String ALL_BRANCHES = "00000000-0000-0000-0000-000000000000";
    /** CustomerVolumeReportType positions. */
    private static final int BY_HOUR = 0;
    /** StoreProfitGroupType codes. */
    private static final int DAY = 0, WEEK = 1, MONTH = 2, QUARTER = 3, YEAR = 4, HOUR = 5;
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Store store;

    private OtherReportsHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        OtherReportsHandlers h = new OtherReportsHandlers(store);
        h.route("GetReportCustomerQuantityByTime", h::guestCount);
        h.route("GetBrideTix", h::brideTix);
        h.route("GetBrideTixDetail", h::brideTixDetail);
        h.route("GetItemsCancelledReport", h::cancelReasons);
        h.route("GetCancelledOrderList", h::cancelledOrders);
        h.route("GetCancelledOrderItemList", h::cancelledOrderItems);
        h.route("GetListLocationByBranch", h::locations);
        h.route("GetReportSumaryCompareRevenueBranchByAreaAndTime", h::compareProfit);
        h.route("GetReportCompareRevenueByArea", h::areaProfits);
        h.route("GetReportCompareRevenueBranchByArea", h::branchProfits);
        h.route("GetQuantityInventoryItemFromKitchen", h::kitchenGoods);
        h.route("GetQuantityInventoryItemFromKitchenDetail", h::kitchenGoodsDetail);
        h.route("GetStocAndCategoryByBranchID", h::stocksAndCategories);
        h.route("GetInStockGeneralReport", (code, json) -> h.inStock(code, json.getAsJsonObject("ReportInstockParams"), false));
        h.route("GetInStockInventoryReport", (code, json) -> h.inStock(code, json.getAsJsonObject("ReportInstockParams"), true));
        h.route("GetReportRevenueByDeliveryPartner", h::partnerRevenue);
    }

    /** Routes one method: checks the session, then answers Data = the JSON text the body gives (an error text: Success false). */
    private void route(String method, BiFunction<String, JsonObject, Object> body) {
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + method, r -> {
            if (SignInHandlers.sessionOf(store, r) == null) {
                return Reply.json(401, envelope(false, "Unauthorized", null));
            }
            Object answer = body.apply(r.companyCode(), r.json());
            if (answer instanceof String) {
                return Reply.ok(envelope(false, (String) answer, null));
            }
            return Reply.ok(envelope(true, null, (JsonElement) answer));
        });
    }

    // ------------------------------------------------------------------ guest count

    /** Guests of the branch in [FromIso, ToIso] by hour of day ("0".."23") or day of week ("2".."7", "CN"). */
    private Object guestCount(String code, JsonObject q) {
        LocalDateTime from = time(str(q, "FromIso")), to = time(str(q, "ToIso"));
        if (from == null || to == null) {
            return "FromIso and ToIso are required";
        }
        boolean byHour = num(q, "ReportType") == BY_HOUR;
        Map<String, Double> slots = new LinkedHashMap<>();
        if (byHour) {
            for (int h = 0; h < 24; h++) {
                slots.put(String.valueOf(h), 0d);
            }
        } else {
            for (DayOfWeek d : DayOfWeek.values()) {
                slots.put(dayName(d), 0d);
            }
        }
        List<JsonObject> visits = records(code, "or_guests", str(q, "BranchID"), "VisitDate", from, to);
        if (visits.isEmpty()) {
            return new JsonArray();
        }
        for (JsonObject v : visits) {
            LocalDateTime t = time(str(v, "VisitDate"));
            slots.merge(byHour ? String.valueOf(t.getHour()) : dayName(t.getDayOfWeek()), dbl(v, "NumberOfPeople"), Double::sum);
        }
        JsonArray rows = new JsonArray();
        slots.forEach((name, people) -> {
            JsonObject row = new JsonObject();
            row.addProperty("TimeName", name);
            row.addProperty("NumberOfPeople", people.intValue());
            rows.add(row);
        });
        return rows;
    }

    // ------------------------------------------------------------------ food-processing history

    /** Per item: quantity returned by the kitchen and the total minutes from sending to returning. Keyword = branch. */
    private Object brideTix(String code, JsonObject q) {
        List<JsonObject> lines = kitchenLines(code, q, str(q, "Keyword"));
        if (lines == null) {
            return "From and To are required";
        }
        Map<String, JsonObject> byItem = new LinkedHashMap<>();
        Map<String, Double> minutes = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            String id = str(l, "InventoryItemID");
            JsonObject row = byItem.computeIfAbsent(id, k -> {
                JsonObject r = copy(l, "InventoryItemID", "InventoryItemName", "UnitName");
                r.addProperty("ReturnedQuantity", 0d);
                return r;
            });
            row.addProperty("ReturnedQuantity", dbl(row, "ReturnedQuantity") + dbl(l, "QuantityReturn"));
            minutes.merge(id, (double) ChronoUnit.MINUTES.between(time(str(l, "SendKitchenBarDate")), time(str(l, "ReturnOrderDate"))), Double::sum);
        }
        JsonArray rows = new JsonArray();
        byItem.forEach((id, row) -> {
            row.addProperty("CompletionTime", minutes.get(id));
            rows.add(row);
        });
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return data;
    }

    /** The kitchen tickets of one item: order, table, kitchen, the three times and the quantity returned. */
    private Object brideTixDetail(String code, JsonObject q) {
        List<JsonObject> lines = kitchenLines(code, q, str(q, "Keyword"));
        if (lines == null) {
            return "From and To are required";
        }
        JsonArray rows = new JsonArray();
        for (JsonObject l : lines) {
            if (same(str(l, "InventoryItemID"), str(q, "InventoryItemID"))) {
                JsonObject row = copy(l, "InventoryItemID", "InventoryItemName", "UnitName", "KitchenID", "KitchenName", "OrderNo",
                        "TableName", "SendKitchenBarDate", "ProcessingDate", "ReturnOrderDate");
                row.addProperty("ReturnedQuantity", dbl(l, "QuantityReturn"));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return data;
    }

    /** Kitchen lines of the branch sent in [From, To]; null without both dates. */
    private List<JsonObject> kitchenLines(String code, JsonObject q, String branchId) {
        LocalDateTime from = time(str(q, "From")), to = time(str(q, "To"));
        return from == null || to == null ? null : records(code, "or_kitchen_lines", branchId, "SendKitchenBarDate", from, to);
    }

    // ------------------------------------------------------------------ cancelled items

    /** Cancelled quantity per reason, with its share of all cancelled quantity (Rate, percent). */
    private Object cancelReasons(String code, JsonObject q) {
        LocalDateTime from = time(str(q, "FromIso")), to = time(str(q, "ToIso"));
        if (from == null || to == null) {
            return "FromIso and ToIso are required";
        }
        List<JsonObject> lines = records(code, "or_cancelled_lines", str(q, "BranchID"), "CancelDate", from, to);
        double total = lines.stream().mapToDouble(l -> dbl(l, "Quantity")).sum();
        Map<String, JsonObject> byReason = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            JsonObject row = byReason.computeIfAbsent(str(l, "CancelReasonID"), k -> {
                JsonObject r = copy(l, "CancelReasonID", "CancelReasonName", "TypeCancelReason");
                r.addProperty("Quantity", 0d);
                return r;
            });
            row.addProperty("Quantity", dbl(row, "Quantity") + dbl(l, "Quantity"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : byReason.values()) {
            row.addProperty("Rate", Math.round(dbl(row, "Quantity") * 10000 / total) / 100d);
            rows.add(row);
        }
        return rows;
    }

    /** The orders with lines cancelled for the reason in the range, one row per order and employee, with the amount cancelled. */
    private Object cancelledOrders(String code, JsonObject body) {
        JsonObject q = body.getAsJsonObject("GetCancelledOrderListParam");
        LocalDateTime from = time(str(q, "FromDate")), to = time(str(q, "ToDate"));
        if (from == null || to == null) {
            return "FromDate and ToDate are required";
        }
        Map<String, JsonObject> byOrder = new LinkedHashMap<>();
        for (JsonObject l : records(code, "or_cancelled_lines", str(q, "BranchID"), "CancelDate", from, to)) {
            if (!same(str(l, "CancelReasonID"), str(q, "CancelReasonID")) || num(l, "TypeCancelReason") != num(q, "TypeCancelReason")) {
                continue;
            }
            JsonObject row = byOrder.computeIfAbsent(str(l, "OrderID") + "/" + str(l, "CancelEmployeeID"), k -> {
                JsonObject r = copy(l, "CancelDate", "OrderID", "TableName", "OrderNo", "CancelEmployeeID", "CancelEmployeeName", "OrderType");
                r.addProperty("FullName", str(l, "CancelEmployeeName"));
                r.addProperty("Amount", 0d);
                return r;
            });
            row.addProperty("Amount", dbl(row, "Amount") + dbl(l, "Quantity") * dbl(l, "UnitPrice"));
        }
        JsonArray rows = new JsonArray();
        byOrder.values().forEach(rows::add);
        return rows;
    }

    /** The lines of one order cancelled by the employee for the reason. */
    private Object cancelledOrderItems(String code, JsonObject body) {
        JsonObject q = body.getAsJsonObject("GetCancelledOrderItemListParam");
        JsonArray rows = new JsonArray();
        for (JsonObject l : store.find("or_cancelled_lines", l -> same(str(l, "CompanyCode"), code)
                && same(str(l, "OrderID"), str(q, "OrderID")) && same(str(l, "CancelReasonID"), str(q, "CancelReasonID"))
                && same(str(l, "CancelEmployeeID"), str(q, "CancelEmployeeID")) && num(l, "TypeCancelReason") == num(q, "TypeCancelReason"))) {
            JsonObject row = copy(l, "CancelDate", "ItemName", "InventoryItemType", "OrderDetailID", "CancelEmployeeName", "Quantity", "UnitPrice");
            row.addProperty("Amount", dbl(l, "Quantity") * dbl(l, "UnitPrice"));
            rows.add(row);
        }
        return rows;
    }

    // ------------------------------------------------------------------ store profit

    /** The provinces and districts where the branches (";"-joined ids) stand. */
    private Object locations(String code, JsonObject q) {
        List<String> branchIds = Arrays.asList(String.valueOf(str(q, "BranchIdsJoined")).split(";"));
        List<String> ids = new ArrayList<>();
        for (JsonObject p : store.find("or_branch_places", p -> same(str(p, "CompanyCode"), code) && branchIds.contains(str(p, "BranchID")))) {
            ids.add(str(p, "ProvinceID"));
            ids.add(str(p, "DistrictID"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject l : store.find("or_locations", l -> ids.contains(str(l, "LocationID")))) {
            rows.add(copy(l, "LocationID", "LocationName", "Kind", "AreaGroupID"));
        }
        return rows;
    }

    /**
     * Profit (revenue - cost) of the branches (BranchIDs, ";"-joined) in the regions (AreaGroupIDs
     * "1;3", "0" every region), the province (PrimaryLocationID, "0" any) and district
     * (SecondaryLocationID, "0" any), one row per GroupType slot from FromDate to ToDate, in time
     * order; slots without takings read 0. Value1, Value2 and Value3 are the app's words for week,
     * month and quarter, which name the slots ("Week 49"). TimeCode is the slot's range
     * ("start/end"), which the area and branch details are asked with.
     */
    private Object compareProfit(String code, JsonObject q) {
        LocalDateTime from = time(str(q, "FromDate")), to = time(str(q, "ToDate"));
        if (from == null || to == null) {
            return "FromDate and ToDate are required";
        }
        int group = num(q, "GroupType");
        List<String> branchIds = Arrays.asList(String.valueOf(str(q, "BranchIDs")).split(";"));
        List<String> regions = Arrays.asList(String.valueOf(str(q, "AreaGroupIDs")).split(";"));
        List<String> inPlace = new ArrayList<>();
        for (JsonObject p : places(code)) {
            if (branchIds.contains(str(p, "BranchID")) && (regions.contains("0") || regions.contains(String.valueOf(regionOf(p))))
                    && anyOrSame(str(q, "PrimaryLocationID"), str(p, "ProvinceID")) && anyOrSame(str(q, "SecondaryLocationID"), str(p, "DistrictID"))) {
                inPlace.add(str(p, "BranchID"));
            }
        }
        Map<String, LocalDateTime[]> slots = new LinkedHashMap<>();
        for (LocalDateTime t = from; !t.isAfter(to); t = group == HOUR ? t.plusHours(1) : t.plusDays(1)) {
            LocalDateTime end = group == HOUR ? t.plusHours(1).minusSeconds(1) : t.plusDays(1).minusSeconds(1);
            LocalDateTime[] range = slots.computeIfAbsent(slotName(group, t, q), k -> new LocalDateTime[2]);
            range[0] = range[0] == null ? t : range[0];
            range[1] = end.isAfter(to) ? to : end;
        }
        JsonArray rows = new JsonArray();
        slots.forEach((name, range) -> {
            JsonObject row = new JsonObject();
            row.addProperty("TimeName", name);
            row.addProperty("TimeCode", range[0].format(SECONDS) + "/" + range[1].format(SECONDS));
            row.addProperty("Amount", profit(revenues(code, range, inPlace)));
            rows.add(row);
        });
        return rows;
    }

    /**
     * Per region of AreaGroupIDs ("1;3"; "0" every region) in the TimeCode's range: the profit of
     * its branches as "revenue" (the field that the app shows as the region's profit and adds up as
     * the total) and, as "profit", that profit's share of all the listed regions' in percent (the
     * app shows it as a percentage beside the amount).
     */
    private Object areaProfits(String code, JsonObject q) {
        LocalDateTime[] range = range(str(q, "TimeCode"));
        if (range == null) {
            return "TimeCode is required";
        }
        List<String> regions = Arrays.asList(String.valueOf(str(q, "AreaGroupIDs")).split(";"));
        String[] names = {"All", "North", "Central", "South"};
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (int region = 1; region <= 3; region++) {
            if (!regions.contains("0") && !regions.contains(String.valueOf(region))) {
                continue;
            }
            List<String> branches = new ArrayList<>();
            for (JsonObject p : places(code)) {
                if (regionOf(p) == region) {
                    branches.add(str(p, "BranchID"));
                }
            }
            double revenue = profit(revenues(code, range, branches));
            total += revenue;
            JsonObject row = new JsonObject();
            row.addProperty("store", new String[]{"ALL", "NORTH", "CENTRAL", "SOUTH"}[region]);
            row.addProperty("name", names[region]);
            row.addProperty("revenue", revenue);
            rows.add(row);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("profit", total == 0 ? 0 : Math.round(dbl(row, "revenue") * 10000 / total) / 100d);
            answer.add(row);
        }
        return answer;
    }

    /**
     * Per branch of the region AreaGroupID ("0" every region) in the TimeCode's range: its place,
     * profit (TotalAmount) and that profit's share of all the listed branches' in percent ("cost",
     * the field that the app shows as the branch's percentage).
     */
    private Object branchProfits(String code, JsonObject q) {
        LocalDateTime[] range = range(str(q, "TimeCode"));
        if (range == null) {
            return "TimeCode is required";
        }
        String region = str(q, "AreaGroupID");
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject p : places(code)) {
            if (!anyOrSame(region, String.valueOf(regionOf(p)))) {
                continue;
            }
            JsonObject branch = store.first("branches", b -> same(str(b, "BranchID"), str(p, "BranchID")));
            JsonObject row = new JsonObject();
            row.addProperty("BranchName", branch == null ? null : str(branch, "BranchName"));
            row.addProperty("ProvinceOrCity", locationName(str(p, "ProvinceID")));
            row.addProperty("District", locationName(str(p, "DistrictID")));
            row.addProperty("TotalAmount", profit(revenues(code, range, Arrays.asList(str(p, "BranchID")))));
            total += dbl(row, "TotalAmount");
            rows.add(row);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("cost", total == 0 ? 0 : Math.round(dbl(row, "TotalAmount") * 10000 / total) / 100d);
            answer.add(row);
        }
        return answer;
    }

    private List<JsonObject> places(String code) {
        return store.find("or_branch_places", p -> same(str(p, "CompanyCode"), code));
    }

    /** The region (AreaGroupID) of the branch's province; 0 when unknown. */
    private int regionOf(JsonObject place) {
        JsonObject province = store.first("or_locations", l -> same(str(l, "LocationID"), str(place, "ProvinceID")));
        return province == null ? 0 : num(province, "AreaGroupID");
    }

    private String locationName(String id) {
        JsonObject l = store.first("or_locations", x -> same(str(x, "LocationID"), id));
        return l == null ? null : str(l, "LocationName");
    }

    private List<JsonObject> revenues(String code, LocalDateTime[] range, List<String> branchIds) {
        return store.find("or_branch_revenues", r -> same(str(r, "CompanyCode"), code) && branchIds.contains(str(r, "BranchID"))
                && within(time(str(r, "RefDate")), range[0], range[1]));
    }

    private static double profit(List<JsonObject> takings) {
        return takings.stream().mapToDouble(r -> dbl(r, "TotalAmount") - dbl(r, "CostAmount")).sum();
    }

    /** "start/end" → the two times; null when malformed. */
    private static LocalDateTime[] range(String timeCode) {
        String[] ends = timeCode == null ? new String[0] : timeCode.split("/");
        if (ends.length != 2 || time(ends[0]) == null || time(ends[1]) == null) {
            return null;
        }
        return new LocalDateTime[]{time(ends[0]), time(ends[1])};
    }

    private static String slotName(int group, LocalDateTime t, JsonObject q) {
        switch (group) {
            case WEEK:
                return str(q, "Value1") + " " + t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            case MONTH:
                return str(q, "Value2") + " " + t.getMonthValue();
            case QUARTER:
                return str(q, "Value3") + " " + t.get(IsoFields.QUARTER_OF_YEAR);
            case YEAR:
                return String.valueOf(t.getYear());
            case HOUR:
                return t.getHour() + "h";
            default:
                return String.format("%02d/%02d", t.getDayOfMonth(), t.getMonthValue());
        }
    }

    // ------------------------------------------------------------------ kitchen-processed goods

    /** Per item: ordered, returned by the kitchen, cancelled, on invoices; plus the filter lists (cashiers, categories, kinds, kitchens, shifts, units). */
    private Object kitchenGoods(String code, JsonObject q) {
        List<JsonObject> lines = kitchenLines(code, q, str(q, "BranchID"));
        if (lines == null) {
            return "From and To are required";
        }
        Map<String, JsonObject> byItem = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            JsonObject row = byItem.computeIfAbsent(str(l, "InventoryItemID"), k -> copy(l, "InventoryItemID", "InventoryItemCode",
                    "InventoryItemName", "InventoryItemCategoryID", "ItemCategoryName", "InventoryItemTypeSimple",
                    "InventoryItemTypeSimpleName", "KitchenID", "KitchenName", "UnitID", "UnitName"));
            addQuantities(row, l);
        }
        JsonArray items = new JsonArray();
        byItem.values().forEach(items::add);
        JsonObject data = new JsonObject();
        data.add("lstQuantityItemFromKitchen", items);
        data.add("lstCashier", distinct(lines, l -> pair("CashierID", str(l, "CashierID"), "CashierName", str(l, "CasherName"))));
        data.add("lstItemCategory", distinct(lines, l -> copy(l, "InventoryItemCategoryID", "ItemCategoryName")));
        data.add("lstItemType", distinct(lines, l -> copy(l, "InventoryItemTypeSimple", "InventoryItemTypeSimpleName")));
        data.add("lstKitchen", distinct(lines, l -> copy(l, "KitchenID", "KitchenName")));
        data.add("lstShift", distinct(lines, l -> copy(l, "ShiftID", "ShiftName")));
        data.add("lstUnit", distinct(lines, l -> copy(l, "UnitID", "UnitName")));
        return result(data);
    }

    /** The invoices of one item with its kitchen quantities. */
    private Object kitchenGoodsDetail(String code, JsonObject q) {
        List<JsonObject> lines = kitchenLines(code, q, str(q, "BranchID"));
        if (lines == null) {
            return "From and To are required";
        }
        JsonArray rows = new JsonArray();
        for (JsonObject l : lines) {
            if (same(str(l, "InventoryItemID"), str(q, "InventoryItemID"))) {
                JsonObject row = copy(l, "InventoryItemID", "OrderNo", "RefNo", "SAInvoiceID", "TableName", "CasherName", "WaiterEmployeeName");
                addQuantities(row, l);
                rows.add(row);
            }
        }
        return result(rows);
    }

    /** Adds the line's quantities; RealityQuantity = on invoices - returned from invoices, DifferentQuantity = returned by the kitchen - that. */
    private static void addQuantities(JsonObject row, JsonObject l) {
        for (String f : new String[]{"Quantity", "QuantityReturn", "QuantityCancel", "QuantitySAInvoice", "QuantityReturnSAInvoice"}) {
            row.addProperty(f, dbl(row, f) + dbl(l, f));
        }
        row.addProperty("TotalQuantityCancel", dbl(row, "QuantityCancel"));
        row.addProperty("RealityQuantity", dbl(row, "QuantitySAInvoice") - dbl(row, "QuantityReturnSAInvoice"));
        row.addProperty("DifferentQuantity", dbl(row, "QuantityReturn") - dbl(row, "RealityQuantity"));
    }

    /** The inner {Success, ErrorType, Data} that the kitchen-goods responses wrap. */
    private static JsonObject result(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("Success", true);
        r.addProperty("ErrorType", 0);
        r.add("Data", data);
        return r;
    }

    // ------------------------------------------------------------------ stock on hand

    private Object stocksAndCategories(String code, JsonObject q) {
        JsonArray stocks = new JsonArray();
        for (JsonObject s : store.find("or_stocks", s -> same(str(s, "CompanyCode"), code) && same(str(s, "BranchID"), str(q, "BranchID")))) {
            stocks.add(copy(s, "StockID", "StockCode", "StockName"));
        }
        JsonArray categories = new JsonArray();
        for (JsonObject c : store.find("or_stock_categories", c -> same(str(c, "CompanyCode"), code))) {
            categories.add(copy(c, "InventoryItemCategoryID", "ItemCategoryCode", "ItemCategoryName", "ParentID"));
        }
        JsonObject data = new JsonObject();
        data.add("ListStock", stocks);
        data.add("ListCategoryInventory", categories);
        return data;
    }

    /**
     * Opening balance (moves before FromDate), receipts and issues in [FromDate, ToDate] and closing
     * balance of the branch's materials in the stock (StockID, empty or all-zero = all) of the
     * category (or its sub-categories; empty or all-zero = all). General: one row per material; by stock (the item's detail,
     * InventoryItemID): one row per stock.
     */
    private Object inStock(String code, JsonObject q, boolean byStock) {
        if (q == null) {
            return "ReportInstockParams is required";
        }
        LocalDateTime from = time(str(q, "FromDate")), to = time(str(q, "ToDate"));
        if (from == null || to == null) {
            return "FromDate and ToDate are required";
        }
        String category = allOrId(str(q, "InventoryItemCategoryID"));
        String stockId = allOrId(str(q, "StockID"));
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject m : store.find("or_materials", m -> same(str(m, "CompanyCode"), code)
                && (category == null || same(str(m, "InventoryItemCategoryID"), category) || same(parentOf(str(m, "InventoryItemCategoryID")), category))
                && (!byStock || same(str(m, "InventoryItemID"), str(q, "InventoryItemID"))))) {
            for (JsonObject mv : store.find("or_stock_moves", mv -> same(str(mv, "CompanyCode"), code) && inBranch(mv, str(q, "BranchID"))
                    && (stockId == null || same(str(mv, "StockID"), stockId))
                    && same(str(mv, "InventoryItemID"), str(m, "InventoryItemID")))) {
                String key = byStock ? str(mv, "StockID") : str(m, "InventoryItemID");
                JsonObject row = rows.computeIfAbsent(key, k -> {
                    JsonObject r = copy(m, "InventoryItemID", "InventoryItemName", "UnitName", "MinimumStock");
                    if (byStock) {
                        JsonObject stock = store.first("or_stocks", s -> same(str(s, "StockID"), str(mv, "StockID")));
                        r.addProperty("StockName", stock == null ? null : str(stock, "StockName"));
                    }
                    return r;
                });
                LocalDateTime t = time(str(mv, "RefDate"));
                double qty = dbl(mv, "Quantity");
                if (t.isBefore(from)) {
                    row.addProperty("OpeningBalance", dbl(row, "OpeningBalance") + qty);
                } else if (!t.isAfter(to)) {
                    String f = qty >= 0 ? "StockReceipt" : "StockIssue";
                    row.addProperty(f, dbl(row, f) + Math.abs(qty));
                }
            }
        }
        JsonArray answer = new JsonArray();
        int n = 0;
        for (JsonObject row : rows.values()) {
            row.addProperty("ClosingBalance", dbl(row, "OpeningBalance") + dbl(row, "StockReceipt") - dbl(row, "StockIssue"));
            row.addProperty("RowNumber", String.valueOf(++n));
            answer.add(row);
        }
        return answer;
    }

    private String parentOf(String categoryId) {
        JsonObject c = store.first("or_stock_categories", x -> same(str(x, "InventoryItemCategoryID"), categoryId));
        return c == null ? null : str(c, "ParentID");
    }

    // ------------------------------------------------------------------ revenue by delivery partner

    /** Per partner of the branch in [FromIsoOffset, ToIsoOffset]: the amounts added up, largest total first. */
    private Object partnerRevenue(String code, JsonObject q) {
        LocalDateTime from = time(str(q, "FromIsoOffset")), to = time(str(q, "ToIsoOffset"));
        if (from == null || to == null) {
            return "FromIsoOffset and ToIsoOffset are required";
        }
        String[] amounts = {"Amount", "PromotionAmount", "DeliveryPromotionAmount", "ServiceAmount", "VATAmount", "RoundingAmount"};
        Map<String, JsonObject> byPartner = new LinkedHashMap<>();
        for (JsonObject s : records(code, "or_partner_sales", str(q, "BranchID"), "RefDate", from, to)) {
            JsonObject row = byPartner.computeIfAbsent(str(s, "DeliveryPartnerID"),
                    k -> copy(s, "DeliveryPartnerID", "DeliveryPartnerCode", "DeliveryPartnerName", "OrderType"));
            for (String f : amounts) {
                row.addProperty(f, dbl(row, f) + dbl(s, f));
            }
            row.addProperty("TotalAmount", dbl(row, "Amount") - dbl(row, "PromotionAmount") - dbl(row, "DeliveryPromotionAmount")
                    + dbl(row, "ServiceAmount") + dbl(row, "VATAmount") + dbl(row, "RoundingAmount"));
        }
        List<JsonObject> sorted = new ArrayList<>(byPartner.values());
        sorted.sort((a, b) -> Double.compare(dbl(b, "TotalAmount"), dbl(a, "TotalAmount")));
        JsonArray rows = new JsonArray();
        sorted.forEach(rows::add);
        return rows;
    }

    // ------------------------------------------------------------------ helpers

    /** The company's records of the kind in the branch (empty or all-zero: every branch) dated in [from, to]. */
    private List<JsonObject> records(String code, String kind, String branchId, String dateField, LocalDateTime from, LocalDateTime to) {
        return store.find(kind, r -> same(str(r, "CompanyCode"), code) && inBranch(r, branchId) && within(time(str(r, dateField)), from, to));
    }

    private static boolean inBranch(JsonObject r, String branchId) {
        return empty(branchId) || ALL_BRANCHES.equals(branchId) || same(str(r, "BranchID"), branchId);
    }

    /** Null for an empty or all-zero id (every one), else the id. */
    private static String allOrId(String id) {
        return empty(id) || ALL_BRANCHES.equals(id) ? null : id;
    }

    private static boolean anyOrSame(String wanted, String value) {
        return empty(wanted) || "0".equals(wanted) || same(wanted, value);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonArray distinct(List<JsonObject> lines, Function<JsonObject, JsonObject> pick) {
        JsonArray out = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject o = pick.apply(l);
            if (!out.contains(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.add(f, from.has(f) ? from.get(f).deepCopy() : JsonNull.INSTANCE);
        }
        return o;
    }

    private static double dbl(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    /** "2" (Monday) … "7" (Saturday), "CN" (Sunday), as the app names them. */
    private static String dayName(DayOfWeek d) {
        return d == DayOfWeek.SUNDAY ? "CN" : String.valueOf(d.getValue() + 1);
    }

    /** Local date-time from ISO text ("T" or " " between date and time); an offset or millis are ignored. */
    private static LocalDateTime time(String text) {
        try {
            return text == null || text.length() < 19 ? null : LocalDateTime.parse(text.substring(0, 19).replace(' ', 'T'));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean within(LocalDateTime t, LocalDateTime from, LocalDateTime to) {
        return t != null && !t.isBefore(from) && !t.isAfter(to);
    }

    /** ResponseObjectResult: {Success, Data (JSON text), ErrorType, Message, Total}. */
    private static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.addProperty("ErrorType", success ? 0 : 1);
        answer.addProperty("Message", message);
        answer.addProperty("Total", 0);
        answer.addProperty("Data", data == null ? null : data.toString());
        return answer;
    }
}
