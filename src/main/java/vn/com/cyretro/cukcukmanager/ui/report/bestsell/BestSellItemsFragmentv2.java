/*
 * Shows a ranked list of best-selling items for one branch, item type and date range. These
 * choices live in a SettingHotSellItems object that is stored as JSON in preferences. The spinners
 * and the filter dialog change the settings, save them, then reload. The reload re-reads the
 * settings from preferences before loading. Online, a load runs LoadBestSellTask against the
 * server and caches each non-null result under a key built from the settings; offline, it reads
 * that cached result instead. The adapter shares the viewItems list, so changes to it are followed
 * by notify calls, and EmptyViewObject rows stand for the loading, error or no-data state.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bestsell;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import adapter.ViewTypeAdapter;

import app.dialogs.DateRangePickerDialog;
import app.dialogs.SingleChoiceDialog;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.HotSellItemType;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.RevenueInventoryItemData;
import vn.com.cyretro.cukcukmanager.entities.SettingHotSellItems;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BranchInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.InventoryItemInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * Implements OnRefreshListener so a swipe-down reruns the server load; the onClick override reacts
 * only to the btnLeft id.
 */
public class BestSellItemsFragmentv2 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;

    @BindView(R.id.ivAction)
    ImageView ivFilterData;
    private RecyclerView recyclerView;
    private MISASpinner<Branch> branchSpinner;
    private MISASpinner<SettingsItem> periodSpinner;
    private ViewTypeAdapter adapter;
    /**
     * Created in initViews and passed by reference to the adapter, so rows added or removed here
     * are what the RecyclerView shows once notified.
     */
    private List<ViewTypeObjectWrapper> viewItems;
    // Report settings
    SettingHotSellItems settings;

    // Async task để load báo cáo
    private LoadBestSellTask loadTask;
    /**
     * Holds the delayed reload posted in onResume so that onPause can drop it.
     */
    private Handler resumeHandler;
    /**
     * Period options for the date spinner; positions reported by the spinner index into this list.
     */
    private List<SettingsItem> periodItems;
    /**
     * Branches for the branch spinner; the click handler looks up the chosen entry by position.
     */
    private List<Branch> branches;
    /**
     * Package-visible so ItemTypeSelectListener can map a dialog position back to its option;
     * rebuilt each time the dialog opens.
     */
    List<SettingsItem> itemTypes;

    // ================= LOAD DATA (API) =================
    private class LoadBestSellTask extends AsyncTask<Void, Void, List<RevenueInventoryItemData>> {

        /**
         * Retry handler attached to the error row; it clears recycled views and starts a new task,
         * since an AsyncTask instance cannot be executed a second time.
         */
        private void onRetryClick(View view) {
            try {
                // Clear cache view
                recyclerView.getRecycledViewPool().clear();

                // Load lại dữ liệu
                startLoadData();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request: applies the selected branch's time zone
            // through CommonUtils, clears the old rows, then appends a LOADING placeholder for
            // onPostExecute to find.
            try {
                // Apply timezone theo chi nhánh đang chọn
                CommonUtils.applyTimeZoneFromBranch(settings.getBranch().getBranchID());
                clearDataItems();
                showLoading();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected List<RevenueInventoryItemData> doInBackground(Void... voids) {
            CommonService commonService = new CommonService();
            List<RevenueInventoryItemData> listItem = null;
            try {
                // Runs off the main thread; a null result, whether returned by loadFromServer or
                // left by an exception, is treated as no data in onPostExecute.
                listItem = loadFromServer();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return listItem;
        }

        @Override
        protected void onPostExecute(List<RevenueInventoryItemData> listItem) {
            super.onPostExecute(listItem);
            try {
                // Stops the swipe indicator whether or not this load was started by
                // pull-to-refresh.
                if (swipeRefresh != null) {swipeRefresh.setRefreshing(false);}

                // Cache dữ liệu báo cáo
                if (listItem != null) {
                    // An empty list is cached as well; only null is skipped.
                    cacheReportData(listItem);
                }

                // Empty or failed result: the LOADING placeholder added in onPreExecute is reused
                // as an ERROR row with a retry click instead of a new row being added; if there is
                // no placeholder, nothing changes on screen.
                if (listItem == null || listItem.isEmpty()) {
                    int emptyViewIndex = findEmptyViewIndex();
                    if (viewItems == null || viewItems.isEmpty() || emptyViewIndex < 0) {
                        return;
                    }
                    ViewTypeObjectWrapper viewTypeObjectWrapper = viewItems.get(emptyViewIndex);
                    if (viewTypeObjectWrapper == null || !(viewTypeObjectWrapper instanceof EmptyViewObject)) {
                        return;
                    }
                    EmptyViewObject emptyObj = (EmptyViewObject) viewTypeObjectWrapper;
                    emptyObj.setEmptyType(EmptyViewObject.EmptyType.ERROR);
                    emptyObj.setMessage(getString(R.string.common_label_no_data_available));
                    emptyObj.setClickListener(LoadBestSellTask.this::onRetryClick);
                    // Only the placeholder row is redrawn, because no rows were added or removed.
                    adapter.notifyItemChanged(emptyViewIndex);
                } else {
                    for (RevenueInventoryItemData item : listItem) {
                        // Rows of the OTHER_DIFFERENT type and of type 99 get fixed localized
                        // names in place of the name sent by the server.
                        if (item.getInventoryItemType() == InventoryItemType.OTHER_DIFFERENT.getType()) {
                            item.setInventoryItemName(getString(R.string.common_label_item_other_inventory_item));
                        } else if (item.getInventoryItemType() == 99) {
                            item.setInventoryItemName(getString(R.string.print_common_customer_ignore_express_cash));
                        }
                    }
                    addInventoryItems(listItem);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Báo cáo mặt hàng bán chạy";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_sell_items_v2;
    }

    @Override
    public void initViews(View rootView) {
        swipeRefresh = rootView.findViewById(R.id.swipeMain);
        recyclerView = rootView.findViewById(R.id.rvBestSellItems);
        periodSpinner = rootView.findViewById(R.id.spnDate);
        branchSpinner = rootView.findViewById(R.id.spnBranch);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue),
                    getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.red));
        }
        titleView.setText(getString(R.string.sliding_menu_item_hot_sell_items));
        leftButton.setOnClickListener(this::onBackClicked);
        viewItems = new ArrayList<>();
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Appends one InventoryItemInfo per entry and ranks it by list order starting at 1, so entries
     * [A, B, C] get ranks 1, 2 and 3; the rank reflects the order in which the list arrives.
     */
    private void addInventoryItems(List<RevenueInventoryItemData> listItem) {
        if (listItem != null) {
            for (int idx = 0, size = listItem.size(); idx < size; idx++) {
                RevenueInventoryItemData itemData = listItem.get(idx);
                // Tạo view model cho item
                InventoryItemInfo inventoryItemInfo = new InventoryItemInfo();
                inventoryItemInfo.setAmount(itemData.getQuantity());
                inventoryItemInfo.setInventoryItemName(itemData.getInventoryItemName());
                inventoryItemInfo.setUnitName(itemData.getUnitName());
                inventoryItemInfo.setPositionRanked(idx + 1);
                viewItems.add(inventoryItemInfo);
            }
            // The first EmptyViewObject, normally the LOADING placeholder, is removed only when an
            // adapter exists; without an adapter it stays beside the appended rows.
            if (adapter != null) {
                int emptyViewIndex = findEmptyViewIndex();
                if (emptyViewIndex >= 0) {
                    viewItems.remove(emptyViewIndex);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a new ERROR placeholder rather than reusing an existing one, so a LOADING row
     * already in the list stays unless the caller clears it first.
     */
    private void showError(String message, View.OnClickListener listener) {
        if (viewItems != null) {
            EmptyViewObject errorViewObject = new EmptyViewObject(EmptyViewObject.EmptyType.ERROR, message, listener);
            viewItems.add(errorViewObject);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a LOADING placeholder with no message and no click; findEmptyViewIndex later locates
     * it so it can be replaced or removed.
     */
    private void showLoading() {
        if (viewItems != null) {
            EmptyViewObject loadingViewObject = new EmptyViewObject(EmptyViewObject.EmptyType.LOADING, "", null);
            viewItems.add(loadingViewObject);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels a still-running task before creating a new one. A cancelled AsyncTask gets
     * onCancelled instead of onPostExecute, so its stale result never reaches the list.
     */
    private void startLoadData() {
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
            if (loadTask.isCancelled()) {
                Log.d("GetData", "Stopped!");
            }
        }
        loadTask = new LoadBestSellTask();
        loadTask.execute();
    }

    // báo cáo bán chạy đang không truyền laguage id và currency id
    private List<RevenueInventoryItemData> loadFromServer() {
        CommonService commonService = new CommonService();
        try {
            // Blocking call made from doInBackground. The range runs from getStartOfDay of the
            // from-date to getEndOfDay of the to-date. Returns null when the request throws.
            return commonService.getListProductBestSaleForMobile(getActivity(),
                    settings.getBranch().getBranchID(),
                    settings.getInventoryItemType().getType(),
                    CommonUtils.getStartOfDay(settings.getFromDate()),
                    CommonUtils.getEndOfDay(settings.getToDate()));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return null;
    }

    /**
     * Returns the index of the first EmptyViewObject, or -1 for a null or empty list or when there
     * is no placeholder; if several exist, only the first is found.
     */
    private int findEmptyViewIndex() {
        if (viewItems == null || viewItems.isEmpty()) {
            return -1;
        }
        for (int idx = 0, size = viewItems.size(); idx < size; idx++) {
            ViewTypeObjectWrapper viewTypeObjectWrapper = viewItems.get(idx);
            if (viewTypeObjectWrapper instanceof EmptyViewObject) {
                return idx;
            }
        }
        return -1;
    }

    // Tạo danh sách lựa chọn loại hàng hoá
    private List<SettingsItem> createItemTypeOptions() {
        // Title and value are the same localized label, and the third argument carries the
        // HotSellItemType code that ItemTypeSelectListener maps back; the order here is the order
        // shown in the dialog.
        List<SettingsItem> itemList = new ArrayList<>();
        itemList.add(new SettingsItem(getString(R.string.common_label_item_all), getString(R.string.common_label_item_all), HotSellItemType.ALL.getType()));
        itemList.add(new SettingsItem(getString(R.string.common_label_item_dish), getString(R.string.common_label_item_dish), HotSellItemType.DISH.getType()));
        itemList.add(new SettingsItem(getString(R.string.common_label_item_drink), getString(R.string.common_label_item_drink), HotSellItemType.DRINK.getType()));
        itemList.add(new SettingsItem(getString(R.string.common_label_item_combo), getString(R.string.common_label_item_combo), HotSellItemType.COMBO.getType()));
        itemList.add(new SettingsItem(getString(R.string.common_label_item_other_inventory_item), getString(R.string.common_label_item_other_inventory_item), HotSellItemType.OTHER_ITEMS.getType()));
        return itemList;
    }

    private void setupRecyclerView() {
        try {
            // If this constructor throws, the error is only logged, adapter stays null, and the
            // helpers that null-check adapter skip their notifications.
            adapter = new ViewTypeAdapter(getActivity());
            adapter.setItems(viewItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(false);
            recyclerView.setItemViewCacheSize(1024 * 1024);
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    // Khởi tạo các cấu hình cần thiết khi xem báo cáo lần đầu tiên
    private void initSettings() {
        // Lấy setting từ cache
        settings = gson.fromJson(PreferenceHelper.getInstance().getString("ReportHotItemSellSetting"), SettingHotSellItems.class);
        // Defaults are built only when no saved JSON exists or it parses to null. With no branches
        // at all, settings stays null, which the spinners and loadData check for.
        if (settings == null) {
            List<Branch> listBranch = CommonUtils.getBranchListWithChain();
            // Do chuc nang nay can branch nen neu = null hoac == 0 thi phai return luon
            if (listBranch == null || listBranch.isEmpty()) {
                return;
            }

            settings = new SettingHotSellItems();

            // Với báo cáo mặt hàng bán chạy
            settings.setReportPeriod(DatePeriod.ThisDay);  // Mặc định là hiện tại
            settings.setInventoryItemType(HotSellItemType.ALL);  // Mặc định là toàn bộ hàng hoá
            // Tính lại ngày bắt đầu / kết thúc
            Date[] fromToDate = CommonUtils.getDateRangeForType(new Date(), settings.getReportPeriod());
            settings.setFromDate(fromToDate[0]);
            settings.setToDate(fromToDate[1]);

            // If the first branch is null, the default settings are saved without a branch.
            if (listBranch.get(0) != null) {
                settings.setBranch(listBranch.get(0));
            }

            // Lưu setting vào cache
            PreferenceHelper.getInstance().putString("ReportHotItemSellSetting", gson.toJson(settings));
        }
    }

    private void setupFilterClick() {
        ivFilterData.setOnClickListener(view -> showItemTypeDialog(view));
    }

    // Popup chọn kiểu loại hàng hoá sẽ xem báo cáo (all, món ăn, thức uống,...)
    private void showItemTypeDialog(View v) {
        // The options are rebuilt on each open. The current type is preselected by comparing each
        // title with the type's localized label from getValue; with no match or no settings, index
        // 0 (All) is used.
        itemTypes = createItemTypeOptions();
        int selectedIndex = 0;
        for (int idx = 0; settings != null && idx < itemTypes.size(); idx++) {
            if (itemTypes.get(idx).getTitle().equals(settings.getInventoryItemType().getValue(getContext()))) {
                selectedIndex = idx;
                break;
            }
        }

        SingleChoiceDialog<SettingsItem> dialog = new SingleChoiceDialog<>();
        // The choice is handled by ItemTypeSelectListener, which writes into this fragment's
        // settings and reads its itemTypes.
        dialog.show(getContext(), getString(R.string.hot_item_label_title_select_items_type), itemTypes, selectedIndex,
            new ItemTypeSelectListener(this));
    }

    private void onNoDataRetry(View view) {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            resumeHandler = new Handler();
            // Reloads 700 ms after resume on the main thread; onPause removes this callback, so
            // leaving the screen within that delay cancels the reload.
            resumeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getRecycledViewPool().clear();
                    loadData();
                }
            }, 700);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onPause() {
        if (resumeHandler != null) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    // Reload thiết lập báo cáo và load lại dữ liệu
    final boolean reloadSettingsAndData() {
        // Re-reads settings from preferences instead of using the in-memory object, so callers
        // must call saveSettings first or their changes are overwritten. Returns true after a
        // toast when nothing is stored, and false after loadData runs.
        settings = gson.fromJson(PreferenceHelper.getInstance().getString("ReportHotItemSellSetting"), SettingHotSellItems.class);
        if (settings == null) {
            CommonUtils.showToast(getActivity(), getString(R.string.common_msg_something_were_wrong));
            return true;
        }
        recyclerView.getRecycledViewPool().clear();
        loadData();
        return false;
    }

    // Clear cac item co san tren recyclerview
    private void clearDataItems() {
        try {
            if (viewItems == null || viewItems.isEmpty()) {
                return;
            }
            // Iterator.remove keeps the loop valid while deleting, and idx counts positions in the
            // original list, not the remaining ones.
            Iterator<ViewTypeObjectWrapper> iterator = viewItems.iterator();
            ViewTypeObjectWrapper vtObj;
            int idx = 0;
            while (iterator.hasNext()) {
                vtObj = iterator.next();
                // Removes every row except a BranchInfo at index 0: the test is true for any
                // non-BranchInfo, null included, and for a BranchInfo at index 1 or later. For
                // example, [BranchInfo, Item, Empty] becomes [BranchInfo], and [Item, BranchInfo]
                // becomes [].
                if (!(vtObj instanceof BranchInfo) || idx >= 1 && vtObj != null) {
                    iterator.remove();
                }
                ++idx;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Writes the in-memory settings under the same preference key that initSettings and
     * reloadSettingsAndData read; a null settings is not written.
     */
    final void saveSettings() {
        try {
            if (settings != null) {
                String json = getGson().toJson(settings);
                PreferenceHelper.getInstance().putString("ReportHotItemSellSetting", json);
                Log.d("Cache Saved", "Saved with key: " + json);
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Cancels a running task and resets the recycled views and scroll position. It then either
     * starts a server load or, when offline, shows the cached result for the current settings.
     */
    private void loadData() {
        cancelLoadTask();
        // Clear cache view
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
            recyclerView.scrollToPosition(0);
        }

        // Check data
        if (CommonUtils.isNetworkConnected()) {
            startLoadData();
        } else {
            // Check settings
            if (settings == null) {
                // Offline without settings: an error row whose retry re-enters loadData; the list
                // is not cleared first.
                showError(getString(R.string.common_msg_something_were_wrong), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                return;
            }

            // Clear item
            clearDataItems();

            // Show loading
            showLoading();

            // Đã có setting thì check cache
            boolean hasDataInDB = false;
            // Built from the same fields and formatting as in cacheReportData; if the two ever
            // differ, offline reads will miss what online loads stored.
            String key = CommonUtils.buildHotSellItemsReport(getActivity(), settings.getBranch().getBranchID(),
                    settings.getInventoryItemType().getType(),
                    settings.getReportPeriod().getPosition(),
                    CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(settings.getFromDate())),
                    CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(settings.getToDate())));
            if (PreferenceHelper.getInstance().contains(key)) {
                String jsonObj = PreferenceHelper.getInstance().getString(key);
                if (!CommonUtils.isNullOrEmpty(jsonObj)) {
                    ReportDataCache cacheObj = gson.fromJson(jsonObj, ReportDataCache.class);
                    if (cacheObj != null) {
                        // The stored entry is a ReportDataCache whose value is itself a JSON
                        // array, so it is parsed twice; the TypeToken keeps the element type for
                        // the list.
                        List<RevenueInventoryItemData> listItem = gson.fromJson(cacheObj.getValue(), new TypeToken<List<RevenueInventoryItemData>>() {}.getType());
                        if (listItem != null) {
                            // Clearing again drops the LOADING placeholder added above before the
                            // cached rows are appended.
                            clearDataItems();
                            addInventoryItems(listItem);
                            hasDataInDB = true;
                            CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_refresh_data));
                        }
                    }
                }

            }

            // A missing key, an empty stored string or a null parse result all end here: the list
            // is cleared and a no-data error with retry is shown.
            if (!hasDataInDB) {
                clearDataItems();
                showError(getString(R.string.common_label_no_data_available), view -> onNoDataRetry(view));
            }
        }
    }

    private void cancelLoadTask() {
        // Only a RUNNING task is cancelled; a task in any other state is left as is.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
            if (loadTask.isCancelled()) {
                Log.d("GetData", "Stopped!");
            }
        }
    }

    protected Gson getGson() {
        return gson;
    }

    /*
        Xử lý cache lại các ngày báo cáo
     */
    // Cache lại kết quả báo cáo
    public void cacheReportData(List<RevenueInventoryItemData> data) {
        // Stores the list as JSON, wrapped in a ReportDataCache together with the current time
        // formatted by toApiDateTime, under the key that loadData reads offline. Each combination
        // of branch, type, period and dates has its own entry, and a newer result for the same
        // combination overwrites the old one.
        try {
            if (settings != null) {
                String key = CommonUtils.buildHotSellItemsReport(getActivity(), settings.getBranch().getBranchID(),
                        settings.getInventoryItemType().getType(),
                        settings.getReportPeriod().getPosition(),
                        CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(settings.getFromDate())),
                        CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(settings.getToDate())));

                if (!CommonUtils.isNullOrEmpty(key)) {
                    // Json value
                    String value = gson.toJson(data);
                    String expiredDate = CommonUtils.toApiDateTime(new Date());
                    ReportDataCache reportDataCache = new ReportDataCache(value, expiredDate);
                    // Cache lại kết quả
                    PreferenceHelper.getInstance().putString(key, gson.toJson(reportDataCache));
                    Log.d("Cache Saved", "Saved with key: " + key);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload lại theo setting mới
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                reloadSettingsAndData();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Builds the adapter, loads or creates settings, then sets up the filter icon and both
        // spinners from those settings; the first data load is posted from onResume, not started
        // here.
        super.onViewCreated(view, savedInstanceState);
        try {
            // 1) Setup recyclerView
            setupRecyclerView();
            // 2) Init các thiết lập ban đầu
            initSettings();
            // 3) Icon back
            leftButton.setImageResource(R.drawable.ic_back_svg);

            // 4) Icon filter
            if (CommonUtils.isStarterProduct()) {
                // When CommonUtils.isStarterProduct() is true, the item-type filter is hidden and
                // no click listener is set, so the type keeps its saved or default value.
                ivFilterData.setVisibility(View.GONE);
            } else {
                ivFilterData.setVisibility(View.VISIBLE);
                setupFilterClick();
            }

            // 5) Set width cho spinner branch
            branchSpinner.setWidthPercent(120);

            // Spinner filter time
            periodItems = CommonUtils.getExtendedTimeRangeItems(getContext());

            if (settings != null) {
                // Init spinner time value
                String value = settings.getReportPeriod().getValue(getContext());
                // The text is first set from the saved period, then the option with the same
                // localized value is selected; for Custom, the text becomes the saved from and to
                // dates instead of the option title.
                periodSpinner.setText(DatePeriod.getSettingReport_Period(getContext(), value).getValue(getContext()));
                for (int idx = 0, size = periodItems.size(); idx < size; idx++) {
                    if (value.equals(periodItems.get(idx).getValue())) {
                        SettingsItem item = periodItems.get(idx);
                        if (item != null) {
                            if (DatePeriod.getSettingReport_Period(item.getSettingEnum()) == DatePeriod.Custom) {
                                periodSpinner.setText(getString(R.string.common_label_date_to_date_any,
                                        CommonUtils.formatDdMmYyyy(settings.getFromDate()),
                                        CommonUtils.formatDdMmYyyy(settings.getToDate())));
                            }
                            periodSpinner.setPositionSelected(idx);
                            break;
                        }
                    }
                }
            } else {
                // Without settings, the first period option is shown and settings is left
                // unchanged.
                periodSpinner.setText(periodItems.get(0).getTitle());
                periodSpinner.setPositionSelected(0);
            }

            periodSpinner.setItemsWithListener(periodItems, new MISASpinner.SpinnerListener<SettingsItem>() {
                // Callback from the custom range picker: stores the chosen dates, shows them in
                // the app's date pattern, then saves and reloads.
                private void onDateRangeSelected(Date from, Date to) {
                    // Nhận lại ngày
                    settings.setFromDate(from);
                    settings.setToDate(to);

                    // Set text
                    String pattern = CommonUtils.getDateFormatPattern();
                    periodSpinner.setText(getString(R.string.common_label_date_to_date_any,
                            DateUtils.formatDate(from, pattern), DateUtils.formatDate(to, pattern)));

                    // Save and load data
                    saveSettings();
                    reloadSettingsAndData();
                }

                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    periodSpinner.setPositionSelected(position);
                    periodSpinner.setText(item.getTitle());
                    SettingsItem itemPeriod = periodItems.get(position);
                    if (itemPeriod != null && settings != null) {
                        Date fromDate = null;
                        Date toDate = null;
                        // Non-custom periods get a fresh range computed from today. For Custom the
                        // dates stay null here, so the save and reload below keep the previous
                        // range, and the picker callback saves and reloads again once a range is
                        // picked.
                        DatePeriod reportPeriodType = DatePeriod.getSettingReport_Period(itemPeriod.getSettingEnum());
                        if (reportPeriodType != null) {
                            settings.setReportPeriod(reportPeriodType);
                            // Xử lý Custom
                            if (reportPeriodType == DatePeriod.Custom) {
                                DateRangePickerDialog customDatePickerDialog = new DateRangePickerDialog();
                                Calendar calendar = Calendar.getInstance();
                                // The picker opens on today's date; the month from Calendar is
                                // zero-based.
                                customDatePickerDialog.show(getContext(),
                                        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR), (from, to) -> onDateRangeSelected(from, to));
                            } else {
                                // Xử lý từ ngày đến ngày
                                Date selectedDate = new Date();
                                // Nếu không phải là custom -> Lấy lại dữ liệu ngày from - to của reportPeriodType
                                Date[] adjFromToDate = CommonUtils.getDateRangeForType(selectedDate, settings.getReportPeriod());
                                fromDate = adjFromToDate[0];
                                toDate = adjFromToDate[1];
                            }

                            // Khởi tạo ngày bắt đầu và kết thúc
                            if (fromDate != null && toDate != null) {
                                settings.setFromDate(fromDate);
                                settings.setToDate(toDate);
                            }
                        }

                        // Lưu lại cài đặt mới để đổ về
                        saveSettings();

                        // Reload lại để hiển thị report mới
                        reloadSettingsAndData();
                    }
                }
            });

            // Spinner chi nhanh
            if (CommonUtils.isStarterProduct()) {
                branchSpinner.setVisibility(View.GONE);
            } else {
                branchSpinner.setVisibility(View.VISIBLE);
                branches = CommonUtils.getBranchListWithAllBranch(getContext());
                if (settings != null) {
                    // 2) Set default chi nhanh
                    for (int i = 0, size = branches.size(); i < size; ++i) {
                        // The saved branch is matched by BranchID; if none matches, no position is
                        // selected and the spinner text is not set.
                        if (settings.getBranch().getBranchID().equals(branches.get(i).getBranchID())) {
                            branchSpinner.setPositionSelected(i);
                            branchSpinner.setText(branches.get(i).getBranchName());
                            break;
                        }
                    }
                } else {
                    // Without settings, only the first branch is displayed; no settings object is
                    // created here.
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
                        branchSpinner.setText(item.getBranchName());
                        // Save row select
                        branchSpinner.setPositionSelected(position);
                        // Get select branch value
                        Branch itemBranch = branches.get(position);
                        if (itemBranch != null) {
                            // The clicked item is stored; itemBranch, taken from the same
                            // position, serves only as the null check.
                            settings.setBranch(item);

                            // Lưu lại cài đặt mới để đổ về
                            saveSettings();

                            // Reload lại để hiển thị report mới
                            reloadSettingsAndData();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh skips loadData. Online, it restarts the task directly without resetting
        // the scroll position; offline, it stops the indicator, shows a toast and leaves the
        // current rows in place.
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
                // Check data
                if (CommonUtils.isNetworkConnected()) {
                    cancelLoadTask();
                    startLoadData();
                } else {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                }
            }
        } catch (Exception ex) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Cancelling a running task here keeps its result from reaching the list after the
            // fragment is destroyed.
            cancelLoadTask();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLeft) {
            try {
                AppActivity activity = (AppActivity) getActivity();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
