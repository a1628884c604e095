/*
 * Sends three kinds of server requests for a product screen and forwards each result to the
 * attached ProductListView: a voucher exchange, one promotion's details and a recommended
 * promotion list. Each load method builds a RequestHelper from the stored context and passes it
 * the API call and an anonymous ResultCallback. Any exception raised while setting the request up
 * is logged, not rethrown. The callbacks read the view through the static getView accessor each
 * time they fire, so attachView must run first, and until then results are dropped. Only the
 * voucher exchange drives the screen's loading indicator.
 */
package product.presenter;

import android.content.Context;

import java.util.ArrayList;

import app.base.ApiProvider;
import app.base.RequestHelper;
import app.base.ResultCallback;
import app.base.ScreenContract;

import kotlin.jvm.internal.Intrinsics;

import app.model.ExchangeVoucherParam;
import app.model.PromotionEntity;
import app.model.Voucher;

import request.RequestHandle;

import app.ui.AppUtils;

public final class ProductPresenter {
    
    /**
     * Screen that receives results. It is null until attachView is called, and every callback
     * checks it for null before using it.
     */
    private ProductListView view;

    
    /**
     * Used to build each RequestHelper and API service, and to show the loading indicator.
     */
    private Context context;

    public ProductPresenter(Context context) {
        super();
        // Kotlin's null check throws at once on a null context, so the presenter never holds a
        // null context.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Replaces any earlier view. Callbacks of requests already in flight deliver to the new view,
     * because they read the field when they fire rather than when the request starts.
     */
    public void attachView(ProductListView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            this.view = view;
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Requests a voucher exchange for body and shows the loading indicator when the request
     * starts. The null check on body sits outside the try, so a null body throws to the caller;
     * failures inside the try are only logged.
     */
    public final void loadResult(ExchangeVoucherParam body) {
        Intrinsics.checkNotNullParameter(body, "body");
        try {
            new RequestHelper(context).request(
                    new RequestHandle(),
                    ApiProvider.instance.getApiService(context).exchangeVoucher(body),
                    new ResultCallback<Voucher>() {
                        
                        @Override
                        public void onNoNetwork() {
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        
                        @Override
                        public void onFailure(Integer code) {
                            // Reports the failure code to the screen. For example, a code of 404
                            // passes through unchanged.
                            ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                            if (productView != null) {
                                if (code == null) {

                                    // A missing code becomes 999, the same value onSuccess sends
                                    // for an empty body, so the screen sees one code for both
                                    // cases.
                                    code = 999;
                                }
                                productView.onErrorCode(code);
                            }
                            // Hides the indicator even when no view received an error code.
                            // hideLoading can run here and again in onFinish for the same request.
                            ScreenContract screen = ProductPresenter.getView(ProductPresenter.this);
                            if (screen != null) {
                                screen.hideLoading();
                            }
                        }

                        @Override
                        public void onResponseCode(int code) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, code);
                        }

                        
                        @Override
                        public void onSuccess(Voucher result) {
                            // A null body is reported as error code 999 instead of reaching
                            // onResultLoaded.
                            if (result != null) {
                                ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                                if (productView != null) {
                                    productView.onResultLoaded(result);
                                }
                            } else {
                                ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                                if (productView != null) {
                                    productView.onErrorCode(999);
                                }
                            }
                            // The indicator is hidden after either branch, so it never stays up
                            // after a successful response.
                            ScreenContract screen = ProductPresenter.getView(ProductPresenter.this);
                            if (screen != null) {
                                screen.hideLoading();
                            }
                        }
                        
                        @Override
                        public void onError(Throwable t) {
                            ResultCallback.ResultCallbackDefaults.onError(this, t);
                        }
                        
                        @Override
                        public void onFinish() {
                            ResultCallback.ResultCallbackDefaults.onFinish(this);
                            // Hides the indicator after the default finish handling, whatever the
                            // outcome.
                            ScreenContract view = ProductPresenter.getView(ProductPresenter.this);
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onStart() {
                            ResultCallback.ResultCallbackDefaults.onStart(this);
                            ScreenContract view = ProductPresenter.getView(ProductPresenter.this);
                            if (view != null) {
                                // Shows the indicator with the presenter's context, not one taken
                                // from the view.
                                view.showLoading(ProductPresenter.this.getContext());
                            }
                        }
                    }
            );
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Fetches one promotion's details by id, sent as text, so 42 becomes "42". misaId must be
     * non-null, because the check before the try throws to the caller otherwise.
     */
    public final void loadPromotion(int id, String misaId) {
        Intrinsics.checkNotNullParameter(misaId, "misaId");
        try {
            new RequestHelper(context).request(
                    new RequestHandle(),
                    ApiProvider.instance.getApiService(context).getPromotionDetail(String.valueOf(id)),
                    new ResultCallback<PromotionEntity>() {

                        @Override
                        public void onNoNetwork() {
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        @Override
                        public void onFailure(Integer code) {
                            ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                            if (productView != null) {
                                // A failure is delivered as onItemLoaded(null), so the view must
                                // treat null as "no promotion".
                                productView.onItemLoaded(null);
                            }
                        }

                        @Override
                        public void onResponseCode(int code) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, code);
                        }

                        
                        @Override
                        public void onSuccess(PromotionEntity result) {
                            ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                            if (productView != null) {
                                // The result is passed on without a null check, so an empty
                                // successful body also reaches the view as null.
                                productView.onItemLoaded(result);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ResultCallback.ResultCallbackDefaults.onError(this, t);
                        }

                        // No loading indicator is shown or hidden for this request.
                        @Override
                        public void onFinish() {
                            ResultCallback.ResultCallbackDefaults.onFinish(this);
                        }

                        @Override
                        public void onStart() {
                            ResultCallback.ResultCallbackDefaults.onStart(this);
                        }
                    }
            );
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Requests recommended promotions for productCode and partnerId, passing the fixed value 4 as
     * the middle argument. On success, failure and error the view gets a non-null list: the
     * response, or an empty list.
     */
    public final void loadProductList(String productCode, int partnerId) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        try {
            new RequestHelper(context).request(
                    new RequestHandle(),
                    ApiProvider.instance.getApiService(context).getRecommendedPromotions(productCode, 4, partnerId),
                    new ResultCallback<ArrayList<PromotionEntity>>() {

                        @Override
                        public void onNoNetwork() {
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        @Override
                        public void onFailure(Integer code) {
                            ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                            if (productView != null) {
                                // A failure yields an empty list rather than null, so the view
                                // needs no null check for this call.
                                productView.onListLoaded(new ArrayList<PromotionEntity>());
                            }
                        }

                        @Override
                        public void onResponseCode(int code) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, code);
                        }

                        @Override
                        public void onSuccess(ArrayList<PromotionEntity> result) {
                            ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                            if (productView != null) {
                                // A null body is turned into an empty list before it reaches the
                                // view.
                                if (result == null) {
                                    result = new ArrayList<>();
                                }
                                productView.onListLoaded(result);
                            }
                        }

                        public void onError(Throwable e) {
                            // Throws on a null throwable before the default error handling runs.
                            Intrinsics.checkNotNullParameter(e, "e");
                            ResultCallback.ResultCallbackDefaults.onError(this, e);
                            ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                            if (productView != null) {
                                // After the default error handling, the view still gets an empty
                                // list so it can leave its loading state.
                                productView.onListLoaded(new ArrayList<PromotionEntity>());
                            }
                        }

                        @Override
                        public void onFinish() {
                            ResultCallback.ResultCallbackDefaults.onFinish(this);
                            ProductListView productView = ProductPresenter.getView(ProductPresenter.this);
                            if (productView != null) {
                                productView.onListLoaded(new ArrayList<PromotionEntity>());
                            }
                        }

                        @Override
                        public void onStart() {
                            ResultCallback.ResultCallbackDefaults.onStart(this);
                        }
                    }
            );
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Static accessor that the anonymous callbacks use to read the view field. It returns null
     * before attachView, and presenter must be non-null.
     */
    public static final ProductListView getView(ProductPresenter presenter) {
        return presenter.view;
    }
}
