/*
 * Shows delivery-partner revenue for one branch and period as a pie chart, a total and a list, and
 * opens a detail screen when a row is tapped. initViews restores the filter from preferences,
 * fills the time and branch spinners, sets up the list and then calls loadData. Spinner,
 * date-picker and filter-dialog choices update reportFilter, save it with saveFilterCache, and
 * then reload or re-filter. loadData fetches rows into partnerRevenues through TaskRunner and
 * caches them as JSON under "CACHE_DATA". refreshList filters and sorts that list, or the cached
 * one, and passes it to showObtaLio, which works out each row's percentage before the chart and
 * list are drawn.
 */
package vn.com.cyretro.cukcukmanager.ui.report.obtalio;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import request.RequestHandle;

import app.dialogs.DateRangePickerDialog;
import app.obtalio.ObtaLioAdapter;
import app.report.partner.ObtaLioDialog;
import app.task.TaskCallback;
import app.task.TaskRunner;
import app.ui.base.OnItemClickListener;
import app.ui.base2.BaseFragment;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.partner.PartnerStatus;
import model.ReportFilter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.PercentValueFormatter;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueByDeliveryPartner;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * The fragment is its own adapter's item listener, so a tapped row reaches onItemSelected.
 */
public class ObtaLioFragment extends BaseFragment implements OnItemClickListener<ReportRevenueByDeliveryPartner> {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.rcvListRevenueBrand)
    RecyclerView rcvListRevenueBrand;
    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    /**
     * The same handle is reused for every fetch, and loadData calls cancel on it before each new
     * run.
     */
    private RequestHandle revenueTask;
    @BindView(R.id.viewContent)
    NestedScrollView viewContent;
    @BindView(R.id.tvTotalStoreChainRevenue)
    TextView tvTotalStoreChainRevenue;

    private ObtaLioAdapter revenueAdapter;
    /**
     * Holds the last fetched rows: the fetch step writes them and refreshList reads them. A failed
     * fetch sets this to null, and while it is null refreshList reads the cached JSON instead.
     */
    private List<ReportRevenueByDeliveryPartner> partnerRevenues;
    /**
     * Holds the branch, period, date range and partner status; it is stored in preferences as JSON
     * after each change and read back by restoreFilter.
     */
    private ReportFilter reportFilter;

    /**
     * Sets a percentage on each row so that the shares add up to 100, then shows the total, the
     * chart and the list. Any exception is logged and the view is left as it was.
     */
    private void showObtaLio(List<ReportRevenueByDeliveryPartner> partners) {
        try {
            double total = sumTotalAmount(partners);
            double percent = 0d;
            // Every row except the last gets amount × 100 / total, rounded to two decimals, and
            // the rounded values are added into percent. For amounts 1, 1, 1 (total 3), the first
            // two rows get 33.33 each, so percent is 66.66.
            for (int i = 0; i < partners.size(); i++) {
                ReportRevenueByDeliveryPartner partner = partners.get(i);
                if (i < partners.size() - 1) {
                    PreciseDouble partnerPercent = PreciseDouble.of(partner.getTotalAmount()).times(100).dividedBy(total);
                    partner.setPercent(roundToTwoDecimals(partnerPercent.getValue()));
                    percent += roundToTwoDecimals(partnerPercent.getValue());
                }
            }

            // The last row takes the remainder instead of its own ratio, so rounding never pushes
            // the sum away from 100. In the example above it gets 100 − 66.66 = 33.34. It is
            // skipped when its amount is negative.
            if (partners.size() >=1){
                ReportRevenueByDeliveryPartner revenueByMaterialGroupEntity = partners.get(partners.size()-1);
                if (revenueByMaterialGroupEntity.getTotalAmount() >= 0){
                    PreciseDouble remainingPercent = PreciseDouble.subtract(100, percent);
                    revenueByMaterialGroupEntity.setPercent(roundToTwoDecimals(remainingPercent.getValue()));
                }
            }
            // The total is the unrounded sum of all rows, formatted into the "total" label.
            tvTotalStoreChainRevenue.setText(String.format(getResources().getString(R.string.common_label_total_something), CommonUtils.formatAmount(total)));
            showPieChart(partners);
            // Passing true to addItems is expected to replace the adapter's rows rather than
            // append to them.
            revenueAdapter.addItems(partners, true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Lấy danh sách chi nhánh
     */
    private List<Branch> getBranches() {
        return CommonUtils.getBranchListWithChain();
    }

    @Override
    protected void initData() {
        btnLeft.setOnClickListener(this::onBackClicked);
        ivAction.setOnClickListener(this::onActionClicked);
    }

    /**
     * Builds one slice for each row whose amount is positive. Rows with zero or negative amounts
     * are left out, but they still use up their color index.
     */
    public void showPieChart(List<ReportRevenueByDeliveryPartner> entityList) {
        if (entityList == null)
            return;
        try {
            List<Entry> entries = new ArrayList<>();
            List<String> names = new ArrayList<>();
            ArrayList<Integer> color_chart = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();

            for (int i = 0; i < entityList.size(); i++) {
                ReportRevenueByDeliveryPartner revenueByMaterialGroupEntity = entityList.get(i);
                // Indexes past the end of CommonUtils.chartColors fall back to a fixed grey here,
                // and to holo blue in color_chart below.
                if (i >= CommonUtils.chartColors.length) {
                    colors.add(Color.parseColor("#abb4bd"));
                } else {
                    colors.add(CommonUtils.chartColors[i]);
                }

                // The amount is converted through its string form, so a null amount throws and the
                // whole chart is skipped through the catch.
                float value = Float.parseFloat(revenueByMaterialGroupEntity.getTotalAmount().toString());

                if (value > 0) {
                    // The x-index is the row's position in the list, not the slice count, so slice
                    // colors stay matched to list positions even when rows are skipped.
                    entries.add(new Entry(value, i));
                    names.add("");
                    if (i >= CommonUtils.chartColors.length) {
                        color_chart.add(ColorTemplate.getHoloBlue());
                    } else {
                        color_chart.add(CommonUtils.chartColors[i]);
                    }
                }
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            final PieData data = new PieData(names, dataSet);
            // Value labels start out transparent, so they are hidden during the 2000 ms Y
            // animation.
            data.setValueTextColor(getResources().getColor(android.R.color.transparent));
            dataSet.setValueTextSize(getResources().getInteger(R.integer.value_size_entry_chart));
            dataSet.setColors(color_chart);
            dataSet.setValueFormatter(new PercentValueFormatter());
            pieChart.setUsePercentValues(true);
            pieChart.setRotationEnabled(false);
            pieChart.animateY(2000, Easing.EasingOption.EaseOutSine);
            pieChart.getLegend().setEnabled(false);
            pieChart.setTouchEnabled(false);
            pieChart.setUsePercentValues(true);
            pieChart.setDescription("");
            pieChart.setNoDataText(getString(R.string.common_label_no_data_available));
            pieChart.setData(data);
            pieChart.invalidate();

            // After 2200 ms, a little longer than the 2000 ms animation, the labels turn white and
            // the chart is redrawn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        data.setValueTextColor(getResources().getColor(android.R.color.white));
                        pieChart.invalidate();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }, 2200);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * load dữ liệu phần cache khi không có mạng
     */
    void showCachedData() {
        // refreshList prefers the in-memory partnerRevenues and reads the cached JSON only when
        // none is held.
        refreshList();
    }

    @Override
    public void onItemSelected(ReportRevenueByDeliveryPartner item) {
        try {
            // The tapped row is passed to the detail fragment as a Serializable under a fixed key.
            // If the activity is not an AppActivity, the cast fails and is logged.
            Fragment fragment = new ObtaLioDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_ReportRevenueByDeliveryPartner", item);
            fragment.setArguments(bundle);
            ((AppActivity) getActivity()).openFragment(fragment);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_revenue;
    }

    @Override
    public String getScreenName() {
        return "ObtaLioFragment";
    }

    @Override
    protected void initViews() {
        btnLeft.setImageResource(R.drawable.ic_back_svg);
        title_toolbar.setText(getResources().getString(R.string.partner_by_revenue));
        restoreFilter();
        initTimeSpinner();
        initBranchSpinner();
        initRecyclerView();
        loadData();
    }

    /**
     * Lấy filter từ cache
     */
    private void restoreFilter() {
        String strFilter = PreferenceHelper.getInstance().getString("CACHE_PARTNER_BY_REVENUE");
        // Gson returns null for a missing preference string, and that case builds a default
        // filter: today, partner status PARTNER, and the first branch.
        reportFilter = new Gson().fromJson(strFilter, ReportFilter.class);
        if (reportFilter == null) {
            reportFilter = new ReportFilter();
            reportFilter.setPeriod(DatePeriod.ThisDay);
            reportFilter.setPartnerStatus(PartnerStatus.PARTNER);
            List<Branch> branchs = CommonUtils.getBranchListWithChain();
            // With no branches the default filter is neither given a branch nor saved.
            if (branchs == null || branchs.isEmpty())
                return;

            reportFilter.setPeriod(DatePeriod.ThisDay);
            // The dates are taken from the current day for the ThisDay period, and the filter is
            // saved at once so the next start restores it.
            Date[] dates = CommonUtils.getDateRangeForType(new Date(), reportFilter.getPeriod());
            reportFilter.setFromDate(dates[0]);
            reportFilter.setToDate(dates[1]);
            if (branchs.get(0) != null) {
                reportFilter.setBranch(branchs.get(0));
            }
            saveFilterCache();
        }
    }

    private void initTimeSpinner() {
        spnTime.setItemsWithListener(AppSettings.getReportPeriodItems(getActivity()), new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                try {
                    int settingEnum = item.getSettingEnum();
                    reportFilter.setPeriod(DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                    // Choosing the custom period only opens the picker; the spinner, dates, cache
                    // and reload are updated later in applyCustomDateRange once a range is picked.
                    if (settingEnum == DatePeriod.Custom.getPosition()) {
                        showDatePicker(position);
                    } else {
                        spnTime.setPositionSelected(position);
                        spnTime.setText(item.getTitle());
                        // Fixed periods get their dates recalculated from the current time before
                        // the filter is saved and reloaded.
                        applySettingPeriod(item);
                        saveFilterCache();
                        loadData();
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        restoreTimeSelection();
    }

    /**
     * Khởi tạo recyclerview
     */
    private void initRecyclerView() {
        revenueAdapter = new ObtaLioAdapter();
        revenueAdapter.setListener(this);

        rcvListRevenueBrand.setHasFixedSize(true);
        rcvListRevenueBrand.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcvListRevenueBrand.setAdapter(revenueAdapter);
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView.
        rcvListRevenueBrand.setNestedScrollingEnabled(false);
    }

    // Khởi tạo spinner chi nhánh
    private void initBranchSpinner() {

        List<Branch> branchs = getBranches();

        // Selects the saved branch in the spinner. If the saved branch is not in it, the spinner
        // keeps no text and no selection.
        if (branchs != null && branchs.size() > 0) {
            for (int i = 0; i < branchs.size(); i++) {
                // This requires reportFilter to hold a branch; branch IDs are compared with
                // equals.
                if (reportFilter.getBranch().getBranchID().equals(branchs.get(i).getBranchID())) {
                    spnBranch.setText(branchs.get(i).getBranchName());
                    spnBranch.setPositionSelected(i);
                    break;
                }
            }
        }

        // The item list is fetched again here rather than reusing branchs.
        spnBranch.setItemsWithListener(getBranches(), new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }

            @Override
            public void onItemClick(Branch item, int position) {
                spnBranch.setText(item.getBranchName());
                spnBranch.setPositionSelected(position);
                // onBranchChanged reloads only when the ID changed, but the filter is saved on
                // every pick.
                onBranchChanged(item);
                saveFilterCache();
            }
        });
    }

    private void onBackClicked(View v) {
        getActivity().onBackPressed();
    }

    private void showContent() {
        loadingHolderLayout.hideLoading();
        viewContent.setVisibility(View.VISIBLE);
    }

    private void onActionClicked(View v) {
        try {
            CommonUtils.disableButtonBriefly(v);
            showFilterDialog();

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void hideContent() {
        loadingHolderLayout.showLoading();
        viewContent.setVisibility(View.GONE);
    }

    private void applyCustomDateRange(int position, Date fromDate, Date toDate) {
        reportFilter.setFromDate(fromDate);
        reportFilter.setToDate(toDate);
        spnTime.setPositionSelected(position);
        spnTime.setText(getString(R.string.common_label_date_to_date_any, CommonUtils.formatDdMmYyyy(fromDate), CommonUtils.formatDdMmYyyy(toDate)));
        saveFilterCache();
        loadData();
    }

    /**
     * Only a local re-filter is run, not a network fetch, because the partner status is applied in
     * refreshList and not sent to the service.
     */
    private void setFilterType(PartnerStatus partnerStatus) {
        reportFilter.setPartnerStatus(partnerStatus);
        saveFilterCache();
        refreshList();
    }

    private void loadData() {
        try {
            // When offline, the cached rows are shown if any exist, and a toast says the data
            // could not be refreshed.
            if (!CommonUtils.isNetworkConnected()) {
                if (!PreferenceHelper.getInstance().contains("CACHE_DATA")) {
                    showNoData();
                } else {
                    showCachedData();
                    if (isVisible()) {
                        CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                    }
                }
            } else {
                // The content is hidden behind the loading view until onPostExecute shows data or
                // the no-data message.
                hideContent();
                if (revenueTask == null) {
                    revenueTask = new RequestHandle();
                }

                revenueTask.cancel();
                TaskRunner.execute(revenueTask, new TaskCallback() {
                    @Override
                    public void onPostExecute() {
                        try {
                            // If the fragment is still visible, the fetched rows are shown and
                            // written to the cache. A null result, meaning the fetch failed, shows
                            // the no-data message.
                            if (isVisible()) {
                                if (partnerRevenues != null) {
                                    refreshList();
                                    PreferenceHelper.getInstance().putString("CACHE_DATA", CommonUtils.getGsonWithDateFormat().toJson(partnerRevenues));
                                } else {
                                    showNoData();
                                }
                            } else {
                                // If the fragment is not visible, cached rows or the no-data state
                                // are shown, and the fresh result is neither displayed nor cached.
                                if (!PreferenceHelper.getInstance().contains("CACHE_DATA")) {
                                    showNoData();
                                } else {
                                    showCachedData();
                                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                                }
                            }
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void doInBackground() {
                        try {
                            CommonService service = new CommonService();
                            // On an exception the field is cleared, so onPostExecute does not show
                            // the previous result.
                            partnerRevenues = service.getReportRevenueByDeliveryPartner(getActivity(), reportFilter.getBranch().getBranchID(),
                                    CommonUtils.toIsoWithOffset(reportFilter.getFromDate()), CommonUtils.toIsoWithOffset(reportFilter.getToDate()), true);
                        } catch (Exception e) {
                            partnerRevenues = null;
                            CommonUtils.logException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void refreshList() {
        try {
            List<ReportRevenueByDeliveryPartner> fullList = partnerRevenues != null ? partnerRevenues : loadCachedPartners();
            List<ReportRevenueByDeliveryPartner> filteredList = new ArrayList<>();
            // Filter
            if (fullList.size() > 0) {
                switch (reportFilter.getPartnerStatus()) {
                    case PARTNER:
                        for (ReportRevenueByDeliveryPartner partner : fullList) {
                            // With PARTNER, a row is kept when its delivery-partner ID differs
                            // from this constant, or when its order type equals
                            // OrderType.DELIVERY's value. NOT_PARTNER keeps every row.
                            if (!partner.getDeliveryPartnerID().equals("00000000-0000-0000-0000-000000000000") ||
                                    partner.getOrderType() == OrderType.DELIVERY.getValue()) {
                                filteredList.add(partner);
                            }
                        }
                        break;
                    case NOT_PARTNER:
                        filteredList.addAll(fullList);
                        break;
                }
            }

            // Show list
            if (filteredList.size() > 0) {
                // Rows are sorted by the entity's own compareTo before percentages are set, so the
                // remainder always goes to the row that sorts last.
                Collections.sort(filteredList);
                showContent();
                showObtaLio(filteredList);
            } else {
                showNoData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private List<ReportRevenueByDeliveryPartner> loadCachedPartners() {
        // A TypeToken is needed so Gson can read a generic ArrayList of entities; the date-aware
        // Gson matches the one used to write the cache.
        Type type = new TypeToken<ArrayList<ReportRevenueByDeliveryPartner>>() {
        }.getType();
        return CommonUtils.getGsonWithDateFormat().fromJson(PreferenceHelper.getInstance().getString("CACHE_DATA"), type);
    }

    /**
     * Filter theo chi nhánh
     */
    private void onBranchChanged(Branch branch) {
        // TextUtils.equals treats two null IDs as equal, so no reload happens for them.
        if (!TextUtils.equals(branch.getBranchID(), reportFilter.getBranch().getBranchID())) {
            reportFilter.setBranch(branch);
            loadData();
        }
    }

    private void applySettingPeriod(SettingsItem settingsItem) {
        Date[] dates = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.getSettingReport_Period(settingsItem.getSettingEnum()));
        reportFilter.setFromDate(dates[0]);
        reportFilter.setToDate(dates[1]);
    }

    private void saveFilterCache() {
        String json = new Gson().toJson(reportFilter);
        PreferenceHelper.getInstance().putString("CACHE_PARTNER_BY_REVENUE", json);
    }

    private void restoreTimeSelection() {
        // A position of 0 is handled as a custom range: the last spinner entry is selected and the
        // stored dates are kept. Any other position is looked up among the entries before the
        // last, and its dates are recalculated from the current time. A position of −1 falls back
        // to the first entry.
        int type = this.reportFilter.getPeriod().getPosition();
        SettingsItem selectedItem = null;
        List<SettingsItem> datePeriods = AppSettings.getReportPeriodItems(getActivity());
        if (type != -1) {
            if (type == 0) {
                spnTime.setPositionSelected(datePeriods.size() - 1);
                spnTime.setText(getString(R.string.common_label_date_to_date_any, CommonUtils.formatDdMmYyyy(this.reportFilter.getFromDate()), CommonUtils.formatDdMmYyyy(this.reportFilter.getToDate())));
            } else {
                // The loop stops at size − 1, so the last entry is never matched by its enum here.
                for (int i = 0, size = datePeriods.size(); i < size - 1; i++) {
                    SettingsItem item = datePeriods.get(i);

                    if (item.getSettingEnum() == type) {
                        spnTime.setPositionSelected(i);
                        spnTime.setText(item.getTitle());

                        Date[] dates = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                        reportFilter.setFromDate(dates[0]);
                        reportFilter.setToDate(dates[1]);
                        break;
                    }
                }
            }
        } else {
            selectedItem = datePeriods.get(0);
            spnTime.setPositionSelected(0);
            spnTime.setText(selectedItem.getTitle());

            this.reportFilter.setPeriod(DatePeriod.getSettingReport_Period(selectedItem.getSettingEnum()));

            Date[] dates = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.getSettingReport_Period(selectedItem.getSettingEnum()));
            reportFilter.setFromDate(dates[0]);
            reportFilter.setToDate(dates[1]);
        }
    }

    private void showDatePicker(final int positionInArray) {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        int currentDay = now.get(Calendar.DAY_OF_MONTH);


        DateRangePickerDialog dialog = new DateRangePickerDialog();
        // Today's day, month and year are passed as the dialog's starting values. The position is
        // captured, so the picked range is shown against the same spinner entry.
        dialog.show(getContext(), currentDay, currentMonth, currentYear, (fromDate, toDate) -> applyCustomDateRange(positionInArray, fromDate, toDate));
    }

    private void showFilterDialog() {
        try {
            DialogFragment obtaLioDialog = ObtaLioDialog.newInstance(reportFilter.getPartnerStatus(), ObtaLioFragment.this::setFilterType);
            obtaLioDialog.setCancelable(true);
            obtaLioDialog.show(getFragmentManager(), "");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Adds the amounts as doubles and returns 0 for an empty list. With a total of 0,
     * showObtaLio's division has no meaningful result.
     */
    private double sumTotalAmount(List<ReportRevenueByDeliveryPartner> partners) {
        double total = 0d;
        for (ReportRevenueByDeliveryPartner partner : partners) {
            total += partner.getTotalAmount();
        }

        return total;
    }

    /**
     * Hiển thị màn hình không có dữ liệu
     */
    private void showNoData() {
        try {
            viewContent.setVisibility(View.GONE);
            // The message view takes a click listener that retries the whole loadData path.
            loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * làm tròn số thập phân
     */
    private Double roundToTwoDecimals(Double number) {
        try {
            //Xét dấu phẩy (,) là dấu ngăn cách hàng nghìn, dấu chấm (.) là dấu ngăn cách phần thập phân.
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
            otherSymbols.setGroupingSeparator(',');
            otherSymbols.setDecimalSeparator('.');

            DecimalFormat decimalFormat = new DecimalFormat("###,###,###.##", otherSymbols);

            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

            return Double.parseDouble(decimalFormat.format(number));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return 0d;
    }
}
