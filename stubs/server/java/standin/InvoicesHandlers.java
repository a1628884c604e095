/*
 * Stand-in for the invoice reads of the company's MobileService on {code}.apphost.example that the
 * Invoices tab calls through CommonService (getListInvoice, getInvoiceDetail): answers from
 * invoices.json and branches.json for the signed-in session of the request.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.same;
import static standin.Store.str;

final class InvoicesHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";

    private final Store store;

    private InvoicesHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        InvoicesHandlers h = new InvoicesHandlers(store);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetListInvoice", h::listInvoice);
        StandInServer.route(StandInServer.COMPANY_HOST, "POST", MOBILE + "GetInvoiceDetail", h::invoiceDetail);
    }

    /**
     * ?BranchID= and body {"FromDate","ToDate" (branch's local time, ISO without offset),"Keyword"}:
     * Data = the branch's invoices whose RefDate lies in the range and whose RefNo, TableName or
     * CustomerName contains the keyword (any case), oldest first, without their lines.
     */
    private Reply listInvoice(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        JsonObject body = r.json();
        String branchId = query(r, "BranchID");
        ZoneOffset offset = branchOffset(r.companyCode(), branchId);
        LocalDateTime from = LocalDateTime.parse(str(body, "FromDate"));
        LocalDateTime to = LocalDateTime.parse(str(body, "ToDate"));
        String keyword = str(body, "Keyword") == null ? "" : str(body, "Keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.find("invoices", i -> same(str(i, "CompanyCode"), r.companyCode())
                && same(str(i, "BranchID"), branchId)
                && !localTime(i, offset).isBefore(from) && !localTime(i, offset).isAfter(to)
                && (keyword.isEmpty() || contains(i, "RefNo", keyword) || contains(i, "TableName", keyword)
                || contains(i, "CustomerName", keyword)));
        found.sort(Comparator.comparing(i -> OffsetDateTime.parse(str(i, "RefDate"))));
        JsonArray list = new JsonArray();
        for (JsonObject invoice : found) {
            list.add(header(invoice));
        }
        return success(list.toString());
    }

    /**
     * ?BranchID= and body {"RefID"}: Data = SAInvoiceDetailResponse of that invoice (the invoice,
     * its lines and payments; no coupon, extension or timed prices). Failure when it is not there.
     */
    private Reply invoiceDetail(Request r) {
        if (SignInHandlers.sessionOf(store, r) == null) {
            return unauthorized();
        }
        String refId = str(r.json(), "RefID");
        String branchId = query(r, "BranchID");
        JsonObject invoice = store.first("invoices", i -> same(str(i, "CompanyCode"), r.companyCode())
                && same(str(i, "RefID"), refId) && (branchId == null || branchId.isEmpty() || same(str(i, "BranchID"), branchId)));
        if (invoice == null) {
            return failure("Invoice not found");
        }
        JsonObject data = new JsonObject();
        JsonArray invoices = new JsonArray();
        invoices.add(header(invoice));
        data.add("ListSAInvoice", invoices);
        data.add("ListDetail", invoice.get("Details").deepCopy());
        data.add("ListSAInvoicePayment", invoice.get("Payments").deepCopy());
        data.add("ListSAInvoiceCoupon", new JsonArray());
        data.add("ListSAInvoiceExtension", new JsonArray());
        data.add("ListInventoryItemPriceByTime", new JsonArray());
        return success(data.toString());
    }

    /** The invoice record as the SAInvoice entity reads it: without the store's own fields. */
    private static JsonObject header(JsonObject invoice) {
        JsonObject copy = invoice.deepCopy();
        copy.remove("CompanyCode");
        copy.remove("Details");
        copy.remove("Payments");
        return copy;
    }

    private static boolean contains(JsonObject record, String field, String keyword) {
        String value = str(record, field);
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static LocalDateTime localTime(JsonObject invoice, ZoneOffset offset) {
        return OffsetDateTime.parse(str(invoice, "RefDate")).withOffsetSameInstant(offset).toLocalDateTime();
    }

    /** The branch's TimeZoneValue ("+07:00"); UTC when it has none. */
    private ZoneOffset branchOffset(String code, String branchId) {
        JsonObject branch = store.first("branches", b -> same(str(b, "CompanyCode"), code) && same(str(b, "BranchID"), branchId));
        String value = branch == null ? null : str(branch, "TimeZoneValue");
        return value == null || value.isEmpty() ? ZoneOffset.UTC : ZoneOffset.of(value);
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
        answer.addProperty("ErrorType", 0);
        answer.addProperty("Message", message);
        answer.addProperty("Total", 0);
        return Reply.ok(answer);
    }

    /** No live sign-in token in the Authorization header. */
    private static Reply unauthorized() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", "Authorization has been denied for this request.");
        return Reply.json(401, answer);
    }
}
