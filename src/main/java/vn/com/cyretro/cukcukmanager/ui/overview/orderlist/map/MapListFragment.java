/*
 * Shows a branch's table areas as tabbed pages. initViews reads the branch ID from the arguments,
 * builds the pager adapter and calls loadAreas. loadAreas checks the network, shows a blocking
 * progress dialog and fetches the area list on a background task. When the task finishes, a failed
 * or empty result shows the error panel; otherwise buildAreaTree turns the flat list into
 * top-level pages with their direct children. An EventBus event carrying a branch name either
 * reloads the selected page for the same branch, or switches branch and refetches everything.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.base2.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import app.holder.NameHolder;

import java.util.ArrayList;
import java.util.List;

import app.maparea.AreaPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.DiagramIntroPopup;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.Area;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class MapListFragment extends BaseFragment {

    /**
     * Written by the background task in loadAreas and read by that task's finishing callback. It
     * is null after a failed fetch.
     */
    private List<Area> areas;
    /**
     * Reused across loads. Cancelling it before each new run drops any request still running from
     * an earlier branch or retry.
     */
    private RequestHandle areaLoader;
    private AreaPagerAdapter pageAdapter;
    /**
     * Set from the fragment arguments in initViews, and replaced when an EventBus event names a
     * different branch.
     */
    private String branchId;
    private ProgressDialog loadingDialog;

    @BindView(R.id.tabLayoutOrder)
    TabLayout tabLayoutOrder;
    @BindView(R.id.btnInfo)
    RelativeLayout btnInfo;
    @BindView(R.id.viewPagerMapInfo)
    ViewPager viewPagerMapInfo;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.viewDisconnnect)
    ConstraintLayout viewDisconnnect;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llContentItems)
    LinearLayout llContentItems;

    /**
     * Clears the adapter, then adds one page for each area whose parent ID is null, empty or equal
     * to the constant in the condition, attaching that area's direct children. For example, with A
     * (no parent), B (parent A) and C (parent B), one page A is added with children [B]; C is not
     * attached, because only one level is collected. The pager is then rebound and refreshed.
     */
    private void buildAreaTree(List<Area> areas) {
        pageAdapter.clearAreas();
        for (int i = 0; i < areas.size(); i++) {
            if (CommonUtils.isNullOrEmpty(areas.get(i).getParentID()) || TextUtils.equals(areas.get(i).getParentID(), "00000000-0000-0000-0000-000000000000")) {
                areas.get(i).setLisChilds(getChildAreas(areas.get(i).getAreaID(), areas));
                pageAdapter.addArea(areas.get(i));
            }
        }
        setupViewPager();
        pageAdapter.notifyDataSetChanged();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadAreas(Activity activity) {
        // Returns early with the no-internet panel when offline, so neither the dialog nor the
        // task is started.
        if (!CommonUtils.isNetworkConnected()) {
            showNoInternet();
            return;
        }

        showLoading();

        if (areaLoader == null) {
            areaLoader = new RequestHandle();
        }
        // Cancels a previous run on the same handle before the new one is queued.
        areaLoader.cancel();

        TaskRunner.execute(areaLoader, new TaskCallback() {
            @Override
            public void onPostExecute() {
                try {
                    // The dialog is dismissed before the result is checked, so it never stays up.
                    // Exceptions from the view updates are logged instead of being thrown from the
                    // callback.
                    dismissLoading();

                    // A null result (failed fetch) and an empty list both lead to the generic
                    // error panel, not the empty text.
                    if (areas == null || areas.isEmpty()) {
                        showError();
                    } else {
                        showContent();
                        buildAreaTree(areas);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    // Runs off the main thread. Failures are logged and clear the field, and
                    // onComplete decides what to show from the field.
                    areas = new CommonService().getTreeOrderWithAvaiableCapacityByBranch(branchId, activity);
                } catch (Exception e) {
                    areas = null;
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * Binds the adapter and measures the pager with wrap-content sizes. It also links page swipes
     * to tab selection and tab clicks to pages. The offscreen limit equals the page count, so
     * every area page stays alive once it has been created.
     */
    private void setupViewPager() {
        viewPagerMapInfo.setAdapter(pageAdapter);
        viewPagerMapInfo.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        viewPagerMapInfo.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutOrder));
        viewPagerMapInfo.setOffscreenPageLimit(pageAdapter.getCount());

        tabLayoutOrder.setupWithViewPager(viewPagerMapInfo, false);
        tabLayoutOrder.setTabsFromPagerAdapter(pageAdapter);
    }


    /**
     * Stores the branch ID under the same key that initViews reads back.
     */
    public static MapListFragment newInstance(String branchId) {
        Bundle args = new Bundle();
        args.putString("ActivityToday_BranchId_Selected", branchId);
        MapListFragment fragment = new MapListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showNoInternet() {
        viewDisconnnect.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        llContentItems.setVisibility(View.GONE);
        tvMessage.setText(R.string.common_msg_no_internet_to_refresh_data);
    }

    private void showError() {
        viewDisconnnect.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        llContentItems.setVisibility(View.GONE);
        tvMessage.setText(R.string.common_msg_something_were_wrong);
    }

    private void showContent(){
        llContentItems.setVisibility(View.VISIBLE);
        viewDisconnnect.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns the areas whose non-empty parent ID equals parentID, in list order. An area with an
     * empty parent ID is never counted as a child, and the result is an empty list when nothing
     * matches.
     */
    public List<Area> getChildAreas(String parentID, List<Area> areas) {
        List<Area> childrenAreas = new ArrayList<>();
        for (Area area : areas) {
            if (!CommonUtils.isNullOrEmpty(area.getParentID()) && TextUtils.equals(area.getParentID(), parentID))
                childrenAreas.add(area);
        }
        return childrenAreas;
    }

    @Override
    public String getScreenName() {
        return "Màn hình sơ đồ bàn";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_list;
    }

    @Override
    protected void initViews() {
        // The dialog must exist before loadAreas runs, or showLoading has nothing to show.
        // Registering with EventBus here pairs with unregistering in onDestroyView.
        createLoadingDialog();
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ActivityToday_BranchId_Selected")) {
            branchId = bundle.getString("ActivityToday_BranchId_Selected");
        }
        pageAdapter = new AreaPagerAdapter(getChildFragmentManager());
        loadAreas(getActivity());
    }

    /**
     * The dialog cannot be cancelled and ignores outside touches, so the user stays blocked until
     * dismissLoading runs after the fetch.
     */
    public void createLoadingDialog() {
        // khởi tạo loadingDialog
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setIndeterminate(true);
        loadingDialog.setMessage(getString(R.string.common_msg_please_wait));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Cancels any area fetch still running when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (areaLoader != null) {
            areaLoader.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. For the same branch, only the selected tab's page is cast to
     * MapFragment and reloaded. For a different branch, the ID is replaced and the whole area list
     * is fetched again, which rebuilds the pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameHolder name) {
        if (TextUtils.equals(branchId, name.getName())) {
            MapFragment mapFragment = (MapFragment) pageAdapter.getItem(tabLayoutOrder.getSelectedTabPosition());
            if (mapFragment != null) {
                mapFragment.loadData();
            }
        } else {
            branchId = name.getName();
            loadAreas(getActivity());
        }
    }

    /**
     * Both views are first disabled and focused through CommonUtils. Tapping the info button shows
     * the diagram intro popup anchored to it, and tapping the disconnect panel retries loadAreas.
     * Any exception is logged.
     */
    @OnClick({R.id.btnInfo, R.id.viewDisconnnect})
    public void onViewClicked(View view) {
        try{
            CommonUtils.disableAndFocusView(view);
            switch (view.getId()) {
                case R.id.btnInfo:
                    DiagramIntroPopup diagramIntroPopup = new DiagramIntroPopup(getContext(), btnInfo, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    diagramIntroPopup.show();
                    break;
                case R.id.viewDisconnnect:
                    loadAreas(getActivity());
                    break;
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }
}
