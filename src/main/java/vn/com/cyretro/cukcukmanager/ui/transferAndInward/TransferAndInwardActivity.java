/*
 * Shows a list of inward or transfer receipts, chosen by the integer extra STORAGE_TYPE, filtered
 * by a date period, a branch and search text. The filters live in one CacheStorage object that is
 * stored as JSON in preferences under a key per storage type. initViews fills the period and
 * branch lists and resolves the type, and initData needs those values: it restores the filters,
 * starts the first load and wires the listeners. Each filter change updates the cache, saves it
 * and calls loadReceipts, which fetches in the background and swaps the list on the UI thread only
 * if no newer load has started. Row callbacks open add/edit or detail fragments in
 * rootInwardTransfer, or confirm and then delete through the service.
 */
package vn.com.cyretro.cukcukmanager.ui.transferAndInward;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.BaseActivity;
import app.ui.base2.BaseFragment;

import app.transfer.adapter.BaseReceiptAdapter;

import com.google.gson.Gson;

import app.binding.ListFragmentBinding;
import app.binding.SearchToolbarBinding;

import app.dialogs.DateRangePickerDialog;

import popup.DividerItemDecoration;

import dialog.TransferInwardConfirmDialog;
import dialog.ContentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import multitype.MultiTypeAdapter;

import app.detail.AddEditInwardFragment;
import app.detail.AddEditTransferFragment;
import app.detail.DetailTransferInwardFragment;

import request.RequestHandle;

import storage.StorageType;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.CacheStorage;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * List screen for one storage type, which is decided once in initViews; every string, dialog,
 * fragment and service call below branches on that type.
 */
public final class TransferAndInwardActivity extends BaseActivity {
    /**
     * Debounce timer for the search box. It is replaced on each keystroke, so at most one pending
     * search task exists at a time.
     */
    private Timer searchTimer;
    // Incremented by each list load; only the newest load may update the list.
    private int loadGeneration;
    /**
     * Created in setupRecyclerView, which runs at the end of initData after the first loadReceipts
     * call, so the load callbacks null-check it.
     */
    private MultiTypeAdapter adapter;
    /**
     * Current filters: period, from/to dates, branch and search text. Listeners change it in place
     * before calling saveCacheToStore and loadReceipts, and the background load reads it.
     */
    private CacheStorage cacheStorage;
    /**
     * Backing list for the adapter. It is cleared and refilled only on the UI thread by
     * loadReceipts.
     */
    private final ArrayList<Object> receipts = new ArrayList<>();
    /**
     * Period choices for the time spinner. setupFilters maps each one to a DatePeriod and matches
     * the cached period by list position.
     */
    private final ArrayList<SettingsItem> periodSettings = new ArrayList<>();
    /**
     * Branch choices for the branch spinner. setupFilters uses the first entry as the default
     * branch, so this list must not be empty when no cache exists.
     */
    private final ArrayList<Branch> branches = new ArrayList<>();
    // Filter settings are cached per storage type
    private final String cacheKeyFormat = "STORAGE_CACHE_%s";
    /**
     * Placeholder until initViews reads the intent extra. It also decides the preference key used
     * by setupFilters and saveCacheToStore.
     */
    private StorageType storageType = StorageType.INWARD;
    /**
     * Binds on first access to the first child of the content frame, so getBinding must not be
     * called before the content view exists.
     */
    private final Lazy<ListFragmentBinding> bindingDelegate = LazyKt.lazy(
            () -> ListFragmentBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)));

    /**
     * Delete action for a row: confirms with a dialog, and deleteReceipt runs only when the user
     * accepts.
     */
    private final class DeleteClickListener implements Function1<BaseReceipt, Unit> {

        public final void showDeleteConfirm(BaseReceipt baseReceipt) {
            String title = getString(
                    storageType == StorageType.INWARD
                            ? R.string.delete_inward
                            : R.string.delete_intransfer);
            String messageFormat = getString(
                    storageType == StorageType.INWARD
                            ? R.string.confirm_delete_inward
                            : R.string.confirm_delete_intransfer);
            // Builds a one-element argument array so the receipt's RefNo fills the single
            // placeholder in the confirm message, which is then rendered as HTML.
            String message = String.format(messageFormat, Arrays.copyOf(new Object[]{baseReceipt.getRefNo()}, 1));
            TransferInwardConfirmDialog.factory.create(
                    title,
                    Html.fromHtml(message),
                    () -> {
                        deleteReceipt(baseReceipt);
                        return Unit.INSTANCE;
                    }
            ).show(getSupportFragmentManager(), "");
        }

        /**
         * Adapts the listener to the Kotlin Function1 shape that BaseReceiptAdapter expects;
         * Unit.INSTANCE is the required return value.
         */
        @Override
        public Unit invoke(BaseReceipt baseReceipt) {
            showDeleteConfirm(baseReceipt);
            return Unit.INSTANCE;
        }
    }

    /**
     * Edit action for a row. It opens the add/edit fragment that matches storageType in Edit mode
     * for the receipt's RefID, seeded with the cached branch.
     */
    private final class EditClickListener implements Function1<BaseReceipt, Unit> {

        public final void openEdit(BaseReceipt baseReceipt) {
            BaseFragment fragment;
            switch (storageType) {
                case INWARD: {
                    CacheStorage storage = getCacheStorage();
                    fragment = AddEditInwardFragment.Companion.create(
                            baseReceipt.getRefID(),
                            CrudAction.Edit,
                            storage != null ? storage.getBranch() : null,
                            () -> {
                                loadReceipts();
                                return Unit.INSTANCE;
                            }
                    );
                    break;
                }
                case TRANSFER: {
                    AddEditTransferFragment.Factory factoryAddEdit = AddEditTransferFragment.factory;
                    String refID = baseReceipt.getRefID();
                    CacheStorage storage = getCacheStorage();
                    fragment = factoryAddEdit.newInstance(refID, CrudAction.Edit,
                            storage != null ? storage.getBranch() : null,
                            () -> {
                                loadReceipts();
                                return Unit.INSTANCE;
                            });
                    break;
                }
                // Types other than INWARD and TRANSFER have no edit screen, so the method returns
                // before replaceFragment.
                default:
                    return;
            }
            replaceFragment(R.id.rootInwardTransfer, fragment);
        }

        @Override
        public Unit invoke(BaseReceipt baseReceipt) {
            openEdit(baseReceipt);
            return Unit.INSTANCE;
        }
    }

    /**
     * Detail action for a row. The detail fragment gets the receipt, the cached branch and the
     * type.
     */
    private final class DetailClickListener implements Function1<BaseReceipt, Unit> {

        public final void openDetail(BaseReceipt baseReceipt) {
            DetailTransferInwardFragment.Companion companion = DetailTransferInwardFragment.Companion;
            CacheStorage storage = getCacheStorage();
            replaceFragment(
                    R.id.rootInwardTransfer,
                    companion.createInstance(
                            baseReceipt,
                            storage != null ? storage.getBranch() : null,
                            storageType,
                            () -> {
                                removeReceiptFromList(baseReceipt);
                                return Unit.INSTANCE;
                            }
                    )
            );
        }

        @Override
        public Unit invoke(BaseReceipt baseReceipt) {
            openDetail(baseReceipt);
            return Unit.INSTANCE;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inward_and_transfer;
    }

    @Override
    public String getScreenName() {
        return getString(storageType == StorageType.INWARD ? R.string.inward : R.string.transfer);
    }

    @Override
    protected void initViews() {
        periodSettings.clear();
        periodSettings.addAll(AppSettings.getReportPeriodItems(this));
        branches.clear();
        branches.addAll(CommonUtils.getBranchListForFilter(this));
        // Falls back to INWARD when the intent carries no STORAGE_TYPE extra. This value picks the
        // cache key, titles, hints and service calls for the rest of the screen.
        storageType = StorageType.Companion.fromValue(getIntent().getIntExtra("STORAGE_TYPE", StorageType.INWARD.getValue()));
    }

    @Override
    protected void initData() {
        try {
            // Whenever the back stack changes, the add button is shown only while the fragment
            // manager holds no fragments, so it hides while an add/edit or detail screen is on
            // top.
            getSupportFragmentManager().addOnBackStackChangedListener(() ->
                    getBinding().fabAdd.setVisibility(
                            getSupportFragmentManager().getFragments().isEmpty() ? View.VISIBLE : View.GONE));
            // Filters must be restored before the first load, because loadReceipts reads dates,
            // branch and search text from cacheStorage.
            setupFilters();
            loadReceipts();
            final ListFragmentBinding binding = getBinding();
            // Opens the add screen matching storageType in Add mode with a null RefID. When the
            // new receipt is saved, the list is reloaded.
            binding.fabAdd.setOnClickListener(v -> {
                BaseFragment fragment;
                switch (storageType) {
                    case INWARD:
                        fragment = AddEditInwardFragment.Companion.create(
                                null,
                                CrudAction.Add,
                                cacheStorage != null ? cacheStorage.getBranch() : null,
                                () -> {
                                    loadReceipts();
                                    return Unit.INSTANCE;
                                }
                        );
                        break;

                    case TRANSFER:
                        fragment = AddEditTransferFragment.factory.newInstance(
                                null,
                                CrudAction.Add,
                                cacheStorage != null ? cacheStorage.getBranch() : null,
                                () -> {
                                    loadReceipts();
                                    return Unit.INSTANCE;
                                }
                        );
                        break;

                    default:
                        return;
                }
                replaceFragment(R.id.rootInwardTransfer, fragment);
            });
            binding.swipeRefreshLayout.setOnRefreshListener(() -> {
                // Stops the swipe spinner at once; loadReceipts shows its own progress through
                // loadingHolder.
                binding.swipeRefreshLayout.setRefreshing(false);
                loadReceipts();
            });
            binding.swipeRefreshLayout.setColorSchemeColors(
                    getResources().getColor(R.color.blue),
                    getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.red)
            );
            // Time filter. Choosing a period recomputes the date range, saves the cache and
            // reloads; choosing Custom asks for explicit dates first.
            binding.timeSpinner.setItemsWithListener(periodSettings, new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem item) {
                    String title = item != null ? item.getTitle() : null;
                    return title == null ? "" : title;
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    CacheStorage storage = getCacheStorage();
                    DatePeriod currentPeriod;
                    // With no cache or no stored period, the current period counts as ThisDay.
                    if (storage == null || (currentPeriod = storage.getPeriod()) == null) {
                        currentPeriod = DatePeriod.ThisDay;
                    }
                    // A null item falls back to ThisDay's position before being mapped to a
                    // DatePeriod.
                    DatePeriod selectedPeriod = DatePeriod.getSettingReport_Period(
                            item != null ? item.getSettingEnum() : DatePeriod.ThisDay.getPosition()
                    );

                    // Custom always opens the picker, even if Custom is already active, so a new
                    // range can be picked. The spinner, cache and list change only inside the
                    // picker callback.
                    if (selectedPeriod == DatePeriod.Custom) {
                        callDateRangePicker((from, to) -> {
                            binding.timeSpinner.setPositionSelected(position);
                            // For Custom, the spinner label shows the picked range formatted as
                            // dd/MM/yyyy, not the period title.
                            binding.timeSpinner.setText(getString(R.string.common_label_date_to_date_any,
                                    CommonUtils.formatDdMmYyyy(from), CommonUtils.formatDdMmYyyy(to)));
                            CacheStorage periodStorage = getCacheStorage();
                            if (periodStorage != null) {
                                periodStorage.setPeriod(selectedPeriod);
                            }
                            CacheStorage fromDateStorage = getCacheStorage();
                            if (fromDateStorage != null) {
                                fromDateStorage.setFromDate(from);
                            }
                            CacheStorage toDateStorage = getCacheStorage();
                            if (toDateStorage != null) {
                                toDateStorage.setToDate(to);
                            }
                            saveCacheToStore();
                            loadReceipts();
                            return Unit.INSTANCE;
                        });
                    } else if (currentPeriod != selectedPeriod) {
                        binding.timeSpinner.setPositionSelected(position);
                        binding.timeSpinner.setText(periodSettings.get(position).getTitle());
                        if (cacheStorage != null) {
                            cacheStorage.setPeriod(selectedPeriod);
                        }
                        // The range is computed relative to the current date; index 0 is the start
                        // and index 1 is the end.
                        Date[] dates = CommonUtils.getDateRangeForType(new Date(), selectedPeriod);
                        if (cacheStorage != null) {
                            cacheStorage.setFromDate(dates[0]);
                        }
                        if (cacheStorage != null) {
                            cacheStorage.setToDate(dates[1]);
                        }
                        saveCacheToStore();
                        loadReceipts();
                    }
                }
            });
            // Branch filter. A branch is compared by ID, and the list reloads only when the ID
            // differs from the cached one.
            binding.branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public String getItemText(Branch item) {
                    String branchName = item != null ? item.getBranchName() : null;
                    return branchName == null ? "" : branchName;
                }

                @Override
                public void onItemClick(Branch item, int position) {
                    // Objects.equals treats two null IDs as equal, so a null item counts as
                    // unchanged while the cached branch or its ID is also null.
                    String newBranchId = item != null ? item.getBranchID() : null;
                    String oldBranchId = cacheStorage != null && cacheStorage.getBranch() != null
                            ? cacheStorage.getBranch().getBranchID()
                            : null;
                    if (!Objects.equals(newBranchId, oldBranchId)) {
                        // Position is found by indexOf on the list, which uses Branch.equals.
                        binding.branchSpinner.setPositionSelected(branches.indexOf(item));
                        binding.branchSpinner.setText(item != null ? item.getBranchName() : null);
                        if (cacheStorage != null) {
                            cacheStorage.setBranch(item);
                        }
                        saveCacheToStore();
                        loadReceipts();
                    }
                }
            });

            SearchToolbarBinding searchToolbar = binding.toolBar;
            // Debounces search input by 500 ms. Each change cancels the pending timer, so typing
            // "abc" quickly produces a single load with "abc".
            searchToolbar.searchEdit.setListener(text -> {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                searchTimer = new Timer();
                searchTimer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the timer's own thread, so the cache update
                                // and reload are posted back to the UI thread.
                                runOnUiThread(() -> {
                                    if (cacheStorage != null) {
                                        cacheStorage.setTextSearch(text);
                                    }
                                    saveCacheToStore();
                                    loadReceipts();
                                });
                            }
                        },
                        500L
                );
            });
            TextView searchEditText = searchToolbar.searchEdit.getEtContent();
            searchEditText.setHint(getResources().getString(
                    storageType == StorageType.INWARD
                            ? R.string.text_hint_search_inward
                            : R.string.text_hint_search_transfer
            ));

            searchToolbar.toolbarTitleText.setText(getString(
                    storageType == StorageType.INWARD
                            ? R.string.inward
                            : R.string.transfer
            ));
            searchToolbar.leftButton.setImageResource(R.drawable.ic_back_svg);
            // The back button calls BaseActivity's onBackPressed through
            // TransferAndInwardActivity.super.
            searchToolbar.leftButton.setOnClickListener(new View.OnClickListener() {

                void onBackClicked(View view) {
                    TransferAndInwardActivity.super.onBackPressed();
                }

                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });
            searchToolbar.searchIcon.setVisibility(View.VISIBLE);
            // The search icon is briefly disabled before the search bar animates open, and any
            // exception from the animation setup is only logged.
            searchToolbar.searchIcon.setOnClickListener(v -> {
                try {
                    CommonUtils.disableButtonBriefly(v);
                    openSearch();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            });
            searchToolbar.cancelSearchText.setOnClickListener(v -> {
                CommonUtils.disableButtonBriefly(v);
                closeSearch();
            });
            // Runs last, after loadReceipts has already been started. A load result is applied to
            // receipts even if the adapter was not created yet, thanks to the null checks.
            setupRecyclerView();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Swaps the title bar for the search bar with 300 ms slide animations.
     */
    private void openSearch() {
        try {
            final SearchToolbarBinding searchToolbarBinding = this.getBinding().toolBar;
            searchToolbarBinding.searchLayout.setVisibility(View.VISIBLE);

            final Animation enterFromRight = AnimationUtils.loadAnimation(TransferAndInwardActivity.this, R.anim.enter_from_right);
            final Animation exitToLeft = AnimationUtils.loadAnimation(TransferAndInwardActivity.this, R.anim.exit_to_left);
            enterFromRight.setDuration(300);
            exitToLeft.setDuration(300);
            searchToolbarBinding.titleLayout.startAnimation(exitToLeft);
            searchToolbarBinding.searchLayout.startAnimation(enterFromRight);
            // The title is hidden right after its exit animation starts, and the animation still
            // plays on the view.
            searchToolbarBinding.titleLayout.setVisibility(View.GONE);
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchToolbarBinding.searchEdit.getEtContent().requestFocus();
                    CommonUtils.showKeyboardDelayed(searchToolbarBinding.searchEdit.getEtContent(), TransferAndInwardActivity.this);
                }
            }, 300);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Reverses openSearch. It clears the text and focus, shows the title, slides the search bar
     * out and hides the keyboard after the 300 ms animation.
     */
    private void closeSearch() {
        final SearchToolbarBinding searchToolbarBinding = this.getBinding().toolBar;
        searchToolbarBinding.searchEdit.getEtContent().setText(null);
        searchToolbarBinding.searchEdit.getEtContent().clearFocus();
        searchToolbarBinding.titleLayout.setVisibility(View.VISIBLE);

        final Animation enterFromLeft = AnimationUtils.loadAnimation(TransferAndInwardActivity.this, R.anim.enter_from_left);
        final Animation exitToRight = AnimationUtils.loadAnimation(TransferAndInwardActivity.this, R.anim.exit_to_right);
        enterFromLeft.setDuration(300);
        exitToRight.setDuration(300);
        searchToolbarBinding.titleLayout.startAnimation(enterFromLeft);
        searchToolbarBinding.searchLayout.startAnimation(exitToRight);
        searchToolbarBinding.searchLayout.setVisibility(View.GONE);
        (new Handler()).postDelayed(() -> CommonUtils.hideKeyboardFor(searchToolbarBinding.searchEdit.getEtContent()), 300);
    }

    /**
     * Restores the filters from preferences or builds defaults, pushes them into both spinners,
     * and then saves them back.
     */
    private void setupFilters() {
        // The key is STORAGE_CACHE_ followed by the type's integer value, so inward and transfer
        // screens keep separate filters.
        String json = PreferenceHelper.getInstance().getString(String.format(cacheKeyFormat, storageType.getValue()));
        // Gson returns null when no value is stored, which leads to the defaults below.
        this.cacheStorage = new Gson().fromJson(json, CacheStorage.class);
        if (this.cacheStorage != null) {
            // A restored search text is always discarded, so the list never starts filtered by
            // text the empty search box does not show.
            this.cacheStorage.setTextSearch("");
        }
        // Defaults: ThisDay, its date range computed from now, and the first branch in the list,
        // which requires branches to be non-empty.
        if (this.cacheStorage == null) {
            CacheStorage newStorage = new CacheStorage();
            newStorage.setEStorageType(storageType);

            DatePeriod period = DatePeriod.ThisDay;
            newStorage.setPeriod(period);

            Date[] dateRange = CommonUtils.getDateRangeForType(new Date(), period);
            newStorage.setFromDate(dateRange[0]);
            newStorage.setToDate(dateRange[1]);

            newStorage.setBranch(branches.get(0));
            this.cacheStorage = newStorage;
        }

        ListFragmentBinding binding = getBinding();

        // Maps each period setting to its DatePeriod, so the cached period can be turned into a
        // spinner position by indexOf.
        List<DatePeriod> periodList = periodSettings.stream()
                .map(item -> DatePeriod.getSettingReport_Period(item.getSettingEnum()))
                .collect(Collectors.toList());

        int periodIndex = periodList.indexOf(this.cacheStorage != null ? this.cacheStorage.getPeriod() : null);
        binding.timeSpinner.setPositionSelected(periodIndex);

        // A Custom period is labeled with its stored from/to dates; any other period uses the
        // title of the selected setting.
        if ((this.cacheStorage != null ? this.cacheStorage.getPeriod() : null) == DatePeriod.Custom) {
            binding.timeSpinner.setText(
                    getString(
                            R.string.common_label_date_to_date_any,
                            CommonUtils.formatDdMmYyyy(this.cacheStorage != null ? this.cacheStorage.getFromDate() : null),
                            CommonUtils.formatDdMmYyyy(this.cacheStorage != null ? this.cacheStorage.getToDate() : null)
                    )
            );
        } else {
            binding.timeSpinner.setText(periodSettings.get(binding.timeSpinner.getPositionSelected()).getTitle());
        }

        // The cached branch comes from JSON and is a separate object, so it is matched against the
        // list by branch ID rather than by object.
        List<String> branchIds = branches.stream()
                .map(Branch::getBranchID)
                .collect(Collectors.toList());

        binding.branchSpinner.setPositionSelected(branchIds.indexOf(
                this.cacheStorage != null && this.cacheStorage.getBranch() != null
                        ? this.cacheStorage.getBranch().getBranchID()
                        : null
        ));
        binding.branchSpinner.setText(
                this.cacheStorage != null && this.cacheStorage.getBranch() != null
                        ? this.cacheStorage.getBranch().getBranchName()
                        : null
        );

        // Saves straight away so the cleared search text and any newly built defaults are stored
        // before the first load.
        saveCacheToStore();
    }

    private void setupRecyclerView() {
        try {
            adapter = new MultiTypeAdapter(receipts);
            // One row type, BaseReceipt, drawn by BaseReceiptAdapter, which gets the delete, edit
            // and detail callbacks defined above.
            adapter.register(BaseReceipt.class, new BaseReceiptAdapter(new DeleteClickListener(), new EditClickListener(), new DetailClickListener()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            getBinding().listRecyclerView.setLayoutManager(layoutManager);
            getBinding().listRecyclerView.setAdapter(adapter);
            getBinding().listRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Called when the detail screen reports a change. The index is read before removal so
     * notifyItemRemoved gets the row's old position.
     */
    private void removeReceiptFromList(BaseReceipt receipt) {
        Integer position = null;
        if (this.adapter != null && this.adapter.getItems() != null) {
            position = this.adapter.getItems().indexOf(receipt);
        }
        if (this.adapter != null) {
            List<?> adapterItems = this.adapter.getItems();
            if (adapterItems != null) {
                adapterItems.remove(receipt);
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyItemRemoved(position != null ? position : 0);
        }
    }

    /**
     * With no network this returns without doing anything, so the list and loading state stay as
     * they were.
     */
    private void loadReceipts() {
        try {
            final ListFragmentBinding binding = getBinding();
            if (CommonUtils.isNetworkConnected()) {
                binding.loadingHolder.showLoading();
                // Captures this load's generation. Only a result whose generation still equals
                // loadGeneration is applied. For example, if a branch change starts load 3 and a
                // search starts load 4, a late reply from load 3 is dropped.
                final int generation = ++loadGeneration;
                TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void doInBackground() {
                        try {
                            CommonService service = new CommonService();
                            // Filters are read here on the background thread, so they reflect
                            // cacheStorage at the moment the task runs, not when it was queued.
                            CacheStorage fromDateStorage = getCacheStorage();
                            Date fromDate = fromDateStorage != null ? fromDateStorage.getFromDate() : null;
                            CacheStorage toDateStorage = getCacheStorage();
                            Date toDate = toDateStorage != null ? toDateStorage.getToDate() : null;
                            CacheStorage branchStorage = getCacheStorage();
                            Branch branch = branchStorage != null ? branchStorage.getBranch() : null;
                            CacheStorage searchStorage = getCacheStorage();
                            // Fetches the receipts for the current type, date range, branch and
                            // search text, passing fixed arguments 0 and 100.
                            ArrayList<?> list = service.getListBaseReceipt(storageType, TransferAndInwardActivity.this,
                                    fromDate, toDate, branch,
                                    searchStorage != null ? searchStorage.getTextSearch() : null,
                                    0, 100);

                            runOnUiThread(() -> {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                // A null or empty reply clears the list and shows the no-data
                                // state, whose action triggers another load.
                                if (list == null || list.isEmpty()) {
                                    receipts.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    binding.loadingHolder.showEmpty(getString(R.string.no_data), v -> loadReceipts());
                                } else {
                                    binding.loadingHolder.hide();
                                    receipts.clear();
                                    receipts.addAll(list);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });

                        } catch (Exception ex) {
                            CommonUtils.logException(ex);

                            runOnUiThread(() -> {
                                if (generation != loadGeneration) {
                                    return;
                                }
                                receipts.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                binding.loadingHolder.showEmpty(getString(R.string.no_data), v -> loadReceipts());
                            });
                        }
                    }
                });
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Deletes on the server in the background. On success the row is removed locally without a
     * reload; on failure the user is told why.
     */
    private void deleteReceipt(BaseReceipt receipt) {
        try {
            // As with loading, nothing happens without a network connection, so the confirmed
            // delete is silently skipped.
            if (CommonUtils.isNetworkConnected()) {
                TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void doInBackground() {
                        try {
                            ResponseObjectResult result = new CommonService().deleteInwardOrInTransfer(storageType, receipt.getRefID());
                            TransferAndInwardActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (result.isSuccess()) {
                                        // The index is taken before removal so the adapter
                                        // animates the correct row.
                                        Integer posItem = null;
                                        if (adapter != null && adapter.getItems() != null) {
                                            posItem = adapter.getItems().indexOf(receipt);
                                        }
                                        if (adapter != null) {
                                            List<?> adapterItems = adapter.getItems();
                                            if (adapterItems != null) {
                                                adapterItems.remove(receipt);
                                            }
                                        }
                                        if (adapter != null) {
                                            adapter.notifyItemRemoved(posItem != null ? posItem : 0);
                                        }
                                    } else {
                                        String errorMessage = result.getErrorMessage();
                                        // The server refuses to delete an inward receipt that
                                        // already has outward processing, and the dialog names the
                                        // receipt by RefNo.
                                        if (Objects.equals(errorMessage, "HasProcessOutward")) {
                                            String title = getString(R.string.notification);
                                            String messageFormat = getString(R.string.cannot_delete_inward);
                                            String message = String.format(messageFormat, Arrays.copyOf(new Object[]{receipt.getRefNo()}, 1));
                                            ContentDialog.factory.create(title, Html.fromHtml(message))
                                                    .show(TransferAndInwardActivity.this.getSupportFragmentManager(), "");
                                        } else if (Objects.equals(errorMessage, "DoesNotExists")) {
                                            String title = getString(R.string.notification);
                                            String messageFormat = getString(R.string.does_not_exist_can_not_delete);

                                            String typeName = storageType == StorageType.INWARD ? getString(R.string.inward) : getString(R.string.transfer);
                                            String lowerTypeName = typeName.toLowerCase(Locale.ROOT);

                                            String message = String.format(messageFormat, Arrays.copyOf(new Object[]{
                                                    lowerTypeName,
                                                    receipt.getRefNo()
                                            }, 2));
                                            ContentDialog.factory.create(title, Html.fromHtml(message))
                                                    .show(TransferAndInwardActivity.this.getSupportFragmentManager(), "");
                                        } else {
                                            CommonUtils.showToast(TransferAndInwardActivity.this, getString(R.string.common_msg_something_were_wrong));
                                        }
                                    }
                                }
                            });

                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Writes the whole current filter object as JSON under the per-type key; it is read back by
     * setupFilters.
     */
    private void saveCacheToStore() {
        PreferenceHelper.getInstance().putString(String.format(cacheKeyFormat, storageType.getValue()), new Gson().toJson(cacheStorage));
    }

    /**
     * Opens the range picker seeded with today's date and passes the chosen start and end dates to
     * the consumer.
     */
    private void callDateRangePicker(Function2<? super Date, ? super Date, Unit> consumer) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so on March 5 the dialog gets day 5, month 2 and the
        // current year.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DateRangePickerDialog().show(this, day, month, year, (from, to) -> consumer.invoke(from, to));
    }

    /**
     * Returns the live filter object, not a copy. The background load reads it and listeners
     * change it, both through this getter and through the field directly.
     */
    public final CacheStorage getCacheStorage() {
        return cacheStorage;
    }

    public final ArrayList<Object> getReceipts() {
        return receipts;
    }

    /**
     * Resolves the lazy view binding. The first call performs the bind, and later calls return the
     * same instance.
     */
    public final ListFragmentBinding getBinding() {
        return bindingDelegate.getValue();
    }
}
