/*
 * Shows revenue for the items of one item category or one item type as a pie chart, with one row
 * per item below it. readArguments reads the arguments written by one of the two factory methods.
 * Their "isItemCategory" value, kept in reportType, decides everywhere whether the category path
 * (FetchByCategoryTask, fetchRevenueItems) or the type path (FetchByTypeTask, fetchItemsByType)
 * runs. loadData reads the saved revenue setting; with a network it starts a fetch task, and
 * without one it takes the item list from a preference cache if that cache is at least as new as
 * the statistical cache. Each loaded list lands in the shared items field and goes through
 * resolveItemNames, which renames special items and calls bindPieChart; that sorts the list,
 * builds the slices and hands the same split and colors to bindDetailItems.
 */
package report;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ui.base.BaseFragment;
import app.dialogs.ReportItemRowView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.ItemCategoryType;
import vn.com.cyretro.cukcukmanager.common.PercentValueFormatter;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueInventoryItem;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class RevenueItemDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    // views
    private PieChart pieChart;
    private TextView reportTypeTimeView;
    private TextView brandNameView;
    private MISASpinner<SettingsItem> dateSpinner;
    private MISASpinner<Branch> branchSpinner;
    private LinearLayout detailItemsLayout;
    private LoadingHolderLayout loadingHolder;
    private LinearLayout rootContentLayout;
    private LinearLayout branchInfoLayout;
    // data
    private List<ReportRevenueInventoryItem> items;
    /**
     * Item type sent to both service calls; in category mode it also feeds the statistical cache
     * key, and in type mode the revenue cache key.
     */
    private int inventoryItemType;
    private String inventoryItemName, timeToDisplay;
    private String itemTypeName;
    /**
     * Date bounds passed unchanged to the service and to the cache key builders; loadData fetches
     * directly only when both are non-empty, and otherwise shows the empty message with a retry.
     */
    private String fromDate, toDate;
    /**
     * Read only in category mode, where loadData also requires it to be non-empty before a direct
     * fetch; readArguments sets it to null in type mode.
     */
    private String inventoryItemCategoryId;
    /**
     * Comes from the arguments and goes into both service calls and every item cache key; loadData
     * needs it non-empty before a direct fetch.
     */
    private String branchId;
    private String branchName;
    private List<Branch> branches;
    /**
     * Parsed in loadData from the "ReportRevenueSetting" preference and can be null when nothing
     * has been saved; its branch id selects the branch spinner entry and is passed on in
     * onRefresh.
     */
    private SettingRevenue revenueSetting;
    /**
     * Copy of the isItemCategory argument: a value equal to ItemCategoryType.CO's type means
     * category mode, and any other value means type mode.
     */
    private int reportType;
    /**
     * Null when the layout has no swipe view; every use in this class checks for that first.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Bundle keys shared by both factory methods and readArguments; changing a key on only one
     * side makes the reader get null or 0.
     */
    private final String itemTypeNameKey = "ItemTypeName";
    private final String inventoryItemNameKey = "InventoryItemName";
    private final String inventoryItemCategoryIdKey = "InventoryItemCategoryID";
    private final String inventoryItemTypeKey = "InventoryItemType";
    private final String branchIdKey = "BranchId";
    private final String branchNameKey = "BranchName";
    private final String timeToDisplayKey = "TimeToDisplay";
    private final String fromDateKey = "fromDate";
    private final String toDateKey = "toDate";
    private final String isItemCategoryKey = "isItemCategory";

    /**
     * Khởi tạo một trang chi tiết theo mặt hàng
     */
    public RevenueItemDetailFragment newInstanceByCategory(String inventoryItemName, String inventoryItemCategoryId,
                                                           int inventoryItemType, String branchId,
                                                           String branchName, String timeToDisplay, String fromDate, String toDate, int isItemCategory) {
        // Called on an existing instance, but builds and returns a new fragment and leaves the
        // receiver untouched. It writes only the category-mode keys, so itemTypeName stays unset;
        // readArguments reads these values only when isItemCategory equals ItemCategoryType.CO's
        // type.
        RevenueItemDetailFragment revenueItemFragment = new RevenueItemDetailFragment();
        Bundle args = new Bundle();
        args.putString(inventoryItemNameKey, inventoryItemName);
        args.putString(inventoryItemCategoryIdKey, inventoryItemCategoryId);
        args.putInt(inventoryItemTypeKey, inventoryItemType);
        args.putString(branchIdKey, branchId);
        args.putString(branchNameKey, branchName);
        args.putString(timeToDisplayKey, timeToDisplay);
        args.putString(fromDateKey, fromDate);
        args.putString(toDateKey, toDate);
        args.putInt(isItemCategoryKey, isItemCategory);
        revenueItemFragment.setArguments(args);
        return revenueItemFragment;
    }

    /**
     * Khởi tạo một trang chi tiết theo nhóm sản phẩm/ nhóm nguyên vật liệu
     *
     * @param itemTypeName      tên của nhóm sản phẩm/nguyên vật liệu
     * @param inventoryItemType Loại sản phẩm/nguyên vật liệu
     * @param branchId          id chi nhánh
     * @param branchName        tên chi nhánh
     * @param timeToDisplay     ngày (ở Tab)
     * @param fromDate          từ ngày
     * @param toDate            đến ngày
     * @return fragment detail
     */
    public RevenueItemDetailFragment newInstanceByType(String itemTypeName,
                                                       int inventoryItemType, String branchId,
                                                       String branchName, String timeToDisplay, String fromDate, String toDate, int isItemCategory) {
        // Type-mode counterpart: writes the item type name instead of an item name and category
        // id. With any isItemCategory other than ItemCategoryType.CO's type, readArguments takes
        // the type branch and the category id becomes null.
        RevenueItemDetailFragment revenueItemFragment = new RevenueItemDetailFragment();
        Bundle args = new Bundle();
        args.putString(itemTypeNameKey, itemTypeName);
        args.putInt(inventoryItemTypeKey, inventoryItemType);
        args.putString(branchIdKey, branchId);
        args.putString(branchNameKey, branchName);
        args.putString(timeToDisplayKey, timeToDisplay);
        args.putString(fromDateKey, fromDate);
        args.putString(toDateKey, toDate);
        args.putInt(isItemCategoryKey, isItemCategory);
        revenueItemFragment.setArguments(args);
        return revenueItemFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            leftButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);
            // loadData runs first because it fills revenueSetting, which the spinner setup below
            // reads. Any exception in this block is only printed to the stack trace, so a failure
            // here leaves the spinners as they were.
            loadData();
            branches = CommonUtils.getBranches(getContext());
            if (revenueSetting != null) {
                // The setting's report period value is mapped through DatePeriod to the label
                // shown on the date spinner.
                String value = revenueSetting.geteReportPeriod().getValue((getContext()));
                String mainText = DatePeriod.getSettingReport_Period(getContext(), value).getValue(getContext());
                dateSpinner.setText(mainText);
            }
            // Selects the first branch whose id equals the setting's branch id; if none matches,
            // the branch spinner keeps what it showed before.
            for (int i = 0; i < branches.size(); i++) {

                if (revenueSetting.getBrandId().equals(branches.get(i).getBranchID())) {
                    branchSpinner.setPositionSelected(i);
                    branchSpinner.setText(branches.get(i).getBranchName());
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews(View rootView) {
        dateSpinner = rootView.findViewById(R.id.spnDate);
        branchSpinner = rootView.findViewById(R.id.spnBranch);
        reportTypeTimeView = rootView.findViewById(R.id.tvReportTypeTime);
        brandNameView = rootView.findViewById(R.id.tvBrandName);
        pieChart = rootView.findViewById(R.id.pieChart);
        detailItemsLayout = rootView.findViewById(R.id.lnDetailItems);
        rootContentLayout = rootView.findViewById(R.id.lnRootContent);
        branchInfoLayout = rootView.findViewById(R.id.lnBranchInfo);
        loadingHolder = rootView.findViewById(R.id.loadingHolder);
        refreshLayout = rootView.findViewById(R.id.swpRevenueInventoryItem);
        // The swipe view may be missing from the layout, hence the check; when present, its
        // refresh gesture calls this fragment's onRefresh.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeColors(getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue), getResources().getColor(R.color.green), getResources().getColor(R.color.orange), getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
        }
        // Runs after the lookups above; it fills the fields that loadData later relies on and sets
        // titleView.
        readArguments();

    }

    /**
     * Đọc các tham số truyền vào cho fragment/ init
     */
    private void readArguments() {
        // Any failure, such as absent arguments, goes to CommonUtils.handleException and leaves
        // the remaining fields at their defaults.
        try {
            reportType = getArguments().getInt(isItemCategoryKey);
            branchName = getArguments().getString(branchNameKey);
            branchId = getArguments().getString(branchIdKey);
            // Category mode titles the page with the item name and keeps the category id; the type
            // branch titles it with the type name.
            if (reportType == ItemCategoryType.CO.getType()) {
                inventoryItemName = getArguments().getString(inventoryItemNameKey);
                inventoryItemType = getArguments().getInt(inventoryItemTypeKey);
                inventoryItemCategoryId = getArguments().getString(inventoryItemCategoryIdKey);
                titleView.setText(inventoryItemName);
            } else {
                itemTypeName = getArguments().getString(itemTypeNameKey);
                inventoryItemType = getArguments().getInt(inventoryItemTypeKey);
                // Set to null instead of read, so in type mode no category id reaches a service
                // call or cache key.
                inventoryItemCategoryId = null;
                titleView.setText(itemTypeName);
            }
            timeToDisplay = getArguments().getString(timeToDisplayKey);
            fromDate = getArguments().getString(fromDateKey);
            toDate = getArguments().getString(toDateKey);

            refreshViews();
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    private void refreshViews() {
    }

    /**
     * Bind detail items below pie chart
     *
     * @param total       total amount of all items
     * @param topItems    items drawn with their own color
     * @param bottomItems remaining items drawn in gray
     * @param colors      colors of the top items
     */
    private void bindDetailItems(double total, List<ReportRevenueInventoryItem> topItems,
                                 List<ReportRevenueInventoryItem> bottomItems, List<Integer> colors) {
        // Draws one row per item under the chart. It receives the chart's color list, whose first
        // topItems.size() entries are the colored slices' colors, so colors.get(i) matches each
        // top row to its slice. Whether anything is shown depends on the items field, not on the
        // lists passed in, so this relies on bindPieChart having filled those lists from the same
        // items.
        try {
            detailItemsLayout.setVisibility(View.VISIBLE);
            detailItemsLayout.removeAllViews();
            if (items != null && items.size() > 0) {
                // Same threshold as bindPieChart: above ten items, the nine top items get colored
                // rows and every remaining item gets its own gray row, while the chart merges
                // those remaining items into one slice.
                if (items.size() > 10) {

                    // Running sum of the percents already shown, used to close the rows at 100.
                    double remainPercent = 0;
                    for (int i = 0; i < topItems.size(); i++) {
                        ReportItemRowView itemView = new ReportItemRowView(getActivity());
                        ReportRevenueInventoryItem item = topItems.get(i);
                        double percent;

                        if (total == 0) {
                            // Integer division: with nine top items and no revenue, each row gets
                            // 100 / 9 = 11, and the last top row then becomes 100 - 8 * 11 = 12.
                            percent = 100 / topItems.size();
                        } else {
                            // Share of the overall total, gray items included; for example, 250
                            // out of a total of 1000 gives 25.
                            percent = item.getTotalAmount() * 100 / total;
                        }

                        // With no revenue the last top row takes 100 minus the sum of the earlier
                        // top rows, so the top rows add up to exactly 100. If the earlier rows
                        // already reach past 100, it is clamped at 0. With revenue every top row
                        // keeps its own share and the running sum carries on to the gray rows.
                        if (i == topItems.size() - 1 && total == 0) {
                            percent = 100 - remainPercent;
                            if (percent < 0) {
                                percent = 0;
                            }
                        } else {
                            remainPercent += percent;
                        }
                        String itemDisplay = item.getInventoryItemName();
                        // Names for which CommonUtils.isNullOrEmpty holds are shown as an empty
                        // string.
                        if (CommonUtils.isNullOrEmpty(itemDisplay)) {
                            itemDisplay = "";
                        }
                        itemView.setData(itemDisplay, item.getTotalAmount(),
                                item.getUnitName(), percent, item.getQuantity(), colors.get(i));
                        detailItemsLayout.addView(itemView);
                    }

                    // With no revenue, the gray rows start their own sum from 0. With revenue, for
                    // example total 1000 and top rows worth 900, the sum starts at 90; gray items
                    // of 60 and 40 give 6, the sum becomes 96, and the last gray row shows 100 -
                    // 96 = 4.
                    double remainBottomPercent = total == 0 ? 0 : remainPercent;

                    for (int i = 0; i < bottomItems.size(); i++) {
                        ReportItemRowView itemView = new ReportItemRowView(getActivity());
                        ReportRevenueInventoryItem item = bottomItems.get(i);

                        double percent;
                        if (total == 0) {
                            percent = 100 / topItems.size();
                        } else {
                            percent = item.getTotalAmount() * 100 / total;
                        }

                        // With revenue the gray rows continue the top rows' sum, so the last gray
                        // row brings all rows together to 100.
                        if (i == bottomItems.size() - 1) {
                            percent = 100 - remainBottomPercent;
                            if (percent < 0) {
                                percent = 0;
                            }
                        } else {
                            remainBottomPercent += percent;
                        }
                        String itemDisplay = item.getInventoryItemName();
                        if (CommonUtils.isNullOrEmpty(itemDisplay)) {
                            itemDisplay = "";
                        }
                        itemView.setData(itemDisplay, item.getTotalAmount(),
                                item.getUnitName(), percent, item.getQuantity(), getResources().getColor(R.color.gray_bold));
                        detailItemsLayout.addView(itemView);
                    }

                } else {

                    // With ten items or fewer, every item is a colored top row, and the last row
                    // always takes 100 minus the earlier rows, with or without revenue. With no
                    // revenue and three items, the first two get 100 / 3 = 33 and the last gets
                    // 100 - 66 = 34, so the column sums to exactly 100.
                    double remainPercent = 0;

                    for (int i = 0; i < topItems.size(); i++) {
                        ReportItemRowView itemView = new ReportItemRowView(getActivity());
                        ReportRevenueInventoryItem item = topItems.get(i);

                        double percent;
                        if (total == 0) {
                            percent = 100 / topItems.size();
                        } else {
                            percent = item.getTotalAmount() * 100 / total;
                        }

                        if (i == topItems.size() - 1) {
                            percent = 100 - remainPercent;
                            // Clamped at 0 so the last row never shows a negative percent when the
                            // earlier rows already add up to more than 100.
                            if (percent < 0) {
                                percent = 0;
                            }
                        } else {
                            remainPercent += percent;
                        }
                        String itemDisplay = item.getInventoryItemName();
                        if (CommonUtils.isNullOrEmpty(itemDisplay)) {
                            itemDisplay = "";
                        }
                        itemView.setData(itemDisplay, item.getTotalAmount(),
                                item.getUnitName(), percent, item.getQuantity(), colors.get(i));
                        detailItemsLayout.addView(itemView);
                    }
                }
            } else {
                // With no items, the whole rows area is hidden.
                detailItemsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Builds the chart and then the rows from the items field; when that field is null or empty it
     * does nothing, so the content stays as hideContent left it.
     */
    private void bindPieChart() {
        try {
            if (items != null && items.size() > 0) {
                rootContentLayout.setVisibility(View.VISIBLE);
                final List<ReportRevenueInventoryItem> topItems = new ArrayList<>();
                final List<ReportRevenueInventoryItem> bottomItems = new ArrayList<>();
                List<Entry> chartEntries = new ArrayList<>();
                List<String> chartData = new ArrayList<>();
                final List<Integer> chartColors = new ArrayList<>();
                int[] colors = CommonUtils.chartColors;
                // Sorts the shared list in place by ReportRevenueInventoryItem's own ordering, so
                // that ordering decides which nine items get their own slice and the order of the
                // rows below.
                Collections.sort(items);
                double totalAmount = 0;
                double remainedAmount = 0;

                // Summed before the split, so both the zero-revenue check and the row percents use
                // the total of every item, gray ones included.
                for (int i = 0; i < items.size(); i++) {
                    totalAmount += items.get(i).getTotalAmount();
                }
                // more than 10 items: the first 9 get their own slice, the rest share one gray slice
                if (items.size() > 10) {
                    // Copies are built from name, amount, unit and quantity; the first nine go to
                    // topItems and the rest to bottomItems. For example, 14 items give 9 colored
                    // slices plus one gray slice for the other 5.
                    for (int j = 0; j < items.size(); j++) {
                        ReportRevenueInventoryItem item = items.get(j);
                        if (j < 9) {
                            topItems.add(new ReportRevenueInventoryItem(item.getInventoryItemName(),
                                    item.getTotalAmount(), item.getUnitName(), item.getQuantity()));
                        } else {
                            bottomItems.add(new ReportRevenueInventoryItem(item.getInventoryItemName(),
                                    item.getTotalAmount(), item.getUnitName(), item.getQuantity()));
                        }
                    }

                    // nếu chưa phát sinh hóa đơn
                    if(totalAmount == 0){
                        // With no revenue, every top item gets the same value, 100 / 9 = 11 after
                        // integer division, so the colored slices come out equal; the gray slice
                        // after them has a value of 0.
                        float percent = 100/topItems.size();
                        for (int i = 0; i < topItems.size(); i++) {
                            Entry entry = new Entry(percent, i);
                            chartEntries.add(entry);
                            String itemName = "";
                            chartData.add(itemName);
                            chartColors.add(colors[i]);
                        }
                    }else {
                        for (int i = 0; i < topItems.size(); i++) {
                            // This is the raw amount; setUsePercentValues turns each slice into
                            // its share of the entry sum. Going through float loses precision
                            // beyond float range.
                            float amount = Float.parseFloat(String.valueOf(topItems.get(i).getTotalAmount()));
                            Entry entry = new Entry(amount, i);
                            chartEntries.add(entry);
                            String itemName = "";
                            chartData.add(itemName);
                            chartColors.add(colors[i]);
                        }
                    }

                    // One gray color is added per bottom item, but only one gray entry follows, at
                    // index topItems.size(). That index in the color list is gray, and the slices
                    // never reach the extra grays.
                    for (int i = 0; i < bottomItems.size(); i++) {
                        remainedAmount += (bottomItems.get(i).getTotalAmount());
                        chartColors.add(getResources().getColor(R.color.gray_bold));
                    }
                    // The remainder is summed in double over all gray items and converted to float
                    // once for the single merged slice.
                    float amount = Float.parseFloat(String.valueOf(remainedAmount));
                    // The merged slice sits right after the colored ones and, like every other
                    // slice, gets an empty label.
                    Entry entry = new Entry(amount, topItems.size());
                    chartEntries.add(entry);
                    String itemName = "";
                    chartData.add(itemName);

                } else {
                    for (int i = 0; i < items.size(); i++) {
                        topItems.add(new ReportRevenueInventoryItem(items.get(i).getInventoryItemName(),
                                items.get(i).getTotalAmount(), items.get(i).getUnitName(), items.get(i).getQuantity()));
                    }
                    // nếu chưa phát sinh hóa đơn
                    if(totalAmount == 0){
                        // Same equal split as above; with four items, for example, each slice gets
                        // 100 / 4 = 25.
                        float percent = 100/topItems.size();
                        for (int i = 0; i < topItems.size(); i++) {
                            Entry entry = new Entry(percent, i);
                            chartEntries.add(entry);
                            String itemName = "";
                            chartData.add(itemName);
                            // Across both branches colors[i] is read for indices up to 9, so
                            // CommonUtils.chartColors needs at least ten entries.
                            chartColors.add(colors[i]);
                        }
                    }else {
                        for (int i = 0; i < topItems.size(); i++) {
                            float amount = Float.parseFloat(String.valueOf(topItems.get(i).getTotalAmount()));
                            Entry entry = new Entry(amount, i);
                            chartEntries.add(entry);
                            String itemName = "";
                            chartData.add(itemName);
                            chartColors.add(colors[i]);
                        }
                    }
                }
                // chartData holds one empty label per entry, so no item names are drawn on the
                // slices.
                final PieDataSet dataSet = new PieDataSet(chartEntries, "");
                final PieData data = new PieData(chartData, dataSet);
                // The rows are bound before the chart is configured; they use the same total,
                // split and color list as the slices.
                bindDetailItems(totalAmount, topItems, bottomItems, chartColors);
                // Value labels start transparent and turn white 2200 ms later, just after the 2000
                // ms Y animation ends, so the percentages appear only once the slices are fully
                // drawn.
                data.setValueTextColor(getResources().getColor(android.R.color.transparent));
                dataSet.setValueTextSize(getResources().getInteger(R.integer.value_size_entry_chart));
                dataSet.setColors(chartColors);
                dataSet.setValueFormatter(new PercentValueFormatter());
                pieChart.setUsePercentValues(true);
                pieChart.setHighlightEnabled(false);
                pieChart.setTouchEnabled(false);
                pieChart.setRotationEnabled(false);
                pieChart.animateY(2000, Easing.EasingOption.EaseOutSine);
                pieChart.getLegend().setEnabled(false);
                pieChart.setDescription("");
                pieChart.setData(data);
                pieChart.invalidate();
                // The handler posts to the looper of the thread running this method. isAdded
                // guards the getResources call, which needs an attached fragment, in case the user
                // leaves during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            data.setValueTextColor(getResources().getColor(android.R.color.white));
                            pieChart.invalidate();
                        }
                    }
                }, 2200);
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * The layout must provide every view id read in initViews; the swipe view is the only one
     * whose absence is checked.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_report_revenue_items_child;
    }

    /**
     * fetch data by category
     *
     * @param dataTime time the data was fetched, stored in the cache
     */
    private List<ReportRevenueInventoryItem> fetchRevenueItems(Date dataTime) {
        // Runs on FetchByCategoryTask's background thread and returns null when offline or when
        // the service call throws. A non-empty result is cached, stamped with dataTime, under the
        // same key loadData reads in category mode when offline; an empty or null result leaves
        // any older cache in place. If only the caching step throws, the fetched list is still
        // returned.
        List<ReportRevenueInventoryItem> itemsTask = null;
        try {
            if (CommonUtils.isNetworkConnected()) {
                CommonService commonService = new CommonService();
                itemsTask = commonService.getReportRevenueInventoryItem(getActivity(), branchId, inventoryItemType,
                        inventoryItemCategoryId, fromDate, toDate);
                String key = CommonUtils.getRevenueItemCacheKey(getActivity(), branchId, inventoryItemCategoryId,
                        fromDate, toDate);
                if (itemsTask != null && itemsTask.size() > 0) {
                    // The list is stored as JSON nested inside the ReportDataCache JSON, so
                    // reading it back takes two Gson passes, as loadData does.
                    PreferenceHelper.getInstance().putString(key,
                            new Gson().toJson(new ReportDataCache(new Gson().toJson(itemsTask),
                                    CommonUtils.formatDate(dataTime))));
                }
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
        return itemsTask;
    }

    /**
     * fetch data by type
     *
     * @param dataTime time the data was fetched, stored in the cache
     */
    private List<ReportRevenueInventoryItem> fetchItemsByType(Date dataTime) {
        // Type-mode twin of fetchRevenueItems, with the same null and caching rules; the service
        // call and cache key use the item type instead of the category id, matching the type-mode
        // key loadData reads when offline.
        List<ReportRevenueInventoryItem> itemsTask = null;
        try {
            if (CommonUtils.isNetworkConnected()) {
                CommonService commonService = new CommonService();
                itemsTask = commonService.getGetReportRevenueInventoryItemByInventoryItemType(getActivity(), branchId,
                        inventoryItemType, fromDate, toDate);
                String key = CommonUtils.getRevenueItemTypeCacheKey(getActivity(), branchId,
                        inventoryItemType, fromDate, toDate);
                if (itemsTask != null && itemsTask.size() > 0) {
                    PreferenceHelper.getInstance().putString(key,
                            new Gson().toJson(new ReportDataCache(new Gson().toJson(itemsTask),
                                    CommonUtils.formatDate(dataTime))));
                }
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
        return itemsTask;
    }

    /**
     * Chooses between a live fetch and the offline cache. It first hides the content and shows the
     * loading state, which stays until a result is bound or a message replaces it.
     */
    private void loadData() {
        try {
            hideContent();
            loadingHolder.showLoading();
            String json = PreferenceHelper.getInstance().getString("ReportRevenueSetting");
            // revenueSetting can be null when no setting has been saved; the online branch answers
            // that with a retry message.
            revenueSetting = new Gson().fromJson(json, SettingRevenue.class);

            // Trường hợp có kết nối mạng
            if (CommonUtils.isNetworkConnected()) {
                final String emptyMsg = getString(R.string.common_label_no_data_available);
                // With no setting, the empty message is shown; its retry still starts the task for
                // the current mode.
                if (revenueSetting == null) {
                    loadingHolder.showMessage(emptyMsg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (reportType == ItemCategoryType.CO.getType()) {
                                new FetchByCategoryTask().execute();
                            } else {
                                new FetchByTypeTask().execute();
                            }
                        }
                    });
                    return;
                }

                // Nếu phản đang ở báo cáo khác
                if (revenueSetting.geteReportViewType() != RevenueReportType.MAT_HANG)
                    return;

                // Load dữ liệu
                if (reportType == ItemCategoryType.CO.getType()) {
                    // Category mode needs the branch, both dates, the display time and the
                    // category id. If any is empty, the retry message appears instead, and its
                    // button still runs FetchByCategoryTask with the current values.
                    if (CommonUtils.isNullOrEmpty(branchId) || CommonUtils.isNullOrEmpty(fromDate)
                            || CommonUtils.isNullOrEmpty(toDate) || CommonUtils.isNullOrEmpty(timeToDisplay) || CommonUtils.isNullOrEmpty(inventoryItemCategoryId)) {
                        loadingHolder.showMessage(emptyMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new FetchByCategoryTask().execute();
                            }
                        });
                    } else {
                        new FetchByCategoryTask().execute();
                    }
                } else {
                    // Type mode checks the same fields except the category id.
                    if (CommonUtils.isNullOrEmpty(branchId) || CommonUtils.isNullOrEmpty(fromDate)
                            || CommonUtils.isNullOrEmpty(toDate) || CommonUtils.isNullOrEmpty(timeToDisplay)) {
                        loadingHolder.showMessage(emptyMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new FetchByTypeTask().execute();
                            }
                        });
                    } else {
                        new FetchByTypeTask().execute();
                    }
                }
            } else {
                String keyStatistical;
                String key;
                // Trường hợp mất mạng mới tính năng cache sẽ được kích hoạt
                if (reportType == ItemCategoryType.CO.getType()) {
                    // Offline, two cached values are read: this page's item list and a statistical
                    // entry whose key depends on the mode (item type and dates in category mode,
                    // the whole revenue setting in type mode).
                    keyStatistical = CommonUtils.getStatisticalItemCacheKey(getActivity(), branchId, inventoryItemType,
                            fromDate, toDate);
                    key = CommonUtils.getRevenueItemCacheKey(getActivity(), branchId, inventoryItemCategoryId,
                            fromDate, toDate);
                } else {
                    keyStatistical = CommonUtils.getStatisticalSettingCacheKey(getActivity(), revenueSetting);
                    key = CommonUtils.getRevenueItemTypeCacheKey(getActivity(), branchId,
                            inventoryItemType, fromDate, toDate);
                }

                // Lấy cache time từ cache
                String cacheDataJson = PreferenceHelper.getInstance().getString(key);
                ReportDataCache dataCache = new Gson().fromJson(cacheDataJson, ReportDataCache.class);

                // Lấy cache time của thao tác cài đặt
                String cacheStatisticalJson = PreferenceHelper.getInstance().getString(keyStatistical);
                ReportDataCache statisticalCache = new Gson().fromJson(cacheStatisticalJson, ReportDataCache.class);
                // If either cached value is missing, nothing is shown from cache; the retry button
                // starts the task for the current mode.
                if (dataCache == null || statisticalCache == null) {
                    loadingHolder.showMessage(
                            getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (reportType == ItemCategoryType.CO.getType()) {
                                            new FetchByCategoryTask().execute();
                                        } else {
                                            new FetchByTypeTask().execute();
                                        }
                                    } catch (Exception e) {
                                        CommonUtils.handleException(e);
                                    }
                                }
                            });
                    return;
                }

                // Lấy cache time thao tác lấy số liệu
                if (CommonUtils.parseWithPattern("yyyy-MM-dd'T'HH:mm:ss", statisticalCache.getReponseDate())
                        .compareTo(CommonUtils.parseWithPattern("yyyy-MM-dd'T'HH:mm:ss", dataCache.getReponseDate())) <= 0) {
                    // Reached only when the statistical cache's response date is not later than
                    // the data cache's. For example, statistical at 10:00 and data at 10:05
                    // compare at or below 0, so the list is shown; data from 09:00 falls through
                    // to the empty message.
                    Type listType = new TypeToken<List<ReportRevenueInventoryItem>>() {
                    }.getType();
                    // Gson needs the TypeToken's generic type to rebuild a List of
                    // ReportRevenueInventoryItem instead of raw maps.
                    List<ReportRevenueInventoryItem> cachedItems = new Gson().fromJson(dataCache.getValue(), listType);
                    if (cachedItems != null) {
                        // The cached list replaces items and goes through the same renaming and
                        // binding as a live result.
                        this.items = cachedItems;
                        resolveItemNames();
                        CommonUtils.showToast(getActivity(), getActivity().getString(R.string.common_msg_no_internet_to_refresh_data));
                    }
                } else {
                    loadingHolder.showMessage(
                            getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (reportType == ItemCategoryType.CO.getType()) {
                                            new FetchByCategoryTask().execute();
                                        } else {
                                            new FetchByTypeTask().execute();
                                        }
                                    } catch (Exception e) {
                                        CommonUtils.handleException(e);
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * load by item category
     */
    private class FetchByCategoryTask extends AsyncTask<String, Void, List<ReportRevenueInventoryItem>> {
        /**
         * Runs off the main thread; any failure yields null, which onPostExecute treats like an
         * empty result.
         */
        @Override
        protected List<ReportRevenueInventoryItem> doInBackground(String... strings) {
            List<ReportRevenueInventoryItem> itemArrayList = null;
            try {
                Date date = new Date();
                itemArrayList = (fetchRevenueItems(date));
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }

            return itemArrayList;

        }

        @Override
        protected void onPostExecute(List<ReportRevenueInventoryItem> itemArrayList) {
            super.onPostExecute(itemArrayList);
            try {
                // isVisible is false when the fragment is detached, hidden or its view is not
                // shown, so a result arriving then is dropped. Unlike FetchByTypeTask, this task
                // leaves the refresh indicator alone; onRefresh has already turned it off before
                // starting the task.
                if (isVisible()) {
                    if (itemArrayList != null && itemArrayList.size() > 0) {
                        items = itemArrayList;
                        resolveItemNames();
                    } else {
                        // A null or empty result shows the empty message with a retry for the
                        // current mode.
                        loadingHolder.showMessage(
                                getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (reportType == ItemCategoryType.CO.getType()) {
                                                new FetchByCategoryTask().execute();
                                            } else {
                                                new FetchByTypeTask().execute();
                                            }
                                        } catch (Exception e) {
                                            CommonUtils.handleException(e);
                                        }
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, so every retry and refresh first
            // clears the old content and shows the loading state again.
            super.onPreExecute();
            hideContent();
            loadingHolder.showLoading();
        }
    }

    /**
     * load by item type
     */
    private class FetchByTypeTask extends AsyncTask<String, Void, List<ReportRevenueInventoryItem>> {
        @Override
        protected List<ReportRevenueInventoryItem> doInBackground(String... strings) {
            List<ReportRevenueInventoryItem> itemArrayList = null;
            try {
                Date date = new Date();
                itemArrayList = (fetchItemsByType(date));
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }

            return itemArrayList;

        }

        @Override
        protected void onPostExecute(List<ReportRevenueInventoryItem> itemArrayList) {
            super.onPostExecute(itemArrayList);
            try {
                // Only isAdded is required here, so a result is still bound while the fragment is
                // attached but hidden. The refresh indicator is stopped in both outcomes.
                if (isAdded()) {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (itemArrayList != null && itemArrayList.size() > 0) {
                        items = itemArrayList;
                        resolveItemNames();
                    }else {
                        loadingHolder.showMessage(
                                getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (reportType == ItemCategoryType.CO.getType()) {
                                                new FetchByCategoryTask().execute();
                                            } else {
                                                new FetchByTypeTask().execute();
                                            }
                                        } catch (Exception e) {
                                            CommonUtils.handleException(e);
                                        }
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideContent();
            loadingHolder.showLoading();
        }
    }

    /**
     * Called before every load; it clears the rows and hides the content so old numbers are not
     * shown while new ones load.
     */
    private void hideContent() {
        try {
            rootContentLayout.setVisibility(View.GONE);
            detailItemsLayout.removeAllViews();
            detailItemsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "Báo cáo doanh thu theo mặt hàng";
    }

    /**
     * resolve names of special items (item types 9 and 99)
     */
    private void resolveItemNames() {
        // Common step after every load. Loading is hidden only when items has entries. Items whose
        // type equals InventoryItemType.OTHER_DIFFERENT's type, or 99, get localized names before
        // bindPieChart copies names into the slice and row lists, so the rows show the replaced
        // names.
        try {
            if (items != null && items.size() > 0) {
                loadingHolder.hideLoading();
                for (ReportRevenueInventoryItem item : items) {
                    if (item.getInventoryItemType() == InventoryItemType.OTHER_DIFFERENT.getType()) {
                        item.setInventoryItemName(getString(R.string.common_label_item_other_inventory_item));
                    } else if (item.getInventoryItemType() == 99) {
                        item.setInventoryItemName(getString(R.string.print_common_customer_ignore_express_cash));
                    }
                }
                refreshViews();
                bindPieChart();
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Does nothing without a swipe view. CommonUtils.updateBranchId receives the setting's
            // branch id before the fetch. Online, the indicator is turned off right away and the
            // task's onPreExecute shows the loading state instead; offline, only a toast appears.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
                CommonUtils.updateBranchId(revenueSetting.getBrandId());
                if (CommonUtils.isNetworkConnected()) {
                    refreshLayout.setRefreshing(false);
                    if (reportType == ItemCategoryType.CO.getType()) {
                        new FetchByCategoryTask().execute();
                    } else {
                        new FetchByTypeTask().execute();
                    }
                } else {
                    CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_refresh_data));
                    refreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
            // A failure also stops the indicator so it does not keep spinning.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

    }
}
