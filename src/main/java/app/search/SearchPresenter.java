/*
 * Sends promotion search requests to the API and reports each outcome to the attached
 * PromotionListView through showPromotions. The fragment attaches itself with attachView once
 * after construction, then calls searchPromotions for each page. Successes deliver the response
 * items and failures deliver an empty list, while the other callbacks keep the shared defaults.
 */
package app.search;

import android.content.Context;

import java.util.ArrayList;

import app.base.ApiProvider;
import app.base.RequestHelper;
import app.base.ResultCallback;
import app.model.ItemListResponse;
import app.model.PromotionEntity;
import app.model.PromotionParam;
import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPresenter {
    private PromotionListView view;
    private Context context;
    // The search in flight; a new search stops it, so an old term's answer never reaches the view.
    private final request.RequestHandle requests = new request.RequestHandle();

    /**
     * Keeps the context for building the request helper and API service on each call.
     */
    public SearchPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Must run before searchPromotions for results to arrive; with no view attached, responses are
     * dropped.
     */
    public void attachView(PromotionListView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            this.view = view;
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Each call stops the request still in flight and issues its own. Overlapping page requests
     * are prevented by the fragment's isLoading flag.
     */
    public void searchPromotions(PromotionParam search) {
        Intrinsics.checkNotNullParameter(search, "param");
        try {
            requests.clear();
            (new RequestHelper(this.context)).request(requests,
                    ApiProvider.instance.getApiService(this.context).createPromotion(search), new ResultCallback<ItemListResponse<PromotionEntity>>() {
                        // This and the other callbacks besides onSuccess and onFailure defer to
                        // ResultCallback's defaults.
                        public void onNoNetwork() {
                            ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                        }

                        // A null response or null item list becomes an empty list, so the fragment
                        // still clears its loading flag and shows the empty state.
                        public void onSuccess(ItemListResponse<PromotionEntity> response) {
                            PromotionListView promotionListView = view;
                            if (promotionListView != null) {
                                ArrayList<PromotionEntity> arrayList;
                                if (response == null) {
                                    arrayList = null;
                                } else {
                                    arrayList = response.getItems();
                                }
                                promotionListView.showPromotions(arrayList == null ? new ArrayList<>() : arrayList);
                            }
                        }
                        // An empty list here ends loading in the fragment just like an empty
                        // result; the error code is not passed on.
                        public void onFailure(Integer error) {
                            PromotionListView promotionListView = view;
                            if (promotionListView != null)
                                promotionListView.showPromotions(new ArrayList());
                        }

                        public void onResponseCode(int code) {
                            ResultCallback.ResultCallbackDefaults.onResponseCode(this, code);
                        }

                        public void onError(Throwable e) {
                            ResultCallback.ResultCallbackDefaults.onError(this, e);
                        }

                        public void onFinish() {
                            ResultCallback.ResultCallbackDefaults.onFinish(this);
                        }

                        public void onStart() {
                            ResultCallback.ResultCallbackDefaults.onStart(this);
                        }
                    });
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }
}
