/*
 * Shows one page of a branch-chain business report for a date range passed in at creation.
 * onCreate turns the arguments into a cache key and a date heading, and each resume schedules a
 * load. When connected, the load fetches per-branch figures on a background task, renders them and
 * stores them as JSON under the cache key. When offline, or when the fetch yields null, it shows
 * the cached JSON instead, or an empty view with a retry if nothing is cached. Rendering builds
 * adapter rows with a totals row first, in a profit or revenue layout chosen by periodType.
 */
package vn.com.cyretro.cukcukmanager.ui.report.chain;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import request.RequestHandle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.ui.base.BaseFragment;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.BusinessReportType;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.ReportStoreChain;
import vn.com.cyretro.cukcukmanager.entities.ReportText;
import vn.com.cyretro.cukcukmanager.entities.StoreChainBusinessReport;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.adapter.StoreChainRecyclerAdapter;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * Hiển thị báo cáo cho mỗi phần
 */
public class StoreChainSectionPageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.srlMain)
    SwipeRefreshLayout srlMain;
    @BindView(R.id.recyclerReport)
    RecyclerView recyclerReport;

    /**
     * Built in onCreate from periodViewType and both date strings, so pages with the same view
     * type and range read and write the same PreferenceHelper entry.
     */
    String cacheKey;
    String fromDate;
    String toDate;
    /**
     * periodType only picks the profit or revenue layout in showReport, while periodViewType only
     * picks the heading format in buildDateTitle and feeds the cache key.
     */
    int periodType;
    int periodViewType;
    String dateTitle;
    /**
     * Created on the first load and then reused; it is cancelled before each new run and again in
     * onDestroy.
     */
    private RequestHandle loadTask;
    /**
     * Written by doInBackground and read by onPostExecute. If the service call throws, the
     * assignment is skipped and the value from the previous run stays.
     */
    private List<StoreChainBusinessReport> reports;
    StoreChainRecyclerAdapter reportAdapter;

    /**
     * Hàm khởi tạo fragment
     *
     * @return reportPageFragment
     */
    public static StoreChainSectionPageFragment newInstance(String fromDate, String toDate, int periodType,
                                                            int periodViewType) {
        // The bundle keys written here must match the ones onCreate reads back.
        StoreChainSectionPageFragment reportPageFragment = new StoreChainSectionPageFragment();
        Bundle args = new Bundle();
        args.putString("key_from_date", fromDate);
        args.putString("key_to_date", toDate);
        args.putInt("key_period_type", periodType);
        args.putInt("key_period_view_type", periodViewType);
        reportPageFragment.setArguments(args);
        return reportPageFragment;
    }

    /**
     * Left empty because view setup happens in onViewCreated, once the bound fields are set.
     */
    @Override
    public void initViews(View viewRoot) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_store_chain_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lấy dữ liệu từ fragment bundles
        fromDate = getArguments().getString("key_from_date");
        toDate = getArguments().getString("key_to_date");
        periodType = getArguments().getInt("key_period_type");
        periodViewType = getArguments().getInt("key_period_view_type");
        // The date fields and periodViewType must be assigned first, because both the key and the
        // heading are built from them; the heading is computed once here, not per load.
        cacheKey = CommonUtils.buildStoreChainKey(periodViewType, fromDate, toDate);
        dateTitle = buildDateTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh calls onRefresh on this fragment.
        srlMain.setOnRefreshListener(this);
        srlMain.setRefreshing(false);
        srlMain.setColorSchemeColors(getResources().getColor(R.color.blue),
                getResources().getColor(R.color.green), getResources().getColor(R.color.orange),
                getResources().getColor(R.color.red));
        // A vertical list; the adapter is replaced on every showReport call.
        recyclerReport.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerReport.setItemViewCacheSize(1024 * 1024);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancels any pending load on the shared handle; an error during cancel is logged, not
            // rethrown.
            if (loadTask != null) {
                loadTask.cancel();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (CommonUtils.isNetworkConnected()) {
                loadData();
            } else {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
            }
            // The swipe spinner stops as soon as the load starts; loadData shows its own progress
            // through loadingHolderLayout.
            srlMain.setRefreshing(false);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Hiển thị báo cáo
     */
    void showReport(List<StoreChainBusinessReport> reports) {
        // A null or empty list leaves the current adapter and rows unchanged, and any exception is
        // logged instead of thrown.
        try {
            if (reports != null && !reports.isEmpty()) {
                // Profit layout: the branches keep the order received from the server, and three
                // parallel ReportText lists are built alongside the rows.
                if (BusinessReportType.getStoreChainSettingReportTypeByVale(periodType) == BusinessReportType.REPORT_BY_PROFIT) {

                    ArrayList<ReportText> revenueList = new ArrayList<>();
                    ArrayList<ReportText> costList = new ArrayList<>();
                    ArrayList<ReportText> profitList = new ArrayList<>();

                    double totalRevenue = 0;
                    double totalCost = 0;
                    double totalProfit = 0;

                    List<ReportStoreChain> reportChainList = new ArrayList<>();

                    for (StoreChainBusinessReport report : reports) {
                        // Each total is a plain sum of the reported amounts; revenues 100 and 50,
                        // costs 60 and 20 and profits 40 and 30 give a totals row of 150, 80 and
                        // 70.
                        totalRevenue += report.getRevenueAmount();
                        totalCost += report.getCostAmount();
                        totalProfit += report.getProfitAmount();
                        // String.valueOf on a double gives text such as "1500.0", not a formatted
                        // amount.
                        revenueList.add(new ReportText(report.getBranchName(), report.getBranchAddress(), String.valueOf(report.getRevenueAmount())));
                        costList.add(new ReportText(report.getBranchName(), report.getBranchAddress(), String.valueOf(report.getCostAmount())));
                        profitList.add(new ReportText(report.getBranchName(), report.getBranchAddress(), String.valueOf(report.getProfitAmount())));

                        ReportStoreChain reportStoreChain = new ReportStoreChain(report.getBranchName(), report.getBranchAddress(),
                                report.getRevenueAmount(), report.getCostAmount(), report.getProfitAmount(), BusinessReportType.REPORT_BY_PROFIT);
                        reportChainList.add(reportStoreChain);
                    }

                    ReportStoreChain totalReportChain = new ReportStoreChain(totalRevenue, totalCost, totalProfit, BusinessReportType.REPORT_BY_PROFIT, true);

                    // Inserting at index 0 puts the totals row at the top, above every branch row.
                    reportChainList.add(0, totalReportChain);
                    reportAdapter = new StoreChainRecyclerAdapter(reportChainList, (AppActivity) getActivity(), dateTitle, revenueList, costList, profitList);
                    recyclerReport.setAdapter(reportAdapter);
                } else {
                    // Revenue layout: only revenue is summed, and the adapter receives null for
                    // the cost and profit lists.
                    ArrayList<ReportText> revenueList = new ArrayList<>();
                    double totalRevenue = 0;
                    List<ReportStoreChain> reportChainList = new ArrayList<>();
                    for (StoreChainBusinessReport report : reports) {
                        totalRevenue += report.getRevenueAmount();
                        revenueList.add(new ReportText(report.getBranchName(), report.getBranchAddress(), String.valueOf(report.getRevenueAmount())));
                        ReportStoreChain reportStoreChain = new ReportStoreChain(report.getBranchName(), report.getBranchAddress(),
                                report.getRevenueAmount(), report.getCostAmount(), report.getProfitAmount(), BusinessReportType.REPORT_BY_REVENUE);
                        reportChainList.add(reportStoreChain);
                    }
                    // Comparing B before A sorts largest first, so revenues 30, 80 and 50 come out
                    // as 80, 50, 30; revenueList is not sorted and keeps the server order.
                    Collections.sort(reportChainList, (oReportStoreChainA, oReportStoreChainB) ->
                            Double.compare(oReportStoreChainB.getTvRevenueStore(), oReportStoreChainA.getTvRevenueStore()));
                    // The copy is taken before the totals row is inserted, so the totals row's
                    // children hold only branch rows.
                    List<ReportStoreChain> subList = new ArrayList<>();
                    subList.addAll(reportChainList);
                    // The totals row here carries zero cost and zero profit.
                    ReportStoreChain totalReportChain = new ReportStoreChain(totalRevenue, 0.0, 0.0, BusinessReportType.REPORT_BY_REVENUE, true);
                    totalReportChain.setChildReportStoreChain(subList);
                    reportChainList.add(0, totalReportChain);
                    reportAdapter = new StoreChainRecyclerAdapter(reportChainList, (AppActivity) getActivity(), dateTitle, revenueList, null, null);
                    recyclerReport.setAdapter(reportAdapter);
                }
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    /**
     * Tính toán giá trị ngày động tùy vào tuần/tháng/...
     *
     * @return dateTitle
     */
    public String buildDateTitle() {
        // Period labels use only fromDate; toDate appears only in the fallback range label. Any
        // exception leads to an empty string.
        try {
            Date fromDateParsed = CommonUtils.parseDateOrNow(fromDate);
            Date toDateParsed = CommonUtils.parseDateOrNow(toDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fromDateParsed);
            // periodViewType is compared with each ReportPeriod position in turn; a value that
            // matches none of them gets the "from date to date" label.
            if (ReportPeriod.Day.getPosition() == periodViewType) {
                return CommonUtils.getDayLabel(getContext(), calendar, true);
            } else if (ReportPeriod.Week.getPosition() == periodViewType) {
                return CommonUtils.getWeekLabel(getContext(), calendar);
            } else if (ReportPeriod.Month.getPosition() == periodViewType) {
                return CommonUtils.getMonthLabel(getContext(), calendar);
            } else if (ReportPeriod.Quarter.getPosition() == periodViewType) {
                return CommonUtils.getQuarterLabel(getContext(), calendar);
            } else if (ReportPeriod.Year.getPosition() == periodViewType) {
                return CommonUtils.getYearLabel(getContext(), calendar);
            } else {
                return getString(R.string.common_label_date_to_date_any,
                        CommonUtils.formatDdMmYyyy(fromDateParsed),
                        CommonUtils.formatDdMmYyyy(toDateParsed));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return "";
    }

    void loadData() {
        try {
            if (CommonUtils.isNetworkConnected()) {
                // Loading is shown before the task starts and is replaced only in onPostExecute,
                // or by the offline path below.
                loadingHolderLayout.showLoading();
                if (loadTask == null) {
                    loadTask = new RequestHandle();
                }
                // Any earlier run on the shared handle is cancelled before the handle is passed to
                // TaskRunner again.
                loadTask.cancel();
                TaskRunner.execute(loadTask, new TaskCallback() {
                    @Override
                    public void onPostExecute() {
                        try {
                            // If the fragment is not visible when the result arrives, nothing is
                            // rendered or cached, and the loading state stays on screen.
                            if (isVisible()) {
                                if (reports != null) {
                                    // The list is rendered first and then cached with the same
                                    // Gson setup that loadCachedReport parses with, so the cache
                                    // round-trips.
                                    showReport(reports);

                                    // Lưu report vào local
                                    PreferenceHelper.getInstance()
                                            .putString(cacheKey,
                                                    CommonUtils.getGsonWithDateFormat().toJson(reports));
                                    loadingHolderLayout.showContent();
                                } else {
                                    // A null result counts as a failed fetch: the cached report is
                                    // shown if one exists, otherwise an empty view whose click
                                    // retries the load.
                                    if (!PreferenceHelper.getInstance().contains(cacheKey)) {
                                        loadingHolderLayout.showEmpty(
                                                getString(R.string.common_label_no_data_available),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        loadData();
                                                    }
                                                });
                                    } else {
                                        loadingHolderLayout.showContent();
                                        loadCachedReport();
                                        CommonUtils.showToast(getContext(),
                                                getString(R.string.common_msg_no_internet_to_refresh_data));
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                        }
                    }

                    @Override
                    public void doInBackground() {
                        try {
                            // Runs off the main thread and sends the device's current time zone
                            // offset in minutes, so the server can place the date range in local
                            // time.
                            reports = new CommonService().getReportRevenueByBranchChain(
                                    getActivity(), fromDate, toDate,
                                    CommonUtils.getTimeZoneOffsetMinutes(TimeZone.getDefault())
                            );
                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                        }
                    }
                });
            } else {
                // Offline path: the same cache-or-empty choice as a null result, but it does not
                // depend on the fragment being visible.
                if (!PreferenceHelper.getInstance().contains(cacheKey)) {
                    loadingHolderLayout.showEmpty(
                            getString(R.string.common_label_no_data_available),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                } else {
                    loadingHolderLayout.showContent();
                    loadCachedReport();
                    // Here only the toast is skipped when the fragment is hidden; the cached
                    // report is still loaded.
                    if (isVisible()) {
                        CommonUtils.showToast(getContext(),
                                getString(R.string.common_msg_no_internet_to_refresh_data));
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Load báo cáo
     */
    void loadCachedReport() {
        // A TypeToken subclass is needed so Gson gets the full generic list type, which erasure
        // would otherwise drop.
        Type typeList = new TypeToken<ArrayList<StoreChainBusinessReport>>() {
        }.getType();
        // This local list shadows the field, so loading from cache never changes the reports
        // field. Callers only reach here after contains(cacheKey) returned true.
        List<StoreChainBusinessReport> reports = CommonUtils.getGsonWithDateFormat().
                fromJson(PreferenceHelper
                        .getInstance().getString(cacheKey), typeList);
        // Hiển thị báo cáo
        showReport(reports);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A Handler created without arguments posts to the current thread's looper; each
            // resume schedules one loadData call 700 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 700);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public String getScreenName() {
        // A fixed screen name, the same for every page instance.
        return "Báo cáo chuỗi nhà hàng";
    }
}
