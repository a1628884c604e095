/*
 * Shows one branch's business report for a date range: revenue, cost and profit figures plus a
 * combined chart of stacked revenue/cost bars and a profit line. newInstance packs the branch,
 * dates, period and view type into arguments, and onCreate reads them back and builds the cache
 * key. onResume triggers loadData. When online, loadData fills the shared reportList field on a
 * background task, then renders it and saves it as JSON under the cache key. When offline, or when
 * the fetch yields null, the cached JSON is rendered if present; otherwise a retry prompt is
 * shown.
 */
package vn.com.cyretro.cukcukmanager.ui.report.business;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.google.gson.reflect.TypeToken;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import app.ui.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ChartMarkerView;
import vn.com.cyretro.cukcukmanager.common.ChartValueFormatter;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.RevenueViewType;
import vn.com.cyretro.cukcukmanager.common.ReportUnit;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.BusinessStatusRecent;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class BusinessSituationSectionPageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Compared against ReportPeriod positions to pick x-axis labels and the unit caption, and to
     * hide the chart for custom ranges.
     */
    int periodType;
    String fromDate;
    String toDate;
    String branchId;
    String branchName;
    private TextView unitPeriodText;
    private TextView revenueTitleText,profitTitleText;
    private TextView revenueText,costText,profitText,currencySymbolText,noDataText;
    private CombinedChart combinedChart;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout contentLayout,chartLayout;
    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    /**
     * Created once on the first online load and reused. cancel is called on it before each new run
     * and again in onDestroy.
     */
    private RequestHandle loadTask;
    /**
     * Written by doInBackground and read by onPostExecute. It is set to null when the service call
     * throws, which onPostExecute treats as a failed load.
     */
    private List<BusinessStatusRecent> reportList;
    String cacheKey;
    /**
     * Chooses the title captions through RevenueViewType and is passed to the service call.
     */
    int viewBy;
    /**
     * Returns two colours, one per stack value of each bar, in the same order as the stack labels:
     * revenue first, then cost.
     */
    private ArrayList<Integer> getChartColors() {
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.chart_1));
        colors.add(getResources().getColor(R.color.chart_2));
        return colors;
    }

    /**
     * The Bundle keys written here must match the ones onCreate reads, or the fields stay null or
     * zero.
     */
    public static BusinessSituationSectionPageFragment newInstance(String branchId,String branchName, String fromDate, String toDate, int periodType, int viewBy) {
        BusinessSituationSectionPageFragment fragmentDemo = new BusinessSituationSectionPageFragment();
        Bundle args = new Bundle();
        args.putString("key_branch_id", branchId);
        args.putString("key_branch_name", branchName);
        args.putString("key_from_date", fromDate);
        args.putString("key_to_date", toDate);
        args.putInt("key_period_type", periodType);
        args.putInt("key_view_by", viewBy);
        fragmentDemo.setArguments(args);
        return fragmentDemo;
    }
    /**
     * Receives either freshly fetched data or the list restored from cache. View types other than
     * sale and total revenue leave the title captions unchanged. Any exception in the body is
     * logged, which can leave the views partly updated.
     */
    void renderChart(List<BusinessStatusRecent> reportList) {
        combinedChart.setNoDataText(getString(R.string.common_label_no_data_available));
        try {
            RevenueViewType viewByType = RevenueViewType.getRevenueViewBy(viewBy);
            if(viewByType == RevenueViewType.SALE_REVENUE) {
                revenueTitleText.setText(getString(R.string.business_report_label_revenue_by_sale));
                profitTitleText.setText(getString(R.string.business_report_label_profit_by_sale));
            } else {
                if(viewByType == RevenueViewType.TOTAL_REVENUE) {
                    revenueTitleText.setText(getString(R.string.business_report_label_total_sales));
                    profitTitleText.setText(getString(R.string.business_report_label_total_profit));
                }
            }
            // The summary figures come from the last element, so with three entries the third
            // entry's cost, revenue and profit are shown. An empty list leaves the previous texts
            // in place.
            if(reportList.size() > 0) {
                BusinessStatusRecent status = reportList.get(reportList.size() - 1);
                costText.setText(CommonUtils.formatAmount(status.getCostAmount()));
                revenueText.setText(CommonUtils.formatAmount(status.getRevenueAmount()));
                profitText.setText(CommonUtils.formatAmount(status.getProfitAmount()));
            }
            if(reportList.size() > 0) {
                // For a custom range the chart is hidden, but its data is still built and set
                // below.
                if (periodType == ReportPeriod.Custom.getPosition()) {
                    chartLayout.setVisibility(View.GONE);
                } else {
                    chartLayout.setVisibility(View.VISIBLE);
                }
                ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
                ArrayList<Entry> yVals2 = new ArrayList<Entry>();
                ArrayList<String> xVals = new ArrayList<String>();
                for (int i = 0; i < reportList.size(); i++) {
                    BusinessStatusRecent recent = reportList.get(i);
                    float revenue = (float) recent.getRevenueAmount();
                    float cost = (float) (recent.getCostAmount());
                    // Cost is stacked below the axis as a negative value
                    if (cost > 0)
                        cost *= (-1);
                    // Each bar stacks revenue upward and the negated cost downward. For example,
                    // revenue 500 and cost 200 give a bar spanning -200 to 500. The loop index i
                    // is the x position, pairing this entry with xVals entry i.
                    yVals1.add(new BarEntry(new float[]{revenue, cost}, i));
                    float profit = (float) (recent.getProfitAmount());
                    // The profit line uses the same x index, so each point sits over its bar.
                    yVals2.add(new Entry(profit, i));
                    // An empty label is still added so xVals keeps one entry per data point.
                    if(CommonUtils.isNullOrEmpty(recent.getTimeName())){
                        xVals.add("");
                    }else{
                        try {
                            String timeName = recent.getTimeName();
                            if (periodType == ReportPeriod.Day.getPosition()) {
                                // Only the first two "/"-separated parts are kept for day labels,
                                // so "a/b/c" becomes "a/b". Any exception here is logged by the
                                // catch below.
                                String s_[] = timeName.split("/");
                                xVals.add(s_[0] + "/" + s_[1]);
                                // The unit caption is set on every iteration with the same value
                                // for a given period, so the last write is what shows.
                                unitPeriodText.setText(getString(R.string.common_label_unit_days_chart));
                            } else if (periodType == ReportPeriod.Week.getPosition()) {
                                xVals.add(timeName);
                                unitPeriodText.setText(getString(R.string.common_label_unit_week_chart));
                            } else if (periodType == ReportPeriod.Month.getPosition()) {
                                xVals.add(timeName);
                                unitPeriodText.setText(getString(R.string.common_label_unit_month_chart));
                            } else if(periodType == ReportPeriod.Quarter.getPosition()){
                                xVals.add(timeName);
                                unitPeriodText.setText(getString(R.string.common_label_unit_quarter_chart));
                            }else if (periodType == ReportPeriod.Year.getPosition()) {
                                xVals.add(timeName);
                                unitPeriodText.setText(getString(R.string.common_label_unit_years_chart));
                            } else { // custom
                                xVals.add(timeName);
                                unitPeriodText.setText("");
                            }
                        }catch (Exception e){
                            CommonUtils.logException(e);
                        }
                    }
                }
                BarDataSet set1 = new BarDataSet(yVals1, getString(R.string.sliding_menu_item_business_report));
                set1.setHighLightColor(getResources().getColor(R.color.blue_8));
                // A transparent value text colour keeps numbers from being drawn on the bars while
                // highlighting still works.
                set1.setValueTextColor(getResources().getColor(android.R.color.transparent));
                set1.setColors(getChartColors());
                set1.setStackLabels(new String[]{getString(R.string.business_report_label_sales), getString(R.string.business_report_label_cost)});

                LineDataSet set2;
                set2 = new LineDataSet(yVals2, getString(R.string.business_report_label_profit));
                set2.setColor(getResources().getColor(R.color.rank_3));
                set2.setLineWidth(2.5f);
                set2.setCircleColor(getResources().getColor(R.color.rank_3));
                set2.setCircleSize(5f);
                set2.setDrawCircleHole(false);
                set2.setFillColor(getResources().getColor(R.color.rank_3));
                set2.setDrawCubic(false);
                set2.setDrawValues(false);
                set2.setValueTextSize(10f);
                set2.setValueTextColor(getResources().getColor(R.color.black));
                // The profit line is plotted against the left axis, the same axis the bars use, so
                // both share one scale.
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);

                BarData barData = new BarData(xVals, set1);
                LineData lineData = new LineData();
                lineData.addDataSet(set2);
                // Bar and line data share the same xVals, so their labels and indices line up.
                CombinedData data = new CombinedData(xVals);
                data.setData(barData);
                data.setData(lineData);
                YAxis leftAxis = combinedChart.getAxisLeft();
                leftAxis.enableGridDashedLine(5f, 5f, 5f);
                leftAxis.setShowOnlyMinMax(false);
                leftAxis.setEnabled(true);
                // The same unit is given to the axis formatter and to the marker view, so axis
                // labels and tooltips format amounts alike.
                ReportUnit unit = ReportUnit.TIEN;
                leftAxis.setValueFormatter(new ChartValueFormatter(unit));
                leftAxis.setDrawAxisLine(true);
                leftAxis.setDrawLabels(true);
                leftAxis.setAxisLineWidth(1.5f);
                leftAxis.setGridLineWidth(1.5f);
                leftAxis.setAxisLineColor(getResources().getColor(R.color.gray_2));
                leftAxis.setGridColor(getResources().getColor(R.color.gray_2));
                // Clearing any fixed maximum and minimum lets the axis fit the data, including the
                // negative cost stacks.
                leftAxis.resetAxisMaxValue();
                leftAxis.resetAxisMinValue();

                YAxis rightAxis = combinedChart.getAxisRight();
                // Only the left axis is drawn.
                rightAxis.setEnabled(false);
                combinedChart.setHighlightEnabled(true);

                ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_chart_view_marker, unit);
                combinedChart.setMarkerView(mv);
                combinedChart.setDrawMarkerViews(true);
                combinedChart.setTouchEnabled(true);
                combinedChart.setData(data);
                combinedChart.getXAxis().setEnabled(true);
                combinedChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                combinedChart.getXAxis().setTextSize(10f);
                combinedChart.getXAxis().setAxisLineWidth(1.5f);
                combinedChart.getXAxis().setAxisLineColor(getActivity().getResources().getColor(R.color.gray_2));
                combinedChart.getXAxis().setDrawLabels(true);
                combinedChart.getXAxis().setDrawAxisLine(true);
                combinedChart.getXAxis().setDrawGridLines(false);
                combinedChart.getLegend().setEnabled(false);
                combinedChart.setPinchZoom(false);
                combinedChart.setDrawBarShadow(false);
                combinedChart.setDrawGridBackground(false);
                combinedChart.setDrawBorders(false);
                combinedChart.setDoubleTapToZoomEnabled(false);
                combinedChart.setDescription("");
                // invalidate forces a redraw with the new data and settings.
                combinedChart.invalidate();
            }else{
                // An empty list hides the chart.
                chartLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_business_situation_page;
    }


    @Override
    public void initViews(View view) {
        unitPeriodText = view.findViewById(R.id.tvUnitPeriod);
        revenueTitleText = view.findViewById(R.id.tvRevenueTitle);
        revenueText = view.findViewById(R.id.tvBusinessRevenueStore);
        profitTitleText = view.findViewById(R.id.tvProfitTitle);
        noDataText= view.findViewById(R.id.tv_no_data);
        costText = view.findViewById(R.id.tvBusinessCostStore);
        profitText = view.findViewById(R.id.tvBusinessProfitStore);
        currencySymbolText = view.findViewById(R.id.tvSymbolCurrency);
        swipeRefresh = view.findViewById(R.id.swipeSectionPageFrag);
        combinedChart = view.findViewById(R.id.barChar);
        contentLayout = view.findViewById(R.id.ln_content);
        chartLayout = view.findViewById(R.id.ln_bar_chart);

    }
    /**
     * Offline with no cached copy, a retry prompt is shown. Offline with a cache, the cached list
     * is rendered. Online, a background fetch runs.
     */
    void loadData(){
        if(!CommonUtils.isNetworkConnected()){
            if(!PreferenceHelper.getInstance().contains(cacheKey)){
                loadingHolderLayout.showFailed(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
            }else{
                loadingHolderLayout.hide();
                loadFromCache();
                // The no-internet toast is shown only while the fragment is visible.
                if(isVisible())
                    CommonUtils.showToast(getContext(),getString(R.string.common_msg_no_internet_to_refresh_data));
            }
        }else{
            loadingHolderLayout.showLoading();
            if (loadTask == null)
                loadTask = new RequestHandle();
            // cancel is called on the handle before a new run is started with it.
            loadTask.cancel();
            TaskRunner.execute(loadTask, new TaskCallback() {
                @Override
                public void onPostExecute() {
                    try {
                        // Results that arrive while the fragment is not visible are dropped:
                        // nothing is rendered and the cache is not updated.
                        if(isVisible()) {
                            // null here means the fetch threw or the service returned null.
                            if (reportList != null) {
                                renderChart(reportList);
                                // The cache is overwritten only after a successful, non-null fetch
                                // has been rendered.
                                PreferenceHelper.getInstance().putString(cacheKey, CommonUtils.getGsonWithDateFormat().toJson(reportList));
                                loadingHolderLayout.hide();
                            } else {
                                if (!PreferenceHelper.getInstance().contains(cacheKey)) {
                                    loadingHolderLayout.showFailed(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            loadData();
                                        }
                                    });
                                } else {
                                    // On a failed fetch, any earlier cached result is shown
                                    // instead, with a toast saying the data could not be
                                    // refreshed.
                                    loadingHolderLayout.hide();
                                    loadFromCache();
                                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                                }
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);

                    }
                }

                @Override
                public void doInBackground() {
                    try {
                        // The offset is taken from the default time zone, which onRefresh sets
                        // from the branch before reloading.
                        reportList = new CommonService().getReportBusinessStatus(getActivity(), branchId, fromDate, toDate, periodType, viewBy,
                                CommonUtils.getTimeZoneOffset(TimeZone.getDefault()), false);
                    } catch (Exception e) {
                        reportList = null;
                        CommonUtils.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Reads back the JSON saved by loadData, using the same Gson setup so dates parse in the same
     * format.
     */
    void loadFromCache(){
        try {
            // The TypeToken supplies the generic list type that Gson needs to build
            // BusinessStatusRecent elements instead of maps.
            Type type = new TypeToken<ArrayList<BusinessStatusRecent>>() {
            }.getType();
            List<BusinessStatusRecent> cachedList = CommonUtils.getGsonWithDateFormat().fromJson(PreferenceHelper.getInstance().getString(cacheKey), type);
            // Any exception while reading or rendering the cache is logged and leaves the views as
            // they were.
            renderChart(cachedList);
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    @Override
    public String getScreenName() {
        return "Báo cáo tình hình kinh doanh";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        branchId = getArguments().getString("key_branch_id");
        branchName = getArguments().getString("key_branch_name");
        fromDate = getArguments().getString("key_from_date");
        toDate = getArguments().getString("key_to_date");
        periodType = getArguments().getInt("key_period_type");
        viewBy = getArguments().getInt("key_view_by");
        // The cache key is built from branch, period type and both dates, so pages with the same
        // four values share one cached entry.
        cacheKey = CommonUtils.buildBusinessStatusKey(branchId,periodType,fromDate,toDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancels the pending load when the fragment is destroyed.
            if (loadTask != null)
                loadTask.cancel();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public void onRefresh() {
        try {
            // Without a network, only the toast is shown and the current data stays on screen.
            if (!CommonUtils.isNetworkConnected()) {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
            } else {
                // The branch time zone is applied before loading so the offset passed in
                // doInBackground matches the branch.
                CommonUtils.applyTimeZoneFromBranch(branchId);
                loadData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // The swipe spinner is cleared right away on every path. Progress for the reload is shown
        // by loadingHolderLayout instead.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The loading view appears at once, and loadData runs after a 700 ms delay. This
            // happens on every resume, not only the first.
            loadingHolderLayout.showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 700);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshing(false);
        // The spinner cycles through four colours while the refresh gesture is active.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue),getResources().getColor(R.color.green), getResources().getColor(R.color.orange),getResources().getColor(R.color.red));
        try {
            // Sets the currency label next to the summary amounts. Failures here are logged and do
            // not stop the page from loading.
            currencySymbolText.setText(CommonUtils.getUnitCurrencyLabel(getActivity()));
            combinedChart.setNoDataText(getString(R.string.common_label_no_data_available));

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
