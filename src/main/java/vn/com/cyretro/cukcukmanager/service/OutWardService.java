/*
 * Wraps four calls to the mobile service's inward/outward endpoints: delete a voucher, search
 * account objects, fetch one voucher's detail, and list vouchers for a filter. Each call builds
 * its URL from UrlHelper and a path constant, sends JSON by POST or a query string by GET through
 * the ServiceBase helpers, reads the body as UTF-8 and parses it with Gson into a
 * ResponseObjectResult. Only a successful result becomes a typed value, and for the three fetch
 * methods its data field holds a second JSON string that is parsed again into the target type. The
 * methods share no state and can be called in any order.
 */
package vn.com.cyretro.cukcukmanager.service;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.outward.OutWard;
import vn.com.cyretro.cukcukmanager.entities.outward.OutWardRequest;
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardDetail;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.enums.ServiceName;

/**
 * Calls the mobile service for inward/outward vouchers. Every method catches any exception, logs
 * it and returns null instead of throwing.
 */
public final class OutWardService extends ServiceBase {

    /**
     * Used by getDetailInOutWard as a GET with a query string and by getInOutWards as a POST with
     * a JSON body.
     */
    public static final String IN_OUT_WARDS = "inoutwards";
    public static final String IN_OUT_WARDS_DELETE = "/inoutwards/delete";
    public static final String STOCK_OBJECT = "/Stocks/AccountObject";

    /**
     * Maps the server's error type onto a DeleteResult. An unknown error type, an empty body, an
     * unparsable body or any exception gives null, since nothing is known to be deleted.
     */
    @Nullable
    public DeleteResult deleteInOutWard(String refID, int refType) {
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, IN_OUT_WARDS_DELETE);
            // The delete body is sent as plain JSON, for example {"refID":"A1","refType":3}, and
            // is not wrapped in a requestParam string as the search and list bodies are.
            JSONObject content = new JSONObject();
            content.put("refID", refID);
            content.put("refType", refType);

            HttpResponse response = postJsonToServer(url, content.toString());
            // A response without an entity makes EntityUtils throw, which lands in the catch and
            // ends in a null result.
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            // An empty body skips parsing and falls through to the final null.
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                Gson gson = GsonUtils.createGson();
                ResponseObjectResult responseObjectResult = gson.fromJson(entityStr, ResponseObjectResult.class);
                if (responseObjectResult != null) {
                    if (responseObjectResult.isSuccess()) {
                        return DeleteResult.Success.INSTANCE;
                    } else {
                        int errorType = responseObjectResult.getErrorType();
                        // Each known result carries the numeric error type the server sends. A
                        // value matching none of them gives null below.
                        if (errorType == DeleteResult.WrongParam.INSTANCE.getValue()) {
                            return DeleteResult.WrongParam.INSTANCE;
                        } else if (errorType == DeleteResult.NotSupportDelete.INSTANCE.getValue()) {
                            return DeleteResult.NotSupportDelete.INSTANCE;
                        } else if (errorType == DeleteResult.DoNotExist.INSTANCE.getValue()) {
                            return DeleteResult.DoNotExist.INSTANCE;
                        }

                        // Unknown error types are a failed delete
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        // Reached after an empty body, a null parse result or a caught exception.
        return null;

    }

    @Nullable
    public List<AccountObject> getAccountObject(@NotNull String keySearch, @NotNull String branchId) {
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, STOCK_OBJECT);
            JSONObject content = new JSONObject();
            // Rows are asked for from offset 0 with a limit of 100, and this method never asks for
            // a later page.
            content.put("BranchID", branchId);
            content.put("Start", 0);
            content.put("Limit", 100);
            content.put("TextSearch", keySearch);
            content.put("LoadType", 2);

            // The filter is turned into a string and stored under requestParam, so the body is
            // JSON holding escaped JSON, for example {"requestParam":"{\"BranchID\":\"b1\",...}"}.
            JSONObject wrapper = new JSONObject();
            wrapper.put("requestParam", content.toString());

            HttpResponse response = postJsonToServer(url, wrapper.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                Gson gson = GsonUtils.createGson();
                ResponseObjectResult responseObjectResult = gson.fromJson(entityStr, ResponseObjectResult.class);
                if (responseObjectResult != null) {
                    // A success with empty data gives null rather than an empty list, so the
                    // caller gets the same value as for a failure.
                    if (responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds AccountObject items rather than generic maps.
                        Type type = new TypeToken<ArrayList<AccountObject>>() {
                        }.getType();
                        return GsonUtils.createGson().fromJson(responseObjectResult.getData(), type);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return null;
    }

    @Nullable
    public OutWardDetail getDetailInOutWard(@NotNull String refID, int refType) {
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, IN_OUT_WARDS);
            // refID and refType are appended to the query string as they are; refID "R7" with
            // refType 2 appends ?refID=R7&refType=2.
            url += "?refID=" + refID + "&refType=" + refType;

            // The detail is read by GET on the same path that getInOutWards sends its POST to.
            HttpResponse response = getFromServerWithHttpResponse(url);
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                Gson gson = GsonUtils.createGson();
                ResponseObjectResult responseObjectResult = gson.fromJson(entityStr, ResponseObjectResult.class);
                if (responseObjectResult != null) {
                    // Unlike the list methods, this one does not check data for emptiness; Gson
                    // returns null for null data, so the method then returns null as well.
                    if (responseObjectResult.isSuccess()) {
                        Type type = new TypeToken<OutWardDetail>() {
                        }.getType();
                        return GsonUtils.createGson().fromJson(responseObjectResult.getData(), type);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return null;
    }

    @Nullable
    public List<OutWard> getInOutWards(@NotNull OutWardRequest outWardRequest) {
        try {
            String url = UrlHelper.getInstance().getUrl(ServiceName.MOBILE_SERVICE, IN_OUT_WARDS);

            JSONObject content = new JSONObject();
            content.put("Start", outWardRequest.getStart());
            content.put("Limit", outWardRequest.getLimit());
            content.put("BranchID", outWardRequest.getBranchID());
            content.put("TextSearch", outWardRequest.getTextSearch());
            content.put("FromDate", CommonUtils.formatDateWithPattern(outWardRequest.getFromDate(), "yyyy-MM-dd HH:mm:ss"));
            content.put("AccountObjectID", outWardRequest.getAccountObjectID());
            // A RefType of -1 means "all types", so it is not sent
            if (outWardRequest.getRefType() == null || outWardRequest.getRefType() != -1)
                content.put("RefType", outWardRequest.getRefType());

            content.put("ToDate", CommonUtils.formatDateWithPattern(outWardRequest.getToDate(), "yyyy-MM-dd HH:mm:ss"));

            // Wrapped the same way as in getAccountObject, so the filter travels as a JSON string
            // under requestParam.
            JSONObject wrapper = new JSONObject();
            wrapper.put("requestParam", content.toString());

            HttpResponse response = postJsonToServer(url, wrapper.toString());
            String entityStr = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            if (!CommonUtils.isNullOrEmpty(entityStr)) {
                Gson gson = GsonUtils.createGson();
                ResponseObjectResult responseObjectResult = gson.fromJson(entityStr, ResponseObjectResult.class);
                if (responseObjectResult != null) {
                    // Empty data returns null, the same value as a failed call.
                    if (responseObjectResult.isSuccess() && !CommonUtils.isNullOrEmpty(responseObjectResult.getData())) {
                        Type type = new TypeToken<ArrayList<OutWard>>() {
                        }.getType();
                        return GsonUtils.createGson().fromJson(responseObjectResult.getData(), type);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return null;
    }

    public static final class Companion {

        private Companion() {

        }
    }

    public static final Companion Companion = new Companion();

}
