/*
 * Wraps calls to several remote endpoints. Each public request method builds one URL from a base
 * chosen by a ServiceName value plus a path constant, queues a GsonRequest on the shared Volley
 * queue, and hands the parsed result to listeners the caller supplies. The data methods all follow
 * one flow. A null header map from ServiceUtil.getBaseHeaders sends control through getAuthenToken
 * first, and the method runs again from that continuation. A reply whose error type is 401 sends
 * control through getRefreshAuthenToken, and the method runs again with an extra int marker. A
 * second 401 then reaches the error listener instead of looping. The two token methods keep the
 * only shared state: they write the refresh and access tokens into PreferenceHelper under fixed
 * keys, which later refresh and password-change calls read back.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.Base5FoodServiceResult;
import vn.com.cyretro.cukcukmanager.entities.BaseResponse;
import vn.com.cyretro.cukcukmanager.entities.CommentPagingResult;
import vn.com.cyretro.cukcukmanager.entities.CouponsPagingResult;
import vn.com.cyretro.cukcukmanager.entities.DetailPostResultWrapper;
import vn.com.cyretro.cukcukmanager.entities.FeedbackPreferentialCommentParam;
import vn.com.cyretro.cukcukmanager.entities.FeedbackRatePostParam;
import vn.com.cyretro.cukcukmanager.entities.GetCouponPromotionInfoResponse;
import vn.com.cyretro.cukcukmanager.entities.NotificationListParam;
import vn.com.cyretro.cukcukmanager.entities.PromotionsPagingResult;
import vn.com.cyretro.cukcukmanager.entities.RatesPagingResult;
import vn.com.cyretro.cukcukmanager.entities.RestaurantInfoResponse;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.entities.RestaurantStatisticsResponse;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeResponse;
import vn.com.cyretro.cukcukmanager.entities.RestaurantUtilityResponse;
import vn.com.cyretro.cukcukmanager.entities.ServiceResult;
import vn.com.cyretro.cukcukmanager.entities.SubCommentPagingResult;
import vn.com.cyretro.cukcukmanager.entities.Token;
import vn.com.cyretro.cukcukmanager.entities.TokenResponse;
import vn.com.cyretro.cukcukmanager.entities.UpdateResInfoStepResponse;
import vn.com.cyretro.cukcukmanager.enums.ServiceName;

/**
 * Has only static members and no instance fields. The state these methods rely on lives in
 * PreferenceHelper and in the queue held by VolleySingleton, so any thread that reaches them
 * shares that state.
 */
public class FiveFoodService {

    /**
     * Paged list path under the FIVEFOOD_COMMON base. Its query string comes from
     * buildStringParam.
     */
    private static final String ACTION_COUPON_COMMENTS = "/cukcuk/Feedback/CouponComments";
    /**
     * Paged list path under the FIVEFOOD_COMMON base. getPromotionCommentList appends the same
     * query string from buildStringParam.
     */
    private static final String ACTION_PROMOTION_COMMENTS = "/cukcuk/Feedback/PromotionComments";
    /**
     * Used with the FIVEFOOD_AUTHEN base by both grant requests. getAuthenToken and
     * getRefreshAuthenToken post to the same URL and differ only in their body parameters.
     */
    private static final String ACTION_GET_TOKEN = "/token";
    /**
     * Read from the FIVEFOOD_BE base with a language query parameter. It is the only path here
     * besides the restaurant paths that uses that base.
     */
    private static final String ACTION_GetResType = "/api/RestaurantType";
    private static final String ACTION_GetResUtil = "/Restaurant/Utility";
    /**
     * Read with a restaurantId query parameter from the FIVEFOOD_BE base by getRestaurantInfo.
     */
    private static final String ACTION_GetResInfo = "/api/cukcukManager/Restaurant/RestaurantMasterDetail";
    /**
     * Holds the same path text as ACTION_FEEDBACK_PROMOTION. The GET readers
     * getCouponPromotionInfo and getPromotionDetail use this constant, while the POST writer uses
     * the other one, so changing either constant affects only its own callers.
     */
    private static final String ACTION_GetCouponPromotionInfo = "/cukcuk/Feedback/PreferentialComment";
    public static final String ACTION_FEEDBACK_PROMOTION = "/cukcuk/Feedback/PreferentialComment";
    /**
     * Paged list path for getRatingPostList, queried through buildStringParam.
     */
    private static final String ACTION_RATE_POSTS = "/cukcuk/Feedback/RatePosts";
    /**
     * Shared by the GET in getDetailRatingPost and the POST in postRatingComment. Only the HTTP
     * method tells the two calls apart.
     */
    private static final String ACTION_RATE_POST = "/cukcuk/Feedback/RatePost";
    private static final String ACTION_Get5FoodResInfo = "/cukcukManager/Restaurant/RestaurantInfo";
    /**
     * Holds the same path text as ACTION_CheckUpdateResInfo. addRestaurant sends a JSON body with
     * a method the caller picks, and checkUpdateResInfoStatus issues a GET with query parameters.
     */
    private static final String ACTION_AddRestaurant = "/api/cukcukManager/Restaurant";
    private static final String ACTION_CheckUpdateResInfo = "/api/cukcukManager/Restaurant";
    /**
     * The public constants here can also be read outside this class. Inside it they serve
     * getRatePostComments, getPromotionComments, postPromotionDiscountComment and changePassword.
     */
    public static final String ACTION_RATE_POST_COMMENTS = "/cukcuk/Feedback/RatePostComments";
    public static final String ACTION_REPLY_PROMOTION = "/cukcuk/Feedback/PreferentialSubComments";
    public static final String ACTION_CHANGE_PASSWORD = "/token/cukcuk/ChangePassword";

    /**
     * lấy danh sách coupon comment
     */
    public static void getCouponCommentList(final Context context, final NotificationListParam notificationListParam, final Response.Listener<CouponsPagingResult> listener, final Response.ErrorListener errorListener, final int... isRefresh) {
        // The trailing isRefresh varargs are empty on a caller's first call. The class itself
        // passes 1 only when it runs the method again after a token refresh. Only whether the
        // array is empty is tested, never its value. A null header map is taken as the cue to
        // obtain a token before anything else is built.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            // The continuation runs the method again without the refresh marker. That second run
            // still has its one refresh-on-401 allowance.
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getCouponCommentList(context, notificationListParam, listener, errorListener);
                    } catch (Exception ex) {
                        // Catches only exceptions thrown while the second run builds and queues
                        // its request. Such a failure becomes a toast, and the caller's error
                        // listener is not called.
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            // Stops here so that no request is built with a null header map. The real request is
            // queued later by the continuation, and only if the token grant succeeds.
            return;
        }
        // The URL is the FIVEFOOD_COMMON base plus the path. buildStringParam then adds the query,
        // which starts with a question mark, so the builder must hold no query yet.
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_COUPON_COMMENTS));
        buildStringParam(notificationListParam, sb);
        String url = sb.toString();

        // A GET with headers, a null JSON body string in the fourth argument and a null parameter
        // map in the fifth. The caller's errorListener is also the Volley error listener, so
        // transport and parse failures reach it directly without passing through the code below.
        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, CouponsPagingResult.class, headers, null, null, Request.Method.GET,
                new Response.Listener<CouponsPagingResult>() {
                    @Override
                    public void onResponse(CouponsPagingResult response) {
                        // A reply that parses to null is reported as an empty VolleyError. The
                        // caller cannot tell it apart from the other failures reported the same
                        // way.
                        if (response == null) {
                            errorListener.onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            // The 401 is read from the parsed body's error type, not from the HTTP
                            // status. A reply that failed for any other reason goes straight to
                            // the error listener.
                            if (response.getErrorType() == 401) {
                                // Example trace: the first call has an empty isRefresh and gets a
                                // 401, so a refresh runs. The continuation calls again with 1. If
                                // that call also gets a 401, this test fails and errorListener
                                // fires. So each caller request costs at most one refresh.
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                // Passing 1 marks this run as already refreshed. A
                                                // further 401 then ends in the error listener
                                                // instead of another refresh.
                                                getCouponCommentList(context, notificationListParam, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        // Queuing is the last step. The method returns at once, and every listener runs later from
        // the Volley callbacks.
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy danh sách promotion comment
     */
    public static void getPromotionCommentList(final Context context, final NotificationListParam notificationListParam, final Response.Listener<PromotionsPagingResult> listener, final Response.ErrorListener errorListener, final int... isRefresh) {
        // Same flow as getCouponCommentList, with one difference: a reply that parses to null
        // shows a toast only. Neither of the caller's listeners hears about that case.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getPromotionCommentList(context, notificationListParam, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_PROMOTION_COMMENTS));
        buildStringParam(notificationListParam, sb);
        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, PromotionsPagingResult.class, headers, null, null, Request.Method.GET,
                new Response.Listener<PromotionsPagingResult>() {
                    @Override
                    public void onResponse(PromotionsPagingResult response) {
                        if (response == null) {
                            // Only a toast is shown here. Code waiting on listener or
                            // errorListener receives no callback for this reply.
                            CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getPromotionCommentList(context, notificationListParam, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                                // This return covers both 401 branches: the one that starts a
                                // refresh and the one that reports a repeated 401.
                                return;
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * xử lý số page và số dòng 1 trang trong yêu cầu lấy dữ liệu đánh giá và lấy danh sách mã giảm giá
     */
    private static void buildStringParam(final NotificationListParam notificationListParam, StringBuilder sb) {
        // Appends six query pairs in a fixed order, starting with a question mark, so sb must hold
        // only the base URL. Example: pageSize 20, page 3, tokenPage t1, companyCode C1, branchId
        // b1 and feVersion v give
        // "?pageSize=20&page=3&tokenPage=t1&companyCode=C1&branchId=b1&feVersion=v". The %d
        // patterns need integral page values, or String.format throws.
        sb.append(String.format("?pageSize=%d", notificationListParam.getPageSize()));
        sb.append(String.format("&page=%d", notificationListParam.getPage()));
        sb.append(String.format("&tokenPage=%s", notificationListParam.getTokenPage()));
        sb.append(String.format("&companyCode=%s", notificationListParam.getCompanyCode()));
        sb.append(String.format("&branchId=%s", notificationListParam.getBranchId()));
        sb.append(String.format("&feVersion=%s", notificationListParam.getFeVersion()));
    }

    /**
     * lấy token truy cập
     */
    public static void getAuthenToken(final Context context, final OnContinueListener continueListener) {
        // Requests a token with the password grant, using the session's user name passed through
        // CommonUtils.identity and the stored password. The request carries no headers because no
        // token is expected to exist yet.
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_AUTHEN, ACTION_GET_TOKEN));
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("grant_type", "password");
        bodyParams.put("userName", CommonUtils.identity(UserSession.getUserNameCrypt()));
        bodyParams.put("password", UserSession.getPasswordCrypt());
        // Needs at least one stored cookie. The domain of the first cookie in PreferenceHelper's
        // list is sent with the grant.
        bodyParams.put("domain", PreferenceHelper.getInstance().getCookies().get(0).getDomain());
        // The client id and secret are fixed strings. Both grant requests send the same pair.
        bodyParams.put("client_id", "CLIENT_ID_PLACEHOLDER");
        bodyParams.put("client_secret", "CLIENT_SECRET_PLACEHOLDER");

        String url = sb.toString();

        // The grant fields go in the fifth argument as a parameter map, not as a JSON body string.
        // The headers argument is null.
        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, TokenResponse.class, null, null, bodyParams, Request.Method.POST,
                new Response.Listener<TokenResponse>() {
                    @Override
                    public void onResponse(TokenResponse response) {
                        // A null response or one without a token only shows a toast. A 401 hands the same
                        // continuation to the refresh grant, so the caller still resumes if the
                        // refresh succeeds.
                        if (response != null && response.getErrorType() == 401) {
                            try {
                                getRefreshAuthenToken(context, continueListener);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                CommonUtils.showToast(context, context.getResources().getString(R.string.common_msg_something_were_wrong));
                            }
                        } else if (response == null || response.getToken() == null) {
                            CommonUtils.showToast(context, context.getResources().getString(R.string.common_msg_something_were_wrong));
                        } else {
                            // Any other response that carries a token is treated as success.
                            Token token = response.getToken();
                            //lưu token refresh vào preference
                            PreferenceHelper.getInstance().putString("PREF_KEY_TOKEN", token.getRefreshToken());
                            //lưu token vào preference
                            PreferenceHelper.getInstance().putString("PREF_KEY_ACCESS_TOKEN", token.getAccessToken());

                            // Runs only on the branch that stored both tokens, after both writes.
                            // On the toast branches and on a network error the continuation is
                            // dropped, so the waiting request method never runs again and its
                            // listeners get no callback.
                            if (continueListener != null) continueListener.onContinueEvent();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure shows a toast only. The continuation is not called.
                CommonUtils.showToast(context, context.getResources().getString(R.string.common_msg_something_were_wrong));
            }
        }));

        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy token truy cập từ server bằng refresh token
     */
    public static void getRefreshAuthenToken(final Context context, final OnContinueListener continueListener) {
        // Posts to the same token URL as getAuthenToken. It sends the refresh token saved under
        // PREF_KEY_TOKEN with the client pair, and no user name or domain. It serves both the data
        // methods' 401 path and getAuthenToken's 401 branch.
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_AUTHEN, ACTION_GET_TOKEN));
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("grant_type", "password");
        // Reads the value written by the last successful grant or refresh. A refresh therefore
        // relies on an earlier grant having stored it.
        bodyParams.put("refresh_token", PreferenceHelper.getInstance().getString("PREF_KEY_TOKEN"));
        bodyParams.put("client_id", "CLIENT_ID_PLACEHOLDER");
        bodyParams.put("client_secret", "CLIENT_SECRET_PLACEHOLDER");

        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, TokenResponse.class, null, null, bodyParams, Request.Method.POST,
                new Response.Listener<TokenResponse>() {
                    @Override
                    public void onResponse(TokenResponse response) {
                        // Here the 401 marker is read from the token object, not from the
                        // response. A response without a token is treated as a refused refresh.
                        Token token = response != null ? response.getToken() : null;
                        if (token == null || token.getErrorType() == 401) {//yêu cầu user đăng nhập lại
                            // Starts the screen registered for this action string.
                            // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK clears
                            // the existing task before the new activity starts. NEW_TASK also lets
                            // a non-activity context start it. The continuation is not called, so
                            // the request that triggered the refresh is abandoned.
                            Intent intent = new Intent("vn.com.cyretro.cukcukmanager.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        } else {
                            // Both stored tokens are replaced with the new pair before the
                            // continuation runs, so a method run again reads the refreshed values.
                            PreferenceHelper.getInstance().putString("PREF_KEY_TOKEN", token.getRefreshToken());
                            PreferenceHelper.getInstance().putString("PREF_KEY_ACCESS_TOKEN", token.getAccessToken());

                            if (continueListener != null) continueListener.onContinueEvent();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure during the refresh shows a toast and drops the continuation.
                // It does not send the user to the login screen.
                CommonUtils.showToast(context, context.getResources().getString(R.string.common_msg_something_were_wrong));
            }
        }));

        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy danh sách kiểu nhà hàng
     */
    public static void getRestaurantType(final Context context, final String language, final Response.Listener<RestaurantTypeResponse> listener,
                                         final Response.ErrorListener errorListener, final int... isRefresh) {
        // Same token-then-request flow, but against the FIVEFOOD_BE base. Only the language goes
        // in the query.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getRestaurantType(context, language, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_BE, ACTION_GetResType));
        // The language is appended as given. For example, en yields
        // "/api/RestaurantType?language=en" after the base.
        sb.append("?language=").append(language);

        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, RestaurantTypeResponse.class, headers, null, null, Request.Method.GET,
                new Response.Listener<RestaurantTypeResponse>() {
                    @Override
                    public void onResponse(RestaurantTypeResponse response) {
                        // A null reply only shows a toast. Neither the listener nor errorListener
                        // is called in this case.
                        if (response == null) {
                            CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getRestaurantType(context, language, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                                // One return ends both 401 branches. The refresh path resumes
                                // later through the continuation.
                                return;
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Reads the utility list from the FIVEFOOD_COMMON base with a language query, using the same
     * token and 401 flow as getRestaurantType. A reply that parses to null shows a toast without
     * calling either listener.
     */
    public static void getRestaurantUtility(final Context context, final String language, final Response.Listener<RestaurantUtilityResponse> listener,
                                            final Response.ErrorListener errorListener, final int... isRefresh) {
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getRestaurantUtility(context, language, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_GetResUtil));
        // The language is appended as given, the same way getRestaurantType appends it.
        sb.append("?language=").append(language);

        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, RestaurantUtilityResponse.class, headers, null, null, Request.Method.GET,
                new Response.Listener<RestaurantUtilityResponse>() {
                    @Override
                    public void onResponse(RestaurantUtilityResponse response) {
                        if (response == null) {
                            // Only a toast is shown; the caller's listeners are not invoked for a
                            // null reply.
                            CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getRestaurantUtility(context, language, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                                return;
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy thông tin của coupon promotion item
     */
    public static void getCouponPromotionInfo(final Context context, final long commentId, final int type, final Response.Listener<GetCouponPromotionInfoResponse> listener,
                                              final Response.ErrorListener errorListener, final int... isRefresh) {
        // Reads one coupon or promotion item by comment id and type. The page size for the item's
        // comments is fixed at 10 here. getPromotionDetail reads the same path with a page size
        // the caller controls.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getCouponPromotionInfo(context, commentId, type, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_GetCouponPromotionInfo));
        // Example: commentId 42 and type 1 give
        // "?commentId=42&type=1&commentPageSize=10&feVersion=" followed by AppConfig.VERSION_NAME.
        sb.append("?commentId=").append(String.valueOf(commentId))
                .append("&type=").append(String.valueOf(type))
                .append("&commentPageSize=").append(String.valueOf(10))
                .append("&feVersion=").append(AppConfig.VERSION_NAME);

        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, GetCouponPromotionInfoResponse.class, headers, null, null, Request.Method.GET,
                new Response.Listener<GetCouponPromotionInfoResponse>() {
                    @Override
                    public void onResponse(GetCouponPromotionInfoResponse response) {
                        // The null check is folded into both conditions. A null reply skips both
                        // and lands in the last else, which reports an empty VolleyError.
                        if (response != null && response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response != null && response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getCouponPromotionInfo(context, commentId, type, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy thông tin chi tiết của nhà hàng
     */
    public static void getRestaurantInfo(final Context context, final long restaurantId, final Response.Listener<RestaurantInfoResponse> listener,
                                         final Response.ErrorListener errorListener, final int... isRefreshToken) {
        // Reads one restaurant's detail from the FIVEFOOD_BE base. The trailing isRefreshToken
        // varargs play the same one-retry marker role as isRefresh in the other methods.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getRestaurantInfo(context, restaurantId, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_BE, ACTION_GetResInfo));
        // The long id is appended as decimal text. For example, 7 gives "?restaurantId=7".
        sb.append("?restaurantId=").append(restaurantId);

        final String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, RestaurantInfoResponse.class, headers, null, null, Request.Method.GET,
                new Response.Listener<RestaurantInfoResponse>() {
                    @Override
                    public void onResponse(RestaurantInfoResponse response) {
                        // A null reply fails both checks and falls through to errorListener,
                        // unlike getRestaurantType, which only shows a toast.
                        if (response != null && response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response != null && response.getErrorType() == 401) {
                                if (isRefreshToken == null || isRefreshToken.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getRestaurantInfo(context, restaurantId, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy chi tiết bài đánh giá
     */
    public static void getDetailRatingPost(final DetailRatingPostParams detailRatingPostParams, final int... isRefresh) {
        // The parameter object carries the context and both listeners, and every toast, callback
        // and queue lookup below reads them from it. The refresh path passes the same object back
        // in, so the post id and page size stay unchanged on the second run.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if(headers == null){
            getAuthenToken(detailRatingPostParams.getContext(), new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getDetailRatingPost(detailRatingPostParams);
                    } catch (Exception ex) {
                        CommonUtils.showToast(detailRatingPostParams.getContext(), detailRatingPostParams.getContext().getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }

        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON,ACTION_RATE_POST));
        // Builds the query by string concatenation, in this order: post id, comment page size,
        // then the app version from AppConfig.VERSION_NAME.
        sb.append("?postId=" + detailRatingPostParams.getPostId());
        sb.append("&commentPageSize=" + detailRatingPostParams.getCommentPageSize());
        sb.append("&feVersion=" + AppConfig.VERSION_NAME);

        String url = sb.toString();

        // A GET against the same path that postRatingComment posts to. The object's error listener
        // is also the Volley error listener for transport failures.
        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, DetailPostResultWrapper.class, headers, null, null, Request.Method.GET,
                new Response.Listener<DetailPostResultWrapper>() {
                    @Override
                    public void onResponse(DetailPostResultWrapper response) {
                        if (response == null) {
                            detailRatingPostParams.getErrorListener().onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            detailRatingPostParams.getListener().onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(detailRatingPostParams.getContext(), new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getDetailRatingPost(detailRatingPostParams, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(detailRatingPostParams.getContext(), detailRatingPostParams.getContext().getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    detailRatingPostParams.getErrorListener().onErrorResponse(new VolleyError());
                                }
                            } else {
                                detailRatingPostParams.getErrorListener().onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, detailRatingPostParams.getErrorListener()));

        // The queue is looked up through the context held in the parameter object.
        VolleySingleton.getInstance(detailRatingPostParams.getContext()).getRequestQueue().add(gsonRequest);
    }


    /**
     * lấy danh sách bài đánh giá
     */
    public static void getRatingPostList(final Context context, final NotificationListParam notificationListParam, final Response.Listener<RatesPagingResult> listener,
                                         final Response.ErrorListener errorListener, final int... isRefresh) {
        // Same flow and null handling as getCouponCommentList, against the rate-posts path. A null
        // reply reaches errorListener.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getRatingPostList(context, notificationListParam, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_RATE_POSTS));
        // Shares buildStringParam with the coupon and promotion lists, so any change to that
        // helper changes all three queries.
        buildStringParam(notificationListParam, sb);

        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, RatesPagingResult.class, headers, null, null, Request.Method.GET,
                new Response.Listener<RatesPagingResult>() {
                    @Override
                    public void onResponse(RatesPagingResult response) {
                        if (response == null) {
                            errorListener.onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getRatingPostList(context, notificationListParam, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * gửi đánh giá rating comment tới server
     */
    public static void postRatingComment(final Context context, final FeedbackRatePostParam ratePostParam, final Response.Listener<ServiceResult> listener, final Response.ErrorListener errorListener, final int... isRefresh) {
        // Posts a comment on a rating post to the same path that getDetailRatingPost reads. A
        // reply that parses to null goes to errorListener.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        postRatingComment(context, ratePostParam, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }

        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_RATE_POST));

        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("PostId", String.valueOf(ratePostParam.getPostId()));
        bodyParams.put("Comment", ratePostParam.getComment());
        bodyParams.put("FEVersion", ratePostParam.getFeVersion());
        bodyParams.put("CompanyCode", ratePostParam.getCompanyCode());
        bodyParams.put("BranchId", ratePostParam.getBranchId().toString());
        bodyParams.put("DeviceType", String.valueOf(ratePostParam.getDeviceType().getValue()));

        // The whole parameter object is serialized with the Gson built by GsonUtils.createGson.
        // That JSON is the request body passed below in the fourth argument.
        String body = GsonUtils.createGson().toJson(ratePostParam);

        String url = sb.toString();
        // The body string goes in the fourth argument, and the fifth, the parameter map slot, is
        // null.
        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, ServiceResult.class, headers, body, null, Request.Method.POST,
                new Response.Listener<ServiceResult>() {
                    @Override
                    public void onResponse(ServiceResult response) {
                        if (response == null) {
                            errorListener.onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                postRatingComment(context, ratePostParam, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * gửi thông tin nhà hàng lên server
     */
    public static void addRestaurant(final Context context, final RestaurantParam restaurant, final int method,
                                     final Response.Listener<Base5FoodServiceResult> listener,
                                     final Response.ErrorListener errorListener, final int... isRefreshToken) {
        // The HTTP method comes from the caller, for example Request.Method.POST or
        // Request.Method.PUT, and is passed straight into the request. The restaurant object
        // travels as a JSON body to the path that checkUpdateResInfoStatus reads with GET.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        addRestaurant(context, restaurant, method, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        // getUrl's result is turned into a string, and no query is added. Everything the server
        // needs comes in the body.
        final String url = UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_BE, ACTION_AddRestaurant).toString();

        // Serializes the RestaurantParam with the Gson from GsonUtils.createGson. That string
        // becomes the request body.
        String body = GsonUtils.createGson().toJson(restaurant);

        // An anonymous subclass is created here so that getBodyContentType can be overridden for
        // this one request.
        GsonRequest gsonRequest = new GsonRequest<Base5FoodServiceResult>(
                new RequestObject<>(url, Base5FoodServiceResult.class, headers, body, null, method,
                        new Response.Listener<Base5FoodServiceResult>() {
                            @Override
                            public void onResponse(Base5FoodServiceResult response) {
                                // Only a toast is shown for a null reply. Neither the listener nor
                                // errorListener runs.
                                if (response == null) {
                                    CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                    return;
                                }
                                if (response.isSuccess()) {
                                    listener.onResponse(response);
                                } else {
                                    if (response.getErrorType() == 401) {
                                        if (isRefreshToken == null || isRefreshToken.length == 0) {
                                            getRefreshAuthenToken(context, new OnContinueListener() {
                                                @Override
                                                public void onContinueEvent() {
                                                    try {
                                                        addRestaurant(context, restaurant, method, listener, errorListener, 1);
                                                    } catch (Exception ex) {
                                                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                        CommonUtils.logException(ex);
                                                    }
                                                }
                                            });
                                            return;
                                        } else {
                                            errorListener.onErrorResponse(new VolleyError());
                                        }
                                    } else {
                                        errorListener.onErrorResponse(new VolleyError());
                                    }
                                }
                            }
                        }, errorListener)) {
            // Volley takes the Content-Type header from this method. Returning application/json,
            // with no charset part, marks the body as JSON instead of the form content type Volley
            // uses by default.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy thông tin về 5food của 1 nhà hàng
     */
    public static void get5FoodRestaurantInfo(final Context context, final long restaurantId, final String companyCode, final Response.Listener<RestaurantStatisticsResponse> listener,
                                              final Response.ErrorListener errorListener, final int... isRefresh) {
        // Reads a restaurant's figures from the FIVEFOOD_COMMON base, using a company code and a
        // restaurant id. It uses the same token and single-refresh flow as the other methods.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        get5FoodRestaurantInfo(context, restaurantId, companyCode, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        // Example: companyCode C1 and restaurantId 7 give "?companyCode=C1&restaurantId=7" after
        // the base and path. The company code is appended as given.
        final String url = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_Get5FoodResInfo)).append("?companyCode=").append(companyCode).append("&restaurantId=").append(restaurantId).toString();

        GsonRequest gsonRequest = new GsonRequest<RestaurantStatisticsResponse>(
                new RequestObject<>(url, RestaurantStatisticsResponse.class, headers, null, null, Request.Method.GET,
                        new Response.Listener<RestaurantStatisticsResponse>() {
                            @Override
                            public void onResponse(RestaurantStatisticsResponse response) {
                                // A flat else-if chain: success first, then a 401, and anything
                                // else, including a null reply, goes to errorListener.
                                if(response != null && response.isSuccess()){
                                    listener.onResponse(response);
                                } else if(response != null && response.getErrorType() == 401) {
                                    if(isRefresh == null || isRefresh.length == 0){
                                        getRefreshAuthenToken(context, new OnContinueListener() {
                                            @Override
                                            public void onContinueEvent() {
                                                try {
                                                    get5FoodRestaurantInfo(context, restaurantId, companyCode, listener, errorListener, 1);
                                                } catch (Exception ex) {
                                                    CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                    CommonUtils.logException(ex);
                                                }
                                            }
                                        });
                                        return;
                                    } else {
                                        errorListener.onErrorResponse(new VolleyError());
                                    }
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            }
                        }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * kiểm tra trạng thái đã cập nhật thành công theo từng bước của nhà hàng trên 1 quán chưa
     */
    public static void checkUpdateResInfoStatus(final Context context, final String companyCode, final String branchId,
                                                final Response.Listener<UpdateResInfoStepResponse> listener, final Response.ErrorListener errorListener,
                                                final int... isRefresh) {
        // Asks the FIVEFOOD_BE base for a branch's update-step status with a GET on the restaurant
        // path. A reply that parses to null shows a toast only.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        checkUpdateResInfoStatus(context, companyCode, branchId, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        // Example: companyCode C1 and branchId b1 give "?companyCode=C1&branchId=b1". Both values
        // are appended as given.
        final String url = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_BE, ACTION_CheckUpdateResInfo)).append("?companyCode=").append(companyCode).append("&branchId=").append(branchId).toString();


        GsonRequest gsonRequest = new GsonRequest<UpdateResInfoStepResponse>(
                new RequestObject<>(url, UpdateResInfoStepResponse.class, headers, null, null, Request.Method.GET,
                        new Response.Listener<UpdateResInfoStepResponse>() {
                            @Override
                            public void onResponse(UpdateResInfoStepResponse response) {
                                // Only a toast is shown; neither the listener nor errorListener is
                                // called for a null reply.
                                if (response == null) {
                                    CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                    return;
                                }
                                if (response.isSuccess()) {
                                    listener.onResponse(response);
                                } else {
                                    if (response.getErrorType() == 401) {
                                        if (isRefresh == null || isRefresh.length == 0) {
                                            getRefreshAuthenToken(context, new OnContinueListener() {
                                                @Override
                                                public void onContinueEvent() {
                                                    try {
                                                        checkUpdateResInfoStatus(context, companyCode, branchId, listener, errorListener, 1);
                                                    } catch (Exception ex) {
                                                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                        CommonUtils.logException(ex);
                                                    }
                                                }
                                            });
                                        } else {
                                            errorListener.onErrorResponse(new VolleyError());
                                        }
                                        // This return ends both 401 branches, whether a refresh
                                        // was started or a repeated 401 was reported.
                                        return;
                                    } else {
                                        errorListener.onErrorResponse(new VolleyError());
                                    }
                                }
                            }
                        }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * lấy danh sách comment trong phản hồi
     */
    public static void getRatePostComments(RatePostCommentsParams ratePostCommentsParams, int... isRefreshToken){

        // The parameter object supplies the context, the listeners and the paging values. Its
        // parameter is not declared final, but it is never reassigned, so the anonymous classes
        // below can capture it.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if(headers == null){
            getAuthenToken(ratePostCommentsParams.getContext(), new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getRatePostComments(ratePostCommentsParams);
                    } catch (Exception ex) {
                        CommonUtils.showToast(ratePostCommentsParams.getContext(), ratePostCommentsParams.getContext().getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }

        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON,ACTION_RATE_POST_COMMENTS));
        // The query order is postId, pageSize, page, tokenPage and then feVersion. For example,
        // postId 5, pageSize 10, page 1 and tokenPage t1 give
        // "?postId=5&pageSize=10&page=1&tokenPage=t1&feVersion=" followed by the app version.
        sb.append("?postId=" + ratePostCommentsParams.getPostId());
        sb.append("&pageSize=" + ratePostCommentsParams.getPageSize());
        sb.append("&page=" + ratePostCommentsParams.getPage());
        sb.append("&tokenPage=" + ratePostCommentsParams.getTokenPage());
        sb.append("&feVersion=" + AppConfig.VERSION_NAME);

        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, CommentPagingResult.class, headers, null, null, Request.Method.GET,
                new Response.Listener<CommentPagingResult>() {
                    @Override
                    public void onResponse(CommentPagingResult response) {
                        if (response == null) {
                            // A null reply is reported through the parameter object's error
                            // listener as an empty VolleyError.
                            ratePostCommentsParams.getErrorListener().onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            ratePostCommentsParams.getListener().onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefreshToken == null || isRefreshToken.length == 0) {
                                    getRefreshAuthenToken(ratePostCommentsParams.getContext(), new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                // The same parameter object is reused with the
                                                // marker 1, so the second run asks for the same
                                                // page.
                                                getRatePostComments(ratePostCommentsParams, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(ratePostCommentsParams.getContext(), ratePostCommentsParams.getContext().getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    ratePostCommentsParams.getErrorListener().onErrorResponse(new VolleyError());
                                }
                            } else {
                                ratePostCommentsParams.getErrorListener().onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, ratePostCommentsParams.getErrorListener()));

        // The request goes to the queue tied to the parameter object's context. The method returns
        // before any callback runs.
        VolleySingleton.getInstance(ratePostCommentsParams.getContext()).getRequestQueue().add(gsonRequest);

    }

    /**
     * Pages the sub-comments under one coupon or promotion comment. Its type comes from
     * params.getKind().getValue(), and all listeners and the context come from the parameter
     * object, as in getRatePostComments.
     */
    public static void getPromotionComments(PromotionCommentsParams params, int... isRefresh){
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if(headers == null){
            getAuthenToken(params.getContext(), new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getPromotionComments(params);
                    } catch (Exception ex) {
                        CommonUtils.showToast(params.getContext(), params.getContext().getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }
        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON,ACTION_REPLY_PROMOTION));
        // Example: a kind value of 2, page size 10, page 1, tokenPage t1 and comment id 9 give
        // "?type=2&feVersion=" plus the app version, followed by
        // "&pageSize=10&page=1&tokenPage=t1&commentId=9".
        sb.append("?type=" + params.getKind().getValue());
        sb.append("&feVersion=" + AppConfig.VERSION_NAME);
        sb.append("&pageSize=" + params.getPageSize());
        sb.append("&page=" + params.getPage());
        sb.append("&tokenPage=" + params.getTokenPage());
        sb.append("&commentId=" + params.getCommentId());
        String url = sb.toString();

        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, SubCommentPagingResult.class, headers, null, null, Request.Method.GET,
                new Response.Listener<SubCommentPagingResult>() {
                    @Override
                    public void onResponse(SubCommentPagingResult response) {
                        if (response == null) {
                            // A null reply reaches the parameter object's error listener, not a
                            // toast.
                            params.getErrorListener().onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            params.getListener().onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(params.getContext(), new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                // The marker 1 caps this chain at one refresh. A
                                                // second 401 goes to the error listener.
                                                getPromotionComments(params, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(params.getContext(), params.getContext().getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    params.getErrorListener().onErrorResponse(new VolleyError());
                                }
                            } else {
                                params.getErrorListener().onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, params.getErrorListener()));

        VolleySingleton.getInstance(params.getContext()).getRequestQueue().add(gsonRequest);
    }

    /**
     * Reads the same path as getCouponPromotionInfo, but the page size comes from the caller and
     * the reply is parsed as a plain ServiceResult. The listeners and context come from the
     * parameter object.
     */
    public static void getPromotionDetail(PromotionDetailParams params, int... isRefresh){
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if(headers == null){
            getAuthenToken(params.getContext(), new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        getPromotionDetail(params);
                    } catch (Exception ex) {
                        CommonUtils.showToast(params.getContext(), params.getContext().getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }

        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON,ACTION_GetCouponPromotionInfo));
        sb.append("?type=" + params.getType().getValue());
        sb.append("&feVersion=" + AppConfig.VERSION_NAME);
        // A page size of zero leaves the commentPageSize pair out of the URL instead of sending 0.
        // Example: type value 2, page size 0 and comment id 9 give "?type=2&feVersion=" plus the
        // app version, then "&commentId=9".
        if(params.getCommentPageSize() != 0)
            sb.append("&commentPageSize=" + params.getCommentPageSize());
        sb.append("&commentId=" + params.getCommentId());
        String url = sb.toString();

        // The reply type is ServiceResult here, while getCouponPromotionInfo parses the same path
        // into GetCouponPromotionInfoResponse.
        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, ServiceResult.class, headers, null, null, Request.Method.GET,
                new Response.Listener<ServiceResult>() {
                    @Override
                    public void onResponse(ServiceResult response) {
                        if (response == null) {
                            params.getErrorListener().onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            params.getListener().onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(params.getContext(), new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                getPromotionDetail(params, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(params.getContext(), params.getContext().getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    params.getErrorListener().onErrorResponse(new VolleyError());
                                }
                            } else {
                                params.getErrorListener().onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, params.getErrorListener()));

        VolleySingleton.getInstance(params.getContext()).getRequestQueue().add(gsonRequest);
    }

    /**
     * gửi phản hồi cho promotion/coupon
     */
    public static void postPromotionDiscountComment(final Context context, final FeedbackPreferentialCommentParam feedbackPreferentialCommentParam, final Response.Listener<ServiceResult> listener, final Response.ErrorListener errorListener, final int... isRefreshToken){
        // Posts a reply to a promotion or coupon as a JSON body to the path the GET readers use. A
        // null reply reaches errorListener.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if(headers == null){
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        postPromotionDiscountComment(context, feedbackPreferentialCommentParam, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }

        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON,ACTION_FEEDBACK_PROMOTION));

        // The parameter object is serialized whole by the shared Gson factory, and the resulting
        // string is sent in the body slot.
        String body = GsonUtils.createGson().toJson(feedbackPreferentialCommentParam);
        String url = sb.toString();
        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, ServiceResult.class, headers, body, null, Request.Method.POST,
                new Response.Listener<ServiceResult>() {
                    @Override
                    public void onResponse(ServiceResult response) {
                        if (response == null) {
                            errorListener.onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefreshToken == null || isRefreshToken.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                postPromotionDiscountComment(context, feedbackPreferentialCommentParam, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * đổi mật khẩu
     */
    public static void changePassword(final Context context, final Response.Listener<BaseResponse> listener,
                                      final Response.ErrorListener errorListener, final int... isRefresh) {
        // Sends only the stored access token as a form parameter, along with the base headers. It
        // takes no password arguments, so whatever else the server needs must come from those
        // values.
        HashMap<String, String> headers = ServiceUtil.getBaseHeaders();
        if (headers == null) {
            getAuthenToken(context, new OnContinueListener() {
                @Override
                public void onContinueEvent() {
                    try {
                        changePassword(context, listener, errorListener);
                    } catch (Exception ex) {
                        CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                        ex.printStackTrace();
                    }
                }
            });
            return;
        }

        StringBuilder sb = new StringBuilder(UrlHelper.getInstance().getUrl(ServiceName.FIVEFOOD_COMMON, ACTION_CHANGE_PASSWORD));
        HashMap<String, String> bodyParams = new HashMap<>();
        // The access token is read each time the method runs. After a refresh the second run
        // rebuilds this map and so sends the newly stored token.
        bodyParams.put("access_token", PreferenceHelper.getInstance().getString("PREF_KEY_ACCESS_TOKEN"));

        String url = sb.toString();
        // The parameter map goes in the fifth argument, and the fourth, the JSON body string,
        // stays null.
        GsonRequest gsonRequest = new GsonRequest<>(new RequestObject<>(url, BaseResponse.class, headers, null, bodyParams, Request.Method.POST,
                new Response.Listener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response == null) {
                            errorListener.onErrorResponse(new VolleyError());
                            return;
                        }
                        if (response.isSuccess()) {
                            listener.onResponse(response);
                        } else {
                            if (response.getErrorType() == 401) {
                                if (isRefresh == null || isRefresh.length == 0) {
                                    getRefreshAuthenToken(context, new OnContinueListener() {
                                        @Override
                                        public void onContinueEvent() {
                                            try {
                                                changePassword(context, listener, errorListener, 1);
                                            } catch (Exception ex) {
                                                CommonUtils.showToast(context, context.getString(R.string.common_msg_something_were_wrong));
                                                CommonUtils.logException(ex);
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    errorListener.onErrorResponse(new VolleyError());
                                }
                            } else {
                                errorListener.onErrorResponse(new VolleyError());
                            }
                        }
                    }
                }, errorListener));
        VolleySingleton.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * callback để tiếp tục xử lý sau khi lấy được token
     */
    public interface OnContinueListener {
        /**
         * Called by getAuthenToken and getRefreshAuthenToken only after a new token pair has been
         * stored. The implementations in this class use it to run the original request method
         * again.
         */
        void onContinueEvent();
    }
}
