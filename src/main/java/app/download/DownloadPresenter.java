/*
 * Fetches the download screen's data from the API service and forwards each result to the attached
 * view. Each load method builds a new RequestHelper and RequestHandle, gets the service from
 * ApiProvider and supplies an anonymous ResultCallback; attachView must be called first, or every
 * callback finds a null view and does nothing. All loads but checkAppStatus hand the context to
 * the view in onStart and end both success and failure with onDataReady, while checkAppStatus
 * reports only through showStatus. No-network, response-code, error and finish events fall back to
 * the ResultCallback defaults.
 */
package app.download;

import android.content.Context;

import java.util.ArrayList;

import app.base.ApiProvider;
import app.base.RequestHelper;
import app.base.ResultCallback;
import app.base.ScreenContract;

import app.model.PointEntity;
import app.model.PromotionEntity;
import app.model.PromotionTopEntity;
import app.model.UserInformation;

import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import request.RequestHandle;

public final class DownloadPresenter {

    private final Context context;
    /**
     * Null until attachView; nothing here clears it, so results arriving later go to the last view
     * attached.
     */
    private DownloadView attachedView;

    public DownloadPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void attachView(DownloadView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            this.attachedView = view;
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * userId must be non-null or the check throws before any request is made.
     */
    public void loadUserProfile(String userId, String userProfileUrl) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        try {
            // A null userProfileUrl is sent to getPoint as the empty string; exceptions thrown
            // while building or starting the request are only logged by the catch below.
            new RequestHelper(this.context).request(new RequestHandle(), ApiProvider.instance.getApiService(this.context).getPoint(userProfileUrl == null ? "" : userProfileUrl), new ResultCallback<PointEntity>() {
                @Override
                public void onNoNetwork() {
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                @Override
                public void onFailure(Integer code) {
                    // Failure only signals completion; showUserProfile is not called, so no
                    // profile reaches the view.
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onDataReady();
                    }
                }

                @Override
                public void onResponseCode(int responseCode) {
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                }

                @Override
                public void onSuccess(PointEntity pointEntity) {
                    // attachedView is read inside the callback, not captured when the request
                    // starts, so a view attached in the meantime receives the result.
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        downloadView.showUserProfile(pointEntity);
                    }
                    // onDataReady follows the show call, so the data is delivered before the
                    // completion signal.
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onDataReady();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // This override adds no onDataReady call; only onSuccess and onFailure make
                    // one in this callback.
                    ResultCallback.ResultCallbackDefaults.onError(this, e);
                }

                @Override
                public void onFinish() {
                    // onFinish adds nothing beyond the default, so completion work for the view
                    // sits in onSuccess and onFailure.
                    ResultCallback.ResultCallbackDefaults.onFinish(this);
                }

                @Override
                public void onStart() {
                    ResultCallback.ResultCallbackDefaults.onStart(this);
                    // Each start hands the presenter's context to the view through
                    // onAttachContext.
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onAttachContext(DownloadPresenter.this.getContext());
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    public void loadAccount(String clientID, String accountID) {
        Intrinsics.checkNotNullParameter(accountID, "accountID");
        try {
            // clientID is not null-checked and is passed unchanged to getTopAvailablePromotions.
            new RequestHelper(this.context).request(new RequestHandle(), ApiProvider.instance.getApiService(this.context).getTopAvailablePromotions(clientID), new ResultCallback<PromotionTopEntity>() {
                @Override
                public void onNoNetwork() {
                    // Missing network is left entirely to the default; the view gets neither data
                    // nor onDataReady from this override.
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                @Override
                public void onFailure(Integer code) {
                    // As in the profile load, failure calls onDataReady but not showAccount.
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onDataReady();
                    }
                }

                @Override
                public void onResponseCode(int responseCode) {
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                }

                @Override
                public void onSuccess(PromotionTopEntity promotionTopEntity) {
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        // The entity is forwarded as received, with no null replacement, unlike
                        // the product list.
                        downloadView.showAccount(promotionTopEntity);
                    }
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        // As in every load but checkAppStatus, onDataReady follows the show call
                        // on success.
                        baseView.onDataReady();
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
                    // The default start handling runs before the context is handed over.
                    ResultCallback.ResultCallbackDefaults.onStart(this);
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onAttachContext(DownloadPresenter.this.getContext());
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    public void loadProducts(String productCode, int count) {
        // productCode must be non-null; count is passed through unchanged, with no range check.
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        try {
            // A fixed 3 is passed ahead of count; for example, loadProducts("X", 10) calls
            // getRecommendedPromotions("X", 3, 10).
            new RequestHelper(this.context).request(new RequestHandle(), ApiProvider.instance.getApiService(this.context).getRecommendedPromotions(productCode, 3, count), new ResultCallback<ArrayList<PromotionEntity>>() {
                @Override
                public void onNoNetwork() {
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                @Override
                public void onFailure(Integer code) {
                    // Failure still delivers an empty list, so success and failure both leave the
                    // view with a list to show.
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        downloadView.showProducts(new ArrayList<>());
                    }
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onDataReady();
                    }
                }

                @Override
                public void onResponseCode(int responseCode) {
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                }

                @Override
                public void onSuccess(ArrayList<PromotionEntity> arrayList) {
                    // The view is read once into a local, so the null check and the call use the
                    // same reference.
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        // A null body becomes an empty list, so showProducts never receives null
                        // from this presenter.
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }
                        downloadView.showProducts(arrayList);
                    }
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    // onDataReady follows showProducts, so the list is in place before the
                    // completion signal.
                    if (baseView != null) {
                        baseView.onDataReady();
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
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onAttachContext(DownloadPresenter.this.getContext());
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    /**
     * Unlike the other loads, onDataReady is never called for this request; its outcome reaches
     * the view only through showStatus.
     */
    public void checkAppStatus() {
        try {
            // ResultCallback<Object> accepts any body type; the value is only turned into text on
            // success.
            new RequestHelper(this.context).request(new RequestHandle(), ApiProvider.instance.getApiService(this.context).getFormatLink(), new ResultCallback<Object>() {
                @Override
                public void onNoNetwork() {
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                @Override
                public void onFailure(Integer code) {
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        // null is passed here; success cannot produce a null argument, as shown
                        // below.
                        downloadView.showStatus(null);
                    }
                }

                @Override
                public void onResponseCode(int responseCode) {
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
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
                    // Only the default runs at start; the view does not receive onAttachContext
                    // from this request.
                    ResultCallback.ResultCallbackDefaults.onStart(this);
                }

                @Override
                public void onSuccess(Object data) {
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        // String.valueOf(Object) turns any body into text; a null body becomes the
                        // four-letter string "null", not a null reference, so showStatus(null)
                        // means the request failed.
                        downloadView.showStatus(String.valueOf(data));
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    public void loadUserInfo(String token) {
        // token must be non-null or the check throws before any request is made.
        Intrinsics.checkNotNullParameter(token, "token");
        try {
            new RequestHelper(this.context).request(new RequestHandle(), ApiProvider.instance.getApiService(this.context).getUserInfo(), new ResultCallback<UserInformation>() {
                @Override
                public void onNoNetwork() {
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                @Override
                public void onFailure(Integer code) {
                    // Failure reports a null user, so showUserInfo implementations must accept
                    // null.
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        downloadView.showUserInfo(null);
                    }
                    // onDataReady follows the null user, as on success, so completion is signalled
                    // either way.
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onDataReady();
                    }
                }

                @Override
                public void onResponseCode(int responseCode) {
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                }

                @Override
                public void onSuccess(UserInformation userInformation) {
                    // The body is forwarded without a null check, unlike the product list.
                    DownloadView downloadView = DownloadPresenter.this.attachedView;
                    if (downloadView != null) {
                        downloadView.showUserInfo(userInformation);
                    }
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onDataReady();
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
                    // Default start handling runs first, then the view receives the context,
                    // matching the other loads.
                    ResultCallback.ResultCallbackDefaults.onStart(this);
                    ScreenContract baseView = DownloadPresenter.this.attachedView;
                    if (baseView != null) {
                        baseView.onAttachContext(DownloadPresenter.this.getContext());
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }
}
