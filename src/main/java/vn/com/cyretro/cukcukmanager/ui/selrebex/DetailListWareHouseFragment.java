/*
 * Shows an audit's materials and participants as two tabs in a ViewPager. initViews binds the
 * views, builds one adapter-backed child fragment per tab and calls loadDetails. In edit mode,
 * loadDetails fetches details and members from the server by the audit's ref id; otherwise it
 * reads them from the CommonUtils caches. Entries in Delete mode are filtered out before display,
 * while server results are cached unfiltered. EventBus events posted after a material or
 * participant is chosen refresh the matching tab from the cache. The ConfirmCallback lets the host
 * show and hide progress around the server fetch.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleEmitter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import request.RequestHandle;

import app.adapter.TabsPagerAdapter;

import app.ui.base.BaseFragment;

import app.warehouse.audit.AuditDetailAdapter;
import app.warehouse.audit.ParticipantAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.entities.AllDetailResponse;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.entities.Member;
import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType;

public class DetailListWareHouseFragment extends BaseFragment {
    TabsPagerAdapter pagerAdapter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    RequestHandle disposables = new RequestHandle();
    /**
     * Placeholder instances; initViews replaces both with instances built around their adapters.
     */
    ListMaterialFragment materialFragment = new ListMaterialFragment();
    ListParticipantFragment participantFragment = new ListParticipantFragment();
    /**
     * Set by newInstance; true makes loadDetails take the server path.
     */
    boolean isEditable;
    private Unbinder unbinder;
    private MasterINAudit audit;
    private ConfirmCallback listener;
    /**
     * Passed to both child fragments and to participantAdapter.setReadOnly.
     */
    boolean isDisabled;

    // Existing audits are reloaded from the server, new ones are read from the local cache
    private void loadDetails(DetailLoadListener listener) {
        // Offline in edit mode, nothing loads and the listener is not called, so the material tab
        // keeps the default title set in initViews.
        if (isEditable) {
            if (CommonUtils.isNetworkConnected()) {
                // onConfirm runs before subscribing so the host's progress dialog covers the whole
                // fetch; onDetailsLoaded and handleError both end it with onCancel.
                this.listener.onConfirm();
                disposables.clear();
                disposables.add(buildFetchSingle().
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(all ->
                                onDetailsLoaded(listener, all), this::handleError));
            } else {
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
            }

        } else {
            if (CommonUtils.getMemberDetailsInAudit() != null)
                participantFragment.refreshList(filterActiveMembers(CommonUtils.getMemberDetailsInAudit()));
            if (CommonUtils.getDetailsInAudit() != null)
                materialFragment.setDetailList(filterActiveDetails(CommonUtils.getDetailsInAudit()));
            // The listener always gets a list here, empty when the cache holds no details.
            listener.onDetailsLoaded(filterActiveDetails(CommonUtils.getDetailsInAudit()));
        }
    }

    /**
     * For example, 3 active details are formatted into materials_warehouse with the count 3, while
     * an empty list restores the plain upper-case title.
     */
    private void updateTabTitle(List<ResponseGetDetailInAudit> details) {
        if (details.size() != 0) {
            Objects.requireNonNull(tabLayout.getTabAt(0)).setText(String.format(getString(R.string.materials_warehouse), details.size()));
        } else {
            Objects.requireNonNull(tabLayout.getTabAt(0)).setText(getString(R.string.material_warehouse_text).toUpperCase());
        }
    }

    private void onDetailsLoaded(DetailLoadListener loadListener, AllDetailResponse all) {
        listener.onCancel();
        if (all.getInAuditDetail() != null) {
            materialFragment.setDetailList(filterActiveDetails(all.getInAuditDetail()));
        }
        if (all.getInAuditMember() != null) {
            participantFragment.refreshList(filterActiveMembers(all.getInAuditMember()));
        }
        // The caches receive the raw server lists, Delete-mode entries included, while only the
        // filtered lists are displayed.
        CommonUtils.saveCache("CACHE_ResponseGetDetailInAudit", all.getInAuditDetail());
        CommonUtils.saveMemberDetails(all.getInAuditMember());
        loadListener.onDetailsLoaded(filterActiveDetails(all.getInAuditDetail()));
    }

    private void handleError(Throwable e) {
        listener.onCancel();
        CommonUtils.logException((Exception) e);
    }

    /**
     * Runs on the io thread. If getDetailInAudit throws, Single.create routes the exception to
     * onError and so to handleError.
     */
    private void fetchDetailInAudit(SingleEmitter emitter) {
        CommonService commonService = new CommonService();
        AllDetailResponse response = commonService.getDetailInAudit(audit.getRefID());
        emitter.onSuccess(response);
    }

    private Single<AllDetailResponse> buildFetchSingle() {
        return Single.create(this::fetchDetailInAudit);
    }

    /**
     * Keeps the input order; a null list gives an empty one.
     */
    private List<ResponseGetDetailInAudit> filterActiveDetails(List<ResponseGetDetailInAudit> details) {
        List<ResponseGetDetailInAudit> detailList = new ArrayList<>();
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                if (details.get(i).getEditMode() != CrudAction.Delete.getValue()) {
                    detailList.add(details.get(i));
                }
            }
        }
        return detailList;
    }

    private List<Member> filterActiveMembers(List<Member> members) {
        List<Member> memberList = new ArrayList<>();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getEditMode() != CrudAction.Delete.getValue()) {
                    memberList.add(members.get(i));
                }
            }
        }
        return memberList;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ware_list_detail;
    }

    /**
     * Values are stored in fields, not fragment arguments. audit must be non-null, because
     * initViews reads its amount flag and edit mode.
     */
    public static DetailListWareHouseFragment newInstance(MasterINAudit audit, boolean isEditable, boolean isDisabled, ConfirmCallback listener) {
        DetailListWareHouseFragment fragment = new DetailListWareHouseFragment();
        fragment.listener = listener;
        fragment.audit = audit;
        fragment.isEditable = isEditable;
        fragment.isDisabled = isDisabled;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending loads stop with the view, while the EventBus registration lasts until onDestroy.
        disposables.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WareHouseEvent event) {
        if (event == WareHouseEvent.CHOOSE_MATERIAL_SUCCESS) {
            // The count comes from the filtered cache, so Delete-mode details are not counted.
            Objects.requireNonNull(tabLayout.getTabAt(0)).setText(String.format(getString(R.string.materials_warehouse), filterActiveDetails(CommonUtils.getDetailsInAudit()).size()));
            materialFragment.setDetailList(filterActiveDetails(CommonUtils.getDetailsInAudit()));

        }
        if (event == WareHouseEvent.CHOOSE_PARTICIPANT_SUCCESS) {
            participantFragment.refreshList(filterActiveMembers(CommonUtils.getMemberDetailsInAudit()));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // unregister runs before register, so repeated starts do not register twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }


    @Override
    public void initViews(View view) {
        try {
            unbinder = ButterKnife.bind(this, view);
            pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
            AuditDetailAdapter adapter = new AuditDetailAdapter(AppSettingsManager.getInstance().isUseRestricted());
            adapter.setDisplayMode(audit.isAmountAudit() ? CheckingType.BY_VALUE : CheckingType.BY_QUANTITY);
            materialFragment = ListMaterialFragment.newInstance(adapter, isDisabled);
            pagerAdapter.addFragmentWithTitle(materialFragment, getString(R.string.material_warehouse_text).toUpperCase());
            ParticipantAdapter participantAdapter = new ParticipantAdapter();
            participantAdapter.setReadOnly(isDisabled);
            participantFragment = ListParticipantFragment.newInstance(participantAdapter, isDisabled, audit.getEditMode() == CrudAction.Add.getValue());
            pagerAdapter.addFragmentWithTitle(participantFragment, getString(R.string.inventory_menu_label_raw_participants).toUpperCase());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // updateTabTitle runs once the details arrive, whether from the cache or the server.
            loadDetails(this::updateTabTitle);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return DetailListWareHouseFragment.class.getSimpleName();
    }
}
