/*
 * Stand-in for the company's money fund service on {code}.apphost.example (MobileService.svc, the
 * calls of service/MoneyFundService): cash and bank document lists, one document, save, delete, new
 * number, and the lists a receipt is made from (employees, bank accounts, receipt and payment items,
 * customers and suppliers, their open invoices). Answers come from fund_documents.json,
 * fund_debts.json, fund_account_objects.json, fund_budget_items.json, fund_bank_accounts.json and
 * fund_employees.json; saves and deletes change fund_documents, and what an invoice still owes is
 * computed from the documents that settle it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.bool;
import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class MoneyFundHandlers {

    private static final String SVC = "/Service/MobileService.svc";
    private static final String DOCUMENTS = "fund_documents";
    /** MoneyFundRefType values of the cash fund; every other type belongs to the bank fund. */
    private static final List<Integer> CASH_TYPES = Arrays.asList(1010, 1014, 307, 1020, 1021, 1022, 306, 5502);
    private static final List<Integer> INCOME_TYPES = Arrays.asList(1010, 1014, 307, 5502, 5503, 5504, 5507, 5508, 5509, 308);
    /** Documents whose "voucher" part lists settled customer invoices / supplier invoices. */
    private static final List<Integer> CUSTOMER_DEBT_TYPES = Arrays.asList(5502, 5503, 5507);
    private static final List<Integer> SUPPLIER_DEBT_TYPES = Arrays.asList(1022, 5506);
    /** Bookkeeping fields of a stored document that are not ReceiptModel fields. */
    private static final List<String> NOT_MASTER = Arrays.asList("CompanyCode", "DaysAgo", "Time", "Details",
            "CustomerReceipts", "VendorPayments", "VoucherReferences");
    /** EditMode.DELETE */
    private static final int DELETE = 3;
    private static final int ERROR_EDITED = 5;
    private static final int ERROR_REF_NO_EXISTS = 7;
    private static final int ERROR_DELETED = 8;

    private final Store store;

    private MoneyFundHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        MoneyFundHandlers h = new MoneyFundHandlers(store);
        String host = StandInServer.COMPANY_HOST;
        StandInServer.route(host, "POST", SVC + "/cashbooks", r -> h.list(r, true));
        StandInServer.route(host, "POST", SVC + "/bankdeposits", r -> h.list(r, false));
        StandInServer.route(host, "GET", SVC + "/payinout", h::document);
        StandInServer.route(host, "POST", SVC + "/payinout/save", h::save);
        StandInServer.route(host, "POST", SVC + "/payinout/delete", h::delete);
        StandInServer.route(host, "GET", SVC + "/payinout/newrefno", h::newRefNo);
        StandInServer.route(host, "GET", SVC + "/payinout/budgetitem", h::budgetItems);
        StandInServer.route(host, "POST", SVC + "/employees", h::employees);
        StandInServer.route(host, "GET", SVC + "/bankaccounts", h::bankAccounts);
        StandInServer.route(host, "POST", SVC + "/payin/accountobject", r -> h.accountObjects(r, 1));
        StandInServer.route(host, "POST", SVC + "/payout/accountobject", r -> h.accountObjects(r, 2));
        StandInServer.route(host, "POST", SVC + "/payin/invoices", r -> h.openInvoices(r, "customer"));
        StandInServer.route(host, "POST", SVC + "/payout/invoices", r -> h.openInvoices(r, "supplier"));
    }

    // ------------------------------------------------------------------ documents

    /**
     * POST cashbooks / bankdeposits {requestParam: "{Start, Limit, BranchID, TextSearch, FromDate,
     * ToDate}"}: the fund's documents of the branch in the period whose number, reason or object
     * holds the text, newest first, one page (MoneyFundModel).
     */
    private Reply list(Request r, boolean cash) {
        JsonObject p = requestParam(r);
        String branchId = str(p, "BranchID");
        String text = fold(str(p, "TextSearch"));
        LocalDateTime from = parseDate(str(p, "FromDate"));
        LocalDateTime to = parseDate(str(p, "ToDate"));
        List<JsonObject> found = store.find(DOCUMENTS, d -> same(str(d, "CompanyCode"), r.companyCode())
                && (branchId == null || same(branchId, str(d, "BranchID")))
                && CASH_TYPES.contains(integer(d, "RefType")) == cash
                && (from == null || !refDate(d).isBefore(from)) && (to == null || !refDate(d).isAfter(to))
                && (text.isEmpty() || fold(str(d, "RefNo")).contains(text) || fold(str(d, "Reason")).contains(text)
                || fold(str(d, "ObjectName")).contains(text)));
        found.sort(Comparator.comparing(MoneyFundHandlers::refDate).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject d : page(found, p)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"RefID", "RefNo", "RefType", "ObjectName", "Reason", "TotalAmount"}) {
                row.add(field, d.get(field));
            }
            row.addProperty("RefDate", refDate(d).toString());
            rows.add(row);
        }
        return success(rows.toString());
    }

    /**
     * GET payinout?refID=&refType=: the document as ReceiptResponse parts, each JSON text under the
     * keys MoneyFundService reads (CAReceipt / CAPayment / BADeposit / BAWithdraw and their
     * *Details, CustomerReceipts, VendorPayments, VoucherReferences).
     */
    private Reply document(Request r) {
        Map<String, String> q = query(r);
        JsonObject d = findDocument(r, q.get("refID"));
        if (d == null) {
            return failure("The document no longer exists", ERROR_DELETED);
        }
        int refType = integer(d, "RefType");
        String key = CASH_TYPES.contains(refType) ? (INCOME_TYPES.contains(refType) ? "CAReceipt" : "CAPayment")
                : (INCOME_TYPES.contains(refType) ? "BADeposit" : "BAWithdraw");
        JsonObject master = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!NOT_MASTER.contains(e.getKey())) {
                master.add(e.getKey(), e.getValue());
            }
        }
        master.addProperty("RefDate", refDate(d).toString());
        JsonObject data = new JsonObject();
        data.addProperty(key, master.toString());
        data.addProperty(key + "Details", list(d, "Details").toString());
        data.addProperty("CustomerReceipts", list(d, "CustomerReceipts").toString());
        data.addProperty("VendorPayments", list(d, "VendorPayments").toString());
        data.addProperty("VoucherReferences", list(d, "VoucherReferences").toString());
        return success(data.toString());
    }

    /**
     * POST payinout/save?branchID= {master, detail, voucher?, reference?: JSON text; refType}: adds
     * (master EditMode 1) or replaces (2) the document; rows flagged EditMode 3 are dropped.
     * ErrorType 7: the number is taken in the branch; 5: someone saved the document since it was
     * read (EditVersion); 8: the edited document is gone.
     */
    private Reply save(Request r) {
        JsonObject body = r.json();
        JsonObject master = JsonParser.parseString(str(body, "master")).getAsJsonObject();
        String branchId = query(r).get("branchID");
        int refType = integer(body, "refType");
        String refId = str(master, "RefID");
        boolean isEdit = integer(master, "EditMode") == 2;
        JsonObject old = findDocument(r, refId);
        if (isEdit && old == null) {
            return failure("The document no longer exists", ERROR_DELETED);
        }
        if (isEdit && !same(str(old, "EditVersion"), str(master, "EditVersion"))) {
            return failure("The document was changed since it was read", ERROR_EDITED);
        }
        String refNo = str(master, "RefNo");
        if (!store.find(DOCUMENTS, d -> same(str(d, "CompanyCode"), r.companyCode()) && same(str(d, "BranchID"), branchId)
                && same(str(d, "RefNo"), refNo) && !same(str(d, "RefID"), refId)).isEmpty()) {
            return failure("The number " + refNo + " already exists", ERROR_REF_NO_EXISTS);
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("CompanyCode", r.companyCode());
        for (Map.Entry<String, JsonElement> e : master.entrySet()) {
            if (!"EditMode".equals(e.getKey())) {
                doc.add(e.getKey(), e.getValue());
            }
        }
        doc.addProperty("BranchID", branchId);
        doc.addProperty("RefType", refType);
        doc.addProperty("RefDate", isoDate(str(master, "RefDate")));
        doc.addProperty("EditVersion", String.valueOf(old == null ? 1 : integer(old, "EditVersion") + 1));
        doc.add("Details", kept(str(body, "detail")));
        String voucher = str(body, "voucher");
        doc.add("CustomerReceipts", CUSTOMER_DEBT_TYPES.contains(refType) ? kept(voucher) : new JsonArray());
        doc.add("VendorPayments", SUPPLIER_DEBT_TYPES.contains(refType) ? kept(voucher) : new JsonArray());
        doc.add("VoucherReferences", kept(str(body, "reference")));
        store.remove(DOCUMENTS, d -> same(str(d, "CompanyCode"), r.companyCode()) && same(str(d, "RefID"), refId));
        store.add(DOCUMENTS, doc);
        return success(refId);
    }

    /** POST payinout/delete?branchID= {refID, refType}: removes the document; ErrorType 8 when it is gone. */
    private Reply delete(Request r) {
        String refId = str(r.json(), "refID");
        int removed = store.remove(DOCUMENTS, d -> same(str(d, "CompanyCode"), r.companyCode()) && same(str(d, "RefID"), refId));
        return removed > 0 ? success(refId) : failure("The document no longer exists", ERROR_DELETED);
    }

    /**
     * GET payinout/newrefno?refType=&branchID=: the next free number of the kind in the branch: PT
     * (cash receipt), PC (cash payment), BC (bank receipt), BN (bank payment) and 5 digits.
     */
    private Reply newRefNo(Request r) {
        Map<String, String> q = query(r);
        int refType = parseInt(q.get("refType"));
        String prefix = CASH_TYPES.contains(refType) ? (INCOME_TYPES.contains(refType) ? "PT" : "PC")
                : (INCOME_TYPES.contains(refType) ? "BC" : "BN");
        int last = 0;
        for (JsonObject d : store.find(DOCUMENTS, d -> same(str(d, "CompanyCode"), r.companyCode())
                && same(str(d, "BranchID"), q.get("branchID")))) {
            String refNo = str(d, "RefNo");
            if (refNo != null && refNo.startsWith(prefix)) {
                last = Math.max(last, parseInt(refNo.substring(prefix.length())));
            }
        }
        return success(String.format(Locale.ROOT, "%s%05d", prefix, last + 1));
    }

    // ------------------------------------------------------------------ what a receipt is made from

    /** GET payinout/budgetitem?loadType=&budgetItemType=: receipt (0) or payment (1) items. */
    private Reply budgetItems(Request r) {
        Map<String, String> q = query(r);
        int type = parseInt(q.get("budgetItemType"));
        int loadType = parseInt(q.get("loadType"));
        return success(rows(store.find("fund_budget_items", b -> same(str(b, "CompanyCode"), r.companyCode())
                && integer(b, "BudgetItemType") == type && loaded(b, loadType))).toString());
    }

    /** POST employees {requestParam: "{LoadType, BranchID, RefType}"}: the branch's employees. */
    private Reply employees(Request r) {
        JsonObject p = requestParam(r);
        String branchId = str(p, "BranchID");
        return success(rows(store.find("fund_employees", e -> same(str(e, "CompanyCode"), r.companyCode())
                && (branchId == null || same(branchId, str(e, "BranchID"))) && loaded(e, integer(p, "LoadType")))).toString());
    }

    /** GET bankaccounts?loadType=&branchID=: the branch's bank accounts in their order. */
    private Reply bankAccounts(Request r) {
        Map<String, String> q = query(r);
        List<JsonObject> found = store.find("fund_bank_accounts", a -> same(str(a, "CompanyCode"), r.companyCode())
                && same(str(a, "BranchID"), q.get("branchID")) && loaded(a, parseInt(q.get("loadType"))));
        found.sort(Comparator.comparingInt(a -> integer(a, "SortOrder")));
        return success(rows(found).toString());
    }

    /**
     * POST payin|payout/accountobject {requestParam: "{Start, Limit, TextSearch, BranchID, RefType,
     * ObjectType, LoadType}"}: customers (pay-in) or suppliers (payout) whose name or code holds the
     * text, one page.
     */
    private Reply accountObjects(Request r, int defaultType) {
        JsonObject p = requestParam(r);
        int objectType = integer(p, "ObjectType") != 0 ? integer(p, "ObjectType") : defaultType;
        String text = fold(str(p, "TextSearch"));
        List<JsonObject> found = store.find("fund_account_objects", o -> same(str(o, "CompanyCode"), r.companyCode())
                && integer(o, "ObjectType") == objectType && loaded(o, integer(p, "LoadType"))
                && (text.isEmpty() || fold(str(o, "ObjectName")).contains(text) || fold(str(o, "ObjectCode")).contains(text)));
        return success(rows(page(found, p)).toString());
    }

    /**
     * POST payin/invoices {requestParam: "{AccountObjectID, BranchID, Refdate, RefID}"} (payout:
     * VendorID): the object's invoices of the branch up to the date that still owe money, leaving out
     * what the document RefID itself settles (so an edited document sees its own amounts as open).
     */
    private Reply openInvoices(Request r, String kind) {
        JsonObject p = requestParam(r);
        boolean customer = "customer".equals(kind);
        String objectId = str(p, customer ? "AccountObjectID" : "VendorID");
        String refId = str(p, "RefID");
        LocalDateTime until = parseDate(str(p, "Refdate"));
        JsonArray rows = new JsonArray();
        for (JsonObject debt : store.find("fund_debts", x -> same(str(x, "CompanyCode"), r.companyCode())
                && kind.equals(str(x, "Kind")) && same(str(x, "ObjectID"), objectId) && same(str(x, "BranchID"), str(p, "BranchID"))
                && (until == null || !LocalDateTime.parse(str(x, "RefDate")).isAfter(until.toLocalDate().atTime(LocalTime.MAX))))) {
            double amount = debt.get("Amount").getAsDouble();
            double remain = amount - settled(r, str(debt, "VoucherRefID"), customer, refId);
            if (remain <= 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            if (customer) {
                row.addProperty("CustomerReceiptID", UUID.randomUUID().toString());
                row.add("VoucherRefID", debt.get("VoucherRefID"));
                row.add("VoucherRefNo", debt.get("VoucherRefNo"));
                row.add("VoucherRefType", debt.get("VoucherRefType"));
                row.add("VoucherRefDate", debt.get("RefDate"));
                row.addProperty("ReceivableAmount", amount);
                row.addProperty("ReceiveAmount", 0);
            } else {
                row.addProperty("VendorPaymentID", UUID.randomUUID().toString());
                row.add("PUVoucherRefID", debt.get("VoucherRefID"));
                row.add("PUVoucherRefNo", debt.get("VoucherRefNo"));
                row.add("PUVoucherRefType", debt.get("VoucherRefType"));
                row.add("PUVoucherRefDate", debt.get("RefDate"));
                row.addProperty("PayableAmount", amount);
                row.addProperty("PayAmount", 0);
            }
            row.addProperty("RemainAmount", remain);
            row.addProperty("Description", (customer ? "Collect debt of " : "Pay debt of ") + str(debt, "VoucherRefNo"));
            rows.add(row);
        }
        return success(rows.toString());
    }

    /** What the documents other than exceptRefId settle of one invoice. */
    private double settled(Request r, String invoiceId, boolean customer, String exceptRefId) {
        double sum = 0;
        for (JsonObject d : store.find(DOCUMENTS, d -> same(str(d, "CompanyCode"), r.companyCode()) && !same(str(d, "RefID"), exceptRefId))) {
            for (JsonElement e : list(d, customer ? "CustomerReceipts" : "VendorPayments")) {
                JsonObject row = e.getAsJsonObject();
                if (same(str(row, customer ? "VoucherRefID" : "PUVoucherRefID"), invoiceId)) {
                    sum += row.get(customer ? "ReceiveAmount" : "PayAmount").getAsDouble();
                }
            }
        }
        return sum;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject findDocument(Request r, String refId) {
        return store.first(DOCUMENTS, d -> same(str(d, "CompanyCode"), r.companyCode()) && same(str(d, "RefID"), refId));
    }

    /** The document's date: RefDate, or today minus DaysAgo at Time. */
    private static LocalDateTime refDate(JsonObject d) {
        String date = str(d, "RefDate");
        if (date != null) {
            return LocalDateTime.parse(date);
        }
        String time = str(d, "Time");
        return LocalDate.now().minusDays(integer(d, "DaysAgo")).atTime(time == null ? LocalTime.NOON : LocalTime.parse(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" (the app's request format) or ISO; null when absent or not a date. */
    private static LocalDateTime parseDate(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDateTime.parse(isoDate(text));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The app saves "yyyy-MM-dd HH:mm:ss", which its own date reader can't read back: store ISO. */
    private static String isoDate(String text) {
        return text == null ? LocalDateTime.now().withNano(0).toString() : text.trim().replace(' ', 'T');
    }

    /** The rows of a JSON text list without those flagged deleted, each without its EditMode. */
    private static JsonArray kept(String json) {
        JsonArray result = new JsonArray();
        if (json == null || json.isEmpty() || "null".equals(json)) {
            return result;
        }
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (integer(row, "EditMode") != DELETE) {
                row.remove("EditMode");
                result.add(row);
            }
        }
        return result;
    }

    private static JsonArray list(JsonObject d, String field) {
        return d.has(field) && d.get(field).isJsonArray() ? d.getAsJsonArray(field) : new JsonArray();
    }

    /** Copies of the records without the CompanyCode. */
    static JsonArray rows(List<JsonObject> records) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : records) {
            JsonObject row = record.deepCopy();
            row.remove("CompanyCode");
            rows.add(row);
        }
        return rows;
    }

    /** LoadType: 0 active, 1 inactive, 2 all. */
    private static boolean loaded(JsonObject record, int loadType) {
        return loadType == 2 || bool(record, "Inactive") == (loadType == 1);
    }

    private static List<JsonObject> page(List<JsonObject> records, JsonObject p) {
        int start = Math.max(0, integer(p, "Start"));
        int limit = integer(p, "Limit") > 0 ? integer(p, "Limit") : records.size();
        return start >= records.size() ? new ArrayList<>() : records.subList(start, Math.min(records.size(), start + limit));
    }

    private static JsonObject requestParam(Request r) {
        String param = str(r.json(), "requestParam");
        return param == null ? new JsonObject() : JsonParser.parseString(param).getAsJsonObject();
    }

    private static Map<String, String> query(Request r) {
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

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Lower case without accents, for searching: "Hóa Đơn" gives "hoa don". */
    private static String fold(String text) {
        if (text == null) {
            return "";
        }
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    /** ResponseObjectResult: {Success, Data (text), ErrorType, Message, Total}. */
    private static Reply success(String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("Data", data);
        answer.addProperty("ErrorType", 0);
        return Reply.ok(answer);
    }

    private static Reply failure(String message, int errorType) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorType", errorType);
        answer.addProperty("Message", message);
        return Reply.ok(answer);
    }
}
