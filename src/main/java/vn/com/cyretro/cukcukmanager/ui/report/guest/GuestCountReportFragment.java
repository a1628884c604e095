/*
 * Shows a guest-count report for one branch as a combined line or bar chart plus a per-row legend,
 * driven by a SettingGuest object kept as JSON under "ReportGuestSetting". initViews calls
 * loadSettings before setupSpinners. Each resume posts a delayed reloadOnResume, which calls
 * loadReportData. Online, a ReportLoadTask runs fetchReportData in the background, caches
 * non-empty results and hands them to updateReportViews and renderChart. Offline, the last cached
 * result for the same settings is drawn instead. Branch, period and report-type changes all follow
 * the same order: edit settingGuest, persist it, call loadSettings (which re-reads the stored
 * copy), then load data.
 */
package vn.com.cyretro.cukcukmanager.ui.report.guest;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.CombinedChart;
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.ui.base2.BaseFragment;
import app.dialogs.DateRangePickerDialog;
import dialogs.LegendItemView;
import app.dialogs.SingleChoiceDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ChartMarkerView;
import vn.com.cyretro.cukcukmanager.common.ChartValueFormatter;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CustomerVolumeReportType;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportUnit;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportCustomerQuantityByTime;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.SettingGuest;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * [kind="Class"]
 * [description="Hiển thị báo cáo số lượng khách hàng (trong ngày, theo thứ trong tuần…)"]
 *
 */
public class GuestCountReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by ButterKnife. initViews dereferences ivLeft and ivAction without null checks, so
     * binding must be complete before initViews runs.
     */
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    /**
     * Branch picker. Its items come from CommonUtils.getBranchList, and its initial text and
     * position come from the saved settings.
     */
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    /**
     * Period picker. Its item list depends on the current report type (see buildPeriodItems) and
     * is rebuilt when the type changes.
     */
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;

    private TextView toolbarTitle;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout daysContainer;
    private CombinedChart chart;
    private TextView xAxisLabel;
    private LoadingHolderLayout loadingHolder;

    /**
     * Current report settings. loadSettings replaces this object with the stored JSON copy, so any
     * edit must be persisted before loadSettings is called or it is lost.
     */
    private SettingGuest settingGuest;
    /**
     * Rows currently shown. They are assigned from fetchReportData, the offline cache or
     * onPostExecute, and read by renderChart and getMaxNumberOfPeople.
     */
    private List<ReportCustomerQuantityByTime> reportData;

    /**
     * Delays the reload after resume. onPause removes every pending callback on it, so a reload
     * posted just before pausing never runs.
     */
    private final Handler resumeHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guest_count_report;
    }

    @Override
    public String getScreenName() {
        return "Báo cáo số lượng khách";
    }

    /**
     * Finds the views and configures pull-to-refresh. loadSettings must run before setupSpinners
     * because setupSpinners reads branch name, positions and period from settingGuest, which is
     * null until loadSettings sets it.
     */
    @Override
    protected void initViews() {
        daysContainer = getViewById(R.id.lnDays);
        toolbarTitle = getViewById(R.id.title_toolbar);
        refreshLayout = getViewById(R.id.swipeMain);
        xAxisLabel = getViewById(R.id.tvXAxis);
        loadingHolder = getViewById(R.id.loadingHolder);

        // Only the refresh layout is null-checked here. The other looked-up views are used
        // unguarded elsewhere.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue),
                    getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.red));
        }
        chart = getViewById(R.id.chart);
        ivLeft.setImageResource(R.drawable.ic_back_svg);
        ivAction.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.sliding_menu_item_customer_count));

        loadSettings();
        setupSpinners();
    }

    /**
     * Wires the toolbar buttons: back leaves the screen, and the action icon opens the report-type
     * picker.
     */
    @Override
    protected void initData() {
        ivLeft.setOnClickListener(this::onBackClicked);
        ivAction.setOnClickListener(this::onActionClicked);
    }

    /**
     * Pull-to-refresh handler. It re-applies the branch time zone, recomputes non-custom date
     * ranges against the current time and starts a new load. Offline, it only shows a toast and
     * stops the spinner. Any exception, such as settingGuest being null, is logged and the spinner
     * is stopped.
     */
    @Override
    public void onRefresh() {
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }

            CommonUtils.applyTimeZoneFromBranch(settingGuest.getBrandId());

            if (CommonUtils.isNetworkConnected()) {
                // The swipe spinner is stopped before the task starts, because
                // ReportLoadTask.onPreExecute shows its own loading state in loadingHolder.
                refreshLayout.setRefreshing(false);
                resetPeriodDates();
                new ReportLoadTask().execute();
            } else {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Each resume posts one reload 700 ms later rather than loading immediately. Because onPause
     * clears the handler, fast resume/pause cycles never stack reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            resumeHandler.postDelayed(this::reloadOnResume, 700);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onPause() {
        resumeHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Delegates to the hosting activity's back handling. It does nothing when the fragment is
     * detached.
     */
    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onActionClicked(View view) {
        showReportTypePicker();
    }

    /**
     * Receives the range chosen in DateRangePickerDialog and marks the period as Custom, so
     * resetPeriodDates leaves these dates alone. It shows the range in the period spinner using
     * the app's date pattern, saves the settings, then reloads them and the data.
     */
    private void onCustomDateRangeSelected(Date startDate, Date endDate) {
        settingGuest.setFromDate(startDate);
        settingGuest.setToDate(endDate);
        settingGuest.setReportPeriod(DatePeriod.Custom);

        String formatPattern = CommonUtils.getDateFormatPattern();
        String range = getString(
                R.string.common_label_date_to_date_any,
                DateUtils.formatDate(startDate, formatPattern),
                DateUtils.formatDate(endDate, formatPattern));

        spnTime.setText(range);
        // Saving must come before loadSettings below, which replaces settingGuest with the stored
        // copy. Without this write, the picked range would be overwritten by the older saved
        // dates.
        PreferenceHelper.getInstance().putString(
                "ReportGuestSetting",
                GsonUtils.createGson().toJson(settingGuest));

        updateChartTitles();
        loadSettings();
        loadReportData();
    }

    /**
     * Online, it starts a ReportLoadTask when settings exist. Offline, it reads the cache entry
     * stored by fetchReportData under the key built from the current settings. There are three
     * outcomes: cached rows are drawn with a no-internet toast, an empty cached list shows the
     * empty state, or a missing entry shows the empty state.
     */
    private void loadReportData() {
        if (CommonUtils.isNetworkConnected()) {
            if (settingGuest != null) {
                new ReportLoadTask().execute();
            }
        } else {
            // Offline: fall back to the last cached report for these settings
            loadingHolder.showLoading();
            // The cache entry's value holds a second JSON string, the serialized row list, so
            // decoding takes two passes: first the entry, then its value.
            ReportDataCache cached = new Gson().fromJson(
                    PreferenceHelper.getInstance().getString(
                            CommonUtils.buildCustomerQuantityKey(getContext(), settingGuest)),
                    ReportDataCache.class);

            if (cached != null) {
                // A TypeToken carries the full generic list type so Gson can build
                // ReportCustomerQuantityByTime elements instead of untyped maps.
                Type type = new TypeToken<ArrayList<ReportCustomerQuantityByTime>>() {}.getType();
                List<ReportCustomerQuantityByTime> cachedItems =
                        new Gson().fromJson(cached.getValue(), type);

                // An empty cached list is treated like no data rather than drawing an empty chart.
                if (cachedItems != null && cachedItems.size() > 0) {
                    try {
                        reportData = cachedItems;
                        renderChart();
                        CommonUtils.showToast(
                                getActivity(),
                                getString(R.string.common_msg_no_internet_to_refresh_data));
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                } else {
                    loadingHolder.showEmpty(
                            getResources().getString(R.string.common_label_no_data_available),
                            this::onNoDataRetry);
                }
            } else {
                loadingHolder.showEmpty(
                        getResources().getString(R.string.common_label_no_data_available),
                        this::onErrorRetry);
            }
        }
    }

    /**
     * An AsyncTask instance can execute only once, so this retry and onErrorRetry each create a
     * fresh ReportLoadTask.
     */
    private void onNoDataRetry(View view) {
        try {
            new ReportLoadTask().execute();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void onErrorRetry(View view) {
        try {
            new ReportLoadTask().execute();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Target of the delayed post from onResume.
     */
    private void reloadOnResume() {
        loadReportData();
    }

    /**
     * Restores settings from "ReportGuestSetting". When nothing parses, it builds defaults: the
     * first branch, today's period, the GIO_TRONG_NGAY type, and today's start and end times.
     * Those defaults are saved right away. With saved settings, it re-applies the branch time zone
     * and refreshes non-custom dates. Titles are updated in both cases. Failures are only logged,
     * which can leave settingGuest null.
     */
    private void loadSettings() {
        try {
            String savedSettings = PreferenceHelper.getInstance().getString("ReportGuestSetting");
            settingGuest = new Gson().fromJson(savedSettings, SettingGuest.class);

            if (settingGuest == null) {
                List<Branch> branches = CommonUtils.getBranchList();
                settingGuest = new SettingGuest();

                // With an empty or null branch list, the defaults carry no branch id or name and
                // no time zone is applied.
                if (branches != null && branches.size() > 0) {
                    Branch branch = branches.get(0);
                    settingGuest.setBrandName(branch.getBranchName());
                    settingGuest.setBrandId(branch.getBranchID());
                    CommonUtils.applyTimeZoneFromBranch(settingGuest.getBrandId());
                }

                settingGuest.setReportPeriod(DatePeriod.ThisDay);
                settingGuest.setReportType(CustomerVolumeReportType.GIO_TRONG_NGAY);

                Date today = new Date();
                Date startOfDay = CommonUtils.getStartOfDay(today);
                Date endOfDay = CommonUtils.getEndOfDay(today);

                settingGuest.setFromDate(startOfDay);
                settingGuest.setToDate(endOfDay);

                PreferenceHelper.getInstance().putString(
                        "ReportGuestSetting",
                        GsonUtils.createGson().toJson(settingGuest));
            } else {
                // Runs on every load of saved settings. A saved ThisDay period from an earlier day
                // is therefore moved to the current day here.
                CommonUtils.applyTimeZoneFromBranch(settingGuest.getBrandId());
                resetPeriodDates();
            }

            updateChartTitles();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Runs on the background thread from doInBackground. It returns null when offline or on any
     * exception, and otherwise returns whatever the service gives, empty lists included. Only
     * non-empty results update reportData and the cache, so an empty response leaves the previous
     * cache entry in place.
     */
    private ArrayList<ReportCustomerQuantityByTime> fetchReportData() {
        ArrayList<ReportCustomerQuantityByTime> result = null;
        try {
            if (CommonUtils.isNetworkConnected()) {
                CommonService service = new CommonService();
                result = new ArrayList<>();
                // The request sends the branch id, the period widened to whole days, the report
                // type position and the default time zone's offset in minutes. For example, a
                // from-date of 10:30 on a day is sent as the start of that day.
                result = service.getReportCustomerQuantityByTime(
                        getActivity(),
                        settingGuest.getBrandId(),
                        CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(settingGuest.getFromDate())),
                        CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(settingGuest.getToDate())),
                        settingGuest.getReportType().getPosition(),
                        CommonUtils.getTimeZoneOffsetMinutes(TimeZone.getDefault()));

                if (result != null && result.size() > 0) {
                    reportData = result;
                    // This is the same key loadReportData reads when offline, so the offline view
                    // shows the last result fetched for identical settings. The entry also records
                    // the fetch time in API date-time form.
                    String cacheKey = CommonUtils.buildCustomerQuantityKey(getContext(), settingGuest);
                    ReportDataCache cacheEntry = new ReportDataCache(
                            new Gson().toJson(result),
                            CommonUtils.toApiDateTime(new Date()));
                    PreferenceHelper.getInstance().putString(
                            cacheKey,
                            new Gson().toJson(cacheEntry));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return result;
    }

    /**
     * X labels are the rows' time names, with "CN" replaced by the short Sunday label. Series type
     * follows the report type: a line for GIO_TRONG_NGAY and bars for THU_TRONG_TUAN. Any other
     * type gets labels but no series. A null or empty reportData shows the empty state with a
     * retry.
     */
    private void renderChart() {
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            if (reportData != null && reportData.size() > 0) {
                List<String> labels = new ArrayList<>();

                for (ReportCustomerQuantityByTime item : reportData) {
                    String label = item.getTimeName();
                    if (label.equalsIgnoreCase("CN")) {
                        label = getString(R.string.common_label_redu_sunday);
                    }
                    labels.add(label);
                }

                // The chart is reconfigured on every render so the axis maximum follows the
                // current peak (see setupChart).
                setupChart();
                // Entries are created with x = row index, so entry i lines up with labels[i] built
                // above.
                CombinedData chartData = new CombinedData(labels);
                populateDayLegend(reportData);

                if (settingGuest.getReportType() == CustomerVolumeReportType.GIO_TRONG_NGAY) {
                    chartData.setData(createLineData(reportData));
                } else if (settingGuest.getReportType() == CustomerVolumeReportType.THU_TRONG_TUAN) {
                    chartData.setData(createBarData(reportData));
                }

                // invalidate forces a redraw with the new data. hideLoading then reveals the chart
                // behind the loading holder.
                chart.setData(chartData);
                chart.invalidate();
                hideLoading();
            } else {
                loadingHolder.showEmpty(
                        getString(R.string.common_label_no_data_available),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ReportLoadTask().execute();
                            }
                        });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Used by onPostExecute so titles match the report type before the chart is drawn.
     */
    private void updateReportViews() {
        try {
            updateChartTitles();
            renderChart();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Only GIO_TRONG_NGAY gets hour labels. Every other type falls into the day-of-week branch.
     */
    private void updateChartTitles() {
        try {
            if (settingGuest.getReportType() == CustomerVolumeReportType.GIO_TRONG_NGAY) {
                xAxisLabel.setText(getString(R.string.common_label_unit_hours_chart));
                toolbarTitle.setText(getString(R.string.customer_volume_label_customer_count_by_hours));
            } else {
                xAxisLabel.setText(getString(R.string.common_label_unit_day_of_week_chart));
                toolbarTitle.setText(getString(R.string.customer_volume_label_customer_count_by_day_of_week));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * For any period except Custom, it recomputes from and to dates relative to now via
     * getDateRangeForType and saves them. Custom ranges stay exactly as picked. For example, a
     * saved LastWeek period is moved forward once a new week begins.
     */
    private void resetPeriodDates() {
        try {
            if (settingGuest.getReportPeriod() != DatePeriod.Custom) {
                Date now = new Date();
                Date[] range = CommonUtils.getDateRangeForType(now, settingGuest.getReportPeriod());
                settingGuest.setFromDate(range[0]);
                settingGuest.setToDate(range[1]);
                PreferenceHelper.getInstance().putString(
                        "ReportGuestSetting",
                        GsonUtils.createGson().toJson(settingGuest));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Seeds the dialog with today's day, month and year. Calendar.MONTH is zero-based (January is
     * 0), and the value is passed as is. The chosen range arrives in onCustomDateRangeSelected.
     */
    private void showDateRangePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        new DateRangePickerDialog().show(getContext(), day, month, year, this::onCustomDateRangeSelected);
    }

    /**
     * Clears the container first, so repeated renders do not duplicate rows. It then adds one
     * LegendItemView per row with formatTimeLabel's text and the formatted people count. A null or
     * empty list hides the container.
     */
    private void populateDayLegend(List<ReportCustomerQuantityByTime> items) {
        try {
            daysContainer.removeAllViews();
            if (items != null && items.size() > 0) {
                daysContainer.setVisibility(View.VISIBLE);
                for (ReportCustomerQuantityByTime item : items) {
                    LegendItemView legendItem = new LegendItemView(getContext());
                    legendItem.bind(formatTimeLabel(item),
                            CommonUtils.formatQuantity(item.getNumberOfPeople()));
                    daysContainer.addView(legendItem);
                }
            } else {
                daysContainer.removeAllViews();
                daysContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Turns off zoom and the legend, keeps touch highlighting with a marker in NGUOI units, hides
     * the right axis, and styles the left axis and the bottom x-axis. Errors are logged and leave
     * the previous configuration in place.
     */
    private void setupChart() {
        try {
            chart.setDescription("");
            chart.setDoubleTapToZoomEnabled(false);
            chart.setPinchZoom(false);
            chart.setBackgroundColor(Color.WHITE);
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            chart.getLegend().setEnabled(false);
            chart.setHighlightEnabled(true);
            chart.setTouchEnabled(true);

            ChartMarkerView markerView = new ChartMarkerView(
                    getActivity(),
                    R.layout.custom_chart_view_marker,
                    ReportUnit.NGUOI);
            chart.setMarkerView(markerView);
            chart.setDrawMarkerViews(true);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawAxisLine(false);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setShowOnlyMinMax(false);
            leftAxis.enableGridDashedLine(5f, 5f, 5f);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setValueFormatter(new ChartValueFormatter(ReportUnit.NGUOI));
            leftAxis.setAxisLineColor(getResources().getColor(R.color.gray_2));
            leftAxis.setGridColor(getResources().getColor(R.color.gray_2));
            leftAxis.setAxisLineWidth(1.5f);
            leftAxis.setGridLineWidth(1.5f);

            // If the peak is below 10, the axis top is fixed at 10. For example, peaks of 3 are
            // drawn on a 0–10 scale, while a peak of 25 lets the chart scale the axis itself. The
            // fixed maximum is reset each time so it does not stick after larger data arrives.
            if (getMaxNumberOfPeople() < 10) {
                leftAxis.setAxisMaxValue(10f);
            } else {
                leftAxis.resetAxisMaxValue();
            }

            leftAxis.resetAxisMinValue();
            leftAxis.setDrawLabels(true);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisLineWidth(1.5f);
            xAxis.setDrawAxisLine(true);
            xAxis.setAxisLineColor(getResources().getColor(R.color.gray_2));
            xAxis.setDrawGridLines(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns the largest people count, or 0 for an empty list. For counts 4, 9, 2 it returns 9.
     * reportData must be non-null, which renderChart checks before setupChart calls this.
     */
    private int getMaxNumberOfPeople() {
        int max = 0;
        for (ReportCustomerQuantityByTime item : reportData) {
            if (max > item.getNumberOfPeople()) {
                continue;
            }
            max = item.getNumberOfPeople();
        }
        return max;
    }

    /**
     * Builds one bar per row, with x equal to the row index and height equal to the people count.
     * Value text is given a transparent color, so no numbers are drawn above the bars.
     */
    private BarData createBarData(List<ReportCustomerQuantityByTime> items) {
        BarData barData = new BarData();
        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            entries.add(new BarEntry(items.get(i).getNumberOfPeople(), i));
        }

        BarDataSet barDataSet = new BarDataSet(entries, getString(R.string.sales_label_report_by_day_of_week));
        barDataSet.setColor(getResources().getColor(R.color.rank_3));
        barDataSet.setValueTextColor(getResources().getColor(android.R.color.transparent));
        barDataSet.setValueTextSize(10f);

        barData.addDataSet(barDataSet);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        return barData;
    }

    /**
     * Builds one line point per row at the row index. The later setDrawValues(false) overrides the
     * earlier true, so values are not drawn on the points. Any exception is logged and null is
     * returned.
     */
    private LineData createLineData(List<ReportCustomerQuantityByTime> items) {
        try {
            LineData lineData = new LineData();
            ArrayList<Entry> entries = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                entries.add(new Entry(items.get(i).getNumberOfPeople(), i));
            }

            LineDataSet lineDataSet = new LineDataSet(entries, "");
            lineDataSet.setColor(getResources().getColor(R.color.rank_3));
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleColor(getResources().getColor(R.color.rank_3));
            lineDataSet.setCircleSize(4f);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setFillColor(getResources().getColor(R.color.rank_3));
            lineDataSet.setDrawCubic(false);
            lineDataSet.setDrawValues(true);
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setValueTextColor(getResources().getColor(R.color.black));
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineData.addDataSet(lineDataSet);

            return lineData;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }
    }

    /**
     * Fills both spinners from settingGuest, so loadSettings must have run first. Choosing a
     * branch stores its id, name and position, saves the settings and reloads them. Reloading
     * re-applies the new branch's time zone before the data is loaded.
     */
    private void setupSpinners() {
        ArrayList<Branch> branches = new ArrayList<>(CommonUtils.getBranchList());
        if (branches == null) {
            branches = new ArrayList<>();
        }

        spnBranch.setText(settingGuest.getBrandName());
        spnBranch.setPositionSelected(settingGuest.getBranchPosition());
        spnBranch.setWidthPercent(120);
        spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public void onItemClick(Branch item, int position) {
                try {
                    spnBranch.setPositionSelected(position);
                    spnBranch.setText(item.getBranchName());

                    settingGuest.setBrandId(item.getBranchID());
                    settingGuest.setBrandName(item.getBranchName());
                    settingGuest.setBranchPosition(position);

                    PreferenceHelper.getInstance().putString(
                            "ReportGuestSetting",
                            GsonUtils.createGson().toJson(settingGuest));

                    updateChartTitles();
                    loadSettings();
                    loadReportData();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }
        });

        // The period list is built for the report type that was loaded, so it matches the items
        // shown in the period spinner.
        List<SettingsItem> periodItems = buildPeriodItems(settingGuest.getReportType());

        // A Custom period shows its saved range formatted as day/month/year. Any other period
        // shows its own label.
        if (settingGuest.getReportPeriod() == DatePeriod.Custom) {
            spnTime.setText(getString(
                    R.string.common_label_date_to_date_any,
                    CommonUtils.formatDdMmYyyy(settingGuest.getFromDate()),
                    CommonUtils.formatDdMmYyyy(settingGuest.getToDate())));
        } else {
            spnTime.setText(settingGuest.getReportPeriod().getValue(getContext()));
        }

        spnTime.setPositionSelected(settingGuest.getReportPeriodPosition());
        spnTime.setItemsWithListener(periodItems, new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public void onItemClick(SettingsItem item, int position) {
                try {
                    // A selection is acted on only when it changes the period, or when Custom is
                    // chosen again so a new range can be picked. Re-choosing the same non-custom
                    // period does nothing.
                    if (DatePeriod.getSettingReport_Period(item.getSettingEnum())
                            != settingGuest.getReportPeriod()
                            || DatePeriod.getSettingReport_Period(item.getSettingEnum()) == DatePeriod.Custom) {
                        spnTime.setPositionSelected(position);

                        settingGuest.setReportPeriodPosition(position);
                        settingGuest.setReportPeriod(
                                DatePeriod.getSettingReport_Period(item.getSettingEnum()));

                        if (DatePeriod.getSettingReport_Period(item.getSettingEnum())
                                == DatePeriod.Custom) {
                            // For Custom, the dates, saving and loading are left to
                            // onCustomDateRangeSelected after the dialog returns.
                            showDateRangePicker();
                        } else {
                            spnTime.setText(item.getTitle());
                            Date now = Calendar.getInstance().getTime();
                            // Dates are computed right away for the chosen period and saved. The
                            // loadSettings call below reads them back.
                            Date[] range = CommonUtils.getDateRangeForType(
                                    now,
                                    DatePeriod.getSettingReport_Period(item.getSettingEnum()));

                            settingGuest.setFromDate(range[0]);
                            settingGuest.setToDate(range[1]);

                            PreferenceHelper.getInstance().putString(
                                    "ReportGuestSetting",
                                    GsonUtils.createGson().toJson(settingGuest));

                            updateChartTitles();
                            loadSettings();
                            loadReportData();
                        }
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }
        });
    }

    /**
     * Builds exactly two items, one per report type. Each item's setting enum is the type's
     * position, which showReportTypePicker maps back with getSettingsReport_ReportType.
     */
    private List<SettingsItem> buildReportTypeItems() {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem(
                getString(R.string.customer_volume_label_hour_of_day),
                getString(R.string.customer_volume_label_hour_of_day),
                CustomerVolumeReportType.GIO_TRONG_NGAY.getPosition()));
        items.add(new SettingsItem(
                getString(R.string.customer_volume_label_day_of_week),
                getString(R.string.customer_volume_label_day_of_week),
                CustomerVolumeReportType.THU_TRONG_TUAN.getPosition()));
        return items;
    }

    /**
     * Opens a single-choice dialog with the current type preselected. A selection sets the type
     * and resets the period to the first entry of that type's list: ThisWeek for THU_TRONG_TUAN,
     * ThisDay for GIO_TRONG_NGAY. Neither is Custom, so loadSettings recomputes the dates before
     * data is loaded.
     */
    private void showReportTypePicker() {
        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        dialog.setSelectable(true);
        dialog.show(
                getActivity(),
                getString(R.string.common_label_view_by),
                buildReportTypeItems(),
                settingGuest.getReportTypePosition(),
                new SingleChoiceDialog.SelectionListener<SettingsItem>() {
                    @Override
                    public void onItemSelected(SettingsItem item, int position) {
                        try {
                            settingGuest.setReportType(
                                    CustomerVolumeReportType.getSettingsReport_ReportType(item.getSettingEnum()));
                            settingGuest.setReportTypePosition(position);

                            List<SettingsItem> periodItems = buildPeriodItems(settingGuest.getReportType());
                            settingGuest.setReportPeriod(
                                    DatePeriod.getSettingReport_Period(periodItems.get(0).getSettingEnum()));

                            // The period spinner is refilled and reset to position 0 to match the
                            // period reset above.
                            spnTime.setItems(buildPeriodItems(settingGuest.getReportType()));
                            spnTime.setPositionSelected(0);
                            spnTime.setText(settingGuest.getReportPeriod().getValue(getContext()));

                            PreferenceHelper.getInstance().putString(
                                    "ReportGuestSetting",
                                    GsonUtils.createGson().toJson(settingGuest));

                            loadSettings();
                            loadReportData();
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public String getLabel(SettingsItem item) {
                        return item.getTitle();
                    }
                });
    }

    /**
     * For GIO_TRONG_NGAY, it appends the hour unit to the time name, so "9" becomes "9" plus a
     * space and the unit text. For THU_TRONG_TUAN, "2" through "7" map to Monday through Saturday
     * and "CN" maps to Sunday. Unrecognized names pass through unchanged. A null item yields an
     * empty string.
     */
    private String formatTimeLabel(ReportCustomerQuantityByTime item) {
        String label = "";

        if (item != null) {
            try {
                label = item.getTimeName();

                if (settingGuest != null) {
                    if (settingGuest.getReportType() == CustomerVolumeReportType.GIO_TRONG_NGAY) {
                        label = label + " " + getString(R.string.common_label_unit_hours);
                    } else if (settingGuest.getReportType() == CustomerVolumeReportType.THU_TRONG_TUAN) {
                        if (!label.equalsIgnoreCase("CN")) {
                            if (label.equalsIgnoreCase("2")) {
                                label = getString(R.string.common_label_monday);
                            } else if (label.equalsIgnoreCase("3")) {
                                label = getString(R.string.common_label_tuesday);
                            } else if (label.equalsIgnoreCase("4")) {
                                label = getString(R.string.common_label_wednesday);
                            } else if (label.equalsIgnoreCase("5")) {
                                label = getString(R.string.common_label_thursday);
                            } else if (label.equalsIgnoreCase("6")) {
                                label = getString(R.string.common_label_friday);
                            } else if (label.equalsIgnoreCase("7")) {
                                label = getString(R.string.common_label_saturday);
                            }
                        } else {
                            label = getString(R.string.common_label_sunday);
                        }
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        return label;
    }

    /**
     * Lists the periods allowed for a report type, always ending with Custom. THU_TRONG_TUAN gets
     * week-based periods, and GIO_TRONG_NGAY adds day and month periods. Any other type gets an
     * empty list. Each item's setting enum is a DatePeriod position, which getSettingReport_Period
     * maps back.
     */
    private List<SettingsItem> buildPeriodItems(CustomerVolumeReportType reportType) {
        List<SettingsItem> items = new ArrayList<>();

        if (reportType == CustomerVolumeReportType.THU_TRONG_TUAN) {
            items.add(new SettingsItem(
                    getString(R.string.common_label_this_week),
                    getString(R.string.common_label_this_week),
                    DatePeriod.ThisWeek.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_last_week),
                    getString(R.string.common_label_last_week),
                    DatePeriod.LastWeek.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_last_four_week),
                    getString(R.string.common_label_last_four_week),
                    DatePeriod.FourLastWeek.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_other),
                    getString(R.string.common_label_other),
                    DatePeriod.Custom.getPosition()));
        } else if (reportType == CustomerVolumeReportType.GIO_TRONG_NGAY) {
            items.add(new SettingsItem(
                    getString(R.string.common_label_today),
                    getString(R.string.common_label_today),
                    DatePeriod.ThisDay.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_yesterday),
                    getString(R.string.common_label_yesterday),
                    DatePeriod.Yesterday.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_this_week),
                    getString(R.string.common_label_this_week),
                    DatePeriod.ThisWeek.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_last_week),
                    getString(R.string.common_label_last_week),
                    DatePeriod.LastWeek.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_this_month),
                    getString(R.string.common_label_this_month),
                    DatePeriod.ThisMonth.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_last_month),
                    getString(R.string.common_label_last_month),
                    DatePeriod.LastMonth.getPosition()));
            items.add(new SettingsItem(
                    getString(R.string.common_label_other),
                    getString(R.string.common_label_other),
                    DatePeriod.Custom.getPosition()));
        }

        return items;
    }

    /**
     * Exceptions from the holder are only logged, so a failure here does not abort rendering.
     */
    private void hideLoading() {
        try {
            loadingHolder.hideLoading();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * onPreExecute shows loading on the UI thread. doInBackground runs fetchReportData off the UI
     * thread. onPostExecute applies the result back on the UI thread.
     */
    private class ReportLoadTask extends AsyncTask<Void, Void, List<ReportCustomerQuantityByTime>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                loadingHolder.showLoading();
                updateChartTitles();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected List<ReportCustomerQuantityByTime> doInBackground(Void... voids) {
            ArrayList<ReportCustomerQuantityByTime> result = null;
            try {
                result = fetchReportData();
            } catch (Exception e) {
                result = null;
                CommonUtils.logException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<ReportCustomerQuantityByTime> data) {
            super.onPostExecute(data);
            try {
                // Results arriving while the fragment is not visible are dropped entirely,
                // including clearing the loading state.
                if (isVisible()) {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    // A non-null list, even an empty one, goes to renderChart, which shows the
                    // empty state itself. A null result, from being offline or an error, shows the
                    // empty state with a retry.
                    if (data != null) {
                        reportData = data;
                        updateReportViews();
                    } else {
                        loadingHolder.showEmpty(
                                getResources().getString(R.string.common_label_no_data_available),
                                this::onRetry);
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Starts a new task, because this AsyncTask instance has already executed and cannot run
         * again.
         */
        private void onRetry(View view) {
            try {
                new ReportLoadTask().execute();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }
}
