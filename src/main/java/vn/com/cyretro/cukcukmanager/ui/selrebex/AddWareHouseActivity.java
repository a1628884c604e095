/*
 * Drives the creation or editing of a warehouse inventory audit sheet. initData reads the audit
 * date from the launching intent. It then resumes a cached audit or builds a new one, fetching a
 * fresh reference number in the background, and shows the detail-list fragment. Chosen materials
 * arrive as EventBus events and are merged into the cached detail list. On create, the cached
 * master, details and members go to the server in two Rx stages; the returned ids are copied back
 * and cached, and the balancing screen opens. Audit state lives both in fields and in CommonUtils
 * cache entries that other screens share.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleEmitter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import request.RequestHandle;

import app.ui.base2.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.UserRole;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.entities.Member;
import vn.com.cyretro.cukcukmanager.entities.PermissionOfRoleInSubSystemMaping;
import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;
import vn.com.cyretro.cukcukmanager.entities.ResponseSaveINAudit;
import vn.com.cyretro.cukcukmanager.enums.PermissionAction;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingLabel;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType;

public class AddWareHouseActivity extends BaseActivity {
    /**
     * Read once, when the activity is constructed, and passed to the detail screen by
     * onDetailClick.
     */
    private final boolean isStockDisabled = AppSettingsManager.getInstance().isUseRestricted();
    /**
     * Holds the running Rx subscriptions. It is cleared before each new ref-number request, before
     * the second save stage, on cancel and in onDestroy.
     */
    private RequestHandle disposables = new RequestHandle();
    private ImageView leftImage;
    private TextView titleText;
    private ImageView actionImage;
    private RelativeLayout detailLayout;
    private TextView refNoText;
    private Button createButton;
    private CheckingFilter checkingSettings;
    /**
     * The audit being created or edited. loadAuditData assigns it, and it is also written to the
     * CACHE_MasterINAudit entry at several points.
     */
    private MasterINAudit audit = null;
    /**
     * Parsed from the KEY_DATE extra, and replaced by the resumed audit's own date when a cached
     * audit exists.
     */
    private Date auditDate;
    /**
     * Role permission mappings read by isPermissionDisabled; a null or empty list disables
     * nothing.
     */
    private List<PermissionOfRoleInSubSystemMaping> permissions;
    private String dateString;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ware_house;
    }

    @Override
    public String getScreenName() {
        return "AddWareHouseActivity";
    }

    // True only when the current role has this permission mapped and it is inactive
    private boolean isPermissionDisabled(String permissionId) {
        // Only the QL, SUPERVISOR and QLCHUOI roles are checked, and every other role gets false.
        // In the list, the first entry whose id equals permissionId decides. A permission with no
        // entry also gives false.
        if (CommonUtils.getCurrentUserRole() == UserRole.QL || CommonUtils.getCurrentUserRole() == UserRole.SUPERVISOR) {
            if (permissions != null && permissions.size() > 0) {
                for (PermissionOfRoleInSubSystemMaping p : permissions) {
                    if (p.getPermissionID().equals(permissionId)) {
                        return !p.isActive();
                    }
                }
            }
        } else if (CommonUtils.getCurrentUserRole() == UserRole.QLCHUOI) {
            if (permissions != null && permissions.size() > 0) {
                for (PermissionOfRoleInSubSystemMaping p : permissions) {
                    if (p.getPermissionID().equals(permissionId)) {
                        return !p.isActive();
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void initViews() {
        leftImage = findViewById(R.id.btnLeft);
        titleText = findViewById(R.id.title_toolbar);
        actionImage = findViewById(R.id.ivAction);
        detailLayout = findViewById(R.id.rlWareHouseDetail);
        refNoText = findViewById(R.id.tvRefNo);
        createButton = findViewById(R.id.btnCreateAudit);

        leftImage.setImageResource(R.drawable.ic_back_svg);
        titleText.setText(getResources().getString(R.string.add_inventory_sheet));
        actionImage.setVisibility(View.GONE);
        createButton.setVisibility(View.VISIBLE);
    }

    /**
     * Requests a new reference number on an io thread and delivers it to onNewRefNoLoaded or
     * handleNewRefNoError on the main thread. Without a network it only hides the progress dialog
     * and shows a toast, and the audit keeps no ref number.
     */
    private void loadNewRefNo() {
        try {
            if (CommonUtils.isNetworkConnected()) {
                showProgress();
                if (disposables == null) {
                    disposables = new RequestHandle();
                }
                disposables.clear();
                disposables.add(Single.create(this::fetchNewRefNo)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNewRefNoLoaded, e -> handleNewRefNoError(e)));
            } else {
                hideProgress();
                CommonUtils.showToast(this, getString(R.string.common_msg_no_internet_to_refresh_data));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Runs on the io thread and reads the branch from checkingSettings, so initData must have
     * loaded the settings before this is subscribed.
     */
    private void fetchNewRefNo(SingleEmitter<String> emitter) {
        emitter.onSuccess(new CommonService().getNewRefNoInAudit(checkingSettings.getBranch().getBranchID()));
    }

    @Override
    protected void initData() {
        try {
            BaseBundle bundle = getIntent().getExtras();
            // Settings and permissions are loaded before loadAuditData. That method reads
            // checkingSettings to fill a new audit and permissions to decide whether the create
            // button shows.
            checkingSettings = CommonUtils.getSelreBexSetting();
            permissions = CommonUtils.getSelreBexRoles();
            // The progress dialog is prepared before loadAuditData, because a new audit triggers
            // loadNewRefNo, which calls showProgress.
            initProgressDialog();
            if (bundle != null) {
                dateString = bundle.getString("KEY_DATE");
                // The extra is parsed with Gson's fromJson, not as a plain date string. Without
                // extras, auditDate stays null.
                auditDate = GsonUtils.createGson().fromJson(dateString, Date.class);
            }
            loadAuditData();
            // An audit whose status maps to a warehouse type switches to Edit mode. That mode
            // later makes the fragment reload details from the server instead of the cache.
            if (audit != null && AuditStatus.getWareHouseType(audit.getStatus()) != null) {
                audit.setEditMode(CrudAction.Edit.getValue());
            }
            // Later handlers in this class, such as onCreateClick and the CHANGE_DOCUMENT event,
            // read the master through CommonUtils.getMasterInAudit, not through the field.
            CommonUtils.saveCache("CACHE_MasterINAudit", audit);
            // The fragment gets isEditable true only in Edit mode, and isDisabled false. Its
            // ConfirmCallback shows the progress dialog when a server load starts and hides it
            // when the load ends or fails.
            getSupportFragmentManager().beginTransaction().replace(R.id.contentView, DetailListWareHouseFragment.newInstance(audit, audit.getEditMode() == CrudAction.Edit.getValue(), false, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    showProgress();
                }

                @Override
                public void onCancel() {
                    hideProgress();
                }
            })).addToBackStack(null).commit();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Resumes a cached audit or starts a new one. The resume path writes the ref label, title and
     * create button, so initViews must have found those views first.
     */
    private void loadAuditData() {
        audit = CommonUtils.getMasterInAudit();
        if (audit == null) {
            // The ref-number request starts before the new audit object is assigned. Its result
            // comes back through the main-thread scheduler, after this synchronous setup finishes,
            // and only then is it stored on audit.
            loadNewRefNo();
            audit = new MasterINAudit();
            audit.setRefDate(Calendar.getInstance().getTime());
            audit.setRefTime(Calendar.getInstance().getTime());
            audit.setAuditDate(auditDate);
            audit.setBranchID(checkingSettings.getBranch().getBranchID());
            audit.setStockID(checkingSettings.getStock().getStockID());
            audit.setStockName(checkingSettings.getStock().getStockName());
            audit.setExecuted(false);
            audit.setCreatedBy(UserSession.getFullName());
            // The audit is a value audit when the settings say BY_VALUE; any other checking type
            // gives a quantity audit.
            audit.setAmountAudit(checkingSettings.getCheckingType() == CheckingType.BY_VALUE);
            audit.setINOutwardRefID(null);
            // New audits start with status -1 and Add mode. Add mode also makes the fragment read
            // details from the cache rather than the server.
            audit.setStatus(-1);
            audit.setINOutwardRefID(null);
            audit.setEditMode(CrudAction.Add.getValue());
        } else {
            auditDate = audit.getAuditDate();
            refNoText.setText(String.format("%s - %s", audit.getRefNo(), CommonUtils.formatDdMmYyyy(auditDate)));
            audit.setModifiedBy(UserSession.getFullName());
            // The checking type is restored from the resumed audit's amount flag and re-cached, so
            // the settings match that audit.
            checkingSettings.setCheckingType(audit.isAmountAudit() ? CheckingType.BY_VALUE : CheckingType.BY_QUANTITY);
            CommonUtils.saveCache("CACHE_WARE_HOUSE_CHECKING_SETTING", checkingSettings);
            // applySaveResponse fills the edit version from a save response. While it is empty,
            // the button reads "create" and depends on the Add permission. Once set, the button
            // reads "update" and depends on Edit.
            if (CommonUtils.isNullOrEmpty(audit.getEditVersion())) {
                createButton.setText(getString(R.string.text_create_bill));
                titleText.setText(getResources().getString(R.string.add_inventory_sheet));
                if (isPermissionDisabled(PermissionAction.Add.getValue())) {
                    createButton.setVisibility(View.GONE);
                } else {
                    createButton.setVisibility(View.VISIBLE);
                }
            } else {
                createButton.setText(getString(R.string.text_update_bill));
                titleText.setText(getResources().getString(R.string.edit_inventory_sheet));
                if (isPermissionDisabled(PermissionAction.Edit.getValue())) {
                    createButton.setVisibility(View.GONE);
                } else {
                    createButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initEvents() {
        leftImage.setOnClickListener(this::onCancelClick);
        detailLayout.setOnClickListener(this::onDetailClick);
        createButton.setOnClickListener(this::onCreateClick);

    }

    @Override
    public void onBackPressed() {
        // The default back handling may only pop the fragment that initData added to the back
        // stack, so finish then closes the activity as well.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests and removes the EventBus registration made in onStart.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseGetDetailInAudit detail) {
        List<ResponseGetDetailInAudit> details = CommonUtils.getDetailsInAudit();
        if (details == null) {
            details = new ArrayList<>();
        }
        if (containsItem(details, detail)) {
            // Only replacing entries take the audit's current edit mode; appended ones keep the
            // mode they arrived with.
            detail.setEditMode(audit.getEditMode());
            for (int i = 0; i < details.size(); i++) {
                if (details.get(i).getInventoryItemID().trim().equalsIgnoreCase(detail.getInventoryItemID().trim())) {
                    //add lai sortOrder cu
                    detail.setSortOrder(details.get(i).getSortOrder());
                    detail.setRefDetailID(details.get(i).getRefDetailID());
                    detail.setRefID(details.get(i).getRefID());
                    details.set(i, detail);
                }
            }
        } else {
            detail.setSortOrder(details.size() + 1);
            details.add(detail);
        }
        CommonUtils.saveCache("CACHE_ResponseGetDetailInAudit", details);
        // The fragment handles this event by refreshing the material tab title and list from the
        // cache just saved.
        EventBus.getDefault().post(WareHouseEvent.CHOOSE_MATERIAL_SUCCESS);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WareHouseEvent event) {
        if (event == WareHouseEvent.CHANGE_DOCUMENT) {
            MasterINAudit masterAudit = CommonUtils.getMasterInAudit();
            // The label is rebuilt from the cached master, not the audit field, using the same
            // ref-and-date pattern as loadAuditData.
            refNoText.setText(String.format("%s - %s", masterAudit.getRefNo(), CommonUtils.formatDdMmYyyy(masterAudit.getAuditDate())));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // unregister runs before register, so repeated starts do not register this activity twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }


    /**
     * If CommonUtils.isNullOrEmpty rejects the ref number, only a toast is shown and audit keeps
     * no ref number. Otherwise the label, the field and the cached audit are all updated.
     */
    private void onNewRefNoLoaded(String refNo) {
        boolean isError = CommonUtils.isNullOrEmpty(refNo);
        hideProgress();
        if (isError) {
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
        } else {
            refNoText.setText(String.format("%s - %s", refNo, CommonUtils.formatDdMmYyyy(auditDate)));
            audit.setRefNo(refNo);
            CommonUtils.saveCache("CACHE_MasterINAudit", audit);
        }
    }

    private void handleNewRefNoError(Throwable e) {
        hideProgress();
        CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
        CommonUtils.logException((Exception) e);
    }


    private void onCancelClick(View view) {
        // Removes the cached detail list and master before clearing pending requests and going
        // back.
        PreferenceHelper.getInstance().remove("CACHE_ResponseGetDetailInAudit");
        PreferenceHelper.getInstance().remove("CACHE_MasterINAudit");
        disposables.clear();
        onBackPressed();
    }

    private void onDetailClick(View view) {
        try {
            Intent intent = new Intent(this, WareHouseDetailActivity.class);
            intent.putExtra("KEY_EXTRA_IS_DISABLE_USE_STOCK_INVENTORY", isStockDisabled);
            startActivity(intent);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Validates and starts a save of the cached audit. Members not in Delete mode are renumbered
     * from 1 in list order: modes Add, Delete, Edit give sort orders 1, unchanged, 2. Saving needs
     * at least one detail and a ref date strictly after the audit date; equal instants show the
     * date error.
     */
    private void onCreateClick(View view) {
        MasterINAudit masterAudit = CommonUtils.getMasterInAudit();
        List<ResponseGetDetailInAudit> details = CommonUtils.getDetailsInAudit();
        List<Member> members = CommonUtils.getMemberDetailsInAudit();
        if (members == null)
            members = new ArrayList<>();
        int sortOrder = 1;
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getEditMode() != CrudAction.Delete.getValue()) {
                members.get(i).setSortOrder(sortOrder);
                sortOrder++;
            }
        }
        if (details != null && details.size() > 0) {
            if(masterAudit.getRefDate().after(masterAudit.getAuditDate()))
                saveAudit(masterAudit, details, members);
            else
                CommonUtils.showToast(this, getString(R.string.ware_house_error_choose_date));
        } else {
            CommonUtils.showToast(this, getString(R.string.text_show_empty_lst_details));
        }
    }

    /**
     * First save stage. Without a network only a toast appears and no progress dialog is shown. On
     * failure the dialog is hidden, a toast is shown and the error is logged.
     */
    private void saveAudit(MasterINAudit audit, List<ResponseGetDetailInAudit> details, List<Member> members) {
        try {
            if (CommonUtils.isNetworkConnected()) {
                showProgress();
                disposables.add(buildSaveAuditSingle(audit, details, members)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseSave -> onDetailsSaved(audit, details, responseSave), e -> {
                            hideProgress();
                            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
                            handleSaveAuditError(e);
                        }));
            } else {
                CommonUtils.showToast(this, getString(R.string.common_msg_no_internet_to_refresh_data));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Wraps the blocking save call so that it runs on whichever thread subscribes, here the io
     * scheduler.
     */
    private Single<ResponseSaveINAudit> buildSaveAuditSingle(MasterINAudit masterAudit, List<ResponseGetDetailInAudit> details, List<Member> members) {
        return Single.create(emitter -> saveAuditRequest(details, masterAudit, members, emitter));
    }

    private static void saveAuditRequest(List<ResponseGetDetailInAudit> details, MasterINAudit masterAudit, List<Member> members, SingleEmitter emitter) {
        try {
            // Emits only for a non-empty list. Exceptions are logged here and passed to the
            // emitter.
            if (details.size() > 0) {
                CommonService commonService = new CommonService();
                ResponseSaveINAudit response = commonService.saveINAudit(masterAudit, details, members);
                emitter.onSuccess(response);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            emitter.onError(ex);
        }
    }

    private static void handleSaveAuditError(Throwable e) {
        CommonUtils.logException((Exception) e);
    }

    /**
     * If the response has no detail ids, the flow stops with an error message formatted with the
     * field audit's ref number. Otherwise the second stage copies the response onto the master and
     * details off the main thread, and onAuditSaved continues on the main thread.
     */
    private void onDetailsSaved(MasterINAudit masterAudit, List<ResponseGetDetailInAudit> details, ResponseSaveINAudit responseSave) {
        if (responseSave.getListDetailID() == null) {
            hideProgress();
            String msg = String.format(getString(R.string.text_show_error_already_note), audit.getRefNo());
            CommonUtils.showToast(this, msg);
        } else {
            disposables.clear();
            disposables.add(buildDetailsSaveSingle(masterAudit, details, responseSave)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> onAuditSaved(masterAudit, details, success), this::handleSaveError));
        }
    }

    private Single<Boolean> buildDetailsSaveSingle(MasterINAudit masterAudit, List<ResponseGetDetailInAudit> details, ResponseSaveINAudit responseSave) {
        return Single.create(emitter -> applySaveResponse(masterAudit, responseSave, details, emitter));
    }

    // Copies the saved ids back onto the master and matches detail ids by inventory item
    private static void applySaveResponse(MasterINAudit masterAudit, ResponseSaveINAudit responseSave,
                                          List<ResponseGetDetailInAudit> details, SingleEmitter emitter) {
        masterAudit.setRefID(responseSave.getRefID());
        masterAudit.setEditVersion(responseSave.getEditVersion());
        masterAudit.setStatus(responseSave.getStatus());
        masterAudit.setINInwardRefID(responseSave.getINInwardRefID());
        masterAudit.setINOutwardRefID(responseSave.getINOutwardRefID());
        masterAudit.setINOutWardRefNo(responseSave.getINOutWardRefNo());
        masterAudit.setINInwardRefNo(responseSave.getINInwardRefNo());

        // Matching here ignores case but does not trim. A detail with item id ABC and a label with
        // code abc and name D1 gets refDetailID D1 plus the response's ref id. Details without a
        // matching label keep their old ids.
        for (ResponseGetDetailInAudit detail : details) {
            for (CheckingLabel savedLabel : responseSave.getListDetailID()) {
                if (detail.getInventoryItemID().equalsIgnoreCase(savedLabel.getCode())) {
                    detail.setRefDetailID(savedLabel.getName());
                    detail.setRefID(responseSave.getRefID());
                }
            }
        }
        emitter.onSuccess(true);
    }

    private void handleSaveError(Throwable e) {
        CommonUtils.logException((Exception) e);
    }

    /**
     * Caches the master and the details that now carry server ids, hides the progress dialog and
     * opens ExecutingBalanceINAuditActivity, leaving this activity open underneath.
     */
    private void onAuditSaved(MasterINAudit masterAudit, List<ResponseGetDetailInAudit> details, Boolean success) {
        try {
            if (success) {
                CommonUtils.saveCache("CACHE_MasterINAudit", masterAudit);
                CommonUtils.saveCache("CACHE_ResponseGetDetailInAudit", details);
                hideProgress();
                startActivity(new Intent(this, ExecutingBalanceINAuditActivity.class));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Uses the same trimmed, case-insensitive item id match as the replacement loop in
     * onMessageEvent.
     */
    private boolean containsItem(List<ResponseGetDetailInAudit> list, ResponseGetDetailInAudit detail) {
        for (ResponseGetDetailInAudit existing : list) {
            if (existing.getInventoryItemID().trim().equalsIgnoreCase(detail.getInventoryItemID().trim())) {
                return true;
            }
        }
        return false;
    }

}
