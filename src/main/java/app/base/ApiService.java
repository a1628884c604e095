package app.base;

import d2.l_2;

import java.util.ArrayList;

import k5.o_2;
import k5.s_2;
import k5.t_2;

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

/**
 * Paths have no leading slash and the default base URL ends with one. By standard URL resolution,
 * a leading slash would drop the /loyalty/ segment.
 */
public interface ApiService {

    /**
     * /Voucher/myvoucher/{vouchercode}
     */
    @k5.f_2("api/v1/Voucher/myvoucher/{vouchercode}")
    l_2<DataResponse<Voucher>> getVoucher(@s_2("vouchercode") String voucherCode);

    @o_2("api/v1/Promotion/exchangevoucher")
    l_2<DataResponse<Voucher>> exchangeVoucher(@k5.a_2 ExchangeVoucherParam param);

    /**
     * Same endpoint as getPointHistory. Only the defaults in ApiServiceDefaults differ.
     */
    @k5.f_2("api/v1/PointHistory")
    l_2<DataResponse<HistoryResponse>> getPromotionHistory(
            @t_2("pointType") Integer pointType,
            @t_2("startDate") String startDate,
            @t_2("endDate") String endDate,
            @t_2("limit") Integer limit,
            @t_2("skip") Integer skip
    );

    /**
     * The trailing slash is part of this path, unlike the other endpoints.
     */
    @k5.f_2("api/v1/Point/")
    l_2<DataResponse<PointEntity>> getPoint(@t_2("username") String username);


    @k5.f_2("api/v1/PointHistory")
    l_2<DataResponse<HistoryResponse>> getPointHistory(
            @t_2("pointType") Integer pointType,
            @t_2("startDate") String startDate,
            @t_2("endDate") String endDate,
            @t_2("limit") Integer limit,
            @t_2("skip") Integer skip
    );

    /**
     * Fills omitted arguments from a bit mask, one bit per parameter. handler must be null or the
     * call throws.
     */
    final class ApiServiceDefaults {
        public static l_2 getPointHistory(ApiService apiService, Integer pointType, String startDate, String endDate, Integer limit, Integer skip, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPointHistory");
            } else {
                // Bits: 1 pointType, 2 startDate, 4 endDate, 8 limit, 16 skip. Example: mask 24
                // gives limit 10 and skip 0, and keeps the other values as passed.
                if ((mask & 1) != 0) {
                    // Defaults to 0 here but to null in getPromotionHistory.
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

        public static l_2 getPromotionHistory(ApiService apiService, Integer pointType, String startDate, String endDate, Integer limit, Integer skip, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPromotiontHistory");
            } else {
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
    @k5.f_2("api/UserInfo")
    l_2<DataResponse<UserInformation>> getUserInfo();

    /**
     * /v1/Promotion/detail/{id}
     */
    @k5.f_2("api/v1/Promotion/detail/{id}")
    l_2<DataResponse<PromotionEntity>> getPromotionDetail(@s_2("id") String id);

    /**
     * /v1/Promotion/topavailable
     */
    @k5.f_2("api/v1/Promotion/topavailable")
    l_2<DataResponse<PromotionTopEntity>> getTopAvailablePromotions(@t_2("productCode") String productCode);

    /**
     * /v1/Promotion/formatlink
     */
    @k5.f_2("api/v1/Promotion/formatlink")
    l_2<DataResponse<Object>> getFormatLink();

    /**
     * /v1/Voucher/myvoucher
     */
    @k5.f_2("api/v1/Voucher/myvoucher")
    l_2<DataResponse<VoucherList>> getMyVouchers(
            @t_2("type") int type,
            @t_2("searchKey") String searchKey,
            @t_2("limit") int limit,
            @t_2("skip") int skip
    );

    /**
     * /v1/Product
     */
    @k5.f_2("api/v1/Product")
    l_2<DataResponse<ArrayList<UserSession>>> getProducts();

    /**
     * /v1/Promotion/recommend
     */
    @k5.f_2("api/v1/Promotion/recommend")
    l_2<DataResponse<ArrayList<PromotionEntity>>> getRecommendedPromotions(
            @t_2("productCode") String productCode,
            @t_2("limit") int limit,
            @t_2("point") int point
    );

    /**
     * /v1/Promotion
     */
    @o_2("api/v1/Promotion")
    l_2<DataResponse<ItemListResponse<PromotionEntity>>> createPromotion(@k5.a_2 PromotionParam promotionParam);
}
