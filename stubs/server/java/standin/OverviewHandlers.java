/*
 * Stand-in for the company's MobileService Overview calls on {code}.apphost.example: a branch's
 * activity of the day (GetReportStatusDayActivity) and the chain's revenue by branch against
 * yesterday and the same day last week (GetReportOverViewData). Both are worked out on each
 * request from orders.json, orderdetails.json, cashflows.json and tables.json. Also the two
 * food-community calls of the day's statistics card (FiveFoodService.checkUpdateResInfoStatus and
 * get5FoodRestaurantInfo, GET with a bearer token), from the restaurant profiles (restaurants) and
 * their ratings (ratings) kept by the restaurant part. And the system service's (apisys) list of
 * advertising banners that the main screen stores at start (GetListAdvertise, advertises.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class OverviewHandlers {

    /** Payment methods of paid orders and cash-book records, as the report's field names spell them. */
    private static final String[] METHODS = {"Cash", "Card", "Transfer", "Voucher", "UsedPoint"};

    private final Store store;

    private OverviewHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        OverviewHandlers h = new OverviewHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", OrderHandlers.MOBILE + "GetReportStatusDayActivity", h::statusDay);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", OrderHandlers.MOBILE + "GetReportOverViewData", h::overViewData);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", "/api/cukcukManager/Restaurant", h::publishStatus);
        StandInServer.route(StandInServer.COMPANY_HOST, "GET", "/api/cukcukManager/Restaurant/RestaurantInfo", h::restaurantStatistics);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", "/GetListAdvertise", h::advertises);
    }

    /** Body {nation}: the banners of that nation in SortOrder ({success, total, data: JSON text}). */
    private Reply advertises(Request r) {
        List<JsonObject> found = store.find("advertises", a -> same(str(a, "Nation"), str(r.json(), "nation")));
        found.sort(java.util.Comparator.comparingInt(a -> integer(a, "SortOrder")));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("total", found.size());
        answer.addProperty("data", found.toString());
        return Reply.ok(answer);
    }

    /**
     * ?companyCode&branchId: {Success, Data: {RestaurantId, IsPublish, PublishStepManager}} of the
     * branch's restaurant profile, Data null when the branch has none; ErrorType 401 without a token.
     */
    private Reply publishStatus(Request r) {
        Map<String, String> q = query(r);
        if (r.header("Authorization") == null) {
            return fiveFood(null, 401);
        }
        for (JsonObject profile : store.find("restaurants", p -> p.has("RestaurantObject"))) {
            JsonObject restaurant = profile.getAsJsonObject("RestaurantObject");
            if (same(str(restaurant, "CompanyCode"), q.get("companyCode")) && same(str(restaurant, "CUKCUKBranchId"), q.get("branchId"))) {
                JsonObject data = new JsonObject();
                data.add("RestaurantId", restaurant.get("RestaurantId"));
                data.addProperty("IsPublish", Store.bool(restaurant, "IsPublish"));
                data.addProperty("PublishStepManager", integer(restaurant, "PublishStepManager"));
                return fiveFood(data, 0);
            }
        }
        return fiveFood(null, 0);
    }

    /**
     * ?companyCode&restaurantId: RestaurantStatisticsResult from the restaurant's ratings (count,
     * mean point out of 5 from points out of 10, photos) and check-ins (checkins.json). Saves and
     * members have no records here, so they count 0.
     */
    private Reply restaurantStatistics(Request r) {
        Map<String, String> q = query(r);
        if (r.header("Authorization") == null) {
            return fiveFood(null, 401);
        }
        List<JsonObject> ratings = store.find("ratings", p -> same(str(p, "CompanyCode"), q.get("companyCode"))
                && same(str(p, "RestaurantId"), q.get("restaurantId")));
        double points = 0;
        int photos = 0;
        for (JsonObject rating : ratings) {
            points += rating.get("Point").getAsDouble();
            photos += rating.has("Photos") ? rating.getAsJsonArray("Photos").size() : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("RateCount", ratings.size());
        data.addProperty("RatePoint", ratings.isEmpty() ? 0 : points / ratings.size() / 2);
        data.addProperty("PhotoCount", photos);
        data.addProperty("CheckinCount", store.find("checkins", c -> same(str(c, "RestaurantId"), q.get("restaurantId"))).size());
        data.addProperty("SaveCount", 0);
        data.addProperty("MembershipCount", 0);
        return fiveFood(data, 0);
    }

    private static Reply fiveFood(JsonObject data, int errorType) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", errorType == 0);
        answer.addProperty("ErrorType", errorType);
        answer.add("Data", data);
        return Reply.ok(answer);
    }

    private static Map<String, String> query(Request r) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : (r.query == null ? "" : r.query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /**
     * Body {BranchID}: ReportStatusDay of today (branch time). Orders of table service (1), take
     * away (2) and delivery (3) count as serving (open), paid (4) or cancelled (5); paid orders
     * make the sales by PaymentMethod (Debit: sold on credit, not received); cash-book receipts and
     * payments make the Receipt* and Deposit* figures; Total* = sales + receipts - payments by
     * method. EstimateRevenue = paid (BillAmount) + serving (OrderAmount). Customers: people at
     * the tables (serving / served); ServerPower: per cent of the branch's tables that are busy.
     */
    private Reply statusDay(Request r) {
        String code = r.companyCode();
        if (SignInHandlers.sessionOf(store, r) == null) {
            return OrderHandlers.unauthorized();
        }
        String branchId = str(r.json(), "BranchID");
        JsonObject branch = store.first("branches", b -> same(str(b, "CompanyCode"), code) && same(str(b, "BranchID"), branchId));
        if (branch == null) {
            return OrderHandlers.failure("No such branch");
        }
        ZoneOffset offset = OrderHandlers.branchOffset(store, branch);
        LocalDate today = OffsetDateTime.now(offset).toLocalDate();
        JsonObject report = new JsonObject();
        report.addProperty("ReportTime", OrderHandlers.iso(OffsetDateTime.now(offset).withNano(0)));

        String[] states = {"Serving", "Payment", "Cancel"};
        double[][] amount = new double[3][4];
        int[][] quantity = new int[3][4];
        Map<String, Double> sale = new LinkedHashMap<>();
        Map<String, double[]> cards = new LinkedHashMap<>();
        double debit = 0;
        int serving = 0;
        int served = 0;
        for (JsonObject order : ordersOn(code, branchId, today, offset)) {
            int type = integer(order, "OrderType");
            if (type < 1 || type > 3) {
                continue;
            }
            int status = integer(order, "OrderStatus");
            int state = status == OrderHandlers.PAID ? 1 : status == OrderHandlers.CANCELLED ? 2 : 0;
            double total = OrderHandlers.totalAmount(store, order);
            amount[state][0] += total;
            quantity[state][0]++;
            amount[state][type] += total;
            quantity[state][type]++;
            if (type == 1 && state == 0) {
                serving += integer(order, "NumberOfPeople");
            } else if (type == 1 && state == 1) {
                served += integer(order, "NumberOfPeople");
            }
            if (state == 1) {
                String method = str(order, "PaymentMethod");
                if ("Debit".equals(method)) {
                    debit += total;
                } else if (method != null) {
                    sale.merge(method, total, Double::sum);
                    if ("Card".equals(method)) {
                        addCard(cards, str(order, "CardName"), 0, total);
                    }
                }
            }
        }
        String[] kinds = {"", "InRestaurant", "TakeAway", "Delivery"};
        for (int s = 0; s < 3; s++) {
            for (int t = 0; t < 4; t++) {
                String name = t == 0 || t == 1 ? states[s] + "Order" + kinds[t] : kinds[t] + states[s] + "Order";
                report.addProperty(name + "Amount", amount[s][t]);
                report.addProperty(name + "Quantity", quantity[s][t]);
            }
        }

        Map<String, Double> receipt = new LinkedHashMap<>();
        Map<String, Double> deposit = new LinkedHashMap<>();
        for (JsonObject flow : store.find("cashflows", f -> same(str(f, "CompanyCode"), code) && same(str(f, "BranchID"), branchId)
                && integer(f, "DayOffset") == 0)) {
            boolean isReceipt = "Receipt".equals(str(flow, "Kind"));
            double value = flow.get("Amount").getAsDouble();
            (isReceipt ? receipt : deposit).merge(str(flow, "PaymentMethod"), value, Double::sum);
            if ("Card".equals(str(flow, "PaymentMethod"))) {
                addCard(cards, str(flow, "CardName"), isReceipt ? 1 : 2, value);
            }
        }
        double saleTotal = 0;
        double receiptTotal = 0;
        double depositTotal = 0;
        double inDay = 0;
        for (String method : METHODS) {
            double s = sale.getOrDefault(method, 0d);
            double in = receipt.getOrDefault(method, 0d);
            double out = deposit.getOrDefault(method, 0d);
            report.addProperty("Sale" + method + "Amount", s);
            report.addProperty("Total" + method + "Amount", s + in - out);
            if (!"Voucher".equals(method) && !"UsedPoint".equals(method)) {
                report.addProperty("Receipt" + method + "Amount", in);
                report.addProperty("Deposit" + method + "Amount", out);
            }
            saleTotal += s;
            receiptTotal += in;
            depositTotal += out;
            inDay += s + in - out;
        }
        report.addProperty("SaleTotalAmount", saleTotal);
        report.addProperty("ReceiptTotalAmount", receiptTotal);
        report.addProperty("DepositTotalAmount", depositTotal);
        report.addProperty("ReceiptAmountInDay", inDay);
        report.add("lsCardSale", cardList(cards, 0));
        report.add("lsCardReceipt", cardList(cards, 1));
        report.add("lsCardDeposit", cardList(cards, 2));
        report.add("lsCardTotalAmount", cardList(cards, 3));

        double bill = amount[1][0];
        report.addProperty("BillAmount", bill);
        report.addProperty("DebitAmount", debit);
        report.addProperty("ReceiveAmount", bill - debit);
        report.addProperty("OrderAmount", amount[0][0]);
        report.addProperty("EstimateRevenue", bill + amount[0][0]);

        report.addProperty("ServingCustomer", serving);
        report.addProperty("ServedCustomer", served);
        report.addProperty("TotalCustomer", serving + served);
        List<JsonObject> tables = store.find("tables", t -> same(str(t, "CompanyCode"), code) && same(str(t, "BranchID"), branchId));
        int busy = 0;
        for (JsonObject table : tables) {
            String tableId = str(table, "MapObjectID");
            if (store.first("orders", o -> same(str(o, "CompanyCode"), code) && OrderHandlers.isOpen(o) && integer(o, "OrderType") != OrderHandlers.BOOKING
                    && o.has("TableIDs") && o.getAsJsonArray("TableIDs").toString().contains("\"" + tableId + "\"")) != null) {
                busy++;
            }
        }
        report.addProperty("ServerPower", tables.isEmpty() ? 0 : busy * 100.0 / tables.size());
        return OrderHandlers.success(report);
    }

    /**
     * Body {OverViewRevenue: {ListBranchID ";id;id;", Time, Version}}: one ReportOverViewData per
     * listed branch of the company: paid revenue and paid orders (TotalInvoice) of Time's day, and
     * the revenue of the day before and of the same day a week before (branch time). The app works
     * out the percentages.
     */
    private Reply overViewData(Request r) {
        String code = r.companyCode();
        if (SignInHandlers.sessionOf(store, r) == null) {
            return OrderHandlers.unauthorized();
        }
        JsonObject request = r.json().has("OverViewRevenue") ? r.json().getAsJsonObject("OverViewRevenue") : new JsonObject();
        String ids = str(request, "ListBranchID");
        JsonArray result = new JsonArray();
        for (String branchId : (ids == null ? "" : ids).split(";")) {
            JsonObject branch = store.first("branches", b -> same(str(b, "CompanyCode"), code) && same(str(b, "BranchID"), branchId));
            if (branch == null) {
                continue;
            }
            ZoneOffset offset = OrderHandlers.branchOffset(store, branch);
            LocalDate day = dayOf(str(request, "Time"), offset);
            JsonObject row = new JsonObject();
            row.addProperty("BranchID", str(branch, "BranchID"));
            row.addProperty("BranchName", str(branch, "BranchName"));
            double[] today = revenue(code, branchId, day, offset);
            row.addProperty("RevenueAmount", today[0]);
            row.addProperty("TotalInvoice", (int) today[1]);
            row.addProperty("RevenueAmountOnYesterDay", revenue(code, branchId, day.minusDays(1), offset)[0]);
            row.addProperty("RevenueAmountLastWeek", revenue(code, branchId, day.minusDays(7), offset)[0]);
            result.add(row);
        }
        return OrderHandlers.success(result);
    }

    // ------------------------------------------------------------------ records

    private List<JsonObject> ordersOn(String code, String branchId, LocalDate day, ZoneOffset offset) {
        return store.find("orders", o -> same(str(o, "CompanyCode"), code) && same(str(o, "BranchID"), branchId)
                && OrderHandlers.orderDate(o, offset).toLocalDate().equals(day));
    }

    /** {paid amount, paid orders} of the branch on that day. */
    private double[] revenue(String code, String branchId, LocalDate day, ZoneOffset offset) {
        double[] result = new double[2];
        for (JsonObject order : ordersOn(code, branchId, day, offset)) {
            if (integer(order, "OrderStatus") == OrderHandlers.PAID) {
                result[0] += OrderHandlers.totalAmount(store, order);
                result[1]++;
            }
        }
        return result;
    }

    private static LocalDate dayOf(String time, ZoneOffset offset) {
        try {
            return OffsetDateTime.parse(time).withOffsetSameInstant(offset).toLocalDate();
        } catch (RuntimeException e) {
            return OffsetDateTime.now(offset).toLocalDate();
        }
    }

    /** cards: name -> {sale, receipt, deposit}; column 3 = sale + receipt - deposit. */
    private static void addCard(Map<String, double[]> cards, String name, int column, double value) {
        cards.computeIfAbsent(name == null ? "Card" : name, k -> new double[3])[column] += value;
    }

    private static JsonArray cardList(Map<String, double[]> cards, int column) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> card : cards.entrySet()) {
            double[] v = card.getValue();
            double value = column == 3 ? v[0] + v[1] - v[2] : v[column];
            if (value == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("Code", card.getKey());
            item.addProperty("TargetLabel", card.getKey());
            item.addProperty("TotalAmount", value);
            item.addProperty("Quantity", 1);
            item.addProperty("IsChild", false);
            item.addProperty("ParentCode", "");
            item.addProperty("EditMode", 0);
            list.add(item);
        }
        return list;
    }
}
