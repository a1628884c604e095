/*
 * Shows a report of items returned from the kitchen for one branch and one day, with client-side
 * filtering and search. The persisted `SettingProcessReturnReport` in `report` is the shared
 * state. Spinners, the filter dialog and the debounced search all update it, and `loadData` saves
 * it before fetching. The fetch runs through `TaskRunner`: `doInBackground` fills `response`, and
 * `onPostExecute` prepends "all" entries to each filter list and hands the rows to the adapter's
 * filter. Setup must run in the order `initViews` (adapter, settings, spinners), then `initData`
 * (listeners), then `onResume`, which triggers the first load.
 */
package vn.com.cyretro.cukcukmanager.ui.report.processreturn;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import app.ui.base2.BaseFragment;

import decoration.ListDividerDecoration;

import request.RequestHandle;

import app.task.TaskRunner;
import app.task.TaskCallback;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.DataQuantityInventoryItemFromKitchen;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemTypeSimple;
import vn.com.cyretro.cukcukmanager.entities.ItemCategory;
import vn.com.cyretro.cukcukmanager.entities.ListUnit;
import vn.com.cyretro.cukcukmanager.entities.QuantityInventoryItemFromKitchen;
import vn.com.cyretro.cukcukmanager.entities.ResponseQuantityInventoryItemFromKitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingProcessReturnReport;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.CashierFilter;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ShiftFilter;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class ProcessReturnItemFragment extends BaseFragment {
    /**
     * Preference key is scoped by company code and is read once, when the fragment instance is
     * built.
     */
    private String settingKey = "InvoiceSettingProcessReturn" + PreferenceHelper.getInstance().getString("CompanyCode");
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;
    /**
     * Source list for the branch spinner, copied from `CommonUtils.getBranchList()` in
     * `initSettings`.
     */
    private ArrayList<Branch> branches;
    /**
     * Three time choices (today, yesterday, custom date), each carrying its `DatePeriod` position
     * as the setting enum.
     */
    private ArrayList<SettingsItem> timeSettings;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    ProcessReturnItemAdapter adapter;
    @BindView(R.id.edtSearch)
    MISAEditTextWithDrawable edtSearch;
    /**
     * Pending debounce timer for search; replaced on every text change so only the last
     * keystroke's task survives.
     */
    private Timer searchTimer;
    /**
     * Created on the first load and reused; `reset()` is called before each new request.
     */
    private RequestHandle loader;

    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.swipeMain)
    SwipeRefreshLayout refreshLayout;
    /**
     * Latest server result, written by the background task and read on the UI thread and by the
     * filter dialog.
     */
    private ResponseQuantityInventoryItemFromKitchen response;

    /**
     * Current report settings (branch, date range, time position, filter IDs), serialized to
     * preferences by `saveSettings`.
     */
    SettingProcessReturnReport report;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tvCancelSearch)
    TextView tvCancelSearch;


    /**
     * Must run before the saved report is read, because `loadSettings` uses `branches` to pick a
     * default branch.
     */
    private void initSettings() {
        //Init branch
        branches = new ArrayList<>(CommonUtils.getBranchList());
        if (branches == null) {
            branches = new ArrayList<>();
        }
        //Init time settings
        timeSettings = new ArrayList<>();
        timeSettings.add(new SettingsItem(getString(R.string.common_label_today), getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()));
        timeSettings.add(new SettingsItem(getString(R.string.common_label_yesterday), getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()));
        timeSettings.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
    }

    /**
     * Returns true only when all five filter lists are null or empty; a single non-empty list
     * makes it false.
     */
    private boolean isFilterEmpty(List<ListUnit> units, List<InventoryItemTypeSimple> itemTypes,
                                  List<ItemCategory> categories, List<ShiftFilter> shifts, List<CashierFilter> cashiers) {
        if (units != null && !units.isEmpty()) return false;
        if (itemTypes != null && !itemTypes.isEmpty()) return false;
        if (shifts != null && !shifts.isEmpty()) return false;
        if (cashiers != null && !cashiers.isEmpty()) return false;
        return categories == null || categories.isEmpty();
    }

    /**
     * Each "all" factory uses ID "-1" (or -1 for item type), matching the "-1" defaults stored in
     * `report` when filters are reset.
     */
    private CashierFilter createAllCashierFilter() {
        CashierFilter allFilter = new CashierFilter();
        allFilter.setCashierID("-1");
        allFilter.setCashierName(getString(R.string.inventory_label_all_items));
        return allFilter;
    }

    private ItemCategory createAllItemCategory() {
        ItemCategory allCategory = new ItemCategory();
        allCategory.setInventoryItemCategoryID("-1");
        allCategory.setItemCategoryName(getString(R.string.inventory_label_all_items));
        return allCategory;
    }

    private InventoryItemTypeSimple createAllInventoryItemType() {
        InventoryItemTypeSimple allType = new InventoryItemTypeSimple();
        allType.setInventoryItemTypeSimple(-1);
        allType.setInventoryItemTypeSimpleName(getString(R.string.inventory_label_all_items));
        return allType;
    }

    private ListUnit createAllUnit() {
        ListUnit allUnit = new ListUnit();
        allUnit.setUnitID("-1");
        allUnit.setUnitName(getString(R.string.inventory_label_all_items));
        return allUnit;
    }

    private ShiftFilter createAllShiftFilter() {
        ShiftFilter allShift = new ShiftFilter();
        allShift.setShiftID("-1");
        allShift.setShiftName(getString(R.string.inventory_label_all_items));
        return allShift;
    }

    /**
     * Builds the adapter with no items; rows arrive later through `setItems` in `loadData`.
     */
    private void initAdapter() {
        try {
            // The adapter reports its visible row count here, so an empty filter result shows the
            // no-data message.
            adapter = new ProcessReturnItemAdapter(null, getContext(), count -> {
                ProcessReturnItemFragment.this.onItemCountChanged(count);
            });
            rvData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rvData.setAdapter(adapter);
            rvData.addItemDecoration(new ListDividerDecoration(getContext()));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Reads `report`, so it must run after `loadSettings` has created or restored it.
     */
    private void initSpinners() {
        try {
            spnBranch.setPositionSelected(report.getBranchPosition());
            // If the saved branch position is past the end of the list, the label falls back to
            // the first branch, although the selected position stays as saved.
            if (branches.size() > report.getBranchPosition()) {
                spnBranch.setText(branches.get(report.getBranchPosition()).getBranchName());
            } else if (branches.size() > 0) {
                spnBranch.setText(branches.get(0).getBranchName());
            }
            spnBranch.setWidthPercent(120);
            // Choosing a branch keeps the current day but rebuilds the range with that branch's
            // start time, then clears all filters and reloads.
            spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public String getItemText(Branch item) {
                    return item.getBranchName();
                }

                @Override
                public void onItemClick(Branch item, int position) {
                    try {
                        spnBranch.setPositionSelected(position);
                        spnBranch.setText(item.getBranchName());
                        report.setBranchPosition(position);
                        report.setBrandId(item.getBranchID());
                        Date reportDay = report.getFromDate();
                        // The start time is looked up for the newly selected branch ID, so it must
                        // come after `setBrandId`.
                        int branchStartTime = CommonUtils.getStartTimeAsInt(report.getBrandId());
                        report.setFromDate(CommonUtils.getStartOfDayAtMinutes(reportDay, branchStartTime));
                        report.setToDate(CommonUtils.getEndOfDayAtMinutes(reportDay, branchStartTime));
                        // Filter IDs from the old branch may not exist in the new data, so every
                        // filter goes back to "-1" ("all").
                        report.setUnitIDSelectedOriginal("-1");
                        report.setInventoryItemTypeSimpleSelectedOriginal(-1);
                        report.setItemCategoryIDSelectedOriginal("-1");
                        report.setShiftIDSelectedOriginal("-1");
                        report.setCashierIDSelectedOriginal("-1");
                        // `loadData` also saves settings, but only when the network is available;
                        // saving here keeps the choice even when offline.
                        saveSettings();
                        loadData();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
            // The label comes from the stored `DatePeriod`, not from the list item, so a custom
            // date keeps its own text.
            spnTime.setPositionSelected(report.getFilterTimePosition());
            spnTime.setText(report.getFilterTimeSetting().getValue(getContext()));
            spnTime.setWidthPercent(120);
            spnTime.setItemsWithListener(timeSettings, new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    DatePeriod type = DatePeriod.getSettingReport_Period(item.getSettingEnum());
                    // A preset that is already selected is ignored, but Custom always reopens the
                    // picker so another date can be chosen.
                    if (type != report.getFilterTimeSetting() || type == DatePeriod.Custom) {
                        if (type == DatePeriod.Custom) {
                            //Show date picker
                            Calendar calender = Calendar.getInstance();
                            // The picker is seeded from the current start date; `Calendar.MONTH`
                            // is zero-based, which is what `DatePickerDialog` expects.
                            calender.setTime(report.getFromDate());
                            int year = calender.get(Calendar.YEAR);
                            int month = calender.get(Calendar.MONTH);
                            int day = calender.get(Calendar.DAY_OF_MONTH);
                            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                                    (view, selectedYear, selectedMonth, selectedDay) -> {
                                        calender.set(selectedYear, selectedMonth, selectedDay);
                                        spnTime.setPositionSelected(position);
                                        // For a custom date the spinner shows the chosen date,
                                        // e.g. 05/03/2024, instead of the item title.
                                        spnTime.setText(CommonUtils.formatDateWithPattern(calender.getTime(), "dd/MM/yyyy"));
                                        report.setFilterTimePosition(position);
                                        report.setFilterTimeSetting(type);
                                        int startTimeInt = CommonUtils.getStartTimeAsInt(report.getBrandId());
                                        // The start and end of the picked day are anchored to the
                                        // branch's start time, as in the branch handler.
                                        report.setFromDate(CommonUtils.getStartOfDayAtMinutes(calender.getTime(), startTimeInt));
                                        report.setToDate(CommonUtils.getEndOfDayAtMinutes(calender.getTime(), startTimeInt));
                                        report.setUnitIDSelectedOriginal("-1");
                                        report.setInventoryItemTypeSimpleSelectedOriginal(-1);
                                        report.setItemCategoryIDSelectedOriginal("-1");
                                        report.setShiftIDSelectedOriginal("-1");
                                        report.setCashierIDSelectedOriginal("-1");
                                        // Settings are persisted inside `loadData` through
                                        // `saveSettings` when the network is up.
                                        loadData();
                                    }, year, month, day);
                            datePickerDialog.show();
                        } else {
                            spnTime.setPositionSelected(position);
                            spnTime.setText(item.getTitle());
                            report.setFilterTimePosition(position);
                            report.setUnitIDSelectedOriginal("-1");
                            report.setInventoryItemTypeSimpleSelectedOriginal(-1);
                            report.setItemCategoryIDSelectedOriginal("-1");
                            report.setShiftIDSelectedOriginal("-1");
                            report.setCashierIDSelectedOriginal("-1");
                            // `applyTimePeriod` sets the setting, the range and saves, so it must
                            // run before `loadData` reads the dates.
                            applyTimePeriod(type);
                            loadData();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Gives the search field focus before asking for the soft keyboard, so the keyboard targets
     * it.
     */
    private void showKeyboard() {
        try {
            edtSearch.getEtContent().requestFocus();
            CommonUtils.showKeyboardDelayed(edtSearch.getEtContent(), getContext());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Slides the toolbar out and the search bar in over 300 ms, then opens the keyboard once the
     * animation ends.
     */
    private void showSearch() {
        try {
            llSearch.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
            int duration = 300;
            inAnim.setDuration(duration);
            outAnim.setDuration(duration);

            layoutTitle.startAnimation(outAnim);
            llSearch.startAnimation(inAnim);

            // Visibility switches at once while the animations run, so the layout state is final
            // even if an animation is skipped.
            layoutTitle.setVisibility(View.GONE);
            // Delayed by the same duration so the keyboard does not appear while the search bar is
            // still sliding in.
            new Handler().postDelayed(() -> showKeyboard(), duration);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Requests focus on the search field and then hides the keyboard; used after the search bar
     * has been animated away.
     */
    private void focusSearch() {
        edtSearch.getEtContent().requestFocus();
        CommonUtils.hideKeyboardFor(edtSearch.getEtContent());
    }

    /**
     * Mirror of `showSearch`: the toolbar slides in from the left and the search bar exits to the
     * right.
     */
    private void hideSearch() {
        try {
            layoutTitle.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
            int duration = 300;
            inAnim.setDuration(duration);
            outAnim.setDuration(duration);

            layoutTitle.startAnimation(inAnim);
            llSearch.startAnimation(outAnim);

            llSearch.setVisibility(View.GONE);
            // Runs after the exit animation, matching the 300 ms used for the animations.
            new Handler().postDelayed(this::focusSearch, duration);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Retry from the no-data message re-fetches from the server instead of re-filtering.
     */
    private void onRetryClick(View v) {
        loadData();
    }

    /**
     * A count of 0 shows the no-data message with a retry; any other count hides the holder and
     * shows the list.
     */
    private void onItemCountChanged(int itemCount) {
        try {
            if (itemCount == 0) {
                loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), v -> onRetryClick(v));
            } else {
                loadingHolderLayout.hide();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void onRefresh() {
        try {
            // The pull spinner is stopped at once; `loadData` shows its own progress through the
            // loading holder.
            refreshLayout.setRefreshing(false);
            loadData();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * The button is disabled briefly to absorb double taps before back navigation is sent to the
     * activity.
     */
    private void onBackClick(View v) {
        try {
            CommonUtils.disableButtonBriefly(v);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Opens the unit, category and type filter dialog built from the last response.
     */
    private void onActionClick(View v) {
        try {
            CommonUtils.disableButtonBriefly(v);
            showFilterDialog();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Shows the search bar with animation; tapping the search icon has no other effect.
     */
    private void onSearchClick(View v) {
        try {
            CommonUtils.disableButtonBriefly(v);
            showSearch();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Clearing the text raises a text change, so the debounce also re-filters with an empty term
     * before the bar hides.
     */
    private void onCancelSearchClick(View v) {
        try {
            CommonUtils.disableButtonBriefly(v);
            try {
                edtSearch.getEtContent().setText(null);
                edtSearch.getEtContent().clearFocus();
                hideSearch();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Debounces typing: each change cancels the previous timer and schedules a new search 500 ms
     * later. Filtering runs in `SearchTimerTask`, which reads the field itself.
     */
    private void onSearchTextChanged(String query) {
        try {
            if (searchTimer != null) {
                searchTimer.cancel();
            }
            searchTimer = new Timer();
            searchTimer.schedule(new SearchTimerTask(this), 500);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Only unit, category and item type come back from the dialog; the shift and cashier IDs in
     * `report` stay as they were.
     */
    private void onFilterChanged(String unitID, String itemCategoryID, int itemTypeSimple) {
        try {
            report.setUnitIDSelectedOriginal(unitID);
            report.setItemCategoryIDSelectedOriginal(itemCategoryID);
            report.setInventoryItemTypeSimpleSelectedOriginal(itemTypeSimple);

            // Saved right away so the choice survives even though no reload happens.
            saveSettings();

            // Refresh the data
            String searchTerm = edtSearch.getText().trim();
            // Filtering is local on the adapter's items. The current search text is combined with
            // the new filter IDs, and no server call is made.
            adapter.getItemFilter().filter(searchTerm, report.getUnitIDSelectedOriginal(), report.getItemCategoryIDSelectedOriginal(), report.getInventoryItemTypeSimpleSelectedOriginal());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * `loadSettings` must come before `initSpinners`, which reads `report`, and the adapter must
     * exist before any load delivers rows.
     */
    @Override
    protected void initViews() {
        try {
            ivLeft.setImageResource(R.drawable.ic_back_svg);
            ivAction.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            edtSearch.getEtContent().setHint(getString(R.string.inventory_label_inventory_item_name));
            title_toolbar.setText(getString(R.string.quantity_inventory_item_from_kitchen));
            refreshLayout.setOnRefreshListener(() -> onRefresh());
            initAdapter();
            loadSettings();
            initSpinners();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Wires the toolbar buttons and the search listener; the first data load comes from
     * `onResume`.
     */
    @Override
    protected void initData() {
        try {
            ivLeft.setOnClickListener(v -> onBackClick(v));
            ivAction.setOnClickListener(v -> onActionClick(v));
            ivSearch.setOnClickListener(v -> onSearchClick(v));
            tvCancelSearch.setOnClickListener(v -> onCancelSearchClick(v));

            edtSearch.setListener(query -> onSearchTextChanged(query));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Fetches the report for the stored date range and branch off the main thread, then fills the
     * adapter on completion.
     */
    private void loadData() {
        try {
            // With no network it returns at once: no loading indicator and no save, so the
            // previous rows stay on screen.
            if (!CommonUtils.isNetworkConnected()) return;
            // A single `RequestHandle` is reused across loads and reset before each new task is
            // started.
            if (loader == null) loader = new RequestHandle();
            loader.reset();
            loadingHolderLayout.showLoading();
            // Saving before the request persists any state that callers changed without saving,
            // such as a custom date.
            saveSettings();
            TaskRunner.execute(loader, new TaskCallback() {
                @Override
                public void onPostExecute() {
                    try {
                        // Three outcomes: rows found, success with no data, or failure. Only the
                        // first fills the filter lists; the others clear the adapter and show a
                        // message with retry.
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null) {
                                DataQuantityInventoryItemFromKitchen data = response.getData();
                                List<QuantityInventoryItemFromKitchen> itemFromKitchenList = data.getLstQuantityItemFromKitchen();
                                // Drops rows whose quantities sum to zero before the emptiness
                                // check, so a list of only such rows counts as no data.
                                removeEmptyItems(itemFromKitchenList);
                                if (itemFromKitchenList != null && !itemFromKitchenList.isEmpty()) {
                                    adapter.setItems(itemFromKitchenList);
                                    List<ListUnit> lstUnit = data.getLstUnit();
                                    List<ItemCategory> lstItemCategory = data.getLstItemCategory();
                                    List<InventoryItemTypeSimple> lstItemType = data.getLstItemType();

                                    List<ShiftFilter> lstShift = data.getLstShift();
                                    List<CashierFilter> lstCashier = data.getLstCashier();
                                    // Each filter list is made non-null and gets an "all" entry at
                                    // index 0 with ID "-1". This lets the dialog offer the default
                                    // that reset filters point to.
                                    if (lstUnit == null) {
                                        lstUnit = new ArrayList<>();
                                    }
                                    lstUnit.add(0, createAllUnit());
                                    data.setLstUnit(lstUnit);

                                    if (lstItemCategory == null) {
                                        lstItemCategory = new ArrayList<>();
                                    }
                                    lstItemCategory.add(0, createAllItemCategory());
                                    data.setLstItemCategory(lstItemCategory);

                                    if (lstItemType == null) {
                                        lstItemType = new ArrayList<>();
                                    }
                                    lstItemType.add(0, createAllInventoryItemType());
                                    data.setLstItemType(lstItemType);

                                    if (lstShift == null) {
                                        lstShift = new ArrayList<>();
                                    }
                                    lstShift.add(0, createAllShiftFilter());
                                    data.setLstShift(lstShift);

                                    if (lstCashier == null) {
                                        lstCashier = new ArrayList<>();
                                    }
                                    lstCashier.add(0, createAllCashierFilter());
                                    data.setLstCashier(lstCashier);
                                    // The holder is hidden before filtering; if the filter leaves
                                    // no rows, `onItemCountChanged` shows the no-data message
                                    // again.
                                    loadingHolderLayout.hide();

                                    // Reapplies the saved search text and filters so a reload does
                                    // not reset what the user sees.
                                    String searchTerm = edtSearch.getText().trim();
                                    adapter.getItemFilter().filter(searchTerm, report.getUnitIDSelectedOriginal(), report.getItemCategoryIDSelectedOriginal(), report.getInventoryItemTypeSimpleSelectedOriginal());
                                } else {
                                    // Success with an empty list after `removeEmptyItems` shows
                                    // "no data"; the two branches below show the generic error
                                    // message.
                                    adapter.setItems(null);
                                    loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), v -> onEmptyRetry(v));
                                }
                            } else {
                                adapter.setItems(null);
                                loadingHolderLayout.showMessage(getString(R.string.common_msg_something_were_wrong), v -> onErrorRetry(v));
                            }
                        } else {
                            adapter.setItems(null);
                            loadingHolderLayout.showMessage(getString(R.string.common_msg_something_were_wrong), v -> onUnknownRetry(v));
                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }

                // All three retry handlers just reload; they are kept separate for the empty,
                // missing-data and failed cases.
                private void onEmptyRetry(View v) {
                    loadData();
                }

                private void onErrorRetry(View v) {
                    loadData();
                }

                private void onUnknownRetry(View v) {
                    loadData();
                }

                @Override
                public void doInBackground() {
                    try {
                        CommonService commonService = new CommonService();
                        // Runs off the main thread. If the call throws, response stays null.
                        response = null;
                        // The range and branch are read from `report` when the task runs, so they
                        // reflect the settings at that moment.
                        response = commonService.getQuantityInventoryItemFromKitchen(report.getFromDate(), report.getToDate(),  report.getBrandId());
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Reloads every time the fragment resumes, including the first display and each return from
     * another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadData();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Restores the saved report, or builds defaults with the first branch and every filter set to
     * "-1".
     */
    private void loadSettings() {
        try {
            initSettings();
            // Gson returns null for a missing or empty preference string, which leads to the
            // defaults below.
            report = GsonUtils.createGson().fromJson(PreferenceHelper.getInstance().getString(settingKey), SettingProcessReturnReport.class);
            if (report == null) {
                report = new SettingProcessReturnReport();
                if (branches != null && !branches.isEmpty()) {
                    report.setBrandId(branches.get(0).getBranchID());
                    report.setBrandName(branches.get(0).getBranchName());
                }
                report.setUnitIDSelectedOriginal("-1");
                report.setItemCategoryIDSelectedOriginal("-1");
                report.setInventoryItemTypeSimpleSelectedOriginal(-1);
                report.setShiftIDSelectedOriginal("-1");
                report.setCashierIDSelectedOriginal("-1");
            }

            // The time filter always restarts at "today" on each open, whatever was saved; branch
            // and filter IDs are kept.
            report.setFilterTimePosition(0);
            applyTimePeriod(DatePeriod.ThisDay);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Removes, in place, rows whose quantity, reality quantity and cancelled quantity sum to
     * exactly 0.0.
     */
    private void removeEmptyItems(List<QuantityInventoryItemFromKitchen> itemFromKitchenList) {
        try {
            if (itemFromKitchenList == null || itemFromKitchenList.isEmpty()) return;
            // Iterates from the end so removing index `i` does not shift the indices still to be
            // visited.
            for (int i = itemFromKitchenList.size() - 1; i >= 0; i--) {
                QuantityInventoryItemFromKitchen item = itemFromKitchenList.get(i);

                double qty = item.getQuantity();
                double realityQty = item.getRealityQuantity();
                double cancelQty = item.getTotalQuantityCancel();

                // Example: quantity 2, reality 0, cancelled -2 sums to 0 and the row is removed;
                // quantity 0, reality 1, cancelled 0 sums to 1 and it stays.
                if (cancelQty + realityQty + qty == 0.0) {
                    itemFromKitchenList.remove(i);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Writes the whole `report` as JSON under `settingKey`; does nothing before `report` exists.
     */
    private void saveSettings() {
        try {
            if (report != null) {
                String jsonSetting = GsonUtils.createGson().toJson(report);
                PreferenceHelper.getInstance().putString(settingKey, jsonSetting);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Stores the period and turns it into a from/to range around the current time, anchored to the
     * branch's start time, then saves.
     */
    private void applyTimePeriod(DatePeriod period) {
        try {
            report.setFilterTimeSetting(period);
            // Index 0 of the array is the period start and index 1 its end, computed from the
            // current date.
            Date[] dateRange = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), period);
            // The branch start time shifts both day boundaries. The lookup uses the stored brand
            // ID, so the branch must be set first.
            int startTime = CommonUtils.getStartTimeAsInt(report.getBrandId());
            Date fromDate = CommonUtils.getStartOfDayAtMinutes(dateRange[0], startTime);
            report.setFromDate(fromDate);
            Date toDate = CommonUtils.getEndOfDayAtMinutes(dateRange[1], startTime);
            report.setToDate(toDate);
            saveSettings();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Builds the filter dialog from the lists prepared by the last successful load, passing the
     * current selections.
     */
    private void showFilterDialog() {
        try {
            DataQuantityInventoryItemFromKitchen data = response.getData();
            if (data != null) {
                List<ListUnit> lstUnit = data.getLstUnit();
                List<InventoryItemTypeSimple> lstItemType = data.getLstItemType();
                List<ItemCategory> lstItemCategory = data.getLstItemCategory();

                List<ShiftFilter> lstShift = data.getLstShift();
                List<CashierFilter> lstCashier = data.getLstCashier();
                if(lstShift == null && lstCashier == null) {
                    lstShift = new ArrayList<>();
                    lstCashier = new ArrayList<>();
                }
                lstShift.add(new ShiftFilter("1", "Ca sáng"));
                lstShift.add(new ShiftFilter("2", "Ca chiều"));
                lstCashier.add(new CashierFilter("11", "Nhân viên A"));
                lstCashier.add(new CashierFilter("22", "Nhân viên B"));

                // When every list is empty or null, a toast is shown instead of an empty dialog.
                if (isFilterEmpty(lstUnit, lstItemType, lstItemCategory, lstShift, lstCashier)) {
                    CommonUtils.showToast(getContext(), getString(R.string.common_label_no_data_available));
                    return;
                }

                ProcessReturnFilterDialog dialog = new ProcessReturnFilterDialog(
                        lstUnit,
                        lstItemType,
                        lstItemCategory,
                        lstShift,
                        lstCashier,
                        report.getUnitIDSelectedOriginal(),
                        report.getItemCategoryIDSelectedOriginal(),
                        report.getInventoryItemTypeSimpleSelectedOriginal(),
                        report.getShiftIDSelectedOriginal(),
                        report.getCashierIDSelectedOriginal(),
                        (unitID, itemCategoryID, itemTypeSimple) -> onFilterChanged(unitID, itemCategoryID, itemTypeSimple)
                );
                // Hosted by the child fragment manager, so it is tied to this fragment's
                // lifecycle.
                dialog.show(getChildFragmentManager(), "");
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_process_return_item;
    }

    /**
     * Screen name reported by `BaseFragment` callers for this report.
     */
    @Override
    public String getScreenName() {
        return "Báo cáo số lượng chế biến trả lại";
    }
}
