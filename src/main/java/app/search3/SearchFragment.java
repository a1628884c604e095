/*
 * Runs a voucher search screen. A non-empty query, once the text has been steady for 500 ms,
 * resets the held results and asks the presenter for the first page, and scrolling near the end
 * asks for the next page. Results return through showVouchers, which appends them, uses the page
 * size to decide whether more may follow, and adds the query to a recent-search list. That list is
 * restored from preferences when the view is set up and saved as JSON in onDestroy under one of
 * two keys picked by showHistory.
 */
package app.search3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.base.BaseFragment;

import app.model.AppPreferences;
import app.model.Voucher;

import app.resources.R;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.AppUtils;

import history.HistoryAdapter;

import kotlin.Unit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import voucher.VoucherAdapter;

import vn.com.cyretro.misapoint.customview.SearchView;
import vn.com.cyretro.misapoint.screens.detailpromotion.voucher.DetailVoucherActivity;

public final class SearchFragment extends BaseFragment<SearchResultView, SearchPresenter> implements SearchResultView {
    public static final Companion companion = new Companion();

    /**
     * Created by initPresenter and set to null in onDestroyView; requestVouchers sends nothing
     * while it is null.
     */
    private SearchPresenter presenter;

    /**
     * Null until setupHistoryList runs, so methods that notify it depend on initViews having run
     * first.
     */
    public HistoryAdapter historyAdapter;

    /**
     * Null until setupVoucherList runs; showVouchers notifies it after appending results.
     */
    public VoucherAdapter voucherSmallAdapter;
    /**
     * Set when a request is sent and cleared in showVouchers; the scroll listener will not start
     * another page while it is true.
     */
    private boolean loading;
    /**
     * Number of vouchers held, sent with each request so the next page follows them; reset to 0
     * for each new query.
     */
    private int itemCount;

    /**
     * Views found by id, kept so repeated lookups skip findViewById; emptied in onDestroyView so a
     * recreated view never gets views from the old hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * TRUE picks the CACHE_HISTORY_VOUCHER_MPOINT key for stored history; FALSE or null picks the
     * promotion key, both here and in onDestroy.
     */
    private Boolean showHistory = Boolean.TRUE;
    /**
     * Scrolling does not change this, and every request sends it unchanged. The same value goes
     * out as the voucher type when a detail is opened.
     */
    private int voucherType = 1;

    /**
     * Recent queries with the newest at index 0; the adapter shows this list and the clear button
     * tracks whether it is empty.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();

    private ArrayList<Voucher> vouchers = new ArrayList<>();
    /**
     * Size of a full page, sent with each request and used as the divisor that decides hasMore in
     * showVouchers.
     */
    private int pageSize = 20;
    /**
     * Set to false when a response shows the results have ended; reset to true for each new query.
     */
    private boolean hasMore = true;

    /**
     * Read once when the fragment is created; when nothing is stored it is null and goes out as an
     * empty string.
     */
    private String userId =
            AppPreferences.getPref$default(AppPreferences.instance, "CACHE_USERID_MPOINT", null, 2, null);

    /**
     * Static entry point the anonymous listeners use to start a request on the given fragment.
     */
    public static final void loadVouchers(SearchFragment fragment) {
        fragment.requestVouchers();
    }

    /**
     * Appends the stored history to the in-memory list, then shows the history panel or the
     * results panel depending on whether the search box is empty. It notifies the history adapter,
     * so initViews calls it after setupHistoryList. Any failure is only logged.
     */
    private void loadSearchHistory() {
        try {
            String history = "";
            String cached;
            if (Boolean.TRUE.equals(showHistory)) {
                cached = AppPreferences.getPref$default(AppPreferences.instance, "CACHE_HISTORY_VOUCHER_MPOINT", null, 2, null);
                if (cached != null) {
                    history = cached;
                }
            } else {
                cached = AppPreferences.getPref$default(AppPreferences.instance, "CACHE_HISTORY_PROMOTION_MPOINT", null, 2, null);
                if (cached != null) {
                    history = cached;
                }
            }
            // An empty or missing stored value skips parsing and leaves the list and the clear
            // button as they are.
            if (history.length() > 0) {
                // The token supplies the ArrayList<String> element type for parsing; a null parse
                // result adds nothing.
                Type type = new HistoryTypeToken().getType();
                ArrayList list = AppUtils.INSTANCE.fromJsonList(history, type);
                searchHistory.addAll(list == null ? new ArrayList() : list);
                TextView textView = (TextView) findCachedView(ViewIds.tvClearHistory);
                // The clear button hides when nothing was restored.
                int visibility = searchHistory.isEmpty() ? View.GONE : View.VISIBLE;
                textView.setVisibility(visibility);
                getHistoryAdapter().notifyDataSetChanged();
            }

            CharSequence text =
                    ((SearchView) findCachedView(ViewIds.rlSearch).findViewById(ViewIds.searchView)).getEtSearch().getText();
            // A non-empty search box keeps the results panel in front of the history panel.
            if (text == null || text.length() == 0) {
                ((LinearLayout) findCachedView(ViewIds.llHistory)).setVisibility(View.VISIBLE);
                ((LinearLayout) findCachedView(ViewIds.llData)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) findCachedView(ViewIds.llHistory)).setVisibility(View.GONE);
                ((LinearLayout) findCachedView(ViewIds.llData)).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Puts the current search text at the head of the history unless it is empty or already
     * present by exact string match. Example: [a,b,c,d,e] with f searched becomes [f,a,b,c,d];
     * searching c again changes nothing, and c keeps its place.
     */
    private void saveSearchHistory() {
        try {
            boolean historyExists = false;
            for (String item : searchHistory) {
                if (Objects.equals(item,
                        ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().getText().toString())) {
                    historyExists = true;
                    break;
                }
            }

            CharSequence typedText = ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().getText();
            if (typedText.length() > 0 && !historyExists) {
                // at most five entries, newest first
                if (searchHistory.size() == 5) {
                    // Dropping the last, oldest entry before inserting keeps the size at five.
                    searchHistory.remove(searchHistory.size() - 1);
                    searchHistory.add(0,
                            ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().getText().toString());
                } else {
                    searchHistory.add(0,
                            ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().getText().toString());
                }
                ((TextView) findCachedView(ViewIds.tvClearHistory)).setVisibility(View.VISIBLE);
                getHistoryAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Shows the loading shimmer, marks a request as running and asks the presenter for the page
     * that follows the itemCount vouchers already held. Failures are logged and no request is
     * made.
     */
    private void requestVouchers() {
        try {
            showShimmer();
            loading = true;
            SearchPresenter searchPresenter = presenter;
            if (searchPresenter != null) {
                int voucherTypeValue = voucherType;
                String searchValue = ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().getText().toString();
                String userIdValue = userId;
                // A missing user id is passed as an empty string.
                searchPresenter.searchVouchers(voucherTypeValue, searchValue, userIdValue == null ? "" : userIdValue, pageSize,
                        itemCount);
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Sets the search box hint and background, hides the keyboard on touches, and subscribes to
     * the debounced query stream. Each touch listener returns false, so the touch is not consumed
     * and the touched view still handles it normally, for example by scrolling the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSearchInput() {
        try {
            ((SearchView) findCachedView(ViewIds.searchView)).setHint(R.string.search_hint);
            ((LinearLayout) ((SearchView) findCachedView(ViewIds.searchView)).findCachedView(ViewIds.lnContainSearchView)).setBackgroundResource(
                    DrawableIds.selector_border_white_8dp_mpoint);

            // touching outside the search field hides the keyboard
            ((RelativeLayout) findCachedView(ViewIds.rlContainerSearch)).setOnTouchListener((view, event) -> {
                AppUtils.INSTANCE.hideKeyboardFromActivity(view.getContext());
                ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                return false;
            });
            ((LinearLayout) findCachedView(ViewIds.llHistory)).setOnTouchListener((view, event) -> {
                AppUtils.INSTANCE.hideKeyboardFromActivity(view.getContext());
                ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                return false;
            });
            ((LinearLayout) findCachedView(ViewIds.llData)).setOnTouchListener((view, event) -> {
                AppUtils.INSTANCE.hideKeyboardFromActivity(view.getContext());
                ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                return false;
            });
            ((RecyclerView) findCachedView(ViewIds.rvData)).setOnTouchListener((view, event) -> {
                AppUtils.INSTANCE.hideKeyboardFromActivity(view.getContext());
                ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                return false;
            });

            // debounced search on text changes, skipping the initial value
            new request.RequestHandle().add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(((SearchView) findCachedView(ViewIds.searchView)).getEtSearch())
                    .map(text -> text.toString())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).distinctUntilChanged()
                    .debounce(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).skip(1L).subscribeWith(
                            new io.reactivex.observers.DisposableObserver<String>() {
                                // Receives each settled query: text that stayed unchanged for 500
                                // ms and differs from the last one emitted, so typing abc quickly
                                // produces one call with abc.
                                @Override
                                public void onNext(String term) {
                                    // A non-empty query starts over with offset 0, no held
                                    // vouchers and paging allowed, shows the shimmer and then
                                    // requests the first page. An empty query only brings back the
                                    // history panel.
                                    if (term.length() > 0) {
                                        SearchFragment.this.setItemCount(0);
                                        SearchFragment.this.getVouchers().clear();
                                        SearchFragment.this.setHasMore(true);
                                        ((ShimmerFrameLayout) SearchFragment.this.findCachedView(ViewIds.sflShimmerHistoryPoint)).setVisibility(View.VISIBLE);
                                        ((RelativeLayout) SearchFragment.this.findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
                                        ((RecyclerView) SearchFragment.this.findCachedView(ViewIds.rvData)).setVisibility(View.GONE);
                                        SearchFragment.loadVouchers(SearchFragment.this);
                                    } else {
                                        ((LinearLayout) SearchFragment.this.findCachedView(ViewIds.llHistory)).setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // errors are ignored
                                }
                            }
                    ));
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }


    /**
     * Wires the controls. Back and cancel both hide the keyboard and leave the screen. The text
     * watcher swaps the panels on every keystroke without waiting for the debounce, and the clear
     * button empties the history.
     */
    private final void setupListeners() {
        try {
            // empty listener, the container only consumes clicks
            ((RelativeLayout) findCachedView(ViewIds.rlContainerSearch)).setOnClickListener(view -> {
            });
            setupSearchInput();
            ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(view -> {
                AppUtils.INSTANCE.hideKeyboardFromActivity(view.getContext());
                getNavigator().goBack();
            });
            ((SearchView) findCachedView(ViewIds.searchView)).setOnCancel(() -> {
                AppUtils.INSTANCE.hideKeyboardFromActivity(requireContext());
                getNavigator().goBack();
                return Unit.INSTANCE;
            });
            ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void afterTextChanged(final Editable s) {
                            // Empty text shows the history and hides both the results and the
                            // no-data message. Any other text shows the results panel at once,
                            // while the request waits for the debounce.
                            if (s == null || s.length() == 0) {
                                ((LinearLayout) findCachedView(ViewIds.llHistory)).setVisibility(View.VISIBLE);
                                ((LinearLayout) findCachedView(ViewIds.llData)).setVisibility(View.GONE);
                                ((RelativeLayout) findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
                                return;
                            }

                            ((LinearLayout) findCachedView(ViewIds.llHistory)).setVisibility(View.GONE);
                            ((LinearLayout) findCachedView(ViewIds.llData)).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                        }

                        @Override
                        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                        }
                    }
            );
            ((TextView) findCachedView(ViewIds.tvClearHistory)).setOnClickListener(view -> {
                // Only the in-memory list is emptied here; the stored copy is overwritten in
                // onDestroy.
                searchHistory.clear();
                view.setVisibility(View.GONE);
                getHistoryAdapter().notifyDataSetChanged();
            });
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }


    /**
     * Binds the held voucher list to the results list. A tap opens the detail screen with the
     * voucher code and this fragment's voucherType, and scrolling asks for the next page.
     */
    private void setupVoucherList() {
        try {
            VoucherAdapter adapter = new VoucherAdapter(vouchers, voucher -> {
                Intent intent = new Intent(getActivity(), DetailVoucherActivity.class);
                intent.putExtra("VOUCHER_CODE_MPOINT", voucher.getVoucherCode());
                intent.putExtra("VOUCHER_TYPE_MPOINT", getVoucherType());
                startActivity(intent);
                return Unit.INSTANCE;
            });
            setVoucherSmallAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            ((RecyclerView) findCachedView(ViewIds.rvData)).setLayoutManager(linearLayoutManager);
            ((RecyclerView) findCachedView(ViewIds.rvData)).setAdapter(getVoucherSmallAdapter());
            ((RecyclerView) findCachedView(ViewIds.rvData)).addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Example: with 20 items and the last visible at position 15, 20 <= 15
                            // + 5 holds, so the next page loads. The loading and hasMore checks
                            // stop a second request while one is pending or after the end.
                            Context context = SearchFragment.this.requireContext();
                            // load the next page when close to the end of the list
                            if (AppUtils.INSTANCE.isNetworkAvailable(context)
                                    && linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + 5
                                    && SearchFragment.this.isHasMore() && !SearchFragment.this.isLoading()) {
                                SearchFragment.this.setLoading(true);
                                SearchFragment.loadVouchers(SearchFragment.this);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }


    /**
     * Creates the history adapter with two callbacks. A tap copies the query into the search box,
     * which drives the text watcher and the debounced search, then drops focus and the keyboard. A
     * delete removes that query by value and hides the clear button once the list is empty.
     */
    private void setupHistoryList() {
        try {
            HistoryAdapter adapter = new HistoryAdapter(item -> {
                String query = (String) item;
                ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().setText(query);
                ((SearchView) findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                AppUtils.INSTANCE.hideKeyboardFromActivity(requireContext());
                return Unit.INSTANCE;
            }, item -> {
                String query = (String) item;
                getSearchHistory().remove(query);
                View view;
                int visibility;
                if (getSearchHistory().isEmpty()) {
                    view = (TextView) findCachedView(ViewIds.tvClearHistory);
                    visibility = View.GONE;
                } else {
                    view = (TextView) findCachedView(ViewIds.tvClearHistory);
                    visibility = View.VISIBLE;
                }
                view.setVisibility(visibility);
                getHistoryAdapter().notifyDataSetChanged();
                return Unit.INSTANCE;
            });
            setHistoryAdapter(adapter);
            getHistoryAdapter().setItems(searchHistory);
            ((RecyclerView) findCachedView(ViewIds.rvHistory)).setLayoutManager(new LinearLayoutManager(
                    requireContext()));
            ((RecyclerView) findCachedView(ViewIds.rvHistory)).setAdapter(getHistoryAdapter());
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Loading state: shimmer visible, with both the results and the no-data message hidden until
     * showVouchers decides.
     */
    private void showShimmer() {
        try {
            ((ShimmerFrameLayout) findCachedView(ViewIds.sflShimmerHistoryPoint)).setVisibility(View.VISIBLE);
            ((RecyclerView) findCachedView(ViewIds.rvData)).setVisibility(View.GONE);
            ((RelativeLayout) findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Returns the cached view for an id, or finds it in the fragment's root view and caches it. It
     * returns null when the root view does not exist yet or holds no such id. Misses are not
     * cached, so a later call tries the lookup again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View rootView = getView();
            if (rootView != null) {
                cached = rootView.findViewById(id);
                if (cached != null) {
                    cache.put(id, cached);
                    return cached;
                }
            }
            cached = null;
        }

        return cached;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final HistoryAdapter getHistoryAdapter() {
        return this.historyAdapter;
    }

    public final ArrayList<String> getSearchHistory() {
        return this.searchHistory;
    }

    public final ArrayList<Voucher> getVouchers() {
        return this.vouchers;
    }

    public final int getVoucherType() {
        return this.voucherType;
    }

    public final VoucherAdapter getVoucherSmallAdapter() {
        return this.voucherSmallAdapter;
    }

    /**
     * Creates and attaches a presenter only when none exists, so a new one is made after
     * onDestroyView has cleared the old one.
     */
    public void initPresenter() {
        try {
            if (presenter == null) {
                Context context = requireContext();
                SearchPresenter searchPresenter = new SearchPresenter(context);
                searchPresenter.attachView(this);
                presenter = searchPresenter;
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setHistoryAdapter(HistoryAdapter historyAdapter) {
        this.historyAdapter = historyAdapter;
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public final void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public final void setShowHistory(Boolean showHistory) {
        this.showHistory = showHistory;
    }

    /**
     * Every response clears the shimmer and the loading flag. An empty list after results ends
     * paging and keeps them shown; with nothing held it shows the no-data message.
     */
    @Override
    public void showVouchers(ArrayList<Voucher> list) {
        try {
            ((ShimmerFrameLayout) findCachedView(ViewIds.sflShimmerHistoryPoint)).setVisibility(View.GONE);
            loading = false;
            if (!list.isEmpty()) {
                vouchers.addAll(list);
                // The held count becomes the offset for the next request. For example, with
                // pageSize 20, 40 held keeps hasMore true, while 45 held ends paging.
                itemCount = vouchers.size();
                // a full last page means more items may follow
                hasMore = vouchers.size() % pageSize == 0;
                getVoucherSmallAdapter().notifyDataSetChanged();
                ((RelativeLayout) findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
                ((RecyclerView) findCachedView(ViewIds.rvData)).setVisibility(View.VISIBLE);
            } else if (!vouchers.isEmpty()) {
                hasMore = false;
            } else {
                ((RelativeLayout) findCachedView(ViewIds.rlNoData)).setVisibility(View.VISIBLE);
                ((RecyclerView) findCachedView(ViewIds.rvData)).setVisibility(View.GONE);
            }

            // Runs after each response, including failures passed on as empty lists, so the query
            // joins the history whenever an answer arrives.
            saveSearchHistory();
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    public final void setVoucherSmallAdapter(VoucherAdapter voucherAdapter) {
        this.voucherSmallAdapter = voucherAdapter;
    }

    /**
     * Writes the history as JSON under the same key loadSearchHistory reads, chosen by
     * showHistory.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            String key = Boolean.TRUE.equals(showHistory)
                    ? "CACHE_HISTORY_VOUCHER_MPOINT"
                    : "CACHE_HISTORY_PROMOTION_MPOINT";
            AppPreferences.instance.putString(key, AppUtils.INSTANCE.toJson(searchHistory));
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Drops the presenter, unregisters from the EventBus if registered, and empties the view
     * cache, because the cached views belong to the destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter = null;
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        clearViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.search_fragment;
    }

    /**
     * The order matters: the presenter must exist before any search, and both adapters before
     * anything notifies them. A failure stops the remaining steps and is only logged.
     */
    @Override
    public void initViews(View view) {
        try {
            initPresenter();
            setupListeners();
            setupHistoryList();
            setupVoucherList();
            loadSearchHistory();
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Holds the factory that sets voucherType and showHistory on a new fragment before it is
     * shown.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * voucherType is sent with every request and handed to detail screens. showHistory picks
         * the history key.
         */
        public final SearchFragment newInstance(Boolean showHistory, int voucherType) {
            SearchFragment fragment = new SearchFragment();
            fragment.setVoucherType(voucherType);
            fragment.setShowHistory(showHistory);
            return fragment;
        }
    }

}
