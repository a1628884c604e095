/*
 * Shows a revenue overview list for a branch chain, loaded through a presenter and drawn by a
 * multi-type RecyclerView adapter. initViews registers the row binders, sets up swipe-to-refresh
 * and starts a shimmer placeholder. onResume, a swipe and a repeating timer all go through
 * loadData, which cancels the pending request, asks the presenter to load the branch list and
 * schedules the next run. The presenter reports back through showLoading, hideLoading, showItems
 * or showEmptyView, and showItems inserts banner rows before the list reaches the adapter. Clicks
 * on branch rows and adverts open screens or links and log analytics events.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.LocalDataStore;

import app.holder.DataChangedEvent;

import listener.AdvertiseListener;

import request.RequestHandle;

import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.base2.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.overview.OverViewFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.Advertise;
import vn.com.cyretro.cukcukmanager.entities.ReportOverViewData;
import vn.com.cyretro.cukcukmanager.entities.RevenueWholeChain;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerAdvertiseModel;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerNewFeatureModel;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder.BannerChainViewBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder.BannerNewFeatureViewBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder.RevenueBranchViewBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder.RevenueWholeChainViewBinder;

import multitype.ItemList;
import multitype.MultiTypeAdapter;

import app.branch.BranchLoadCallback;
import app.branch.BranchView;

import app.ui.overview.OverViewRevenuePresenter;

public class OverViewRevenueFragment extends BaseFragment
        implements BranchView, RevenueBranchViewBinder.OnRevenueBranchClickListener, AdvertiseListener {

    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    /**
     * The timer posts this runnable. Each run ends by scheduling itself again, so refreshes repeat
     * until the callbacks are removed.
     */
    private Runnable refreshRunnable = () -> refreshData();
    private Handler handler;
    @BindView(R.id.rcvRevenue)
    RecyclerView rcvRevenue;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvUpdateAt)
    TextView tvUpdateAt;
    @BindView(R.id.swLayout)
    SwipeRefreshLayout swLayout;
    @BindView(R.id.shimmerLayout)
    ShimmerFrameLayout shimmerLayout;
    /**
     * loadData calls this without a null check, so it must be set in initViews before the first
     * load.
     */
    BranchLoadCallback presenter;
    /**
     * BannerClickListener also uses this and removes rows from its item list directly.
     */
    MultiTypeAdapter adapter;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Created on first load and then reused; it is cancelled before each load and again in
     * onDestroy.
     */
    private RequestHandle requestHandle;
    ProgressDialog progressDialog;
    /**
     * A new Handler replaces the field on each call. loadData and onDestroy remove the pending
     * runnable through this latest instance.
     */
    private void scheduleRefresh() {
        try {
            handler = new Handler();
            handler.postDelayed(refreshRunnable, 300000L); // Cập nhật lại sau mỗi 5 phút
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    /**
     * Every reload passes through here. It clears the queued timer run first so an earlier run
     * does not fire as well, then starts the load and sets the timer again.
     */
    private void loadData() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);  // Hủy bất kỳ callback cũ nếu còn tồn tại
        }

        if (requestHandle == null) {
            requestHandle = new RequestHandle();
        }
        requestHandle.cancel();
        presenter.onBranchesLoaded(
                requestHandle,
                CommonUtils.getBranchList(),
                getActivity()
        );
        scheduleRefresh();
    }
    /**
     * The dialog cannot be cancelled, not even by touching outside it, so whatever shows it must
     * also dismiss it.
     */
    private void setupProgressDialog(){
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.common_msg_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    private void refreshData() {
        try {
            loadData();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * A non-empty list [a, b] becomes [a, ad, b] after the advert is added. If the employee has
     * not hidden the feature banner, it becomes [a, feature, ad, b]. An empty list gets no
     * banners. In both cases the shimmer placeholder stops once the adapter has the rows.
     */
    private void addBanners(ItemList items) {
        try {
            // Thêm banner quảng cáo
            if (!items.isEmpty()) {
                items.add(1, new BannerAdvertiseModel());
                // Thêm banner tính năng mới
                if (!UserSession.isEmployeeAllowed("LIST_USER_HIDE_NEW_FEATURE_BANNER"))
                    items.add(1, new BannerNewFeatureModel(AppConfig.VERSION_CODE, new BannerClickListener(this)));
            }
            // The whole list is replaced, so a full data-set change is signalled rather than
            // per-item inserts.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_over_view_revenue;
    }

    @Override
    protected void initData() {

    }

    /**
     * Every model type put into ItemList needs a registered binder here (RevenueWholeChain,
     * ReportOverViewData and both banners), or the adapter cannot bind that row.
     */
    @Override
    protected void initViews() {
        try {
            // Paired with unregister in onDestroy, so onEvent only receives events while the
            // fragment is alive.
            EventBus.getDefault().register(this);    //dang ky eventbus
            // The presenter receives this fragment as its BranchView and reports load results
            // through showItems, showEmptyView and the loading methods.
            presenter = new OverViewRevenuePresenter(this);

            adapter = new MultiTypeAdapter();
            adapter.register(RevenueWholeChain.class, new RevenueWholeChainViewBinder(getContext()));
            adapter.register(BannerNewFeatureModel.class, new BannerNewFeatureViewBinder());
            // Branch rows call back to onRevenueBranchClicked on this fragment.
            adapter.register(ReportOverViewData.class, new RevenueBranchViewBinder(getContext(), this));
            // Advert rows call back to onAdvertiseClick and onAdvertiseHidden on this fragment.
            adapter.register(BannerAdvertiseModel.class, new BannerChainViewBinder(getContext(), this));
            rcvRevenue.setLayoutManager(new LinearLayoutManager(getContext()));
            rcvRevenue.setAdapter(adapter);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            setupProgressDialog();
            swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
            ivVoice.setVisibility(View.INVISIBLE);

            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getActivity() != null) {
                            ((AppActivity) getActivity()).onDataLoaded();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }

                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showItems(ItemList items) {

        try {
            tvEmpty.setVisibility(View.GONE);
            rcvRevenue.setVisibility(View.VISIBLE);
            // If the formatted time is null or empty, both the date and the update labels are
            // hidden.
            String formattedTime = CommonUtils.formatTimeZoneTime(TimeZone.getDefault());
            if (!CommonUtils.isNullOrEmpty(formattedTime)) {
                tvDate.setVisibility(View.VISIBLE);
                tvUpdateAt.setVisibility(View.VISIBLE);
                // The string resource is a format pattern, and the formatted time is placed into
                // it.
                if (getContext() != null)
                    tvUpdateAt.setText(String.format(getContext().getString(R.string.update_at_time), formattedTime));
            } else {
                tvDate.setVisibility(View.GONE);
                tvUpdateAt.setVisibility(View.GONE);
            }
            // Posted to the RecyclerView, so the rows are set later on its UI thread. addBanners
            // also ends the shimmer.
            rcvRevenue.post(() -> addBanners(items));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showEmptyView() {
        // Swaps the list for the empty label and also stops the shimmer started in initViews.
        tvEmpty.setVisibility(View.VISIBLE);
        rcvRevenue.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
    }

    @Override
    public void onRevenueBranchClicked(ReportOverViewData branchData) {
        // Opens the detail screen for the clicked branch's ID, then logs the event. If opening
        // fails, the exception skips the logging.
        try {
            ((AppActivity) getActivity()).openFragment(new OverViewFragment(branchData.getBranchID()));
            FirebaseAnalytics.getInstance(getContext()).logEvent("SeeDetailRevenue_android", CommonUtils.buildAnalyticsBundle());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }


    }


    @Override
    public void showLoading() {
        try {
            swLayout.setRefreshing(true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer chain and cancels the shared request handle before the fragment goes
        // away.
        try {
            // Dừng việc tự động cập nhật khi màn hình bị hủy
            if (handler != null)
                handler.removeCallbacks(refreshRunnable);
            if (requestHandle != null)
                requestHandle.cancel();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Runs on the main thread and redraws the rows from the adapter's current items without
     * reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataChangedEvent dataChangedEvent) {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "Màn hình báo cáo tổng quan chuỗi";
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Hủy bỏ lịch trình cũ nếu còn
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
            }
            // loadData cancels and then re-arms the timer, so each resume restarts the countdown.
            loadData();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            swLayout.setRefreshing(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onAdvertiseClick(Advertise advertise) {
        try {
            CommonUtils.openUrlWithTransition(getContext(), advertise.getLinkEvent());
            Bundle bundle = CommonUtils.buildAnalyticsBundle();
            bundle.putInt("advertise_id", advertise.getAdvertiseID());
            bundle.putString("advertise_code", advertise.getAdvertiseCode());
            FirebaseAnalytics.getInstance(getContext()).logEvent("OpenBanner_Advertise_android", bundle);
        } catch (Exception e) {
            try {
                CommonUtils.logException(e);
            } catch (Exception e1) {
                CommonUtils.logException(e1);
            }
        }

    }

    @Override
    public void onAdvertiseHidden(Advertise advertise) {
        try {
            List<Advertise> listAdvertise = LocalDataStore.getInstance().getBannerAdvertises();

            for (Advertise item : listAdvertise) {
                if (item.getAdvertiseID() == advertise.getAdvertiseID()) {
                    item.setHiddenFromUser(true);
                    break;
                }
            }
            LocalDataStore.getInstance().saveAdvertises(listAdvertise);
            PreferenceHelper.getInstance().putString("ID_ADVERTISE_HIDDEN", PreferenceHelper.getInstance().getStringWithDefault("ID_ADVERTISE_HIDDEN", "") + " " + advertise.getAdvertiseID());
            // Redraws the rows so the advert binder sees the updated stored flags.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
