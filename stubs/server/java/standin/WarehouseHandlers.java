/*
 * Stand-in for the stock-document part of the company's MobileService on {code}.apphost.example:
 * outward documents (inoutwards), inward and transfer documents (GetListBaseReceipt,
 * GetReceiptDetail, AddEditInward, AddEditInTransfer, DeleteInwardOrInTransfer), saving an outward
 * (AddEditOutward, GetOutWardDetail), and the lookups these screens make (stocks, ingredients, new
 * document numbers, stock options, sold items and their ingredients, customers and suppliers,
 * employees, the branches an outward may go to, cancel reasons, an ingredient's units, ingredient
 * categories, the over-remain checks) and the source vouchers of an inward (GetListVoucher: the
 * other branches' outwards to the branch not yet taken in, GetVoucherDetail: one's lines). Answers
 * come from outwards.json, inwards.json,
 * transfers.json, stocks.json, materials.json, sold_items.json, fund_account_objects.json,
 * fund_employees.json, branches.json, outward_cancel_reasons.json, material_units.json,
 * material_categories.json and stock_balances.json; saves and deletes change the documents.
 * Document dates are kept and sent in UTC (see utc); a document dated by DaysAgo and Time (the
 * branch's local time) is of today's date minus DaysAgo.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import static standin.Store.integer;
import static standin.Store.same;
import static standin.Store.str;

final class WarehouseHandlers {

    private static final String MOBILE = "/Service/MobileService.svc/";
    /** StorageType: 1 inward, 2 outward, 3 transfer. */
    private static final int INWARD = 1;
    private static final int OUTWARD = 2;
    private static final int TRANSFER = 3;
    /** StockIssueType: an outward to another restaurant of the company. */
    private static final int TO_OTHER_RESTAURANT = 2096;
    /** CrudAction (EditMode): 1 add, 2 edit, 3 delete. */
    private static final int ADD = 1;
    private static final int DELETE = 3;
    /** The category id that stands for every category. */
    private static final String ALL = "00000000-0000-0000-0000-000000000000";
    /** DeleteResult.DoNotExist of the outward delete. */
    private static final int DO_NOT_EXIST = 8;

    private final Store store;

    private WarehouseHandlers(Store store) {
        this.store = store;
    }

    static void register(Store store) {
        WarehouseHandlers h = new WarehouseHandlers(store);
        String host = StandInServer.COMPANY_HOST;
        StandInServer.route(host, "POST", MOBILE + "inoutwards", h::listOutwards);
        StandInServer.route(host, "GET", MOBILE + "inoutwards", r -> h.outwardDetail(queryValue(r.query, "refID")));
        StandInServer.route(host, "POST", MOBILE + "inoutwards/delete", h::deleteOutward);
        StandInServer.route(host, "POST", MOBILE + "AddEditOutward", r -> h.save(r, "outwards"));
        StandInServer.route(host, "POST", MOBILE + "GetListBaseReceipt", h::listReceipts);
        StandInServer.route(host, "POST", MOBILE + "GetReceiptDetail", h::receiptDetail);
        StandInServer.route(host, "POST", MOBILE + "DeleteInwardOrInTransfer", h::deleteReceipt);
        StandInServer.route(host, "POST", MOBILE + "AddEditInward", r -> h.save(r, "inwards"));
        StandInServer.route(host, "POST", MOBILE + "AddEditInTransfer", r -> h.save(r, "transfers"));
        StandInServer.route(host, "POST", MOBILE + "GetListStock", h::stocks);
        StandInServer.route(host, "POST", MOBILE + "GetListMaterial", h::materials);
        StandInServer.route(host, "POST", MOBILE + "GetListMaterialOutward", h::materials);
        StandInServer.route(host, "POST", MOBILE + "GenerateNewRefNo", h::newRefNo);
        StandInServer.route(host, "POST", MOBILE + "GetStockDbOptions", h::stockOptions);
        StandInServer.route(host, "POST", MOBILE + "GetListSaInvoice", h::soldItems);
        StandInServer.route(host, "POST", MOBILE + "CalculateMaterial", h::calculateMaterial);
        StandInServer.route(host, "POST", MOBILE + "GetOutWardDetail", r -> h.outwardDetail(str(r.json(), "RefID")));
        StandInServer.route(host, "POST", MOBILE + "Stocks/AccountObject",
                r -> h.accountObjects(r, JsonParser.parseString(str(r.json(), "requestParam")).getAsJsonObject()));
        StandInServer.route(host, "POST", MOBILE + "GetListAccountObject", r -> h.accountObjects(r, r.json()));
        StandInServer.route(host, "POST", MOBILE + "GetEmployee", h::employees);
        StandInServer.route(host, "POST", MOBILE + "GetUnitByMaterial", h::units);
        StandInServer.route(host, "POST", MOBILE + "GetMaterialCategory", h::categories);
        StandInServer.route(host, "POST", MOBILE + "CheckStockMaterialOverRemain", h::overRemain);
        StandInServer.route(host, "POST", MOBILE + "CheckOvermainInward", h::overRemain);
        StandInServer.route(host, "POST", MOBILE + "GetListBranchOutwardTo", h::branchesOutwardTo);
        StandInServer.route(host, "POST", MOBILE + "GetListCancelReasonOutward", h::cancelReasons);
        StandInServer.route(host, "POST", MOBILE + "GetListVoucher", h::vouchers);
        StandInServer.route(host, "POST", MOBILE + "GetVoucherDetail", h::voucherDetail);
    }

    // ------------------------------------------------------------------ outward documents

    /** Body {"requestParam": "{Start, Limit, BranchID, TextSearch, FromDate, ToDate, RefType?, AccountObjectID?}"}. */
    private Reply listOutwards(Request r) {
        JsonObject p = JsonParser.parseString(str(r.json(), "requestParam")).getAsJsonObject();
        String type = str(p, "RefType");
        String account = str(p, "AccountObjectID");
        List<JsonObject> found = documents("outwards", p, o -> (type == null || type.isEmpty() || type.equals(str(o, "RefType")))
                && (account == null || account.isEmpty() || account.equals(str(o, "AccountObjectID"))));
        JsonArray page = new JsonArray();
        for (JsonObject o : page(found, p)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"RefID", "RefNo", "RefType", "TotalAmount"}) {
                row.add(field, o.get(field));
            }
            row.addProperty("RefDate", refDate(o));
            page.add(row);
        }
        return success(page.toString());
    }

    /**
     * Query ?refID=&refType= (inoutwards) or body {RefID, RefType} (GetOutWardDetail): {Master, Detail, DetailOther};
     * the master names its reason (INCancelReasonName) and the branch it goes to (ToBranchName).
     */
    private Reply outwardDetail(String refId) {
        JsonObject o = store.first("outwards", d -> same(str(d, "RefID"), refId));
        if (o == null) {
            return failure("DoesNotExists", DO_NOT_EXIST);
        }
        JsonObject master = o.deepCopy();
        master.remove("Detail");
        master.remove("DetailOther");
        master.remove("DaysAgo");
        master.remove("Time");
        master.addProperty("RefDate", refDate(o));
        master.addProperty("IsCanEdit", true);
        master.addProperty("INCancelReasonName", str(store.first("outward_cancel_reasons",
                c -> same(str(c, "INCancelReasonID"), str(o, "INCancelReasonID"))), "INCancelReasonName"));
        master.addProperty("ToBranchName", str(store.first("branches", b -> same(str(b, "BranchID"), str(o, "ToBranchID"))), "BranchName"));
        JsonObject answer = new JsonObject();
        answer.add("Master", master);
        answer.add("Detail", o.get("Detail").deepCopy());
        answer.add("DetailOther", o.has("DetailOther") ? o.get("DetailOther").deepCopy() : new JsonArray());
        return success(answer.toString());
    }

    /** Body {refID, refType}. */
    private Reply deleteOutward(Request r) {
        String refId = str(r.json(), "refID");
        if (store.remove("outwards", d -> same(str(d, "RefID"), refId)) == 0) {
            return failure("DoesNotExists", DO_NOT_EXIST);
        }
        return success(null);
    }

    // ------------------------------------------------------------------ inward and transfer documents

    /** Body {StorageType, BranchID, FromDate, ToDate, TextSearch, Start, Limit}. */
    private Reply listReceipts(Request r) {
        JsonObject p = r.json();
        JsonArray page = new JsonArray();
        for (JsonObject o : page(documents(kind(p), p, o -> true), p)) {
            JsonObject row = o.deepCopy();
            row.remove("Detail");
            row.remove("VoucherReferences");
            page.add(row);
        }
        return success(page.toString());
    }

    /** Body {StorageType, RefID}: {INInward, INInwardDetails, VoucherReferences} or {INTransfer, INTransferDetail}. */
    private Reply receiptDetail(Request r) {
        JsonObject p = r.json();
        String refId = str(p, "RefID");
        JsonObject o = store.first(kind(p), d -> same(str(d, "RefID"), refId));
        if (o == null) {
            return failure("DoesNotExists", DO_NOT_EXIST);
        }
        JsonObject master = o.deepCopy();
        master.remove("Detail");
        master.remove("VoucherReferences");
        JsonObject answer = new JsonObject();
        if (integer(p, "StorageType") == TRANSFER) {
            answer.add("INTransfer", master);
            answer.add("INTransferDetail", o.get("Detail").deepCopy());
        } else {
            answer.add("INInward", master);
            answer.add("INInwardDetails", o.get("Detail").deepCopy());
            answer.add("VoucherReferences", o.has("VoucherReferences") ? o.get("VoucherReferences").deepCopy() : new JsonArray());
        }
        return success(answer.toString());
    }

    /** Body {StorageType, RefID}; ErrorMessage "DoesNotExists" when it is gone already. */
    private Reply deleteReceipt(Request r) {
        JsonObject p = r.json();
        String refId = str(p, "RefID");
        if (store.remove(kind(p), d -> same(str(d, "RefID"), refId)) == 0) {
            return failure("DoesNotExists", DO_NOT_EXIST);
        }
        return success(null);
    }

    // ------------------------------------------------------------------ source vouchers of an inward

    /**
     * Body {BranchID, FromDate, ToDate, TextSearch}: the outwards to another restaurant that the
     * company's other branches made to the branch, dated between the dates, whose number or
     * description holds the text, and that no inward references yet (its VoucherReferences'
     * RefIDReference), newest first, with the sending branch's name; RefDate as the picker reads
     * it (with milliseconds).
     */
    private Reply vouchers(Request r) {
        JsonObject p = r.json();
        String branchId = str(p, "BranchID");
        JsonArray result = new JsonArray();
        for (JsonObject o : dated("outwards", p, o -> integer(o, "RefType") == TO_OTHER_RESTAURANT
                && same(str(o, "ToBranchID"), branchId) && !same(str(o, "BranchID"), branchId)
                && same(companyOf(str(o, "BranchID")), r.companyCode()) && !takenIn(str(o, "RefID")))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"RefID", "RefNo", "RefType", "BranchID"}) {
                row.add(field, o.get(field));
            }
            row.addProperty("BranchName", str(store.first("branches", b -> same(str(b, "BranchID"), str(o, "BranchID"))), "BranchName"));
            row.addProperty("RefDate", refDate(o).replace("Z", ".000Z"));
            result.add(row);
        }
        return success(result.toString());
    }

    private boolean takenIn(String outwardId) {
        for (JsonObject inward : store.find("inwards", i -> i.has("VoucherReferences"))) {
            for (JsonElement reference : inward.getAsJsonArray("VoucherReferences")) {
                if (same(str(reference.getAsJsonObject(), "RefIDReference"), outwardId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Body {BranchID, RefID, RefType}: the lines of that outward to the branch (INInwardServiceOutput);
     * each names the branch's own ingredient of the same code where it has one (ItemIDByBranch,
     * with its stock and type).
     */
    private Reply voucherDetail(Request r) {
        JsonObject p = r.json();
        String branchId = str(p, "BranchID");
        JsonObject o = store.first("outwards", d -> same(str(d, "RefID"), str(p, "RefID"))
                && integer(d, "RefType") == integer(p, "RefType") && same(str(d, "ToBranchID"), branchId));
        if (o == null) {
            return failure("DoesNotExists", DO_NOT_EXIST);
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Detail")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject own = store.first("materials", m -> same(str(m, "BranchID"), branchId)
                    && same(str(m, "InventoryItemCode"), str(line, "InventoryItemCode")));
            JsonObject row = new JsonObject();
            for (String field : new String[]{"RefID", "RefDetailID", "InventoryItemID", "InventoryItemCode", "InventoryItemName",
                    "UnitID", "UnitName", "Quantity", "UnitPrice", "Amount", "SortOrder", "Note"}) {
                if (line.has(field)) {
                    row.add(field, line.get(field));
                }
            }
            if (own != null) {
                row.add("InventoryItemID", own.get("InventoryItemID"));
                row.add("ItemIDByBranch", own.get("InventoryItemID"));
                row.add("ItemStockID", own.get("StockID"));
                row.add("ItemStockName", own.get("StockName"));
                row.add("InventoryItemType", own.get("InventoryItemType"));
                row.add("Inactive", own.get("Inactive"));
            }
            lines.add(row);
        }
        return success(lines.toString());
    }

    // ------------------------------------------------------------------ saving

    /**
     * Body {BranchID, Param: {master, detail[, reference]}}: master EditMode 1 adds the document,
     * 2 replaces it, 3 deletes it; lines with EditMode 3 are dropped. A save needs a document number,
     * a date and at least one line; an edit of a document that is gone fails with "DoesNotExists".
     */
    private Reply save(Request r, String kind) {
        JsonObject body = r.json();
        JsonObject param = body.getAsJsonObject("Param");
        JsonObject master = param == null ? null : param.getAsJsonObject("master");
        if (master == null || str(master, "RefID") == null) {
            return failure("WrongParam", 1001);
        }
        String refId = str(master, "RefID");
        int mode = integer(master, "EditMode");
        boolean exists = store.first(kind, d -> same(str(d, "RefID"), refId)) != null;
        if (mode != ADD && !exists) {
            return failure("DoesNotExists", DO_NOT_EXIST);
        }
        if (mode == DELETE) {
            store.remove(kind, d -> same(str(d, "RefID"), refId));
            return success(null);
        }
        JsonArray lines = new JsonArray();
        double total = 0;
        JsonElement detail = param.get("detail");
        if (detail != null && detail.isJsonArray()) {
            for (JsonElement e : detail.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                if (integer(line, "EditMode") == DELETE) {
                    continue;
                }
                double amount = number(line, "Quantity") * number(line, "UnitPrice");
                line.addProperty("Amount", amount);
                line.addProperty("RefID", refId);
                line.addProperty("EditMode", 0);
                total += amount;
                lines.add(line);
            }
        }
        if (str(master, "RefNo") == null || str(master, "RefNo").isEmpty() || str(master, "RefDate") == null || lines.size() == 0) {
            return failure("WrongParam", 1001);
        }
        JsonObject record = master.deepCopy();
        record.addProperty("BranchID", str(body, "BranchID"));
        record.addProperty("RefDate", utc(str(master, "RefDate"), str(body, "BranchID")));
        record.addProperty("EditMode", 0);
        record.addProperty("TotalAmount", total);
        record.add("Detail", lines);
        if (param.has("reference")) {
            record.add("VoucherReferences", param.get("reference").deepCopy());
        }
        if (!record.has("DetailOther")) {
            record.add("DetailOther", new JsonArray());
        }
        store.replace(kind, d -> same(str(d, "RefID"), refId), record);
        return success(refId);
    }

    // ------------------------------------------------------------------ lookups

    /** Body {BranchID}. */
    private Reply stocks(Request r) {
        String branchId = str(r.json(), "BranchID");
        JsonArray result = new JsonArray();
        for (JsonObject s : store.find("stocks", s -> same(str(s, "BranchID"), branchId))) {
            result.add(s.deepCopy());
        }
        return success(result.toString());
    }

    /**
     * Body {TextSearch, Start, Limit, BranchID, CategoryID, ...}: the branch's active ingredients
     * of the category (the all-zero id: every one) whose name or code holds the text.
     */
    private Reply materials(Request r) {
        JsonObject p = r.json();
        String branchId = str(p, "BranchID");
        String text = lower(str(p, "TextSearch"));
        String category = str(p, "CategoryID");
        List<JsonObject> found = store.find("materials", m -> same(str(m, "BranchID"), branchId)
                && !Store.bool(m, "Inactive")
                && (category == null || category.isEmpty() || ALL.equals(category) || same(category, str(m, "InventoryItemCategoryID")))
                && (text.isEmpty() || lower(str(m, "InventoryItemName")).contains(text)
                || lower(str(m, "InventoryItemCode")).contains(text)));
        found.sort(Comparator.comparing(m -> str(m, "InventoryItemName")));
        JsonArray result = new JsonArray();
        for (JsonObject m : page(found, p)) {
            result.add(m.deepCopy());
        }
        return success(result.toString());
    }

    /** Body {StorageType, BranchID}: the next number after the branch's highest (NK inward, XK outward, DC transfer). */
    private Reply newRefNo(Request r) {
        JsonObject p = r.json();
        int type = integer(p, "StorageType");
        String prefix = type == INWARD ? "NK" : type == OUTWARD ? "XK" : "DC";
        String branchId = str(p, "BranchID");
        int max = 0;
        for (JsonObject d : store.find(kind(p), d -> same(str(d, "BranchID"), branchId))) {
            String no = str(d, "RefNo");
            if (no != null && no.startsWith(prefix)) {
                try {
                    max = Math.max(max, Integer.parseInt(no.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // another numbering
                }
            }
        }
        return success(String.format(Locale.ROOT, "%s%05d", prefix, max + 1));
    }

    /** Body {BranchID, OptionID}: the company's option of that id (company-wide or the branch's) from dboptions.json. */
    private Reply stockOptions(Request r) {
        JsonObject p = r.json();
        String optionId = str(p, "OptionID");
        String code = r.companyCode();
        JsonArray result = new JsonArray();
        for (JsonObject o : store.find("dboptions", o -> same(str(o, "CompanyCode"), code) && same(str(o, "OptionID"), optionId)
                && (str(o, "BranchID") == null || same(str(o, "BranchID"), str(p, "BranchID"))))) {
            result.add(o.deepCopy());
        }
        return success(result.toString());
    }

    /** Body {BranchID, FromDate, ToDate}: the branch's sold items of the period (SaleDate from DaysAgo and Time). */
    private Reply soldItems(Request r) {
        JsonObject p = r.json();
        String branchId = str(p, "BranchID");
        String from = isoText(str(p, "FromDate"));
        String to = isoText(str(p, "ToDate"));
        JsonArray result = new JsonArray();
        for (JsonObject item : store.find("sold_items", i -> same(str(i, "BranchID"), branchId))) {
            String saleDate = java.time.LocalDate.now().minusDays(integer(item, "DaysAgo")) + "T" + str(item, "Time");
            if ((from == null || saleDate.compareTo(from) >= 0) && (to == null || saleDate.compareTo(to) <= 0)) {
                JsonObject row = item.deepCopy();
                row.remove("Ingredients");
                row.remove("DaysAgo");
                row.remove("Time");
                row.addProperty("SaleDate", saleDate);
                result.add(row);
            }
        }
        return success(result.toString());
    }

    /** Body {SaleLedgerIDs: "id,id"}: {Materials: the ingredients the sold quantities take, UnitName}. */
    private Reply calculateMaterial(Request r) {
        String ids = str(r.json(), "SaleLedgerIDs");
        java.util.Map<String, Double> needed = new java.util.LinkedHashMap<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject sold = store.first("sold_items", i -> same(str(i, "SaleItemLedgerID"), id));
            if (sold == null) {
                continue;
            }
            for (JsonElement e : sold.getAsJsonArray("Ingredients")) {
                JsonObject ingredient = e.getAsJsonObject();
                needed.merge(str(ingredient, "InventoryItemID"), number(ingredient, "Quantity") * number(sold, "Quantity"), Double::sum);
            }
        }
        JsonArray materials = new JsonArray();
        for (java.util.Map.Entry<String, Double> need : needed.entrySet()) {
            JsonObject material = store.first("materials", m -> same(str(m, "InventoryItemID"), need.getKey()));
            if (material != null) {
                JsonObject row = material.deepCopy();
                row.addProperty("Quantity", need.getValue());
                row.addProperty("selectQuantity", need.getValue());
                materials.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Materials", materials);
        answer.addProperty("UnitName", "");
        return success(answer.toString());
    }

    /**
     * Body {"requestParam": "{BranchID, Start, Limit, TextSearch, LoadType}"} (Stocks/AccountObject)
     * or {BranchID, TextSearch, LoadType} (GetListAccountObject): the company's customers and
     * suppliers whose name or code holds the text (LoadType 2 all, 0 active, 1 inactive).
     */
    private Reply accountObjects(Request r, JsonObject p) {
        String text = lower(str(p, "TextSearch"));
        int loadType = integer(p, "LoadType");
        List<JsonObject> found = store.find("fund_account_objects", o -> same(str(o, "CompanyCode"), r.companyCode())
                && (loadType == 2 || Store.bool(o, "Inactive") == (loadType == 1))
                && (text.isEmpty() || lower(str(o, "ObjectName")).contains(text) || lower(str(o, "ObjectCode")).contains(text)));
        return success(MoneyFundHandlers.rows(page(found, p)).toString());
    }

    /** Body {LoadType, BranchID}: the company's other branches (LoadType 0: the active ones). */
    private Reply branchesOutwardTo(Request r) {
        JsonObject p = r.json();
        String branchId = str(p, "BranchID");
        return success(MoneyFundHandlers.rows(store.find("branches", b -> same(str(b, "CompanyCode"), r.companyCode())
                && !same(str(b, "BranchID"), branchId) && (integer(p, "LoadType") != 0 || !Store.bool(b, "Inactive")))).toString());
    }

    /** Body {BranchID, RefType}: the branch's active reasons for outwards of that type, in their order. */
    private Reply cancelReasons(Request r) {
        JsonObject p = r.json();
        List<JsonObject> found = store.find("outward_cancel_reasons", c -> same(str(c, "BranchID"), str(p, "BranchID"))
                && integer(c, "RefType") == integer(p, "RefType") && !Store.bool(c, "Inactive"));
        found.sort(Comparator.comparingInt(c -> integer(c, "SortOrder")));
        JsonArray result = new JsonArray();
        for (JsonObject c : found) {
            result.add(c.deepCopy());
        }
        return success(result.toString());
    }

    /** Body {BranchID, RefType}: the company's active employees of the branch (fund_employees.json). */
    private Reply employees(Request r) {
        String branchId = str(r.json(), "BranchID");
        return success(MoneyFundHandlers.rows(store.find("fund_employees", e -> same(str(e, "CompanyCode"), r.companyCode())
                && same(str(e, "BranchID"), branchId) && !Store.bool(e, "Inactive"))).toString());
    }

    /** Body {InventoryItemID}: the active units of an ingredient of the company's branches, the main unit first. */
    private Reply units(Request r) {
        String itemId = str(r.json(), "InventoryItemID");
        JsonObject material = store.first("materials", m -> same(str(m, "InventoryItemID"), itemId));
        JsonArray result = new JsonArray();
        if (material != null && same(companyOf(str(material, "BranchID")), r.companyCode())) {
            for (JsonObject u : store.find("material_units", u -> same(str(u, "InventoryItemID"), itemId) && !Store.bool(u, "Inactive"))) {
                result.add(u.deepCopy());
            }
        }
        return success(result.toString());
    }

    /** Body {LoadType, BranchID}: the company's categories that the branch's ingredients name (LoadType as for account objects). */
    private Reply categories(Request r) {
        JsonObject p = r.json();
        int loadType = integer(p, "LoadType");
        List<JsonObject> named = store.find("materials", m -> same(str(m, "BranchID"), str(p, "BranchID")));
        List<JsonObject> found = store.find("material_categories", c -> same(str(c, "CompanyCode"), r.companyCode())
                && (loadType == 2 || Store.bool(c, "Inactive") == (loadType == 1))
                && named.stream().anyMatch(m -> same(str(m, "InventoryItemCategoryID"), str(c, "InventoryItemCategoryID"))));
        found.sort(Comparator.comparing(c -> str(c, "ItemCategoryName")));
        return success(MoneyFundHandlers.rows(found).toString());
    }

    /**
     * Body {BranchID, RefDate, Items: "#item@stock@unit@quantity#..."} (CheckStockMaterialOverRemain,
     * CheckOvermainInward): the lines whose quantity, in the ingredient's main unit, exceeds what
     * the branch's stock holds of it (stock_balances.json), with what it holds.
     */
    private Reply overRemain(Request r) {
        JsonObject p = r.json();
        String branchId = str(p, "BranchID");
        JsonArray result = new JsonArray();
        Matcher line = Pattern.compile("#([^@#]*)@([^@#]*)@([^@#]*)@([^@#]*)#")
                .matcher(str(p, "Items") == null ? "" : str(p, "Items"));
        while (line.find()) {
            String itemId = line.group(1);
            String stockId = line.group(2);
            String unitId = line.group(3);
            JsonObject material = store.first("materials", m -> same(str(m, "BranchID"), branchId) && same(str(m, "InventoryItemID"), itemId));
            JsonObject stock = store.first("stocks", s -> same(str(s, "BranchID"), branchId) && same(str(s, "StockID"), stockId));
            if (material == null || stock == null) {
                continue;
            }
            JsonObject unit = store.first("material_units", u -> same(str(u, "InventoryItemID"), itemId) && same(str(u, "UnitID"), unitId));
            double quantity = (line.group(4).matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(line.group(4)) : 0)
                    * (unit == null ? 1 : number(unit, "ConvertRate"));
            JsonObject held = store.first("stock_balances", b -> same(str(b, "StockID"), stockId) && same(str(b, "InventoryItemID"), itemId));
            double remain = held == null ? 0 : number(held, "Quantity");
            if (quantity > remain) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"InventoryItemID", "InventoryItemCode", "InventoryItemName"}) {
                    row.add(field, material.get(field));
                }
                row.add("StockID", stock.get("StockID"));
                row.add("StockName", stock.get("StockName"));
                row.add("MainUnitID", material.get("UnitID"));
                row.add("MainUnitName", material.get("UnitName"));
                row.addProperty("MainUnitQuantity", quantity);
                row.addProperty("MainUnitQuantityRemain", remain);
                result.add(row);
            }
        }
        return success(result.toString());
    }

    // ------------------------------------------------------------------ helpers

    private String companyOf(String branchId) {
        return str(store.first("branches", b -> same(str(b, "BranchID"), branchId)), "CompanyCode");
    }

    /**
     * A document date as the server keeps and sends it: in UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'" (the
     * lists, the inward and transfer details and the edit screens add 7 h to it, the branches'
     * UTC+7; the outward detail reads the Z). Text with an offset (the saves) is converted; text
     * without one (the list filters) is the branch's local time.
     */
    private String utc(String date, String branchId) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        TemporalAccessor t = DateTimeFormatter.ISO_DATE_TIME.parseBest(date.replace(' ', 'T'), OffsetDateTime::from, LocalDateTime::from);
        JsonObject branch = store.first("branches", b -> same(str(b, "BranchID"), branchId));
        Instant instant = t instanceof OffsetDateTime ? ((OffsetDateTime) t).toInstant()
                : ((LocalDateTime) t).toInstant(ZoneOffset.of(branch == null ? "Z" : str(branch, "TimeZoneValue")));
        return DateTimeFormatter.ISO_INSTANT.format(instant.truncatedTo(ChronoUnit.SECONDS));
    }

    private static String kind(JsonObject p) {
        int type = integer(p, "StorageType");
        return type == TRANSFER ? "transfers" : type == OUTWARD ? "outwards" : "inwards";
    }

    /**
     * The branch's documents dated from FromDate to ToDate (the branch's local time, either
     * "yyyy-MM-dd HH:mm:ss" or ISO) whose number or description holds TextSearch, newest first.
     */
    private List<JsonObject> documents(String kind, JsonObject p, Predicate<JsonObject> more) {
        String branchId = str(p, "BranchID");
        return dated(kind, p, d -> same(str(d, "BranchID"), branchId) && more.test(d));
    }

    /** As documents, of any branch: the dates are the asking branch's local time. */
    private List<JsonObject> dated(String kind, JsonObject p, Predicate<JsonObject> more) {
        String branchId = str(p, "BranchID");
        String from = utc(str(p, "FromDate"), branchId);
        String to = utc(str(p, "ToDate"), branchId);
        String text = lower(str(p, "TextSearch"));
        List<JsonObject> found = store.find(kind, d -> (from == null || refDate(d).compareTo(from) >= 0)
                && (to == null || refDate(d).compareTo(to) <= 0)
                && (text.isEmpty() || lower(str(d, "RefNo")).contains(text) || lower(str(d, "JournalMemo")).contains(text))
                && more.test(d));
        found.sort(Comparator.comparing(this::refDate).reversed());
        return found;
    }

    /** A document's date in UTC: RefDate, or today (at the branch) minus DaysAgo at Time, the branch's local time. */
    private String refDate(JsonObject d) {
        if (str(d, "RefDate") != null) {
            return str(d, "RefDate");
        }
        JsonObject branch = store.first("branches", b -> same(str(b, "BranchID"), str(d, "BranchID")));
        LocalDate today = LocalDate.now(ZoneOffset.of(branch == null ? "Z" : str(branch, "TimeZoneValue")));
        return utc(today.minusDays(integer(d, "DaysAgo")) + "T" + str(d, "Time"), str(d, "BranchID"));
    }

    private static List<JsonObject> page(List<JsonObject> all, JsonObject p) {
        int start = Math.max(0, integer(p, "Start"));
        int limit = integer(p, "Limit") > 0 ? integer(p, "Limit") : all.size();
        return all.subList(Math.min(start, all.size()), Math.min(all.size(), start + limit));
    }

    private static String isoText(String date) {
        return date == null || date.isEmpty() ? null : date.replace(' ', 'T');
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static double number(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String queryValue(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name)) {
                    return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** ServiceResult: {Success, ErrorMessage, ErrorType, Data (JSON text)}. */
    private static Reply success(String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.addProperty("ErrorType", 0);
        answer.addProperty("Data", data);
        return Reply.ok(answer);
    }

    private static Reply failure(String message, int errorType) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("ErrorMessage", message);
        answer.addProperty("ErrorType", errorType);
        return Reply.ok(answer);
    }
}
