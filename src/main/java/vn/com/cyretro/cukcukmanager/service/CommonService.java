/*
 * Turns each app call into one JSON POST and turns the answer into entities. A public method
 * builds a JSONObject body and passes it, with a path constant, to one of several helper families.
 * postMobileService, postForData and postForList serve the mobile service by branch. postStock,
 * stockData and stockResult serve stock documents and audits. postMenu and menuData serve the PC
 * service, and postMisaIdForResponse and postMisaId serve two-factor sign-in. Each helper sends
 * through ServiceBase.postJsonToServer. Most answers are a ResponseObjectResult envelope whose
 * Data field is itself JSON text, so Gson parses twice: once for the envelope and once for Data
 * into the entity type.
 */
package vn.com.cyretro.cukcukmanager.service;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInward;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INTransfer;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationParam;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationResponse;
import vn.com.cyretro.cukcukmanager.entities.NotificationNoSync;
import vn.com.cyretro.cukcukmanager.entities.NotificationResult;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.NotificationConfig;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import storage.StorageType;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse;
import vn.com.cyretro.cukcukmanager.entities.outward.InCancelReason;
import vn.com.cyretro.cukcukmanager.entities.outward.InOutwardSaInvoice;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DbOption;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DetailInInwardResponse;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DetailInOutwardResponse;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DetailInTransferResponse;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.EBaseDetailReceiptResponse;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Employee;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInwardServiceOutput;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.MaterialUnit;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.OvermainItem;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Param;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.AllDetailResponse;
import vn.com.cyretro.cukcukmanager.entities.CategoryInventoryItemResult;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.entities.Member;
import vn.com.cyretro.cukcukmanager.entities.BusinessStatusRecent;
import vn.com.cyretro.cukcukmanager.entities.MisaIDApiResponse;
import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;
import vn.com.cyretro.cukcukmanager.entities.ResponseSaveINAudit;
import vn.com.cyretro.cukcukmanager.entities.UploadImageResponse;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.entities.MisaIDLoginResult;
import vn.com.cyretro.cukcukmanager.entities.OtherWayAuthenMisaID;
import vn.com.cyretro.cukcukmanager.entities.ReportCostExpenseAndReceiptsOfRestaurant;
import vn.com.cyretro.cukcukmanager.entities.ReportPaymentReceiptByItem;
import vn.com.cyretro.cukcukmanager.entities.ReportPaymentReceiptByRestaurant;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueByTime;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueInventoryItem;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueInventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueInventoryItemType;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.entities.RevenueInventoryItemData;
import vn.com.cyretro.cukcukmanager.entities.StoreChainBusinessReport;
import vn.com.cyretro.cukcukmanager.entities.UserDataOtherWayAuthenMisaID;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetailResponse;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.ItemEmployeeRevenueReport;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseData;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.enums.ServiceName;

/**
 * The app's facade over the company's services. Every method blocks (callers are already on a
 * worker thread), catches and logs any exception and returns null or an empty result instead of
 * throwing. URLs come from UrlHelper; a method's path is its own name with a capital first letter.
 * Methods are grouped by the service area they serve.
 */
public class CommonService extends ServiceBase {

    /**
     * Sets nothing. Every field is a final path text, so an instance carries no per-request state,
     * and branch and user come from CommonUtils and UserSession at each call.
     */
    public CommonService() {
    }

    // Licence, account, sign-in two-factor

    private final String GET_LICENSE_STATUS = "/GetLicenseStatus";
    /**
     * Each path constant is given, with a ServiceName, to UrlHelper.getUrl, which builds the
     * request URL. The leading slash belongs to the path.
     */
    private final String RESET_PASSWORD = "/ResetPassword";
    private final String CHECK_OTP_MISA_ID = "/CheckOtpMisaId";
    private final String SEND_OTP_MISA_ID_V2 = "/SendOTPMisaIDV2";
    private final String GET_OTHER_WAY_AUTHEN_MISA_ID = "/GetOtherWayAuthenMisaid";
    /**
     * LicenseData error type that LoginActivity shows as a server error.
     */
    private static final int LICENSE_SERVER_ERROR = 1000;

    /**
     * Licence of the company (and this device), asked before login, so only the CompanyCode and
     * DeviceID headers identify the caller. A refused answer gives a LicenseData without licence
     * info and with the service's error type. A failed request or answer gives error type 1000
     * (server error), never null: the caller logs in without a check on null.
     */
    public LicenseData getLicenseStatus(Activity activity, String deviceId, int tabletColumns, int decimalDigits) {
        // The try covers building the body, sending it and both parses, so any JSON, I/O or Gson
        // exception falls to the catch and ends in the server-error result below.
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.LICENSE_SERVICE, GET_LICENSE_STATUS);
            JSONObject content = new JSONObject();
            // The activity parameter is not used. Only these three values travel in the body.
            content.put("deviceID", deviceId);
            content.put("tabletColumns", tabletColumns);
            content.put("decimalDigits", decimalDigits);

            // No HTTP status check here: the body is parsed whatever the status.
            HttpResponse response = postJsonToServer(url, content.toString());
            // Decodes the body as UTF-8 unless the entity names its own charset.
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                Gson gson = GsonUtils.createGson();
                // First parse: the outer envelope, whose Data holds the licence as JSON text.
                ResponseObjectResult responseObjectResult = gson.fromJson(entityStr, ResponseObjectResult.class);
                if (responseObjectResult != null) {
                    // A licence is read only when the envelope says success and Data has text. A
                    // success with empty Data falls to the refused branch with the envelope's
                    // error type.
                    if (responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                        Type type = new TypeToken<LicenseData>() {
                        }.getType();
                        // Second parse: Data into LicenseData, read through a TypeToken.
                        return gson.fromJson(responseObjectResult.getData(), type);
                    }
                    // The service answered but refused: the caller gets an object with no licence
                    // fields and the service's own error type.
                    LicenseData licenseData = new LicenseData();
                    licenseData.setErrorType(responseObjectResult.getErrorType());
                    return licenseData;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Reached when the body is empty, when the envelope parse gives null, or when anything
        // threw. For example, a lost connection ends here with error type 1000.
        LicenseData serverError = new LicenseData();
        serverError.setErrorType(LICENSE_SERVER_ERROR);
        return serverError;
    }

    /**
     * Asks the server to mail a new password to the user of the stored company. The result's
     * Message carries the ServiceResultCode (RS00–RS05) on failure; null when the request fails.
     */
    public ResponseObjectResult resetPassword(String userName) {
        try {
            // AUTHEN_SERVICE, with no branch part in the URL.
            String url = UrlHelper.getInstance().getUrl(ServiceName.AUTHEN_SERVICE, RESET_PASSWORD);
            JSONObject content = new JSONObject();
            content.put("userName", userName);

            HttpResponse response = postJsonToServer(url, content.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                // The whole envelope is returned, success or failure, so the caller can read
                // Message.
                return GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Checks a two-factor code for the account behind identifier (e-mail, phone or user name, as
     * verifyType says). The caller reads Status.ErrorCode (0 = accepted) and the MISA ID tokens.
     */
    public MisaIDLoginResult checkOtpMisaId(String identifier, String otp, int verifyType, boolean isRemember) {
        try {
            JSONObject content = new JSONObject();
            content.put("identifier", identifier);
            content.put("otp", otp);
            content.put("verifyType", verifyType);
            content.put("isRemember", isRemember);
            // postMisaId returns the inner data text only for a successful envelope. Anything else
            // leaves data null and the method returns null.
            String data = postMisaId(CHECK_OTP_MISA_ID, content);
            if (!CommonUtils.isNullOrEmpty(data)) {
                return GsonUtils.createGson().fromJson(data, MisaIDLoginResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Sends a new two-factor code to the phone number or e-mail address. TRUE when sent, FALSE
     * when refused, null when the request fails.
     */
    public Boolean sendOTPMisaIDV2(String phoneOrEmail) {
        try {
            JSONObject content = new JSONObject();
            content.put("userName", phoneOrEmail);
            // Uses the envelope form because both the outer and the inner success flags are
            // needed.
            MisaIDApiResponse apiResponse = postMisaIdForResponse(SEND_OTP_MISA_ID_V2, content);
            if (apiResponse != null) {
                // TRUE needs all three checks. For example, outer success with inner Success false
                // gives FALSE, and outer success with no inner data also gives FALSE.
                return apiResponse.getSuccess() && apiResponse.getData() != null && apiResponse.getData().getSuccess();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * The other ways (phone, e-mail) the account can receive a two-factor code; null when unknown
     * or on failure.
     */
    public UserDataOtherWayAuthenMisaID getOtherWayAuthenMisaid(String userName) {
        try {
            JSONObject content = new JSONObject();
            content.put("userName", userName);
            // Null here, from a refused or failed call, skips the parse and returns null.
            String data = postMisaId(GET_OTHER_WAY_AUTHEN_MISA_ID, content);
            if (!CommonUtils.isNullOrEmpty(data)) {
                OtherWayAuthenMisaID otherWay = GsonUtils.createGson().fromJson(data, OtherWayAuthenMisaID.class);
                // Boolean.TRUE.equals is null-safe: a missing Success reads as not successful
                // instead of throwing on unboxing.
                if (otherWay != null && Boolean.TRUE.equals(otherWay.getSuccess()) && otherWay.getData() != null) {
                    // Only the nested user part is returned; the rest of the answer is dropped.
                    return otherWay.getData().getUser();
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Posts to the MISA ID service and returns the envelope, camelCase outside with the result in
     * data.Data as a JSON string.
     */
    private MisaIDApiResponse postMisaIdForResponse(String path, JSONObject content) throws Exception {
        // MISA_ID_SERVICE path with no branch part; the body is sent as given.
        String url = UrlHelper.getInstance().getUrl(ServiceName.MISA_ID_SERVICE, path);
        HttpResponse response = postJsonToServer(url, content.toString());
        String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        // An empty body gives null. A non-empty one is parsed whatever the HTTP status.
        if (!CommonUtils.isNullOrEmpty(entityStr)) {
            return GsonUtils.createGson().fromJson(entityStr, MisaIDApiResponse.class);
        }
        return null;
    }

    /**
     * The JSON text in data.Data of a MISA ID answer, or null.
     */
    private String postMisaId(String path, JSONObject content) throws Exception {
        MisaIDApiResponse apiResponse = postMisaIdForResponse(path, content);
        // Needs the envelope, its success flag and its data block before data.Data is read.
        // Failing any of these gives null.
        if (apiResponse != null && apiResponse.getSuccess() && apiResponse.getData() != null) {
            return apiResponse.getData().getData();
        }
        return null;
    }

    // part: overview

    // part: orders

    // part: invoices

    private final String GET_LIST_INVOICE = "/GetListInvoice";
    private final String GET_INVOICE_DETAIL = "/GetInvoiceDetail";
    private final String GET_NOTIFICATIONS_FROM_CUKCUK = "/GetNotificationsFromCukCuk";
    private final String GET_NOTIFICATION_DETAIL_FROM_CUKCUK = "/GetNotificationDetailFromCukCuk";

    /**
     * The invoices of a branch from fromDate to toDate (ISO texts) whose number, table or customer
     * contains keyword (all when empty); an empty list on failure.
     */
    public List<ReportSAInvoiceByDayData> getListInvoice(Activity activity, String branchId, String fromDate, String toDate, String keyword, boolean retryOnAuthFailure) {
        // Dates go to the server as the caller formatted them; no conversion here.
        try {
            JSONObject content = new JSONObject();
            content.put("FromDate", fromDate);
            content.put("ToDate", toDate);
            // A null keyword is sent as an empty text so the key is present, because
            // JSONObject.put with a null value removes the key.
            content.put("Keyword", keyword == null ? "" : keyword);
            // retryOnAuthFailure is passed through: on a 401 answer postMobileService may refresh
            // the cookie and send once more.
            String data = postMobileService(activity, GET_LIST_INVOICE, branchId, content, retryOnAuthFailure);
            if (!CommonUtils.isNullOrEmpty(data)) {
                // The anonymous TypeToken subclass keeps the generic list type that erasure would
                // otherwise drop.
                Type type = new TypeToken<ArrayList<ReportSAInvoiceByDayData>>() {
                }.getType();
                return GsonUtils.createGson().fromJson(data, type);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Reached when Data is null or empty, or on any exception, so the caller gets an empty
        // list rather than null for those cases.
        return new ArrayList<>();
    }

    /**
     * One invoice with its details, payments, coupon and extensions; null on failure.
     */
    public SAInvoiceDetailResponse getInvoiceDetail(Activity activity, String refId, String branchId, boolean retryOnAuthFailure) {
        try {
            JSONObject content = new JSONObject();
            // Only the id goes in the body; the branch selects the URL inside postMobileService.
            content.put("RefID", refId);
            String data = postMobileService(activity, GET_INVOICE_DETAIL, branchId, content, retryOnAuthFailure);
            if (!CommonUtils.isNullOrEmpty(data)) {
                // Data is parsed straight into the response entity.
                return GsonUtils.createGson().fromJson(data, SAInvoiceDetailResponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * The answer text itself ({"GetListNotificationResult": "..."}): the notifications for the
     * employee since lastPullDate (all when null); null on failure.
     */
    public String getNotificationsFromCukCuk(Date lastPullDate, String companyCode, String employeeId) {
        try {
            JSONObject content = new JSONObject();
            // A null date is written as JSONObject.NULL, so the key is sent with a JSON null. A
            // plain null would drop the key.
            content.put("LastPullDate", lastPullDate == null ? JSONObject.NULL : CommonUtils.toIsoWithOffset(lastPullDate));
            content.put("CompanyCode", companyCode);
            content.put("EmployeeID", employeeId);
            // The raw body text is returned with no envelope parse and no status check; the caller
            // parses the named result field itself.
            return postForText(UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_NOTIFICATIONS_FROM_CUKCUK), content);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * The answer text itself ({"GetNotificationContenDetailResult": "..."}): the content of one
     * notification; null on failure.
     */
    public String getNotificationDetailFromCukCuk(int notificationId, String companyCode, String employeeId) {
        try {
            JSONObject content = new JSONObject();
            content.put("NotificationID", notificationId);
            content.put("CompanyCode", companyCode);
            content.put("EmployeeID", employeeId);
            // Same raw-text path as the notification list.
            return postForText(UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_NOTIFICATION_DETAIL_FROM_CUKCUK), content);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Returns the body text whatever the HTTP status. A response with no entity makes
     * EntityUtils.toString throw, which the callers' catch turns into null.
     */
    private String postForText(String url, JSONObject content) throws Exception {
        HttpResponse response = postJsonToServer(url, content.toString());
        return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
    }

    /**
     * Posts to the branch's MobileService path and returns Data of a successful answer, or null.
     * An expired sign-in (HTTP 401) signs in again once and repeats the request when retry is set.
     */
    private String postMobileService(Activity activity, String path, String branchId, JSONObject content, boolean retry) throws Exception {
        // The branch id goes into the URL, not the body; a method needing it in the body adds it
        // there as well.
        String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, path, branchId);
        HttpResponse response = postJsonToServer(url, content.toString());
        // The status is checked before the body is read, so a 401 body is never parsed.
        if (response.getStatusLine().getStatusCode() == 401) {
            // The repeat passes retry as false, so a call makes at most two requests. For example,
            // 401, then cookie refreshed, then 200 gives that second answer's Data, while a second
            // 401 gives null.
            if (retry && refreshCookie(activity)) {
                return postMobileService(activity, path, branchId, content, false);
            }
            // A 401 with retry off, or with refreshCookie returning false, ends here.
            return null;
        }
        // Any other status, errors included, reads the body and relies on the envelope's success
        // flag instead.
        String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        if (!CommonUtils.isNullOrEmpty(entityStr)) {
            ResponseObjectResult result = GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
            if (result != null && result.isSuccess()) {
                // Data may be an empty text. Callers that check only for null pass it to Gson,
                // which gives null for empty input.
                return result.getData();
            }
        }
        return null;
    }

    // part: sales-reports

    private final String GET_REPORT_REVENUE_BY_TIME = "/GetReportRevenueByTime";
    private final String GET_REPORT_REVENUE_INVENTORY_ITEM_TYPE = "/GetReportRevenueInventoryItemType";
    private final String GET_REPORT_REVENUE_INVENTORY_ITEM_CATEGORY = "/GetReportRevenueInventoryItemCategory";
    private final String GET_REPORT_REVENUE_INVENTORY_ITEM = "/GetReportRevenueInventoryItem";
    private final String GET_GET_REPORT_REVENUE_INVENTORY_ITEM_BY_INVENTORY_ITEM_TYPE = "/GetGetReportRevenueInventoryItemByInventoryItemType";
    private final String GET_LIST_PRODUCT_BEST_SALE_FOR_MOBILE = "/GetListProductBestSaleForMobile";
    private final String GET_REPORT_REVENUE_BY_BRANCH_CHAIN = "/GetReportRevenueByBranchChain";
    private final String GET_REPORT_BUSINESS_STATUS = "/GetReportBusinessStatus";
    private final String GET_EXPENSE_AND_INCOME_REPORT = "/GetExpenseAndIncomeReport";
    private final String GET_REPORT_EXPENSE_AND_INCOME_BY_RESTAURANT = "/GetReportExpenseAndIncomeByRestaurant";
    private final String GET_REPORT_EXPENSE_AND_INCOME_BY_ITEM = "/GetReportExpenseAndIncomeByItem";
    private final String GET_REPORT_REVENUE_BY_EMPLOYEE_FOR_APP = "/GetReportRevenueByEmployeeForApp";
    private final String GET_REPORT_REVENUE_BY_EMPLOYEE_DETAIL_FOR_APP = "/GetReportRevenueByEmployeeDetailForApp";

    /**
     * Sales of the branch between the dates, one row per time slot of the grouping (ReportTimeGroup
     * position) for the period (DatePeriod position); tzOffsetMinutes is the device's offset.
     */
    public List<ReportRevenueByTime> getReportRevenueByTime(Activity activity, String branchId, String fromDate, String toDate,
                                                            int reportTimeType, int reportPeriod, int tzOffsetMinutes) {
        // The activity parameter is not used by the report methods; they have no 401 retry.
        try {
            // reportParams puts BranchID, FromDate and ToDate; the keys specific to this report
            // are added after.
            JSONObject content = reportParams(branchId, fromDate, toDate);
            content.put("ReportTimeType", reportTimeType);
            content.put("ReportPeriod", reportPeriod);
            content.put("TimeZoneOffset", tzOffsetMinutes);
            // postForList returns null when the request fails and an empty list when the server
            // succeeds with no Data.
            return postForList(GET_REPORT_REVENUE_BY_TIME, branchId, content, new TypeToken<List<ReportRevenueByTime>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Sales by item type (dish, drink …) with the top items, between the dates. */
    public ReportRevenueInventoryItemType getReportRevenueInventoryItemType(Activity activity, String branchId, String fromDate, String toDate) {
        try {
            // This report is one object, so it uses postForData and parses Data itself instead of
            // postForList.
            String data = postForData(GET_REPORT_REVENUE_INVENTORY_ITEM_TYPE, branchId, reportParams(branchId, fromDate, toDate));
            if (!CommonUtils.isNullOrEmpty(data)) {
                return GsonUtils.createGson().fromJson(data, ReportRevenueInventoryItemType.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Sales of one item type by item category. */
    public List<ReportRevenueInventoryItemCategory> getReportRevenueInventoryItemCategory(Activity activity, String branchId, int inventoryItemType,
                                                                                         String fromDate, String toDate) {
        try {
            JSONObject content = reportParams(branchId, fromDate, toDate);
            content.put("InventoryItemType", inventoryItemType);
            // InventoryItemType is the only extra key; the branch and dates come from
            // reportParams.
            return postForList(GET_REPORT_REVENUE_INVENTORY_ITEM_CATEGORY, branchId, content, new TypeToken<List<ReportRevenueInventoryItemCategory>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Sales by item of one item category. */
    public List<ReportRevenueInventoryItem> getReportRevenueInventoryItem(Activity activity, String branchId, int inventoryItemType,
                                                                         String inventoryItemCategoryId, String fromDate, String toDate) {
        try {
            JSONObject content = reportParams(branchId, fromDate, toDate);
            content.put("InventoryItemType", inventoryItemType);
            // A null category id makes put drop the key.
            content.put("InventoryItemCategoryID", inventoryItemCategoryId);
            return postForList(GET_REPORT_REVENUE_INVENTORY_ITEM, branchId, content, new TypeToken<List<ReportRevenueInventoryItem>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Sales by item of one item type. */
    public List<ReportRevenueInventoryItem> getGetReportRevenueInventoryItemByInventoryItemType(Activity activity, String branchId, int inventoryItemType,
                                                                                               String fromDate, String toDate) {
        try {
            JSONObject content = reportParams(branchId, fromDate, toDate);
            content.put("InventoryItemType", inventoryItemType);
            return postForList(GET_GET_REPORT_REVENUE_INVENTORY_ITEM_BY_INVENTORY_ITEM_TYPE, branchId, content, new TypeToken<List<ReportRevenueInventoryItem>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Best-selling items of the type (HotSellItemType; 0 all), by quantity, between the dates. */
    public List<RevenueInventoryItemData> getListProductBestSaleForMobile(Activity activity, String branchId, int inventoryItemType, Date fromDate, Date toDate) {
        try {
            // This method takes Date values and formats them with toIsoWithMillis, while the
            // string-taking reports expect the caller's own ISO text.
            JSONObject content = reportParams(branchId, CommonUtils.toIsoWithMillis(fromDate), CommonUtils.toIsoWithMillis(toDate));
            content.put("InventoryItemType", inventoryItemType);
            return postForList(GET_LIST_PRODUCT_BEST_SALE_FOR_MOBILE, branchId, content, new TypeToken<List<RevenueInventoryItemData>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Revenue, cost and profit of every branch of the chain between the dates. */
    public List<StoreChainBusinessReport> getReportRevenueByBranchChain(Activity activity, String fromDate, String toDate, int tzOffsetMinutes) {
        try {
            // A null branch makes put leave BranchID out of the body, so the request covers the
            // whole chain.
            JSONObject content = reportParams(null, fromDate, toDate);
            content.put("TimeZoneOffset", tzOffsetMinutes);
            // The null branch also goes to getUrl as the branch part of the address.
            return postForList(GET_REPORT_REVENUE_BY_BRANCH_CHAIN, null, content, new TypeToken<List<StoreChainBusinessReport>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Revenue, cost and profit of the branch per time slot of the period type (ReportPeriod
     * position), in the view (BusinessReportType).
     */
    public List<BusinessStatusRecent> getReportBusinessStatus(Activity activity, String branchId, String fromDate, String toDate, int periodType,
                                                              int viewBy, int tzOffsetMinutes, boolean isChain) {
        try {
            JSONObject content = reportParams(branchId, fromDate, toDate);
            content.put("PeriodType", periodType);
            content.put("ViewBy", viewBy);
            content.put("TimeZoneOffset", tzOffsetMinutes);
            // IsChain is sent as a JSON boolean next to the period, view and offset keys.
            content.put("IsChain", isChain);
            return postForList(GET_REPORT_BUSINESS_STATUS, branchId, content, new TypeToken<List<BusinessStatusRecent>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Opening balance, income, expense and closing balance of the branch between the dates. */
    public List<ReportCostExpenseAndReceiptsOfRestaurant> getExpenseAndIncomeReport(Activity activity, String branchId, String fromDate, String toDate) {
        try {
            // No keys beyond the three base ones.
            return postForList(GET_EXPENSE_AND_INCOME_REPORT, branchId, reportParams(branchId, fromDate, toDate),
                    new TypeToken<List<ReportCostExpenseAndReceiptsOfRestaurant>>() {
                    }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Income (or expense) of each branch between the dates. */
    public List<ReportPaymentReceiptByRestaurant> getReportExpenseAndIncomeByRestaurant(Activity activity, boolean isExpense, String branchId,
                                                                                       String fromDate, String toDate) {
        try {
            JSONObject content = reportParams(branchId, fromDate, toDate);
            // IsExpense picks which side of the cash book the rows come from: true for expense,
            // false for income.
            content.put("IsExpense", isExpense);
            return postForList(GET_REPORT_EXPENSE_AND_INCOME_BY_RESTAURANT, branchId, content, new TypeToken<List<ReportPaymentReceiptByRestaurant>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Income (or expense) of the branch by budget item between the dates. */
    public List<ReportPaymentReceiptByItem> getReportExpenseAndIncomeByItem(Activity activity, boolean isExpense, String branchId,
                                                                           String fromDate, String toDate) {
        try {
            JSONObject content = reportParams(branchId, fromDate, toDate);
            content.put("IsExpense", isExpense);
            return postForList(GET_REPORT_EXPENSE_AND_INCOME_BY_ITEM, branchId, content, new TypeToken<List<ReportPaymentReceiptByItem>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Revenue of each cashier and waiter of the branch between the dates. */
    public List<ItemEmployeeRevenueReport> getReportRevenueByEmployeeForApp(String branchId, Date fromDate, Date toDate) {
        try {
            // The Dates are formatted the same way as in getListProductBestSaleForMobile.
            return postForList(GET_REPORT_REVENUE_BY_EMPLOYEE_FOR_APP, branchId,
                    reportParams(branchId, CommonUtils.toIsoWithMillis(fromDate), CommonUtils.toIsoWithMillis(toDate)),
                    new TypeToken<List<ItemEmployeeRevenueReport>>() {
                    }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Invoices of one employee between the dates (revenueBy: DetailViewByEnum; employeeRole: 1
     * cashier, 2 waiter); the caller reads Data itself. Null on failure.
     */
    public ResponseObjectResult getReportRevenueByEmployeeDetailForApp(String branchId, Date fromDate, Date toDate, String employeeId,
                                                                       int revenueBy, int employeeRole) {
        try {
            // The same base body as the other reports, then the employee, view and role keys.
            JSONObject content = reportParams(branchId, CommonUtils.toIsoWithMillis(fromDate), CommonUtils.toIsoWithMillis(toDate));
            content.put("EmployeeID", employeeId);
            content.put("RevenueBy", revenueBy);
            content.put("EmployeeRole", employeeRole);
            // A direct post rather than postForData, because the caller needs the whole envelope,
            // failure included. There is no 401 retry on this path.
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, GET_REPORT_REVENUE_BY_EMPLOYEE_DETAIL_FOR_APP, branchId);
            HttpResponse response = postJsonToServer(url, content.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                // Returned as parsed, whether or not Success is set.
                return GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** The body every report request starts from: BranchID, FromDate, ToDate. */
    private JSONObject reportParams(String branchId, String fromDate, String toDate) throws Exception {
        // A null branch id makes put drop BranchID. For example, reportParams(null, from, to)
        // gives a body with only FromDate and ToDate.
        JSONObject content = new JSONObject();
        content.put("BranchID", branchId);
        content.put("FromDate", fromDate);
        content.put("ToDate", toDate);
        return content;
    }

    /** Posts to the mobile service and returns Data of a successful answer, or null. */
    private String postForData(String path, String branchId, JSONObject content) throws Exception {
        // Unlike postMobileService, there is no 401 check: the body is read and parsed whatever
        // the status.
        String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, path, branchId);
        HttpResponse response = postJsonToServer(url, content.toString());
        String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        if (!CommonUtils.isNullOrEmpty(entityStr)) {
            ResponseObjectResult result = GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
            // Only a successful envelope yields Data. A failure, an empty body or a parse to null
            // gives null.
            if (result != null && result.isSuccess()) {
                return result.getData();
            }
        }
        return null;
    }

    /** Data of a successful answer read as the list type; an empty list when Data is empty, null on failure. */
    private <T> List<T> postForList(String path, String branchId, JSONObject content, Type listType) throws Exception {
        // Null here means the request or the answer failed, and that null is passed on unchanged.
        String data = postForData(path, branchId, content);
        if (data == null) {
            return null;
        }
        // Empty Data skips Gson and gives null, which the next line turns into an empty list. Data
        // "[]" parses to an empty list directly.
        List<T> list = CommonUtils.isNullOrEmpty(data) ? null : GsonUtils.createGson().fromJson(data, listType);
        // The caller sees null only for a failure, never for an empty result. For example, success
        // with Data "" gives an empty ArrayList.
        return list != null ? list : new ArrayList<T>();
    }

    // part: other-reports

    // part: notifications

    private final String GET_LIST_NOTIFICATION_5FOOD = "/GetListNotification5Food";
    private final String SET_NOTICATION_READ = "/SetNoticationRead";
    private final String GET_ALL_NOTIFY_NOSYNC_MOBILE = "/GetAllNotifyNosyncMobile";
    private final String UPDATE_IS_READ_NOTIFY_NOSYNC_MOBILE = "/UpdateIsReadNotifyNosyncMobile";
    private final String GET_NOTIFICATION_CONFIG = "/GetNotificationConfig";
    private final String UPDATE_NOTIFICATION_CONFIG = "/UpdateNotificationConfig";

    /**
     * One page of the user's notifications (ordinary or request-confirm, by the param's type) from
     * the notification service; null on failure.
     */
    public GetListNotificationResponse getListNotification5Food(GetListNotificationParam param) {
        try {
            // FIVEFOOD_COMMON service with no branch part. The parameter object is serialized by
            // Gson as the whole body.
            String url = UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, GET_LIST_NOTIFICATION_5FOOD);
            HttpResponse response = postJsonToServer(url, GsonUtils.createGson().toJson(param));
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            // Needs HTTP 200 and a non-empty body. The body is parsed whole, with no Data
            // envelope.
            if (response.getStatusLine().getStatusCode() == 200 && !CommonUtils.isNullOrEmpty(entityStr)) {
                return GsonUtils.createGson().fromJson(entityStr, GetListNotificationResponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Marks one notification of the notification service read; failures are only logged. */
    public void setNoticationRead(String notificationId) {
        try {
            JSONObject content = new JSONObject();
            content.put("NotificationID", notificationId);
            // The user comes from UserSession, not from a parameter.
            content.put("UserID", UserSession.getEmployeeId());
            // The response is not read, so a refusal by the server goes unnoticed here.
            postJsonToServer(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, SET_NOTICATION_READ), content.toString());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // The hub core: methods that the screens of the hub's other parts call (overview, orders,
    // requests, restaurant, other reports, other menu); MobileService paths named after the method.
    private final String PUSH_FEED_BACK_FROM_MANAGER = "/PushFeedBackFromManager";
    /**
     * Every path in this block is sent through postMobileService with retry on, except where a
     * method passes its own flag.
     */
    private final String CHANGE_PASSWORD = "/ChangePassword";
    private final String GET_RECENT_FEED_BACK = "/GetRecentFeedBack";
    private final String SEND_FEED_BACK = "/SendFeedBack";
    private final String SEND_INTRODUCE5_FOOD = "/SendIntroduce5Food";
    private final String GET_ORDER_DETAIL_BY_ORDER_ID = "/GetOrderDetailByOrderID";
    private final String GET_QUANTITY_INVENTORY_ITEM_FROM_KITCHEN_DETAIL = "/GetQuantityInventoryItemFromKitchenDetail";
    private final String UPLOAD_IMAGE_RESTAURANT = "/UploadImageRestaurant";
    private final String UPDATE_DBOPTION_CUKCUK_TASK = "/UpdateDBOptionCukcukTask";
    private final String GET_DEFAULT_INFORMATION = "/GetDefaultInformation";
    private final String GET_GENERAL_SETTING = "/GetGeneralSetting";
    private final String GET_ITEMS_CANCELLED_REPORT = "/GetItemsCancelledReport";
    private final String DELETE_INAUDIT = "/DeleteINAudit";
    private final String GET_INAUDIT_STOCKS_BY_BRANCH_ID = "/GetINAuditStocksByBranchID";
    private final String GET_LIST_ORDER_ONLINE_CONFIRMED = "/GetListOrderOnlineConfirmed";
    private final String GET_LIST_ORDER_ONLINE_UN_CONFIRM = "/GetListOrderOnlineUnConfirm";
    private final String GET_ORDER_ONLINE_DETAIL = "/GetOrderOnlineDetail";
    private final String GET_TREE_ORDER_WITH_AVAIABLE_CAPACITY_BY_BRANCH = "/GetTreeOrderWithAvaiableCapacityByBranch";
    private final String GET_ORDER_DETAIL_BY_TABLE_ID = "/GetOrderDetailByTableID";
    private final String GET_LIST_ORDER_REPORT_BY_TYPE_AND_BRANCH = "/GetListOrderReportByTypeAndBranch";
    private final String GET_IN_STOCK_GENERAL_REPORT = "/GetInStockGeneralReport";
    private final String GET_STOC_AND_CATEGORY_BY_BRANCH_ID = "/GetStocAndCategoryByBranchID";
    private final String GET_REPORT_STATUS_DAY_ACTIVITY = "/GetReportStatusDayActivity";
    private final String GET_IN_STOCK_INVENTORY_REPORT = "/GetInStockInventoryReport";
    private final String GET_REPORT_OVER_VIEW_DATA = "/GetReportOverViewData";
    private final String GET_ALL_MAP_OBJECT_ORDER_BY_AREA_ID = "/GetAllMapObjectOrderByAreaID";
    private final String GET_CANCELLED_ORDER_ITEM_LIST = "/GetCancelledOrderItemList";
    private final String GET_CANCELLED_ORDER_LIST = "/GetCancelledOrderList";
    private final String GET_LIST_LOCATION_BY_BRANCH = "/GetListLocationByBranch";
    private final String GET_REPORT_CUSTOMER_QUANTITY_BY_TIME = "/GetReportCustomerQuantityByTime";
    private final String GET_REPORT_REVENUE_BY_DELIVERY_PARTNER = "/GetReportRevenueByDeliveryPartner";
    private final String GET_BRIDE_TIX = "/GetBrideTix";
    private final String GET_QUANTITY_INVENTORY_ITEM_FROM_KITCHEN = "/GetQuantityInventoryItemFromKitchen";
    private final String GET_BRIDE_TIX_DETAIL = "/GetBrideTixDetail";
    private final String GET_ALL_MATERIALS_FOR_INAUDIT = "/GetAllMaterialsForINAudit";

    public vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmFeedBackResponse pushFeedBackFromManager(vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmFeedBack requestConfirmFeedBack) {
        try {
            JSONObject content = new JSONObject();
            // Gson output is wrapped in a JSONObject so the parameter nests as a JSON object, not
            // as an escaped string. A null parameter gives the text "null", which JSONObject
            // cannot parse, so the call ends in the catch with null.
            content.put("RequestConfirmFeedBack", new JSONObject(GsonUtils.createGson().toJson(requestConfirmFeedBack)));
            // The first branch only picks the URL; the activity given to the cookie refresh is
            // null here.
            String data = postMobileService(null, PUSH_FEED_BACK_FROM_MANAGER, firstBranchId(), content, true);
            // Only null is checked. An empty Data reaches Gson, which gives null for empty input.
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmFeedBackResponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public boolean changePassword(Activity ctx, String currentPassword, String newPassword) {
        try {
            JSONObject content = new JSONObject();
            content.put("CurrentPassword", currentPassword);
            content.put("NewPassword", newPassword);
            String data = postMobileService(ctx, CHANGE_PASSWORD, firstBranchId(), content, true);
            // Data is trimmed, then read with Boolean.parseBoolean. For example, " TRUE " gives
            // true, while "1", "false" or null give false.
            return data != null && Boolean.parseBoolean(data.trim());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    public String getRecentFeedBack(String userName) {
        try {
            JSONObject content = new JSONObject();
            content.put("UserName", userName);
            // Data is returned as raw text for the caller to parse.
            return postMobileService(null, GET_RECENT_FEED_BACK, firstBranchId(), content, true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public boolean sendFeedBack(vn.com.cyretro.cukcukmanager.entities.FeedbackCust feedbackCust) {
        try {
            JSONObject content = new JSONObject();
            // The feedback object nests as a JSON object under FeedbackCust.
            content.put("FeedbackCust", new JSONObject(GsonUtils.createGson().toJson(feedbackCust)));
            String data = postMobileService(null, SEND_FEED_BACK, firstBranchId(), content, true);
            // Same boolean reading of Data as changePassword.
            return data != null && Boolean.parseBoolean(data.trim());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    public vn.com.cyretro.cukcukmanager.entities.FiveFoodServiceOutput sendIntroduce5Food(String phoneNumber) {
        try {
            JSONObject content = new JSONObject();
            content.put("PhoneNumber", phoneNumber);
            // Data holds the service output as JSON text.
            String data = postMobileService(null, SEND_INTRODUCE5_FOOD, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.FiveFoodServiceOutput.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportWrapper getOrderDetailByOrderID(String orderId, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            content.put("OrderID", orderId);
            // The activity is handed on, so a 401 can be retried with its cookie refresh.
            String data = postMobileService(activity, GET_ORDER_DETAIL_BY_ORDER_ID, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportWrapper.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.ResponseDataDetailQuantityInventoryItemFromKitchen getQuantityInventoryItemFromKitchenDetail(Date from, Date to, String branchId, String inventoryItemId) {
        try {
            JSONObject content = new JSONObject();
            // Null dates are sent as JSON null so the keys stay in the body; other dates go
            // through toIsoWithMillis.
            content.put("From", from == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(from));
            content.put("To", to == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(to));
            content.put("BranchID", branchId);
            content.put("InventoryItemID", inventoryItemId);
            // The branch id goes both into the URL and into the body.
            String data = postMobileService(null, GET_QUANTITY_INVENTORY_ITEM_FROM_KITCHEN_DETAIL, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.ResponseDataDetailQuantityInventoryItemFromKitchen.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.UploadImage5FoodResponse uploadImageRestaurant(Activity activity, java.io.File photo, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("FileName", photo.getName());
            // The whole file is read into memory. Base64 with NO_WRAP puts no line breaks in the
            // encoded text, so it sits in the JSON as a single string.
            content.put("FileContent", android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(photo.toPath()), android.util.Base64.NO_WRAP));
            content.put("BranchID", branchId);
            // The branch picks the URL and is also repeated in the body.
            String data = postMobileService(activity, UPLOAD_IMAGE_RESTAURANT, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.UploadImage5FoodResponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult updateDBOptionCukcukTask(vn.com.cyretro.cukcukmanager.entities.UpdateIsPublishDBOptionParam updateIsPublishDBOptionParam) {
        try {
            JSONObject content = new JSONObject();
            // The parameter nests under UpdateIsPublishDBOptionParam as an object.
            content.put("UpdateIsPublishDBOptionParam", new JSONObject(GsonUtils.createGson().toJson(updateIsPublishDBOptionParam)));
            String data = postMobileService(null, UPDATE_DBOPTION_CUKCUK_TASK, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.DefaultInformationResponse getDefaultInformation(String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Same branch-in-URL-and-body shape as uploadImageRestaurant.
            String data = postMobileService(null, GET_DEFAULT_INFORMATION, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.DefaultInformationResponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.SettingGeneralFor5FoodResult getGeneralSetting(String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Data is parsed straight into the general-settings result.
            String data = postMobileService(null, GET_GENERAL_SETTING, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.SettingGeneralFor5FoodResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.CancelReasonStatusResultData> getItemsCancelledReport(Activity activity, String branchId, String fromIso, String toIso) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // FromIso and ToIso are sent as the caller formatted them.
            content.put("FromIso", fromIso);
            content.put("ToIso", toIso);
            String data = postMobileService(activity, GET_ITEMS_CANCELLED_REPORT, branchId, content, true);
            if (data != null) {
                // The TypeToken keeps the list's element type for Gson.
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.CancelReasonStatusResultData>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }




    public List<vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline> getListOrderOnlineConfirmed(vn.com.cyretro.cukcukmanager.entities.orderonline.GetListOrderOnlineHasConfirmParam getListOrderOnlineHasConfirmParam, String branchId, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            // The paging and filter object nests as a JSON object next to BranchID.
            content.put("GetListOrderOnlineHasConfirmParam", new JSONObject(GsonUtils.createGson().toJson(getListOrderOnlineHasConfirmParam)));
            content.put("BranchID", branchId);
            String data = postMobileService(activity, GET_LIST_ORDER_ONLINE_CONFIRMED, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline> getListOrderOnlineUnConfirm(String branchId, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Only the branch is sent; unconfirmed orders take no filter.
            String data = postMobileService(activity, GET_LIST_ORDER_ONLINE_UN_CONFIRM, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.orderonline.GetOrderOnlineDetailResponse getOrderOnlineDetail(String orderId, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("OrderID", orderId);
            content.put("BranchID", branchId);
            // No activity is passed, so the cookie refresh on 401 gets null.
            String data = postMobileService(null, GET_ORDER_ONLINE_DETAIL, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.orderonline.GetOrderOnlineDetailResponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.orderreport.Area> getTreeOrderWithAvaiableCapacityByBranch(String branchId, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Data holds a list of areas.
            String data = postMobileService(activity, GET_TREE_ORDER_WITH_AVAIABLE_CAPACITY_BY_BRANCH, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.orderreport.Area>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.orderreport.OrderInTableWrapper getOrderDetailByTableID(String tableId, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            content.put("TableID", tableId);
            // The table id alone goes in the body; the URL uses the first branch of the user.
            String data = postMobileService(activity, GET_ORDER_DETAIL_BY_TABLE_ID, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.orderreport.OrderInTableWrapper.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportReponse getListOrderReportByTypeAndBranch(String branchId, int orderType, String keywordOrSubtitle, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("OrderType", orderType);
            // A null keyword makes put drop the KeywordOrSubtitle key.
            content.put("KeywordOrSubtitle", keywordOrSubtitle);
            String data = postMobileService(activity, GET_LIST_ORDER_REPORT_BY_TYPE_AND_BRANCH, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportReponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.ReportInStockGeneralResponse> getInStockGeneralReport(Activity activity, vn.com.cyretro.cukcukmanager.entities.ReportInstockParams reportInstockParams) {
        try {
            JSONObject content = new JSONObject();
            // The report parameters nest as an object; the URL takes the first branch, not one
            // from the parameters.
            content.put("ReportInstockParams", new JSONObject(GsonUtils.createGson().toJson(reportInstockParams)));
            String data = postMobileService(activity, GET_IN_STOCK_GENERAL_REPORT, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.ReportInStockGeneralResponse>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse getStocAndCategoryByBranchID(Activity activity, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Data is parsed straight into the stock-and-category response.
            String data = postMobileService(activity, GET_STOC_AND_CATEGORY_BY_BRANCH_ID, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.ReportStatusDay getReportStatusDayActivity(Activity activity, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Data is parsed into one day-status object.
            String data = postMobileService(activity, GET_REPORT_STATUS_DAY_ACTIVITY, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.ReportStatusDay.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.ReportInStockInventoryResponse> getInStockInventoryReport(Activity activity, vn.com.cyretro.cukcukmanager.entities.ReportInstockParams reportInstockParams) {
        try {
            JSONObject content = new JSONObject();
            // Same request shape as getInStockGeneralReport, on a different path.
            content.put("ReportInstockParams", new JSONObject(GsonUtils.createGson().toJson(reportInstockParams)));
            String data = postMobileService(activity, GET_IN_STOCK_INVENTORY_REPORT, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.ReportInStockInventoryResponse>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.ReportOverViewData> getReportOverViewData(vn.com.cyretro.cukcukmanager.entities.OverViewRevenue overViewRevenue, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            // The revenue filter nests under OverViewRevenue.
            content.put("OverViewRevenue", new JSONObject(GsonUtils.createGson().toJson(overViewRevenue)));
            String data = postMobileService(activity, GET_REPORT_OVER_VIEW_DATA, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.ReportOverViewData>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.orderreport.AreaWrapper getAllMapObjectOrderByAreaID(String areaId, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            content.put("AreaID", areaId);
            // The area id alone goes in the body.
            String data = postMobileService(activity, GET_ALL_MAP_OBJECT_ORDER_BY_AREA_ID, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.orderreport.AreaWrapper.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.CancelledOrderItem> getCancelledOrderItemList(vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderItemListParam getCancelledOrderItemListParam) {
        try {
            JSONObject content = new JSONObject();
            // The filter object nests under its own key.
            content.put("GetCancelledOrderItemListParam", new JSONObject(GsonUtils.createGson().toJson(getCancelledOrderItemListParam)));
            String data = postMobileService(null, GET_CANCELLED_ORDER_ITEM_LIST, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.CancelledOrderItem>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.CancelledOrder> getCancelledOrderList(vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderListParam getCancelledOrderListParam) {
        try {
            JSONObject content = new JSONObject();
            content.put("GetCancelledOrderListParam", new JSONObject(GsonUtils.createGson().toJson(getCancelledOrderListParam)));
            // Same shape as the cancelled-item list.
            String data = postMobileService(null, GET_CANCELLED_ORDER_LIST, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.CancelledOrder>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2> getListLocationByBranch(String branchIdsJoined) {
        try {
            JSONObject content = new JSONObject();
            // The branch ids travel as one joined text, not as a JSON array.
            content.put("BranchIdsJoined", branchIdsJoined);
            String data = postMobileService(null, GET_LIST_LOCATION_BY_BRANCH, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Returns ArrayList rather than List; the TypeToken asks Gson for that concrete type.
     */
    public ArrayList<vn.com.cyretro.cukcukmanager.entities.ReportCustomerQuantityByTime> getReportCustomerQuantityByTime(Activity activity, String branchId, String fromIso, String toIso, int reportType, int tzOffsetMinutes) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("FromIso", fromIso);
            content.put("ToIso", toIso);
            content.put("ReportType", reportType);
            // The device's time zone offset goes in as whole minutes.
            content.put("TzOffsetMinutes", tzOffsetMinutes);
            String data = postMobileService(activity, GET_REPORT_CUSTOMER_QUANTITY_BY_TIME, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<ArrayList<vn.com.cyretro.cukcukmanager.entities.ReportCustomerQuantityByTime>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public List<vn.com.cyretro.cukcukmanager.entities.ReportRevenueByDeliveryPartner> getReportRevenueByDeliveryPartner(Activity activity, String branchId, String fromIsoOffset, String toIsoOffset, boolean flag4) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("FromIsoOffset", fromIsoOffset);
            content.put("ToIsoOffset", toIsoOffset);
            // The flag is passed through unchanged as a JSON boolean.
            content.put("Flag4", flag4);
            String data = postMobileService(activity, GET_REPORT_REVENUE_BY_DELIVERY_PARTNER, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.ReportRevenueByDeliveryPartner>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.ResponseBrideTix getBrideTix(Date from, Date to, String keyword) {
        try {
            JSONObject content = new JSONObject();
            // Null dates become JSON null; the other dates are formatted with toIsoWithMillis.
            content.put("From", from == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(from));
            content.put("To", to == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(to));
            content.put("Keyword", keyword);
            // No branch in the body; only the first branch in the URL.
            String data = postMobileService(null, GET_BRIDE_TIX, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.ResponseBrideTix.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    public vn.com.cyretro.cukcukmanager.entities.ResponseQuantityInventoryItemFromKitchen getQuantityInventoryItemFromKitchen(Date from, Date to, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("From", from == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(from));
            content.put("To", to == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(to));
            content.put("BranchID", branchId);
            // The branch picks the URL and is also in the body.
            String data = postMobileService(null, GET_QUANTITY_INVENTORY_ITEM_FROM_KITCHEN, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.ResponseQuantityInventoryItemFromKitchen.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }



    public vn.com.cyretro.cukcukmanager.entities.ResponseBrideTixDetail getBrideTixDetail(Date from, Date to, String keyword, String inventoryItemId) {
        try {
            JSONObject content = new JSONObject();
            // Adds the item id to the same date and keyword body as getBrideTix.
            content.put("From", from == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(from));
            content.put("To", to == null ? JSONObject.NULL : CommonUtils.toIsoWithMillis(to));
            content.put("Keyword", keyword);
            content.put("InventoryItemID", inventoryItemId);
            String data = postMobileService(null, GET_BRIDE_TIX_DETAIL, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, vn.com.cyretro.cukcukmanager.entities.ResponseBrideTixDetail.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }



    /**
     * Path of the time-grouped comparison report; the two by-area paths follow further down.
     */
    private final String GET_REPORT_SUMARY_COMPARE_REVENUE_BRANCH_BY_AREA_AND_TIME = "/GetReportSumaryCompareRevenueBranchByAreaAndTime";

    /** Revenue of the chosen branches grouped by time unit between the dates, for the comparison report. */
    public List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount> getReportSumaryCompareRevenueBranchByAreaAndTime(
            String fromDate, String toDate, int groupType, String regionIds, String primaryLocationId, String secondaryLocationId,
            String branchIds, String value1, String value2, String value3) {
        try {
            JSONObject content = new JSONObject();
            content.put("FromDate", fromDate);
            content.put("ToDate", toDate);
            content.put("GroupType", groupType);
            // The region ids travel as one text under AreaGroupIDs.
            content.put("AreaGroupIDs", regionIds);
            content.put("PrimaryLocationID", primaryLocationId);
            content.put("SecondaryLocationID", secondaryLocationId);
            content.put("BranchIDs", branchIds);
            content.put("Value1", value1);
            content.put("Value2", value2);
            // The three Value keys are passed through unchanged; null ones are left out of the
            // body by put.
            content.put("Value3", value3);
            // Sent to the first branch's URL; the branches compared are those in BranchIDs.
            String data = postMobileService(null, GET_REPORT_SUMARY_COMPARE_REVENUE_BRANCH_BY_AREA_AND_TIME, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    private final String GET_REPORT_COMPARE_REVENUE_BY_AREA = "/GetReportCompareRevenueByArea";
    private final String GET_REPORT_COMPARE_REVENUE_BRANCH_BY_AREA = "/GetReportCompareRevenueBranchByArea";

    /** Revenue of each region (area group ids "a;b") in one time row of the comparison report. */
    public List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfit> getReportCompareRevenueByArea(String timeCode, String areaGroupIds) {
        try {
            JSONObject content = new JSONObject();
            content.put("TimeCode", timeCode);
            // One joined text of region ids, as in the ids example above.
            content.put("AreaGroupIDs", areaGroupIds);
            String data = postMobileService(null, GET_REPORT_COMPARE_REVENUE_BY_AREA, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfit>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // A failure ends in an empty list, unlike most methods above, which give null.
        return new ArrayList<>();
    }

    /** Revenue of each branch of one region in one time row of the comparison report. */
    public List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.BranchAmount> getReportCompareRevenueBranchByArea(String timeCode, String areaGroupId) {
        try {
            JSONObject content = new JSONObject();
            content.put("TimeCode", timeCode);
            // The singular key AreaGroupID takes a single region here.
            content.put("AreaGroupID", areaGroupId);
            String data = postMobileService(null, GET_REPORT_COMPARE_REVENUE_BRANCH_BY_AREA, firstBranchId(), content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.BranchAmount>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // A failure ends in an empty list, as in getReportCompareRevenueByArea.
        return new ArrayList<>();
    }

    /** The user's notifications are not kept per branch; the service takes the first branch. */
    private String firstBranchId() {
        // Read at each call, so a change in the branch list shows up in the next request.
        List<Branch> branches = CommonUtils.getBranchList();
        // A null or empty list gives null. For example, branches [A, B] give A's id.
        return branches == null || branches.isEmpty() ? null : branches.get(0).getBranchID();
    }

    /** The no-sync notifications (Germany) of the signed-in user; null on failure. */
    public List<NotificationNoSync> getAllNotifyNosyncMobile() {
        try {
            // The body is an empty JSON object; the user is known to the server from the session.
            String data = postMobileService(null, GET_ALL_NOTIFY_NOSYNC_MOBILE, firstBranchId(), new JSONObject(), true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<NotificationNoSync>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Marks all no-sync notifications of the signed-in user read; failures are only logged. */
    public void updateIsReadNotifyNosyncMobile() {
        try {
            // The Data returned is dropped; only an exception is logged.
            postMobileService(null, UPDATE_IS_READ_NOTIFY_NOSYNC_MOBILE, firstBranchId(), new JSONObject(), true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /** The user's notification settings; null on failure. */
    public NotificationConfig getNotificationConfig(Activity activity) {
        try {
            // The activity is passed, so a 401 can be retried after a cookie refresh.
            String data = postMobileService(activity, GET_NOTIFICATION_CONFIG, firstBranchId(), new JSONObject(), true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, NotificationConfig.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Saves the user's notification settings; null on failure. */
    public NotificationResult updateNotificationConfig(NotificationConfig config, Activity activity) {
        try {
            // The settings object is the whole body, not nested under a key.
            JSONObject content = new JSONObject(GsonUtils.createGson().toJson(config));
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, UPDATE_NOTIFICATION_CONFIG, firstBranchId());
            // A direct post with no 401 retry, so an expired session gives the server's answer or
            // null.
            HttpResponse response = postJsonToServer(url, content.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                // The whole body is parsed into NotificationResult, which reads Success at the top
                // level, not inside Data.
                return GsonUtils.createGson().fromJson(entityStr, NotificationResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    // part: requests

    // part: money-fund

    // part: warehouse-documents

    // Stock documents: outward, inward and transfer (MOBILE_SERVICE)

    /**
     * Posts the parameters to a stock path of the mobile service and returns its answer, or null
     * when the request or the answer fails.
     */
    private ResponseObjectResult postStock(String path, JSONObject content) throws Exception {
        // The URL has no branch part. Stock methods send the branch in the body instead.
        String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, path);
        HttpResponse response = postJsonToServer(url, content.toString());
        String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        // An empty body gives null. Otherwise the envelope is parsed whatever the HTTP status.
        if (!CommonUtils.isNullOrEmpty(entityStr)) {
            return GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
        }
        return null;
    }

    /** The Data of a successful answer read as the type; null otherwise. */
    private <T> T stockData(String path, JSONObject content, Type type) throws Exception {
        ResponseObjectResult result = postStock(path, content);
        // Needs the envelope, its success flag and non-empty Data. For example, success with empty
        // Data gives null, just like a failure.
        if (result != null && result.isSuccess() && !CommonUtils.isNullOrEmpty(result.getData())) {
            // The type may be a Class or a TypeToken type, which covers both single objects and
            // lists.
            return GsonUtils.createGson().fromJson(result.getData(), type);
        }
        return null;
    }

    /** An answer that is never null: a failed request gives an unsuccessful result. */
    private ResponseObjectResult stockResult(String path, JSONObject content) {
        try {
            // Any exception from the post is caught here, not passed to the caller.
            ResponseObjectResult result = postStock(path, content);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        ResponseObjectResult failed = new ResponseObjectResult();
        failed.setSuccess(false);
        return failed;
    }

    private static String toIso(Date date) {
        // A date gives text in the form yyyy-MM-dd'T'HH:mm:ss, with no zone or fraction. Null
        // stays null, and put then drops the key.
        return date == null ? null : CommonUtils.formatDateWithPattern(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    /** Suppliers or customers of the branch whose name or code holds the text (loadType 2 inward, 0 outward). */
    public List<AccountObject> getListAccountObject(Activity activity, String branchId, String search, int loadType) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("TextSearch", search);
            // loadType is passed through: 2 for inward, 0 for outward, as the caller chooses.
            content.put("LoadType", loadType);
            // Null when the server fails or returns empty Data.
            return stockData(GET_LIST_ACCOUNT_OBJECT, content, new TypeToken<ArrayList<AccountObject>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Employees of the branch who may carry a document of the reference type. */
    public List<Employee> getEmployee(Activity activity, String branchId, int refType) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("RefType", refType);
            // The reference type tells the server which kind of document the carrier is for.
            return stockData(GET_EMPLOYEE, content, new TypeToken<ArrayList<Employee>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** One page of the branch's inward or transfer documents between the dates (RefID, RefNo, RefDate, TotalAmount …). */
    public ArrayList<? extends BaseReceipt> getListBaseReceipt(StorageType storageType, Activity activity, Date fromDate,
                                                             Date toDate, Branch branch, String textSearch, int start, int limit) {
        try {
            JSONObject content = new JSONObject();
            // storageType.getValue() throws on a null storageType, and the catch then returns
            // null.
            content.put("StorageType", storageType.getValue());
            // A null branch leaves BranchID out of the body.
            content.put("BranchID", branch != null ? branch.getBranchID() : null);
            content.put("FromDate", toIso(fromDate));
            content.put("ToDate", toIso(toDate));
            content.put("TextSearch", textSearch);
            content.put("Start", start);
            content.put("Limit", limit);
            ArrayList<BaseReceipt> receipts = stockData(GET_LIST_BASE_RECEIPT, content, new TypeToken<ArrayList<BaseReceipt>>() {
            }.getType());
            // Distinguishes two failure kinds. A server failure or empty Data gives an empty list,
            // while an exception gives null.
            return receipts != null ? receipts : new ArrayList<>();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Deletes an inward or transfer document; ErrorMessage "DoesNotExists" when it is gone already. Never null. */
    public ResponseObjectResult deleteInwardOrInTransfer(StorageType storageType, String refId) {
        try {
            JSONObject content = new JSONObject();
            content.put("StorageType", storageType.getValue());
            content.put("RefID", refId);
            // Goes through stockResult, so a server failure comes back as an unsuccessful result
            // with its ErrorMessage.
            return stockResult(DELETE_INWARD_OR_IN_TRANSFER, content);
        } catch (Exception e) {
            CommonUtils.logException(e);
            return stockResult(DELETE_INWARD_OR_IN_TRANSFER, new JSONObject());
        }
    }

    /** Master, lines (and source vouchers) of an inward or transfer document. */
    public EBaseDetailReceiptResponse getReceiptDetail(StorageType storageType, String refId) {
        try {
            JSONObject content = new JSONObject();
            content.put("StorageType", storageType.getValue());
            content.put("RefID", refId);
            // TRANSFER reads Data as a transfer detail, and any other kind reads it as an inward
            // detail. Both classes extend the return type.
            Class<? extends EBaseDetailReceiptResponse> type = storageType == StorageType.TRANSFER
                    ? DetailInTransferResponse.class : DetailInInwardResponse.class;
            // Null when the server fails or when Data is empty.
            return stockData(GET_RECEIPT_DETAIL, content, type);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Saves an inward document (EditMode of master and lines says add, edit or delete). Never null. */
    public ResponseObjectResult addEditInward(Activity activity, Branch branch, Param.AddEditInwardParam param) {
        // The activity is not used. saveContent nests the parameter under Param next to BranchID.
        return stockResult(ADD_EDIT_INWARD, saveContent(branch, param));
    }

    /** Saves a transfer document. Never null. */
    public ResponseObjectResult addEditInTransfer(Activity activity, Branch branch, Param.AddEditInTransferParam param) {
        // Same save path as addEditInward, on the transfer path.
        return stockResult(ADD_EDIT_IN_TRANSFER, saveContent(branch, param));
    }

    /** Saves an outward document; null when the request fails. */
    public ResponseObjectResult addEditOutward(Activity activity, Branch branch, Param.AddEditOutwardParam param) {
        try {
            // Uses postStock directly, not stockResult, so a failed post gives null and the caller
            // must check for it.
            return postStock(ADD_EDIT_OUTWARD, saveContent(branch, param));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Catches its own exceptions, so a failure while nesting the parameter still returns the body
     * built so far, possibly without Param.
     */
    private JSONObject saveContent(Branch branch, Object param) {
        JSONObject content = new JSONObject();
        try {
            content.put("BranchID", branch != null ? branch.getBranchID() : null);
            // The parameter nests as a JSON object; Gson writes whatever fields it holds.
            content.put("Param", new JSONObject(GsonUtils.createGson().toJson(param)));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return content;
    }

    /** Lines of an inward (processed food) that would take more than the stock holds; items is "#item@stock@unit@qty#…". */
    public List<OvermainItem> checkOvermainInward(Activity activity, Branch branch, String refDate, String items) {
        // Shares overRemain with the outward check; only the path differs.
        return overRemain(CHECK_OVERMAIN_INWARD, branch, refDate, items);
    }

    /** Lines of an outward that would take more than the stock holds; items as in checkOvermainInward. */
    public List<OvermainItem> checkStockMaterialOverRemain(Activity activity, Branch branch, String refDate, String items) {
        return overRemain(CHECK_STOCK_MATERIAL_OVER_REMAIN, branch, refDate, items);
    }

    /**
     * Returns null on failure, so a caller cannot tell that case from a server that sent no Data.
     */
    private List<OvermainItem> overRemain(String path, Branch branch, String refDate, String items) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branch != null ? branch.getBranchID() : null);
            content.put("RefDate", refDate);
            // The item list travels as the caller's single encoded text, not as a JSON array.
            content.put("Items", items);
            return stockData(path, content, new TypeToken<ArrayList<OvermainItem>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Stores (warehouses) of the branch. */
    public List<Stock> getListStock(String branchId, Activity activity) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // The branch goes in the body because stock URLs have no branch part.
            return stockData(GET_LIST_STOCK, content, new TypeToken<ArrayList<Stock>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** The branch's stock options with the id; an empty list when none or on failure. */
    public List<DbOption> getStockDbOptions(Activity activity, Branch branch, String optionId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branch != null ? branch.getBranchID() : null);
            content.put("OptionID", optionId);
            List<DbOption> options = stockData(GET_STOCK_DB_OPTIONS, content, new TypeToken<ArrayList<DbOption>>() {
            }.getType());
            // A server failure gives null here, which falls to the empty list below.
            if (options != null) {
                return options;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Any failure ends in an empty list, never in null.
        return new ArrayList<>();
    }

    /** The next free document number of the kind in the branch. */
    public String generateNewRefNo(StorageType storageType, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("StorageType", storageType.getValue());
            content.put("BranchID", branchId);
            // The stock helper is used without stockData because Data is the plain number text,
            // not JSON.
            ResponseObjectResult result = postStock(GENERATE_NEW_REF_NO, content);
            if (result != null && result.isSuccess()) {
                // Returned as is; a successful answer with empty Data gives an empty text.
                return result.getData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Lines of another restaurant's outward that an inward takes over. */
    public List<INInwardServiceOutput> getVoucherDetail(VoucherReference reference, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // A null reference throws here, and the catch returns null.
            content.put("RefID", reference.getRefID());
            content.put("RefType", reference.getRefType());
            return stockData(GET_VOUCHER_DETAIL, content, new TypeToken<ArrayList<INInwardServiceOutput>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Outwards of other restaurants to the branch between the dates, not yet taken in. */
    public ArrayList<VoucherReference> getListVoucher(String branchId, String fromDate, String toDate, String textSearch) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("FromDate", fromDate);
            content.put("ToDate", toDate);
            content.put("TextSearch", textSearch);
            // Null when the server fails or Data is empty.
            return stockData(GET_LIST_VOUCHER, content, new TypeToken<ArrayList<VoucherReference>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Master, lines and references of an outward document, for editing. */
    public DetailInOutwardResponse getOutWardDetail(String refId, int refType) {
        try {
            JSONObject content = new JSONObject();
            content.put("RefID", refId);
            content.put("RefType", refType);
            // Parsed into the outward detail class, not into a list.
            return stockData(GET_OUT_WARD_DETAIL, content, DetailInOutwardResponse.class);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Sold invoices of the branch between the dates whose ingredients are not issued yet. */
    public List<InOutwardSaInvoice> getListSaInvoice(Activity activity, String branchId, Date fromDate, Date toDate) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Dates are formatted by toIso, so a null date drops its key.
            content.put("FromDate", toIso(fromDate));
            content.put("ToDate", toIso(toDate));
            return stockData(GET_LIST_SA_INVOICE, content, new TypeToken<ArrayList<InOutwardSaInvoice>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Ingredients used by the sale ledger lines (ids joined with ","), and the unit text; null on failure. */
    public kotlin.Pair<List<Material>, String> calculateMaterial(Activity activity, String saleItemLedgerIds) {
        try {
            JSONObject content = new JSONObject();
            // The sale ledger ids travel as one comma-joined text.
            content.put("SaleLedgerIDs", saleItemLedgerIds);
            // Data is parsed into the private CalculatedMaterials holder, then split into the
            // pair.
            CalculatedMaterials data = stockData(CALCULATE_MATERIAL, content, CalculatedMaterials.class);
            if (data != null) {
                // Missing Materials becomes an empty list; UnitName is passed on even when null.
                return new kotlin.Pair<>(data.Materials != null ? data.Materials : new ArrayList<>(), data.UnitName);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Data of CalculateMaterial. */
    private static final class CalculatedMaterials {
        /**
         * Filled by Gson from Data; no other code in this class sets them.
         */
        ArrayList<Material> Materials;
        String UnitName;
    }

    /** Branches that the branch may send stock to. */
    public List<Branch> getListBranchOutwardTo(int loadType, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("LoadType", loadType);
            content.put("BranchID", branchId);
            // loadType is passed through to the server unchanged.
            return stockData(GET_LIST_BRANCH_OUTWARD_TO, content, new TypeToken<ArrayList<Branch>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Reasons the branch gives for outwards of the reference type (disposal, other). */
    public ArrayList<InCancelReason> getListCancelReasonOutward(String branchId, int refType) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("RefType", refType);
            // The reference type picks which reasons the server lists.
            return stockData(GET_LIST_CANCEL_REASON_OUTWARD, content, new TypeToken<ArrayList<InCancelReason>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Units the ingredient can be counted in. */
    public List<MaterialUnit> getUnitByMaterial(String inventoryItemId) {
        try {
            JSONObject content = new JSONObject();
            content.put("InventoryItemID", inventoryItemId);
            // Only the item id is sent; there is no branch in the body or the URL.
            return stockData(GET_UNIT_BY_MATERIAL, content, new TypeToken<ArrayList<MaterialUnit>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** One page of the branch's ingredients for an inward or transfer. */
    public ArrayList<Material> getListMaterial(Activity activity, String search, int start, int limit, String branchId,
                                               int materialType, boolean isProcessFood, String categoryId) {
        // The activity is not used; the shared materials helper builds the body.
        return materials(GET_LIST_MATERIAL, search, start, limit, branchId, materialType, isProcessFood, categoryId);
    }

    /** One page of the branch's ingredients for an outward, with their stock. */
    public ArrayList<Material> getListMaterialOutward(Activity activity, String search, int start, int limit, String branchId,
                                                      int materialType, boolean isProcessFood, String categoryId) {
        // Same body as getListMaterial, on the outward path.
        return materials(GET_LIST_MATERIAL_OUTWARD, search, start, limit, branchId, materialType, isProcessFood, categoryId);
    }

    /**
     * Builds the paged material body once for both list paths.
     */
    private ArrayList<Material> materials(String path, String search, int start, int limit, String branchId,
                                          int materialType, boolean isProcessFood, String categoryId) {
        try {
            JSONObject content = new JSONObject();
            content.put("TextSearch", search);
            content.put("Start", start);
            content.put("Limit", limit);
            content.put("BranchID", branchId);
            content.put("MaterialType", materialType);
            content.put("IsProcessFood", isProcessFood);
            // A null category makes put drop CategoryID, so the list is not filtered by category.
            content.put("CategoryID", categoryId);
            // Null on a server failure or empty Data.
            return stockData(path, content, new TypeToken<ArrayList<Material>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Ingredient categories of the branch. */
    public List<GetStocAndCategoryByBranchIDResponse.CategoryItem> getMaterialCategory(int loadType, String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("LoadType", loadType);
            content.put("BranchID", branchId);
            // The category items are read through a TypeToken of the nested response class.
            return stockData(GET_MATERIAL_CATEGORY, content,
                    new TypeToken<ArrayList<GetStocAndCategoryByBranchIDResponse.CategoryItem>>() {
                    }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Static constants of the stock section. They are defined after their first use, which Java
     * allows for fields read inside method bodies.
     */
    private static final String GET_LIST_ACCOUNT_OBJECT = "/GetListAccountObject";
    private static final String GET_EMPLOYEE = "/GetEmployee";
    private static final String GET_LIST_BASE_RECEIPT = "/GetListBaseReceipt";
    private static final String DELETE_INWARD_OR_IN_TRANSFER = "/DeleteInwardOrInTransfer";
    private static final String GET_RECEIPT_DETAIL = "/GetReceiptDetail";
    private static final String ADD_EDIT_INWARD = "/AddEditInward";
    private static final String ADD_EDIT_IN_TRANSFER = "/AddEditInTransfer";
    private static final String ADD_EDIT_OUTWARD = "/AddEditOutward";
    private static final String CHECK_OVERMAIN_INWARD = "/CheckOvermainInward";
    private static final String CHECK_STOCK_MATERIAL_OVER_REMAIN = "/CheckStockMaterialOverRemain";
    private static final String GET_LIST_STOCK = "/GetListStock";
    private static final String GET_STOCK_DB_OPTIONS = "/GetStockDbOptions";
    private static final String GENERATE_NEW_REF_NO = "/GenerateNewRefNo";
    private static final String GET_VOUCHER_DETAIL = "/GetVoucherDetail";
    private static final String GET_LIST_VOUCHER = "/GetListVoucher";
    private static final String GET_OUT_WARD_DETAIL = "/GetOutWardDetail";
    private static final String GET_LIST_SA_INVOICE = "/GetListSaInvoice";
    private static final String CALCULATE_MATERIAL = "/CalculateMaterial";
    private static final String GET_LIST_BRANCH_OUTWARD_TO = "/GetListBranchOutwardTo";
    private static final String GET_LIST_CANCEL_REASON_OUTWARD = "/GetListCancelReasonOutward";
    private static final String GET_UNIT_BY_MATERIAL = "/GetUnitByMaterial";
    private static final String GET_LIST_MATERIAL = "/GetListMaterial";
    private static final String GET_LIST_MATERIAL_OUTWARD = "/GetListMaterialOutward";
    private static final String GET_MATERIAL_CATEGORY = "/GetMaterialCategory";

    // part: audits-menu-items

    // Stock audits (MOBILE_SERVICE)

    private final String GET_ALL_IN_AUDIT = "/GetAllInAudit";
    private final String GET_IN_AUDIT_STOCKS_BY_BRANCH_ID = "/GetINAuditStocksByBranchID";
    private final String DELETE_IN_AUDIT = "/DeleteINAudit";
    private final String GET_DETAIL_IN_AUDIT = "/GetDetailInAudit";
    private final String GET_ALL_MATERIALS_FOR_IN_AUDIT = "/GetAllMaterialsForINAudit";
    private final String SAVE_IN_AUDIT = "/SaveINAudit";
    private final String GET_NEW_REF_NO_IN_AUDIT = "/GetNewRefNoInAudit";

    /** One page of the stock's audits between the dates, by keyword, creator and status (AuditStatus key); empty on failure. */
    public List<MasterINAudit> getAllInAudit(int pageIndex, int pageSize, String keyword, String createdBy, String stockId,
                                             Date fromDate, Date toDate, int status) {
        // Paging is passed as PageIndex and PageSize; the server decides the page base.
        try {
            JSONObject content = new JSONObject();
            content.put("PageIndex", pageIndex);
            content.put("PageSize", pageSize);
            content.put("KeyWord", keyword);
            content.put("CreatedBy", createdBy);
            content.put("StockID", stockId);
            // Null dates make toIso give null, so FromDate and ToDate are left out of the body.
            content.put("FromDate", toIso(fromDate));
            content.put("ToDate", toIso(toDate));
            content.put("Status", status);
            List<MasterINAudit> audits = stockData(GET_ALL_IN_AUDIT, content, new TypeToken<ArrayList<MasterINAudit>>() {
            }.getType());
            // A server failure gives null here, which becomes the empty list below.
            if (audits != null) {
                return audits;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /** The stocks of the branch that can be audited; empty on failure. */
    public List<vn.com.cyretro.cukcukmanager.entities.Stock> getINAuditStocksByBranchID(String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // This reads the entities.Stock type, not the Stock of the transfer package imported
            // above.
            List<vn.com.cyretro.cukcukmanager.entities.Stock> stocks = stockData(GET_IN_AUDIT_STOCKS_BY_BRANCH_ID, content,
                    new TypeToken<ArrayList<vn.com.cyretro.cukcukmanager.entities.Stock>>() {
                    }.getType());
            if (stocks != null) {
                return stocks;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /** Deletes an audit; true when the server did. */
    public boolean deleteINAudit(String auditId) {
        try {
            JSONObject content = new JSONObject();
            content.put("RefID", auditId);
            // Uses postStock, since only the success flag matters and Data is not read.
            ResponseObjectResult result = postStock(DELETE_IN_AUDIT, content);
            // False for a server refusal and also for an empty body.
            return result != null && result.isSuccess();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    /** The counted lines and the participants of an audit. */
    public AllDetailResponse getDetailInAudit(String refId) {
        try {
            JSONObject content = new JSONObject();
            content.put("RefID", refId);
            // Parsed into one detail object holding lines and participants.
            return stockData(GET_DETAIL_IN_AUDIT, content, AllDetailResponse.class);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** The materials of the stock with their quantity on book at the audit date (loadType 0 new audit, 2 edit). */
    public List<InventoryItemObject> getAllMaterialsForINAudit(String branchId, String stockId, Date auditDate, int loadType) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("StockID", stockId);
            // A null audit date drops AuditDate from the body.
            content.put("AuditDate", toIso(auditDate));
            content.put("LoadType", loadType);
            return stockData(GET_ALL_MATERIALS_FOR_IN_AUDIT, content, new TypeToken<ArrayList<InventoryItemObject>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Saves an audit with its lines and participants; the answer gives its id, edit version and status. */
    public ResponseSaveINAudit saveINAudit(MasterINAudit master, List<ResponseGetDetailInAudit> details, List<Member> members) {
        try {
            Gson gson = GsonUtils.createGson();
            JSONObject content = new JSONObject();
            // The master nests as a JSON object under MasterINAudit.
            content.put("MasterINAudit", new JSONObject(gson.toJson(master)));
            // Null lists are sent as empty arrays, so ListDetail and ListMember are always in the
            // body. For example, no members gives ListMember [].
            content.put("ListDetail", new org.json.JSONArray(gson.toJson(details != null ? details : new ArrayList<>())));
            content.put("ListMember", new org.json.JSONArray(gson.toJson(members != null ? members : new ArrayList<>())));
            // Null when the save fails or the answer has empty Data.
            return stockData(SAVE_IN_AUDIT, content, ResponseSaveINAudit.class);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** The next free audit number of the branch. */
    public String getNewRefNoInAudit(String branchId) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            // Data is the plain number text, read without a second parse.
            ResponseObjectResult result = postStock(GET_NEW_REF_NO_IN_AUDIT, content);
            if (result != null && result.isSuccess()) {
                return result.getData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    // Menu items and their categories (PC_SERVICE, with the company and branch in the query); pictures (API_UP)

    private final String GET_ALL_INVENTORY_ITEM = "/GetAllInventoryItem";
    private final String GET_LIST_INVENTORY_ITEM_CATEGORY = "/GetListInventoryItemCategory";
    private final String GET_ALL_CATEGORY_FOR_MANAGE_INVENTORY_ITEM = "/GetAllCategoryForManageInventoryItem";
    private final String GET_INVENTORY_ITEM_DETAIL = "/GetInventoryItemDetail";
    private final String SAVE_INVENTORY_ITEM = "/SaveInventoryItem";
    private final String SAVE_INVENTORY_ITEM_CATEGORY = "/SaveInventoryItemCategory";
    private final String GET_LIST_TAX = "/GetListTax";
    private final String SET_COOKIE_FOR_SAVE_INVENTORY = "/SetCookieForSaveInventory";
    private final String UPLOAD_IMAGE_INVENTORY_ITEM = "/UploadImageInventoryItem";

    /** Posts to a path of the PC service for the branch; the answer, or null when the request or the answer fails. */
    private ResponseObjectResult postMenu(String path, String branchId, JSONObject content) throws Exception {
        // PC_SERVICE with the branch in the URL. The body carries only the keys that each method
        // adds.
        String url = UrlHelper.getInstance().getUrl(ServiceName.PC_SERVICE, path, branchId);
        HttpResponse response = postJsonToServer(url, content.toString());
        String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        if (!CommonUtils.isNullOrEmpty(entityStr)) {
            // Parsed whatever the HTTP status, with no 401 retry.
            return GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
        }
        return null;
    }

    /**
     * The same three checks as stockData, on the PC service.
     */
    private <T> T menuData(String path, String branchId, JSONObject content, Type type) throws Exception {
        ResponseObjectResult result = postMenu(path, branchId, content);
        if (result != null && result.isSuccess() && !CommonUtils.isNullOrEmpty(result.getData())) {
            return GsonUtils.createGson().fromJson(result.getData(), type);
        }
        return null;
    }

    /** The menu items of the branch. */
    public List<InventoryItemObject> getAllInventoryItem(Activity activity, String branchId) {
        try {
            // The body is empty; the branch reaches the server only through the URL.
            return menuData(GET_ALL_INVENTORY_ITEM, branchId, new JSONObject(), new TypeToken<ArrayList<InventoryItemObject>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** The item categories of the branch's menu. */
    public List<InventoryItemCategory> getListInventoryItemCategory(Activity activity, String branchId) {
        try {
            return menuData(GET_LIST_INVENTORY_ITEM_CATEGORY, branchId, new JSONObject(), new TypeToken<ArrayList<InventoryItemCategory>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** What the item form offers for the branch: categories, kitchens, taxes and units. */
    public CategoryInventoryItemResult getAllCategoryForManageInventoryItem(Activity activity, String branchId) {
        try {
            // One object holding every list the item form needs.
            return menuData(GET_ALL_CATEGORY_FOR_MANAGE_INVENTORY_ITEM, branchId, new JSONObject(), CategoryInventoryItemResult.class);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** One menu item with all its fields. */
    public InventoryItemObject getInventoryItemDetail(Activity activity, String branchId, String inventoryItemId) {
        try {
            JSONObject content = new JSONObject();
            content.put("InventoryItemID", inventoryItemId);
            // The item id is the only key in the body.
            return menuData(GET_INVENTORY_ITEM_DETAIL, branchId, content, InventoryItemObject.class);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Adds or edits a menu item (its EditMode says which); the server's answer, null when the request fails. */
    public ResponseObjectResult saveInventoryItem(Activity activity, String branchId, InventoryItemObject item) {
        try {
            JSONObject content = new JSONObject();
            // The item nests as a JSON object under InventoryItem.
            content.put("InventoryItem", new JSONObject(GsonUtils.createGson().toJson(item)));
            // The whole envelope is returned, failure included, so the caller can read its
            // message.
            return postMenu(SAVE_INVENTORY_ITEM, branchId, content);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Adds or edits an item category (its EditMode says which); the server's answer, null when the request fails. */
    public ResponseObjectResult saveInventoryItemCategory(Activity activity, String branchId, InventoryItemCategory category) {
        try {
            JSONObject content = new JSONObject();
            // The category nests under InventoryItemCategory; the whole answer is returned as for
            // items.
            content.put("InventoryItemCategory", new JSONObject(GsonUtils.createGson().toJson(category)));
            return postMenu(SAVE_INVENTORY_ITEM_CATEGORY, branchId, content);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** The tax rates the branch may put on a menu item. */
    public List<vn.com.cyretro.cukcukmanager.entities.Tax> getListTax(String branchId) {
        try {
            // Empty body; the branch in the URL picks the tax list.
            return menuData(GET_LIST_TAX, branchId, new JSONObject(), new TypeToken<ArrayList<vn.com.cyretro.cukcukmanager.entities.Tax>>() {
            }.getType());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Opens the session that saves menu items for the branch; true when the server accepted. */
    public boolean setCookieForSaveInventory(Activity activity, String branchId) {
        try {
            // Only the success flag is read; Data is ignored.
            ResponseObjectResult result = postMenu(SET_COOKIE_FOR_SAVE_INVENTORY, branchId, new JSONObject());
            return result != null && result.isSuccess();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    /**
     * Uploads a menu item's picture (a JPEG of the bitmap, or the file when there is no bitmap), replacing
     * the given file resource when there is one; the stored picture, or null.
     */
    public UploadImageResponse.ImageObject uploadImageInventoryItem(Activity activity, android.graphics.Bitmap photo,
                                                                   java.io.File photoFile, String fileResourceId, CrudAction mode) {
        try {
            byte[] bytes;
            // The bitmap takes precedence: when both are given, the file's bytes are not read.
            if (photo != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                // JPEG at quality 90 into an in-memory stream.
                photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                bytes = out.toByteArray();
            } else {
                // With no bitmap the file is read whole. If both are null this throws, and the
                // method returns null.
                bytes = java.nio.file.Files.readAllBytes(photoFile.toPath());
            }
            JSONObject content = new JSONObject();
            content.put("FileResourceID", fileResourceId);
            // A bitmap-only upload is named image.jpg.
            content.put("FileName", photoFile != null ? photoFile.getName() : "image.jpg");
            // A null mode is sent as Add's code.
            content.put("EditMode", mode != null ? mode.getValue() : CrudAction.Add.getValue());
            // The bytes go as one Base64 text with no line breaks.
            content.put("Data", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP));
            // API_UP service with no branch part.
            String url = UrlHelper.getInstance().getUrl(ServiceName.API_UP, UPLOAD_IMAGE_INVENTORY_ITEM);
            HttpResponse response = postJsonToServer(url, content.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                UploadImageResponse upload = GsonUtils.createGson().fromJson(entityStr, UploadImageResponse.class);
                // The envelope here is UploadImageResponse; only its success flag and data object
                // are used.
                if (upload != null && upload.isSuccess()) {
                    return upload.getData();
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }
    private final String SAVE_INAUDIT = "/SaveINAudit";
    // part: restaurant-feedback

    private final String GET_LIST_SHARED_CONTACT = "/GetListSharedContact";

    /**
     * The contacts the company has already introduced for the event (SharedContact rows); retry: sign in
     * again once on an expired session. Null on failure.
     */
    public List<vn.com.cyretro.cukcukmanager.entities.SharedContact> getListSharedContact(Activity activity, String companyCode, String eventId, boolean retry) {
        try {
            JSONObject content = new JSONObject();
            content.put("CompanyCode", companyCode);
            content.put("EventID", eventId);
            // retry is the caller's choice; with false, a 401 gives null at once.
            String data = postMobileService(activity, GET_LIST_SHARED_CONTACT, firstBranchId(), content, retry);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.SharedContact>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    // part: bookings-online-orders

    private static final String GET_REPORT_TREE_ORDER_WITH_AVAIABLE_CAPACITY_FOR_MOBILE = "/GetReportTreeOrderWithAvaiableCapacityForMobile";
    private static final String GET_LIST_BOOKING_BY_DATE_TIME = "/GetListBookingByDateTime";
    private static final String SAVE_BOOKING = "/SaveBooking";
    private static final String GET_CUSTOMER_BY_KEY_WORD = "/GetCustomerByKeyWord";

    /** Free tables and seats of each area of the branch for a booking between the times on the date. */
    public List<vn.com.cyretro.cukcukmanager.entities.ReportTreeOrderWithAvaiableCapacityForMobile> getReportTreeOrderWithAvaiableCapacityForMobile(Activity activity, String branchId, String fromTime, String toTime, String dateBooking) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("FromTime", fromTime);
            content.put("ToTime", toTime);
            // The date and the two times go as the caller formatted them.
            content.put("DateBooking", dateBooking);
            // Data holds a list of area rows, one per area.
            String data = postMobileService(activity, GET_REPORT_TREE_ORDER_WITH_AVAIABLE_CAPACITY_FOR_MOBILE, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.ReportTreeOrderWithAvaiableCapacityForMobile>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Bookings of the branch that start between the two ISO times. */
    public ArrayList<vn.com.cyretro.cukcukmanager.entities.Booking> getListBookingByDateTime(Activity activity, String branchId, String fromDate, String toDate) {
        try {
            JSONObject content = new JSONObject();
            content.put("BranchID", branchId);
            content.put("FromDate", fromDate);
            content.put("ToDate", toDate);
            // Both times are passed as given.
            String data = postMobileService(activity, GET_LIST_BOOKING_BY_DATE_TIME, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<ArrayList<vn.com.cyretro.cukcukmanager.entities.Booking>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Adds, edits or cancels a booking (its EditMode and BookingStatus say which); the whole answer, so the caller reads its Message. */
    public ResponseObjectResult SaveBooking(Activity activity, String branchId, vn.com.cyretro.cukcukmanager.entities.Booking booking) {
        try {
            JSONObject content = new JSONObject();
            content.put("Booking", new JSONObject(GsonUtils.createGson().toJson(booking)));
            // A direct post, because the caller needs the whole envelope including Message.
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, SAVE_BOOKING, branchId);
            HttpResponse response = postJsonToServer(url, content.toString());
            // One more post follows a 401 only when refreshCookie returns true. The second
            // response is read whatever its status.
            if (response.getStatusLine().getStatusCode() == 401 && refreshCookie(activity)) {
                response = postJsonToServer(url, content.toString());
            }
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                // Returned whether or not Success is set.
                return GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** At most top customers of the branch whose name, code or phone contains the keyword. */
    public ArrayList<vn.com.cyretro.cukcukmanager.entities.CustomerMobile> getCustomerByKeyWord(Activity activity, String keyword, String branchId, int top) {
        try {
            JSONObject content = new JSONObject();
            content.put("KeyWord", keyword);
            content.put("BranchID", branchId);
            // Top caps the number of rows the server sends back.
            content.put("Top", top);
            // The branch goes both into the URL and into the body.
            String data = postMobileService(activity, GET_CUSTOMER_BY_KEY_WORD, branchId, content, true);
            if (data != null) {
                return GsonUtils.createGson().fromJson(data, new TypeToken<ArrayList<vn.com.cyretro.cukcukmanager.entities.CustomerMobile>>() {
                }.getType());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    // part: loyalty

    // part: other-menu

    private static final String GET_LICENSE = "/GetLicense";
    private static final String UNREGISTER_NOTIFICATION = "/UnregisterNotification";
    private static final String UPDATE_CANCEL_COUNT = "/UpdateCancelCount";
    private static final String GET_LIST_SURVEY_FOR_USER = "/GetListSurveyForUser";
    private static final String GET_LIST_ADVERTISE = "/GetListAdvertise";

    /** Licence of each branch of the company from the licence service; null when it refuses or fails. */
    public List<vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo> getLicense(boolean includeDevice) {
        try {
            JSONObject content = new JSONObject();
            content.put("IncludeDevice", includeDevice);
            // LICENSE_SERVICE with no branch part.
            String url = UrlHelper.getInstance().getUrl(ServiceName.LICENSE_SERVICE, GET_LICENSE);
            HttpResponse response = postJsonToServer(url, content.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                ResponseObjectResult result = GsonUtils.createGson().fromJson(entityStr, ResponseObjectResult.class);
                // A list is read only from a successful envelope with non-empty Data; any other
                // case falls to null.
                if (result != null && result.isSuccess() && !CommonUtils.isNullOrEmpty(result.getData())) {
                    return GsonUtils.createGson().fromJson(result.getData(), new TypeToken<List<vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo>>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Stops push notifications to this device's token (logout). */
    public vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult unregisterNotification(vn.com.cyretro.cukcukmanager.entities.UnregisterNotificationParam param) {
        try {
            // FIVEFOOD_COMMON; the parameter object is the whole body.
            String url = UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, UNREGISTER_NOTIFICATION);
            HttpResponse response = postJsonToServer(url, GsonUtils.createGson().toJson(param));
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            // Needs HTTP 200 and a non-empty body. The body is parsed whole into the result, with
            // no Data envelope.
            if (response.getStatusLine().getStatusCode() == 200 && !CommonUtils.isNullOrEmpty(entityStr)) {
                return GsonUtils.createGson().fromJson(entityStr, vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult.class);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /** Counts one more "not now" of the signed-in user (employee) for the survey; the answer is not read. */
    public void updateCancelCount(String surveyId) {
        try {
            JSONObject content = new JSONObject();
            content.put("surveyID", surveyId);
            // The user is the employee id from UserSession.
            content.put("userID", UserSession.getEmployeeId());
            // The response is not read at all.
            postJsonToServer(UrlHelper.getInstance().getUrl(ServiceName.API_SYSTEM, UPDATE_CANCEL_COUNT), content.toString());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /** The surveys offered to the signed-in user (employee); empty when there are none or on failure. */
    public List<vn.com.cyretro.cukcukmanager.entities.SurveyForUser> getListSurveyForUser() {
        try {
            JSONObject content = new JSONObject();
            content.put("userID", UserSession.getEmployeeId());
            // API_SYSTEM with no branch part; the user goes in the body.
            HttpResponse response = postJsonToServer(UrlHelper.getInstance().getUrl(ServiceName.API_SYSTEM, GET_LIST_SURVEY_FOR_USER), content.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            // There is no empty-body or status check. Gson gives null for an empty body, which
            // leads to the empty list below.
            vn.com.cyretro.cukcukmanager.entitiessync.ResponseListSurveyForUser result = GsonUtils.createGson().fromJson(entityStr, vn.com.cyretro.cukcukmanager.entitiessync.ResponseListSurveyForUser.class);
            // The list is taken from Data already typed; there is no second parse.
            if (result != null && result.isSuccess() && result.getData() != null) {
                return result.getData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Any failure or a missing list gives an empty list, never null.
        return new ArrayList<>();
    }

    // part: navigation

    /** The vendor's advertising banners for the app's nation (system service); null on failure. */
    public List<vn.com.cyretro.cukcukmanager.entities.Advertise> getListAdvertise() {
        try {
            JSONObject content = new JSONObject();
            // The country value from AppSettingsManager is sent as nation.
            content.put("nation", vn.com.cyretro.cukcukmanager.common.AppSettingsManager.getCountry().getValue());
            String url = UrlHelper.getInstance().getUrl(ServiceName.API_SYSTEM, GET_LIST_ADVERTISE);
            HttpResponse response = postJsonToServer(url, content.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            // Needs HTTP 200 and a non-empty body before the envelope is parsed.
            if (response.getStatusLine().getStatusCode() == 200 && !CommonUtils.isNullOrEmpty(entityStr)) {
                vn.com.cyretro.cukcukmanager.entitiessync.ResponseGetListAdvertise result = GsonUtils.createGson().fromJson(entityStr, vn.com.cyretro.cukcukmanager.entitiessync.ResponseGetListAdvertise.class);
                if (result != null && result.isSuccess()) {
                    // A success with empty Data gives an empty list. Otherwise GsonUtils.parseList
                    // reads Data as a list of Advertise.
                    return CommonUtils.isNullOrEmpty(result.getData()) ? new ArrayList<vn.com.cyretro.cukcukmanager.entities.Advertise>()
                            : GsonUtils.parseList(result.getData(), vn.com.cyretro.cukcukmanager.entities.Advertise.class);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }
}
