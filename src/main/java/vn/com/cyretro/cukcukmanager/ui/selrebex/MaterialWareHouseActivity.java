/*
 * Lists the materials of the cached audit voucher, lets the user narrow the list by name, and
 * opens a detail screen for the tapped item. initData reads the checking setting and the audit
 * master through CommonUtils, builds the adapter, then loads every material on an io thread
 * through CommonService. The loaded rows are kept in listAllMaterials, and each text change
 * filters that list off the main thread and pushes the result back into the adapter. The checking
 * type chooses both the adapter's display mode and which detail screen opens. While the screen
 * lives, it listens on the EventBus and closes itself on CHANGE_MATERIAL.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import request.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.OnItemClickListener;

import app.warehouse.audit.MaterialStockAdapter;

import app.ui.base2.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditextInputLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.NoDataLayout;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers itself as the adapter's item listener, so taps on a row arrive in onItemSelected.
 */
public class MaterialWareHouseActivity extends BaseActivity implements OnItemClickListener<InventoryItemObject> {

    private TextView title;
    private ImageView ivAction;
    private ImageView btnLeft;
    private RecyclerView rcvMaterials;
    private MaterialStockAdapter adapter;
    private MISAEditextInputLayout etFilter;

    //Data
    private CheckingFilter checkingFilter;
    private MasterINAudit masterInAudit;
    private NoDataLayout noDataLayout;
    /**
     * Holds the load and filter subscriptions; loadMaterials clears it before a new load, and
     * onDestroy clears it so no callback reaches destroyed views.
     */
    private final RequestHandle rxDisposable = new RequestHandle();


    /**
     * Unfiltered source for every search: filtering always reads this list, never the adapter's
     * contents, and only displayMaterials adds to it.
     */
    private List<InventoryItemObject> listAllMaterials = new ArrayList<>();
    // thông tin có cho phép kiểm tồn trong kho hay không
    private boolean isDisableUseStockInventory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_ware_house;
    }

    @Override
    public String getScreenName() {
        return MaterialWareHouseActivity.class.getSimpleName();
    }

    @Override
    protected void initViews() {
        title = findViewById(R.id.title_toolbar);
        ivAction = findViewById(R.id.ivAction);
        btnLeft = findViewById(R.id.btnLeft);
        rcvMaterials = findViewById(R.id.rcvMaterials);
        etFilter = findViewById(R.id.etFilter);
        noDataLayout = findViewById(R.id.noDataLayout);
        title.setText(getResources().getString(R.string.material_warehouse_text));
        ivAction.setVisibility(View.GONE);
        btnLeft.setImageResource(R.drawable.ic_back_svg);
    }

    @Override
    protected void initData() {
        checkingFilter = CommonUtils.getSelreBexSetting();
        masterInAudit = CommonUtils.getMasterInAudit();
        if (getIntent() != null) {
            // Defaults to false when the extra is absent; the value goes to the adapter and is
            // forwarded to the detail screens.
            isDisableUseStockInventory = getIntent().getBooleanExtra("KEY_EXTRA_IS_DISABLE_USE_STOCK_INVENTORY", false);
        }
        // Order matters: the adapter reads checkingFilter and the stock flag, which are set just
        // above, and loadMaterials needs the adapter to exist.
        setUpRecyclerView();
        initProgressDialog();
        loadMaterials();
    }


    @Override
    protected void initEvents() {
        btnLeft.setOnClickListener(this::onBackClicked);
        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed and lowercased to match the lowercased names, so "  Sugar " becomes
                // "sugar" and matches "Brown sugar".
                String filter = s.toString().trim().toLowerCase();
                // Each edit starts a new subscription on the io scheduler, and its result is
                // delivered on the main thread where views may be touched.
                rxDisposable.add(filterMaterialsAsync(filter, listAllMaterials)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyFilterResult, throwable -> onFilterError(throwable)));
            }

            // Both branches hand the list to the adapter, so an empty result also replaces the
            // rows; only the visibility of the list and the no-data layout differs.
            private void applyFilterResult(List<InventoryItemObject> filterList) {
                if (filterList.size() > 0) {
                    adapter.addItems(filterList, true);
                    noDataLayout.setVisibility(View.GONE);
                    rcvMaterials.setVisibility(View.VISIBLE);
                } else {
                    adapter.addItems(filterList, true);
                    noDataLayout.setVisibility(View.VISIBLE);
                    rcvMaterials.setVisibility(View.GONE);
                }
            }

            // Only logs the error; the list keeps whatever it showed before.
            private static void onFilterError(Throwable throwable) {
                CommonUtils.logException((Exception) throwable);
            }
        });
    }

    /**
     * Khởi tạo danh sách vật tư
     */
    private void setUpRecyclerView() {
        // The stock flag fixes how rows are drawn, and the checking type selects the quantity or
        // value display.
        adapter = new MaterialStockAdapter(isDisableUseStockInventory);
        adapter.setDisplayMode(checkingFilter.getCheckingType());
        adapter.setListener(this);
        rcvMaterials.setAdapter(adapter);
        rcvMaterials.setHasFixedSize(true);
        rcvMaterials.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }


    /**
     * The filtering work runs only when subscribed, so it runs on whatever scheduler the caller
     * picks with subscribeOn.
     */
    private Single<List<InventoryItemObject>> filterMaterialsAsync(String filter, List<InventoryItemObject> allMaterials) {
        return Single.create(emitter -> filterMaterialList(filter, allMaterials, emitter));
    }

    /**
     * An empty filter copies every item; otherwise an item is kept when its lowercased name
     * contains the filter. If anything throws, the exception is only logged and the emitter never
     * signals, so the subscriber receives no result.
     */
    private static void filterMaterialList(String filter, List<InventoryItemObject> allMaterials, SingleEmitter<List<InventoryItemObject>> emitter) {
        try {
            List<InventoryItemObject> result = new ArrayList<>();
            // Because the text was trimmed first, input made only of spaces counts as empty and
            // shows all materials.
            if (CommonUtils.isNullOrEmpty(filter)) {
                result.addAll(allMaterials);
            } else {
                for (InventoryItemObject item : allMaterials) {
                    if (item.getInventoryItemName().toLowerCase().contains(filter)) {
                        result.add(item);
                    }
                }
            }
            emitter.onSuccess(result);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Lấy dữ liệu vật tư
     */
    private void loadMaterials() {
        // Shows the progress dialog, then replaces any earlier subscriptions, including pending
        // filters, with the new load. On failure it hides the progress and shows the no-data
        // layout.
        initProgressDialog();
        Single<List<InventoryItemObject>> task = Single.create(this::fetchMaterialsFromServer);
        rxDisposable.clear();
        rxDisposable.add(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::displayMaterials, throwable -> {
                    hideProgress();
                    noDataLayout.setVisibility(View.VISIBLE);
                    rcvMaterials.setVisibility(View.GONE);
                    onLoadError(throwable);
                }));
    }

    private void fetchMaterialsFromServer(SingleEmitter<List<InventoryItemObject>> emitter){

        // Runs as a blocking call on the io thread. The last argument is 0 when the voucher's edit
        // mode equals CrudAction.Add and 2 otherwise. An exception thrown here reaches the error
        // handler in loadMaterials through Single.create.
        List<InventoryItemObject> resultMaterials = new CommonService().getAllMaterialsForINAudit(masterInAudit.getBranchID(), masterInAudit.getStockID(), masterInAudit.getAuditDate(), masterInAudit.getEditMode() == CrudAction.Add.getValue() ? 0 : 2);
        emitter.onSuccess(resultMaterials);
    }

    /**
     * Called on the main thread. An empty result only toggles the views and leaves
     * listAllMaterials and the adapter untouched.
     */
    private void displayMaterials(List<InventoryItemObject> resultMaterials) {
        int countResult = resultMaterials.size();
        hideProgress();
        if (countResult == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            rcvMaterials.setVisibility(View.GONE);
        } else {
            // ẩn dòng thông báo k có dữ liệu
            noDataLayout.setVisibility(View.GONE);
            rcvMaterials.setVisibility(View.VISIBLE);
            // ghi lại vào danh sách tổng
            listAllMaterials.addAll(resultMaterials);
            // push dữ liệu ra màn hình
            adapter.addItems(resultMaterials, false);
        }
    }

    /**
     * Logs only; the views were already switched by the caller.
     */
    private static void onLoadError(Throwable throwable) {
        CommonUtils.logException((Exception) throwable);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onItemSelected(InventoryItemObject item) {
        try {
            Intent intent = null;
            // Quantity checking opens MaterialDetailActivity and value checking opens
            // MaterialDetailByValueActivity. For any other type the intent stays null and nothing
            // starts.
            if (checkingFilter.getCheckingType() == CheckingType.BY_QUANTITY) {
                intent = new Intent(MaterialWareHouseActivity.this,
                        MaterialDetailActivity.class);
            } else if (checkingFilter.getCheckingType() == CheckingType.BY_VALUE) {
                intent = new Intent(MaterialWareHouseActivity.this,
                        MaterialDetailByValueActivity.class);
            }
            Bundle bundle = new Bundle();
            // The item travels as Gson JSON under "KEY_InventoryItemObject", together with the
            // stock flag, for the detail screen to read back.
            bundle.putString("KEY_InventoryItemObject", GsonUtils.createGson().toJson(item));
            bundle.putBoolean("KEY_EXTRA_IS_DISABLE_USE_STOCK_INVENTORY", isDisableUseStockInventory);
            if (intent != null) {
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes pending loads and filters, detaches the adapter's listener, and ends the
        // EventBus subscription that was made in onStart.
        super.onDestroy();
        rxDisposable.clear();
        adapter.setListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only CHANGE_MATERIAL closes the screen; every other event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WareHouseEvent event) {
        if (event == WareHouseEvent.CHANGE_MATERIAL) {
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after each onStop, and the subscription is not dropped in onStop.
        // EventBus throws when an already registered subscriber registers again, so the old
        // registration is removed first.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }
}
