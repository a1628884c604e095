/*
 * Shows the revenue-by-items report for one branch and date period: a ranked list of items, plus a
 * pie chart with a legend of revenue shares per item type. The setting that drives it is a
 * SettingRevenue kept as JSON under the "ReportRevenueSetting" preference. onResume calls
 * loadSettings, which restores or creates that setting, recomputes its dates and, after a delay,
 * calls loadReportData. When online, loadReportData runs a ReportDataTask that fetches the report
 * and caches non-empty results; when offline, it reads that cache, and showReportData renders the
 * result either way. The date spinner, branch spinner, view-by dialog (through ReportTypeListener)
 * and pull-to-refresh each change or save the setting, then reload through refreshSettings or a
 * new task.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ui.base.BaseFragment;

import app.dialogs.DateRangePickerDialog;
import app.dialogs.PieLegendItemView;
import app.dialogs.RankedItemView;
import app.dialogs.SubListDialog;

import report.ParentFragmentCallback;
import report.RevenueItemDetailFragment;
import report.RevenueItemReportFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.ItemCategoryType;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PercentValueFormatter;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.common.TouchAlphaHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.InventoryItem;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueInventoryItemType;
import vn.com.cyretro.cukcukmanager.entities.RevenueInventoryItemTypeData;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * Serves as the click listener only for the read-more text and as the swipe-refresh listener;
 * every other view gets a method-reference or lambda listener in onViewCreated or initViews.
 */
public class ReportRevenueItemsFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Host activity cast once in initViews; openCategoryPage and openItemPage use it to push the
     * detail fragments.
     */
    private AppActivity activity;
    /**
     * The two section placeholders; each can show a loading state, an empty state with a retry
     * callback, or step aside for the content.
     */
    private LoadingHolderLayout loadingHolderFirst;
    private LoadingHolderLayout loadingHolderSecond;
    /**
     * True while ranked rows past the fifth are shown; renderRankedItems resets it to false on
     * every rebuild, so the toggle always starts collapsed.
     */
    private boolean expanded = false;
    private LinearLayout rankedItemsLayout;
    private Gson gson;
    /**
     * Report currently on screen, from the network or the offline cache; showReportData renames
     * some items in it, renderDensityItems sorts its type list, and toggleExpanded reads its item
     * count.
     */
    private ReportRevenueInventoryItemType reportData;
    private TextView totalText, readMoreText;
    private SwipeRefreshLayout refreshLayout;
    private PieChart pieChart;
    private LinearLayout densityItemsLayout;
    private LinearLayout densityRootLayout;
    /**
     * Live report setting (branch, period, from/to dates, view type, time grouping),
     * package-private so ReportTypeListener can edit it. loadSettings and refreshSettings replace
     * it with a fresh parse of the saved preference, so any change made here must be saved before
     * either runs or it is lost.
     */
    SettingRevenue revenueSetting;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    // Date spinner
    MISASpinner<SettingsItem> dateSpinner;

    @BindView(R.id.btnLeft)
    ImageView ivLeft;

    /**
     * Toolbar action icon; onViewCreated makes it visible and wires it to showViewByDialog.
     */
    @BindView(R.id.ivAction)
    ImageView ivFilterData;

    // Branch spinner
    private MISASpinner<Branch> branchSpinner;

    /**
     * viewTypeItems is rebuilt each time the view-by dialog opens and is indexed by
     * ReportTypeListener with the chosen child position; periodItems backs the date spinner, and
     * its last entry stands for the custom range.
     */
    List<SettingsItem> viewTypeItems, periodItems;
    /**
     * Branch choices from CommonUtils.getBranchListWithAllBranch; spinner positions index straight
     * into this list, and it stays null for starter products because it is never built for them.
     */
    private List<Branch> branches;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_revenue_items;
    }

    @Override
    public void initViews(View rootView) {
        loadingHolderFirst = rootView.findViewById(R.id.loadingHolder_1);
        loadingHolderSecond = rootView.findViewById(R.id.loadingHolder_2);
        rankedItemsLayout = rootView.findViewById(R.id.llListItemsRanked);
        readMoreText = rootView.findViewById(R.id.tvReadMore);
        totalText = rootView.findViewById(R.id.tvTotalDensity);
        pieChart = rootView.findViewById(R.id.pieChartDensity);
        refreshLayout = rootView.findViewById(R.id.swpRevenueItems);
        densityItemsLayout = rootView.findViewById(R.id.lnDensityItems);
        densityRootLayout = rootView.findViewById(R.id.lnRootDesity);
        activity = (AppActivity) getActivity();
        dateSpinner = rootView.findViewById(R.id.spnDate);
        branchSpinner = rootView.findViewById(R.id.spnBranch);

        View ivVoice = rootView.findViewById(R.id.ivVoice);
        // Visibility of the voice icon is left to the helper, but its click listener is attached
        // in every case.
        CommonUtils.updateVisibilityByPocOption(ivVoice);
        ivVoice.setOnClickListener(this::onVoiceClick);
    }

    /**
     * Configures the toolbar, the period listener, the refresh colors and both spinners. On a new
     * instance, revenueSetting is still null here because loadSettings runs in onResume, which
     * follows onViewCreated, so the spinners show their first entries. If the view is recreated
     * while the instance survives, the last loaded setting drives the spinner selections instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_toolbar.setText(R.string.sales_label_sales_by_items);
        // Lets both placeholders size to their content instead of the height given in the layout.
        loadingHolderFirst.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadingHolderSecond.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // leftButton and settingButton are inherited fields from BaseFragment, unlike the bound
        // toolbar views above.
        leftButton.setImageResource(R.drawable.ic_back_svg);
        ivFilterData.setVisibility(View.VISIBLE);
        branchSpinner.setWidthPercent(120);
        // Handles date-spinner picks. The chosen item is turned into a DatePeriod and stored. A
        // Custom pick opens a date-range picker and saves only once a range comes back. Any other
        // pick saves and reloads at once, and saveSettingWithDates then computes that period's
        // dates.
        periodListener = new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                try {
                    dateSpinner.setPositionSelected(position);
                    dateSpinner.setText(periodItems.get(position).getTitle());
                    // Maps the picked item's setting enum to a DatePeriod; the spinner label is
                    // taken from the same item.
                    DatePeriod period = DatePeriod.getSettingReport_Period(periodItems.get(position).getSettingEnum());
                    revenueSetting.seteReportPeriod(period);
                    // Hiển thị dialog tùy chỉnh ngày giờ
                    if (revenueSetting.geteReportPeriod() == DatePeriod.Custom) {
                        // Tạo và hiển thị dialog tùy chỉnh ngày giờ
                        DateRangePickerDialog rangePicker = new DateRangePickerDialog();
                        Calendar calendar = Calendar.getInstance();
                        // The picker opens on today's day, month and year, and its callback passes
                        // the chosen range to setDateRange.
                        rangePicker.show(getContext(), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), (startDate, endDate) -> setDateRange(startDate, endDate));
                    } else {
                        // Lưu cài đặt và tải lại dữ liệu
                        CommonUtils.saveRevenueSetting(revenueSetting);
                        // refreshSettings re-reads the saved JSON, so saving must come first or
                        // the new period would be discarded by the reload.
                        if (revenueSetting != null)
                            refreshSettings();
                    }
                } catch (Exception e) {
                    // Any failure in the pick, including the picker itself, is logged, and the
                    // spinner keeps whatever label it was given before the throw.
                    CommonUtils.logException(e);
                }
            }

            // Stores the custom range and labels the spinner with both dates in the app's date
            // format pattern, then saves and reloads. Because the period is Custom,
            // saveSettingWithDates leaves these dates as picked on every later load.
            private void setDateRange(Date fromDateCustom, Date toDateCustom) {
                revenueSetting.setFromDate(fromDateCustom);
                revenueSetting.setToDate(toDateCustom);

                String dateFormat = CommonUtils.getDateFormatPattern();
                dateSpinner.setText(getString(R.string.common_label_date_to_date_any, DateUtils.formatDate(fromDateCustom, dateFormat), DateUtils.formatDate(toDateCustom, dateFormat)));

                // Lưu cài đặt và tải lại dữ liệu
                CommonUtils.saveRevenueSetting(revenueSetting);
                if (revenueSetting != null)
                    refreshSettings();
            }
        };

        // Opens the view-by dialog; its ReportTypeListener can switch the setting between the
        // by-items report and the by-time report.
        ivFilterData.setOnClickListener(this::showViewByDialog);

        TouchAlphaHelper.applyTouchAlpha(readMoreText);
        // Xử lý sự kiện click
        readMoreText.setOnClickListener(this);
        leftButton.setOnClickListener(this::onBackClick);
        // The setting button gets an empty listener, so taps on it have no effect on this screen.
        settingButton.setOnClickListener(ReportRevenueItemsFragment::onNoOpClick);

        // refreshLayout is null-checked because the layout may not provide it; colors cycle
        // through blue, green, orange and red while refreshing.
        if (refreshLayout != null) {
            // Thiết lập listener cho SwipeRefreshLayout
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue),
                    getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.red));
        }

        gson = new Gson();

        // Khởi tạo dateSpinner
        periodItems = CommonUtils.getExtendedTimeRangeItems(getContext());

        // Restores the date spinner from a surviving setting. The item whose value equals the
        // saved period's localized value is selected; for a Custom period, the last item is
        // selected instead and the label shows both saved dates through formatDdMmYyyy.
        if (this.revenueSetting != null) {
            String periodValue = revenueSetting.geteReportPeriod().getValue(getContext());
            // The period is looked up again from its localized value, and its value becomes the
            // fallback label if no spinner item matches in the loop below.
            DatePeriod savePeriod = DatePeriod.getSettingReport_Period(getContext(), periodValue);
            dateSpinner.setText(savePeriod.getValue(getContext()));
            for (int i = 0; i < periodItems.size(); i++) {
                if (periodValue.equals(periodItems.get(i).getValue())) {
                    if (revenueSetting.geteReportPeriod() == DatePeriod.Custom) {
                        dateSpinner.setText(getString(R.string.common_label_date_to_date_any,
                                CommonUtils.formatDdMmYyyy(revenueSetting.getFromDate()),
                                CommonUtils.formatDdMmYyyy(revenueSetting.getToDate())));
                        // The custom entry is taken to be the last period item, which is why its
                        // index is size minus one rather than i.
                        dateSpinner.setPositionSelected(periodItems.size() - 1);
                    } else {
                        dateSpinner.setPositionSelected(i);
                    }
                    break;
                }
            }
        } else {
            // With no setting yet, the first period item is shown; the real setting is created
            // later in loadSettings.
            dateSpinner.setText(periodItems.get(0).getTitle());
        }

        // Items and listener are attached after the selection state, so restoring the selection
        // does not trigger periodListener.
        dateSpinner.setItemsWithListener(periodItems, periodListener);

        // Starter products hide the branch spinner and skip building the branch list, so every
        // branch path below runs only for other products.
        if (CommonUtils.isStarterProduct()) {
            branchSpinner.setVisibility(View.GONE);
        } else {
            branchSpinner.setVisibility(View.VISIBLE);
            // Lấy danh sách chi nhánh
            branches = CommonUtils.getBranchListWithAllBranch(getContext());
            // Without a setting, the first branch is shown. Otherwise the branch whose id equals
            // the saved brand id is selected; if none matches, the spinner keeps its previous
            // label and selection.
            if (this.revenueSetting == null) {
                branchSpinner.setText(branches.get(0).getBranchName());
                branchSpinner.setPositionSelected(0);
            } else {
                for (int i = 0; i < branches.size(); i++) {
                    if (this.revenueSetting.getBrandId().equals(branches.get(i).getBranchID())) {
                        branchSpinner.setPositionSelected(i);
                        branchSpinner.setText(branches.get(i).getBranchName());
                        break;
                    }
                }
            }
            // Thiết lập adapter cho Spinner
            branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public String getItemText(Branch item) {
                    return item.getBranchName();
                }

                @Override
                public void onItemClick(Branch item, int position) {
                    // Copies both the name and the id of the picked branch into the setting and
                    // saves it before refreshSettings, because that reload re-reads the saved JSON
                    // rather than this object.
                    branchSpinner.setPositionSelected(position);
                    branchSpinner.setText(branches.get(position).getBranchName());
                    Branch selectedBranch = branches.get(position);
                    revenueSetting.setBrandName(selectedBranch.getBranchName());
                    revenueSetting.setBrandId(selectedBranch.getBranchID());
                    // Lưu cài đặt và tải lại dữ liệu
                    CommonUtils.saveRevenueSetting(revenueSetting);
                    if (revenueSetting != null)
                        refreshSettings();
                }
            });
        }
    }

    @Override
    public String getScreenName() {
        return "Báo cáo doanh thu theo mặt hàng";
    }

    /**
     * Reloads every time the fragment resumes, so periods relative to now, such as ThisDay, are
     * recomputed against the current date before data is fetched.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Load lại dữ liệu khi quay lại màn
            loadSettings();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Phương thức tải cài đặt đã lưu
    private void loadSettings() {
        try {
            totalText.setVisibility(View.GONE);
            hideContent();
            // Only the first holder is null-checked; initViews assigns both together.
            if (loadingHolderFirst != null) {
                loadingHolderFirst.showLoading();
                loadingHolderSecond.showLoading();
            }
            if (gson == null)
                gson = new Gson();

            String json = PreferenceHelper.getInstance().getString("ReportRevenueSetting");
            // A missing or unparsable preference leaves revenueSetting null, which selects the
            // default branch below.
            revenueSetting = gson.fromJson(json, SettingRevenue.class);

            if (revenueSetting != null) {
                // The branch time zone is applied before saveSettingWithDates computes the date
                // range from the current time.
                CommonUtils.applyTimeZoneFromBranch(revenueSetting.getBrandId());
            } else {
                // Default settings
                revenueSetting = new SettingRevenue();
                // The list element is cast to Branch, and its first entry becomes the default
                // branch.
                Branch firstBranch = (Branch) CommonUtils.getBranchList().get(0);
                revenueSetting.setBrandId(firstBranch.getBranchID());
                revenueSetting.setBrandName(firstBranch.getBranchName());
                revenueSetting.seteReportPeriod(DatePeriod.ThisDay);
                revenueSetting.seteReportViewType(RevenueReportType.MAT_HANG);
                revenueSetting.seteReportTimeType(ReportTimeGroup.BY_HOUR);
                // Set branch timezone when no saved settings
                CommonUtils.applyTimeZoneFromBranch(revenueSetting.getBrandId());
            }
            // Non-custom periods get fresh from/to dates and are saved back, so a ThisDay setting
            // saved yesterday covers today after this call.
            saveSettingWithDates();
            // The 700 ms delayed post runs loadReportData on this thread's looper after the
            // loading state is on screen; loadReportData returns early if the fragment was removed
            // in the meantime.
            new Handler().postDelayed(this::loadReportData, 700); // Tải dữ liệu sau 700ms
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Phương thức tải dữ liệu báo cáo
    private void loadReportData() {
        if (!isAdded()) return;
        if (CommonUtils.isNetworkConnected()) {
            if (revenueSetting.geteReportViewType() == RevenueReportType.MAT_HANG) {
                new ReportDataTask().execute(revenueSetting);
            }
        } else {
            if (gson == null)
                gson = new Gson();
            // Built from the same setting object as the key written in fetchAndCacheReport, so the
            // offline read finds what the last successful fetch stored.
            String key = CommonUtils.buildRevenueInventoryTypeKey(getActivity(), revenueSetting);
            String json = PreferenceHelper.getInstance().getString(key);

            // The cache wraps the report JSON as a string value alongside a timestamp, so the JSON
            // is parsed twice: once for the wrapper and once for the report inside it.
            ReportDataCache cache = gson.fromJson(json, ReportDataCache.class);
            ReportRevenueInventoryItemType data = null;
            if (cache != null) {
                String jsonDate = cache.getValue();
                data = gson.fromJson(jsonDate, ReportRevenueInventoryItemType.class);
                if (data != null) {
                    reportData = data;
                    showReportData();
                    CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_refresh_data));
                }
            } else {
                showNoData();
            }
        }
    }

    // Task để tải dữ liệu báo cáo từ API
    private class ReportDataTask extends
            AsyncTask<SettingRevenue, Void, ReportRevenueInventoryItemType> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideContent(); // Ẩn nội dung
            if (loadingHolderFirst != null) {
                loadingHolderFirst.showLoading(); // Hiển thị loading
                loadingHolderSecond.showLoading();
            }
        }

        @Override
        protected ReportRevenueInventoryItemType doInBackground(SettingRevenue... args) {
            ReportRevenueInventoryItemType reportDataList = null;
            try {
                // The stored dates are widened to the start of the from day and the end of the to
                // day, then formatted as ISO strings with milliseconds for the request.
                String brandId = args[0].getBrandId();
                String fromDate = CommonUtils.toIsoWithMillis(
                        CommonUtils.getStartOfDay(args[0].getFromDate()));
                String toDate = CommonUtils.toIsoWithMillis(
                        CommonUtils.getEndOfDay(args[0].getToDate()));
                // fetchAndCacheReport both calls the service and writes the offline cache, so the
                // cache is updated from the worker thread.
                reportDataList = fetchAndCacheReport(brandId, fromDate, toDate);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            return reportDataList;
        }

        @Override
        protected void onPostExecute(ReportRevenueInventoryItemType result) {
            super.onPostExecute(result);
            try {
                // A result that arrives after the fragment is hidden or detached is dropped
                // without touching the views.
                if (!isVisible()) return;
                // A null result covers a failed request, a thrown exception and no network at
                // fetch time; all of them end in the empty state.
                if (result != null) {
                    reportData = result;
                    showReportData(); // Hiển thị dữ liệu báo cáo
                } else {
                    showNoData();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    // Hiển thị dữ liệu báo cáo lên giao diện
    private void showReportData() {
        try {
            if (reportData != null && reportData.getListInventoryItem().size() > 0) {
                densityItemsLayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.VISIBLE);
                rankedItemsLayout.setVisibility(View.VISIBLE);
                readMoreText.setVisibility(View.VISIBLE);
                for (InventoryItem inventory : reportData.getListInventoryItem()) {
                    if (inventory.getInventoryItemType() == InventoryItemType.OTHER_DIFFERENT.getType()) {
                        inventory.setInventoryItemName(getString(R.string.common_label_item_other_inventory_item));
                    } else if (inventory.getInventoryItemType() == 99) {
                        inventory.setInventoryItemName(getString(R.string.print_common_customer_ignore_express_cash));
                    }
                }
                renderRankedItems(reportData.getListInventoryItem());
                renderDensityItems(reportData.getListInventoryItemType());
            } else {
                showNoData(); // Hiển thị thông báo không có dữ liệu
                hideContent();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Puts larger totalAmount first: returns -1 when a exceeds b and 1 otherwise, including when
     * the two totals are equal.
     */
    private static int compareByAmountDesc(RevenueInventoryItemTypeData a, RevenueInventoryItemTypeData b) {
        return (a.getTotalAmount() <= b.getTotalAmount()) ? 1 : -1;
    }

    // Hiển thị danh sách tỷ trọng và biểu đồ tròn
    private void renderDensityItems(List<RevenueInventoryItemTypeData> dataType) {
        try {
            densityItemsLayout.removeAllViews();
            ArrayList<Integer> colorList;
            // Nếu không có dữ liệu
            if (dataType == null || dataType.size() <= 0) {
                // Without type data only the chart is hidden; the legend has already been cleared
                // by removeAllViews above.
                pieChart.setVisibility(PieChart.GONE);
                return;
            }

            // Tính tổng doanh thu
            double total = 0;
            for (int i = 0; i < dataType.size(); i++)
                total += dataType.get(i).getTotalAmount();

            // Hiển thị tổng với delay 300ms
            new Handler().postDelayed(this::showTotalText, 300);
            totalText.setText(String.format(getString(R.string.common_label_total_something), CommonUtils.formatUnitPrice(total)));
            // Sắp xếp danh sách theo totalAmount giảm dần
            Collections.sort(dataType, (a, b) -> compareByAmountDesc(a, b));

            // Tạo legend item và xét màu tùy sản phẩm
            double remainingPercent = 0;
            for (int i = 0; i < dataType.size(); i++) {
                RevenueInventoryItemTypeData typeData = dataType.get(i);
                PieLegendItemView legendItem = new PieLegendItemView(getActivity());

                // Tính phần trăm
                double percentage = 0;
                // With a zero total, every row but the last stays at 0%, and the last row still
                // gets 100 − 0 = 100%.
                if (total > 0) {
                    percentage = (typeData.getTotalAmount() * 100) / total;
                }

                if (i == dataType.size() - 1) {
                    // Item cuối cùng lấy phần còn lại
                    percentage = 100 - remainingPercent;
                    // A negative remainder, left when the earlier rows sum past 100, is shown as
                    // 0%.
                    if (percentage < 0)
                        percentage = 0;
                } else {
                    // Cộng dồn phần trăm
                    remainingPercent += percentage;
                }

                // The type id arrives as a string; a non-numeric id throws NumberFormatException,
                // which the outer catch logs, ending the render with the rows added so far.
                String typeName = getInventoryItemTypeName(Integer.parseInt(typeData.getInventoryItemType()));
                int inventory = Integer.parseInt(typeData.getInventoryItemType());
                // Starter products use the type name sent by the server instead of the fixed id
                // mapping, falling back to the "other" label when CommonUtils.isNullOrEmpty flags
                // it.
                if (CommonUtils.isStarterProduct()) {
                    typeName = typeData.getInventoryItemTypeName();
                    if (CommonUtils.isNullOrEmpty(typeName))
                        typeName = getString(R.string.common_label_item_other);
                }
                // Gói thường dùng bảng 4 màu
                if (!CommonUtils.isStarterProduct()) {
                    legendItem.setData(typeName != null ? typeName.toUpperCase() : "",
                            typeData.getTotalAmount(),
                            percentage,
                            typeData.getQuantity(),
                            getRankColors().get(i));
                } else {
                    // Gói Starter dùng bảng 10 màu
                    if (i < getExtendedRankColors().size()) {
                        legendItem.setData(typeName != null ? typeName.toUpperCase() : "",
                                typeData.getTotalAmount(),
                                percentage,
                                typeData.getQuantity(),
                                getExtendedRankColors().get(i));
                    } else {
                        // Các cột còn lại dùng màu rank_4
                        legendItem.setData(typeName != null ? typeName.toUpperCase() : "",
                                typeData.getTotalAmount(),
                                percentage,
                                typeData.getQuantity(),
                                getResources().getColor(R.color.rank_4));
                    }
                }
                // Copied into effectively final locals so each row's click lambda keeps the
                // branch, period and dates as they were when the row was built.
                String reportTime = revenueSetting.geteReportPeriod().getValue(getContext());
                String brandId = revenueSetting.getBrandId();
                String brandName = revenueSetting.getBrandName();
                String fromDate = CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(revenueSetting.getFromDate()));
                String toDate = CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(revenueSetting.getToDate()));
                String inventoryItemCategoryID = typeData.getInventoryItemCategoryID();
                String itemTypeName = typeName;
                // Rows whose category flag equals ItemCategoryType.CO open
                // RevenueItemReportFragment with the parsed type id; every other row goes through
                // openCategoryPage with its category id.
                if (typeData.getIsItemCategory() == ItemCategoryType.CO.getType()) {
                    legendItem.setOnClickListener(view -> openItemPage(
                            itemTypeName,
                            inventory,
                            brandId,
                            brandName,
                            reportTime,
                            fromDate,
                            toDate,
                            view));
                } else {
                    legendItem.setOnClickListener(view -> openCategoryPage(
                            itemTypeName,
                            inventoryItemCategoryID,
                            brandId, brandName,
                            reportTime,
                            fromDate,
                            toDate,
                            inventory,
                            view));
                }
                // Thêm item vào layout
                densityItemsLayout.addView(legendItem);
            }

            // Kiểm tra và hiển thị biểu đồ
            if (total > 0) {
                densityRootLayout.setVisibility(View.VISIBLE);
                densityItemsLayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.VISIBLE);

                // Chuẩn bị dữ liệu cho biểu đồ hình tròn
                List<Entry> entries = new ArrayList<>();
                List<String> labels = new ArrayList<>();

                for (int i = 0; i < dataType.size(); i++) {
                    // The double amount becomes a float through its string form, e.g. 1234.5 →
                    // "1234.5" → 1234.5f. Each entry's x index is its position in the sorted list,
                    // matching the legend order.
                    float value = Float.parseFloat(String.valueOf(dataType.get(i).getTotalAmount()));
                    entries.add(new Entry(value, i));
                    labels.add("");  // Label trống, không hiển thị tên trên biểu đồ
                }

                // Tạo dataset cho biểu đồ tròn
                PieDataSet dataSet = new PieDataSet(entries, "");
                PieData data = new PieData(labels, dataSet);
                // Value text starts transparent, so percentages stay hidden during the 2000 ms
                // animation; refreshPieData turns it white 2200 ms later, after the animation has
                // finished.
                data.setValueTextColor(getResources().getColor(android.R.color.transparent));
                dataSet.setValueTextSize(getResources().getInteger(R.integer.value_size_entry_chart));
                if (!CommonUtils.isStarterProduct()) {
                    colorList = getRankColors();
                } else {
                    // getExtendedRankColors builds a new list on each call, so appending rank_4
                    // here does not change the palette the legend rows read; the extra color comes
                    // after the ten chart colors.
                    colorList = getExtendedRankColors();
                    colorList.add(getResources().getColor(R.color.rank_4));
                }
                dataSet.setColors(colorList);

                // Thiết lập hiển thị phần trăm
                dataSet.setValueFormatter(new PercentValueFormatter());
                pieChart.setUsePercentValues(true);
                pieChart.setRotationEnabled(false);

                // Cấu hình hiệu ứng và hiển thị biểu đồ
                pieChart.animateY(2000, Easing.EasingOption.EaseOutSine);
                pieChart.getLegend().setEnabled(false);
                // Touch and rotation are disabled, so the chart is display-only and the legend
                // rows handle all taps.
                pieChart.setTouchEnabled(false);
                pieChart.setUsePercentValues(true);
                pieChart.setDescription("");
                pieChart.setData(data);
                pieChart.invalidate();

                // Cập nhật màu chữ phần trăm sau 2200ms
                new Handler().postDelayed(() -> refreshPieData(data), 2200);

            } else {
                pieChart.setVisibility(PieChart.GONE);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Bảng màu 4 phần tử
    private ArrayList<Integer> getRankColors() {
        ArrayList<Integer> rankColor = new ArrayList<>();
        rankColor.add(getResources().getColor(R.color.chart_1));
        rankColor.add(getResources().getColor(R.color.chart_2));
        rankColor.add(getResources().getColor(R.color.chart_3));
        rankColor.add(getResources().getColor(R.color.chart_4));
        return rankColor;
    }

    /**
     * Returns a new ten-color list, chart_1 to chart_10, used for starter products.
     */
    private ArrayList<Integer> getExtendedRankColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.chart_1));
        colors.add(getResources().getColor(R.color.chart_2));
        colors.add(getResources().getColor(R.color.chart_3));
        colors.add(getResources().getColor(R.color.chart_4));
        colors.add(getResources().getColor(R.color.chart_5));
        colors.add(getResources().getColor(R.color.chart_6));
        colors.add(getResources().getColor(R.color.chart_7));
        colors.add(getResources().getColor(R.color.chart_8));
        colors.add(getResources().getColor(R.color.chart_9));
        colors.add(getResources().getColor(R.color.chart_10));
        return colors;
    }

    /**
     * Runs from the delayed post. It returns when the fragment is no longer added, because
     * getResources would then throw for lack of a context.
     */
    private void refreshPieData(PieData data) {
        if (!isAdded()) return;
        data.setValueTextColor(getResources().getColor(android.R.color.white));
        pieChart.invalidate();
    }

    /**
     * Runs 300 ms after renderDensityItems starts and only makes the already-filled total label
     * visible.
     */
    private void showTotalText() {
        totalText.setVisibility(View.VISIBLE);
    }

    // Lấy tên loại mặt hàng dựa vào inventoryItemTypeId
    private String getInventoryItemTypeName(int inventoryItemTypeId) {
        switch (inventoryItemTypeId) {
            case 1:
                return getString(R.string.common_label_item_dish);
            case 2:
                return getString(R.string.common_label_item_drink);
            case 3:
                return getString(R.string.common_label_item_combo);
            case 4:
                return getString(R.string.common_label_item_other_inventory_item);
            case 10:
                return getString(R.string.common_label_item_all);
            default:
                return "";
        }
    }

    /**
     * Runs on the task's worker thread. It writes the cache only when the result has at least one
     * item type or one item, so an empty response never replaces a usable offline copy. The cache
     * entry pairs the report JSON with the current time in API date format. Offline or on a
     * failure, it returns null.
     */
    private ReportRevenueInventoryItemType fetchAndCacheReport(String brandId, String fromDate, String toDate) {
        CommonService service = new CommonService();
        ReportRevenueInventoryItemType result = null;

        try {
            if (CommonUtils.isNetworkConnected()) {
                result = service.getReportRevenueInventoryItemType(getActivity(), brandId, fromDate, toDate);
                String keyCache = CommonUtils.buildRevenueInventoryTypeKey(getActivity(), revenueSetting);
                if (result != null && (
                        (result.getListInventoryItemType() != null && result.getListInventoryItemType().size() > 0)
                                || (result.getListInventoryItem() != null && result.getListInventoryItem().size() > 0))) {
                    if (gson == null)
                        gson = new Gson();
                    String json = gson.toJson(result);
                    PreferenceHelper.getInstance()
                            .putString(keyCache, gson.toJson(new ReportDataCache(json, CommonUtils.toApiDateTime(new Date()))));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return result;
    }

    /**
     * Starter products open the detail view by category, passing the category id, a type of -1 and
     * the CO flag. Other products open it by the parsed type id with the KHONG flag. Both pass the
     * branch and date strings captured for the row, and a null name is passed as an empty string.
     */
    private void openCategoryPage(String typeName,
                                  String typeItem,
                                  String brandId,
                                  String brandName,
                                  String reportTime,
                                  String fromDate,
                                  String toDate,
                                  int inventoryItemType,
                                  View view) {
        try {
            if (CommonUtils.isStarterProduct()) {
                activity.openFragment(new RevenueItemDetailFragment().newInstanceByCategory(typeName != null ? typeName : "",
                        typeItem,
                        -1,
                        brandId,
                        brandName,
                        reportTime,
                        fromDate,
                        toDate,
                        ItemCategoryType.CO.getType()));
            } else {
                activity.openFragment(new RevenueItemDetailFragment().newInstanceByType(typeName != null ? typeName : "",
                        inventoryItemType,
                        brandId,
                        brandName,
                        reportTime,
                        fromDate,
                        toDate,
                        ItemCategoryType.KHONG.getType()));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Opens the by-item report, passing the row's type id as the item id together with the
     * captured branch and date strings.
     */
    private void openItemPage(String inventoryItemName,
                              int inventoryItemId,
                              String brandId,
                              String brandName,
                              String reportTime,
                              String fromDate,
                              String toDate,
                              View view) {
        try {
            activity.openFragment(new RevenueItemReportFragment().newInstance(inventoryItemName != null ? inventoryItemName : "",
                    inventoryItemId, brandId, brandName, reportTime, fromDate, toDate));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    // Hiển thị danh sách xếp hạng
    private void renderRankedItems(List<InventoryItem> data) {
        try {
            rankedItemsLayout.removeAllViews();
            expanded = false;
            readMoreText.setText(R.string.sales_label_read_more);

            // An empty list shows the empty state; the loading holders are hidden only when there
            // are rows to show.
            if (data == null || data.size() <= 0) {
                showNoData(); // Hiển thị thông báo không có dữ liệu
                readMoreText.setVisibility(View.GONE);
                return;
            }

            loadingHolderFirst.hideLoading(); // Ẩn loading
            loadingHolderSecond.hideLoading();

            // Hiện nút "Read more" nếu có nhiều hơn 5 mục
            if (data.size() > 5) {
                readMoreText.setVisibility(View.VISIBLE);
            } else {
                readMoreText.setVisibility(View.GONE);
            }

            // Hiển thị từng mục với màu sắc phù hợp
            for (int i = 0; i < data.size(); i++) {
                RankedItemView ele = new RankedItemView(getActivity());
                InventoryItem inventoryItem = data.get(i);

                if (i == 0) {
                    // Top 1
                    ele.setData(i + 1, getResources().getColor(R.color.rank_1),
                            inventoryItem.getInventoryItemName(),
                            inventoryItem.getTotalAmount(),
                            inventoryItem.getUnitName(),
                            inventoryItem.getQuantity());
                    // The rank badge background is cast to GradientDrawable so its stroke can be
                    // recolored; the stroke and badge text take the rank color.
                    GradientDrawable shapeDrawable = (GradientDrawable) ele.getTvIconRanked().getBackground();
                    shapeDrawable.setStroke(CommonUtils.strokeWidth, getResources().getColor(R.color.rank_1));

                    ele.getTvIconRanked().setTextColor(getResources().getColor(R.color.rank_1));
                } else if (i == 1) {
                    // Top 2
                    ele.setData(i + 1, getResources().getColor(R.color.item_color_top2),
                            inventoryItem.getInventoryItemName(),
                            inventoryItem.getTotalAmount(),
                            inventoryItem.getUnitName(),
                            inventoryItem.getQuantity());
                    GradientDrawable shapeDrawable = (GradientDrawable) ele.getTvIconRanked().getBackground();
                    shapeDrawable.setStroke(CommonUtils.strokeWidth, getResources().getColor(R.color.rank_2));

                    ele.getTvIconRanked().setTextColor(getResources().getColor(R.color.rank_2));
                } else if (i == 2) {
                    // Top 3
                    ele.setData(i + 1, getResources().getColor(R.color.rank_2),
                            inventoryItem.getInventoryItemName(),
                            inventoryItem.getTotalAmount(),
                            inventoryItem.getUnitName(),
                            inventoryItem.getQuantity());
                    GradientDrawable shapeDrawable = (GradientDrawable) ele.getTvIconRanked().getBackground();
                    shapeDrawable.setStroke(CommonUtils.strokeWidth, getResources().getColor(R.color.rank_3));

                    ele.getTvIconRanked().setTextColor(getResources().getColor(R.color.rank_3));
                } else if (i >= 3 && i < 5) {
                    // Top 4-5
                    ele.setData(i + 1, getResources().getColor(R.color.rank_4),
                            inventoryItem.getInventoryItemName(),
                            inventoryItem.getTotalAmount(),
                            inventoryItem.getUnitName(),
                            inventoryItem.getQuantity());
                    GradientDrawable shapeDrawable = (GradientDrawable) ele.getTvIconRanked().getBackground();
                    shapeDrawable.setStroke(CommonUtils.strokeWidth, getResources().getColor(R.color.rank_4));

                    ele.getTvIconRanked().setTextColor(getResources().getColor(R.color.rank_4));
                } else {
                    // Các mục còn lại, ẩn ban đầu
                    ele.setData(i + 1, getResources().getColor(R.color.rank_4),
                            inventoryItem.getInventoryItemName(),
                            inventoryItem.getTotalAmount(),
                            inventoryItem.getUnitName(),
                            inventoryItem.getQuantity());
                    // Rows past the fifth start hidden; toggleExpanded reveals them by child
                    // index.
                    ele.setVisibility(View.GONE);
                    GradientDrawable shapeDrawable = (GradientDrawable) ele.getTvIconRanked().getBackground();
                    shapeDrawable.setStroke(CommonUtils.strokeWidth, getResources().getColor(R.color.rank_4));

                    ele.getTvIconRanked().setTextColor(getResources().getColor(R.color.rank_4));
                }

                rankedItemsLayout.addView(ele);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the read-more text is registered with this listener, so other ids are ignored.
            if (v.getId() == R.id.tvReadMore) {
                // Ẩn hoặc hiện các mục ẩn
                toggleExpanded();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Flips visibility of children from index 5 up to the item count, fading them in or out, and
     * swaps the label text. It relies on renderRankedItems having added exactly one child per
     * item, in the same order, for the current reportData.
     */
    private void toggleExpanded() {
        try {
            if (reportData == null)
                return;
            if (!expanded) {
                // Hiện các mục ẩn với animation
                for (int i = 5; i < reportData.getListInventoryItem().size(); i++) {
                    View child = rankedItemsLayout.getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    child.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                }
                expanded = true;
                readMoreText.setText(R.string.sales_label_collapse);
            } else {
                // Ẩn các mục dư thừa với animation
                for (int i = 5; i < reportData.getListInventoryItem().size(); i++) {
                    View child = rankedItemsLayout.getChildAt(i);
                    child.setVisibility(View.GONE);
                    child.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                }
                expanded = false;
                readMoreText.setText(getString(R.string.sales_label_read_more));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Hiển thị thông báo không có dữ liệu
    private void showNoData() {
        loadingHolderFirst.showEmpty(getResources().getString(R.string.common_label_no_data_available), v -> onRetryFirst(v));
        loadingHolderSecond.showEmpty(getResources().getString(R.string.common_label_no_data_available), v -> onRetrySecond(v));
    }

    /**
     * A retry while offline ends with fetchAndCacheReport returning null, so the empty state shows
     * again.
     */
    private void onRetryFirst(View v) {
        try {
            new ReportDataTask().execute(revenueSetting);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void onRetrySecond(View v) {
        try {
            new ReportDataTask().execute(revenueSetting);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    // Ẩn nội dung chính
    private void hideContent() {
        rankedItemsLayout.setVisibility(View.GONE);
        readMoreText.setVisibility(View.GONE);
        densityItemsLayout.setVisibility(View.GONE);
        pieChart.setVisibility(View.GONE);
    }

    /**
     * Online, it stops the spinner at once, recomputes the date range, hides the total and starts
     * a new task, whose placeholders show the progress instead. Offline, it stops the spinner and
     * shows a toast, leaving the displayed data as is.
     */
    @Override
    public void onRefresh() {
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true); // Bắt đầu hiệu ứng refresh
            }

            if (CommonUtils.isNetworkConnected()) {
                refreshLayout.setRefreshing(false);
                saveSettingWithDates();// Reset thời gian tải về
                totalText.setVisibility(View.GONE);
                new ReportDataTask().execute(revenueSetting); // Tải lại dữ liệu
                return;
            }

            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_refresh_data));
        } catch (Exception e) {
            CommonUtils.logException(e);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    // thay doi gio ve thoi gian bao cao
    private void saveSettingWithDates() {
        try {
            if (revenueSetting.geteReportPeriod() != DatePeriod.Custom) {
                Date today = new Date();
                Date[] dateRange = CommonUtils.getDateRangeForType(today, revenueSetting.geteReportPeriod());
                revenueSetting.setFromDate(dateRange[0]);
                revenueSetting.setToDate(dateRange[1]);
                // Lưu cài đặt
                if (gson == null)
                    gson = new Gson();
                String json = gson.toJson(revenueSetting);
                PreferenceHelper.getInstance().putString("ReportRevenueSetting", json);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Xử lý kết quả từ Activity khác
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                // Cập nhật lại cài đặt
                refreshSettings();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    // Tải lại cài đặt khi có thay đổi
    final void refreshSettings() {
        // Tải lại cài đặt đã lưu
        if (gson == null)
            gson = new Gson();
        // Re-reads the setting from preferences, discarding unsaved in-memory changes, which is
        // why every caller saves first.
        String json = PreferenceHelper.getInstance().getString("ReportRevenueSetting");
        revenueSetting = gson.fromJson(json, SettingRevenue.class);
        if (revenueSetting != null) {
            // By-time reports ask the parent fragment to switch to the by-time page; by-items
            // reports reload here. If no setting is saved, nothing is reloaded.
            if (revenueSetting.geteReportViewType() == RevenueReportType.THOI_GIAN) {
                if (getActivity() != null) {
                    try {
                        // The by-time page belongs to the parent fragment; a parent that does not
                        // implement ParentFragmentCallback gets no switch, and nothing reloads
                        // here.
                        Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof ParentFragmentCallback) {
                            ((ParentFragmentCallback) parentFragment).showTimeReport();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (revenueSetting.geteReportViewType() == RevenueReportType.MAT_HANG) {
                try {
                    // Reload dữ liệu
                    loadSettings();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        }
    }

    // Spinner listener cho Date spinner
    MISASpinner.SpinnerListener<SettingsItem> periodListener;

    /**
     * Builds the view-by list and chooses the preselection: -1 for the by-items view, otherwise
     * the position of the saved time grouping. Both enums are round-tripped through their
     * positions, and the position the user picks later indexes viewTypeItems in
     * ReportTypeListener.
     */
    private void showViewByDialog(View view) {
        viewTypeItems = CommonUtils.getReportGroupItems(getContext());
        RevenueReportType reportType = RevenueReportType.getSettingRevenue_ReportType(revenueSetting.geteReportViewType().getPosition());
        int defaultSelected = reportType.getPosition() == RevenueReportType.MAT_HANG.getPosition() ? -1 : ReportTimeGroup.getSettingReport_ReportTimeType(revenueSetting.geteReportTimeType().getPosition()).getPosition();
        SubListDialog<SettingsItem> subListDialog = new SubListDialog<>();
        subListDialog.setCloseVisible(true);
        subListDialog.show(getContext(),
                getString(R.string.common_label_view_by), viewTypeItems, defaultSelected, new ReportTypeListener(this));
    }

    /**
     * Passes the voice tap to the host activity's onDataLoaded; a failed cast or a missing
     * activity is logged.
     */
    private void onVoiceClick(View view) {
        try {
            AppActivity activity = (AppActivity) getActivity();
            activity.onDataLoaded();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onBackClick(View view) {
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void onNoOpClick(View view) {
    }
}
