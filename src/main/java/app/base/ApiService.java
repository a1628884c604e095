/*
 * Declares the backend's HTTP endpoints as a Retrofit interface; each method returns an RxJava
 * Observable that RequestHelper subscribes to, and every payload is wrapped in DataResponse. Paths
 * have no leading slash, so they resolve under the base URL set in ApiProvider. The nested
 * ApiServiceDefaults class fills in default query values for the two point-history calls from a
 * bit mask, then delegates to the interface methods.
 */
package app.base;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.model.DataResponse;
import app.model.ExchangeVoucherParam;
import app.model.HistoryResponse;
import app.model.ItemListResponse;
import app.model.PointEntity;
import app.model.PromotionEntity;
import app.model.PromotionParam;
import app.model.PromotionTopEntity;
import app.model.UserInformation;
import app.model.UserSession;
import app.model.Voucher;
import app.model.VoucherList;

public interface ApiService {

    /**
     * /Voucher/myvoucher/{vouchercode}
     */
    @GET("api/v1/Voucher/myvoucher/{vouchercode}")
    Observable<DataResponse<Voucher>> getVoucher(@Path("vouchercode") String voucherCode);

    /**
     * Sends param as the JSON body through the Gson converter registered in ApiProvider.
     */
    @POST("api/v1/Promotion/exchangevoucher")
    Observable<DataResponse<Voucher>> exchangeVoucher(@Body ExchangeVoucherParam param);

    @GET("api/v1/PointHistory")
    Observable<DataResponse<HistoryResponse>> getPromotionHistory(
            @Query("pointType") Integer pointType,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("limit") Integer limit,
            @Query("skip") Integer skip
    );

    /**
     * The trailing slash is part of the path, so username is appended as a query after "Point/".
     */
    @GET("api/v1/Point/")
    Observable<DataResponse<PointEntity>> getPoint(@Query("username") String username);


    @GET("api/v1/PointHistory")
    Observable<DataResponse<HistoryResponse>> getPointHistory(
            @Query("pointType") Integer pointType,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("limit") Integer limit,
            @Query("skip") Integer skip
    );

    /**
     * Each static method takes the service, the five arguments and a mask whose set bits mark
     * arguments to replace with defaults: 1 pointType, 2 startDate, 4 endDate, 8 limit, 16 skip.
     */
    final class ApiServiceDefaults {
        public static Observable getPointHistory(ApiService apiService, Integer pointType, String startDate, String endDate, Integer limit, Integer skip, int mask, Object handler) {
            // The handler slot must be null; any other value throws UnsupportedOperationException
            // before a request is built.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPointHistory");
            } else {
                // Example: mask 25 (1+8+16) sends pointType 0, limit 10 and skip 0, and keeps the
                // given dates.
                if ((mask & 1) != 0) {
                    pointType = 0;
                }

                if ((mask & 2) != 0) {
                    startDate = null;
                }

                if ((mask & 4) != 0) {
                    endDate = null;
                }

                if ((mask & 8) != 0) {
                    limit = 10;
                }

                if ((mask & 16) != 0) {
                    skip = 0;
                }

                return apiService.getPointHistory(pointType, startDate, endDate, limit, skip);
            }
        }

        public static Observable getPromotionHistory(ApiService apiService, Integer pointType, String startDate, String endDate, Integer limit, Integer skip, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPromotiontHistory");
            } else {
                // Unlike getPointHistory, a defaulted pointType here is null, so the query
                // parameter is dropped instead of being sent as 0.
                if ((mask & 1) != 0) {
                    pointType = null;
                }

                if ((mask & 2) != 0) {
                    startDate = null;
                }

                if ((mask & 4) != 0) {
                    endDate = null;
                }

                if ((mask & 8) != 0) {
                    limit = 10;
                }

                if ((mask & 16) != 0) {
                    skip = 0;
                }

                return apiService.getPromotionHistory(pointType, startDate, endDate, limit, skip);
            }
        }

    }

    /**
     * /UserInfo
     */
    @GET("api/UserInfo")
    Observable<DataResponse<UserInformation>> getUserInfo();

    /**
     * /v1/Promotion/detail/{id}
     */
    @GET("api/v1/Promotion/detail/{id}")
    Observable<DataResponse<PromotionEntity>> getPromotionDetail(@Path("id") String id);

    /**
     * /v1/Promotion/topavailable
     */
    @GET("api/v1/Promotion/topavailable")
    Observable<DataResponse<PromotionTopEntity>> getTopAvailablePromotions(@Query("productCode") String productCode);

    /**
     * /v1/Promotion/formatlink
     */
    @GET("api/v1/Promotion/formatlink")
    Observable<DataResponse<Object>> getFormatLink();

    /**
     * /v1/Voucher/myvoucher
     */
    @GET("api/v1/Voucher/myvoucher")
    Observable<DataResponse<VoucherList>> getMyVouchers(
            @Query("type") int type,
            @Query("searchKey") String searchKey,
            @Query("limit") int limit,
            @Query("skip") int skip
    );

    /**
     * /v1/Product
     */
    @GET("api/v1/Product")
    Observable<DataResponse<ArrayList<UserSession>>> getProducts();

    /**
     * /v1/Promotion/recommend
     */
    @GET("api/v1/Promotion/recommend")
    Observable<DataResponse<ArrayList<PromotionEntity>>> getRecommendedPromotions(
            @Query("productCode") String productCode,
            @Query("limit") int limit,
            @Query("point") int point
    );

    /**
     * /v1/Promotion
     */
    @POST("api/v1/Promotion")
    Observable<DataResponse<ItemListResponse<PromotionEntity>>> createPromotion(@Body PromotionParam promotionParam);
}
