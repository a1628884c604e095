/*
 * Shows a paged list of point history that grows as the user scrolls and resets on
 * pull-to-refresh. initViews builds the presenter, listeners and list, then fetches the first
 * page; the scroll listener asks for more while nothing is loading and more pages remain. Each
 * page arrives in showHistory, which appends to the list the adapter shares, moves offset to the
 * item count, and switches between the list, a shimmer placeholder and a no-data panel. Views are
 * looked up through a cache that is emptied when the view is destroyed.
 */
package pointhistory;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.HistoryAdapter;

import app.base.BaseFragment;

import app.model.AppPreferences;
import app.model.HistoryPointEntity;
import app.model.HistoryResponse;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.AppUtils;

public final class PointHistoryFragment extends BaseFragment<PointHistoryView, Object> implements PointHistoryView {
    /**
     * Maps view ids to found views; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private PointHistoryPresenter presenter;

    /**
     * Shared with the adapter, so appended items appear after notifyDataSetChanged.
     */
    private ArrayList<HistoryPointEntity> items = new ArrayList<>();

    private HistoryAdapter adapter;

    private int pageSize = 20;

    /**
     * Number of items already loaded, sent as the skip count of the next request.
     */
    private int offset;

    /**
     * True from fetchHistory until showHistory runs; the scroll listener won't request while it is
     * set.
     */
    private boolean loading;

    /**
     * Starts true; showHistory sets it from whether the page just received was full.
     */
    private boolean hasMore = true;

    // Lets the scroll listener load the next page.
    public static final void requestHistory(PointHistoryFragment fragment, boolean showLoading) {
        fragment.fetchHistory(showLoading);
    }

    private final void fetchHistory(boolean showLoading) {
        try {
            this.loading = true;
            // onAttachContext is reused here to hide the list and the no-data panel and to start
            // the shimmer.
            if (showLoading) {
                Context context = requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                onAttachContext(context);
            }
            PointHistoryPresenter pointHistoryPresenter = this.presenter;
            if (pointHistoryPresenter != null) {
                String userId = AppPreferences.getPref$default(AppPreferences.instance, "CACHE_USERID_MPOINT", null, 2, null);
                // An unset cached user id falls back to an empty string.
                if (userId == null) {
                    userId = "";
                }
                // Status 0 and empty date strings are fixed; only page size and offset change
                // between calls.
                pointHistoryPresenter.loadHistory(userId, 0, "", "", Integer.valueOf(this.pageSize), Integer.valueOf(this.offset));
            }
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    private final void setupListeners() {
        try {
            findViewCached(ViewIds.llContainer).setOnClickListener(view -> onContainerClicked(view));
            PointHistoryFragment fragment = this;
            findViewCached(ViewIds.ivBack).setOnClickListener(view -> onBackClicked(fragment, view));
            ((SwipeRefreshLayout) findViewCached(ViewIds.srlMain)).setOnRefreshListener(() -> onRefreshed(fragment));
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    private static final void onContainerClicked(View view) {
    }


    private static final void onBackClicked(PointHistoryFragment fragment, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getNavigator().goBack();
    }

    /**
     * Offset and items are reset before fetching, so the first page replaces the old list instead
     * of being appended to it.
     */
    private static final void onRefreshed(PointHistoryFragment fragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.offset = 0;
        fragment.items.clear();
        fragment.fetchHistory(true);
    }

    private final void setupRecyclerView() {
        try {
            adapter = new HistoryAdapter(this.items);
            // The same manager is passed to the scroll listener, which reads its counts.
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            ((RecyclerView) findViewCached(ViewIds.rvData)).setLayoutManager(layoutManager);
            ((RecyclerView) findViewCached(ViewIds.rvData)).setAdapter(adapter);
            ((RecyclerView) findViewCached(ViewIds.rvData)).addOnScrollListener(new HistoryScrollListener(layoutManager, this));
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    /**
     * Returns null when the fragment has no view or the id isn't found; such misses are not
     * cached, so a later call tries again.
     */
    public View findViewCached(int viewId) {
        View viewById;
        Map<Integer, View> cache = this.viewCache;
        View value = cache.get(Integer.valueOf(viewId));
        if (value == null) {
            View root = getView();
            if (root != null) {
                viewById = root.findViewById(viewId);
            } else {
                viewById = null;
            }
            if (viewById != null) {
                cache.put(Integer.valueOf(viewId), viewById);
                value = viewById;
            } else {
                value = null;
            }
        }
        return value;
    }

    public final boolean hasMore() {
        return this.hasMore;
    }

    public void initPresenter() {
        try {
            // Built only once; the presenter survives view recreation until onDestroy clears it.
            if (this.presenter == null) {
                Context context = requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                PointHistoryPresenter pointHistoryPresenter = new PointHistoryPresenter(context);
                pointHistoryPresenter.attachView(this);
                this.presenter = pointHistoryPresenter;
            }
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    public final boolean isLoading() {
        return this.loading;
    }

    @Override
    public void onAttachContext(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttachContext(context);
        findViewCached(ViewIds.rlNoData).setVisibility(View.GONE);
        findViewCached(ViewIds.rvData).setVisibility(View.GONE);
        ((ShimmerFrameLayout) findViewCached(ViewIds.sflShimmerHistoryPoint)).startShimmer();
        // The shimmer stays visible until showHistory hides it.
        findViewCached(ViewIds.sflShimmerHistoryPoint).setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistory(HistoryResponse response) {
        try {
            ((SwipeRefreshLayout) findViewCached(ViewIds.srlMain)).setRefreshing(false);
            ArrayList<HistoryPointEntity> pageItems = response == null ? null : response.getListItem();
            // A null response or a null list counts as an empty page.
            this.items.addAll(pageItems == null ? new ArrayList<HistoryPointEntity>() : pageItems);
            // After two full pages of 20, offset is 40.
            this.offset = this.items.size();
            // Judged from the page just received: 20 keeps it true, 15 or 0 sets it false.
            this.hasMore = pageItems != null && pageItems.size() >= this.pageSize;
            // Cleared only here, so loading ends when a page arrives.
            this.loading = false;
            RecyclerView.Adapter<?> historyAdapter = this.adapter;
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
            // The list is empty after appending only when nothing has loaded since the last reset.
            if (this.items.isEmpty()) {
                findViewCached(ViewIds.rlNoData).setVisibility(View.VISIBLE);
                findViewCached(ViewIds.rvData).setVisibility(View.GONE);
                findViewCached(ViewIds.sflShimmerHistoryPoint).setVisibility(View.GONE);
            } else {
                findViewCached(ViewIds.rlNoData).setVisibility(View.GONE);
                findViewCached(ViewIds.rvData).setVisibility(View.VISIBLE);
                findViewCached(ViewIds.sflShimmerHistoryPoint).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Cached views belong to the destroyed view tree, so the cache is emptied here to keep
        // later lookups from returning them.
        clearViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }


    @Override
    public int getLayoutRes() {
        return LayoutIds.fragment_history_accumulate_points;
    }

    @Override
    public void initViews(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        try {
            initPresenter();
            setupListeners();
            setupRecyclerView();
            // setupRecyclerView has already run, so the adapter exists before any page can arrive.
            findViewCached(ViewIds.sflShimmerHistoryPoint).setVisibility(View.VISIBLE);
            fetchHistory(true);
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }
}
