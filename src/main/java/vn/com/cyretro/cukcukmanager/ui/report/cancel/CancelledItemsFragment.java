/*
 * Shows a report of cancellation reasons in two sections, cancelled orders and cancelled items,
 * each with a header total and one row per reason carrying its percentage share. A report setting
 * (branch, period, from/to dates) is stored as JSON in preferences, edited through the date and
 * branch spinners, saved back, and then re-read to reload. Every load goes through loadData. With
 * a network connection, a LoadDataTask fetches the report in the background, caches it under a key
 * built from the setting and fills the list. Offline, it falls back to the cached JSON for the
 * same key, or to a no-data row with retry. The adapter receives the items list in
 * setupRecyclerView, and the other methods change that list in place and then notify the adapter.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.adapter.ItemsCancelledAdapter;
import app.ui.base.BaseFragment;
import app.dialogs.DateRangePickerDialog;
import org.apache.commons.lang3.StringUtils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.CancelReasonStatusResultData;
import vn.com.cyretro.cukcukmanager.entities.CancelledItemReportSetting;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BranchInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ItemsCancelledChildInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ItemsCancelledHeaderInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;
import vn.com.cyretro.cukcukmanager.enums.CancelEvent;
import vn.com.cyretro.cukcukmanager.enums.CancelType;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

public class CancelledItemsFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in initViews from the btnLeft view, not through a binding annotation.
     */
    ImageView ivBack;
    @BindView(R.id.ivAction)
    ImageView ivFilterData;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;

    /**
     * Looked up in initViews; the list and refresh methods check these for null because lookup may
     * fail inside the try block.
     */
    RecyclerView rvCancelledItems;
    SwipeRefreshLayout swipeRefresh;

    private ItemsCancelledAdapter adapter;
    /**
     * Rows shown by the adapter: section headers, reason rows, an optional BranchInfo kept at
     * index 0 by clearDataItems, and at most the first EmptyViewObject treated as the loading or
     * error row.
     */
    private List<ViewTypeObjectWrapper> items;
    /**
     * Current report filter, mirrored in preferences under "ReportCancelledItemsSetting";
     * reloadSetting replaces this object with the stored copy, so changes must go through
     * saveSetting first to survive a reload.
     */
    private CancelledItemReportSetting setting;

    /**
     * Holds the latest task; cancelLoadTask stops it only while its status is RUNNING.
     */
    private LoadDataTask loadTask;
    /**
     * Entries of the date spinner; a spinner position is used directly as an index into this list.
     */
    private List<SettingsItem> periodItems;
    /**
     * Entries of the branch spinner, indexed by the same positions the spinner reports.
     */
    private List<Branch> branches;

    private MISASpinner<SettingsItem> dateSpinner;
    private MISASpinner<Branch> branchSpinner;

    /**
     * Chứa danh sách lý do hủy Order/món đối với mỗi dòng hiển thị
     *
     * @param cancelledItems list {@link CancelReasonStatusResultData}
     */
    private void populateReasons(@Nullable List<CancelReasonStatusResultData> cancelledItems) {

        // A null list leaves items untouched, so a loading row already shown stays on screen.
        if (cancelledItems == null) {
            return;
        }

        List<CancelReasonStatusResultData> reasonsCancelledItems = new ArrayList<>();
        List<CancelReasonStatusResultData> reasonsCancelledOrders = new ArrayList<>();

        int totalCancelledItems = 0;
        int totalCancelledOrders = 0;

        // Splits by type: 2 goes to the order section and 1 to the item section; any other type is
        // left out of both lists and both totals. For example, quantities 3 (type 2), 5 (type 1)
        // and 2 (type 2) give an order total of 5 and an item total of 5.
        for (int i = 0; i < cancelledItems.size(); i++) {
            CancelReasonStatusResultData item = cancelledItems.get(i);

            // 2: order cancelled, 1: item cancelled
            if (item.getTypeCancelReason() == 2) {
                reasonsCancelledOrders.add(item);
                totalCancelledOrders += item.getQuantity();
            } else if (item.getTypeCancelReason() == 1) {
                reasonsCancelledItems.add(item);
                totalCancelledItems += item.getQuantity();
            }
        }

        // The order section is appended before the item section, so the order header always comes
        // first in the list.
        addOrderCancelledSection(reasonsCancelledOrders, totalCancelledOrders);
        addItemsCancelledSection(reasonsCancelledItems, totalCancelledItems);

        if(adapter != null) {
            // Only the first EmptyViewObject is removed, which is the loading row added before the
            // data arrived; this removal and the refresh run only once the adapter exists.
            int indexError = findEmptyViewIndex();

            if (indexError >= 0) {
                items.remove(indexError);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hiển thị Lỗi/No data available nếu  có bất kỳ vấn đề gì
     *
     * @param errorText            message
     * @param retryClickedListener {@link View.OnClickListener}
     */
    private void addErrorItem(String errorText, View.OnClickListener retryClickedListener) {
        if (items != null) {
            // Appends rather than replaces, so callers clear the list first when the error should
            // be the only row.
            items.add(new EmptyViewObject(EmptyViewObject.EmptyType.ERROR, errorText, retryClickedListener));

            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Thêm danh sách hủy món
     *
     * @param cancelledItems Danh sách các lý do hủy món
     * @param quantity       số lượng lý do hủy món.
     */
    private void addItemsCancelledSection(@Nullable List<CancelReasonStatusResultData> cancelledItems, int quantity) {

        // The header is added even when there are no reasons, so the section still shows with its
        // total, possibly zero.
        ItemsCancelledHeaderInfo headerInfo = new ItemsCancelledHeaderInfo(CancelEvent.INVENTORY_ITEMS_CANCELLED, 0);
        headerInfo.setQuantity(quantity);

        // add parent section
        items.add(headerInfo);

        if (cancelledItems == null || cancelledItems.isEmpty()) {
            return;
        }

        // tổng phần trăm đã được tính toán
        double allCalculatedPercent = 0.0;

        // Calculate
        for (int i = 0; i < cancelledItems.size(); i++) {
            CancelReasonStatusResultData reason = cancelledItems.get(i);

            double currentPercent;

            // phần trăm của dòng cuối được tính bằng cách lấy 100 trừ đi tổng phần trăm đã tính của các dòng trước.
            if (i == cancelledItems.size() - 1) {
                currentPercent = PreciseDouble.subtract(100, allCalculatedPercent).getValue();
            } else {

                // Guards the division; with a zero total, every row but the last gets 0.
                if (quantity > 0) {
                    PreciseDouble preciseDouble = PreciseDouble.multiply(reason.getQuantity(), 100).dividedBy(quantity);

                    currentPercent = preciseDouble.getValue();
                } else {
                    currentPercent = 0;
                }

                allCalculatedPercent = PreciseDouble.add(allCalculatedPercent, currentPercent).getValue();
            }

            // The ordinal is 1-based, and the CANCEL_ITEM value travels with the row so
            // openCancelledDetail can pass the cancel type on.
            items.add(new ItemsCancelledChildInfo(
                    i + 1,
                    // send reason (e.g: The item has the wrong price)
                    reason.getCancelReasonName(),
                    reason.getCancelReasonID(),
                    // quantity and percent.
                    reason.getQuantity(),
                    currentPercent,
                    CancelType.CANCEL_ITEM.getValue()));
        }
    }

    /**
     * Hiển thị tải hình ảnh lên (loading)
     */
    private void addLoadingItem() {
        // The loading row has empty text and no click listener; the adapter is notified even when
        // items is null.
        if(items != null) {
            items.add(new EmptyViewObject(EmptyViewObject.EmptyType.LOADING, "", null));
        }

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Phương thức này được sử dụng để add vào Section Order đã thêm vào
     *
     * @param concelledOrders là danh sách các Order bị hủy tương ứng,
     * @param quantity        Số lượng từ order bị hủy
     */
    private void addOrderCancelledSection(@Nullable List<CancelReasonStatusResultData> concelledOrders, int quantity) {

        // Create new Items cancelled model.
        ItemsCancelledHeaderInfo headerInfo = new ItemsCancelledHeaderInfo(CancelEvent.ORDER_CANCELLED, 0);
        // Same layout as the item section: the header first, always added, and then one row per
        // reason.
        headerInfo.setQuantity(quantity);

        // add parent section (Order canceled)
        items.add(headerInfo);

        if (concelledOrders == null || concelledOrders.isEmpty()) {
            return;
        }

        // tổng phần trăm đã được tính toán
        double allCalculatedPercent = 0.0;

        // calc
        for (int i = 0; i < concelledOrders.size(); i++) {
            CancelReasonStatusResultData cancelledItem = concelledOrders.get(i);

            // calculate from api model's quantity.
            double currentPercent;

            // The last order row takes 100 minus the running sum, as in addItemsCancelledSection,
            // so the section totals exactly 100.
            if (i == concelledOrders.size() - 1) {
                currentPercent = PreciseDouble.subtract(100, allCalculatedPercent).getValue();
            } else {

                // percent stays null when the total is not positive, and that maps to 0.0 below.
                PreciseDouble percent = null;
                if (quantity > 0) {
                    percent = PreciseDouble
                            .multiply(cancelledItem.getQuantity(), 100)
                            .dividedBy(quantity);
                }

                currentPercent = percent != null ? percent.getValue() : 0.0;
                allCalculatedPercent = PreciseDouble.add(allCalculatedPercent, currentPercent).getValue();
            }

            // The row is tagged with the CANCEL_ORDER value, which openCancelledDetail forwards as
            // the type.
            items.add(new ItemsCancelledChildInfo(i + 1,
                    cancelledItem.getCancelReasonName(),
                    cancelledItem.getCancelReasonID(),
                    cancelledItem.getQuantity(),
                    currentPercent, CancelType.CANCEL_ORDER.getValue()));
        }
    }

    /**
     * Start sự kiện lấy dữ liệu
     */
    private void startLoadData() {
        // Any running task is cancelled first; a new task is created each time because an
        // AsyncTask instance can be executed only once.
        cancelLoadTask();

        loadTask = new LoadDataTask();
        loadTask.execute();
    }

    /**
     * Phương thức này được sử dụng để lấy danh sách các mục được hủy.
     *
     * @return list Trả lại một danh sách các mục bị hủy bỏ.
     */
    private List<CancelReasonStatusResultData> fetchCancelledItems() {
        List<CancelReasonStatusResultData> cancelledList = null;
        CommonService pmsService = new CommonService();

        // Runs on the background thread from doInBackground. The range is widened to the start of
        // the from-day and the end of the to-day, then sent as ISO strings with milliseconds. Any
        // exception is logged and null is returned, which onPostExecute treats like an empty
        // result.
        try {
            cancelledList = pmsService.getItemsCancelledReport(getActivity(), setting.getBranch().getBranchID(),
                    CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(setting.getFromDate())), CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(setting.getToDate())));

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return cancelledList;
    }

    /**
     * Returns the index of the first EmptyViewObject, or -1 when there is none or the list is null
     * or empty.
     */
    private int findEmptyViewIndex() {
        int indexError = -1;

        // Find index of empty item
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                ViewTypeObjectWrapper item = items.get(i);
                if (item instanceof EmptyViewObject) {
                    indexError = i;
                    break;
                }
            }
        }

        return indexError;
    }

    /**
     * Phương thức này được sử dụng để mở chi tiết danh sách Order/món bị hủy theo lý do
     *
     * @param cancelledDetails Lý do hủy được chọn
     */
    private void openCancelledDetail(ItemsCancelledChildInfo cancelledDetails) {
        // The activity is null when the fragment is detached, and the cast below needs it.
        if (getActivity() == null) {
            return;
        }

        // Only the Vietnam country setting opens the per-reason list; in other countries a tap on
        // a reason row does nothing.
        if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
            CancelledOrderListFragment cancelledOrderListFragment = CancelledOrderListFragment.newInstance(setting.getFromDate(), setting.getToDate(),
                    setting.getBranch().getBranchID(), cancelledDetails.getNameReason(), cancelledDetails.getCancelReasonID(), cancelledDetails.getType());
            ((AppActivity) getActivity()).openFragment(cancelledOrderListFragment);
        }
    }

    /**
     * Tải các cài đặt từ tùy chọn.
     */
    private void loadSetting() {
        // The branch ID comes from the arguments written by newInstance under the same key.
        String branchId = null;
        Bundle argsBundle = getArguments();

        // arguments.
        if (argsBundle != null) {
            branchId = argsBundle.getString("ActivityToday_BranchId_Selected");
        }

        String settingCache = PreferenceHelper.getInstance().getString("ReportCancelledItemsSetting");
        // Gson returns null for a null string, so a missing stored setting leads to the default
        // below.
        setting = gson.fromJson(settingCache, CancelledItemReportSetting.class);

        List<Branch> branchList = CommonUtils.getBranchList();

        // A default is built only when nothing is stored and at least one branch exists: the
        // ThisDay period, its date range from today, and the first branch, saved at once. With no
        // branches and nothing stored, setting stays null.
        if (setting == null && branchList != null && !branchList.isEmpty()) {
            setting = new CancelledItemReportSetting();
            setting.setReportPeriod(DatePeriod.ThisDay);

            Date[] dates = CommonUtils.getDateRangeForType(new Date(), setting.getReportPeriod());

            setting.setFromDate(dates[0]);
            setting.setToDate(dates[1]);

            if (branchList.get(0) != null) {
                setting.setBranch(branchList.get(0));
            }

            String jsonTmp = gson.toJson(setting);

            // Save Data
            PreferenceHelper.getInstance().putString("ReportCancelledItemsSetting", jsonTmp);
        }

        // A branch passed in the arguments overrides the stored branch only when it matches a
        // known branch ID; the change is saved immediately. With no match, the stored branch is
        // kept.
        if (!TextUtils.isEmpty(branchId) && branchList != null && !branchList.isEmpty()) {
            for (Branch branch : branchList) {
                if (TextUtils.equals(branchId, branch.getBranchID())) {
                    setting.setBranch(branch);
                    String jsonTmp = gson.toJson(setting);
                    PreferenceHelper.getInstance().putString("ReportCancelledItemsSetting", jsonTmp);
                    break;
                }
            }
        }
    }

    /**
     * Sử dụng để thiết lập RecyclerView, quản lý mục và hiển thị trên RecyclerView.
     */
    private void setupRecyclerView() {

        try {
            adapter = new ItemsCancelledAdapter(getActivity());
            // Tapping a reason row opens its detail list.
            adapter.setChildClickListener(cancelledItems -> openCancelledDetail(cancelledItems));

            // set up RecyclerView
            adapter.setItems(items);
            rvCancelledItems.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvCancelledItems.setHasFixedSize(false);
            rvCancelledItems.setItemViewCacheSize(1024 * 1024);
            rvCancelledItems.setAdapter(adapter);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Phương thức này được sử dụng để quay lại màn hình trước.
     *
     * @param view The clicked view.
     */
    private void onBackClicked(View view) {
        // Can throw if the fragment is detached, because getActivity() then returns null.
        getActivity().onBackPressed();
    }

    /**
     * Sử dụng để tải dữ liệu cho nút thử lại.
     *
     * @param view The clicked view
     */
    private void onRetryClicked(View view) {
        loadData();
    }

    /**
     * Tạo Fragment.
     *
     * @param branchId The branch id to be applied.
     */
    public static CancelledItemsFragment newInstance(String branchId) {
        // The key must match the one loadSetting reads.
        Bundle args = new Bundle();
        args.putString("ActivityToday_BranchId_Selected", branchId);

        CancelledItemsFragment fragment = new CancelledItemsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Phương thức này được sử dụng để cập nhập lại cài đặt.
     *
     * @return True nếu tải lại xảy ra lỗi, ngược lại là False.
     */
    private boolean reloadSetting() {
        // Re-reads the stored copy instead of keeping the in-memory object, so the last thing
        // saveSetting wrote is used. On failure it shows a toast and returns true; otherwise it
        // clears the view pool and reloads.
        setting = GsonUtils.createGson().fromJson(PreferenceHelper.getInstance().getString("ReportCancelledItemsSetting"), CancelledItemReportSetting.class);
        if (setting == null) {
            CommonUtils.showToast(getActivity(), getString(R.string.common_msg_something_were_wrong));
            return true;
        }

        rvCancelledItems.getRecycledViewPool().clear();
        loadData();
        return false;
    }

    /**
     * Clear all data items except branch object in parent view.
     */
    private void clearDataItems() {
        try {
            if (items == null || items.isEmpty()) {
                return;
            }

            // The iterator's remove allows deletion during traversal. Everything is removed except
            // a BranchInfo at original position 0: index counts positions visited, not positions
            // kept. For example, [BranchInfo, header, BranchInfo] becomes [BranchInfo], and a list
            // starting with a header becomes empty.
            Iterator<ViewTypeObjectWrapper> iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                ViewTypeObjectWrapper itemCurrent = iterator.next();

                // Chỉ giữ lại BranchInfo ở vị trí đầu tiên
                if (!(itemCurrent instanceof BranchInfo) || (index >= 1 && itemCurrent != null)) {
                    iterator.remove();
                }

                index++;
            }

            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Save setting
     */
    private void saveSetting() {
        try {
            if (setting == null) {
                return;
            }

            // Written under the same key that loadSetting and reloadSetting read.
            String setJson = GsonUtils.createGson().toJson(setting);
            PreferenceHelper.getInstance().putString("ReportCancelledItemsSetting", setJson);
            Log.d("Cache Saved", "Saved with key: " + setJson);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Start load data
     */
    private void loadData() {
        // Stops a running fetch so its result cannot land on top of this load.
        cancelLoadTask();

        if (rvCancelledItems != null) {
            // Dropping recycled views and scrolling to the top makes the new rows render from the
            // start.
            rvCancelledItems.getRecycledViewPool().clear();
            rvCancelledItems.scrollToPosition(0);
        }

        if (CommonUtils.isNetworkConnected()) {
            // The online path relies on the task's onPreExecute to clear the list and show
            // loading.
            startLoadData();

        } else if (setting == null) {
            // Offline with no setting there is no cache key to build, so only an error row with
            // retry is appended.
            addErrorItem(getString(R.string.common_msg_something_were_wrong), view -> onRetryClicked(view));
        } else {

            // Offline path: clear, then show loading while the cache is read.
            clearDataItems();

            // Hiển thị tải hình ảnh lên (loading)
            addLoadingItem();

            // If there is cache data, use it.
            String reportKey = CommonUtils.buildReportKeyByType(getActivity(), setting.getBranch().getBranchID(), setting.getReportPeriod().getPosition(), CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(setting.getFromDate())), CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(setting.getToDate())));

            boolean needUseFakeData = true;

            if (PreferenceHelper.getInstance().contains(reportKey)) {
                String reportDataJson = PreferenceHelper.getInstance().getString(reportKey);

                if (!CommonUtils.isNullOrEmpty(reportDataJson)) {
                    ReportDataCache reportCache = gson.fromJson(reportDataJson, ReportDataCache.class);

                    if (reportCache != null) {
                        Type listType = new TypeToken<List<CancelReasonStatusResultData>>() {
                        }.getType();
                        // The cache value is itself a JSON string of the reason list, stored
                        // inside the ReportDataCache JSON.
                        List<CancelReasonStatusResultData> cancelledItems = gson.fromJson(reportCache.getValue(), listType);
                        if (cancelledItems != null) {
                            needUseFakeData = false;

                            // Clearing again removes the loading row, so populateReasons finds no
                            // empty row and simply appends both sections.
                            clearDataItems();

                            // display data for user ;))
                            populateReasons(cancelledItems);

                            // Tell the user the data could not be refreshed
                            CommonUtils.showToast(getActivity(), getString(R.string.common_msg_no_internet_to_refresh_data));
                        }
                    }
                }
            }

            // Reached when there is no entry, the entry is empty, or either JSON layer fails to
            // parse to an object.
            if (needUseFakeData) {
                clearDataItems();

                // Hiển thị lỗi/No data available
                addErrorItem(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry goes back through loadData, so the network check runs again.
                        loadData();
                    }
                });
            }

        }
    }

    /**
     * Cancel loading task.
     */
    private void cancelLoadTask() {
        // Only a RUNNING task is cancelled; cancel(true) may interrupt the background thread.
        // AsyncTask then skips onPostExecute, so a cancelled load never fills the list.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
            if (loadTask.isCancelled()) {
                Log.d("GetData", "Stopped!");
            }
        }
    }

    /**
     * Caches the report data using the specified key for the given combination of branch, period and date range.
     */
    public void cacheReportData(List<CancelReasonStatusResultData> reportData) {
        try {
            if (setting == null) {
                return;
            }

            // The key combines branch, period position and the start-of-day and end-of-day range,
            // and loadData rebuilds it the same way for offline reads.
            String reportKey = CommonUtils.buildReportKeyByType(getActivity(), setting.getBranch().getBranchID(),
                    setting.getReportPeriod().getPosition(),
                    CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(setting.getFromDate())),
                    CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(setting.getToDate())));

            if (CommonUtils.isNullOrEmpty(reportKey)) {
                return;
            }

            String dataJson = gson.toJson(reportData);
            // Stored together with the current time in API date-time format.
            ReportDataCache reportCache = new ReportDataCache(dataJson, CommonUtils.toApiDateTime(new Date()));

            String reportJson = gson.toJson(reportCache);
            PreferenceHelper.getInstance().putString(reportKey, reportJson);

            Log.d("Cache Saved", "Saved with key: " + reportKey);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /************************************************************************************************
     * ANDROID SYSTEM METHODS.
     ************************************************************************************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 with RESULT_OK reloads; reloadSetting re-reads the stored setting
        // and reloads data.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                reloadSetting();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLeft) {
            try {
                // The click is handled only for the btnLeft view.
                getActivity().onBackPressed();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (swipeRefresh != null) {
                // The indicator is switched off in onPostExecute once the fetch ends.
                swipeRefresh.setRefreshing(true);

                if (CommonUtils.isNetworkConnected()) {
                    // This path bypasses loadData, so the view pool is not cleared and the list is
                    // not scrolled to the top before fetching.
                    cancelLoadTask();
                    startLoadData();
                } else {
                    // Offline refresh keeps the current rows and only tells the user that data
                    // cannot be refreshed.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
                }
            }
        } catch (Exception e) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            CommonUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Data is reloaded on every resume, which also refreshes the report after returning
            // from the detail screen.
            rvCancelledItems.getRecycledViewPool().clear();
            loadData();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            leftButton.setImageResource(R.drawable.ic_back_svg);
            // The adapter is created before the setting is loaded; the spinners below need
            // setting, so loadSetting must run before them.
            setupRecyclerView();

            // Load cài đặt
            loadSetting();
            // set spinner width percent
            branchSpinner.setWidthPercent(120);

            // Period spinner
            periodItems = CommonUtils.getExtendedTimeRangeItems(getContext());
            String textDate = "", textBranch = "";

            if (setting != null) {

                // init text dates
                String periodValue = setting.getReportPeriod().getValue(getContext());
                // The stored period is turned into its display text and back to a DatePeriod, and
                // that text is then matched against the spinner entries' values.
                DatePeriod savedPeriod = DatePeriod.getSettingReport_Period(getContext(), periodValue);
                textDate = savedPeriod.getValue(getContext());

                dateSpinner.setText(textDate);

                for (int i = 0; i < periodItems.size(); i++) {
                    if (periodValue.equals(periodItems.get(i).getValue())) {
                        SettingsItem settingsItem = periodItems.get(i);

                        if (settingsItem != null) {
                            DatePeriod datePeriod = DatePeriod.getSettingReport_Period(settingsItem.getSettingEnum());

                            // A custom period shows the stored range as dd/MM/yyyy text instead of
                            // the period name.
                            if (datePeriod == DatePeriod.Custom) {
                                textDate = getString(R.string.common_label_date_to_date_any, CommonUtils.formatDdMmYyyy(setting.getFromDate()), CommonUtils.formatDdMmYyyy(setting.getToDate()));
                                dateSpinner.setText(textDate);
                            }

                            dateSpinner.setPositionSelected(i);
                            break;
                        }
                    }
                }
            } else {
                // Without a setting, the spinner shows the first period, but setting stays null.
                dateSpinner.setText(periodItems.get(0).getTitle());
                dateSpinner.setPositionSelected(0);
            }

            dateSpinner.setItemsWithListener(periodItems, new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem settingsItem) {
                    return settingsItem.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem settingsItem, int position) {

                    dateSpinner.setPositionSelected(position);
                    dateSpinner.setText(settingsItem.getTitle());
                    SettingsItem settingsItemReport = periodItems.get(position);

                    if (settingsItemReport != null) {
                        DatePeriod datePeriod = DatePeriod.getSettingReport_Period(settingsItemReport.getSettingEnum());

                        if(datePeriod != null) {
                            // The period is set before the dates so that getDateRangeForType below
                            // reads the new period.
                            setting.setReportPeriod(datePeriod);
                            Date[] dates = null;

                            // For Custom, dates stay null here, so the save and reload below use
                            // the previous range with the new period. The picker callback then
                            // sets the chosen range and saves and reloads again.
                            if (datePeriod == DatePeriod.Custom) {
                                // Creating date range picker
                                DateRangePickerDialog dateRangePickerDialog = new DateRangePickerDialog();
                                Calendar calendar = Calendar.getInstance();

                                dateRangePickerDialog.show(getContext(), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), new DateRangePickerDialog.DateRangeListener() {
                                    @Override
                                    public void onRangeSelected(Date fromDate, Date toDate) {

                                        // The chosen range is widened to whole days: the start of
                                        // the first day and the end of the last day.
                                        setting.setFromDate(CommonUtils.getStartOfDay(fromDate));
                                        setting.setToDate(CommonUtils.getEndOfDay(toDate));

                                        String dateFormat = CommonUtils.getDateFormatPattern();

                                        String dateFrom = DateUtils.formatDate(fromDate, dateFormat);
                                        String dateTo = DateUtils.formatDate(toDate, dateFormat);

                                        dateSpinner.setText(getString(R.string.common_label_date_to_date_any, dateFrom, dateTo));

                                        // Save setting
                                        saveSetting();

                                        // set up & reload setting.
                                        reloadSetting();
                                    }
                                });
                            } else {
                                // Non-custom periods get their range computed from today.
                                dates = CommonUtils.getDateRangeForType(new Date(), setting.getReportPeriod());
                            }

                            if (dates != null) {
                                setting.setFromDate(dates[0]);
                                setting.setToDate(dates[1]);
                            }
                        }

                        // Save setting
                        saveSetting();

                        // set up & reload setting.
                        reloadSetting();
                    }
                }
            });

            // Get branch
            branches = CommonUtils.getBranchListWithChainForContext(getContext());
            // The leading entry is removed only when more than one branch exists and its ID equals
            // this constant.
            if (branches.size() > 1 && StringUtils.equals(branches.get(0).getBranchID(), "00000000-0000-0000-0000-000000000000")) {
                branches.remove(0);
            }

            // Branch spinner
            if (setting != null) {

                for (int i = 0; i < branches.size(); i++) {
                    // Selects the spinner entry whose ID matches the stored branch; with no match,
                    // the spinner text and position are left unset.
                    if (setting.getBranch().getBranchID().equals(branches.get(i).getBranchID())) {
                        branchSpinner.setPositionSelected(i);
                        textBranch = branches.get(i).getBranchName();
                        branchSpinner.setText(textBranch);
                        break;
                    }
                }
            } else {
                branchSpinner.setText(branches.get(0).getBranchName());
                branchSpinner.setPositionSelected(0);
            }

            branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public String getItemText(Branch branch) {
                    return branch.getBranchName();
                }

                @Override
                public void onItemClick(Branch branch, int position) {

                    branchSpinner.setText(branch.getBranchName());
                    branchSpinner.setPositionSelected(position);
                    Branch branchReport = branches.get(position);

                    if (branchReport != null) {
                        // The clicked branch is stored, then saved and re-read so the reload uses
                        // it.
                        setting.setBranch(branch);

                        // Save setting
                        saveSetting();

                        // set up & reload setting.
                        reloadSetting();
                    }
                }
            });

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cancelled_items_report;
    }

    @Override
    public String getScreenName() {
        return "B\u00e1o c\u00e1o SL h\u1ee7y Order,m\u00f3n";
    }

    @Override
    public void initViews(View mRoot) {
        try {
            // ivBack and ivLeft both refer to the btnLeft view, while the back action is set on
            // leftButton below.
            ivBack = mRoot.findViewById(R.id.btnLeft);
            settingButton = mRoot.findViewById(R.id.ivSetting);
            rvCancelledItems = mRoot.findViewById(R.id.rvCancelledItems);
            swipeRefresh = mRoot.findViewById(R.id.swipeMain);

            dateSpinner = mRoot.findViewById(R.id.spnDate);
            branchSpinner = mRoot.findViewById(R.id.spnBranch);

            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(this);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue),
                        getResources().getColor(R.color.green),
                        getResources().getColor(R.color.orange),
                        getResources().getColor(R.color.red));
            }

            String title = getString(R.string.items_cancelled_title_cancel_order_items);
            titleView.setText(title);

            // setting action button Left button
            leftButton.setOnClickListener(view -> onBackClicked(view));

            // A new list on every view creation; the adapter must be given this same instance in
            // setupRecyclerView.
            items = new ArrayList<>();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Lớp này được sử dụng để tải dữ liệu.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, List<CancelReasonStatusResultData>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // Runs on the UI thread before the fetch, applying the branch's time zone before
                // the date range is formatted in doInBackground.
                CommonUtils.applyTimeZoneFromBranch(setting.getBranch().getBranchID());

                // The list is cleared to its BranchInfo, if any, and a loading row is added for
                // onPostExecute to replace or remove.
                clearDataItems();

                addLoadingItem();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected List<CancelReasonStatusResultData> doInBackground(Void... voids) {
            List<CancelReasonStatusResultData> cancelledList = null;
            try {
                // load real data
                cancelledList = fetchCancelledItems();

            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            // Returns null on failure; fetchCancelledItems already catches its own exceptions, so
            // this catch is a second guard.
            return cancelledList;
        }

        @Override
        protected void onPostExecute(List<CancelReasonStatusResultData> reasons) {
            super.onPostExecute(reasons);

            try {

                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }

                // Cache data
                if (reasons != null) {
                    cacheReportData(reasons);
                }

                if (reasons == null || reasons.isEmpty()) {
                    // On a null or empty result, the loading row is turned into a no-data error in
                    // place and only that row is refreshed. If no empty row is found, the list is
                    // left as it is.
                    int indexError = findEmptyViewIndex();

                    if (items != null && !items.isEmpty()) {
                        if (indexError >= 0) {
                            ViewTypeObjectWrapper error = items.get(indexError);
                            if (error != null && error instanceof EmptyViewObject) {
                                EmptyViewObject errorObject = (EmptyViewObject) error;
                                errorObject.setEmptyType(EmptyViewObject.EmptyType.ERROR);
                                errorObject.setMessage(getString(R.string.common_label_no_data_available));

                                errorObject.setClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // This retry calls startLoadData directly, skipping
                                            // the network check in loadData.
                                            rvCancelledItems.getRecycledViewPool().clear();
                                            // Load Data
                                            startLoadData();
                                        } catch (Exception e) {
                                            CommonUtils.logException(e);
                                        }
                                    }
                                });
                                adapter.notifyItemChanged(indexError);
                            }
                        }
                    }

                } else {
                    // Adds both sections and removes the loading row added in onPreExecute.
                    populateReasons(reasons);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
