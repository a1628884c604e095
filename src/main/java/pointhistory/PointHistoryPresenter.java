/*
 * Requests one page of point history from the API service and passes a successful result to the
 * attached view. The context given at construction builds both the request helper and the API
 * service; the view is set separately through attachView. Each load uses a new request handle, and
 * most result callbacks fall through to the interface defaults.
 */
package pointhistory;

import android.content.Context;

import app.base.ApiProvider;
import app.base.ApiService;
import app.base.RequestHelper;
import app.base.ResultCallback;

import app.model.HistoryResponse;

import app.ui.AppUtils;

public final class PointHistoryPresenter {
    private Context context;
    private PointHistoryView view;

    public PointHistoryPresenter(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Must be called before loadHistory, or results have nowhere to go.
     */
    public void attachView(PointHistoryView view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        try {
            this.view = view;
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    /**
     * pageSize and skip come from the fragment's page size and current offset.
     */
    public void loadHistory(String userId, Integer statuses, String startDate, String endDate, Integer pageSize, Integer skip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        try {
            final request.RequestHandle disposable = new request.RequestHandle();
            new RequestHelper(this.context).request(disposable, ApiService.ApiServiceDefaults.getPointHistory(ApiProvider.instance.getApiService(this.context), statuses, startDate, endDate, pageSize, skip, 0, null), new ResultCallback<HistoryResponse>() {
                @Override
                public void onStart() {
                    // The lifecycle callbacks keep the interface's default behaviour.
                    ResultCallback.ResultCallbackDefaults.onStart(this);
                }

                @Override
                public void onResponseCode(int statusCode) {
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, statusCode);
                }

                @Override
                public void onFinish() {
                    ResultCallback.ResultCallbackDefaults.onFinish(this);
                }

                @Override
                public void onError(Throwable error) {
                    ResultCallback.ResultCallbackDefaults.onError(this, error);
                }

                @Override
                public void onNoNetwork() {
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                // Failures reported with an error code do not reach the view.
                @Override
                public void onFailure(Integer errorCode) {
                }

                @Override
                public void onSuccess(HistoryResponse history) {
                    // With no attached view, the result is dropped.
                    PointHistoryView pointHistoryView = PointHistoryPresenter.this.view;
                    if (pointHistoryView != null) {
                        pointHistoryView.showHistory(history);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }
}
