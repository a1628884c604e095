/*
 * Loads vouchers for a search and hands them to an attached view. loadSearchResults sends a
 * getMyVouchers request through RequestHelper, and its callback looks up the view only when a
 * result arrives. attachView must therefore run before results come back, or they are dropped.
 * Success passes the voucher list and failure passes null, both tagged with the requested voucher
 * type, while the remaining callbacks use the interface defaults.
 */
package app.search2;

import android.content.Context;

import app.base.ApiProvider;
import app.base.RequestHelper;
import app.base.ResultCallback;
import app.model.VoucherList;
import app.ui.AppUtils;

import request.RequestHandle;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPresenter {
    private Context context;
    private SearchResultView view;

    public SearchPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Used by the anonymous callback; returns the view at call time, which is null if attachView
     * was never called.
     */
    public static final SearchResultView getView(SearchPresenter presenter) {
        return presenter.view;
    }

    public void attachView(SearchResultView view) {
        Intrinsics.checkNotNullParameter(view, "view");

        try {
            this.view = view;
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }

    }

    public void loadSearchResults(int voucherType, String userId, String searchKey, int limit, int skip) {
        // userId is checked under the name viewName, so a null userId produces an error naming
        // viewName.
        Intrinsics.checkNotNullParameter(userId, "viewName");
        Intrinsics.checkNotNullParameter(searchKey, "searchKey");

        // The null checks above sit outside this try, so a null argument throws to the caller
        // instead of being logged.
        try {
            RequestHelper requestHelper = new RequestHelper(context);
            // A new RequestHandle is created for each call and is not stored, so nothing in this
            // class keeps a reference to the request.
            RequestHandle request = new RequestHandle();

            // An exception while building or starting the request is caught and logged below, and
            // in that case the view gets no result unless a callback already ran.
            requestHelper.request(request, ApiProvider.instance.getApiService(context).getMyVouchers(voucherType, searchKey, limit, skip), new ResultCallback<VoucherList>() {
                @Override
                public void onNoNetwork() {
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                @Override
                public void onFailure(Integer code) {
                    // Failure sends null instead of a list, so showItems must handle a null
                    // result.
                    SearchResultView view = getView(SearchPresenter.this);
                    if (view != null) {
                        view.showItems(voucherType, null);
                    }
                }

                @Override
                public void onResponseCode(int code) {
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, code);
                }

                @Override
                public void onSuccess(VoucherList data) {
                    SearchResultView view = getView(SearchPresenter.this);
                    if (view != null) {
                        view.showItems(voucherType, data);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    ResultCallback.ResultCallbackDefaults.onError(this, error);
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
