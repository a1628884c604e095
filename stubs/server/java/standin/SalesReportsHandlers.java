/*
 * Stand-in for the sales report methods of the company's MobileService on {code}.apphost.example
 * (service/CommonService, part "sales-reports"): revenue by time, by item type, category and item,
 * best sellers, the store chain, the business situation, income and expense (total, by restaurant,
 * by budget item) and revenue by employee. Every answer is computed from salelines.json,
 * saleitems.json, budgetentries.json, branches.json and users.json and from the request body
 * (BranchID, FromDate, ToDate and each method's own fields). The all-zero BranchID (or none) means
 * every branch of the company. A request without a live sign-in token is refused (401).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.bool;
import static standin.Store.same;
import static standin.Store.str;

final class SalesReportsHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";
    private static final String ALL_BRANCHES = "00000000-0000-0000-0000-000000000000";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** ReportTimeGroup positions (revenue by time). */
    private static final int BY_HOUR = 0, BY_DAY_OF_WEEK = 1, BY_DAY = 2, BY_WEEK = 3, BY_MONTH = 4, BY_QUARTER = 5;
    /** ReportPeriod positions (business situation); -1 is a custom range. */
    private static final int PERIOD_DAY = 2, PERIOD_WEEK = 3, PERIOD_MONTH = 4, PERIOD_QUARTER = 5, PERIOD_YEAR = 6;
    /** RevenueViewType: 2 counts the cash book's other income and payments too. */
    private static final int VIEW_TOTAL_REVENUE = 2;
    /** Report item groups (ReportRevenueItemsFragment): 1 dish, 2 drink, 3 combo, 4 other; by item kind. */
    private static final Map<Integer, Integer> GROUP_OF_KIND = Map.of(1, 1, 5, 2, 4, 3, 7, 4);
    private static final Map<Integer, String> GROUP_NAMES = Map.of(1, "Dishes", 2, "Drinks", 3, "Combos", 4, "Other items");
    /** EmployeeRole of the revenue by employee: 1 cashier, 2 waiter. */
    private static final int ROLE_CASHIER = 1;
    /** DetailViewByEnum: 1 the invoices, 2 the revenue breakdown. */
    private static final int DETAIL_BY_INVOICE = 1;

    private final Store store;

    private SalesReportsHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        SalesReportsHandlers h = new SalesReportsHandlers(store);
        h.report("GetReportRevenueByTime", h::revenueByTime);
        h.report("GetReportRevenueInventoryItemType", h::revenueByItemType);
        h.report("GetReportRevenueInventoryItemCategory", h::revenueByCategory);
        h.report("GetReportRevenueInventoryItem", q -> h.itemRows(q.lines(l -> same(str(h.item(l), "InventoryItemCategoryID"), q.text("InventoryItemCategoryID")))));
        h.report("GetGetReportRevenueInventoryItemByInventoryItemType", q -> h.itemRows(q.lines(l -> h.group(l) == q.number("InventoryItemType"))));
        h.report("GetListProductBestSaleForMobile", h::bestSellers);
        h.report("GetReportRevenueByBranchChain", h::storeChain);
        h.report("GetReportBusinessStatus", h::businessStatus);
        h.report("GetExpenseAndIncomeReport", h::expenseAndIncome);
        h.report("GetReportExpenseAndIncomeByRestaurant", q -> h.budgetShares(q, e -> str(e, "BranchID"), true));
        h.report("GetReportExpenseAndIncomeByItem", q -> h.budgetShares(q, e -> str(e, "BudgetItemCode"), false));
        h.report("GetReportRevenueByEmployeeForApp", h::revenueByEmployee);
        h.report("GetReportRevenueByEmployeeDetailForApp", h::revenueByEmployeeDetail);
    }

    /** Routes one report: checks the session, the branch and the dates, then answers Data = the JSON the body gives. */
    private void report(String method, Function<Query, JsonElement> body) {
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + method, r -> {
            if (SignInHandlers.sessionOf(store, r) == null) {
                return Reply.json(401, envelope(false, "Unauthorized", null));
            }
            Query q = new Query(r);
            if (q.from == null || q.to == null) {
                return Reply.ok(envelope(false, "FromDate and ToDate are required", null));
            }
            if (!q.allBranches() && branch(q.code, q.branchId) == null) {
                return Reply.ok(envelope(false, "No such branch: " + q.branchId, null));
            }
            return Reply.ok(envelope(true, null, body.apply(q)));
        });
    }

    /** One request: company, branch (null = all) and the day-time range, both ends included. */
    private final class Query {
        final JsonObject json;
        final String code;
        final String branchId;
        final LocalDateTime from;
        final LocalDateTime to;

        Query(Request r) {
            json = r.json();
            code = r.companyCode();
            branchId = str(json, "BranchID");
            from = time(str(json, "FromDate"));
            to = time(str(json, "ToDate"));
        }

        boolean allBranches() {
            return branchId == null || branchId.isEmpty() || ALL_BRANCHES.equals(branchId);
        }

        boolean inBranch(JsonObject record) {
            return allBranches() || same(str(record, "BranchID"), branchId);
        }

        String text(String field) {
            return str(json, field);
        }

        int number(String field) {
            return json.has(field) && !json.get(field).isJsonNull() ? json.get(field).getAsInt() : 0;
        }

        /** The company's sale lines of the branch in the range, and matching the filter. */
        List<JsonObject> lines(Predicate<JsonObject> filter) {
            return store.find("salelines", l -> same(str(l, "CompanyCode"), code) && inBranch(l)
                    && within(time(str(l, "RefDate")), from, to) && filter.test(l));
        }

        List<JsonObject> budget(LocalDateTime start, LocalDateTime end) {
            return store.find("budgetentries", e -> same(str(e, "CompanyCode"), code) && inBranch(e)
                    && within(time(str(e, "RefDate")), start, end));
        }
    }

    // ------------------------------------------------------------------ revenue by time

    /** One row per slot of ReportTimeType over the range; slots without sales read 0. */
    private JsonElement revenueByTime(Query q) {
        List<JsonObject> lines = q.lines(l -> true);
        JsonArray rows = new JsonArray();
        if (lines.isEmpty()) {
            return rows;
        }
        int group = q.number("ReportTimeType");
        Map<String, Double> slots = new LinkedHashMap<>();
        if (group == BY_HOUR) {
            for (int h = 0; h < 24; h++) {
                slots.put(String.valueOf(h), 0d);
            }
        } else if (group == BY_DAY_OF_WEEK) {
            for (DayOfWeek d : DayOfWeek.values()) {
                slots.put(dayOfWeekName(d), 0d);
            }
        } else {
            for (LocalDate d = q.from.toLocalDate(); !d.isAfter(q.to.toLocalDate()); d = d.plusDays(1)) {
                slots.put(timeName(group, d.atStartOfDay()), 0d);
            }
        }
        for (JsonObject line : lines) {
            slots.merge(timeName(group, time(str(line, "RefDate"))), amount(line, "Amount"), Double::sum);
        }
        slots.forEach((name, total) -> {
            JsonObject row = new JsonObject();
            row.addProperty("TimeName", name);
            row.addProperty("TotalAmount", total);
            rows.add(row);
        });
        return rows;
    }

    private static String timeName(int group, LocalDateTime t) {
        switch (group) {
            case BY_HOUR:
                return String.valueOf(t.getHour());
            case BY_DAY_OF_WEEK:
                return dayOfWeekName(t.getDayOfWeek());
            case BY_DAY:
                return t.format(DAY);
            case BY_WEEK:
                return String.valueOf(t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            case BY_MONTH:
                return String.valueOf(t.getMonthValue());
            case BY_QUARTER:
                return String.valueOf(t.get(IsoFields.QUARTER_OF_YEAR));
            default:
                return String.valueOf(t.getYear());
        }
    }

    /** "2" (Monday) … "7" (Saturday), "CN" (Sunday), as the app names them. */
    private static String dayOfWeekName(DayOfWeek d) {
        return d == DayOfWeek.SUNDAY ? "CN" : String.valueOf(d.getValue() + 1);
    }

    // ------------------------------------------------------------------ by item type, category, item

    private JsonElement revenueByItemType(Query q) {
        List<JsonObject> lines = q.lines(l -> true);
        JsonArray types = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(lines, l -> String.valueOf(group(l))).entrySet()) {
            int group = Integer.parseInt(e.getKey());
            JsonObject row = totals(e.getValue());
            row.addProperty("InventoryItemType", e.getKey());
            row.addProperty("InventoryItemTypeName", GROUP_NAMES.get(group));
            boolean categories = e.getValue().stream().anyMatch(l -> str(item(l), "InventoryItemCategoryID") != null);
            row.addProperty("IsItemCategory", categories ? 1 : 0);
            types.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("ListInventoryItemType", sortedBy(types, "TotalAmount"));
        result.add("ListInventoryItem", itemRows(lines));
        return result;
    }

    private JsonElement revenueByCategory(Query q) {
        JsonArray rows = new JsonArray();
        int group = q.number("InventoryItemType");
        List<JsonObject> lines = q.lines(l -> group(l) == group && str(item(l), "InventoryItemCategoryID") != null);
        for (List<JsonObject> category : groupBy(lines, l -> str(item(l), "InventoryItemCategoryID")).values()) {
            JsonObject row = totals(category);
            row.addProperty("InventoryItemCategoryID", str(item(category.get(0)), "InventoryItemCategoryID"));
            row.addProperty("ItemCategoryName", str(item(category.get(0)), "ItemCategoryName"));
            rows.add(row);
        }
        return sortedBy(rows, "TotalAmount");
    }

    /** Quantity and amount of each item of the lines, largest amount first. */
    private JsonArray itemRows(List<JsonObject> lines) {
        JsonArray rows = new JsonArray();
        for (List<JsonObject> sold : groupBy(lines, l -> str(l, "InventoryItemID")).values()) {
            JsonObject item = item(sold.get(0));
            JsonObject row = totals(sold);
            for (String field : new String[]{"InventoryItemID", "InventoryItemName", "UnitName"}) {
                row.addProperty(field, str(item, field));
            }
            row.addProperty("InventoryItemType", item.get("InventoryItemType").getAsInt());
            rows.add(row);
        }
        return sortedBy(rows, "TotalAmount");
    }

    // ------------------------------------------------------------------ best sellers

    /** Items of the kind (HotSellItemType; -1 or 0 every kind), most sold first. */
    private JsonElement bestSellers(Query q) {
        int kind = q.number("InventoryItemType");
        return sortedBy(itemRows(q.lines(l -> kind <= 0 || item(l).get("InventoryItemType").getAsInt() == kind)), "Quantity");
    }

    // ------------------------------------------------------------------ store chain

    /** Revenue, cost and profit of every active branch of the company in the range. */
    private JsonElement storeChain(Query q) {
        JsonArray rows = new JsonArray();
        for (JsonObject branch : store.find("branches", b -> same(str(b, "CompanyCode"), q.code) && !bool(b, "Inactive"))) {
            List<JsonObject> lines = q.lines(l -> same(str(l, "BranchID"), str(branch, "BranchID")));
            double revenue = sum(lines, "Amount");
            double cost = cost(lines);
            JsonObject row = new JsonObject();
            row.addProperty("BranchId", str(branch, "BranchID"));
            row.addProperty("BranchName", str(branch, "BranchName"));
            row.addProperty("Address", str(branch, "Address"));
            row.addProperty("RevenueAmount", revenue);
            row.addProperty("CostAmount", cost);
            row.addProperty("ProfitAmount", revenue - cost);
            rows.add(row);
        }
        return rows;
    }

    // ------------------------------------------------------------------ business situation

    /**
     * The period of PeriodType that holds FromDate and the ones before it (7 days, 4 weeks, 6
     * months, 4 quarters, 3 years), oldest first; a custom range (-1) is one row. ViewBy 1 counts
     * sales only, 2 adds the cash book's receipts to revenue and its payments to cost.
     */
    private JsonElement businessStatus(Query q) {
        int period = q.number("PeriodType");
        boolean total = q.number("ViewBy") == VIEW_TOTAL_REVENUE;
        LocalDate day = q.from.toLocalDate();
        List<LocalDate[]> slots = new ArrayList<>();
        if (period == PERIOD_DAY) {
            for (int i = 6; i >= 0; i--) {
                slots.add(new LocalDate[]{day.minusDays(i), day.minusDays(i)});
            }
        } else if (period == PERIOD_WEEK) {
            LocalDate monday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            for (int i = 3; i >= 0; i--) {
                slots.add(new LocalDate[]{monday.minusWeeks(i), monday.minusWeeks(i).plusDays(6)});
            }
        } else if (period == PERIOD_MONTH || period == PERIOD_QUARTER || period == PERIOD_YEAR) {
            int months = period == PERIOD_MONTH ? 1 : period == PERIOD_QUARTER ? 3 : 12;
            int count = period == PERIOD_MONTH ? 6 : period == PERIOD_QUARTER ? 4 : 3;
            LocalDate first = period == PERIOD_YEAR ? day.withDayOfYear(1)
                    : day.withDayOfMonth(1).minusMonths((day.getMonthValue() - 1) % months);
            for (int i = count - 1; i >= 0; i--) {
                LocalDate start = first.minusMonths((long) i * months);
                slots.add(new LocalDate[]{start, start.plusMonths(months).minusDays(1)});
            }
        } else {
            slots.add(new LocalDate[]{day, q.to.toLocalDate()});
        }
        JsonArray rows = new JsonArray();
        for (LocalDate[] slot : slots) {
            LocalDateTime start = slot[0].atStartOfDay();
            LocalDateTime end = slot[1].atTime(23, 59, 59, 999_000_000);
            List<JsonObject> lines = store.find("salelines", l -> same(str(l, "CompanyCode"), q.code) && q.inBranch(l)
                    && within(time(str(l, "RefDate")), start, end));
            double revenue = sum(lines, "Amount");
            double cost = cost(lines);
            if (total) {
                for (JsonObject entry : q.budget(start, end)) {
                    if (bool(entry, "IsExpense")) {
                        cost += amount(entry, "Amount");
                    } else {
                        revenue += amount(entry, "Amount");
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("TimeName", slotName(period, slot));
            row.addProperty("RevenueAmount", revenue);
            row.addProperty("CostAmount", cost);
            row.addProperty("ProfitAmount", revenue - cost);
            rows.add(row);
        }
        return rows;
    }

    private static String slotName(int period, LocalDate[] slot) {
        switch (period) {
            case PERIOD_DAY:
                return slot[0].format(DAY);
            case PERIOD_WEEK:
                return String.valueOf(slot[0].get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            case PERIOD_MONTH:
                return slot[0].format(DateTimeFormatter.ofPattern("MM/yyyy"));
            case PERIOD_QUARTER:
                return slot[0].get(IsoFields.QUARTER_OF_YEAR) + "/" + slot[0].getYear();
            case PERIOD_YEAR:
                return String.valueOf(slot[0].getYear());
            default:
                return slot[0].format(DAY) + " - " + slot[1].format(DAY);
        }
    }

    // ------------------------------------------------------------------ income and expense

    /** One row: receipts, payments and their difference in the range, balances before and after. */
    private JsonElement expenseAndIncome(Query q) {
        double opening = 0;
        for (JsonObject entry : q.budget(LocalDateTime.MIN, q.from.minusNanos(1))) {
            opening += bool(entry, "IsExpense") ? -amount(entry, "Amount") : amount(entry, "Amount");
        }
        double income = 0;
        double expense = 0;
        for (JsonObject entry : q.budget(q.from, q.to)) {
            if (bool(entry, "IsExpense")) {
                expense += amount(entry, "Amount");
            } else {
                income += amount(entry, "Amount");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("TotalRevenue", income);
        row.addProperty("TotalExpenditure", expense);
        row.addProperty("TotalDiference", income - expense);
        row.addProperty("TotalOpeningBalance", opening);
        row.addProperty("TotalClosingBalance", opening + income - expense);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    /** Receipts (IsExpense false) or payments of the range by branch or by budget item, with their share in percent. */
    private JsonElement budgetShares(Query q, Function<JsonObject, String> key, boolean byBranch) {
        boolean expense = q.json.has("IsExpense") && q.json.get("IsExpense").getAsBoolean();
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : q.budget(q.from, q.to)) {
            if (bool(entry, "IsExpense") == expense) {
                entries.add(entry);
            }
        }
        double all = sum(entries, "Amount");
        JsonArray rows = new JsonArray();
        for (List<JsonObject> part : groupBy(entries, key).values()) {
            JsonObject first = part.get(0);
            JsonObject row = new JsonObject();
            if (byBranch) {
                JsonObject branch = branch(q.code, str(first, "BranchID"));
                row.addProperty("BranchID", str(branch, "BranchID"));
                row.addProperty("BranchCode", str(branch, "BranchCode"));
                row.addProperty("BranchName", str(branch, "BranchName"));
            } else {
                row.addProperty("BudgetItemCode", str(first, "BudgetItemCode"));
                row.addProperty("BudgetItemName", str(first, "BudgetItemName"));
            }
            double amount = sum(part, "Amount");
            row.addProperty("TotalAmount", amount);
            row.addProperty("Percent", Math.round(amount * 10000 / all) / 100d);
            rows.add(row);
        }
        return sortedBy(rows, "TotalAmount");
    }

    // ------------------------------------------------------------------ revenue by employee

    /** Each cashier's (EmployeeRole 1) and waiter's (2) revenue per branch in the range. */
    private JsonElement revenueByEmployee(Query q) {
        JsonArray rows = new JsonArray();
        List<JsonObject> lines = q.lines(l -> true);
        for (int role = ROLE_CASHIER; role <= 2; role++) {
            String field = role == ROLE_CASHIER ? "CashierID" : "WaiterID";
            for (List<JsonObject> sold : groupBy(lines, l -> str(l, field) + "|" + str(l, "BranchID")).values()) {
                JsonObject first = sold.get(0);
                JsonObject user = store.first("users", u -> same(str(u, "CompanyCode"), q.code) && same(str(u, "EmployeeID"), str(first, field)));
                JsonObject row = revenue(sold);
                row.addProperty("EmployeeID", str(first, field));
                row.addProperty("EmployeeCode", str(user, "UserName"));
                row.addProperty("FullName", str(user, "FullName"));
                row.addProperty("BranchID", str(first, "BranchID"));
                row.addProperty("BranchName", str(branch(q.code, str(first, "BranchID")), "BranchName"));
                row.addProperty("EmployeeRole", role);
                rows.add(row);
            }
        }
        return sortedBy(rows, "TotalAmount");
    }

    /** The employee's invoices in the range (RevenueBy 1), or their revenue in one breakdown (2). */
    private JsonElement revenueByEmployeeDetail(Query q) {
        String field = q.number("EmployeeRole") == ROLE_CASHIER ? "CashierID" : "WaiterID";
        List<JsonObject> lines = q.lines(l -> same(str(l, field), q.text("EmployeeID")));
        if (q.number("RevenueBy") != DETAIL_BY_INVOICE) {
            JsonObject detail = revenue(lines);
            detail.addProperty("EmployeeID", q.text("EmployeeID"));
            detail.addProperty("BranchID", q.branchId);
            detail.addProperty("EmployeeRole", q.number("EmployeeRole"));
            return detail;
        }
        JsonArray invoices = new JsonArray();
        for (List<JsonObject> invoice : groupBy(lines, l -> str(l, "RefNo")).values()) {
            JsonObject first = invoice.get(0);
            JsonObject row = revenue(invoice);
            row.addProperty("RefID", str(first, "RefID"));
            row.addProperty("RefNo", str(first, "RefNo"));
            row.addProperty("RefDate", str(first, "RefDate"));
            row.addProperty("BranchID", str(first, "BranchID"));
            invoices.add(row);
        }
        return invoices;
    }

    /** Sales lines as a revenue figure (no tax, service, tip or discount in the stand-in's sales). */
    private static JsonObject revenue(List<JsonObject> lines) {
        double amount = sum(lines, "Amount");
        JsonObject row = new JsonObject();
        for (String field : new String[]{"Amount", "AmountBeforeTax", "TotalAmount", "RevenueAmount", "TotalAmountInvoice"}) {
            row.addProperty(field, amount);
        }
        return row;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject item(JsonObject line) {
        JsonObject item = store.first("saleitems", i -> same(str(i, "CompanyCode"), str(line, "CompanyCode"))
                && same(str(i, "InventoryItemID"), str(line, "InventoryItemID")));
        return item != null ? item : new JsonObject();
    }

    /** The report group (1 dish, 2 drink, 3 combo, 4 other) of a line's item. */
    private int group(JsonObject line) {
        JsonElement kind = item(line).get("InventoryItemType");
        return kind == null ? 4 : GROUP_OF_KIND.getOrDefault(kind.getAsInt(), 4);
    }

    private double cost(List<JsonObject> lines) {
        double cost = 0;
        for (JsonObject line : lines) {
            cost += amount(line, "Quantity") * amount(item(line), "CostPrice");
        }
        return cost;
    }

    private JsonObject branch(String code, String branchId) {
        return store.first("branches", b -> same(str(b, "CompanyCode"), code) && same(str(b, "BranchID"), branchId));
    }

    private static JsonObject totals(List<JsonObject> lines) {
        JsonObject row = new JsonObject();
        row.addProperty("Quantity", sum(lines, "Quantity"));
        row.addProperty("TotalAmount", sum(lines, "Amount"));
        return row;
    }

    private static Map<String, List<JsonObject>> groupBy(List<JsonObject> records, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject record : records) {
            groups.computeIfAbsent(key.apply(record), k -> new ArrayList<>()).add(record);
        }
        return groups;
    }

    private static JsonArray sortedBy(JsonArray rows, String field) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparingDouble((JsonObject o) -> amount(o, field)).reversed());
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static double sum(List<JsonObject> records, String field) {
        double total = 0;
        for (JsonObject record : records) {
            total += amount(record, field);
        }
        return total;
    }

    private static double amount(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Local date-time text ("2026-11-02T11:30:00[.000][+07:00]"), read to the second; null when missing or unreadable. */
    private static LocalDateTime time(String text) {
        try {
            return text == null || text.length() < 19 ? null : LocalDateTime.parse(text.substring(0, 19));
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
        answer.addProperty("ErrorType", 0);
        answer.addProperty("Message", message);
        answer.addProperty("Total", data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
        if (data != null) {
            answer.addProperty("Data", data.toString());
        }
        return answer;
    }
}
