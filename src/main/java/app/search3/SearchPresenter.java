/*
 * Sends one voucher search request per call and hands the resulting list to the attached view's
 * showVouchers. A failure, and a response without a voucher list, both reach the view as an empty
 * list, which the view treats as the end of paging or as no results. The other callback events
 * fall through to the ResultCallback defaults. When no view is attached at response time, the
 * result is dropped.
 */
package app.search3;

import android.content.Context;

import java.util.ArrayList;

import app.base.ApiProvider;
import app.base.RequestHelper;
import app.base.ResultCallback;

import app.model.Voucher;
import app.model.VoucherList;

import app.ui.AppUtils;

public final class SearchPresenter {
    private SearchResultView view;
    private Context context;
    // The search in flight; a new search stops it, so an old query's answer never joins the new results.
    private final request.RequestHandle requests = new request.RequestHandle();

    public SearchPresenter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor the anonymous callback uses to read the current view when a response
     * arrives.
     */
    public static final SearchResultView getView(SearchPresenter presenter) {
        return presenter.view;
    }

    public void attachView(SearchResultView view) {
        try {
            this.view = view;
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Starts the request through RequestHelper, tied to this presenter's request handle; the
     * results come back through the callback below.
     */
    public void searchVouchers(int voucherType, String searchKey, String userId, int pageSize, int itemCount) {
        try {
            // Voucher type, query, page size and held item count are sent exactly as the fragment
            // gives them.
            requests.clear();
            new RequestHelper(context).request(requests,
                    ApiProvider.instance.getApiService(context).getMyVouchers(voucherType, searchKey, pageSize, itemCount),
                    new ResultCallback<VoucherList>() {
                        @Override
                        public void onNoNetwork() {
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        @Override
                        public void onFailure(Integer errCode) {
                            // A failure becomes an empty list, so the view still hides its shimmer
                            // and clears its loading flag.
                            SearchResultView resultView = SearchPresenter.getView(SearchPresenter.this);
                            if (resultView != null) {
                                resultView.showVouchers(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onResponseCode(int responseCode) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                        }

                        @Override
                        public void onSuccess(VoucherList response) {
                            SearchResultView resultView = SearchPresenter.getView(SearchPresenter.this);
                            if (resultView != null) {
                                ArrayList<Voucher> list;
                                // A null response or a null voucher list is also passed on as an
                                // empty list.
                                if (response == null) {
                                    list = null;
                                } else {
                                    list = response.getVouchers();
                                }
                                resultView.showVouchers(list == null ? new ArrayList<>() : list);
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
