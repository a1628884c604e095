/*
 * Shows the export warehouse receipt list with period, branch and text-search filters. Spinner
 * callbacks, the date range picker and the debounced search hand filter values to the view model
 * through updateCache. Each emission of the view model's cache LiveData is written back into both
 * spinners by bindCacheToViews, which then calls loadData. loadData shows the loading holder while
 * the view model loads; the receipts LiveData then refills the adapter or shows a no-data message,
 * and clears isLoading. The add button is hidden while any fragment is attached, rechecked on
 * every back stack change.
 */
package vn.com.cyretro.cukcukmanager.ui.outward;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.adapter.BaseReceiptAdapter;
import app.ui.base2.BaseActivity;

import app.binding.ListFragmentBinding;
import app.binding.SearchToolbarBinding;

import app.dialogs.DateRangePickerDialog;

import app.outward.dialog.OutWardFilterDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import outward.AddEditOutwardFragment;

import popup.DividerItemDecoration;

import app.outward.OutWardViewModel;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.outward.OutWardCache;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt;

import multitype.MultiTypeAdapter;

/**
 * Activity for the "Export Warehouse" list screen.
 */
public final class OutWardActivity extends BaseActivity {

    // ----- ViewBinding -----
    private final Lazy<ListFragmentBinding> bindingDelegate = LazyKt.lazy(new Function0<ListFragmentBinding>() {
        @Override
        public ListFragmentBinding invoke() {
            // Binds the first child of the content frame, which is the inflated layout root, so
            // the first getBinding call must come after the layout has been set. The lazy delegate
            // keeps this binding for all later calls.
            return ListFragmentBinding.bind(((ViewGroup) OutWardActivity.this.findViewById(android.R.id.content)).getChildAt(0));
        }
    });

    // ----- ViewModel -----
    private OutWardViewModel viewModel = new OutWardViewModel();

    // ----- RecyclerView adapter -----
    private MultiTypeAdapter adapter;

    // ----- Pagination / search state -----
    private boolean isLoading;
    /**
     * Holds the timer of the pending debounced search. It stays null until the first text change,
     * and scheduleSearch cancels and replaces it on every later change.
     */
    private Timer refreshTimer;

    // -------------------------------------------------------------------------
    //  BaseActivity abstract implementations
    // -------------------------------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_ward;
    }

    @Override
    public String getScreenName() {
        return "ExportWareHouseActivity";
    }

    @Override
    protected void initViews() {
        // Replaces the field's initial standalone instance with the one ViewModelProvider keeps
        // for this activity, which survives configuration changes. Every callback in this class
        // reads the field, so after this line they all use the provider's instance.
        this.viewModel = new ViewModelProvider(this).get(OutWardViewModel.class);
        // loadCache delivers the stored filters. This callback shows the cached period title and
        // branch name as spinner text only; the spinner positions are set in bindCacheToViews.
        this.viewModel.loadCache(this, new Function1<OutWardCache, Unit>() {
            @Override
            public Unit invoke(OutWardCache it) {
                Iterable<SettingsItem> settingsItems = OutWardActivity.this.getViewModel().getListPeriod();
                // The capacity is the item count when the source is a Collection, otherwise 10.
                // Each settings item is mapped to its DatePeriod so that the cached period can be
                // located by index.
                List<DatePeriod> periods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(settingsItems, 10));
                for (SettingsItem item : settingsItems) {
                    periods.add(DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                }
                // Example: if the items map to [ThisDay, Custom] and the cache holds Custom,
                // posOfPeriod is 1 and the title of item 1 is shown.
                int posOfPeriod = periods.indexOf(it.getPeriod());
                ListFragmentBinding binding = OutWardActivity.this.getBinding();
                binding.timeSpinner.setText(OutWardActivity.this.getViewModel().getListPeriod().get(posOfPeriod).getTitle());
                Branch branch = it.getBranch();
                String branchName = branch != null ? branch.getBranchName() : null;
                // A missing branch or a missing branch name shows as an empty spinner text.
                if (branchName == null) {
                    branchName = "";
                }
                binding.branchSpinner.setText(branchName);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void initData() {
        // Runs before the observers are registered, so the adapter exists when the first receipts
        // emission arrives.
        setupRecyclerView();

        // On every back stack change this checks whether any fragment is attached and shows or
        // hides the add button accordingly.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> OutWardActivity.updateEmptyView(OutWardActivity.this));

        // Every cache emission updates both spinners and then reloads the receipts.
        this.viewModel.getCache().observe(this, outWardCache -> OutWardActivity.bindCacheToViews(OutWardActivity.this, outWardCache));

        // Each receipts emission either replaces the adapter contents or shows the no-data
        // message, and in both cases clears isLoading.
        this.viewModel.getReceipts().observe(this, baseReceipts -> OutWardActivity.onReceiptsLoaded(OutWardActivity.this, baseReceipts));

        final ListFragmentBinding binding = getBinding();

        // FAB add
        binding.fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the add form, passing the branch currently held in the cache.
                OutWardActivity.openAddDialog(OutWardActivity.this, view);
            }
        });

        // Toolbar configuration
        final SearchToolbarBinding toolbarBinding = binding.toolBar;
        toolbarBinding.leftButton.setImageResource(R.drawable.ic_back_svg);
        toolbarBinding.toolbarTitleText.setText(getString(R.string.export_warehouse_label));
        toolbarBinding.searchIcon.setVisibility(View.VISIBLE);
        // The click handlers for both icons are attached further down: the search icon opens the
        // search bar and the action icon opens the filter dialog.
        toolbarBinding.actionIcon.setVisibility(View.VISIBLE);

        // Time spinner
        binding.timeSpinner.setItemsWithListener(this.viewModel.getListPeriod(), new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                // A null item or a null title shows as an empty string.
                String title = item != null ? item.getTitle() : null;
                return title == null ? "" : title;
            }

            @Override
            public void onItemClick(SettingsItem item, int index) {
                // The current period comes from the cache value. While the cache has no value,
                // currentPeriod is null, so any non-custom choice counts as a change.
                OutWardCache outWardCache = OutWardActivity.this.getViewModel().getCache().getValue();
                DatePeriod currentPeriod = null;
                if (outWardCache != null) {
                    currentPeriod = outWardCache.getPeriod();
                }
                // A null item falls back to the position of ThisDay as its setting value.
                DatePeriod period = DatePeriod.getSettingReport_Period(item != null ? item.getSettingEnum() : DatePeriod.ThisDay.getPosition());

                // Custom is checked before the change test, so it opens the picker even when
                // Custom is already active. The spinner's selection and text change only once a
                // range is picked, in DatePickedConsumer.
                if (period == DatePeriod.Custom) {
                    OutWardActivity activity = OutWardActivity.this;
                    activity.showDatePickerDialog(new DatePickedConsumer(binding, index, activity, period));
                } else if (currentPeriod != period) {
                    binding.timeSpinner.setPositionSelected(index);
                    binding.timeSpinner.setText(OutWardActivity.this.getViewModel().getListPeriod().get(index).getTitle());
                    // Mask 254: only the period is passed, the other filters take their defaults
                    OutWardActivity.this.getViewModel().updateCache(period, null, null, null, null, null, null, null);
                }
            }
        });

        // Branch choices go through BranchSpinnerCallback, which reads branches from the same view
        // model list passed here.
        binding.branchSpinner.setItemsWithListener(this.viewModel.getListBranch(), new BranchSpinnerCallback(binding, this));

        // Swipe refresh
        binding.swipeRefreshLayout.setOnRefreshListener(() -> OutWardActivity.onRefresh(binding, OutWardActivity.this));

        // Toolbar search wiring
        toolbarBinding.searchEdit.getEtContent().setHint(getString(R.string.text_hint_search_export));
        // Every text change restarts the 500 ms search delay in scheduleSearch.
        toolbarBinding.searchEdit.setListener(query -> OutWardActivity.scheduleSearch(OutWardActivity.this, query));
        toolbarBinding.searchIcon.setVisibility(View.VISIBLE);

        toolbarBinding.cancelSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clears and hides the search bar and brings the title back.
                OutWardActivity.closeSearch(toolbarBinding, OutWardActivity.this, view);
            }
        });

        toolbarBinding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Slides the search bar in over the title and then opens the keyboard.
                OutWardActivity.openSearch(toolbarBinding, OutWardActivity.this, view);
            }
        });

        toolbarBinding.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the filter dialog over the list.
                OutWardActivity.showFilterDialog(OutWardActivity.this, view);
            }
        });
    }

    @Override
    protected void initEvents() {
        getBinding().toolBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The toolbar back arrow behaves like the system back button.
                OutWardActivity.onBackClick(OutWardActivity.this, view);
            }
        });
    }

    // -------------------------------------------------------------------------
    //  Public accessors
    // -------------------------------------------------------------------------

    public final ListFragmentBinding getBinding() {
        return this.bindingDelegate.getValue();
    }

    public final OutWardViewModel getViewModel() {
        return this.viewModel;
    }

    // -------------------------------------------------------------------------
    //  RecyclerView
    // -------------------------------------------------------------------------

    private void setupRecyclerView() {
        this.adapter = new MultiTypeAdapter();
        // Registers BaseReceipt as the only item type. The first two callbacks are no-ops; the
        // third opens the tapped receipt's detail.
        this.adapter.register(BaseReceipt.class, new BaseReceiptAdapter(
                ReceiptNoOpConsumer.INSTANCE,
                ReceiptNoOpDismiss.INSTANCE,
                new Function1<BaseReceipt, Unit>() {
                    @Override
                    public Unit invoke(BaseReceipt it) {
                        OutWardCache cache = OutWardActivity.this.getViewModel().getCache().getValue();
                        // The detail fragment receives the receipt's refID and refType plus the
                        // cached branch, or null when the cache has no value yet, and is shown in
                        // rootViewExport.
                        OutWardActivity.this.replaceFragment(R.id.rootViewExport, DetailOutWardFragment.Companion.newInstance(
                                it.getRefID(),
                                it.getRefType(),
                                cache != null ? cache.getBranch() : null));
                        return Unit.INSTANCE;
                    }
                }
        ));

        // The list is not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        getBinding().listRecyclerView.setLayoutManager(manager);
        getBinding().listRecyclerView.setAdapter(this.adapter);
        getBinding().listRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        getBinding().listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                OutWardActivity.this.isLoading();
            }
        });
    }

    // -------------------------------------------------------------------------
    //  Data loading
    // -------------------------------------------------------------------------

    public final void loadData() {
        // isLoading is set before the request starts. It is cleared in onReceiptsLoaded when
        // receipts arrive, not in the end callback below.
        this.isLoading = true;
        // The first callback swaps the list for the loading holder when loading starts; the second
        // swaps them back when it ends.
        this.viewModel.loadInOutWards(
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        OutWardActivity.showLoadingOnStart(OutWardActivity.this);
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        OutWardActivity.hideLoadingOnEnd(OutWardActivity.this);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    // -------------------------------------------------------------------------
    //  Loading helpers
    // -------------------------------------------------------------------------

    private void hideLoading() {
        // hideLoading and showLoading toggle the holder and the swipe layout in opposite
        // directions, so the two are never visible at the same time.
        getBinding().loadingHolder.hide();
        getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        getBinding().loadingHolder.show();
        getBinding().swipeRefreshLayout.setVisibility(View.GONE);
    }

    private void showDatePickerDialog(final Function2<? super Date, ? super Date, Unit> consumer) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, so January is 0.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        final DateRangePickerDialog dialog = new DateRangePickerDialog();
        // Arguments are given in day, month, year order. The chosen from and to dates are
        // forwarded to consumer unchanged.
        dialog.show(
                this,
                day,
                month,
                year,
                (fromDate, toDate) -> consumer.invoke(fromDate, toDate)
        );
    }

    // -------------------------------------------------------------------------
    //  Toolbar helpers
    // -------------------------------------------------------------------------

    private static void closeSearch(SearchToolbarBinding toolbar, OutWardActivity activity, View view) {
        // The text is cleared and focus removed before the bar is hidden, so the next open starts
        // with an empty field.
        toolbar.searchEdit.getEtContent().setText(null);
        toolbar.searchEdit.getEtContent().clearFocus();
        toolbar.titleLayout.setVisibility(View.VISIBLE);
        Animation enterFromLeft = AnimationUtils.loadAnimation(activity, R.anim.enter_from_left);
        Animation exitToRight = AnimationUtils.loadAnimation(activity, R.anim.exit_to_right);
        // Both animations last 300 ms, matching the delay posted below.
        enterFromLeft.setDuration(300L);
        exitToRight.setDuration(300L);
        toolbar.titleLayout.startAnimation(enterFromLeft);
        toolbar.searchLayout.startAnimation(exitToRight);
        // searchLayout is set to GONE right after its exit animation starts.
        toolbar.searchLayout.setVisibility(View.GONE);
        // Once the 300 ms animations finish, the keyboard for the search input is hidden on the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                OutWardActivity.focusSearchInput(toolbar);
            }
        }, 300L);
    }

    private static void focusSearchInput(SearchToolbarBinding toolbar) {
        toolbar.searchEdit.getEtContent().requestFocus();
        CommonUtils.hideKeyboardFor(toolbar.searchEdit.getEtContent());
    }

    private static void openSearch(SearchToolbarBinding toolbar, OutWardActivity activity, View view) {
        // searchLayout is made visible before its enter animation starts, so the slide-in can be
        // drawn.
        toolbar.searchLayout.setVisibility(View.VISIBLE);
        Animation enterFromRight = AnimationUtils.loadAnimation(activity, R.anim.enter_from_right);
        Animation exitToLeft = AnimationUtils.loadAnimation(activity, R.anim.exit_to_left);
        enterFromRight.setDuration(300L);
        exitToLeft.setDuration(300L);
        toolbar.titleLayout.startAnimation(exitToLeft);
        toolbar.searchLayout.startAnimation(enterFromRight);
        toolbar.titleLayout.setVisibility(View.GONE);
        // Focus and the keyboard wait until the 300 ms slide has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                OutWardActivity.showSearchKeyboard(toolbar, activity);
            }
        }, 300L);
    }

    private static void showSearchKeyboard(SearchToolbarBinding toolbar, OutWardActivity activity) {
        toolbar.searchEdit.getEtContent().requestFocus();
        CommonUtils.showKeyboardDelayed(toolbar.searchEdit.getEtContent(), activity);
    }

    // -------------------------------------------------------------------------
    //  Loading callback helpers
    // -------------------------------------------------------------------------

    private static void showLoadingOnStart(OutWardActivity activity) {
        // Run by loadData's start callback.
        activity.showLoading();
    }

    private static void hideLoadingOnEnd(OutWardActivity activity) {
        // Run by loadData's end callback.
        activity.hideLoading();
    }

    // -------------------------------------------------------------------------
    //  View listener static helpers
    // -------------------------------------------------------------------------

    private static void updateEmptyView(OutWardActivity activity) {
        // The add button is only shown while no fragment is open on top of the list
        activity.getBinding().fabAdd.setVisibility(activity.getSupportFragmentManager().getFragments().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static void scheduleSearch(OutWardActivity activity, String query) {
        // Cancelling the previous timer drops its pending search, so only the last text within 500
        // ms is searched. For example, typing a, ab, abc quickly runs a single search for abc.
        Timer refreshTimer = activity.refreshTimer;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Debounce: the search runs 500 ms after the last change of the text
        activity.refreshTimer = new Timer();
        activity.refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the cache update and the
                // view work are moved onto the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        OutWardActivity.applySearch(activity, query);
                    }
                });
            }
        }, 500L);
    }

    private static void applySearch(OutWardActivity activity, String query) {
        // Mask 253: only the search text is passed, the other filters take their defaults
        activity.getViewModel().updateCache(null, query, null, null, null, null, null, null);
        // Reloads right after the search text has been passed to the cache.
        activity.loadData();
    }

    private static void showFilterDialog(OutWardActivity activity, View view) {
        OutWardFilterDialog dialog = new OutWardFilterDialog();
        // A cancelable dialog closes on back press or on a tap outside it; the dialog is shown
        // with an empty tag.
        dialog.setCancelable(true);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    private static void openAddDialog(OutWardActivity activity, View view) {
        // The cached branch, or null if the cache has no value yet, is passed to the Add form. Its
        // callback reloads the list through loadData whenever the form invokes it.
        OutWardCache cache = activity.viewModel.getCache().getValue();
        activity.replaceFragment(R.id.rootViewExport, AddEditOutwardFragment.Companion.create(
                null,
                null,
                CrudAction.Add,
                cache != null ? cache.getBranch() : null,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        activity.loadData();
                        return Unit.INSTANCE;
                    }
                }));
    }

    private static void onBackClick(OutWardActivity activity, View view) {
        activity.onBackPressed();
    }

    private static void onRefresh(ListFragmentBinding binding, OutWardActivity activity) {
        // The swipe indicator is stopped at once. Loading is then shown by loadData's start
        // callback, which also hides the swipe layout.
        binding.swipeRefreshLayout.setRefreshing(false);
        activity.loadData();
    }

    private static void bindCacheToViews(OutWardActivity activity, OutWardCache cache) {
        ListFragmentBinding binding = activity.getBinding();

        Iterable<SettingsItem> settingsItems = activity.viewModel.getListPeriod();
        // Uses the same period mapping as initViews. indexOf gives -1 when the cache or its period
        // is null, or when the period is not in the list.
        List<DatePeriod> periods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(settingsItems, 10));
        for (SettingsItem item : settingsItems) {
            periods.add(DatePeriod.getSettingReport_Period(item.getSettingEnum()));
        }
        int posOfPeriod = periods.indexOf(cache != null ? cache.getPeriod() : null);
        binding.timeSpinner.setPositionSelected(posOfPeriod);
        String title = null;
        // For Custom, the title is the stored from and to dates, each formatted by formatDdMmYyyy
        // inside the range label. Any other period uses the title of the row just selected.
        if ((cache != null ? cache.getPeriod() : null) == DatePeriod.Custom) {
            title = activity.getString(R.string.common_label_date_to_date_any,
                    CommonUtils.formatDdMmYyyy(cache.getFromDate()),
                    CommonUtils.formatDdMmYyyy(cache.getToDate()));
        } else {
            title = activity.viewModel.getListPeriod().get(binding.timeSpinner.getPositionSelected()).getTitle();
        }
        binding.timeSpinner.setText(title);

        Iterable<Branch> branches = activity.viewModel.getListBranch();
        // Branches are matched by branchID rather than by object, so a cached Branch that is a
        // different instance still selects its row. For example, IDs [A, B] with cached ID B give
        // position 1; a null cached ID gives -1 unless some listed branch also has a null ID.
        List<String> branchIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(branches, 10));
        for (Branch branch : branches) {
            branchIds.add(branch.getBranchID());
        }
        String branchId = null;
        if (cache != null) {
            Branch cachedBranch = cache.getBranch();
            branchId = cachedBranch != null ? cachedBranch.getBranchID() : null;
        }
        binding.branchSpinner.setPositionSelected(branchIds.indexOf(branchId));
        // With no cache, or no cached branch, the text is set to null.
        binding.branchSpinner.setText(cache != null && (cache.getBranch()) != null ? cache.getBranch().getBranchName() : null);

        // Every cache emission, including the first, triggers a reload, so filter changes reach
        // the list through this call.
        activity.loadData();
    }

    private static void onReceiptsLoaded(OutWardActivity activity, List receipts) {
        // An empty result hides the list and shows the no-data message, with a retry action that
        // reloads.
        if (receipts.isEmpty()) {
            activity.getBinding().swipeRefreshLayout.setVisibility(View.GONE);
            activity.getBinding().loadingHolder.showMessage(
                    activity.getString(R.string.common_label_no_data_available),
                    view -> OutWardActivity.onRetryClick(activity, view));
        } else {
            activity.getBinding().loadingHolder.hide();
            activity.getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);

            // The old items are cleared, the new list is set and the whole list is redrawn. The
            // adapter is null only before setupRecyclerView has run.
            MultiTypeAdapter adapter = activity.adapter;
            if (adapter != null) {
                List items = adapter.getItems();
                if (items != null) {
                    items.clear();
                }
            }

            if (adapter != null) {
                adapter.setItems(receipts);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Cleared for both empty and non-empty results.
        activity.isLoading = false;
    }

    private static void onRetryClick(OutWardActivity activity, View view) {
        activity.loadData();
    }
}
