/*
 * Stand-in for the company's stock-audit service (MobileService.svc on {code}.apphost.example) and
 * its menu service (PCService.svc on apiup.apphost.example, company and branch in the query; picture
 * upload on MobileService.svc of apiup): the calls of CommonService for audits and menu items.
 * Answers come from audits.json, audit_stocks.json, audit_materials.json, menu_items.json,
 * menu_categories.json, menu_kitchens.json, menu_taxes.json and menu_units.json; saves add or
 * replace audits, items and categories, deletes remove audits, uploads add picture records.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class AuditsMenuItemsHandlers {

    private static final String SVC = "/Service/MobileService.svc/";
    private static final String PC = "/Service/PCService.svc/";
    private static final String AUDITS = "audits";
    private static final String ITEMS = "menu_items";
    private static final String CATEGORIES = "menu_categories";
    /** AuditStatus: 0 every status (a filter only), 1 not processed, 2 processed, 3 no difference. */
    private static final int NOT_PROCESS = 1;
    private static final int NO_DIFFERENCE = 3;
    /** CrudAction / EditMode: 1 add, 2 edit. */
    private static final int ADD = 1;

    private final Store store;

    private AuditsMenuItemsHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        AuditsMenuItemsHandlers h = new AuditsMenuItemsHandlers(store);
        String host = StandInServer.COMPANY_HOST;
        StandInServer.route(host, "POST", SVC + "GetAllInAudit", h::audits);
        StandInServer.route(host, "POST", SVC + "GetINAuditStocksByBranchID", h::stocks);
        StandInServer.route(host, "POST", SVC + "DeleteINAudit", h::deleteAudit);
        StandInServer.route(host, "POST", SVC + "GetDetailInAudit", h::auditDetail);
        StandInServer.route(host, "POST", SVC + "GetAllMaterialsForINAudit", h::materials);
        StandInServer.route(host, "POST", SVC + "SaveINAudit", h::saveAudit);
        StandInServer.route(host, "POST", SVC + "GetNewRefNoInAudit", h::newRefNo);
        StandInServer.route(host, "POST", SVC + "UploadImageInventoryItem", h::uploadImage);
        StandInServer.route(host, "POST", PC + "GetAllInventoryItem", h::items);
        StandInServer.route(host, "POST", PC + "GetListInventoryItemCategory", h::categories);
        StandInServer.route(host, "POST", PC + "GetAllCategoryForManageInventoryItem", h::itemFormLists);
        StandInServer.route(host, "POST", PC + "GetInventoryItemDetail", h::itemDetail);
        StandInServer.route(host, "POST", PC + "SaveInventoryItem", h::saveItem);
        StandInServer.route(host, "POST", PC + "SaveInventoryItemCategory", h::saveCategory);
        StandInServer.route(host, "POST", PC + "GetListTax", h::taxes);
        StandInServer.route(host, "POST", PC + "SetCookieForSaveInventory", h::openSaveSession);
    }

    // ------------------------------------------------------------------ stock audits

    /**
     * {PageIndex (from 1), PageSize, KeyWord, CreatedBy, StockID, FromDate, ToDate, Status}: the
     * stock's audits whose date is in the period, with the status (0 any), number holding the
     * keyword and creator (when given), newest first.
     */
    private Reply audits(Request r) {
        JsonObject p = r.json();
        String stockId = str(p, "StockID");
        LocalDateTime from = parseDate(str(p, "FromDate"));
        LocalDateTime to = parseDate(str(p, "ToDate"));
        int status = integer(p, "Status");
        String keyword = lower(str(p, "KeyWord"));
        String createdBy = str(p, "CreatedBy");
        List<JsonObject> found = store.find(AUDITS, a -> same(str(a, "CompanyCode"), r.companyCode())
                && same(str(a, "StockID"), stockId)
                && (status == 0 || integer(a, "Status") == status)
                && (from == null || !auditDate(a).isBefore(from)) && (to == null || !auditDate(a).isAfter(to))
                && lower(str(a, "RefNo")).contains(keyword)
                && (createdBy == null || createdBy.isEmpty() || same(createdBy, str(a, "CreatedBy"))));
        found.sort(Comparator.comparing(AuditsMenuItemsHandlers::auditDate).reversed());
        int size = Math.max(integer(p, "PageSize"), 1);
        int start = Math.max(integer(p, "PageIndex") - 1, 0) * size;
        JsonArray rows = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++) {
            rows.add(master(found.get(i)));
        }
        return success(rows.toString());
    }

    /** {BranchID}: the stocks of the branch. */
    private Reply stocks(Request r) {
        String branchId = str(r.json(), "BranchID");
        JsonArray rows = new JsonArray();
        for (JsonObject s : store.find("audit_stocks", s -> same(str(s, "CompanyCode"), r.companyCode())
                && same(str(s, "BranchID"), branchId))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"StockID", "StockCode", "StockName"}) {
                row.add(field, s.get(field));
            }
            rows.add(row);
        }
        return success(rows.toString());
    }

    /** {RefID}: removes the audit; a processed audit (its stock documents made) stays. */
    private Reply deleteAudit(Request r) {
        String refId = str(r.json(), "RefID");
        JsonObject audit = store.first(AUDITS, a -> same(str(a, "CompanyCode"), r.companyCode()) && same(str(a, "RefID"), refId));
        if (audit == null) {
            return failure("The audit does not exist any more.");
        }
        if (integer(audit, "Status") == 2) {
            return failure("A processed audit cannot be deleted.");
        }
        store.remove(AUDITS, a -> a == audit);
        return success("true");
    }

    /** {RefID}: the audit's lines and participants (AllDetailResponse). */
    private Reply auditDetail(Request r) {
        String refId = str(r.json(), "RefID");
        JsonObject audit = store.first(AUDITS, a -> same(str(a, "CompanyCode"), r.companyCode()) && same(str(a, "RefID"), refId));
        if (audit == null) {
            return failure("The audit does not exist any more.");
        }
        JsonObject data = new JsonObject();
        data.add("InAuditDetail", audit.has("Details") ? audit.get("Details").deepCopy() : new JsonArray());
        data.add("InAuditMember", audit.has("Members") ? audit.get("Members").deepCopy() : new JsonArray());
        return success(data.toString());
    }

    /** {BranchID, StockID, AuditDate, LoadType}: the stock's materials with their quantity and value (quantity times unit price) on book. */
    private Reply materials(Request r) {
        JsonObject p = r.json();
        JsonArray rows = new JsonArray();
        for (JsonObject m : store.find("audit_materials", m -> same(str(m, "CompanyCode"), r.companyCode())
                && same(str(m, "BranchID"), str(p, "BranchID")) && same(str(m, "StockID"), str(p, "StockID")))) {
            JsonObject row = m.deepCopy();
            row.remove("CompanyCode");
            row.addProperty("AmountOnBook", m.get("QuantityOnBook").getAsDouble() * m.get("UnitPrice").getAsDouble());
            rows.add(row);
        }
        return success(rows.toString());
    }

    /**
     * {MasterINAudit, ListDetail, ListMember}: adds (EditMode 1) or replaces the audit with its lines;
     * its status is "no difference" when every counted line matches the book, else "not processed".
     * The answer gives the id, a new edit version and the lines' ids by material.
     */
    private Reply saveAudit(Request r) {
        JsonObject p = r.json();
        JsonObject master = p.getAsJsonObject("MasterINAudit");
        JsonArray details = p.has("ListDetail") ? p.getAsJsonArray("ListDetail") : new JsonArray();
        if (master == null || details.size() == 0) {
            return failure("An audit needs at least one counted material.");
        }
        String refId = str(master, "RefID");
        if (integer(master, "EditMode") == ADD || refId == null) {
            refId = UUID.randomUUID().toString();
        } else {
            String id = refId;
            JsonObject old = store.first(AUDITS, a -> same(str(a, "RefID"), id));
            if (old == null || !same(str(old, "EditVersion"), str(master, "EditVersion"))) {
                return failure("The audit was changed by someone else.");
            }
            store.remove(AUDITS, a -> a == old);
        }
        boolean difference = false;
        JsonArray labels = new JsonArray();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "RefDetailID") == null) {
                d.addProperty("RefDetailID", UUID.randomUUID().toString());
            }
            d.addProperty("RefID", refId);
            difference |= d.has("DiffQuantity") && d.get("DiffQuantity").getAsDouble() != 0
                    || d.has("DiffAmount") && d.get("DiffAmount").getAsDouble() != 0;
            JsonObject label = new JsonObject();
            label.addProperty("code", str(d, "InventoryItemID"));
            label.addProperty("name", str(d, "RefDetailID"));
            labels.add(label);
        }
        JsonObject audit = master.deepCopy();
        audit.addProperty("CompanyCode", r.companyCode());
        audit.addProperty("RefID", refId);
        audit.addProperty("EditVersion", UUID.randomUUID().toString());
        audit.addProperty("Status", difference ? NOT_PROCESS : NO_DIFFERENCE);
        audit.add("Details", details);
        audit.add("Members", p.has("ListMember") ? p.get("ListMember") : new JsonArray());
        store.add(AUDITS, audit);
        JsonObject answer = new JsonObject();
        answer.addProperty("RefID", refId);
        answer.add("EditVersion", audit.get("EditVersion"));
        answer.add("Status", audit.get("Status"));
        answer.add("listDetailID", labels);
        return success(answer.toString());
    }

    /** {BranchID}: "KK" and the next number after the company's highest audit number. */
    private Reply newRefNo(Request r) {
        int highest = 0;
        for (JsonObject a : store.find(AUDITS, a -> same(str(a, "CompanyCode"), r.companyCode()))) {
            String refNo = str(a, "RefNo");
            if (refNo != null && refNo.matches("KK\\d+")) {
                highest = Math.max(highest, Integer.parseInt(refNo.substring(2)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("Data", String.format(Locale.ROOT, "KK%05d", highest + 1));
        answer.addProperty("ErrorType", 0);
        return Reply.ok(answer);
    }

    /** The master fields of a stored audit, its date worked out. */
    private static JsonObject master(JsonObject a) {
        JsonObject row = a.deepCopy();
        for (String field : new String[]{"CompanyCode", "DaysAgo", "Details", "Members"}) {
            row.remove(field);
        }
        row.addProperty("AuditDate", auditDate(a).toString());
        if (!row.has("RefDate")) {
            // recorded in the evening of the counting day
            String recorded = auditDate(a).plusHours(8).toString();
            row.addProperty("RefDate", recorded);
            row.addProperty("RefTime", recorded);
        }
        return row;
    }

    /** AuditDate, or today minus DaysAgo at 09:00. */
    private static LocalDateTime auditDate(JsonObject a) {
        LocalDateTime date = parseDate(str(a, "AuditDate"));
        return date != null ? date : LocalDate.now().minusDays(integer(a, "DaysAgo")).atTime(9, 0);
    }

    /** ISO with or without an offset or milliseconds; null when absent or not a date. */
    private static LocalDateTime parseDate(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDateTime.parse(text.length() > 19 ? text.substring(0, 19) : text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ menu items

    /** The company of a menu call: the CompanyCode of the query (PCService), else the host's. */
    private static String company(Request r) {
        String code = query(r, "CompanyCode");
        return code != null ? code : r.companyCode();
    }

    /** The branch's menu items (items of every branch have no BranchID). */
    private Reply items(Request r) {
        String branchId = query(r, "BranchID");
        JsonArray rows = new JsonArray();
        for (JsonObject i : store.find(ITEMS, i -> same(str(i, "CompanyCode"), company(r))
                && (str(i, "BranchID") == null || same(str(i, "BranchID"), branchId)))) {
            rows.add(withoutCompany(i));
        }
        return success(rows.toString());
    }

    private Reply categories(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : store.find(CATEGORIES, c -> same(str(c, "CompanyCode"), company(r)))) {
            rows.add(withoutCompany(c));
        }
        return success(rows.toString());
    }

    /** {TextSearch}: the categories whose name holds the text, and the branch's kitchens, the taxes and the units. */
    private Reply itemFormLists(Request r) {
        String text = lower(str(r.json(), "TextSearch"));
        String branchId = query(r, "BranchID");
        JsonObject data = new JsonObject();
        data.add("InventoryItemCategory", list(CATEGORIES, r, c -> lower(str(c, "ItemCategoryName")).contains(text)));
        data.add("Kitchen", list("menu_kitchens", r, k -> same(str(k, "BranchID"), branchId)));
        data.add("ListTax", list("menu_taxes", r, t -> true));
        data.add("Unit", list("menu_units", r, u -> true));
        return success(data.toString());
    }

    /** {InventoryItemID}: the item. */
    private Reply itemDetail(Request r) {
        String id = str(r.json(), "InventoryItemID");
        JsonObject item = store.first(ITEMS, i -> same(str(i, "CompanyCode"), company(r)) && same(str(i, "InventoryItemID"), id));
        return item == null ? failure("The item does not exist any more.") : success(withoutCompany(item).toString());
    }

    /** {InventoryItem}: adds (EditMode 1) or replaces the item; its code must be free. */
    private Reply saveItem(Request r) {
        return save(r, ITEMS, r.json().getAsJsonObject("InventoryItem"), "InventoryItemID", "InventoryItemCode");
    }

    /** {InventoryItemCategory}: adds (EditMode 1) or replaces the category; its code must be free. */
    private Reply saveCategory(Request r) {
        return save(r, CATEGORIES, r.json().getAsJsonObject("InventoryItemCategory"), "InventoryItemCategoryID", "ItemCategoryCode");
    }

    private Reply save(Request r, String kind, JsonObject record, String idField, String codeField) {
        if (record == null || lower(str(record, codeField)).isEmpty()) {
            return failure("The code is missing.");
        }
        String company = company(r);
        boolean add = integer(record, "EditMode") == ADD || str(record, idField) == null;
        String id = add ? UUID.randomUUID().toString() : str(record, idField);
        if (store.first(kind, x -> same(str(x, "CompanyCode"), company) && same(str(x, codeField), str(record, codeField))
                && !same(str(x, idField), id)) != null) {
            return failure("<b>The code already exists</b>: " + str(record, codeField));
        }
        JsonObject saved = record.deepCopy();
        saved.addProperty(idField, id);
        saved.addProperty("CompanyCode", company);
        saved.addProperty("EditMode", 0);
        store.replace(kind, x -> same(str(x, "CompanyCode"), company) && same(str(x, idField), id), saved);
        return success(id);
    }

    private Reply taxes(Request r) {
        return success(list("menu_taxes", r, t -> true).toString());
    }

    /** Opens the session that saves menu items: granted to a signed-in caller. */
    private Reply openSaveSession(Request r) {
        return success("true");
    }

    /** {FileResourceID, FileName, EditMode, Data (Base64)}: stores the picture under a new resource id. */
    private Reply uploadImage(Request r) {
        JsonObject p = r.json();
        String data = str(p, "Data");
        JsonObject answer = new JsonObject();
        if (data == null || data.isEmpty()) {
            answer.addProperty("success", false);
            answer.addProperty("message", "No picture.");
            return Reply.ok(answer);
        }
        String name = str(p, "FileName") == null ? "image.jpg" : str(p, "FileName");
        int dot = name.lastIndexOf('.');
        JsonObject image = new JsonObject();
        image.addProperty("FileResourceID", UUID.randomUUID().toString());
        image.addProperty("FileName", name);
        image.addProperty("Extension", dot >= 0 ? name.substring(dot) : "");
        image.addProperty("FileType", 1);
        image.addProperty("Url", "/Handler/ImageHandler.ashx?FileType=1&FileResource=" + str(image, "FileResourceID"));
        JsonObject stored = image.deepCopy();
        stored.addProperty("Data", data);
        store.add("menu_images", stored);
        answer.addProperty("success", true);
        answer.add("data", image);
        return Reply.ok(answer);
    }

    private JsonArray list(String kind, Request r, java.util.function.Predicate<JsonObject> match) {
        JsonArray rows = new JsonArray();
        for (JsonObject x : store.find(kind, x -> same(str(x, "CompanyCode"), company(r)) && match.test(x))) {
            rows.add(withoutCompany(x));
        }
        return rows;
    }

    private static JsonObject withoutCompany(JsonObject record) {
        JsonObject row = record.deepCopy();
        row.remove("CompanyCode");
        return row;
    }

    private static String query(Request r, String name) {
        if (r.query == null) {
            return null;
        }
        for (String pair : r.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name)) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                return value.isEmpty() || value.equals("null") ? null : value;
            }
        }
        return null;
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    private static Reply success(String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("Data", data);
        answer.addProperty("ErrorType", 0);
        return Reply.ok(answer);
    }

    private static Reply failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorType", 1);
        answer.addProperty("ErrorMessage", message);
        return Reply.ok(answer);
    }
}
