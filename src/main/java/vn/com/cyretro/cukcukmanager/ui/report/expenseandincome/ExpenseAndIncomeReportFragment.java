/*
 * Shows an income and expense report for one branch and period: a totals block, a bar chart of
 * income, expense and difference, and three tappable rows that open detail screens. initScreen
 * builds the branch and period lists, restores the saved SettingReportExpenseAndIncome from
 * preferences, and wires both spinners and the list; onResume then triggers loadReport. When
 * online, loadReport fetches through LoadReportTask, which caches the first result under a key of
 * branch id and period name; when offline, it reads that cache. Both paths end in showReport,
 * which rebuilds the shared ItemList. Spinner and date-picker changes update reportSetting, save
 * it and reload.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.ui.base.BaseFragment;
import pribeto.ExpenseIncomeByItemFragment;
import app.chart.BarChartData;
import app.chart.StockSummaryItem;
import app.dialogs.DateRangePickerDialog;
import listener.ItemClickListener;
import app.report.RestaurantReportFragment;
import app.spaceitem.SpaceAdapter;
import app.spaceitem.SpaceItem;

import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportCostExpenseAndReceiptsOfRestaurant;
import vn.com.cyretro.cukcukmanager.entities.SettingReportExpenseAndIncome;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder.BarChartViewBinder;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder.ExpenseAndIncomeViewBinder;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder.TotalViewBinder;

import multitype.ItemList;
import multitype.MultiTypeAdapter;

public class ExpenseAndIncomeReportFragment extends BaseFragment {

    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;

    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;


    @BindView(R.id.btnLeft)
    ImageView ivLeft;

    @BindView(R.id.title_toolbar)
    TextView tvTitle;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;

    /**
     * Backing list for adapter. showReport clears and refills it, so every type added here must
     * have a binder registered in setupRecyclerAndSwipe.
     */
    private final ItemList items = new ItemList();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /**
     * Current branch, period and date range. loadReportSettings restores it, and
     * saveReportSettings persists it after every user change. The cache key, the request and
     * openDetail all read it.
     */
    private SettingReportExpenseAndIncome reportSetting;
    /**
     * Period choices in the order spnTime shows them; the saved periodPosition is an index into
     * this list.
     */
    private List<SettingsItem> settingsItems;
    /**
     * Branches for spnBranch; never null after initSettingsItems, and brandPosition is an index
     * into it.
     */
    private List<Branch> branches;

    private final String incomeLabel = "Income";
    /**
     * openDetail compares a row's code with this value, so it must equal the "Expense" code used
     * in buildReportRows.
     */
    private final String expenseLabel = "Expense";
    private final String differenceLabel = "Difference";

    /**
     * Latest fetch; it is kept so that a new load or onDestroy can cancel it.
     */
    private LoadReportTask loadTask;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expense_and_income_report;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public String getScreenName() {
        return "Báo cáo tình hình thu chi";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScreen();
    }

    @Override
    public void onResume() {
        // Each return to the screen refreshes the report, after a 500 ms delay posted on a Handler
        // created on the calling thread.
        super.onResume();
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadReport();
                }
            }, 500);
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * khởi tạo màn hình
     */
    private void initScreen() {
        try {
            tvTitle.setText(R.string.expense_and_income_title);
            ivLeft.setImageResource(R.drawable.ic_back_svg);

            // Order matters: branches must be loaded before loadReportSettings reads
            // branches.get(0), and settings must exist before setupSpinners reads their positions.
            initSettingsItems();

            loadReportSettings();
            setupSpinners();
            setupRecyclerAndSwipe();

        } catch (Exception e) {
            CommonUtils.handleException(e);
            // If anything here fails, the retry removes the saved settings before rebuilding, so
            // the next attempt starts from the defaults in loadReportSettings.
            loadingHolderLayout.showMessageWithRetry(
                    getString(R.string.common_msg_something_were_wrong),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceHelper.getInstance().remove("SettingReportExpenseAndIncome");
                            initScreen();
                        }
                    }
            );
        }
    }

    /**
     * Khởi tạo rcv và swipe
     */
    private void setupRecyclerAndSwipe() {
        // Each type placed in items needs a binder. The report object renders as the totals block,
        // BarChartData as the chart, and StockSummaryItem as a row whose tap passes its code to
        // openDetail.
        adapter.register(ReportCostExpenseAndReceiptsOfRestaurant.class,
                new TotalViewBinder());
        adapter.register(SpaceItem.class, new SpaceAdapter());
        adapter.register(BarChartData.class,
                new BarChartViewBinder(getContext(), getChartColors(), null, CommonUtils.getUnitCurrencyLabel(getContext())));
        adapter.register(StockSummaryItem.class,
                new ExpenseAndIncomeViewBinder(
                        getChartColors(),
                        getContext(),
                        new ItemClickListener<StockSummaryItem>() {
                            @Override
                            public void onItemClick(View view, StockSummaryItem data) {
                                openDetail(data.getCode());
                            }
                        }
                )
        );
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rcvContent.setAdapter(adapter);

        swipe.setColorSchemeColors(
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.orange),
                getResources().getColor(R.color.red));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once, because loadReport shows
                // loadingHolderLayout's own loading state instead.
                swipe.setRefreshing(false);
                loadReport();
            }
        });
    }

    /**
     * load cache
     */
    private void loadReportSettings() {

        // Gson returns null for a missing preference, which falls through to the defaults: today,
        // the first branch, positions 0. This default path reads branches.get(0), so an empty
        // branch list throws here and ends in initScreen's retry message.
        reportSetting = new Gson().fromJson(PreferenceHelper.getInstance().getString("SettingReportExpenseAndIncome"),
                SettingReportExpenseAndIncome.class);
        if (reportSetting == null) {
            reportSetting = new SettingReportExpenseAndIncome();
            reportSetting.seteReportPeriod(DatePeriod.ThisDay);
            reportSetting.setPeriodPosition(0);
            reportSetting.setBrandId(branches.get(0).getBranchID());
            reportSetting.setBrandPosition(0);
            reportSetting.setPeriodPosition(0);
            Date[] dates = CommonUtils.getDateRange(Calendar.getInstance().getTime(), DatePeriod.ThisDay);
            reportSetting.setFromDate(dates[0]);
            reportSetting.setToDate(dates[1]);
        }
        if (branches != null) {
            // Looks up the saved branch id in the current list and takes its index as the spinner
            // position, rather than trusting the stored position; e.g. if the saved id now sits at
            // index 2, brandPosition becomes 2. If the id is absent, it falls back to the first
            // branch and period position 0.
            boolean isMatchBranch = false;
            for (int j = 0; j < branches.size(); j++) {
                if (TextUtils.equals(branches.get(j).getBranchID(), reportSetting.getBrandId())) {
                    isMatchBranch = true;
                    reportSetting.setBrandPosition(j);
                    break;
                }
            }
            if (!isMatchBranch) {
                reportSetting.setPeriodPosition(0);
                reportSetting.setBrandId(branches.get(0).getBranchID());
                reportSetting.setBrandPosition(0);
            }
        }
        // Applies the branch time zone before the date ranges below are recomputed.
        CommonUtils.applyTimeZoneFromBranch(reportSetting.getBrandId());

        // Preset periods are resolved against the current time on every load, so a saved ThisDay
        // means today rather than the day it was saved. Custom keeps its stored dates.
        if (reportSetting.geteReportPeriod() != DatePeriod.Custom) {
            Date[] dates = CommonUtils.getDateRange(Calendar.getInstance().getTime(), reportSetting.geteReportPeriod());
            reportSetting.setFromDate(dates[0]);
            reportSetting.setToDate(dates[1]);
        }
    }

    private void saveReportSettings() {
        // Re-applies the selected branch's time zone, then stores reportSetting as JSON under the
        // same key that loadReportSettings reads.
        CommonUtils.applyTimeZoneFromBranch(reportSetting.getBrandId());
        PreferenceHelper.getInstance().putString(
                "SettingReportExpenseAndIncome",
                GsonUtils.createGson().toJson(reportSetting)
        );
    }

    /**
     * Load báo cáo
     */
    private void loadReport() {
        try {
            // Any earlier task is cancelled before a new one starts. A cancelled AsyncTask skips
            // onPostExecute, so a slow older response cannot overwrite a newer selection. Offline,
            // the last cached result for the same branch and period is shown instead.
            loadingHolderLayout.showLoading();
            if (CommonUtils.isNetworkAvailable()) {
                if (loadTask != null) {
                    loadTask.cancel(true);
                }
                loadTask = new LoadReportTask();
                loadTask.execute();
            } else {
                loadReportFromCache();
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    private String buildReportCacheKey() {
        // The key has the form "ExpenseAndIncomeReport_<branch id>_<period name>"; e.g. ThisWeek
        // ends in "_ThisWeek". All Custom ranges for a branch share one key, so offline it shows
        // whichever custom range was fetched last.
        return "ExpenseAndIncomeReport"
                .concat("_")
                .concat(reportSetting.getBrandId())
                .concat("_")
                .concat(reportSetting.geteReportPeriod().name());
    }

    private ItemList buildReportRows(ReportCostExpenseAndReceiptsOfRestaurant report) {
        // The codes "Income", "Expense" and "Difference" come back through the row click to
        // openDetail, which only checks for "Expense". Spacers sit between the rows, giving five
        // entries.
        ItemList itemList = new ItemList();
        itemList.add(new StockSummaryItem("Income", getString(R.string.income),
                report.getTotalRevenue(), 0d, 0, true));
        itemList.add(new SpaceItem());
        itemList.add(new StockSummaryItem("Expense", getString(R.string.expense),
                report.getTotalExpenditure(), 0d, 1, true));
        itemList.add(new SpaceItem());
        itemList.add(new StockSummaryItem("Difference", getString(R.string.difference),
                report.getTotalDiference(), 0d, 2, false));
        return itemList;
    }

    private BarChartData buildChartData(ReportCostExpenseAndReceiptsOfRestaurant report) {
        // Labels and entries are built in the same order, and each BarEntry's second argument is
        // its label index; e.g. entry 1 is the expense bar. Amounts are narrowed to float for the
        // chart.
        BarChartData barChartData = new BarChartData();
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.income));
        labels.add(getString(R.string.expense));
        labels.add(getString(R.string.difference));
        barChartData.setLabels(labels);
        List<BarEntry> barEntries = new ArrayList<>();
        barEntries.add(new BarEntry(report.getTotalRevenue().floatValue(), 0));
        barEntries.add(new BarEntry(report.getTotalExpenditure().floatValue(), 1));
        barEntries.add(new BarEntry(report.getTotalDiference().floatValue(), 2));
        barChartData.setBarEntries(barEntries);
        return barChartData;
    }

    private void loadReportFromCache() {
        try {
            // A key that was never written yields no model. In that case a no-internet toast
            // appears, followed by the no-data state with retry.
            String cache = PreferenceHelper.getInstance().getString(buildReportCacheKey());
            ReportCostExpenseAndReceiptsOfRestaurant model = CommonUtils.getGson().fromJson(cache,
                    ReportCostExpenseAndReceiptsOfRestaurant.class);
            if (model == null) {
                CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_do_action));
                showNoDataState();
            } else {
                showReport(model);
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
            showErrorState();
        }
    }

    private void showReport(ReportCostExpenseAndReceiptsOfRestaurant data) {
        try {
            loadingHolderLayout.hideLoading();
            // Null arrives when the fetch failed or returned no rows, and it shows the error state
            // with retry.
            if (data == null) {
                showErrorState();
                return;
            }
            // Rebuilds the list in display order: totals, chart, then the three rows, with a
            // spacer between blocks and after the last row.
            items.clear();
            items.add(data);
            items.add(new SpaceItem());
            items.add(buildChartData(data));
            items.add(new SpaceItem());
            items.addAll(buildReportRows(data));
            items.add(new SpaceItem());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.handleException(e);
            showErrorState();
        }
    }

    private void showErrorState() {
        try {
            // The retry reruns loadReport, which again chooses between network and cache.
            loadingHolderLayout.showMessageWithRetry(
                    getString(R.string.common_msg_something_were_wrong),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadReport();
                        }
                    }
            );
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    private void showNoDataState() {
        try {
            // Reached only offline, when no cached report exists for the current key.
            loadingHolderLayout.showMessageWithRetry(
                    getString(R.string.common_label_no_data_available),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadReport();
                        }
                    }
            );
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    private void setupSpinners() {
        try {
            spnBranch.setWidthPercent(120);
            // Restores the selection from brandPosition, which must be a valid index into
            // branches; loadReportSettings guarantees this for a non-empty list.
            spnBranch.setText(branches.get(reportSetting.getBrandPosition()).getBranchName());
            spnBranch.setPositionSelected(reportSetting.getBrandPosition());
            spnBranch.setItemsWithListener(branches,
                    new MISASpinner.SpinnerListener<Branch>() {
                        @Override
                        public void onItemClick(Branch itemSelect, int position) {
                            try {
                                spnBranch.setPositionSelected(position);
                                spnBranch.setText(itemSelect.getBranchName());
                                // A branch change persists the settings and reloads; the period
                                // and dates stay as they were.
                                reportSetting.setBrandId(itemSelect.getBranchID());
                                reportSetting.setBrandPosition(position);
                                saveReportSettings();
                                loadReport();
                            } catch (Exception e) {
                                CommonUtils.handleException(e);
                            }
                        }

                        @Override
                        public String getItemText(Branch item) {
                            return item.getBranchName();
                        }
                    });
            // A Custom period is labelled with its formatted date range, and a preset with its own
            // name.
            if (reportSetting.geteReportPeriod() == DatePeriod.Custom) {
                spnTime.setText(formatDateRange(reportSetting.getFromDate(), reportSetting.getToDate()));
            } else {
                spnTime.setText(reportSetting.geteReportPeriod().getValue(getContext()));
            }
            spnTime.setPositionSelected(reportSetting.getPeriodPosition());
            spnTime.setItemsWithListener(settingsItems,
                    new MISASpinner.SpinnerListener<SettingsItem>() {
                        @Override
                        public void onItemClick(SettingsItem itemSelect, int position) {
                            try {
                                // Reacts only to a different period or to Custom, so picking the
                                // current preset again does nothing, while picking Custom again
                                // reopens the picker. Custom changes nothing until the picker
                                // returns dates; a preset gets its range now and saves and reloads
                                // at once.
                                if (DatePeriod.getSettingReport_Period(itemSelect.getSettingEnum()) != reportSetting.geteReportPeriod()
                                        || DatePeriod.getSettingReport_Period(itemSelect.getSettingEnum()) == DatePeriod.Custom) {
                                    if (DatePeriod.getSettingReport_Period(itemSelect.getSettingEnum()) == DatePeriod.Custom) {
                                        showDateRangePicker(position);
                                    } else {
                                        Date[] dates = CommonUtils.getDateRange(Calendar.getInstance().getTime(),
                                                DatePeriod.getSettingReport_Period(itemSelect.getSettingEnum()));
                                        reportSetting.setFromDate(dates[0]);
                                        reportSetting.setToDate(dates[1]);

                                        spnTime.setPositionSelected(position);
                                        spnTime.setText(itemSelect.getTitle());
                                        reportSetting.seteReportPeriod(DatePeriod.getSettingReport_Period(itemSelect
                                                .getSettingEnum()));
                                        reportSetting.setPeriodPosition(position);
                                        saveReportSettings();
                                        loadReport();
                                    }
                                }
                            } catch (Exception e) {
                                CommonUtils.handleException(e);
                            }
                        }

                        @Override
                        public String getItemText(SettingsItem item) {
                            return item.getTitle();
                        }
                    });
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Hiển thị date range picker
     */
    private void showDateRangePicker(int position) {
        // The picker opens at today's date. position is passed through, so the chosen spinner
        // index is saved only after a range is picked.
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH);
        int currentDayOfMonth = today.get(Calendar.DAY_OF_MONTH);

        DateRangePickerDialog dateRangePickerDialog = new DateRangePickerDialog();
        dateRangePickerDialog.show(getContext(), currentDayOfMonth, currentMonth, currentYear,
                (fromDate, toDate) -> {
                    applyCustomDateRange(position, fromDate, toDate);
                });
    }

    /**
     * Stores the picked dates as given and marks the period Custom. Widening to the start and end
     * of day happens later, when the request or detail arguments are built.
     */
    private void applyCustomDateRange(int position, Date fromDate, Date toDate) {
        try {
            reportSetting.setFromDate(fromDate);
            reportSetting.setToDate(toDate);
            reportSetting.setPeriodPosition(position);
            reportSetting.seteReportPeriod(DatePeriod.Custom);
            spnTime.setPositionSelected(position);
            spnTime.setText(formatDateRange(fromDate, toDate));
            saveReportSettings();
            loadReport();
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Returns null if formatting throws, and the spinner text is then set to null.
     */
    private String formatDateRange(Date fromDate, Date toDate) {
        try {
            return getString(R.string.common_label_date_to_date_any,
                    CommonUtils.formatDate(fromDate),
                    CommonUtils.formatDate(toDate));
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
        return null;
    }

    /**
     * Init báo cáo
     */
    private void initSettingsItems() {
        // A null branch list becomes empty, so later size checks and loops still work.
        branches = CommonUtils.getBranches(getContext());
        if (branches == null) {
            branches = new ArrayList<>();
        }
        // Eleven period choices. Their order defines the periodPosition saved in settings, and
        // each carries its DatePeriod position so that getSettingReport_Period can map a choice
        // back to its period.
        settingsItems = new ArrayList<>();
        settingsItems.add(new SettingsItem(getString(R.string.common_label_today),
                getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_yesterday),
                getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_this_week),
                getString(R.string.common_label_this_week), DatePeriod.ThisWeek.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_last_week),
                getString(R.string.common_label_last_week), DatePeriod.LastWeek.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_this_month),
                getString(R.string.common_label_this_month), DatePeriod.ThisMonth.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_last_month),
                getString(R.string.common_label_last_month), DatePeriod.LastMonth.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_this_quarter),
                getString(R.string.common_label_this_quarter), DatePeriod.ThisQuarter.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_last_quarter),
                getString(R.string.common_label_last_quarter), DatePeriod.LastQuarter.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_this_years),
                getString(R.string.common_label_this_years), DatePeriod.ThisYear.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_last_years),
                getString(R.string.common_label_last_years), DatePeriod.LastYear.getPosition()));
        settingsItems.add(new SettingsItem(getString(R.string.common_label_other),
                getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
    }

    /**
     * Both targets receive the saved range widened from the start of the first day to the end of
     * the last, plus a flag that is true only for the Expense row; e.g. tapping Income or
     * Difference passes false. Nothing opens when the host is not an AppActivity.
     */
    private void openDetail(String report) {
        try {
            if (getActivity() instanceof AppActivity) {
                // One fixed branch id opens RestaurantReportFragment with no branch id; any other
                // id opens ExpenseIncomeByItemFragment for that branch.
                if (TextUtils.equals(reportSetting.getBrandId(), "00000000-0000-0000-0000-000000000000")) {
                    ((AppActivity) getActivity())
                            .openFragment(RestaurantReportFragment
                                    .newInstance(TextUtils.equals(report, expenseLabel),
                                            CommonUtils.convertDateForRequest(CommonUtils.getStartOfDay(reportSetting.getFromDate())),
                                            CommonUtils.convertDateForRequest(CommonUtils.getEndOfDay(reportSetting.getToDate()))));
                } else {
                    ((AppActivity) getActivity())
                            .openFragment(ExpenseIncomeByItemFragment
                                    .newInstance(TextUtils.equals(report, expenseLabel),
                                            reportSetting.getBrandId(),
                                            CommonUtils.convertDateForRequest(CommonUtils.getStartOfDay(reportSetting.getFromDate())),
                                            CommonUtils.convertDateForRequest(CommonUtils.getEndOfDay(reportSetting.getToDate()))));
                }
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Fetches on a background thread and hands the result to showReport on the main thread. As an
     * inner class it holds the fragment, and loadReport and onDestroy cancel it so that a replaced
     * or orphaned result is not delivered.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadReportTask extends AsyncTask<Void, Void, ReportCostExpenseAndReceiptsOfRestaurant> {
        @Override
        protected ReportCostExpenseAndReceiptsOfRestaurant doInBackground(Void... voids) {
            try {
                CommonService commonService = new CommonService();
                // The key is taken from the same settings that build the request, so the cached
                // entry matches the dates that were fetched.
                String cacheKey = buildReportCacheKey();
                List<ReportCostExpenseAndReceiptsOfRestaurant> data = commonService
                        .getExpenseAndIncomeReport(getActivity(),
                                reportSetting.getBrandId(),
                                CommonUtils.convertDateForRequest(CommonUtils.getStartOfDay(reportSetting.getFromDate())),
                                CommonUtils.convertDateForRequest(CommonUtils.getEndOfDay(reportSetting.getToDate())));
                // Only the first list element is used and cached. A null or empty list, or any
                // exception, returns null, which showReport turns into the error state.
                if (data != null && !data.isEmpty()) {
                    PreferenceHelper.getInstance().putString(cacheKey,
                            CommonUtils.getGson().toJson(data.get(0)));
                    return data.get(0);
                }
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(ReportCostExpenseAndReceiptsOfRestaurant result) {
            super.onPostExecute(result);
            showReport(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling keeps onPostExecute from touching views after the fragment is gone.
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Boxes CommonUtils.CHART_COLORS into a new list each time, once for each binder that needs
     * colours.
     */
    private ArrayList<Integer> getChartColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i : CommonUtils.CHART_COLORS) {
            colors.add(i);
        }
        return colors;
    }

}
