/*
 * Serves data for an audit screen: deleting an audit, pages of audits for the filter's stock,
 * branches, stocks of the filter's branch, report periods and the fixed status choices. One
 * CheckingFilter, read from saved settings at construction, is shared state. The two
 * stock-dependent loads read it, applyPeriod changes its dates, and saveSettings persists it.
 * Nothing is written back unless saveSettings is called after those changes. Disposables passed to
 * registerListener are collected so that clearCache can release them together.
 */
package app.selrebex;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import request.RequestHandle;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.Stock;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter;

/**
 * Each public getter passes a lambda to Single.create; the private load methods report their
 * result only through the emitter's onSuccess, and anything they throw leaves the lambda.
 */
public class SelreBexRepository {
    /**
     * Key under which saveSettings stores the whole filter.
     */
    private static final String CACHE_WAREHOUSE_CHECKING_SETTING = "CACHE_WARE_HOUSE_CHECKING_SETTING";
    private Context context;
    /**
     * The same object that getCheckingParams returns, so changes a caller makes to it also affect
     * later loads here.
     */
    private CheckingFilter checkingParams;
    private final RequestHandle cache = new RequestHandle();

    public SelreBexRepository(Context context) {
        this.context = context;
        this.checkingParams = CommonUtils.getSelreBexSetting();
    }

    /**
     * Uses a new CommonService for each call, and the boolean from deleteINAudit goes to the
     * emitter unchanged.
     */
    private static void deleteAuditNow(String auditID, SingleEmitter<Boolean> emitter) {
        CommonService commonService = new CommonService();
        boolean deleted = commonService.deleteINAudit(auditID);
        emitter.onSuccess(deleted);
    }


    /**
     * The stock ID is read from checkingParams when the Single is subscribed, not when getAudits
     * is called, so a filter change made in between is used.
     */
    private void loadAudits(int pageIndex, int pageSize, String keyWord, String createdBy, Date fromDate, Date toDate,
                            int statusAudit, SingleEmitter<List<MasterINAudit>> emitter) {
        CommonService commonService = new CommonService();
        List<MasterINAudit> response = commonService.getAllInAudit(pageIndex, pageSize, keyWord, createdBy
                , checkingParams.getStock().getStockID(), fromDate, toDate, statusAudit);
        // Sorts in place by MasterINAudit's natural order, and only within the fetched page, so
        // order does not carry across pages.
        Collections.sort(response);
        emitter.onSuccess(response);
    }

    private void loadBranches(SingleEmitter<List<Branch>> emitter) {
        List<Branch> branches = CommonUtils.getBranchListForFilter(context);
        emitter.onSuccess(branches);
    }


    private void loadStocksByBranch(SingleEmitter<List<Stock>> emitter) {
        CommonService commonService = new CommonService();
        // The branch ID is likewise read at subscription time.
        List<Stock> response = commonService.getINAuditStocksByBranchID(checkingParams.getBranch().getBranchID());
        // Removes only the first stock whose ID equals this literal. The break right after remove
        // keeps the for-each iterator from taking another step, which would throw
        // ConcurrentModificationException, and any later duplicates stay in the list.
        for (Stock stock : response) {
            if (android.text.TextUtils.equals("00000000-0000-0000-0000-000000000000", stock.getStockID())) {
                response.remove(stock);
                break;
            }
        }
        emitter.onSuccess(response);
    }


    private void loadReportSettings(SingleEmitter<List<SettingsItem>> emitter) {
        // Passed to the emitter as returned, with no filtering or sorting.
        List<SettingsItem> reportPeriodItems = AppSettings.getReportPeriodItems(context);
        emitter.onSuccess(reportPeriodItems);
    }


    //  region Public Methods

    public void registerListener(Disposable disposable) {
        // Stored until clearCache runs.
        cache.add(disposable);
    }


    public Single<Boolean> deleteAudit(final String auditID) {
        // Nothing runs until subscription, and each subscription issues a fresh delete request.
        return Single.create(emitter -> deleteAuditNow(auditID, emitter));
    }

    public Single<List<MasterINAudit>> getAudits(int pageIndex, int pageSize, String keyWord, String createdBy, Date fromDate,
                                              Date toDate, int statusAudit) {
        // Each subscription fetches the page again with the arguments captured here.
        return Single.create(emitter -> loadAudits(pageIndex, pageSize, keyWord, createdBy, fromDate, toDate, statusAudit,
                emitter));
    }


    public Single<List<Branch>> getBranches() {
        return Single.create(emitter -> loadBranches(emitter));
    }


    /**
     * Built at once rather than wrapped in a Single. It holds four items in a fixed order: all,
     * not processed, processed, no difference. Each passes the same string twice, plus the
     * matching AuditStatus key.
     */
    public List<SettingsItem> getSettingItems() {
        List<SettingsItem> items = new ArrayList<>();

        //Tất cả
        items.add(new SettingsItem(context.getResources().getString(R.string.text_state_all),
                context.getResources().getString(R.string.text_state_all), AuditStatus.ALL.getKey()));

        //Chưa xử lý
        items.add(new SettingsItem(context.getResources().getString(R.string.text_state_no_process),
                context.getResources().getString(R.string.text_state_no_process), AuditStatus.NOT_PROCESS.getKey()));

        //Đã xử lý
        items.add(new SettingsItem(context.getResources().getString(R.string.text_state_processed),
                context.getResources().getString(R.string.text_state_processed), AuditStatus.PROCESSED.getKey()));

        //Không chênh lệch
        items.add(new SettingsItem(context.getResources().getString(R.string.text_state_no_difference),
                context.getResources().getString(R.string.text_state_no_difference), AuditStatus.NO_DIFFERENCE.getKey()));

        return items;
    }


    public Single<List<Stock>> getStocks() {
        return Single.create(emitter -> loadStocksByBranch(emitter));
    }


    public Single<List<SettingsItem>> getReportSettings() {
        return Single.create(emitter -> loadReportSettings(emitter));
    }


    public CheckingFilter getCheckingParams() {
        // Returns the live filter, not a copy.
        return checkingParams;
    }

    public void clearCache() {
        cache.clear();
    }


    /**
     * Áp dụng mốc thời gian lọc báo cáo
     */
    public void applyPeriod(SettingsItem item) {
        Date currentDate = Calendar.getInstance().getTime();
        // The range is computed from the moment of the call, so the same item applied on different
        // days gives different dates; dates[0] becomes the start and dates[1] the end.
        Date[] dates = CommonUtils.getDateRangeForType(currentDate, DatePeriod.getSettingReport_Period(item.getSettingEnum()));
        checkingParams.setStartDate(dates[0]);
        checkingParams.setEndDate(dates[1]);
    }


    public void saveSettings() {
        // Persists the filter as it stands, including dates set by applyPeriod.
        CommonUtils.saveCache(CACHE_WAREHOUSE_CHECKING_SETTING, checkingParams);
    }

    //endregion
}
