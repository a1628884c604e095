/*
 * Calls the money-fund endpoints of the mobile service. It lists cash books, bank deposits,
 * account objects, employees, bank accounts, budget items and invoices, fetches or deletes one
 * voucher, gets a new reference number and saves a voucher. Each method builds its address with
 * UrlHelper and a path constant, sends it through the inherited postJsonToServer or
 * getFromServerWithHttpResponse, reads the body as UTF-8 and parses it into ResponseObjectResult
 * with Gson. Most readers then require isSuccess and a non-empty getData and parse that data
 * string again into the target type. Every exception is caught and logged, and a fallback value is
 * returned instead.
 */
package vn.com.cyretro.cukcukmanager.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectModel;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectParam;
import vn.com.cyretro.cukcukmanager.entities.fund.BankAccountModel;
import vn.com.cyretro.cukcukmanager.entities.fund.BudgetItem;
import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;
import vn.com.cyretro.cukcukmanager.entities.fund.EditMode;
import vn.com.cyretro.cukcukmanager.entities.fund.EmployeeModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundParam;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptDetail;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptResponse;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;
import vn.com.cyretro.cukcukmanager.entities.fund.VoucherReference;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.enums.ServiceName;

/**
 * Every request in this class goes through postJsonToServer or getFromServerWithHttpResponse
 * inherited from ServiceBase, so any connection handling lives there.
 */
public class MoneyFundService extends ServiceBase {
    public MoneyFundService() {
    }

    /**
     * These paths are relative to the mobile service. UrlHelper.getUrl joins each one with the
     * MOBILE_SERVICE base, and several callers then append a query string starting with "?". A
     * path must therefore not carry its own query string.
     */
    private final String GET_ALL_CASH_BOOK = "/cashbooks";
    private final String GET_ALL_BANK_DEPOSITS = "/bankdeposits";
    private final String GET_ALL_ACCOUNT_OBJECT_PAYIN = "/payin/accountobject";
    private final String GET_ALL_ACCOUNT_OBJECT_PAYOUT = "/payout/accountobject";
    private final String GET_DETAIL_RECEIPT = "/payinout";
    private final String SAVE_RECEIPT = "/payinout/save";
    private final String GET_NEW_REF_NO = "/payinout/newrefno";
    private final String GET_EMPLOYEES = "/employees";
    private final String GET_LIST_BANK_ACCOUNT = "/bankaccounts";
    private final String GET_LIST_BUDGET_ITEM = "/payinout/budgetitem";
    private final String GET_LIST_PAYOUT_INVOICE = "/payout/invoices";
    private final String GET_LIST_PAYIN_INVOICE = "/payin/invoices";
    private final String DELETE_RECEIPT = "/payinout/delete";

    /**
     * Api thêm, sửa thu chi
     *
     * @param receiptModel
     * @param receiptDetailList
     * @param customerReceiptList
     * @param vendorPaymentList
     * @param voucherReferenceList
     * @param refType
     * @return
     */
    public ResponseObjectResult addOrEditReceipt(ReceiptModel receiptModel, List<ReceiptDetail> receiptDetailList,
                                                 List<CustomerReceipt> customerReceiptList, List<VendorPayment> vendorPaymentList,
                                                 List<VoucherReference> voucherReferenceList, MoneyFundRefType refType, String branchId, boolean isEdit) {
        // In add mode the master, every detail line, every vendor payment and every customer
        // receipt get EditMode.ADD, and references are built here. In edit mode only the master is
        // marked EDIT, and child rows are sent with whatever edit modes the caller set. The method
        // returns the whole parsed reply, not its data, or null when the body is empty or anything
        // throws.
        try {
            if (!isEdit) {
                // When adding, the caller's voucherReferenceList is ignored. The parameter is
                // pointed at a new local list, so references passed in are dropped and the
                // caller's own list is left untouched.
                voucherReferenceList = new ArrayList<>();
                receiptModel.setEditMode(EditMode.ADD.getValue());
                // The null and size checks let callers pass null or empty child lists. Nothing is
                // marked in that case, though the detail list is still serialized below.
                if (receiptDetailList != null && receiptDetailList.size() > 0) {
                    for (ReceiptDetail receiptDetail : receiptDetailList) {
                        receiptDetail.setEditMode(EditMode.ADD.getValue());
                    }
                }
                if (vendorPaymentList != null && vendorPaymentList.size() > 0) {
                    for (VendorPayment vendorPayment : vendorPaymentList) {
                        vendorPayment.setEditMode(EditMode.ADD.getValue());
                    }
                }
                if (customerReceiptList != null && customerReceiptList.size() > 0) {
                    for (CustomerReceipt customerReceipt : customerReceiptList) {
                        customerReceipt.setEditMode(EditMode.ADD.getValue());
                    }
                }
                // Reference rows are made only for the two supplier-expense types, judged from
                // receiptModel.getRefType() rather than the refType argument, and only when vendor
                // payments exist. Example: an EXPENSE_SUPPLIER_CASH receipt with two vendor
                // payments yields two references. Each points from this receipt's RefID, RefNo and
                // RefType to one payment's purchase voucher ID, number and type.
                if ((receiptModel.getRefType() == MoneyFundRefType.EXPENSE_SUPPLIER_CASH.getValue() || receiptModel.getRefType() == MoneyFundRefType.EXPENSE_SUPPLIER_BANK.getValue()) && !CommonUtils.isListEmpty(vendorPaymentList)) {
                    for (VendorPayment vendorPayment : vendorPaymentList) {
                        VoucherReference reference = new VoucherReference();
                        // The reference ID is a random UUID made on the client, so each add-mode
                        // save produces fresh IDs.
                        reference.setVoucherReferenceID(UUID.randomUUID().toString());
                        reference.setRefID(receiptModel.getRefID());
                        reference.setRefNo(receiptModel.getRefNo());
                        reference.setRefType(receiptModel.getRefType());
                        reference.setRefIDReference(vendorPayment.getPUVoucherRefID());
                        reference.setRefNoReference(vendorPayment.getPUVoucherRefNo());
                        reference.setRefTypeReference(vendorPayment.getPUVoucherRefType());
                        reference.setEditMode(EditMode.ADD.getValue());
                        voucherReferenceList.add(reference);
                    }
                }
            } else {
                receiptModel.setEditMode(EditMode.EDIT.getValue());
                receiptModel.setEditVersion(receiptModel.getEditVersion());
            }
            // A null reason is replaced with an empty string before serializing, so the server
            // receives empty text instead of null for the reason.
            if (receiptModel.getReason() == null) {
                receiptModel.setReason("");
            }

            // The branch goes in the query string while the voucher itself goes in the JSON body.
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, SAVE_RECEIPT) + "?branchID=" + branchId;
            JSONObject data = new JSONObject();
            // Master and details are each serialized to JSON text using the date pattern
            // yyyy-MM-dd HH:mm:ss. They are stored as string values inside the outer object, not
            // as nested objects. A null detail list becomes the text "null" through Gson.
            data.put("master", GsonUtils.createGsonWithDateFormat("yyyy-MM-dd HH:mm:ss").toJson(receiptModel));
            data.put("detail", GsonUtils.createGsonWithDateFormat("yyyy-MM-dd HH:mm:ss").toJson(receiptDetailList));
            // Customer receipts and vendor payments share the key "voucher" and use a Gson without
            // the date pattern. When both lists are non-empty, the later put of vendor payments
            // replaces the customer receipts.
            if (customerReceiptList != null && customerReceiptList.size() > 0) {
                data.put("voucher", GsonUtils.createGson().toJson(customerReceiptList));
            }
            if (vendorPaymentList != null && vendorPaymentList.size() > 0) {
                data.put("voucher", GsonUtils.createGson().toJson(vendorPaymentList));
            }
            // In add mode this holds only the references built above. In edit mode it is the
            // caller's list, sent only when non-empty.
            if (voucherReferenceList != null && voucherReferenceList.size() > 0) {
                data.put("reference", GsonUtils.createGson().toJson(voucherReferenceList));
            }
            // The refType argument is sent on its own and is not compared with
            // receiptModel.getRefType(). Only the model's value decides whether references are
            // built.
            data.put("refType", refType.getValue());
            // The status code of the response is not examined here. Any body is parsed the same
            // way, and a missing entity or failed read throws into the catch, giving null.
            HttpResponse response = postJsonToServer(url, data.toString());
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                return GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // This returns null here, unlike the empty ResponseObjectResult from deletePayInOut, so
        // callers must check for null before reading the result.
        return null;
    }

    /**
     * Api xoá thu chi
     *
     * @param refID
     * @param refType
     * @return
     */
    public ResponseObjectResult deletePayInOut(String refID, int refType, String branchId) {
        // Posts the voucher's refID and refType in the body, with the branch as a query parameter,
        // and returns the parsed reply whole.
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, DELETE_RECEIPT) + "?branchID=" + branchId;
            JSONObject data = new JSONObject();
            data.put("refID", refID);
            data.put("refType", refType);
            HttpResponse response = postJsonToServer(url, data.toString());
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                return GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // On an empty body or any exception, a fresh ResponseObjectResult is returned, so the
        // caller gets an object rather than null in those cases.
        return new ResponseObjectResult();
    }

    /**
     * Api lấy tất cả tài khoản đối tượng
     *
     * @return
     */
    public List<AccountObjectModel> getAllAccountObject(AccountObjectParam param, ReceiptType receiptType) {
        // Returns the account objects for the pay-in or pay-out side. An empty list comes back on
        // any exception, an unsuccessful reply or empty data.
        try {
            String url;
            // Only ReceiptType.PAYOUT selects the pay-out path. Every other value, null included,
            // uses the pay-in path.
            if (receiptType == ReceiptType.PAYOUT) {
                url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_ALL_ACCOUNT_OBJECT_PAYOUT);
            } else {
                url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_ALL_ACCOUNT_OBJECT_PAYIN);
            }

            JSONObject data = new JSONObject();
            // The whole param object is serialized by Gson and sent as JSON text under
            // requestParam. The server therefore receives its field names as Gson writes them.
            data.put("requestParam", GsonUtils.createGson().toJson(param));
            HttpResponse response = postJsonToServer(url, data.toString());
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                // The reply carries its payload in getData as JSON text, so it is parsed twice:
                // once as ResponseObjectResult and again as the list. The TypeToken subclass keeps
                // the generic element type, which a plain Class would lose to erasure.
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    Type type = new TypeToken<ArrayList<AccountObjectModel>>() {
                    }.getType();
                    return GsonUtils.createGson().fromJson(responseObjectResult.getData(), type);
                }
            }
        } catch (Exception e) {

            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }


    /**
     * Api lấy chi tiết một phiếu thu - chi - giảm nợ
     */
    public ReceiptResponse getDetailReceipt(String refID, int refType) {
        // Fetches one voucher by GET, with refID and refType in the query string. It fills a
        // ReceiptResponse from whichever known keys the data object holds, or returns an empty
        // ReceiptResponse on failure.
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_DETAIL_RECEIPT) + "?refID=" + refID + "&refType=" + refType;
            HttpResponse response = getFromServerWithHttpResponse(url);
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    ReceiptResponse result = new ReceiptResponse();
                    // The data string is parsed as a JSON object. Each key below is read in its
                    // own try, because JSONObject.getString throws when a key is missing, and one
                    // absent key must not stop the rest.
                    JSONObject jsonObject = new JSONObject(responseObjectResult.getData());
                    // The four master keys are tried in this order, and each one found overwrites
                    // the model set before it. If several are present, the last present of
                    // CAReceipt, CAPayment, BADeposit and BAWithdraw wins.
                    try {
                        result.setReceiptModel(GsonUtils.createGson().fromJson(jsonObject.getString("CAReceipt"), ReceiptModel.class));
                    } catch (Exception ignored) {

                    }
                    try {
                        result.setReceiptModel(GsonUtils.createGson().fromJson(jsonObject.getString("CAPayment"), ReceiptModel.class));
                    } catch (Exception ignored) {

                    }
                    try {
                        result.setReceiptModel(GsonUtils.createGson().fromJson(jsonObject.getString("BADeposit"), ReceiptModel.class));
                    } catch (Exception ignored) {

                    }
                    try {
                        result.setReceiptModel(GsonUtils.createGson().fromJson(jsonObject.getString("BAWithdraw"), ReceiptModel.class));
                    } catch (Exception ignored) {

                    }
                    try {
                        // Detail keys follow the same last-present-wins rule into one list. An
                        // empty value is skipped by the check, leaving any earlier list in place.
                        if (!CommonUtils.isNullOrEmpty(jsonObject.getString("CAReceiptDetails"))) {
                            Type type = new TypeToken<ArrayList<ReceiptDetail>>() {
                            }.getType();
                            result.setReceiptDetailList(GsonUtils.createGson().fromJson(jsonObject.getString("CAReceiptDetails"), type));
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        if (!CommonUtils.isNullOrEmpty(jsonObject.getString("CAPaymentDetails"))) {
                            Type type = new TypeToken<ArrayList<ReceiptDetail>>() {
                            }.getType();
                            result.setReceiptDetailList(GsonUtils.createGson().fromJson(jsonObject.getString("CAPaymentDetails"), type));
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        if (!CommonUtils.isNullOrEmpty(jsonObject.getString("BADepositDetails"))) {
                            Type type = new TypeToken<ArrayList<ReceiptDetail>>() {
                            }.getType();
                            result.setReceiptDetailList(GsonUtils.createGson().fromJson(jsonObject.getString("BADepositDetails"), type));
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        if (!CommonUtils.isNullOrEmpty(jsonObject.getString("BAWithdrawDetails"))) {
                            Type type = new TypeToken<ArrayList<ReceiptDetail>>() {
                            }.getType();
                            result.setReceiptDetailList(GsonUtils.createGson().fromJson(jsonObject.getString("BAWithdrawDetails"), type));
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        // Customer receipts, vendor payments and voucher references each have a
                        // single key and their own setter, so they never overwrite one another.
                        if (!CommonUtils.isNullOrEmpty(jsonObject.getString("CustomerReceipts"))) {
                            Type type = new TypeToken<ArrayList<CustomerReceipt>>() {
                            }.getType();
                            result.setCustomerReceiptList(GsonUtils.createGson().fromJson(jsonObject.getString("CustomerReceipts"), type));
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        if (!CommonUtils.isNullOrEmpty(jsonObject.getString("VendorPayments"))) {
                            Type type = new TypeToken<ArrayList<VendorPayment>>() {
                            }.getType();
                            result.setVendorPaymentList(GsonUtils.createGson().fromJson(jsonObject.getString("VendorPayments"), type));
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        if (!CommonUtils.isNullOrEmpty(jsonObject.getString("VoucherReferences"))) {
                            Type type = new TypeToken<ArrayList<VoucherReference>>() {
                            }.getType();
                            result.setVoucherReferenceList(GsonUtils.createGson().fromJson(jsonObject.getString("VoucherReferences"), type));
                        }
                    } catch (Exception ignored) {

                    }
                    // For the import-expense types, Master, Detail and DetailOther are read after
                    // all other keys, so when present they replace the model, detail list and
                    // reference list set earlier. Example: a reply holding both CAPayment and
                    // Master for EXPENSE_IMPORT_CASH ends with the model from Master. DetailOther
                    // is parsed as voucher references, not as details.
                    if (refType == MoneyFundRefType.EXPENSE_IMPORT_CASH.getValue() || refType == MoneyFundRefType.EXPENSE_IMPORT_BANK.getValue()) {
                        try {
                            if (!CommonUtils.isNullOrEmpty(jsonObject.getString("Master"))) {
                                result.setReceiptModel(GsonUtils.createGson().fromJson(jsonObject.getString("Master"), ReceiptModel.class));
                            }
                        } catch (Exception ignored) {

                        }
                        try {
                            if (!CommonUtils.isNullOrEmpty(jsonObject.getString("Detail"))) {
                                Type type = new TypeToken<ArrayList<ReceiptDetail>>() {
                                }.getType();
                                result.setReceiptDetailList(GsonUtils.createGson().fromJson(jsonObject.getString("Detail"), type));
                            }
                        } catch (Exception ignored) {

                        }
                        try {
                            if (!CommonUtils.isNullOrEmpty(jsonObject.getString("DetailOther"))) {
                                Type type = new TypeToken<ArrayList<VoucherReference>>() {
                                }.getType();
                                result.setVoucherReferenceList(GsonUtils.createGson().fromJson(jsonObject.getString("DetailOther"), type));
                            }
                        } catch (Exception ignored) {

                        }
                    } else if (refType == MoneyFundRefType.INCOME_RETURN_BUY_CASH.getValue() || refType == MoneyFundRefType.INCOME_RETURN_BUY_BANK.getValue()) {
                        // The two buy-return income types read the same three keys with the same
                        // precedence as the import-expense branch above.
                        try {
                            if (!CommonUtils.isNullOrEmpty(jsonObject.getString("Master"))) {
                                result.setReceiptModel(GsonUtils.createGson().fromJson(jsonObject.getString("Master"), ReceiptModel.class));
                            }
                        } catch (Exception ignored) {

                        }
                        try {
                            if (!CommonUtils.isNullOrEmpty(jsonObject.getString("Detail"))) {
                                Type type = new TypeToken<ArrayList<ReceiptDetail>>() {
                                }.getType();
                                result.setReceiptDetailList(GsonUtils.createGson().fromJson(jsonObject.getString("Detail"), type));
                            }
                        } catch (Exception ignored) {

                        }
                        try {
                            if (!CommonUtils.isNullOrEmpty(jsonObject.getString("DetailOther"))) {
                                Type type = new TypeToken<ArrayList<VoucherReference>>() {
                                }.getType();
                                result.setVoucherReferenceList(GsonUtils.createGson().fromJson(jsonObject.getString("DetailOther"), type));
                            }
                        } catch (Exception ignored) {

                        }
                    }
                    // The result is returned even when none of the keys matched, in which case its
                    // fields keep their defaults.
                    return result;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Failure yields an empty ReceiptResponse rather than null, so to the caller an error
        // looks like a voucher with no readable keys.
        return new ReceiptResponse();
    }

    /**
     * laasy danh sách sổ quỹ
     */
    public List<MoneyFundModel> getGetAllCashBook(MoneyFundParam param, MoneyType type) {
        // Lists cash-book entries for MoneyType.CASH and bank-deposit entries for any other value,
        // null included.
        try {
            String url;
            if (type == MoneyType.CASH) {
                url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_ALL_CASH_BOOK);
            } else {
                url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_ALL_BANK_DEPOSITS);
            }

            // Unlike getAllAccountObject, the filter is built by hand with these exact key names.
            // Both dates are formatted through CommonUtils with the pattern yyyy-MM-dd HH:mm:ss.
            JSONObject data = new JSONObject();
            data.put("Start", param.getStart());
            data.put("Limit", param.getLimit());
            data.put("BranchID", param.getBranchID());
            data.put("TextSearch", param.getTextSearch());
            data.put("FromDate", CommonUtils.formatDateWithPattern(param.getFromDate(), "yyyy-MM-dd HH:mm:ss"));
            data.put("ToDate", CommonUtils.formatDateWithPattern(param.getToDate(), "yyyy-MM-dd HH:mm:ss"));

            // The filter object is turned into text and placed under requestParam, so the server
            // receives a JSON string inside JSON rather than a nested object.
            JSONObject dataRequest = new JSONObject();
            dataRequest.put("requestParam", data.toString());

            HttpResponse response = postJsonToServer(url, dataRequest.toString());
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    Type typeList = new TypeToken<ArrayList<MoneyFundModel>>() {
                    }.getType();
                    return GsonUtils.createGson().fromJson(responseObjectResult.getData(), typeList);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // An unsuccessful reply, empty data or any exception all give an empty list.
        return new ArrayList<>();
    }

    /**
     * Api lấy danh sách tài khoản ngân hàng
     *
     * @param loadType
     * @return
     */
    public List<BankAccountModel> getListBankAccount(int loadType, String branchId) {
        // Sends a GET with loadType and branchID as query values, and returns the parsed bank
        // accounts or an empty list.
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_LIST_BANK_ACCOUNT) + "?loadType=" + loadType + "&branchID=" + branchId;
            HttpResponse response = getFromServerWithHttpResponse(url);
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    Type type = new TypeToken<ArrayList<BankAccountModel>>() {
                    }.getType();
                    return GsonUtils.createGson().fromJson(responseObjectResult.getData(), type);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Api lấy danh sách khoản mục phục vụ thêm sửa xoá thu chi
     *
     * @param loadType
     * @param budgetItemType
     * @return
     */
    public List<BudgetItem> getListBudgetItem(int loadType, int budgetItemType) {
        // Follows the same flow as getListBankAccount, but the query carries no branch, only
        // loadType and budgetItemType.
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_LIST_BUDGET_ITEM) + "?loadType=" + loadType + "&budgetItemType=" + budgetItemType;
            HttpResponse response = getFromServerWithHttpResponse(url);
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    Type type = new TypeToken<ArrayList<BudgetItem>>() {
                    }.getType();
                    return GsonUtils.createGson().fromJson(responseObjectResult.getData(), type);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Api lấy danh sách nhân viên
     *
     * @param loadType
     * @param branchId
     * @param refType
     * @return
     */
    public List<EmployeeModel> getListEmployee(int loadType, String branchId, int refType) {
        // Posts LoadType, BranchID and RefType wrapped as text under requestParam, as in the
        // cash-book request.
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_EMPLOYEES);
            JSONObject data = new JSONObject();
            data.put("LoadType", loadType);
            data.put("BranchID", branchId);
            data.put("RefType", refType);

            JSONObject dataRequest = new JSONObject();
            dataRequest.put("requestParam", data.toString());

            HttpResponse response = postJsonToServer(url, dataRequest.toString());
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    Type typeList = new TypeToken<ArrayList<EmployeeModel>>() {
                    }.getType();
                    return GsonUtils.createGson().fromJson(responseObjectResult.getData(), typeList);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Posts the account object, branch, formatted refDate and refID wrapped under requestParam. It
     * returns the parsed customer receipts, or an empty list on any failure or unsuccessful reply.
     */
    public List<CustomerReceipt> getListPayInInvoice(String accountObjectId, String branchId, Date refDate, String refId) {
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_LIST_PAYIN_INVOICE);
            JSONObject data = new JSONObject();
            data.put("AccountObjectID", accountObjectId);
            data.put("BranchID", branchId);
            // The key is Refdate with a lowercase d, unlike the other keys, and it is sent exactly
            // as written.
            data.put("Refdate", CommonUtils.formatDateWithPattern(refDate, "yyyy-MM-dd HH:mm:ss"));
            data.put("RefID", refId);

            JSONObject dataRequest = new JSONObject();
            dataRequest.put("requestParam", data.toString());

            HttpResponse response = postJsonToServer(url, dataRequest.toString());
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    Type typeList = new TypeToken<ArrayList<CustomerReceipt>>() {
                    }.getType();
                    return GsonUtils.createGson().fromJson(responseObjectResult.getData(), typeList);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Mirrors getListPayInInvoice for the pay-out side: the party goes under VendorID and the data
     * is parsed as vendor payments.
     */
    public List<VendorPayment> getListPayoutInvoice(String vendorID, String branchId, Date refDate, String refId) {
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_LIST_PAYOUT_INVOICE);
            JSONObject data = new JSONObject();
            data.put("VendorID", vendorID);
            data.put("BranchID", branchId);
            data.put("Refdate", CommonUtils.formatDateWithPattern(refDate, "yyyy-MM-dd HH:mm:ss"));
            data.put("RefID", refId);

            JSONObject dataRequest = new JSONObject();
            dataRequest.put("requestParam", data.toString());

            HttpResponse response = postJsonToServer(url, dataRequest.toString());
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (!CommonUtils.isNullOrEmpty(resultJson)) {
                ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
                if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                    Type type = new TypeToken<ArrayList<VendorPayment>>() {
                    }.getType();
                    return GsonUtils.createGson().fromJson(responseObjectResult.getData(), type);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Asks for the next reference number for a ref type and branch. It returns the data string
     * itself, not a parsed object, or "" on failure.
     */
    public String getNewRefNo(int refType, String branchId) {
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_NEW_REF_NO) + "?refType=" + refType + "&branchID=" + branchId;
            HttpResponse response = getFromServerWithHttpResponse(url);
            String resultJson = EntityUtils.toString(response.getEntity(), "UTF-8");
            // There is no empty-body check before parsing. Gson returns null for an empty body,
            // which the null check below handles.
            ResponseObjectResult responseObjectResult = GsonUtils.createGson().fromJson(resultJson, ResponseObjectResult.class);
            if (responseObjectResult != null && responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                return responseObjectResult.getData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return "";
    }
}
