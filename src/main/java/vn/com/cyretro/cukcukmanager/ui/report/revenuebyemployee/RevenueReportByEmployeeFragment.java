/*
 * Shows a revenue-by-employee report for one branch and date range. A filter setting (branch, date
 * period, from/to dates, view-by mode) is read from preferences as JSON, and rows for it are
 * fetched on a background task. The rows are then split into cashier (role 1) and staff (role 2)
 * groups, each ranked by revenue and headed by a total row. The branch spinner, date spinner,
 * swipe-to-refresh and view-by dialog all change the shared `setting`, persist it with
 * saveSetting, and then either refetch through loadData or only regroup through buildDisplayList.
 * onViewCreated must run loadSetting before the spinners and setupRecyclerView before loadData,
 * because those steps read `setting` and `adapter`.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenuebyemployee;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import revenue.report.adapter.RevenueByEmployeeAdapter;
import revenue.report.adapter.StickyHeaderDecoration;

import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import listutil.ListPredicate;
import listutil.ListUtils;

import com.google.gson.Gson;

import app.dialogs.DateRangePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import app.ui.salesbyemployee.ViewByDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.ItemEmployeeRevenueReport;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.SettingCacheRevenueByEmployee;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.ViewByEnum;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

public class RevenueReportByEmployeeFragment extends BaseFragment {

    @BindView(R.id.swipeMain)
    SwipeRefreshLayout swpData;
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    @BindView(R.id.spnDate)
    MISASpinner<SettingsItem> spnDate;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.ivAction)
    ImageView ivAction;

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;

    /**
     * Created on the first load and reset before each later one, so one handle is reused across
     * reloads.
     */
    private RequestHandle task;

    /**
     * Replaced wholesale by the background fetch; buildDisplayList only reads it, so changing the
     * view-by mode regroups without a new request.
     */
    List<ItemEmployeeRevenueReport> allRevenues = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is always cleared and refilled in place, never
     * reassigned, or the adapter would keep showing stale rows.
     */
    List<ItemEmployeeRevenueReport> displayList = new ArrayList<>();
    /**
     * Scratch lists refilled on every buildDisplayList call; their items get their rank set, and
     * their sizes decide where total rows are inserted.
     */
    List<ItemEmployeeRevenueReport> cashierList = new ArrayList<>();
    List<ItemEmployeeRevenueReport> staffList = new ArrayList<>();
    RevenueByEmployeeAdapter adapter;
    /**
     * Shared filter state read by every loader and spinner; it is null until loadSetting runs.
     */
    SettingCacheRevenueByEmployee setting;

    /**
     * Filters allRevenues into the two role lists, sorts each one by descending revenue, assigns
     * 1-based ranks and sums a group total. It then fills displayList according to the view-by
     * mode. Example in ALL mode: cashiers A=300 and B=500 with staff C=200 give [cashier total
     * 800, B rank 1, A rank 2, staff total 200, C rank 1].
     */
    private void buildDisplayList() {
        try {
            // Clearing is required because filter appends to these lists, and this method runs
            // again on every view-by change.
            cashierList.clear();
            staffList.clear();

            // Employee role 1: cashier
            ListUtils.filter(allRevenues, new ListPredicate<ItemEmployeeRevenueReport>() {
                @Override
                public boolean test(ItemEmployeeRevenueReport t) {
                    return t.getEmployeeRole() == 1;
                }
            }, cashierList);

            double totalCashierRevenue = 0.0;
            if (cashierList.size() > 0) {
                Collections.sort(cashierList, new Comparator<ItemEmployeeRevenueReport>() {
                    @Override
                    public int compare(ItemEmployeeRevenueReport o1, ItemEmployeeRevenueReport o2) {
                        double revenue1 = getRevenueValue(o1);
                        double revenue2 = getRevenueValue(o2);
                        // The arguments are swapped so that higher revenue sorts first;
                        // Double.compare also handles equal values and NaN consistently.
                        return Double.compare(revenue2, revenue1);
                    }
                });
                for (int i = 0; i < cashierList.size(); i++) {
                    ItemEmployeeRevenueReport item = cashierList.get(i);
                    // Ranks are written onto the shared item objects, so an item keeps the rank
                    // from the latest build.
                    item.setRank(i + 1);
                    // The total adds each rounded value, not the raw values.
                    totalCashierRevenue += CommonUtils.roundAmount(getRevenueValue(item));
                }
            }
            // Employee role 2: staff
            ListUtils.filter(allRevenues, new ListPredicate<ItemEmployeeRevenueReport>() {
                @Override
                public boolean test(ItemEmployeeRevenueReport t) {
                    return t.getEmployeeRole() == 2;
                }
            }, staffList);

            double totalStaffRevenue = 0.0;
            if (staffList.size() > 0) {
                Collections.sort(staffList, new Comparator<ItemEmployeeRevenueReport>() {
                    @Override
                    public int compare(ItemEmployeeRevenueReport o1, ItemEmployeeRevenueReport o2) {
                        double revenue1 = getRevenueValue(o1);
                        double revenue2 = getRevenueValue(o2);
                        return Double.compare(revenue2, revenue1);
                    }
                });
                for (int i = 0; i < staffList.size(); i++) {
                    ItemEmployeeRevenueReport item = staffList.get(i);
                    item.setRank(i + 1);
                    totalStaffRevenue += CommonUtils.roundAmount(getRevenueValue(item));
                }
            }
            displayList.clear();
            if (setting.getViewByEnum() == ViewByEnum.ALL) {
                displayList.addAll(cashierList);
                displayList.addAll(staffList);
                if (!cashierList.isEmpty()) {
                    // A total row for role 1 is put at index 0, above the cashier rows.
                    ItemEmployeeRevenueReport totalItem = new ItemEmployeeRevenueReport(true, totalCashierRevenue, 1);
                    displayList.add(0, totalItem);
                }
                if (!staffList.isEmpty()) {
                    ItemEmployeeRevenueReport totalItem = new ItemEmployeeRevenueReport(true, totalStaffRevenue, 2);
                    // Index 0 when there are no cashiers. Otherwise it is cashierList.size() + 1,
                    // which skips the cashier total row and the cashier rows; with 2 cashiers the
                    // staff total lands at index 3.
                    displayList.add(cashierList.isEmpty() ? 0 : cashierList.size() + 1, totalItem);
                }
            } else {
                // Any mode other than ALL or CASHIER falls to the staff branch below.
                if (setting.getViewByEnum() == ViewByEnum.CASHIER) {
                    if (!cashierList.isEmpty()) {
                        displayList.addAll(cashierList);
                        if (!cashierList.isEmpty()) {
                            ItemEmployeeRevenueReport totalItem = new ItemEmployeeRevenueReport(true, totalCashierRevenue, 1);
                            displayList.add(0, totalItem);
                        }
                    } else {
                        // With no cashier rows, a no-data message is shown and displayList stays
                        // empty.
                        loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), v -> {
                            onEmptyBranchClick(v);
                        });
                    }
                } else {
                    if (!staffList.isEmpty()) {
                        displayList.addAll(staffList);
                        if (!staffList.isEmpty()) {
                            ItemEmployeeRevenueReport totalItem = new ItemEmployeeRevenueReport(true, totalStaffRevenue, 2);
                            displayList.add(0, totalItem);
                        }
                    } else {
                        loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), v -> {
                            onEmptyStaffClick(v);
                        });
                    }
                }
            }

            loadingHolderLayout.hide();

            adapter.setBranchNameShown(setting.getBranch().getBranchID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void onEmptyStaffClick(View view) {
    }

    private static void onEmptyBranchClick(View view) {
    }

    /**
     * Returns the invoice total when the row's branch prices include VAT, and the plain total
     * amount otherwise. The separate revenue amount is used only if the VAT check throws. Sorting
     * and totals both go through this method, so they always use the same figure.
     */
    private double getRevenueValue(ItemEmployeeRevenueReport item) {
        try {
            if (CommonUtils.isInventoryPriceIncludingVat(item.getBranchID())) {
                return item.getTotalAmountInvoice();
            } else {
                return item.getTotalAmount();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return item.getRevenueAmount();
    }

    /**
     * Creates the adapter over displayList. Tapping an employee opens the detail fragment with the
     * current date range and setting; this casts the host activity to AppActivity. The sticky
     * header decoration is built from both the RecyclerView and the adapter, so it is added after
     * the adapter exists.
     */
    private void setupRecyclerView() {
        try {
            adapter = new RevenueByEmployeeAdapter(displayList, new RevenueByEmployeeAdapter.EmployeeClickListener() {
                @Override
                public void onEmployeeSelected(ItemEmployeeRevenueReport employee) {
                    ((AppActivity) getActivity())
                            .openFragment(RevenueDetailByEmployeeFragment.newInstance(employee, setting.getFromDate(), setting.getToDate(), setting));
                }
            });
            rvData.setAdapter(adapter);
            rvData.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(rvData, adapter);
            rvData.addItemDecoration(headerDecoration);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Restores the cached filter. When the stored JSON yields null, a default filter is built:
     * this day's range computed from the current time, the first branch, and an immediate save. If
     * no branches are available, it returns early with an unsaved default setting.
     */
    private void loadSetting() {
        try {
            String json = PreferenceHelper.getInstance().getString("CACHE_REVENUE_REPORT_BY_EMPLOYEE");
            setting = new Gson().fromJson(json, SettingCacheRevenueByEmployee.class);
            if (setting == null) {
                setting = new SettingCacheRevenueByEmployee();
                List<Branch> branchList = CommonUtils.getBranchListWithChain();
                if (branchList == null || branchList.isEmpty()) {
                    return;
                }
                setting.setReportPeriod(DatePeriod.ThisDay);
                Date[] dates = CommonUtils.getDateRangeForType(new Date(), setting.getReportPeriod());
                setting.setFromDate(dates[0]);
                setting.setToDate(dates[1]);
                if (branchList.get(0) != null) {
                    // The branch stays unset when the first list entry is null.
                    setting.setBranch(branchList.get(0));
                }
                saveSetting();
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hides the branch spinner for the starter product or when only one branch exists. Otherwise
     * it selects the cached branch. In the loop, every non-matching index writes the first
     * branch's name, so the first branch is the fallback label. Example: with branches [X, Y] and
     * Y cached, i=0 shows X and i=1 matches and shows Y.
     */
    private void setupBranchSpinner() {
        try {
            List<Branch> branches = CommonUtils.getBranchListWithChainForContext(getContext());
            if (CommonUtils.isStarterProduct() || branches.size() == 1) {
                spnBranch.setVisibility(View.GONE);
                return;
            } else {
                spnBranch.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < branches.size(); i++) {
                if (setting.getBranch().getBranchID().equals(branches.get(i).getBranchID())) {
                    spnBranch.setPositionSelected(i);
                    spnBranch.setText(branches.get(i).getBranchName());
                    break;
                } else {
                    spnBranch.setText(branches.get(0).getBranchName());
                }
            }
            spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public String getItemText(Branch item) {
                    return item.getBranchName();
                }

                @Override
                public void onItemClick(Branch item, int position) {
                    spnBranch.setText(item.getBranchName());
                    spnBranch.setPositionSelected(position);
                    Branch branch = branches.get(position);
                    setting.setBranch(item);
                    saveSetting();
                    adapter.setBranchNameShown(branch.getBranchID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"));
                    loadData();
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Labels the date spinner from the cached period. For a Custom period it shows the saved
     * from/to dates instead, and it selects the matching item. On a new selection, a preset period
     * computes its range from the current time, then saves and reloads. Custom opens a range
     * picker seeded with today, and the dates are applied only in that picker's callback.
     */
    private void setupDateSpinner() {
        try {
            List<SettingsItem> settingItems = CommonUtils.getExtendedTimeRangeItems(getContext());
            String settingEnum = setting.getReportPeriod().getValue(getContext());
            spnDate.setText(DatePeriod.getSettingReport_Period(getContext(), settingEnum).getValue(getContext()));
            for (int i = 0; i < settingItems.size(); i++) {
                if (settingEnum.equals(settingItems.get(i).getValue())) {
                    SettingsItem item = settingItems.get(i);
                    if (item != null) {
                        if (DatePeriod.getSettingReport_Period(item.getSettingEnum()) == DatePeriod.Custom) {
                            spnDate.setText(getString(R.string.common_label_date_to_date_any,
                                    CommonUtils.formatDdMmYyyy(setting.getFromDate()),
                                    CommonUtils.formatDdMmYyyy(setting.getToDate())));
                        }
                        spnDate.setPositionSelected(i);
                        break;
                    }
                }
            }
            spnDate.setItemsWithListener(settingItems, new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    SettingsItem settingsItem = settingItems.get(position);
                    if (settingsItem != null) {
                        DatePeriod datePeriod = DatePeriod.getSettingReport_Period(settingsItem.getSettingEnum());
                        if (datePeriod != null) {
                            setting.setReportPeriod(datePeriod);
                            if (datePeriod == DatePeriod.Custom) {
                                Calendar calendar = Calendar.getInstance();
                                new DateRangePickerDialog().show(getContext(),
                                        calendar.get(Calendar.DAY_OF_MONTH),
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR),
                                        (startDate, endDate) -> onCustomRangeSelected(position, item, startDate, endDate));
                            } else {
                                spnDate.setPositionSelected(position);
                                spnDate.setText(item.getTitle());
                                Date[] dates = CommonUtils.getDateRangeForType(new Date(), setting.getReportPeriod());
                                // When getDateRangeForType returns null, the previous from/to
                                // dates are kept.
                                if (dates != null) {
                                    setting.setFromDate(dates[0]);
                                    setting.setToDate(dates[1]);
                                }
                                saveSetting();
                                loadData();
                            }
                        }
                    }
                }

                // Stretches the picked dates to the start of the first day and the end of the last
                // day, so the whole last day is included. The spinner text set from the item title
                // is then replaced by the formatted range.
                private void onCustomRangeSelected(int position, SettingsItem item, Date startDate, Date endDate) {
                    spnDate.setPositionSelected(position);
                    spnDate.setText(item.getTitle());
                    setting.setFromDate(CommonUtils.getStartOfDay(startDate));
                    setting.setToDate(CommonUtils.getEndOfDay(endDate));
                    String datePattern = CommonUtils.getDateFormatPattern();
                    spnDate.setText(getString(R.string.common_label_date_to_date_any, DateUtils.formatDate(startDate, datePattern),
                            DateUtils.formatDate(endDate, datePattern)));

                    saveSetting();
                    loadData();
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    private void setupSwipeRefresh() {
        try {
            if (swpData != null) {
                swpData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe indicator is turned off at once; loadingHolderLayout shows
                        // progress during the reload.
                        swpData.setRefreshing(false);
                        loadData();
                    }
                });
                swpData.setRefreshing(false);
                swpData.setColorSchemeColors(getResources().getColor(R.color.blue),
                        getResources().getColor(R.color.green),
                        getResources().getColor(R.color.orange),
                        getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupToolbar() {
        try {
            // leftButton and titleView come from BaseFragment. The view-by filter icon is hidden
            // for the starter product.
            leftButton.setImageResource(R.drawable.ic_back_svg);
            titleView.setText(getString(R.string.sales_label_revenue_by_employee));
            if (CommonUtils.isStarterProduct()) {
                ivAction.setVisibility(View.GONE);
            } else {
                ivAction.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "Báo cáo doanh thu theo nhân viên";
    }

    private void onRetryClick(View v) {
        loadData();
    }

    /**
     * Disables the view-by icon first, so the mode cannot change mid-load. With no network, it
     * shows a retry message and returns before any request is made. Otherwise it resets the shared
     * handle and fetches the rows for the current branch and dates in the background. Afterward it
     * either builds the list or shows a no-data message with retry, then re-enables the icon.
     */
    private void loadData() {
        disableFilter();
        if (!CommonUtils.isNetworkConnected()) {
            loadingHolderLayout.showMessage(getString(R.string.common_msg_no_internet), v -> onRetryClick(v));
            return;
        }
        loadingHolderLayout.showLoading();
        if (task == null) {
            task = new RequestHandle();
        }
        task.reset();
        TaskRunner.execute(task, new TaskCallback() {
            @Override
            public void onPostExecute() {
                if (allRevenues != null && !allRevenues.isEmpty()) {
                    buildDisplayList();
                } else {
                    loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), view -> retry(view));
                }
                enableFilter();
            }

            private void retry(View v) {
                loadData();
            }

            @Override
            public void doInBackground() {
                CommonService service = new CommonService();
                // This assignment replaces the list object. That is why buildDisplayList reads the
                // field itself rather than a copy kept from earlier.
                allRevenues = service.getReportRevenueByEmployeeForApp(setting.getBranch().getBranchID(),
                        setting.getFromDate(), setting.getToDate());
            }
        });

    }

    private void saveSetting() {
        // Uses the same preference key that loadSetting reads.
        PreferenceHelper.getInstance().putString("CACHE_REVENUE_REPORT_BY_EMPLOYEE", gson.toJson(setting));
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_revenue_by_employee;
    }

    void disableFilter() {
        ivAction.setAlpha(0.4f);
        ivAction.setClickable(false);
        ivAction.setFocusable(false);
    }

    void enableFilter() {
        ivAction.setAlpha(1f);
        ivAction.setClickable(true);
        ivAction.setFocusable(true);
    }

    /**
     * Opens the view-by dialog. A new choice is saved and only regroups the rows already fetched;
     * no new request is made.
     */
    @OnClick(R.id.ivAction)
    void onFilter() {
        try {
            DialogFragment dialog = ViewByDialog.newInstance(setting.getViewByEnum(), new ViewByDialog.ViewByListener() {
                @Override
                public void onViewBySelected(ViewByEnum viewByEnum) {
                    setting.setViewByEnum(viewByEnum);
                    saveSetting();
                    buildDisplayList();
                }
            });
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), "");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * For the ThisDay period, the bounds are reset to today's start and end and saved. A screen
     * resumed on a later day therefore uses the new day on its next load. No reload happens here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (setting.getReportPeriod() == DatePeriod.ThisDay) {
                setting.setFromDate(CommonUtils.getStartOfDay(Calendar.getInstance().getTime()));
                setting.setToDate(CommonUtils.getEndOfDay(Calendar.getInstance().getTime()));
                saveSetting();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupSwipeRefresh();
        loadSetting();
        setupDateSpinner();
        setupBranchSpinner();
        setupRecyclerView();
        // Set before the first loadData, so the adapter's branch-name flag already matches the
        // restored branch.
        adapter.setBranchNameShown(setting.getBranch().getBranchID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"));
        loadData();
    }
}
