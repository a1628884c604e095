/*
 * Shows revenue for one inventory item type as a pie chart with one row per category, and a tap on
 * a row opens that category's detail screen. The filter values (branch, item type, date range and
 * display text) come from the arguments built by newInstance and are read into fields before any
 * load. loadReport either fetches online through LoadDataTask, whose background fetchReportData
 * caches non-empty results in preferences, or reads that cache when offline. Both paths put the
 * list in itemCategories and call showData, which draws the chart and builds the rows.
 * Swipe-to-refresh reruns LoadDataTask when the network is up.
 */
package report;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.dialogs.PieLegendItemView;
import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.ItemCategoryType;
import vn.com.cyretro.cukcukmanager.common.PercentValueFormatter;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueInventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

public class RevenueItemReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys shared by newInstance, which writes the Bundle, and readArguments, which reads
     * it back, so a key renamed in one place must change in the other.
     */
    private final String keyItemTypeName = "ItemTypeName";
    private final String keyInventoryItemType = "InventoryItemType";
    private final String keyBranchId = "BranchId";
    private final String keyBranchName = "BranchName";
    private final String keyTimeToDisplay = "TimeToDisplay";

    private final String keyFromDate = "fromDate";
    private final String keyToDate = "toDate";


    /**
     * Current report rows, replaced by both the online and the cached load paths. setupPieChart
     * sorts this list in place, so its order after the first draw is the entity's natural
     * ordering, not the server's order.
     */
    private List<ReportRevenueInventoryItemCategory> itemCategories;

    /**
     * Filter values read from the arguments. They are passed unchanged to the service call, the
     * cache key builder and every detail screen opened from a row.
     */
    private int inventoryItemType;
    private String itemTypeName;

    private TextView tvReportTypeTime;
    private TextView tvBrandName;
    private PieChart pieChart;
    private LinearLayout lnDetailItems;
    private LinearLayout lnRootContent;
    private LinearLayout lnHeaderRevenueCategory;
    private LinearLayout lnBranchInfo;
    private MISASpinner<SettingsItem> spnDate;
    private MISASpinner<Branch> spnBranch;
    private SwipeRefreshLayout swpRefresh;
    private LoadingHolderLayout loadingHolder;
    private AppActivity activity;

    private List<SettingsItem> settingsItemDate;
    private List<Branch> brands;

    /**
     * Report setting read from preferences in loadReport. onViewCreated and onRefresh use it
     * later, so it stays null until loadReport has run.
     */
    private SettingRevenue currentSetting;
    private String brandId;
    private String brandName;
    private String timeToDisplay;
    private String fromDate, toDate;

    /**
     * LoadDataTask
     */
    private class LoadDataTask extends AsyncTask<String, Void, List<ReportRevenueInventoryItemCategory>> {
        @Override
        protected List<ReportRevenueInventoryItemCategory> doInBackground(String... queries) {
            // Stays null when fetchReportData throws, and fetchReportData itself returns null when
            // there is no network. onPostExecute treats null the same as an empty list.
            List<ReportRevenueInventoryItemCategory> entries = null;
            try {
                Date requestTime = new Date();
                entries = fetchReportData(requestTime);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return entries;
        }

        @Override
        protected void onPostExecute(List<ReportRevenueInventoryItemCategory> result) {
            super.onPostExecute(result);
            try {
                // Skips all UI work if the fragment is no longer visible by the time the
                // background call returns, so views are not touched after the user has left.
                if (isVisible()) {
                    if (result != null && result.size() > 0) {
                        itemCategories = result;
                        if (itemCategories != null && !itemCategories.isEmpty()) {
                            for (final ReportRevenueInventoryItemCategory revenueInventoryItemCategory : itemCategories) {
                                // Only the first row whose category ID equals this fixed ID gets
                                // its name replaced with the localized "other" label. The break
                                // stops the search after that match.
                                if (TextUtils.equals(revenueInventoryItemCategory.getInventoryItemCategoryID(), "11111111-1111-1111-1111-111111111111")) {
                                    revenueInventoryItemCategory.setItemCategoryName(getString(R.string.common_label_item_other));
                                    break;
                                }
                            }
                        }
                        showData();
                    } else {
                        // Both a null and an empty result land here. The retry listener starts a
                        // fresh LoadDataTask, which hides the chart and shows loading again in
                        // onPreExecute.
                        loadingHolder.showEmptyState(getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    new LoadDataTask().execute();
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the previous chart and rows before loading starts, so stale data is never
            // shown next to the loading indicator.
            hideChart();
            loadingHolder.showLoading();
        }
    }

    /**
     * Hiển thị lên view
     */
    private void showData() {
        try {
            // A null list means nothing has been loaded yet, and the loading holder is left as it
            // is.
            if (itemCategories != null) {
                loadingHolder.hide();
                logFilterInfo();
                setupPieChart();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Nhận tham số
     */
    private void readArguments() {
        // Copies every filter value from the arguments into fields and sets the title to the item
        // type name. The fields set here feed loadReport and fetchReportData, so the arguments
        // must be read before a report load starts.
        try {
            if (getArguments() != null) {
                brandId = getArguments().getString(keyBranchId);
                brandName = getArguments().getString(keyBranchName);
                // getInt returns 0 when the key is absent, and loadReport treats an
                // inventoryItemType of zero or less as invalid and shows the empty state.
                inventoryItemType = getArguments().getInt(keyInventoryItemType);
                itemTypeName = getArguments().getString(keyItemTypeName);
                timeToDisplay = getArguments().getString(keyTimeToDisplay);

                fromDate = getArguments().getString(keyFromDate);
                toDate = getArguments().getString(keyToDate);
                titleView.setText(itemTypeName);


                logFilterInfo();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Kiểm tra thông tin bộ lọc
     */
    private void logFilterInfo() {
        // Calls the branch-selection and null checks on the branch name and display text without
        // using their results. Any exception is only logged.
        try {
            // Kết quả kiểm tra không được sử dụng
            if (CommonUtils.isBranchSelectionAllowed()) {
                CommonUtils.isNullOrEmpty(brandName);
            }
            CommonUtils.isNullOrEmpty(timeToDisplay);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Đổ dữ liệu dạng dòng cho các danh mục
     *
     * @param totalAmount             tổng tiền
     * @param listTopCategoryRevenues danh sách danh mục doanh thu
     * @param listOtherOthers         danh sách các danh mục còn lại
     */
    private void fillCategoryRows(double totalAmount, List<ReportRevenueInventoryItemCategory> listTopCategoryRevenues, List<ReportRevenueInventoryItemCategory> listOtherOthers, List<Integer> colors) {
        // Builds one legend row per category, in the same order and colours as the pie slices. The
        // percentages are adjusted so the column adds up to 100: every row but the last adds its
        // raw share to sumPercent, and the last row gets 100 minus that sum.
        try {
            lnDetailItems.removeAllViews();
            if (itemCategories != null && itemCategories.size() > 0) {
                int lastIndex = listTopCategoryRevenues.size() - 1;
                // More than 10 categories means setupPieChart has split them into 10 top rows and
                // the remainder. The remainder rows are listed individually here in gray, even
                // though the chart shows them as a single slice.
                if (itemCategories.size() > 10) {
                    double sumPercent = 0;
                    for (int i = 0; i < listTopCategoryRevenues.size(); i++) {
                        PieLegendItemView pieLegend = new PieLegendItemView(getActivity());
                        final ReportRevenueInventoryItemCategory item = listTopCategoryRevenues.get(i);
                        double percent = item.getTotalAmount() * 100 / totalAmount;
                        String itemCategoryName = item.getItemCategoryName();
                        itemCategoryName = CommonUtils.isNullOrEmpty(itemCategoryName) ? "" : itemCategoryName;
                        // The last top row takes the remainder only when no remaining rows follow.
                        // Otherwise sumPercent carries on into the second loop, and the last
                        // remaining row takes the remainder instead. With 12 categories, rows 1 to
                        // 11 add their shares and row 12 gets 100 minus that sum.
                        if (i == lastIndex && (listOtherOthers == null || listOtherOthers.isEmpty())) {
                            percent = 100 - sumPercent;
                            // Rounding in the earlier shares can push sumPercent slightly above
                            // 100, so a negative remainder is clamped to 0 rather than shown as a
                            // negative percentage.
                            percent = percent < 0 ? 0 : percent;
                        } else {
                            sumPercent += percent;
                        }
                        // colors has the same index order as listTopCategoryRevenues because
                        // setupPieChart adds one chart colour per top entry first, so
                        // colors.get(i) matches slice i.
                        pieLegend.setData(itemCategoryName, item.getTotalAmount(), percent, item.getQuantity(), colors.get(i));
                        pieLegend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Opens the detail screen for this category after a 500 ms
                                    // delay. It passes the category name (empty if null), its ID,
                                    // and the current filter fields unchanged.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                activity.openFragment(new RevenueItemDetailFragment().newInstanceByCategory(
                                                        item.getItemCategoryName() == null ? "" : item.getItemCategoryName(),
                                                        item.getInventoryItemCategoryID(),
                                                        inventoryItemType, brandId, brandName, timeToDisplay,
                                                        fromDate, toDate,
                                                        ItemCategoryType.CO.getType()));
                                            } catch (Exception e) {
                                                CommonUtils.logException(e);
                                            }
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }
                        });
                        lnDetailItems.addView(pieLegend);
                    }
                    // Rows beyond the top 10 are each shown with their own amount and share, all
                    // in gray, which matches the single gray "others" slice in the chart.
                    for (int i = 0; i < listOtherOthers.size(); i++) {
                        PieLegendItemView pieLegend = new PieLegendItemView(getActivity());
                        final ReportRevenueInventoryItemCategory item = listOtherOthers.get(i);
                        double percent = item.getTotalAmount() * 100 / totalAmount;
                        String itemCategoryName = item.getItemCategoryName();
                        itemCategoryName = CommonUtils.isNullOrEmpty(itemCategoryName) ? "" : itemCategoryName;
                        // This is the final row overall, so it absorbs the rounding remainder of
                        // all previous rows, from both loops.
                        if (i == listOtherOthers.size() - 1) {
                            percent = 100 - sumPercent;
                            percent = percent < 0 ? 0 : percent;
                        } else {
                            sumPercent += percent;
                        }
                        // Every remaining row uses the same gray colour instead of an entry from
                        // colors.
                        pieLegend.setData(itemCategoryName, item.getTotalAmount(), percent, item.getQuantity(), getResources().getColor(R.color.gray_bold));
                        pieLegend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                activity.openFragment(new RevenueItemDetailFragment().newInstanceByCategory(item.getItemCategoryName() == null ? "" : item.getItemCategoryName(),
                                                        item.getInventoryItemCategoryID(),
                                                        inventoryItemType, brandId, brandName, timeToDisplay,
                                                        fromDate, toDate,
                                                        ItemCategoryType.CO.getType()));
                                            } catch (Exception e) {
                                                CommonUtils.logException(e);
                                            }
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }
                        });
                        lnDetailItems.addView(pieLegend);
                    }
                } else {
                    // With 10 or fewer categories every row is a top row. Example: amounts 1, 1, 1
                    // give a total of 3; the first two rows show 33.33… each, and the last shows
                    // 100 minus 66.66…, so the three sum to 100.
                    double sumPercent = 0;
                    for (int i = 0; i < listTopCategoryRevenues.size(); i++) {
                        PieLegendItemView pieLegend = new PieLegendItemView(getActivity());
                        final ReportRevenueInventoryItemCategory item = listTopCategoryRevenues.get(i);
                        double percent = item.getTotalAmount() * 100 / totalAmount;
                        String itemCategoryName = item.getItemCategoryName();
                        itemCategoryName = CommonUtils.isNullOrEmpty(itemCategoryName) ? "" : itemCategoryName;
                        if (i == listTopCategoryRevenues.size() - 1) {
                            percent = 100 - sumPercent;
                            percent = percent < 0 ? 0 : percent;
                        } else {
                            sumPercent += percent;
                        }
                        pieLegend.setData(itemCategoryName, item.getTotalAmount(), percent, item.getQuantity(), colors.get(i));
                        pieLegend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                activity.openFragment(new RevenueItemDetailFragment().newInstanceByCategory(item.getItemCategoryName() == null ? "" : item.getItemCategoryName(),
                                                        item.getInventoryItemCategoryID(),
                                                        inventoryItemType, brandId, brandName, timeToDisplay,
                                                        fromDate, toDate,
                                                        ItemCategoryType.CO.getType()));
                                            } catch (Exception e) {
                                                CommonUtils.logException(e);
                                            }
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }
                        });
                        lnDetailItems.addView(pieLegend);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Tạo Piechart
     */
    private void setupPieChart() {
        // Computes the grand total, sorts the list, and builds the pie entries. Up to 10
        // categories get their own slices, and with more than 10 the first 10 get slices and the
        // rest are merged into one extra slice.
        try {
            if (itemCategories != null && itemCategories.size() > 0) {
                lnRootContent.setVisibility(View.VISIBLE);
                lnDetailItems.setVisibility(View.VISIBLE);
                List<Entry> entries = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                List<ReportRevenueInventoryItemCategory> listTopCategoryRevenues = new ArrayList<>();
                List<ReportRevenueInventoryItemCategory> listOtherOthers = new ArrayList<>();
                List<Integer> chartColorsByItem = new ArrayList<>();
                int[] chartColors = CommonUtils.CHART_COLORS;
                double othersNumber = 0;
                double total = 0;

                // The total covers every category, including those merged into the others slice.
                // fillCategoryRows divides by it, so each row's share is relative to the full
                // report.
                for (int i = 0; i < itemCategories.size(); i++) {
                    total += itemCategories.get(i).getTotalAmount();
                }
                // Sorting decides which 10 categories become the top slices. It uses the entity's
                // own compareTo and changes the shared itemCategories list in place.
                Collections.sort(itemCategories);
                if (itemCategories.size() > 10) {
                    for (int i = 0; i < itemCategories.size(); i++) {
                        ReportRevenueInventoryItemCategory item = itemCategories.get(i);
                        if (i < 10) {
                            // Copies are added to the lists instead of the list items themselves,
                            // so the row lists are separate objects from itemCategories.
                            listTopCategoryRevenues.add(new ReportRevenueInventoryItemCategory(item.getInventoryItemCategoryID(), item.getItemCategoryName(), item.getTotalAmount(), item.getQuantity()));
                        } else {
                            listOtherOthers.add(new ReportRevenueInventoryItemCategory(item.getInventoryItemCategoryID(), item.getItemCategoryName(), item.getTotalAmount(), item.getQuantity()));
                        }
                    }
                    for (int i = 0; i < listTopCategoryRevenues.size(); i++) {
                        // After the sort, itemCategories.get(i) for i under 10 is the same row
                        // that was copied into listTopCategoryRevenues. The double amount is
                        // converted to float through its string form, and the entry's x index is
                        // its position i.
                        entries.add(new Entry(Float.parseFloat(String.valueOf(itemCategories.get(i).getTotalAmount())), i));
                        labels.add("");
                        // Assumes CHART_COLORS has at least 10 entries, since it is indexed by
                        // top-slice position.
                        chartColorsByItem.add(chartColors[i]);
                    }
                    for (int i = 0; i < listOtherOthers.size(); i++) {
                        // Adds up the remaining categories' amounts for the single merged slice,
                        // and appends one gray colour per remaining category to the colour list
                        // after the 10 top colours.
                        othersNumber += listOtherOthers.get(i).getTotalAmount();
                        chartColorsByItem.add(getResources().getColor(R.color.gray_bold));
                    }
                    // The merged slice goes at x index 10 (listTopCategoryRevenues.size()), right
                    // after the top slices, with an empty label like the others.
                    entries.add(new Entry(Float.parseFloat(String.valueOf(othersNumber)), listTopCategoryRevenues.size()));
                    labels.add("");
                } else {
                    for (int i = 0; i < itemCategories.size(); i++) {
                        listTopCategoryRevenues.add(new ReportRevenueInventoryItemCategory(itemCategories.get(i).getInventoryItemCategoryID(), itemCategories.get(i).getItemCategoryName(),
                                itemCategories.get(i).getTotalAmount(), itemCategories.get(i).getQuantity()));
                    }
                    for (int i = 0; i < listTopCategoryRevenues.size(); i++) {
                        entries.add(new Entry(Float.parseFloat(String.valueOf(listTopCategoryRevenues.get(i).getTotalAmount())), i));
                        labels.add("");
                        chartColorsByItem.add(chartColors[i]);
                    }
                }

                final PieDataSet dataSet = new PieDataSet(entries, "");
                final PieData data = new PieData(labels, dataSet);

                // Rows are built from the same lists and colours as the chart, before the chart is
                // styled, so both describe the same split.
                fillCategoryRows(total, listTopCategoryRevenues, listOtherOthers, chartColorsByItem);
                // Slice value text starts transparent so percentages don't show while the 2000 ms
                // animation runs. The delayed task below turns it white once the animation has
                // finished.
                data.setValueTextColor(getResources().getColor(android.R.color.transparent));
                dataSet.setValueTextSize(getResources().getInteger(R.integer.value_size_entry_chart));
                dataSet.setColors(chartColorsByItem);
                dataSet.setValueFormatter(new PercentValueFormatter());
                // Percentage mode makes the chart show each slice's share of the sum, formatted by
                // PercentValueFormatter. Touch, rotation and highlighting are turned off, so rows
                // are the only thing that can be tapped.
                pieChart.setUsePercentValues(true);
                pieChart.setHighlightEnabled(false);
                pieChart.setTouchEnabled(false);
                pieChart.setRotationEnabled(false);
                pieChart.animateY(2000, Easing.EasingOption.EaseOutSine);
                pieChart.getLegend().setEnabled(false);
                pieChart.setDescription("");
                pieChart.setData(data);
                pieChart.invalidate();
                // 2200 ms is just after the 2000 ms Y animation ends. The isAdded check avoids
                // calling getResources on a fragment that was detached during the delay.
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
            CommonUtils.logException(e);
        }
    }

    /**
     * Lấy báo cáo theo nhóm hàng hóa
     */
    private List<ReportRevenueInventoryItemCategory> fetchReportData(Date requestTime) {
        // Runs on the LoadDataTask background thread. It returns null when offline, or when the
        // call throws, in which case the error is only logged.
        List<ReportRevenueInventoryItemCategory> entries = null;
        try {
            if (CommonUtils.isNetworkConnected()) {
                CommonService service = new CommonService();
                entries = service.getReportRevenueInventoryItemCategory(getActivity(), brandId, inventoryItemType, fromDate, toDate);
                // The cache key is built from the same branch, type and dates as the request,
                // which lets the offline path in loadReport find this entry again.
                String key = CommonUtils.buildInventoryCategoryRevenueKey(getActivity(), brandId, inventoryItemType, fromDate, toDate);
                // Only non-empty results are cached, so an empty response never overwrites earlier
                // cached data. The entry stores the JSON list together with the request time
                // formatted for the API, and loadReport's offline path compares that time against
                // the setting cache.
                if (entries != null && entries.size() > 0) {
                    String strData = new Gson().toJson(entries);
                    PreferenceHelper.getInstance().putString(key,
                            new Gson().toJson(new ReportDataCache(strData, CommonUtils.toApiDateTime(requestTime))));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return entries;
    }

    /**
     * Tải dữ liệu báo cáo
     */
    private void loadReport() {
        // Chooses between an online fetch and the offline cache. It also loads currentSetting from
        // preferences, which onViewCreated reads right after this call.
        try {
            if (loadingHolder != null) {
                loadingHolder.showLoading();
            }

            hideChart();
            String strSettingRevenue = PreferenceHelper.getInstance().getString("ReportRevenueSetting");
            // Gson returns null for a null or empty string, which sends an online load down the
            // empty-state branch.
            currentSetting = new Gson().fromJson(strSettingRevenue, SettingRevenue.class);

            if (CommonUtils.isNetworkConnected()) {
                if (currentSetting != null) {
                    // For any report view type other than MAT_HANG the method returns here,
                    // leaving the loading indicator showing and the chart hidden.
                    if (currentSetting.geteReportViewType() != RevenueReportType.MAT_HANG) {
                        return;
                    }
                    // Any missing filter value, or an item type of zero or less, shows the empty
                    // state instead of requesting. Its retry action still starts a LoadDataTask
                    // with the same values.
                    if (CommonUtils.isNullOrEmpty(brandId) || CommonUtils.isNullOrEmpty(fromDate) || CommonUtils.isNullOrEmpty(toDate)
                            || CommonUtils.isNullOrEmpty(timeToDisplay) || inventoryItemType <= 0) {
                        loadingHolder.showEmptyState(getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new LoadDataTask().execute();
                            }
                        });
                    } else {
                        new LoadDataTask().execute();
                    }
                } else {
                    loadingHolder.showEmptyState(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new LoadDataTask().execute();
                        }
                    });
                }
            } else {
                // Offline path: it reads the report cache written by fetchReportData and the
                // cached setting entry stored under its own key. Both must exist before anything
                // is shown.
                String key = CommonUtils.buildInventoryCategoryRevenueKey(getActivity(), brandId, inventoryItemType, fromDate, toDate);
                String strReportCache = PreferenceHelper.getInstance().getString(key);
                ReportDataCache reportDataCache = new Gson().fromJson(strReportCache, ReportDataCache.class);
                String settingKey = CommonUtils.buildRevenueInventoryTypeKey(getActivity(), currentSetting);
                String strSettingCache = PreferenceHelper.getInstance().getString(settingKey);
                ReportDataCache settingDataCache = new Gson().fromJson(strSettingCache, ReportDataCache.class);
                if (reportDataCache != null && settingDataCache != null) {

                    // Both cache times are parsed with the same pattern, so they can be compared
                    // directly.
                    Date settingRevenueDate = CommonUtils.parseDateWithPattern("yyyy-MM-dd'T'HH:mm:ss", settingDataCache.getReponseDate());
                    Date itemReportDate = CommonUtils.parseDateWithPattern("yyyy-MM-dd'T'HH:mm:ss", reportDataCache.getReponseDate());

                    // If the setting entry was cached after this report data, the cached report is
                    // treated as outdated and the empty state is shown instead.
                    if (settingRevenueDate.compareTo(itemReportDate) > 0) {
                        loadingHolder.showEmptyState(getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    new LoadDataTask().execute();
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }
                        });
                    } else {
                        // The cached value holds the JSON list written by fetchReportData. A
                        // TypeToken is needed to get back a typed List from Gson.
                        List<ReportRevenueInventoryItemCategory> result = new Gson().fromJson(reportDataCache.getValue(), new TypeToken<List<ReportRevenueInventoryItemCategory>>() {
                        }.getType());
                        if (result != null) {
                            itemCategories = result;
                            showData();
                            // The data shown here comes from the cache, so a toast tells the user
                            // there is no connection to refresh it.
                            CommonUtils.showToast(getActivity(), getActivity().getString(R.string.common_msg_no_internet_to_refresh_data));
                        }
                    }
                } else {
                    loadingHolder.showEmptyState(getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                new LoadDataTask().execute();
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Ẩn tất cả nội dung trước khi refresh dữ liệu
     */
    private void hideChart() {
        // Hides the chart area and removes the legend rows. LoadDataTask and loadReport call this
        // before loading, so the old report does not stay on screen.
        try {
            lnRootContent.setVisibility(View.GONE);
            lnDetailItems.removeAllViews();
            lnDetailItems.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /***
     * Gán tham số
     */
    public RevenueItemReportFragment newInstance(String itemTypeName, int inventoryItemType,
                                                 String branchId, String branchName, String timeToDisplay,
                                                 String fromDate, String toDate) {
        // Builds a new fragment rather than configuring this one, and stores every filter value in
        // its arguments under the key constants, which readArguments later reads back.
        RevenueItemReportFragment revenueItemReportFragment = new RevenueItemReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString(keyItemTypeName, itemTypeName);
        bundle.putInt(keyInventoryItemType, inventoryItemType);
        bundle.putString(keyBranchId, branchId);
        bundle.putString(keyBranchName, branchName);
        bundle.putString(keyTimeToDisplay, timeToDisplay);
        bundle.putString(keyFromDate, fromDate);
        bundle.putString(keyToDate, toDate);

        revenueItemReportFragment.setArguments(bundle);
        return revenueItemReportFragment;
    }

    @Override
    public void onRefresh() {
        try {
            if (swpRefresh != null) {
                // The swipe spinner is cleared again right away in both branches, because
                // LoadDataTask shows its own loading state through loadingHolder.
                swpRefresh.setRefreshing(true);
                // Needs currentSetting, which loadReport sets. If it is null the resulting
                // exception is caught below, and the spinner is cleared there.
                CommonUtils.applyTimeZoneFromBranch(currentSetting.getBrandId());
                if (CommonUtils.isNetworkConnected()) {
                    swpRefresh.setRefreshing(false);
                    new LoadDataTask().execute();
                } else {
                    swpRefresh.setRefreshing(false);
                    CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_refresh_data));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            // Clears the spinner on failure so it doesn't keep spinning after an error.
            if (swpRefresh != null) {
                swpRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);
        spnBranch.setWidthPercent(120);
        settingsItemDate = CommonUtils.getDefaultTimeRangeItems();
        // Must run before the spinner setup below, because loadReport is what fills currentSetting
        // from preferences.
        loadReport();

        // The date spinner shows the period from the saved setting, or the first default time
        // range when there is no setting.
        if (currentSetting != null) {
            String strPeriodType =  currentSetting.geteReportPeriod().getValue(getContext());

            spnDate.setText(DatePeriod.getSettingReport_Period(getContext(), strPeriodType).getValue(getContext()));
        } else {
            spnDate.setText(settingsItemDate.get(0).getTitle());
        }
        // The branch spinner shows the branch saved in the setting if it is in the branch list, or
        // else the first branch. Nothing is set when the list is null or empty.
        brands = CommonUtils.getBranchListWithChain();
        if (brands != null && !brands.isEmpty()) {
            boolean isFound = false;
            if (currentSetting != null) {
                String saveBranchId = currentSetting.getBrandId();
                if (!TextUtils.isEmpty(saveBranchId) && brands != null && !brands.isEmpty()) {
                    for (final Branch brand : brands) {
                        if (TextUtils.equals(saveBranchId, brand.getBranchID())) {
                            isFound = true;
                            spnBranch.setText(brand.getBranchName());
                            break;
                        }
                    }
                }
            }
            if (!isFound) {
                spnBranch.setText(brands.get(0).getBranchName());
            }
        }
    }

    @Override
    public void initViews(View view) {
        tvReportTypeTime = view.findViewById(R.id.tvReportTypeTime);
        tvBrandName = view.findViewById(R.id.tvBrandName);
        pieChart = view.findViewById(R.id.pieChart);
        lnDetailItems = view.findViewById(R.id.lnDetailItems);
        lnHeaderRevenueCategory = view.findViewById(R.id.lnHeaderRevenueCategory);
        lnRootContent = view.findViewById(R.id.lnRootContent);
        lnBranchInfo = view.findViewById(R.id.lnBranchInfo);
        spnDate = view.findViewById(R.id.spnDate);
        spnBranch = view.findViewById(R.id.spnBranch);
        // Kept for opening detail screens from the row click handlers. This cast assumes the
        // fragment is hosted by an AppActivity.
        activity = (AppActivity) getActivity();
        loadingHolder = view.findViewById(R.id.loadingHolder);
        swpRefresh = view.findViewById(R.id.swpRevenueItemCategory);
        // The refresh layout is optional in the layout, so the listener is attached only when it
        // exists. onRefresh checks for it again before use.
        if (swpRefresh != null) {
            swpRefresh.setOnRefreshListener(this);
            swpRefresh.setRefreshing(false);
            swpRefresh.setColorSchemeColors(getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue),
                    getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange),
                    getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
        }
        // Reads the arguments last, after titleView and the other views are available, since
        // readArguments sets the title text.
        readArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_report_revenue_items;
    }

    @Override
    public String getScreenName() {
        return "Báo cáo doanh thu theo mặt hàng";
    }
}
