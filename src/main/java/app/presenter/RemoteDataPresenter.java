/*
 * Issues three remote requests and hands each result to an attached RemoteDataView. Each load
 * method builds a fresh RequestHelper, gets the ApiService through ApiProvider with the stored
 * Context, and passes an anonymous ResultCallback whose success and failure handlers forward to
 * the view; the other callback events go to ResultCallback's default implementations. attachView
 * must run before a response arrives, because callbacks read the view field at delivery time and
 * drop the result while it is null. Failures reach the view as null, or as an empty list for
 * products.
 */
package app.presenter;

import android.content.Context;

import java.util.ArrayList;

import app.base.ApiProvider;
import app.base.ApiService;
import app.base.RequestHelper;
import app.base.ResultCallback;

import request.RequestHandle;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppUtils;

import app.model.HistoryResponse;
import app.model.PointEntity;
import app.model.PromotionEntity;

public final class RemoteDataPresenter {
    private final Context context;
    /**
     * Null until attachView; every callback reads it when it fires, so a view attached after a
     * request began still gets that request's result.
     */
    private RemoteDataView view;

    /**
     * The context is kept for the presenter's lifetime and reused by every request to build the
     * helper and look up the API service.
     */
    public RemoteDataPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;

    }

    /**
     * Replaces any previously attached view; responses still pending are delivered to the new one.
     */
    public void attachView(RemoteDataView view) {
        Intrinsics.checkNotNullParameter(view, "view");

        try {
            this.view = view;
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * The result arrives asynchronously through onInfoLoaded; this method returns before the
     * response.
     */
    public void loadUserInfo(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");

        try {
            // Only the fourth argument (2) is passed; the others take their default values (mask 23)
            new RequestHelper(context).request(new RequestHandle(),
                    ApiService.ApiServiceDefaults.getPointHistory(ApiProvider.instance.getApiService(context), null, null, null, 2, null, 23, null),
                    new ResultCallback<HistoryResponse>() {
                        @Override
                        public void onNoNetwork() {
                            // Events other than success and failure use the shared defaults and
                            // are not passed to the view here.
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        @Override
                        public void onFailure(Integer code) {
                            // Copied to a local so the null check and the call use the same
                            // reference; with no view attached the failure is dropped.
                            final RemoteDataView view = RemoteDataPresenter.this.view;
                            if (view != null) {
                                // Because null shares the success method, the view must treat a
                                // null HistoryResponse as a failed load; the same holds for
                                // onAccountLoaded.
                                view.onInfoLoaded(null);
                            }
                        }

                        @Override
                        public void onResponseCode(int responseCode) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                        }

                        @Override
                        public void onSuccess(HistoryResponse result) {
                            final RemoteDataView view = RemoteDataPresenter.this.view;
                            if (view != null) {
                                view.onInfoLoaded(result);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ResultCallback.ResultCallbackDefaults.onError(this, e);
                        }

                        @Override
                        public void onFinish() {
                            ResultCallback.ResultCallbackDefaults.onFinish(this);
                        }

                        @Override
                        public void onStart() {
                            ResultCallback.ResultCallbackDefaults.onStart(this);
                        }
                    });
        } catch (Exception e) {
            // An exception while building or starting the request is only logged, and the view
            // receives no callback in that case.
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * A null oauthToken is sent as an empty string rather than failing; the account result arrives
     * through onAccountLoaded.
     */
    public void loadUserByCode(String userId, String oauthToken) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        try {
            new RequestHelper(context).request(new RequestHandle(),
                    ApiProvider.instance.getApiService(context).getPoint(oauthToken != null ? oauthToken : ""),
                    new ResultCallback<PointEntity>() {
                        @Override
                        public void onNoNetwork() {
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        @Override
                        public void onFailure(Integer code) {
                            final RemoteDataView view = RemoteDataPresenter.this.view;
                            if (view != null) {
                                view.onAccountLoaded(null);
                            }
                        }

                        @Override
                        public void onResponseCode(int responseCode) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                        }

                        @Override
                        public void onSuccess(PointEntity result) {
                            final RemoteDataView view = RemoteDataPresenter.this.view;
                            if (view != null) {
                                view.onAccountLoaded(result);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ResultCallback.ResultCallbackDefaults.onError(this, e);
                        }

                        @Override
                        public void onFinish() {
                            ResultCallback.ResultCallbackDefaults.onFinish(this);
                        }

                        @Override
                        public void onStart() {
                            ResultCallback.ResultCallbackDefaults.onStart(this);
                        }
                    });
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Requests recommended promotions for productCode, with the fixed second argument 3 and the
     * given quantity.
     */
    public void loadProducts(String productCode, int quantity) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");

        try {
            new RequestHelper(context).request(new RequestHandle(),
                    ApiProvider.instance.getApiService(context).getRecommendedPromotions(productCode, 3, quantity),
                    new ResultCallback<ArrayList<PromotionEntity>>() {
                        @Override
                        public void onNoNetwork() {
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        @Override
                        public void onFailure(Integer code) {
                            final RemoteDataView view = RemoteDataPresenter.this.view;
                            if (view != null) {
                                // Failure yields a new empty list, never null, so the view can
                                // iterate the result without a null check.
                                view.onProductsLoaded(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onResponseCode(int responseCode) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                        }

                        @Override
                        public void onSuccess(ArrayList<PromotionEntity> result) {
                            final RemoteDataView view = RemoteDataPresenter.this.view;
                            if (view != null) {
                                // A successful response with a null body is also turned into an
                                // empty list, so onProductsLoaded never gets null from this
                                // presenter.
                                view.onProductsLoaded(result != null ? result : new ArrayList<>());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ResultCallback.ResultCallbackDefaults.onError(this, e);
                        }

                        @Override
                        public void onFinish() {
                            ResultCallback.ResultCallbackDefaults.onFinish(this);
                        }

                        @Override
                        public void onStart() {
                            ResultCallback.ResultCallbackDefaults.onStart(this);
                        }
                    });
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }
}
