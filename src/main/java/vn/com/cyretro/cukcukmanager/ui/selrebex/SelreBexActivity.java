/*
 * Lists stock audits from a SelreBexRepository, which also holds the CheckingFilter of stock,
 * period dates, status and checking type. initData sets up the adapter and period spinner, then
 * loadStocks picks the filter's stock and calls loadAudits, whose result showAudits puts into the
 * adapter. Each change to the filter is written with saveSettings; after a dialog or another
 * screen changes it, reloadFilter builds a new repository before the audits are loaded again.
 * Every Rx load runs on the io scheduler, reports on the main thread and sends failures to
 * onLoadError, which hides the progress, logs and shows a toast.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.selrebex.SelreBexRepository;
import app.ui.base2.BaseActivity;
import app.warehouse.audit.MasterINAuditAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.customview.widget.NoDataLayout;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.Stock;
import enums.DeleteAction;
import vn.com.cyretro.cukcukmanager.ui.selrebex.dialog.CheckingWarehouseDialog;
import vn.com.cyretro.cukcukmanager.ui.selrebex.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukmanager.ui.selrebex.dialog.FilterWarehouseDialog;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter;

/**
 * The stock audits of one stock of the chosen branch, in a period and with a process status
 * (FilterWarehouseDialog, the period spinner). A row opens or edits its audit in
 * AddWareHouseActivity, or deletes it after ConfirmDialog; "new audit" asks stock, date and
 * checking type in CheckingWarehouseDialog and opens AddWareHouseActivity on them.
 */
public class SelreBexActivity extends BaseActivity implements MasterINAuditAdapter.MasterINAuditListener {

    /**
     * Only page 1 is requested, so at most 100 audits are listed.
     */
    private static final int PAGE_SIZE = 100;

    private TextView title;
    private ImageView btnLeft;
    private ImageView ivAction;
    private TextView tvStock;
    private TextView btnAdd;
    private MISASpinner<SettingsItem> spnPeriod;
    private RecyclerView rcvAudits;
    private NoDataLayout noDataLayout;

    /**
     * Replaced by reloadFilter, so filter values are read from it each time rather than kept in
     * fields.
     */
    private SelreBexRepository repository;
    private MasterINAuditAdapter adapter;
    /**
     * Filled by loadStocks and handed to both dialogs; empty until the first load returns.
     */
    private List<Stock> stocks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selre_bex;
    }

    @Override
    public String getScreenName() {
        return SelreBexActivity.class.getSimpleName();
    }

    @Override
    protected void initViews() {
        title = findViewById(R.id.title_toolbar);
        btnLeft = findViewById(R.id.btnLeft);
        ivAction = findViewById(R.id.ivAction);
        tvStock = findViewById(R.id.tvStock);
        btnAdd = findViewById(R.id.btnAdd);
        spnPeriod = findViewById(R.id.spnPeriod);
        rcvAudits = findViewById(R.id.rcvAudits);
        noDataLayout = findViewById(R.id.noDataLayout);
        title.setText(getString(R.string.selrebex_title));
        btnLeft.setImageResource(R.drawable.ic_back_svg);
    }

    @Override
    protected void initData() {
        repository = new SelreBexRepository(this);
        adapter = new MasterINAuditAdapter();
        adapter.setListener(this);
        rcvAudits.setLayoutManager(new LinearLayoutManager(this));
        rcvAudits.setAdapter(adapter);
        initProgressDialog();
        // Must run after the repository is created, because it reads the stored period from the
        // filter.
        initPeriodSpinner();
        loadStocks();
    }

    @Override
    protected void initEvents() {
        btnLeft.setOnClickListener(v -> onBackPressed());
        ivAction.setOnClickListener(this::onFilterClicked);
        btnAdd.setOnClickListener(this::onAddClicked);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from an audit that was saved or deleted elsewhere: show the list as the server has it.
        reloadFilter();
        loadAudits();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's listener is cleared and the repository's cache dropped once the screen is
        // destroyed.
        adapter.clearListener();
        repository.clearCache();
    }

    /** The dialogs and the audit screens change the cached filter: read it again. */
    private void reloadFilter() {
        // Clears the old repository's cache and builds a new one on this activity; callers call
        // loadAudits afterwards.
        repository.clearCache();
        repository = new SelreBexRepository(this);
    }

    private void initPeriodSpinner() {
        List<SettingsItem> periods = vn.com.cyretro.cukcukmanager.common.AppSettings.getReportPeriodItems(this);
        CheckingFilter filter = repository.getCheckingParams();
        // The loop does not break, so if several items match the stored period, the last one is
        // shown; with no stored period, nothing is preselected.
        for (int i = 0; i < periods.size(); i++) {
            if (filter.getPeriod() != null && periods.get(i).getSettingEnum() == filter.getPeriod().getPosition()) {
                spnPeriod.setText(periods.get(i).getTitle());
                spnPeriod.setPositionSelected(i);
            }
        }
        spnPeriod.setItemsWithListener(periods, new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                spnPeriod.setText(item.getTitle());
                spnPeriod.setPositionSelected(position);
                // The period, applyPeriod and saveSettings all run before loadAudits, which reads
                // the filter's start and end dates.
                repository.getCheckingParams().setPeriod(vn.com.cyretro.cukcukmanager.common.DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                repository.applyPeriod(item);
                repository.saveSettings();
                loadAudits();
            }
        });
    }

    /**
     * The stocks of the filter's branch; the filter keeps its stock when the branch still has it,
     * else takes the first one. Without a stock there is nothing to list.
     */
    private void loadStocks() {
        showProgress();
        // The subscription is handed to registerListener; stocks load on the io scheduler and the
        // result is handled on the main thread.
        repository.registerListener(repository.getStocks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    stocks = result;
                    CheckingFilter filter = repository.getCheckingParams();
                    Stock chosen = null;
                    // Matches by StockID without breaking; if the saved stock is no longer in the
                    // branch's list, the first stock is taken instead.
                    for (Stock stock : stocks) {
                        if (filter.getStock() != null && stock.getStockID().equals(filter.getStock().getStockID())) {
                            chosen = stock;
                        }
                    }
                    if (chosen == null && !stocks.isEmpty()) {
                        chosen = stocks.get(0);
                    }
                    // The choice is written back even when it is null, so a stock the branch no
                    // longer has does not stay in the saved filter.
                    filter.setStock(chosen);
                    repository.saveSettings();
                    // With no stock, loadAudits would return without hiding the progress, so this
                    // branch hides it and shows the empty list itself.
                    if (chosen == null) {
                        hideProgress();
                        showAudits(new ArrayList<>());
                    } else {
                        loadAudits();
                    }
                }, this::onLoadError));
    }

    private void loadAudits() {
        CheckingFilter filter = repository.getCheckingParams();
        // Without a stock nothing is requested and no progress is shown.
        if (filter.getStock() == null) {
            return;
        }
        tvStock.setText(filter.getStock().getStockName());
        // A filter with no process status asks for AuditStatus.ALL.
        int status = filter.getProcessStatus() != null ? filter.getProcessStatus().getKey() : AuditStatus.ALL.getKey();
        showProgress();
        // Asks for page 1 of PAGE_SIZE audits in the filter's date range with the chosen status.
        repository.registerListener(repository.getAudits(1, PAGE_SIZE, "", "", filter.getStartDate(), filter.getEndDate(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAudits, this::onLoadError));
    }

    private void showAudits(List<MasterINAudit> audits) {
        hideProgress();
        adapter.addItems(audits, true);
        if (audits.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    private void onLoadError(Throwable throwable) {
        hideProgress();
        // The Throwable is wrapped in an Exception because logException is given an Exception.
        CommonUtils.logException(new Exception(throwable));
        CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
    }

    private void onFilterClicked(View view) {
        // The callback ignores the stock and status it is given and rereads the filter, since the
        // dialog's choice reaches this screen through the cached settings.
        FilterWarehouseDialog dialog = new FilterWarehouseDialog((stock, processStatus) -> {
            reloadFilter();
            loadAudits();
        });
        dialog.setStocks(stocks);
        dialog.setSelectedStock(repository.getCheckingParams().getStock());
        dialog.show(getSupportFragmentManager(), FilterWarehouseDialog.class.getSimpleName());
    }

    private void onAddClicked(View view) {
        // Briefly disables the button so that a quick second tap does not open a second dialog.
        CommonUtils.disableButtonBriefly(view);
        CheckingWarehouseDialog dialog = new CheckingWarehouseDialog((stock, date, mode) -> {
            CheckingFilter filter = repository.getCheckingParams();
            // A null stock keeps the filter's current stock; the checking type is stored in every
            // case.
            if (stock != null) {
                filter.setStock(stock);
            }
            filter.setCheckingType(mode);
            repository.saveSettings();
            // A null audit makes startAudit open a new audit on the chosen date.
            startAudit(null, date);
        });
        dialog.setStocks(stocks);
        dialog.show(getSupportFragmentManager(), CheckingWarehouseDialog.class.getSimpleName());
    }

    /** Opens AddWareHouseActivity on the audit (kept in the cache), or on a new audit of the date. */
    private void startAudit(MasterINAudit audit, Date date) {
        // Both cache keys are cleared before every open, so a new audit never starts with a
        // previous audit's master or details.
        PreferenceHelper.getInstance().remove("CACHE_ResponseGetDetailInAudit");
        PreferenceHelper.getInstance().remove("CACHE_MasterINAudit");
        Intent intent = new Intent(this, AddWareHouseActivity.class);
        if (audit != null) {
            CommonUtils.saveCache("CACHE_MasterINAudit", audit);
        } else {
            // A new audit gets its date as Gson JSON in KEY_DATE; an existing one is passed only
            // through the CACHE_MasterINAudit entry.
            intent.putExtra("KEY_DATE", GsonUtils.createGson().toJson(date));
        }
        startActivity(intent);
    }

    @Override
    public void onDelete(MasterINAudit auditObject, int adapterPosition) {
        // The audit is deleted by its RefID only after the user confirms; an error from the dialog
        // is shown as a toast.
        new ConfirmDialog(DeleteAction.Delete, auditObject, getString(R.string.selrebex_delete_title), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onSuccess() {
                showProgress();
                repository.registerListener(repository.deleteAudit(auditObject.getRefID())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deleted -> {
                            hideProgress();
                            // A successful delete removes the row at adapterPosition without
                            // reloading the list; a false result keeps the row and shows a toast.
                            if (deleted) {
                                adapter.removeItem(auditObject, adapterPosition);
                            } else {
                                CommonUtils.showToast(SelreBexActivity.this, getString(R.string.common_msg_something_were_wrong));
                            }
                        }, SelreBexActivity.this::onLoadError));
            }

            @Override
            public void onError(String messError) {
                CommonUtils.showToast(SelreBexActivity.this, messError);
            }
        }).show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
    }

    /** A processed audit is edited only after the user agrees to change its stock documents. */
    @Override
    public void onUpdate(MasterINAudit auditObject) {
        // Any status other than PROCESSED, including one getWareHouseType does not recognize,
        // opens the audit without asking.
        if (AuditStatus.getWareHouseType(auditObject.getStatus()) != AuditStatus.PROCESSED) {
            startAudit(auditObject, null);
            return;
        }
        new ConfirmDialog(DeleteAction.Edit, auditObject, getString(R.string.edit_inventory_sheet), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onSuccess() {
                startAudit(auditObject, null);
            }

            @Override
            public void onError(String messError) {
                CommonUtils.showToast(SelreBexActivity.this, messError);
            }
        }).show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
    }

    @Override
    public void onSelect(MasterINAudit auditObject) {
        // Selecting a row opens the audit the same way an unprocessed edit does, without a
        // confirmation.
        startAudit(auditObject, null);
    }
}
