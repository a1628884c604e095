/*
 * Shows an inventory summary report. Users pick a time period, branch, stock and item category,
 * and each choice is written into one ReportInstockParams object that the presenter receives on
 * every load. initViews wires the list adapter, creates the presenter and restores filters from a
 * per-user JSON cache in preferences. After that, onResume, filter changes, swipe refresh and the
 * retry button call presenter.loadStockAndCategory and loadReport. The presenter answers through
 * the InStockView methods, which fill the stock spinner and the row list or show loading and empty
 * states. Tapping a row can open a detail screen that gets the same params.
 */
package vn.com.cyretro.cukcukmanager.ui.report.importandexport;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ui.base2.BaseFragment;

import app.dialogs.DateRangePickerDialog;

import app.report2.IeReportAdapter;
import app.report2.IeReportItem;
import app.report2.IeReportTitle;
import app.report2.IeReportTitleAdapter;

import app.licensing.LicenseHelper;

import multitype.ItemList;
import multitype.MultiTypeAdapter;

import request.RequestHandle;

import app.spaceitem.SpaceAdapter;
import app.spaceitem.SpaceItem;

import stock.StockSelectionItem;

import stockreport.InStockPresenter;
import stockreport.InStockPresenterImpl;
import stockreport.InStockView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse;
import vn.com.cyretro.cukcukmanager.entities.InStockFilterCache;
import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.filterdialog.CategoryFilterDialog;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.instockdetail.InStockDetailFragment;

public class InStockReportFragment extends BaseFragment implements View.OnClickListener, InStockView {
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;

    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;

    @BindView(R.id.spnStock)
    MISASpinner<StockSelectionItem> spnStock;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;

    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;

    @BindView(R.id.btnLeft)
    ImageView btnLeft;

    @BindView(R.id.ivAction)
    ImageView ivAction;

    @BindView(R.id.title_toolbar)
    TextView tvTitle;

    @BindView(R.id.rlLoadingFilter)
    RelativeLayout rlLoadingFilter;

    /**
     * Created in initViews; every load, refresh and resume path calls it, so they all depend on
     * initViews having run first.
     */
    private InStockPresenter presenter;
    /**
     * The single list the adapter shows: showInStockItems rebuilds it in place, and
     * openStockDetail reads rows from it by position.
     */
    private final ItemList items = new ItemList();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /**
     * Set only by the branch constructor; it makes selectDefaultBranch prefer initialBranch over
     * the branch ID restored from the cache.
     */
    private boolean isBranchPreset = false;
    /**
     * Holds saved params per user key; loadReport writes it back as JSON under
     * "report_instock_filter" whenever it loads with isFetchFromServer true.
     */
    private InStockFilterCache filterCache;
    private Branch initialBranch;
    /**
     * Created lazily by the first loadReport and then reused; it is cancelled before each new load
     * and in onDestroy.
     */
    private RequestHandle requestTask;
    private List<StockSelectionItem> stockList;
    private List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryList;
    /**
     * True after a range is picked in the date dialog. The dialog leaves the time enum in params
     * unchanged, so selectTimePeriod needs this flag to tell that the stored dates no longer match
     * that enum.
     */
    private boolean isCustomRange = false;

    /**
     * Attached in showStockAndCategories and reads params only when clicked. Picking the stock
     * already in params updates the spinner but does not reload.
     */
    private MISASpinner.SpinnerListener<StockSelectionItem> stockSpinnerListener = new MISASpinner
            .SpinnerListener<StockSelectionItem>() {
        @Override
        public String getItemText(StockSelectionItem item) {
            return item.getStockName();
        }

        @Override
        public void onItemClick(StockSelectionItem item, int position) {
            spnStock.setText(item.getStockName());
            spnStock.setPositionSelected(position);
            if (!TextUtils.equals(item.getStockId(), params.getStockID())) {
                params.setStockID(item.getStockId());
                loadReport(true);
            }
        }
    };

    /**
     * The shared filter state read and changed by every listener; initFilters replaces it with the
     * cached copy for the current user.
     */
    private ReportInstockParams params = new ReportInstockParams();

    public InStockReportFragment() {
    }

    /**
     * If the system recreates this fragment it uses the no-argument constructor, so the preset
     * branch is then absent.
     */
    @SuppressLint("ValidFragment")
    public InStockReportFragment(Branch branch) {
        this.initialBranch = branch;
        isBranchPreset = true;
    }

    private List<Branch> getBranchList() {
        return CommonUtils.getBranchListForFilter(getContext());
    }

    /**
     * Eleven options in a fixed order with the custom range last; each uses its title for both
     * text fields and its DatePeriod position as the setting enum, which is what gets matched
     * against params.getTimeEnumPosition. Index 0 (today) is the fallback in selectDefaultTime.
     */
    private List<SettingsItem> getTimeOptions() {
        List<SettingsItem> timeItems = new ArrayList<>();
        timeItems.add(new SettingsItem(getString(R.string.common_label_today),
                getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_yesterday),
                getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_this_week),
                getString(R.string.common_label_this_week), DatePeriod.ThisWeek.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_last_week),
                getString(R.string.common_label_last_week), DatePeriod.LastWeek.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_this_month),
                getString(R.string.common_label_this_month), DatePeriod.ThisMonth.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_last_month),
                getString(R.string.common_label_last_month), DatePeriod.LastMonth.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_this_quarter),
                getString(R.string.common_label_this_quarter), DatePeriod.ThisQuarter.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_last_quarter),
                getString(R.string.common_label_last_quarter), DatePeriod.LastQuarter.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_this_years),
                getString(R.string.common_label_this_years), DatePeriod.ThisYear.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_last_years),
                getString(R.string.common_label_last_years), DatePeriod.LastYear.getPosition()));
        timeItems.add(new SettingsItem(getString(R.string.common_label_other),
                getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
        return timeItems;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instock;
    }

    @Override
    protected void initData() {
        try {
            btnLeft.setOnClickListener(this);
            ivAction.setOnClickListener(this);

            // Initialize SwipeRefreshLayout
            swipe.setOnRefreshListener(() -> refreshReport());
        } catch (Exception ex)  {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Order matters here: params are restored first, then the time spinner reads their enum, then
     * the branch spinner reads their branch ID, and last the category and stock IDs are reset. No
     * report is loaded here; the first load comes from onResume.
     */
    private void initFilters() {
        try {
            String jsonCache = PreferenceHelper.getInstance().getStringWithDefault("report_instock_filter", "");
            // Fresh params are built on three paths: no cached JSON, JSON that parses to null, or
            // no entry for this user.
            if (CommonUtils.isNullOrEmpty(jsonCache)) {
                params = new ReportInstockParams();
                params.setStockID("00000000-0000-0000-0000-000000000000"); //mac dinh là kho tổng
                filterCache = new InStockFilterCache();
            } else {
                filterCache = GsonUtils.createGson().fromJson(jsonCache, InStockFilterCache.class);
                if (filterCache != null) {
                    params = filterCache.getListCache().get(UserSession.getUserNameCrypt());
                    if (params == null) {
                        params = new ReportInstockParams();
                        params.setStockID("00000000-0000-0000-0000-000000000000"); //mac dinh là kho tổng
                    }
                } else {
                    params = new ReportInstockParams();
                    filterCache = new InStockFilterCache();
                    params.setStockID("00000000-0000-0000-0000-000000000000"); //mac dinh là kho tổng
                }
            }

            spnTime.setItemsWithListener(getTimeOptions(), new MISASpinner.SpinnerListener<SettingsItem>() {

                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    // The spinner selection for a custom range changes only inside the picker's
                    // callback, not here.
                    if (item.getSettingEnum() == DatePeriod.Custom.getPosition()) {
                        showCustomDatePicker(position);
                    } else {
                        spnTime.setPositionSelected(position);
                        spnTime.setText(item.getTitle());
                        selectTimePeriod(item);
                    }
                }
            });
            selectDefaultTime();

            spnBranch.setItemsWithListener(getBranchList(), new MISASpinner.SpinnerListener<Branch>() {

                @Override
                public String getItemText(Branch item) {
                    return item.getBranchName();
                }

                @Override
                public void onItemClick(Branch item, int position) {
                    // An unlicensed branch shows a warning and leaves both the spinner and params
                    // unchanged.
                    if (LicenseHelper.isBranchLicenseValid(item)) {
                        spnBranch.setText(item.getBranchName());
                        spnBranch.setPositionSelected(position);
                        selectBranch(item);
                    } else {
                        CommonUtils.showInfoDialog(requireActivity(), getString(R.string.license_dont_have_feature_warning));
                    }
                }
            });
            selectDefaultBranch();

            // Because these resets follow the restore, a cached stock or category never reaches
            // the first load; only the time period and branch carry over.
            clearCategoryFilter();
            clearStockFilter();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Reloads the stock list for the current branch and the report, without saving filters.
     */
    private void refreshReport() {
        presenter.loadStockAndCategory(getActivity(), params.getBranchID());
        loadReport(false);
    }

    /**
     * With isFetchFromServer true, the current params are first stored under the user key and the
     * whole cache is saved. Then any request still tracked by the shared handle is cancelled and
     * the same handle goes to the presenter with the new params.
     */
    private void loadReport(boolean isFetchFromServer) {
        try {
            if (isFetchFromServer) {
                filterCache.addCache(UserSession.getUserNameCrypt(), params);
                PreferenceHelper.getInstance().putString("report_instock_filter", GsonUtils.createGson().toJson(filterCache));
            }
            if (requestTask == null) {
                requestTask = new RequestHandle();
            }
            requestTask.cancel();
            presenter.loadInStockReport(requestTask, getActivity(), params, isFetchFromServer);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.sliding_menu_item_items_iereport);
        btnLeft.setImageResource(R.drawable.ic_back_svg);
        ivAction.setVisibility(View.VISIBLE);

        // Setup RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvContent.setLayoutManager(layoutManager);
        rcvContent.setAdapter(adapter);

        presenter = new InStockPresenterImpl(this);

        // Register item view types
        registerAdapterTypes();
        // Only sets up spinners and params; no request is sent from here.
        initFilters();
    }

    private void selectBranch(Branch branch) {
        // Acts only when the branch actually changes. The stock list is fetched per branch ID, so
        // the stock and category filters are reset before the report is saved and reloaded.
        if (!TextUtils.equals(branch.getBranchID(), params.getBranchID())) {
            params.setBranchID(branch.getBranchID());
            presenter.loadStockAndCategory(getActivity(), branch.getBranchID());
            clearCategoryFilter();
            clearStockFilter();
            loadReport(true);
        }
    }

    /**
     * Picking the period already stored in params does not reload, unless a custom range is shown.
     */
    private void selectTimePeriod(SettingsItem periodItem) {
        // Example: params hold ThisMonth, the user picks a custom range and then ThisMonth again.
        // The enums are equal, but isCustomRange is true, so the month range is recomputed and
        // reloaded.
        if (isCustomRange || periodItem.getSettingEnum() != params.getTimeEnumPosition()) {
            isCustomRange = false;
            params.setTimeEnumPosition(periodItem.getSettingEnum());
            // Dates are computed from the current moment; index 0 is the start and index 1 the end
            // of the period.
            Date[] datePeriod = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.getSettingReport_Period(periodItem.getSettingEnum()));
            params.setFromDate(datePeriod[0]);
            params.setToDate(datePeriod[1]);
            loadReport(true);
        }
    }

    private void registerAdapterTypes() {
        try {
            adapter.register(SpaceItem.class, new SpaceAdapter());
            adapter.register(IeReportTitle.class, new IeReportTitleAdapter());
            adapter.register(IeReportItem.class, new IeReportAdapter(this.getContext(), new IeReportAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Row taps open details only while the stock ID equals the value written by
                    // clearStockFilter; with a specific stock chosen, taps do nothing.
                    if (params != null && TextUtils.equals(params.getStockID(), "00000000-0000-0000-0000-000000000000"))
                        openStockDetail(position);
                }


            }));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Called from the empty-state button; does the same pair of loads as onResume.
     */
    private void retryLoad() {
        presenter.loadStockAndCategory(getActivity(), params.getBranchID());
        loadReport(true);
    }

    /**
     * Example: with branches [A unlicensed, B, C] and a target of C, index 2 is chosen. A target
     * of A is skipped, so B (index 1), the first licensed branch, is chosen. If no branch is
     * licensed, index 0 is used.
     */
    private void selectDefaultBranch() {
        try {
            int selectedIndex = -1;
            List<Branch> branchList = getBranchList();
            // A branch passed to the constructor wins over the one restored from the cache.
            String branchIdToSelect = isBranchPreset ? initialBranch.getBranchID() : params.getBranchID();

            int firstValidIndex = -1; // lưu branch đầu tiên hợp lệ
            for (int i = 0; i < branchList.size(); i++) {
                Branch branch = branchList.get(i);
                if (LicenseHelper.isBranchLicenseValid(branch)) {
                    if (branchIdToSelect != null && branchIdToSelect.equals(branch.getBranchID())) {
                        selectedIndex = i;
                        break;
                    }
                    // nếu chưa tìm thấy branch trùng ID, cứ giữ branch hợp lệ đầu tiên
                    if (firstValidIndex == -1) {
                        firstValidIndex = i;
                    }
                }
            }

            // nếu không tìm thấy branch trùng ID, chọn branch hợp lệ đầu tiên
            if (selectedIndex == -1) {
                selectedIndex = firstValidIndex;
            }

            // không có branch hợp lệ thì chọn branch đầu tiên
            if (selectedIndex == -1) {
                selectedIndex = 0;
            }

            // On an empty list, get(0) throws and the catch logs it, leaving params' branch as it
            // was.
            Branch selectedBranch = branchList.get(selectedIndex);
            spnBranch.setPositionSelected(selectedIndex);
            spnBranch.setText(selectedBranch.getBranchName());
            params.setBranchID(selectedBranch.getBranchID());

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * This class only writes fixed-period enums into params, so a restored value names one of the
     * preset periods, or is -1 when none was set.
     */
    private void selectDefaultTime() {
        int savedTimePosition = params.getTimeEnumPosition();
        List<SettingsItem> timeOptions = getTimeOptions();

        if (savedTimePosition != -1) {
            int timeOptionsSize = timeOptions.size();
            for (int i = 0; i < timeOptionsSize; i++) {
                SettingsItem item = timeOptions.get(i);
                // If no option matches the saved enum, the spinner and dates are left untouched.
                if (item.getSettingEnum() == savedTimePosition) {
                    spnTime.setPositionSelected(i);
                    spnTime.setText(item.getTitle());
                    Date[] datePeriod = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                    params.setFromDate(datePeriod[0]);
                    params.setToDate(datePeriod[1]);
                    break;
                }
            }
        } else {
            // Default to first option if no saved setting
            SettingsItem defaultItem = timeOptions.get(0);
            spnTime.setPositionSelected(0);
            spnTime.setText(defaultItem.getTitle());
            // Stores the enum so that later loads and the cache agree with the spinner.
            params.setTimeEnumPosition(defaultItem.getSettingEnum());
            Date[] datePeriod = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.getSettingReport_Period(defaultItem.getSettingEnum()));
            params.setFromDate(datePeriod[0]);
            params.setToDate(datePeriod[1]);
        }
    }

    private void clearCategoryFilter() {
        params.setInventoryItemCategoryID("00000000-0000-0000-0000-000000000000");
    }

    private void clearStockFilter() {
        params.setStockID("00000000-0000-0000-0000-000000000000");
    }

    /**
     * The dialog opens on today's date.
     */
    private void showCustomDatePicker(int position) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);
        DateRangePickerDialog betweenDatePickerDialog = new DateRangePickerDialog();
        betweenDatePickerDialog.show(getContext(), currentDay, currentMonth, currentYear, new DateRangePickerDialog.DateRangeListener() {
            @Override
            public void onRangeSelected(Date startDate, Date endDate) {
                try {
                    params.setFromDate(startDate);
                    params.setToDate(endDate);
                    // The time enum in params keeps its previous value; only the dates and the
                    // spinner text show the custom range.
                    isCustomRange = true;
                    spnTime.setPositionSelected(position);
                    String rangeText = getString(R.string.common_label_date_to_date_any,
                            CommonUtils.formatDdMmYyyy(startDate),
                            CommonUtils.formatDdMmYyyy(endDate));
                    spnTime.setText(rangeText);
                    loadReport(true);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    // ===== InStockView interface implementation =====

    @Override
    public void showStockAndCategories(List<StockSelectionItem> stockList, List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryList) {
        try {
            this.stockList = stockList;
            this.categoryList = categoryList;
            if (stockList != null && !stockList.isEmpty()) {
                spnStock.setVisibility(View.VISIBLE);
                spnStock.setItemsWithListener(stockList, stockSpinnerListener);

                // There is no break, so if several entries match, the last one is shown; if none
                // match, the spinner text stays as it was.
                for (int i = 0; i < stockList.size(); i++) {
                    if (TextUtils.equals(stockList.get(i).getStockId(), params.getStockID())) {
                        spnStock.setPositionSelected(i);
                        spnStock.setText(stockList.get(i).getStockName());
                    }
                }
            } else {
                // A null or empty stock list hides the stock spinner entirely.
                spnStock.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void openStockDetail(int position) {
        try {
            // Position indexes items, which also holds the title and spacer entries; a
            // non-IeReportItem entry makes this cast throw, and the catch logs it.
            IeReportItem reportItem = (IeReportItem) items.get(position);

            // Mở màn hình chi tiết cho mặt hàng này
            AppActivity activity = (AppActivity) getActivity();
            activity.openFragment(InStockDetailFragment.newInstance(reportItem, params));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public void showCategoryFilter() {
        // categoryList stays null until showStockAndCategories has run.
        CategoryFilterDialog filterDialog = CategoryFilterDialog.newInstance(categoryList, params.getInventoryItemCategoryID());
        filterDialog.setListener(new CategoryFilterDialog.OnCategoryFilterListener() {
            @Override
            public void onCategoryFiltered(String selectedCategoryId) {
                boolean categoryChanged = false;
                // Choosing the category already in params causes no reload and no cache write.
                if (!TextUtils.equals(selectedCategoryId, params.getInventoryItemCategoryID())) {
                    params.setInventoryItemCategoryID(selectedCategoryId);
                    categoryChanged = true;
                }
                if (categoryChanged) {
                    loadReport(true);
                }
            }
        });
        filterDialog.show(getActivity().getSupportFragmentManager(), CategoryFilterDialog.class.getSimpleName());
    }

    @Override
    public void hideLoading() {
        // Also stops the pull-to-refresh indicator, which showLoading never starts.
        swipe.setRefreshing(false);
        loadingHolderLayout.hideLoading();
    }

    @Override
    public void showLoading() {
        loadingHolderLayout.showLoading();
    }

    @Override
    public void showInStockItems(List<IeReportItem> reportItems) {
        // The row list is changed on the UI thread, as the adapter and views require.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingHolderLayout.hideLoading();
                    // Returns before items is touched, so the list keeps whatever it held before.
                    if (reportItems == null || reportItems.size() == 0) {
                        showEmptyState();
                        return;
                    }
                    items.clear();
                    int rowSize = reportItems.size();
                    // Layout: one title row, then the data rows with a spacer between each pair
                    // and none after the last; three rows give title, r1, space, r2, space, r3.
                    items.add(new IeReportTitle());

                    for (int i = 0; i < rowSize; i++) {
                        IeReportItem item = reportItems.get(i);
                        items.add(item);

                        // Thêm spacing separator giữa các dòng
                        if (i < rowSize - 1) {
                            items.add(new SpaceItem());
                        }
                    }
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    @Override
    public void showEmptyState() {
        try {
            // The no-data view's button calls retryLoad.
            loadingHolderLayout.showNoData(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnLeft:
                    getActivity().onBackPressed();
                    break;
                case R.id.ivAction:
                    showCategoryFilter();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any report request still running when the fragment is destroyed.
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Every resume reloads both the stock list and the report with isFetchFromServer true,
            // so the filter cache is saved each time.
            presenter.loadStockAndCategory(getActivity(), params.getBranchID());
            loadReport(true);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public String getScreenName() {
        return "B\u00e1o c\u00e1o t\u1ed5ng h\u1ee3p t\u1ed3n kho";
    }
}
