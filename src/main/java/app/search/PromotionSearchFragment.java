/*
 * Runs a promotion search screen: a search field whose debounced text drives paged requests
 * through SearchPresenter, a results list that asks for further pages near its end, and a list of
 * recent terms stored as JSON in preferences. initViews wires everything in a fixed order, and
 * SearchPresenter answers each request by calling showPromotions, which appends results, moves the
 * offset and decides whether more pages exist. The isLoading and canLoadMore flags are shared by
 * loadPromotions, the scroll listener, the text stream and showPromotions so that scrolling does
 * not start a page request while one is pending. Views are looked up through findCachedView and
 * cached until the view is destroyed.
 */
package app.search;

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
import com.google.gson.reflect.TypeToken;

import app.base.BaseFragment;
import history.HistoryAdapter;
import app.model.AppPreferences;
import app.model.PromotionEntity;
import app.model.PromotionParam;
import app.resources.R;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.AppUtils;
import app.voucher2.VoucherAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import vn.com.cyretro.misapoint.customview.SearchView;
import vn.com.cyretro.misapoint.screens.detailpromotion.DetailPromotionActivity;

/**
 * Acts both as the screen and as the PromotionListView the presenter reports to; it attaches
 * itself in initPresenter.
 */
public final class PromotionSearchFragment extends BaseFragment<PromotionListView, SearchPresenter> implements PromotionListView {
    /**
     * Shared factory; build the fragment with factory.newInstance(param).
     */
    public static final SearchFragmentFactory factory = new SearchFragmentFactory();
    /**
     * Returns the adapter created in setupHistoryList; calling it earlier throws an
     * uninitialized-property exception, which is why initViews builds the lists before loadHistory
     * runs.
     */
    public HistoryAdapter getHistoryAdapter() {
        HistoryAdapter historyAdapter = this.historyAdapter;
        if (historyAdapter != null) {
            return historyAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
        return null;
    }

    public void setHistoryAdapter(HistoryAdapter historyAdapter) {
        Intrinsics.checkNotNullParameter(historyAdapter, "<set-?>");
        this.historyAdapter = historyAdapter;
    }

    /**
     * Same rule as getHistoryAdapter: valid only after setupPromotionList, which showPromotions
     * relies on.
     */
    public VoucherAdapter getPromotionAdapter() {
        VoucherAdapter voucherAdapter = this.promotionAdapter;
        if (voucherAdapter != null) {
            return voucherAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("promotionAdapter");
        return null;
    }

    public void setPromotionAdapter(VoucherAdapter voucherAdapter) {
        Intrinsics.checkNotNullParameter(voucherAdapter, "<set-?>");
        this.promotionAdapter = voucherAdapter;
    }

    /**
     * Read by the scroll listener as one of its guards before asking for the next page.
     */
    public boolean getCanLoadMore() {
        return this.canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isLoading() {
        return this.isLoading;
    }

    /**
     * Sets the offset for the next page; the text stream resets it to 0 for a new term.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public ArrayList<String> getHistory() {
        return this.history;
    }

    public void setSearchParam(PromotionParam searchParam) {
        Intrinsics.checkNotNullParameter(searchParam, "<set-?>");
        this.searchParam = searchParam;
    }

    /**
     * Created once in initPresenter and cleared in onDestroy.
     */
    private SearchPresenter presenter;

    /**
     * Holds the very history list object, so changes made in place appear after
     * notifyDataSetChanged.
     */
    public HistoryAdapter historyAdapter;

    /**
     * Shows the promotions list object itself; showPromotions and the text stream change that list
     * and then refresh or hide the view.
     */
    public VoucherAdapter promotionAdapter;

    private int page = 1;

    /**
     * Offset sent with the next page request; after a non-empty response it equals
     * promotions.size(), e.g. 20 after two full pages of 10.
     */
    private int itemCount;

    /**
     * Recent search terms, newest first; filled from preferences in loadHistory and written back
     * in onDestroy.
     */
    private ArrayList<String> history = new ArrayList();

    private ArrayList<PromotionEntity> promotions = new ArrayList();

    /**
     * True from the moment loadPromotions asks for a page until showPromotions handles the answer.
     */
    private boolean isLoading;

    /**
     * Turns false once a response shows the last page was reached; set back to true for each new
     * term.
     */
    private boolean canLoadMore = true;

    /**
     * Sent as the request limit and used in showPromotions to judge whether more pages remain.
     */
    private int pageSize = 10;

    private Integer defaultZero = 0;

    private String searchText = "";

    private Integer searchTypeValue = defaultZero;

    private PromotionParam searchParam = new PromotionParam(null, null, null, null, null, null, null, 127, null);

    /**
     * Shows the history panel, fills history from the stored JSON and installs a watcher that
     * swaps between history and results as the field empties or fills.
     */
    private void loadHistory() {
        try {
            ((LinearLayout) findCachedView(ViewIds.llHistory)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(ViewIds.llData)).setVisibility(View.GONE);
            // Reads the key that onDestroy writes; a missing value becomes the empty string below.
            String cacheHistory = AppPreferences.getPref$default(AppPreferences.instance, "CACHE_HISTORY_PROMOTION_MPOINT", null, 2, null);
            if (cacheHistory == null)
                cacheHistory = "";
            // An empty string or an empty JSON array means nothing was saved, so the clear button
            // is hidden instead.
            if (cacheHistory.length() > 0 && !Intrinsics.areEqual(cacheHistory, "[]")) {
                // The anonymous TypeToken subclass keeps the ArrayList<String> element type for
                // JSON parsing.
                Type type = (new TypeToken<ArrayList<String>>() {}).getType();
                Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<ArrayList<String>>() {}.type");
                ArrayList savedHistory = AppUtils.INSTANCE.fromJsonList(cacheHistory, type);
                if (savedHistory == null)
                    savedHistory = new ArrayList();
                // Appends to the list the history adapter already holds, so only a refresh is
                // needed.
                this.history.addAll((Collection<String>)savedHistory);
                getHistoryAdapter().notifyDataSetChanged();
            } else {
                ((TextView)findCachedView(ViewIds.tvClearHistory)).setVisibility(View.GONE);
            }
            ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

                // Only switches panels; the search itself runs from the debounced stream in
                // setupSearchView.
                public void afterTextChanged(Editable editable) {
                    if (editable == null || editable.length() == 0) {
                        ((LinearLayout)PromotionSearchFragment.this.findCachedView(ViewIds.llHistory)).setVisibility(View.VISIBLE);
                        ((LinearLayout)PromotionSearchFragment.this.findCachedView(ViewIds.llData)).setVisibility(View.GONE);
                    } else {
                        ((LinearLayout)PromotionSearchFragment.this.findCachedView(ViewIds.llHistory)).setVisibility(View.GONE);
                        ((LinearLayout)PromotionSearchFragment.this.findCachedView(ViewIds.llData)).setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Puts the term in the search field at the front of history unless it is empty or already
     * present; an existing term keeps its place.
     */
    private void saveSearchHistory() {
        try {
            boolean isExists = false;
            for (String item : this.history) {
                // Exact, case-sensitive match, so "Sale" and "sale" are kept as two entries.
                if (Intrinsics.areEqual(item, ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().getText().toString())) {
                    isExists = true;
                    break;
                }
            }
            CharSequence typedText = ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().getText();
            Intrinsics.checkNotNullExpressionValue(typedText, "searchView.etSearch.text");
            if (typedText.length() > 0 && !isExists) {
                // keeps at most five entries, newest first
                if (this.history.size() == 5) {
                    // Example: with [e, d, c, b, a] and a new term f, a is dropped and the list
                    // becomes [f, e, d, c, b].
                    this.history.remove(history.size() - 1);
                    this.history.add(0, ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().getText().toString());
                } else {
                    this.history.add(0, ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().getText().toString());
                }
                getHistoryAdapter().notifyDataSetChanged();
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Requests the next page for the current text, with itemCount as offset and pageSize as limit;
     * returns early when the last page was reached or a page is still pending.
     */
    private void loadPromotions() {
        try {
            if (!this.canLoadMore)
                return;
            if (this.isLoading)
                return;
            // Set before the request so the scroll listener, which fires many times during one
            // scroll, cannot ask again for the same offset; showPromotions clears it.
            this.isLoading = true;
            SearchPresenter searchPresenter = this.presenter;
            if (searchPresenter != null) {
                int limit = this.pageSize;
                int offset = this.itemCount;
                // The term is read from the field at call time, so a later page uses whatever text
                // is there then.
                String word = ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().getText().toString();
                PromotionParam search = new PromotionParam(Integer.valueOf(0), Integer.valueOf(limit), Integer.valueOf(offset), null, null, Integer.valueOf(0), word, 24, null);
                searchPresenter.searchPromotions(search);
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Styles the search field, hides the keyboard when the user touches the surrounding areas, and
     * subscribes to the field's text to start searches.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSearchView() {
        try {
            ((SearchView)findCachedView(ViewIds.searchView)).setHint(R.string.search_hint);
            ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().setTextSize(16.0F);
            ((LinearLayout)((SearchView)findCachedView(ViewIds.searchView)).findCachedView(ViewIds.lnContainSearchView)).setBackgroundResource(DrawableIds.selector_border_white_8dp_mpoint);
            ((SearchView)findCachedView(ViewIds.searchView)).setClearConsumer(new ClearConsumer());
            ((RelativeLayout)findCachedView(ViewIds.rlContainerSearch)).setOnTouchListener((view, motionEvent) -> {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                AppUtils.INSTANCE.hideKeyboardFromActivity(context);
                ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                // Returning false leaves the touch unconsumed, so taps and scrolling on the
                // underlying views still work.
                return false;
            });
            ((LinearLayout)findCachedView(ViewIds.llHistory)).setOnTouchListener((view, motionEvent) -> {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                AppUtils.INSTANCE.hideKeyboardFromActivity(context);
                ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                return false;
            });
            ((RecyclerView)findCachedView(ViewIds.rvData)).setOnTouchListener((view, motionEvent) -> {
                // Only hides the keyboard; unlike the other touch handlers it leaves focus on the
                // field while the list is touched.
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AppUtils.INSTANCE.hideKeyboardFromActivity(context);
                return false;
            });
            ((LinearLayout)findCachedView(ViewIds.llData)).setOnTouchListener((view, motionEvent) -> {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                AppUtils.INSTANCE.hideKeyboardFromActivity(context);
                ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
                return false;
            });
            // debounced search on text changes, skipping the initial value
            request.RequestHandle requestHandle = new request.RequestHandle();
            // textChanges emits the field's current text on subscription, distinctUntilChanged
            // drops repeats, and debounce waits for 500 ms without typing; typing "a", "ab", "abc"
            // quickly yields one search for "abc".
            requestHandle.add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(((SearchView)findCachedView(ViewIds.searchView)).getEtSearch()).map(t -> {
                Intrinsics.checkNotNullParameter(t, "t");
                return t.toString();
            }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).distinctUntilChanged().debounce(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).skip(1L).subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                public void onComplete() {}

                public void onError(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                }

                // Runs on the main thread for each settled term; a non-empty term restarts paging
                // from offset 0, an empty one returns to the history panel.
                public void onNext(String term) {
                    Intrinsics.checkNotNullParameter(term, "t");
                    if (term.length() > 0) {
                        // Old results are cleared while the list is hidden, and the shimmer stays
                        // visible until showPromotions hides it.
                        PromotionSearchFragment.this.promotions.clear();
                        PromotionSearchFragment.this.setItemCount(0);
                        ((ShimmerFrameLayout)PromotionSearchFragment.this.findCachedView(ViewIds.sflShimmerHistoryPoint)).setVisibility(View.VISIBLE);
                        ((RelativeLayout)PromotionSearchFragment.this.findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
                        ((RecyclerView)PromotionSearchFragment.this.findCachedView(ViewIds.rvData)).setVisibility(View.GONE);
                        PromotionSearchFragment.this.setCanLoadMore(true);
                        // The presenter stops a request still in flight for the old term.
                        PromotionSearchFragment.this.isLoading = false;
                        // isLoading is forced false just above; otherwise loadPromotions would
                        // return early while a page for the old term is still pending, and the new
                        // term would never be searched.
                        PromotionSearchFragment.this.loadPromotions();
                    } else {
                        ((ShimmerFrameLayout)PromotionSearchFragment.this.findCachedView(ViewIds.sflShimmerHistoryPoint)).setVisibility(View.GONE);
                        ((LinearLayout)PromotionSearchFragment.this.findCachedView(ViewIds.llHistory)).setVisibility(View.VISIBLE);
                        ((RelativeLayout)PromotionSearchFragment.this.findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
                    }
                }
            }));
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Wires the back, cancel and clear-history actions and runs setupSearchView.
     */
    private void setupListeners() {
        try {
            ((RelativeLayout)findCachedView(ViewIds.rlContainerSearch)).setOnClickListener(it->{

            });
            setupSearchView();
            ((ImageView)findCachedView(ViewIds.ivBack)).setOnClickListener(it->{
                Context context = it.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                AppUtils.INSTANCE.hideKeyboardFromActivity(context);
                getNavigator().goBack();
            });
            ((SearchView)findCachedView(ViewIds.searchView)).setOnCancel(() -> {
                AppUtils.INSTANCE.hideKeyboardFromActivity(requireContext());
                getNavigator().goBack();
                // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
            ((TextView)findCachedView(ViewIds.tvClearHistory)).setOnClickListener(it-> {
                ((TextView)findCachedView(ViewIds.tvClearHistory)).setVisibility(View.GONE);
                // Only the in-memory list is cleared; onDestroy later writes the emptied list to
                // preferences.
                this.history.clear();
                getHistoryAdapter().notifyDataSetChanged();
            });
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Binds the promotions list to a VoucherAdapter whose item click opens the detail screen, and
     * loads the next page when the user scrolls near the end.
     */
    private void setupPromotionList() {
        try {
            setPromotionAdapter(new VoucherAdapter(this.promotions, new OpenPromotion()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            ((RecyclerView)findCachedView(ViewIds.rvData)).setLayoutManager(layoutManager);
            ((RecyclerView)findCachedView(ViewIds.rvData)).setAdapter(getPromotionAdapter());
            ((RecyclerView)findCachedView(ViewIds.rvData)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrolled(recyclerView, dx, dy);
                    Context context = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Triggers when the last visible position is within two of the end: with 10
                    // items, reaching position 8 gives 10 <= 10; network, more pages and no
                    // pending request are also needed.
                    if (AppUtils.INSTANCE.isNetworkAvailable(context) && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 2 && PromotionSearchFragment.this.getCanLoadMore() && !PromotionSearchFragment.this.isLoading())
                        PromotionSearchFragment.this.loadPromotions();
                }
            });
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Builds the history list; choosing an entry searches it and the remove action deletes it.
     */
    private void setupHistoryList() {
        try {
            setHistoryAdapter(new HistoryAdapter(new SelectHistory(), new RemoveHistory()));
            // Hands over the history list itself, which loadHistory, saveSearchHistory and the
            // history callbacks change in place.
            getHistoryAdapter().setItems(this.history);
            ((RecyclerView)findCachedView(ViewIds.rvHistory)).setLayoutManager(new LinearLayoutManager(requireContext()));
            ((RecyclerView)findCachedView(ViewIds.rvHistory)).setAdapter(getHistoryAdapter());
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    @Override
    public  int getLayoutRes() {
        return LayoutIds.search_fragment;
    }

    /**
     * Creates the presenter only once and attaches this fragment as its view before storing it, so
     * later calls do nothing.
     */
    public  void initPresenter() {
        try {
            if (this.presenter == null) {
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                SearchPresenter searchPresenter = new SearchPresenter(context);
                searchPresenter.attachView(this);
                this.presenter = searchPresenter;
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Runs the setup steps in order: presenter and listeners first, then both lists, so their
     * adapters exist before loadHistory refreshes the history adapter.
     */
    @Override
    public  void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            initPresenter();
            setupListeners();
            setupHistoryList();
            setupPromotionList();
            loadHistory();
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Called by SearchPresenter with each page, or with an empty list on failure; hides the
     * shimmer, records the term, then chooses between appending, ending paging and showing the
     * empty state.
     */
    @Override
    public void showPromotions(ArrayList<PromotionEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        try {
            ((ShimmerFrameLayout)findCachedView(ViewIds.sflShimmerHistoryPoint)).setVisibility(View.GONE);
            // Runs on every response to the current term, including failures, so the typed term
            // is saved even when nothing was found.
            saveSearchHistory();
            // Cleared before the branches so the next scroll can request again, whatever the list
            // holds.
            this.isLoading = false;
            if (!list.isEmpty()) {
                this.promotions.addAll(list);
                this.itemCount = this.promotions.size();
                boolean mayHaveMore;
                // A partial page means the end was reached: with pageSize 10, totals of 10 and 20
                // keep paging, while 14 stops it.
                if (this.promotions.size() % this.pageSize != 0) {
                    mayHaveMore = false;
                } else {
                    mayHaveMore = true;
                }
                this.canLoadMore = mayHaveMore;
                getPromotionAdapter().notifyDataSetChanged();
                ((RelativeLayout)findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
                ((RecyclerView)findCachedView(ViewIds.rvData)).setVisibility(View.VISIBLE);
            } else if (!this.promotions.isEmpty()) {
                // An empty page after earlier results means the previous full page was the last
                // one, e.g. exactly 20 results in all.
                this.canLoadMore = false;
            } else {
                ((RelativeLayout)findCachedView(ViewIds.rlNoData)).setVisibility(View.VISIBLE);
                ((RecyclerView)findCachedView(ViewIds.rvData)).setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    /**
     * Saves history as JSON under the key loadHistory reads, so recent terms carry over to the
     * next time this screen opens.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter = null;
        try {
            AppPreferences.instance.putString("CACHE_HISTORY_PROMOTION_MPOINT", AppUtils.INSTANCE.toJson(this.history));
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views along with the view hierarchy; without this findCachedView would keep
        // returning views from the destroyed layout after the view is recreated.
        clearViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Removal callback given to HistoryAdapter; deletes the first matching term and shows the
     * clear button only while entries remain.
     */
    private  class RemoveHistory extends Lambda implements Function1 {
        RemoveHistory() {
            super(1);
        }

        public void apply(String text) {
            Intrinsics.checkNotNullParameter(text, "it");
            history.remove(text);
            getHistoryAdapter().notifyDataSetChanged();
            if (history.isEmpty())
                ((TextView)findCachedView(ViewIds.tvClearHistory)).setVisibility(View.GONE);
            else
                ((TextView)findCachedView(ViewIds.tvClearHistory)).setVisibility(View.VISIBLE);
        }

        @Override
        public Object invoke(Object o) {
            apply((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Puts the chosen term in the field; the text stream then searches it after the 500 ms
     * debounce, and the watcher switches to the results panel. Choosing the term already in the
     * field emits nothing new because of distinctUntilChanged.
     */
    private  class SelectHistory extends Lambda implements Function1 {
        SelectHistory() {
            super(1);
        }

        public void apply(String text) {
            Intrinsics.checkNotNullParameter(text, "it");
            ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().setText(text);
            ((SearchView)findCachedView(ViewIds.searchView)).getEtSearch().clearFocus();
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            AppUtils.INSTANCE.hideKeyboardFromActivity(context);
        }

        @Override
        public Object invoke(Object o) {
            apply((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Run by the search view when its clear control is used; returns to the history panel and
     * hides both the list and the empty state.
     */
    private  class ClearConsumer extends Lambda implements Function0 {
        ClearConsumer() {
            super(0);
        }

        @Override
        public Object invoke() {
            get();
            return Unit.INSTANCE;
        }

        public void get() {
            ((LinearLayout)findCachedView(ViewIds.llHistory)).setVisibility(View.VISIBLE);
            ((RelativeLayout)findCachedView(ViewIds.rlNoData)).setVisibility(View.GONE);
            ((RecyclerView)findCachedView(ViewIds.rvData)).setVisibility(View.GONE);
        }
    }

    /**
     * Item click for VoucherAdapter; opens DetailPromotionActivity with the chosen promotion and
     * the redeemed flag set to false.
     */
    private  class OpenPromotion extends Lambda implements Function1 {
        OpenPromotion() {
            super(1);
        }

        public void apply(PromotionEntity promotion) {
            Intrinsics.checkNotNullParameter(promotion, "it");
            Intent intent = new Intent(getActivity(), DetailPromotionActivity.class);
            intent.putExtra("IS_REDEEMED_VOUCHER_MPOINT", false);
            intent.putExtra("PROMOTION_MPOINT", promotion);
            PromotionSearchFragment.this.startActivity(intent);
        }

        @Override
        public Object invoke(Object o) {
            apply((PromotionEntity) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Looks the id up in viewCache first, then in the root view, caching only views that were
     * found; returns null when the fragment has no view or the id is absent.
     */
    public  View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Views by id in insertion order; emptied by clearViews.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Builds fragments through newInstance; the private constructor leaves the static factory
     * field as its only instance.
     */
    public static final class SearchFragmentFactory {
        private SearchFragmentFactory() {}

        public PromotionSearchFragment newInstance(PromotionParam searchParam) {
            Intrinsics.checkNotNullParameter(searchParam, "param");
            PromotionSearchFragment promotionSearchFragment = new PromotionSearchFragment();
            promotionSearchFragment.setSearchParam(searchParam);
            return promotionSearchFragment;
        }
    }

}
