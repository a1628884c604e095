/*
 * Shows a branch's revenue over a chosen period, grouped by hour, day, weekday, week, month or
 * year, as a summary list with a total above a combined chart. The setting stored under the
 * "ReportRevenueSetting" preference drives the screen. loadSettings reads or creates it, refreshes
 * its dates and schedules loadData, which either starts LoadRevenueTask to call the service or,
 * when offline, reads the last cached response for the same setting key. Results land in
 * revenueList, and renderReport draws a line chart for hourly or daily grouping and a bar chart
 * otherwise; groupZeroRanges collapses long runs of zero-revenue periods in the list only. The
 * period and branch spinners and the view-by dialog change and save the setting, then call
 * applySettings, which hands the item view to the parent fragment or swaps in a fresh chart and
 * runs loadSettings again.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ChartMarkerView;
import vn.com.cyretro.cukcukmanager.common.ChartValueFormatter;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.ReportUnit;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueByTime;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;

import report.ParentFragmentCallback;

import app.dialogs.DateRangePickerDialog;
import app.dialogs.SubListDialog;
import dialogs.SummaryRowView;

/**
 * Acts as its own SwipeRefreshLayout listener: onViewCreated registers it, and onRefresh
 * recomputes the date range and starts a new load for the current setting.
 */
public class ReportRevenueFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private MISASpinner<SettingsItem> dateSpinner;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvTimeDescription, tvCurrencySymbol;
    private LinearLayout layoutChart, layoutDays, layoutRoot, layoutChartContainer;
    private CombinedChart chart;
    private LoadingHolderLayout loadingHolder;
    /**
     * Rows currently on screen, from the service or from the cache. Both paths that assign it do
     * so only with a non-empty list, and the draw methods read it twice: raw, for chart entries
     * and x labels, and grouped by groupZeroRanges, for the summary rows.
     */
    private List<ReportRevenueByTime> revenueList;
    /**
     * Working copy of the report setting. It is package-private so ReportTypeOptionListener can
     * change it, and loadSettings replaces it with the copy read from the "ReportRevenueSetting"
     * preference, so any change that has not been saved under that key is lost on the next reload.
     */
    SettingRevenue setting;
    /**
     * Options of the view-by dialog, rebuilt each time showReportTypeDialog opens;
     * ReportTypeOptionListener reads the entry at the chosen subtype to get the time grouping.
     */
    List<SettingsItem> reportTypeItems;
    /**
     * Branch choices bound to branchSpinner; the spinner's selected position indexes this list
     * here and in ReportTypeOptionListener.
     */
    List<Branch> branches;
    MISASpinner<Branch> branchSpinner;
    /**
     * Period options currently bound to dateSpinner, so a spinner position indexes this list
     * directly; in every list the create methods build, the Custom entry is last, which
     * onViewCreated relies on when it restores a saved custom range.
     */
    private List<SettingsItem> periodItems;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.ivAction)
    ImageView ivFilterData;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_time;
    }

    @Override
    public String getScreenName() {
        return "B\u00e1o c\u00e1o doanh thu";
    }

    @Override
    public void initViews(View view) {
        // Looks up the views this class uses. The chart found here is later replaced by
        // applySettings with a freshly inflated one, so code must always go through the chart
        // field rather than keep its own reference.
        layoutDays = view.findViewById(R.id.lnDays);
        layoutChartContainer = view.findViewById(R.id.lnCombieChart);
        title_toolbar = view.findViewById(R.id.title_toolbar);
        tvTimeDescription = view.findViewById(R.id.tvDiscriptionTime);
        tvCurrencySymbol = view.findViewById(R.id.tvSymbolCurrency);
        chart = view.findViewById(R.id.chart);
        swipeRefresh = view.findViewById(R.id.swipeMain);
        layoutChart = view.findViewById(R.id.llChar);
        layoutRoot = view.findViewById(R.id.lnRootContent);
        loadingHolder = view.findViewById(R.id.loadingHolder);
        dateSpinner = view.findViewById(R.id.spnDate);
        branchSpinner = view.findViewById(R.id.spnBranch);
    }

    /**
     * Hides the report body while a load is pending; showContent reverses it, and only
     * renderReport calls that, once data is in revenueList.
     */
    private void hideContent() {
        layoutRoot.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        layoutChart.setVisibility(View.GONE);
    }

    // tạo dữ liệu cho biểu đồ
    private BarData createBarData() {
        // One bar per raw row, with the row's list position as the x index, so bars line up by
        // position with the x labels drawBarChart builds from the same list. Value text is made
        // transparent so amounts are not printed over the bars; the marker set in configureChart
        // shows a tapped value instead. A failure is logged and the data is returned without the
        // set.
        BarData d = new BarData();
        try {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int index = 0; index < revenueList.size(); index++) {
                entries.add(new BarEntry((float) revenueList.get(index).getTotalAmount(), index));
            }

            BarDataSet set = new BarDataSet(entries, getString(R.string.sales_label_report_by_day_of_week));
            set.setColor(getActivity().getResources().getColor(R.color.background_entry_bar_chart));
            set.setValueTextColor(getResources().getColor(android.R.color.transparent));
            set.setValueTextSize(10f);
            d.addDataSet(set);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return d;
    }

    /**
     * set màu cho vẽ biểu đồ chấm theo theo giờ/ngày
     */
    private LineData createLineData() {
        // Uses the same position-as-x-index scheme as createBarData, so point i pairs with x label
        // i; the set is drawn as straight segments with filled points and, like the bars, is tied
        // to the left axis whose money formatter configureChart sets.
        LineData l = new LineData();
        try {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int index = 0; index < revenueList.size(); index++) {
                entries.add(new Entry((float) revenueList.get(index).getTotalAmount(), index));
            }

            LineDataSet set = new LineDataSet(entries, "");
            set.setColor(getResources().getColor(R.color.rank_3));
            set.setLineWidth(2f);
            set.setCircleColor(getResources().getColor(R.color.rank_3));
            set.setCircleSize(4f);
            set.setDrawCircleHole(false);
            set.setFillColor(getResources().getColor(R.color.rank_3));
            set.setDrawCubic(false);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setDrawValues(false);
            set.setValueTextColor(getResources().getColor(R.color.black));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            l.addDataSet(set);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return l;
    }

    // lấy api báo cáo doanh số
    private List<ReportRevenueByTime> fetchRevenueData() {
        // Called only from LoadRevenueTask.doInBackground, so it runs off the main thread. It
        // returns null when offline or when the service call throws, and otherwise whatever list
        // the service returns.
        List<ReportRevenueByTime> listRevenue = null;

        try {
            if (!CommonUtils.isNetworkConnected()) return null;

            // đồng bộ giờ lấy báo cáo bắt đầu + kết thúc theo ngày + giờ
            String sd = CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(setting.getFromDate()));
            String ed = CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(setting.getToDate()));
            // The period arrives as the setting's from and to dates widened to the start and end
            // of their days, the grouping and period go as enum positions, and the device's
            // default time-zone offset in minutes is passed so the server can bucket by local
            // time.
            listRevenue = new CommonService().getReportRevenueByTime(
                    getActivity(),
                    setting.getBrandId(),
                    sd,
                    ed,
                    setting.geteReportTimeType().getPosition(),
                    setting.geteReportPeriod().getPosition(),
                    CommonUtils.getTimeZoneOffsetMinutes(TimeZone.getDefault()));
            // Only a non-empty result is cached, so an empty response never overwrites an earlier
            // list. The key is built from the current setting, so each branch and period
            // combination keeps its own entry; the entry holds the list JSON and the time it was
            // saved, and loadData reads it back when offline.
            if (listRevenue != null && listRevenue.size() > 0) {
                String key = CommonUtils.buildRevenueByTimeKey(getContext(), setting);
                String value = new Gson().toJson(listRevenue);
                ReportDataCache cache = new ReportDataCache(value, CommonUtils.toApiDateTime(new Date()));
                PreferenceHelper.getInstance().putString(key, new Gson().toJson(cache));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return listRevenue;
    }

    // khởi tạo setting, data khi mở app
    private void loadSettings() {
        // Runs on every onResume and at the end of applySettings, so the on-screen setting is
        // always the stored one after it returns. It shows the loading state first and leaves the
        // actual fetch to loadData after a short delay.
        try {
            hideContent();
            if (loadingHolder != null) loadingHolder.showLoading();

            String json = PreferenceHelper.getInstance().getString("ReportRevenueSetting");
            setting = new Gson().fromJson(json, SettingRevenue.class);
            // A null result means nothing usable was stored, so a default setting is built and
            // saved at once; later reads, including the one in onViewCreated, then find it.
            if (setting == null) {
                setting = new SettingRevenue();
                // thời gian
                setting.seteReportViewType(RevenueReportType.THOI_GIAN);
                // Mặc định giờ
                setting.seteReportTimeType(ReportTimeGroup.BY_HOUR);
                setting.seteReportPeriod(DatePeriod.ThisDay);

                // The first branch of the chain list becomes the default; with no branches the
                // brand id stays unset.
                List<Branch> listItem = CommonUtils.getBranchListWithChain();
                if (listItem != null && listItem.size() > 0) {
                    setting.setBrandId(listItem.get(0).getBranchID());
                    setting.setBrandName(listItem.get(0).getBranchName());
                }

                // In both branches the branch time-zone step runs before any date range is
                // computed, so whatever zone it applies is in effect when today's range is
                // derived.
                CommonUtils.applyTimeZoneFromBranch(setting.getBrandId());
                Date[] dates = CommonUtils.getDateRangeForType(new Date(), setting.geteReportPeriod());
                setting.setFromDate(dates[0]);
                setting.setToDate(dates[1]);
                PreferenceHelper.getInstance().putString("ReportRevenueSetting", new Gson().toJson(setting));
            } else {
                CommonUtils.applyTimeZoneFromBranch(setting.getBrandId());
                // A stored setting keeps its period but gets dates recomputed for today, unless
                // the period is Custom, whose picked range is kept as saved.
                refreshDateRange();
            }
            updateUnitLabel(setting);
            loadingHolder.showLoading();
            // loadData runs 700 ms later on a Handler bound to this thread; its isAdded check
            // covers the fragment having left the screen in the meantime.
            new Handler().postDelayed(this::loadData, 700);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Each item carries its DatePeriod position as the setting value, which the period listener
     * maps back with getSettingReport_Period. In every period list the fixed periods come first
     * and Custom ("other") comes last.
     */
    private List<SettingsItem> createMonthPeriodItems() {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(getString(R.string.common_label_this_month), getString(R.string.common_label_this_month), DatePeriod.ThisMonth.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_month), getString(R.string.common_label_last_month), DatePeriod.LastMonth.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_january), getString(R.string.common_label_january), DatePeriod.January.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_february), getString(R.string.common_label_february), DatePeriod.February.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_march), getString(R.string.common_label_march), DatePeriod.March.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_april), getString(R.string.common_label_april), DatePeriod.April.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_may), getString(R.string.common_label_may), DatePeriod.May.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_june), getString(R.string.common_label_june), DatePeriod.June6.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_july), getString(R.string.common_label_july), DatePeriod.July.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_august), getString(R.string.common_label_august), DatePeriod.August.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_september), getString(R.string.common_label_september), DatePeriod.September.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_october), getString(R.string.common_label_october), DatePeriod.October.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_november), getString(R.string.common_label_november), DatePeriod.November.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_december), getString(R.string.common_label_december), DatePeriod.December.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
        return items;
    }

    /**
     * Choices for weekday grouping; setupPeriodItems makes ThisWeek, the first entry, the default.
     */
    private List<SettingsItem> createWeekPeriodItems() {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(getString(R.string.common_label_this_week), getString(R.string.common_label_this_week), DatePeriod.ThisWeek.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_week), getString(R.string.common_label_last_week), DatePeriod.LastWeek.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_four_week), getString(R.string.common_label_last_four_week), DatePeriod.FourLastWeek.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
        return items;
    }

    /**
     * Choices for hourly grouping; ThisDay comes first and is the default. onViewCreated also
     * falls back to this list when no setting has been stored.
     */
    private List<SettingsItem> createDayPeriodItems() {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(getString(R.string.common_label_today), getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_yesterday), getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_this_week), getString(R.string.common_label_this_week), DatePeriod.ThisWeek.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_week), getString(R.string.common_label_last_week), DatePeriod.LastWeek.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_this_month), getString(R.string.common_label_this_month), DatePeriod.ThisMonth.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_month), getString(R.string.common_label_last_month), DatePeriod.LastMonth.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
        return items;
    }

    /**
     * Choices for monthly grouping, with ThisQuarter first as the default.
     */
    private List<SettingsItem> createQuarterPeriodItems() {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(getString(R.string.common_label_this_quarter), getString(R.string.common_label_this_quarter), DatePeriod.ThisQuarter.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_quarter), getString(R.string.common_label_last_quarter), DatePeriod.LastQuarter.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_this_years), getString(R.string.common_label_this_years), DatePeriod.ThisYear.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_years), getString(R.string.common_label_last_years), DatePeriod.LastYear.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_last_six_month), getString(R.string.common_label_last_six_month), DatePeriod.SixLastMonth.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
        return items;
    }

    /**
     * Weekly grouping offers only the last four weeks or a custom range.
     */
    private List<SettingsItem> createFourWeekPeriodItems() {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(getString(R.string.common_label_last_four_week), getString(R.string.common_label_last_four_week), DatePeriod.FourLastWeek.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
        return items;
    }

    /**
     * Yearly grouping offers only the last three years or a custom range.
     */
    private List<SettingsItem> createYearPeriodItems() {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(getString(R.string.common_label_last_three_year), getString(R.string.common_label_last_three_year), DatePeriod.ThreeLastYear.getPosition()));
        items.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
        return items;
    }

    /**
     * set spnDate mặc đinh
     */
    void setupPeriodItems(ReportTimeGroup type) {
        // Each branch sets the grouping's default period and builds its list, and every default is
        // the first entry of the list built with it, so selecting position 0 below keeps spinner
        // and setting in step. The period changes only in memory; nothing is saved here. A
        // grouping outside these six leaves periodItems as it was.
        if (type == ReportTimeGroup.BY_HOUR) {
            setting.seteReportPeriod(DatePeriod.ThisDay);
            periodItems = createDayPeriodItems();
        } else if (type == ReportTimeGroup.BY_DAY_OF_WEEK) {
            setting.seteReportPeriod(DatePeriod.ThisWeek);
            periodItems = createWeekPeriodItems();
        } else if (type == ReportTimeGroup.BY_DAY) {
            setting.seteReportPeriod(DatePeriod.ThisMonth);
            periodItems = createMonthPeriodItems();
        } else if (type == ReportTimeGroup.BY_WEEK) {
            setting.seteReportPeriod(DatePeriod.FourLastWeek);
            periodItems = createFourWeekPeriodItems();
        } else if (type == ReportTimeGroup.BY_MONTH) {
            setting.seteReportPeriod(DatePeriod.ThisQuarter);
            periodItems = createQuarterPeriodItems();
        } else if (type == ReportTimeGroup.BY_YEARS) {
            setting.seteReportPeriod(DatePeriod.ThreeLastYear);
            periodItems = createYearPeriodItems();
        }
        if (periodItems != null && periodItems.size() > 0) {
            dateSpinner.setItemsWithListener(periodItems, periodSelectListener);
            dateSpinner.setPositionSelected(0);
            dateSpinner.setText(periodItems.get(0).getTitle());
        }
    }

    /**
     * Turns a raw time name into display text for the current grouping. For example hourly "9"
     * becomes "9" plus the hours unit, weekday "2" to "7" become Monday to Saturday and "CN"
     * becomes Sunday, monthly "1" to "12" become month names, and weekly or yearly names are
     * placed into a format string. Daily names and unmatched values pass through; a null row gives
     * an empty string.
     */
    private String getTimeLabel(ReportRevenueByTime revenue) {
        String timeName = "";
        try {
            // Getname to label
            if (revenue != null) {
                String name = revenue.getTimeName();
                if (!CommonUtils.isNullOrEmpty(name)) {
                    timeName = name;
                }
                // Without a setting the raw name is returned undecorated.
                if (setting != null) {
                    // đã đặc biệt ở đây khi chọn theo giờ phải show ra "giờ"
                    if (setting.geteReportTimeType() == ReportTimeGroup.BY_HOUR) {
                        timeName = timeName + " " + getString(R.string.common_label_unit_hours);
                    }
                    // Load dữ liệu theo ngày
                    else if (setting.geteReportTimeType() == ReportTimeGroup.BY_DAY) {
                    }
                    // Load dữ liệu theo ngày của tuần
                    else if (setting.geteReportTimeType() == ReportTimeGroup.BY_DAY_OF_WEEK) {
                        if (!timeName.equalsIgnoreCase("CN")) {
                            if (timeName.equalsIgnoreCase("2")) {
                                timeName = getString(R.string.common_label_monday);
                            } else if (timeName.equalsIgnoreCase("3")) {
                                timeName = getString(R.string.common_label_tuesday);
                            } else if (timeName.equalsIgnoreCase("4")) {
                                timeName = getString(R.string.common_label_wednesday);
                            } else if (timeName.equalsIgnoreCase("5")) {
                                timeName = getString(R.string.common_label_thursday);
                            } else if (timeName.equalsIgnoreCase("6")) {
                                timeName = getString(R.string.common_label_friday);
                            } else if (timeName.equalsIgnoreCase("7")) {
                                timeName = getString(R.string.common_label_saturday);
                            }
                        } else {
                            timeName = getString(R.string.common_label_sunday);
                        }
                    }
                    // Load dữ liệu theo tuần
                    else if (setting.geteReportTimeType() == ReportTimeGroup.BY_WEEK) {
                        timeName = getString(R.string.common_label_week_any, timeName);
                    }
                    // Load dữ liệu theo tháng
                    else if (setting.geteReportTimeType() == ReportTimeGroup.BY_MONTH) {
                        if (timeName.equalsIgnoreCase("1")) {
                            timeName = getString(R.string.common_label_january);
                        } else if (timeName.equalsIgnoreCase("2")) {
                            timeName = getString(R.string.common_label_february);
                        } else if (timeName.equalsIgnoreCase("3")) {
                            timeName = getString(R.string.common_label_march);
                        } else if (timeName.equalsIgnoreCase("4")) {
                            timeName = getString(R.string.common_label_april);
                        } else if (timeName.equalsIgnoreCase("5")) {
                            timeName = getString(R.string.common_label_may);
                        } else if (timeName.equalsIgnoreCase("6")) {
                            timeName = getString(R.string.common_label_june);
                        } else if (timeName.equalsIgnoreCase("7")) {
                            timeName = getString(R.string.common_label_july);
                        } else if (timeName.equalsIgnoreCase("8")) {
                            timeName = getString(R.string.common_label_august);
                        } else if (timeName.equalsIgnoreCase("9")) {
                            timeName = getString(R.string.common_label_september);
                        } else if (timeName.equalsIgnoreCase("10")) {
                            timeName = getString(R.string.common_label_october);
                        } else if (timeName.equalsIgnoreCase("11")) {
                            timeName = getString(R.string.common_label_november);
                        } else if (timeName.equalsIgnoreCase("12")) {
                            timeName = getString(R.string.common_label_december);
                        }
                    }
                    // Load dữ liệu theo năm
                    else if (setting.geteReportTimeType() == ReportTimeGroup.BY_YEARS) {
                        timeName = getString(R.string.common_label_year_any, timeName);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return timeName;
    }

    // biểu đồ cột khi chọn thống kê theo thứ, tuần, tháng, năm
    private void drawBarChart() {
        // Builds the summary list from the grouped rows but the chart from the raw rows, so a
        // collapsed run of empty periods is one list row yet still one bar per period on the
        // chart. Used for every grouping except hourly and daily.
        try {
            layoutDays.removeAllViews();
            List<ReportRevenueByTime> reportRevenueByTimeList = groupZeroRanges(this.revenueList);
            // Collapsed rows carry an amount of 0, so summing the grouped rows gives the same
            // total as summing the raw list.
            double totalAll = 0;
            for (ReportRevenueByTime revenueByTime : reportRevenueByTimeList) {
                totalAll += revenueByTime.getTotalAmount();
                SummaryRowView row = new SummaryRowView(getContext());
                String label, value;

                // A single row (for example the all-zero summary) or a name longer than 15
                // characters is shown as stored; collapsed rows already hold names built from
                // getTimeLabel output, so this keeps long range names from being decorated again.
                // Shorter names go through getTimeLabel.
                if (reportRevenueByTimeList.size() == 1 || revenueByTime.getTimeName().length() > 15) {
                    label = revenueByTime.getTimeName();
                    value = CommonUtils.formatAmount(revenueByTime.getTotalAmount());
                } else {
                    label = getTimeLabel(revenueByTime);
                    value = CommonUtils.formatAmount(revenueByTime.getTotalAmount());
                }
                row.bind(label, value);
                layoutDays.addView(row);
            }

            tvTotal.setText(String.format(getString(R.string.common_label_total_something), CommonUtils.formatUnitPrice(totalAll)));

            // One x label per raw row in the same order as the createBarData entries; an empty
            // name still adds an empty label so later labels keep their positions.
            List<String> xValuesString = new ArrayList<>();
            if (this.revenueList != null && this.revenueList.size() > 0) {
                layoutDays.setVisibility(View.VISIBLE);
                for (ReportRevenueByTime item : this.revenueList) {
                    if (CommonUtils.isNullOrEmpty(item.getTimeName())) {
                        xValuesString.add("");
                        continue;
                    }
                    try {
                        String itemName = item.getTimeName();
                        // For daily grouping only names longer than two characters give a label,
                        // read from their first two characters as a number, e.g. a name starting
                        // "07" gives "7".
                        if (setting.geteReportTimeType() == ReportTimeGroup.BY_DAY) {
                            if (item.getTimeName() != null
                                    && item.getTimeName().length() > 2) {
                                itemName = item.getTimeName().substring(0, 2);
                                itemName = String.valueOf(Integer.parseInt(itemName));
                                xValuesString.add(itemName);
                            }
                        } else {
                            // Here "CN" is replaced by the short Sunday label rather than the full
                            // one getTimeLabel uses for list rows.
                            if (itemName.equalsIgnoreCase("CN")) {
                                itemName = getString(R.string.common_label_redu_sunday);
                            }
                            xValuesString.add(itemName);
                        }

                    } catch (Exception e) {
                        // A failing row is logged and gets no label; the loop then carries on with
                        // the next row.
                        CommonUtils.logException(e);
                    }
                }
                // A dashed separator is appended after the summary rows.
                View dashedLine = getActivity().getLayoutInflater().inflate(R.layout.header_line, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 0, 0);
                dashedLine.setLayoutParams(layoutParams);
                layoutDays.addView(dashedLine);
            } else {
                layoutDays.setVisibility(View.GONE);
                layoutDays.removeAllViews();
            }
            // Configuration is applied on every draw because applySettings may have replaced chart
            // with a new, unconfigured view since the last one.
            configureChart();
            CombinedData combinedData = new CombinedData(xValuesString);
            combinedData.setData(createBarData());
            // Setting the data, notifying the change and invalidating makes the chart recompute
            // its ranges and redraw with the new entries.
            chart.setData(combinedData);
            chart.notifyDataSetChanged();
            chart.invalidate();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // thiết lập tham số cho chart
    private void configureChart() {
        // Applies touch, marker and axis settings to whichever chart is current. Zoom by double
        // tap and pinch is off while highlight and touch stay on, so tapping a bar or point shows
        // the marker with its money value.
        try {
            // cấu hình chart
            // tắt mô tả bảng.
            chart.setDescription("");
            // cho phép phóng to bằng cách double tap
            chart.setDoubleTapToZoomEnabled(false);
            chart.setBackgroundColor(Color.WHITE);
            // cho phép phóng to bạng cách pinch
            chart.setPinchZoom(false);
            // vẽ nền nếu full
            chart.setDrawGridBackground(false);
            // có dùng bóng đổ
            chart.setDrawBarShadow(false);
            // cho phép khi click vào cột ở chart sẽ hiện giá trị
            chart.setHighlightEnabled(true);
            // cho phép touch của biểu đồ
            chart.setTouchEnabled(true);
            Legend l = chart.getLegend();
            // tắt legend biểu đồ.
            l.setEnabled(false);
            // tạo chú thích cho biểu đồ
            ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_chart_view_marker, ReportUnit.TIEN);
            chart.setMarkerView(mv);
            chart.setDrawMarkerViews(true);

            // cấu hình trục 2 bên
            AxisBase rightAx = chart.getAxisRight();
            rightAx.setDrawGridLines(false);
            rightAx.setDrawLabels(false);
            rightAx.setDrawAxisLine(false);

            // thiết lập trục dọc
            YAxis leftAx = chart.getAxisLeft();
            // nét vẽ bảng
            leftAx.enableGridDashedLine(5, 5, 5);
            // axis range
            leftAx.setShowOnlyMinMax(false);
            // vẽ trục
            leftAx.setDrawAxisLine(true);
            leftAx.setValueFormatter(new ChartValueFormatter(ReportUnit.TIEN));
            // set màu của axis.
            leftAx.setAxisLineColor(getResources().getColor(R.color.gray_2));
            leftAx.setGridColor(getResources().getColor(R.color.gray_2));
            leftAx.setAxisLineWidth(1.5f);
            leftAx.setGridLineWidth(1.5f);
            // Clearing any fixed min and max lets the left axis scale to the new data on each
            // draw.
            leftAx.resetAxisMaxValue();
            leftAx.resetAxisMinValue();

            // thiết lập texview hiển thị ở trục hoành
            XAxis xAx = chart.getXAxis();
            xAx.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAx.setDrawAxisLine(true);
            xAx.setAxisLineWidth(1.5f);
            xAx.setGridLineWidth(1.5f);
            xAx.setXOffset(10f);
            xAx.setAxisLineColor(getResources().getColor(R.color.gray_2));
            // Monthly grouping draws every x label; other groupings go back to the chart's
            // automatic label skipping, which thins labels when there are many periods.
            if (setting.geteReportTimeType() == ReportTimeGroup.BY_MONTH) {
                chart.getXAxis().setLabelsToSkip(0);
            } else {
                chart.getXAxis().resetLabelsToSkip();
            }
            xAx.setDrawGridLines(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Same flow as drawBarChart for hourly and daily grouping, but with a line data set and a
     * shorter x-label rule. Unlike drawBarChart it does not change layoutDays visibility;
     * showContent has already made it visible.
     */
    private void drawLineChart() {
        try {
            layoutDays.removeAllViews();
            List<ReportRevenueByTime> reportRevenueByTimeList = groupZeroRanges(this.revenueList);
            double totalAll = 0;
            for (ReportRevenueByTime revenueByTime : reportRevenueByTimeList) {
                totalAll += revenueByTime.getTotalAmount();
                SummaryRowView row = new SummaryRowView(getContext());
                String label, value;

                if (reportRevenueByTimeList.size() == 1 || revenueByTime.getTimeName().length() > 15) {
                    label = revenueByTime.getTimeName();
                    value = CommonUtils.formatAmount(revenueByTime.getTotalAmount());
                } else {
                    label = getTimeLabel(revenueByTime);
                    value = CommonUtils.formatAmount(revenueByTime.getTotalAmount());
                }
                row.bind(label, value);
                layoutDays.addView(row);
            }

            tvTotal.setText(String.format(getString(R.string.common_label_total_something), CommonUtils.formatUnitPrice(totalAll)));

            List<String> xValuesString = new ArrayList<>();

            if (this.revenueList != null && this.revenueList.size() > 0) {
                for (ReportRevenueByTime item : this.revenueList) {
                    if (CommonUtils.isNullOrEmpty(item.getTimeName())) {
                        xValuesString.add("");
                        continue;
                    }
                    try {
                        String itemName = item.getTimeName();
                        if (setting.geteReportTimeType() == ReportTimeGroup.BY_DAY) {
                            // For daily grouping the first two characters are read as a number,
                            // e.g. a name starting "07" gives "7". A name shorter than two
                            // characters or not numeric throws, is logged, and adds no label for
                            // that row.
                            itemName = itemName.substring(0, 2);
                            itemName = String.valueOf(Integer.parseInt(itemName));
                        }
                        xValuesString.add(itemName);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
                View dashedLine = getActivity().getLayoutInflater().inflate(R.layout.header_line, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 0, 0);
                dashedLine.setLayoutParams(layoutParams);
                layoutDays.addView(dashedLine);
            }
            configureChart();
            CombinedData combinedData = new CombinedData(xValuesString);
            combinedData.setData(createLineData());
            chart.setData(combinedData);
            chart.notifyDataSetChanged();
            chart.invalidate();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // button trong empty load data
    private void reloadData(View v) {
        // Retry action of the empty state shown by loadData; it starts a fresh load for the
        // current setting.
        try {
            new LoadRevenueTask().execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * loaddata lấy báo cáo doanh số
     */
    private void loadData() {
        // Skips the work when the fragment is no longer attached, which can happen because
        // loadSettings schedules this call with a delay.
        if (!isAdded()) return;
        if (CommonUtils.isNetworkConnected()) {
            // Online, a load starts only for the time view; the item view is passed to the parent
            // fragment in applySettings instead.
            if (setting.geteReportViewType() == RevenueReportType.THOI_GIAN) {
                new LoadRevenueTask().execute();
            }
        } else {
            // Offline, the cached response for this exact setting key is shown, followed by a
            // toast saying the data cannot be refreshed without a connection.
            final String json = PreferenceHelper.getInstance().getString(CommonUtils.buildRevenueByTimeKey(getContext(), setting));
            ReportDataCache cached = new Gson().fromJson(json, ReportDataCache.class);
            if (cached != null) {
                // The TypeToken subclass carries the generic list type so Gson can rebuild a list
                // of ReportRevenueByTime rather than plain maps.
                Type type = new RevenueListTypeToken(this).getType();
                ArrayList<ReportRevenueByTime> cacheList = new Gson().fromJson(cached.getValue(), type);
                if (cacheList != null && cacheList.size() > 0) {
                    this.revenueList = cacheList;
                    renderReport();
                    CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_refresh_data));
                }
            } else {
                // With no cache entry for this setting the empty state is shown, with reloadData
                // as its retry action.
                this.loadingHolder.showEmpty(getString(R.string.common_label_no_data_available), this::reloadData);
            }
        }
    }

    private void showReportTypeDialog(View v) {
        // The list is rebuilt each time and stored in reportTypeItems because
        // ReportTypeOptionListener looks up the chosen subtype in it.
        this.reportTypeItems = CommonUtils.getReportGroupItems(getContext());
        int selectedIndex;
        if (RevenueReportType.getSettingRevenue_ReportType(setting.geteReportViewType().getPosition()).getPosition()
                == RevenueReportType.MAT_HANG.getPosition()) {
            // -1 marks the item view as current; ReportTypeOptionListener treats a subtype of -1
            // as choosing that view as well.
            selectedIndex = -1;
        } else {
            selectedIndex = ReportTimeGroup.getSettingReport_ReportTimeType(setting.geteReportTimeType().getPosition()).getPosition();
            if (selectedIndex == 6) {
                selectedIndex--;
            }
        }
        SubListDialog<SettingsItem> dialog = new SubListDialog<>();
        dialog.setCloseVisible(true);
        dialog.show(getContext(), getString(R.string.common_label_view_by), reportTypeItems, selectedIndex, new ReportTypeOptionListener(this));
    }

    private void onBackClicked(View v) {
        try {
            // Delegates to the activity's back handling; a missing activity only gets logged.
            getActivity().onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Loads the report off the main thread. onPreExecute hides the content and shows loading,
     * doInBackground calls fetchRevenueData, and onPostExecute renders or shows the empty state.
     * As an inner class it reads the fragment's setting when it runs, so the setting current at
     * execution decides what is fetched.
     */
    private class LoadRevenueTask extends AsyncTask<Void, Void, List<ReportRevenueByTime>> {

        private void retryLoad(View v) {
            // A new task is created because an AsyncTask instance can be executed only once.
            try {
                new LoadRevenueTask().execute();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected List<ReportRevenueByTime> doInBackground(Void... voids) {
            List<ReportRevenueByTime> list = null;
            try {
                list = fetchRevenueData();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                hideContent();
                updateUnitLabel(setting);
                if (loadingHolder != null) loadingHolder.showLoading();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPostExecute(List<ReportRevenueByTime> result) {
            super.onPostExecute(result);
            try {
                // The request may finish after the fragment has been detached, when its views and
                // resources can no longer be used, so nothing is touched then.
                if (!ReportRevenueFragment.this.isAdded()) return;

                // Ends the pull-to-refresh indicator whether or not data arrived.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // A null or empty result leaves revenueList as it was and shows the empty state,
                // with retryLoad as its action.
                if (result != null && result.size() > 0) {
                    // gán thuộc tính sau đó
                    ReportRevenueFragment.this.revenueList = result;
                    renderReport();
                } else {
                    ReportRevenueFragment.this.loadingHolder.showEmpty(
                            ReportRevenueFragment.this.getResources().getString(R.string.common_label_no_data_available),
                            this::retryLoad);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    private void renderReport() {
        try {
            // With no data yet it returns early and the loading state stays on screen.
            if (this.revenueList == null) return;
            loadingHolder.hideLoading();
            showContent();
            updateUnitLabel(setting);

            // Hourly and daily grouping get the line chart; every other grouping gets the bar
            // chart.
            if (setting.geteReportTimeType() == ReportTimeGroup.BY_HOUR || setting.geteReportTimeType() == ReportTimeGroup.BY_DAY) {
                drawLineChart();
            } else {
                drawBarChart();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showContent() {
        layoutRoot.setVisibility(View.VISIBLE);
        layoutDays.setVisibility(View.VISIBLE);
        layoutChart.setVisibility(View.VISIBLE);
        chart.setVisibility(View.VISIBLE);
    }

    private void updateUnitLabel(SettingRevenue s) {
        try {
            if (s.geteReportPeriod() != DatePeriod.Custom) {
                DatePeriod.getSettingReport_Period(s.geteReportPeriod().getPosition());
            }
            // Sets the toolbar title and the time-axis caption for the grouping; a grouping
            // outside these six leaves both unchanged.
            if (s.geteReportTimeType() == ReportTimeGroup.BY_HOUR) {
                title_toolbar.setText(getString(R.string.sales_label_report_by_hour));
                tvTimeDescription.setText(getString(R.string.common_label_unit_hours_chart));
            } else if (s.geteReportTimeType() == ReportTimeGroup.BY_DAY_OF_WEEK) {
                title_toolbar.setText(getString(R.string.sales_label_report_by_day_of_week));
                tvTimeDescription.setText(getString(R.string.common_label_unit_day_of_week_chart));
            } else if (s.geteReportTimeType() == ReportTimeGroup.BY_DAY) {
                title_toolbar.setText(getString(R.string.sales_label_report_by_day));
                tvTimeDescription.setText(getString(R.string.common_label_unit_days_chart));
            } else if (s.geteReportTimeType() == ReportTimeGroup.BY_WEEK) {
                title_toolbar.setText(getString(R.string.sales_label_report_by_week));
                tvTimeDescription.setText(getString(R.string.common_label_unit_week_chart));
            } else if (s.geteReportTimeType() == ReportTimeGroup.BY_MONTH) {
                title_toolbar.setText(getString(R.string.sales_label_report_by_month));
                tvTimeDescription.setText(getString(R.string.common_label_unit_month_chart));
            } else if (s.geteReportTimeType() == ReportTimeGroup.BY_YEARS) {
                title_toolbar.setText(getString(R.string.sales_label_report_by_year));
                tvTimeDescription.setText(getString(R.string.common_label_unit_years_chart));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void refreshDateRange() {
        // A Custom period keeps the range the user picked. Any other period is recomputed from now
        // and saved, so for example a ThisDay setting stored yesterday covers today once this
        // runs.
        if (setting.geteReportPeriod() == DatePeriod.Custom) {
            return;
        }
        Date[] dates = CommonUtils.getDateRangeForType(new Date(), setting.geteReportPeriod());
        setting.setFromDate(dates[0]);
        setting.setToDate(dates[1]);
        PreferenceHelper.getInstance().putString("ReportRevenueSetting", new Gson().toJson(setting));
    }

    void applySettings(SettingRevenue settingRevenue) {
        try {
            // The item view is not drawn here: it is handed to the parent fragment when that
            // parent implements ParentFragmentCallback, and otherwise nothing happens.
            if (settingRevenue.geteReportViewType() == RevenueReportType.MAT_HANG) {
                // load màn hình báo cáo theo mặt hàng
                if (getActivity() != null) {
                    try {
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof ParentFragmentCallback) {
                            ((ParentFragmentCallback) fragment).showItemReport();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // The old chart view is removed and a newly inflated one takes its place in the
                // container, with the chart field pointed at it, so data, highlights and zoom from
                // the previous report are dropped.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutChartContainer.removeAllViews();
                View viewChart = View.inflate(getActivity(), R.layout.item_combine_chart, null);
                chart = viewChart.findViewById(R.id.chart);
                viewChart.setLayoutParams(layoutParam);
                layoutChartContainer.addView(viewChart);
                // loadSettings rereads the stored setting rather than using the argument, so
                // callers must have saved their changes under "ReportRevenueSetting" first.
                loadSettings();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 reapplies the current setting; any other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    applySettings(setting);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Starts the pull-to-refresh indicator; every path below stops it again, including the
        // exception path.
        try {
            // load man hình có hiệu ứng load
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);

            CommonUtils.applyTimeZoneFromBranch(setting.getBrandId());
            if (CommonUtils.isNetworkConnected()) {
                // Online, the indicator is stopped at once and the task's onPreExecute shows the
                // loading holder instead; the date range is moved to today before the load so a
                // non-Custom period reflects the current time.
                swipeRefresh.setRefreshing(false);
                refreshDateRange();
                new LoadRevenueTask().execute();
            } else {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                // ẩn màn hình có hiệu ứng load
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume reloads the stored setting and fetches again, so returning to the screen
            // always shows fresh data when online.
            loadSettings();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Khởi tạo spiner 1 và chọn option hiển thị data.
     */
    private MISASpinner.SpinnerListener<SettingsItem> periodSelectListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Wires the toolbar, filter button, pull-to-refresh and both spinners, and restores
        // spinner labels from the stored setting. Loading is left to onResume, which follows view
        // creation in the fragment lifecycle.
        super.onViewCreated(view, savedInstanceState);
        try {
            leftButton.setImageResource(R.drawable.ic_back_svg);
            this.ivFilterData.setVisibility(View.VISIBLE);
            branchSpinner.setWidthPercent(120);

            periodSelectListener = new MISASpinner.SpinnerListener<SettingsItem>() {
                // Callback target of the date-range picker: stores the picked range, shows it as
                // spinner text in the app's date pattern, saves, and reloads through
                // applySettings.
                private void applyDateRange(Date from, Date to) {
                    setting.setFromDate(from);
                    setting.setToDate(to);
                    String pattern = CommonUtils.getDateFormatPattern();
                    dateSpinner.setText(getString(R.string.common_label_date_to_date_any,
                            DateUtils.formatDate(from, pattern),
                            DateUtils.formatDate(to, pattern)));
                    CommonUtils.saveRevenueSetting(setting);
                    if (setting != null) {
                        applySettings(setting);
                    }
                }

                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    try {
                        // The click position indexes periodItems, which holds because the spinner
                        // is always bound to that same list.
                        dateSpinner.setPositionSelected(position);
                        // The item's setting value is a DatePeriod position and is mapped back
                        // to the enum here.
                        DatePeriod period = DatePeriod.getSettingReport_Period(periodItems.get(position).getSettingEnum());
                        setting.seteReportPeriod(period);
                        // Custom opens a picker starting on today's date; Calendar.MONTH is
                        // zero-based, so March is passed as 2. The setting is saved only inside
                        // applyDateRange, once a range comes back.
                        if (setting.geteReportPeriod() == DatePeriod.Custom) {
                            DateRangePickerDialog dateRangePickerDialog = new DateRangePickerDialog();
                            Calendar calendar = Calendar.getInstance();
                            dateRangePickerDialog.show(getContext(),
                                    calendar.get(Calendar.DAY_OF_MONTH),
                                    calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.YEAR),
                                    (from, to) -> applyDateRange(from, to));
                        } else {
                            // Dates are not computed here; for a stored non-Custom period
                            // loadSettings recomputes them through refreshDateRange.
                            CommonUtils.saveRevenueSetting(setting);
                            dateSpinner.setText(periodItems.get(position).getTitle());
                            if (setting != null) {
                                applySettings(setting);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // The filter icon opens the view-by dialog, whose choice is handled by
            // ReportTypeOptionListener.
            ivFilterData.setOnClickListener(this::showReportTypeDialog);
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(this);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setColorSchemeColors(
                        getResources().getColor(R.color.blue),
                        getResources().getColor(R.color.green),
                        getResources().getColor(R.color.orange),
                        getResources().getColor(R.color.red)
                );
            }

            leftButton.setOnClickListener(this::onBackClicked);
            tvCurrencySymbol.setText(CommonUtils.getUnitCurrencyLabel(getContext()));

            String json = PreferenceHelper.getInstance().getString("ReportRevenueSetting");
            // When a setting exists, the period spinner is restored from it; otherwise the daily
            // list is shown with its first entry.
            setting = new Gson().fromJson(json, SettingRevenue.class);
            if (setting != null) {
                // The saved period's label and value are read into locals first because
                // setupPeriodItems overwrites the in-memory period with the grouping default.
                String reportPeriod = setting.geteReportPeriod().getValue(getContext());
                DatePeriod savedPeriod = setting.geteReportPeriod();
                dateSpinner.setText(DatePeriod.getSettingReport_Period(getContext(), reportPeriod).getValue(getContext()));
                setupPeriodItems(setting.geteReportTimeType());
                // Finds the saved period in the rebuilt list by its display value. A saved Custom
                // period shows its stored date range and selects the last entry, which is the
                // Custom entry in every list.
                for (int index = 0; index < periodItems.size(); index++) {
                    if (reportPeriod.equals(periodItems.get(index).getValue())) {
                        if (savedPeriod == DatePeriod.Custom) {
                            dateSpinner.setText(getString(R.string.common_label_date_to_date_any,
                                    CommonUtils.formatDdMmYyyy(setting.getFromDate()),
                                    CommonUtils.formatDdMmYyyy(setting.getToDate())));
                            dateSpinner.setPositionSelected(periodItems.size() - 1);
                        } else {
                            dateSpinner.setPositionSelected(index);
                            dateSpinner.setText(periodItems.get(index).getTitle());
                        }
                        break;
                    }
                }
            } else {
                periodItems = createDayPeriodItems();
                dateSpinner.setText(periodItems.get(0).getTitle());
            }
            // Binds the list again with the period listener; in the saved-setting path
            // setupPeriodItems has already bound the same list.
            dateSpinner.setItemsWithListener(periodItems, periodSelectListener);
            if (CommonUtils.isStarterProduct())
                branchSpinner.setVisibility(View.GONE);
            else
                branchSpinner.setVisibility(View.VISIBLE);

            // Restores the branch spinner by matching the saved brand id; if no branch matches,
            // the spinner keeps its default text and position.
            branches = CommonUtils.getBranchListWithAllBranch(getContext());
            if (setting != null) {
                for (int i = 0; i < this.branches.size(); i++) {
                    if (setting.getBrandId().equals(this.branches.get(i).getBranchID())) {
                        branchSpinner.setPositionSelected(i);
                        branchSpinner.setText(this.branches.get(i).getBranchName());
                        break;
                    }
                }
            } else {
                // With nothing saved the first branch is shown, so the list must not be empty
                // here.
                branchSpinner.setText(branches.get(0).getBranchName());
                branchSpinner.setPositionSelected(0);
            }
            branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public String getItemText(Branch item) {
                    return item.getBranchName();
                }

                @Override
                public void onItemClick(Branch item, int position) {
                    branchSpinner.setPositionSelected(position);
                    branchSpinner.setText(branches.get(position).getBranchName());
                    // The branch is taken from branches by position rather than from the argument;
                    // its id and name go into the setting, which is saved and reloaded through
                    // applySettings.
                    item = branches.get(position);
                    setting.setBrandName(item.getBranchName());
                    setting.setBrandId(item.getBranchID());

                    CommonUtils.saveRevenueSetting(setting);
                    if (setting != null) {
                        applySettings(setting);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Copies the rows but folds each run of three or more zero rows into one zero row named after
     * the run's first and last periods. Example with amounts 0,0,0,0,5,0,7,0,0,0,0: rows 0 to 3
     * become one group, rows 4, 5 and 6 stay, and rows 7 to 10 become one group, giving five rows.
     */
    public List<ReportRevenueByTime> groupZeroRanges(List<ReportRevenueByTime> ranges) {
        List<ReportRevenueByTime> newGroup = new ArrayList<>();
        try {

            // Index of the last raw row; the tail check and the all-zero names use it.
            int maxIdx = ranges.size() - 1;
            // get index doanh thu != 0;
            List<Integer> indexes = new ArrayList<>();
            for (int index = 0; index < ranges.size(); index++) {
                // Positions of every non-zero row, in order; the grouping loop walks these.
                if (ranges.get(index).getTotalAmount() != 0)
                    indexes.add(index);
            }

            // When every row is zero the result is a single zero row named for the whole period,
            // e.g. all day for hourly grouping or first week to last week for weekly grouping.
            // Without a setting it has no name.
            if (indexes.size() == 0) {
                ReportRevenueByTime total = new ReportRevenueByTime();
                total.setTotalAmount(0);
                if (setting != null) {
                    switch (setting.geteReportTimeType()) {
                        case BY_HOUR:
                            total.setTimeName(getResources().getString(R.string.all_day));
                            break;
                        case BY_DAY:
                            total.setTimeName(getResources().getString(R.string.all_month));
                            break;
                        case BY_DAY_OF_WEEK:
                            total.setTimeName(getResources().getString(R.string.all_week));
                            break;
                        case BY_WEEK:

                            total.setTimeName(getResources().getString(R.string.from_week_to_week,
                                    getTimeLabel(ranges.get(0)),
                                    getTimeLabel(ranges.get(maxIdx))));
                            break;
                        case BY_MONTH:
                            total.setTimeName(getResources().getString(R.string.from_month_to_month,
                                    getTimeLabel(ranges.get(0)),
                                    getTimeLabel(ranges.get(maxIdx))));
                            break;
                        case BY_YEARS:
                            total.setTimeName(getResources().getString(R.string.from_year_to_year,
                                    getTimeLabel(ranges.get(0)),
                                    getTimeLabel(ranges.get(maxIdx))));
                            break;
                    }
                }
                newGroup.add(total);
                return newGroup;
            }

            // goup data
            int start = 0;
            // start is the first raw row not yet copied or folded; each non-zero row closes the
            // zero run between start and itself.
            for (int i = 0; i < indexes.size(); i++) {
                int distance = indexes.get(i) - start;
                // Three or more zeros before this non-zero row collapse into one named zero row; a
                // run of one or two zeros is copied row by row, so short gaps stay visible as
                // single periods.
                if (distance >= 3) {
                    ReportRevenueByTime total = new ReportRevenueByTime();
                    String timeName = null;
                    switch (setting.geteReportTimeType()) {
                        case BY_HOUR:
                            timeName = getResources().getString(R.string.from_hour_to_hour,
                                    getTimeLabel(ranges.get(start)),
                                    getTimeLabel(ranges.get(indexes.get(i) - 1)));
                            break;
                        case BY_DAY:
                            timeName = getResources().getString(R.string.from_day_to_day,
                                    getTimeLabel(ranges.get(start)),
                                    getTimeLabel(ranges.get(indexes.get(i) - 1)));
                            break;
                        case BY_DAY_OF_WEEK:
                            timeName = getResources().getString(R.string.from_day_of_week_to_day_of_week,
                                    getTimeLabel(ranges.get(start)),
                                    getTimeLabel(ranges.get(indexes.get(i) - 1)));
                            break;
                        case BY_WEEK:
                            timeName = getResources().getString(R.string.from_week_to_week,
                                    getTimeLabel(ranges.get(start)),
                                    getTimeLabel(ranges.get(indexes.get(i) - 1)));
                            break;
                        case BY_MONTH:
                            timeName = getResources().getString(R.string.from_month_to_month,
                                    getTimeLabel(ranges.get(start)),
                                    getTimeLabel(ranges.get(indexes.get(i) - 1)));
                            break;
                        case BY_YEARS:
                            timeName = getResources().getString(R.string.from_year_to_year,
                                    getTimeLabel(ranges.get(start)),
                                    getTimeLabel(ranges.get(indexes.get(i) - 1)));
                            break;
                    }
                    if (timeName != null)
                        total.setTimeName(timeName);
                    total.setTotalAmount(0);
                    newGroup.add(total);
                    newGroup.add(ranges.get(indexes.get(i)));
                    start = indexes.get(i) + 1;
                } else {
                    for (int j = 0; j < distance; j++) {
                        newGroup.add(ranges.get(start));
                        start++;
                    }
                    newGroup.add(ranges.get(indexes.get(i)));
                    start++;
                }
                // After the last non-zero row, a trailing run of three or more zeros up to maxIdx
                // is collapsed the same way, and a shorter run is copied as is.
                if (i == indexes.size() - 1) {
                    int tailDistance = maxIdx - indexes.get(i);
                    if (tailDistance >= 3) {
                        ReportRevenueByTime total = new ReportRevenueByTime();
                        String timeName = null;
                        switch (setting.geteReportTimeType()) {
                            case BY_HOUR:
                                timeName = getResources().getString(R.string.from_hour_to_hour,
                                        getTimeLabel(ranges.get(start)),
                                        getTimeLabel(ranges.get(maxIdx)));
                                break;
                            case BY_DAY:
                                timeName = getResources().getString(R.string.from_day_to_day,
                                        getTimeLabel(ranges.get(start)),
                                        getTimeLabel(ranges.get(maxIdx)));
                                break;
                            case BY_DAY_OF_WEEK:
                                timeName = getResources().getString(R.string.from_day_of_week_to_day_of_week,
                                        getTimeLabel(ranges.get(start)),
                                        getTimeLabel(ranges.get(maxIdx)));
                                break;
                            case BY_WEEK:
                                timeName = getResources().getString(R.string.from_week_to_week,
                                        getTimeLabel(ranges.get(start)),
                                        getTimeLabel(ranges.get(maxIdx)));
                                break;
                            case BY_MONTH:
                                timeName = getResources().getString(R.string.from_month_to_month,
                                        getTimeLabel(ranges.get(start)),
                                        getTimeLabel(ranges.get(maxIdx)));
                                break;
                            case BY_YEARS:
                                timeName = getResources().getString(R.string.from_year_to_year,
                                        getTimeLabel(ranges.get(start)),
                                        getTimeLabel(ranges.get(maxIdx)));
                                break;
                        }
                        if (timeName != null)
                            total.setTimeName(timeName);
                        total.setTotalAmount(0);
                        newGroup.add(total);
                        start = indexes.get(i) + 1;
                        continue;
                    }
                    for (int j = 0; j < tailDistance; j++) {
                        newGroup.add(ranges.get(start));
                        start++;
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            CommonUtils.logException(e);
        }
        return newGroup;
    }
}
