/*
 * Base list fragment for notifications with pull-to-refresh, an endless-scroll loader and a
 * placeholder that shows empty or content states. initViews binds the views, builds the
 * NotificationAdapter and the scroll listener and resets the paging flags; onDestroyView unbinds.
 * A row click marks that row read, passes the whole list to a parent NotificationListFragment
 * through applyReadFlags, then calls the subclass hook. Loading more is also delegated to that
 * parent: the type of the first row picks which load method runs, and the loading flag blocks
 * further requests until setLoading(false) is called.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderImageLayout;
import vn.com.cyretro.cukcukmanager.entities.NotificationWrapper;
import vn.com.cyretro.cukcukmanager.entities.RestaurantInfo;
import vn.com.cyretro.cukcukmanager.enums.NotificationType;
import vn.com.cyretro.cukcukmanager.ui.adapter.NotificationAdapter;

import app.dialogs.EndlessScrollListener;

public abstract class BaseNotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rcvNotification)
    RecyclerView rcvNotification;

    @BindView(R.id.loadingHolder)
    LoadingHolderImageLayout loadingHolder;

    @BindView(R.id.swipeMain)
    protected SwipeRefreshLayout swipeData;

    /**
     * Set in initViews; before that it is null, so onRefresh needs initViews to have run first.
     */
    protected NotificationAdapter adapter;
    /**
     * Assigned from the parent fragment on each click or load-more, but only when that parent is a
     * NotificationListFragment.
     */
    protected NotificationListFragment listFragment;
    private EndlessScrollListener scrollListener;
    /**
     * Pages start at 1 here, and onRefresh puts page back to 1 and keyword back to empty.
     */
    protected int page = 1;
    /**
     * initViews sets loadEnabled to true, endReached to false and firstLoad to true; onLoadMore
     * reads them as gates.
     */
    private boolean loadEnabled, endReached, firstLoad;
    protected String keyword = "";
    /**
     * Kept in step with the scroll listener's own loading flag through setLoading.
     */
    private boolean loading;
    protected Unbinder unbinder;

    private RestaurantInfo restaurantInfo;

    public RestaurantInfo getRestaurantInfo() {
        return restaurantInfo;
    }

    /**
     * loadingHolder is nulled by unbind, so after onDestroyView this and the other state methods
     * skip it.
     */
    public void hideLoading() {
        if (loadingHolder != null) {
            loadingHolder.hide();
        }
    }

    protected abstract void onDataLoaded(List<NotificationWrapper> data);

    protected abstract void onItemClicked(NotificationWrapper notification, int position);

    protected abstract void onEmptyRetryClicked(View v);

    /**
     * The value is also pushed into the scroll listener once initViews has created it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (scrollListener != null) {
            scrollListener.setLoading(loading);
        }
    }

    public void setRestaurantInfo(RestaurantInfo restaurantInfo) {
        this.restaurantInfo = restaurantInfo;
    }

    /**
     * The placeholder's retry click goes to onEmptyRetryClicked, and the list is hidden so only
     * the placeholder shows; showContent reverses both.
     */
    public void showEmptyState() {
        if (loadingHolder != null) {
            loadingHolder.showEmpty(getString(R.string.notification_no_data),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEmptyRetryClicked(v);
                    }
                });
        }
        rcvNotification.setVisibility(View.GONE);
    }

    public void showContent() {
        if (loadingHolder != null) {
            loadingHolder.showContent();
        }
        rcvNotification.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in initViews, so this needs initViews to have run.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resets the paging state and empties the adapter's list; this method neither loads data
        // nor notifies the adapter itself.
        page = 1;
        keyword = "";
        adapter.getNotifications().clear();
    }

    @Override
    public void initViews(View view) {
        try {
            unbinder = ButterKnife.bind(this, view);
            loadEnabled = true;
            firstLoad = true;
            endReached = false;
            if (swipeData != null) {
                this.swipeData.setOnRefreshListener(this);
                this.swipeData.setRefreshing(false);
                this.swipeData.setColorSchemeColors(getResources().getColor(R.color.blue),
                    getResources().getColor(R.color.green),
                    getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.red)
                );
            }
            adapter = new NotificationAdapter(getContext());
            adapter.setOnItemClickListener(new NotificationAdapter.OnNotificationClickListener() {
                @Override
                public void onNotificationClick(NotificationWrapper notification, int position) {

                    try {
                        List<NotificationWrapper> notifications = adapter.getNotifications();
                        // Nothing is marked read when the adapter has no rows.
                        if (notifications == null || notifications.isEmpty()) {
                            return;
                        }
                        notifications.get(position).setRead(true);
                        // Only the clicked row is redrawn to show its new read state.
                        adapter.notifyItemChanged(position);
                        Fragment parent = getParentFragment();
                        if (parent != null && parent instanceof NotificationListFragment) {
                            listFragment = (NotificationListFragment) parent;
                            // The whole list, not just the clicked item, goes to the parent so it
                            // can apply the read flags.
                            listFragment.applyReadFlags(notifications);
                        }
                        onItemClicked(notification, position);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });


            LinearLayoutManager lm = new LinearLayoutManager(getContext());
            rcvNotification.setLayoutManager(lm);
            scrollListener = new EndlessScrollListener(lm) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                    try {
                        List<NotificationWrapper> data = adapter.getNotifications();
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // The first callback after initViews only clears firstLoad and is
                        // otherwise ignored, so loading more starts from the second callback.
                        if (firstLoad) {
                            firstLoad = false;
                            return;
                        }
                        // No request is made while loading is disabled, after the end is reached,
                        // or while a request is already running.
                        if (!loadEnabled || endReached || loading) {
                            return;
                        }
                        // Raised before the dispatch, so further scroll callbacks return early
                        // until setLoading(false) is called.
                        setLoading(true);
                        Fragment fragment = getParentFragment();
                        if (fragment != null && fragment instanceof NotificationListFragment) {
                            listFragment = (NotificationListFragment) fragment;
                            // The view type of row 0 decides the list kind; for example, a list
                            // whose first row maps to DISCOUNT calls loadCouponComments, and other
                            // types do nothing.
                            switch (NotificationType.getNotificationType(adapter.getItemViewType(0))) {
                                case RATING:
                                    listFragment.loadRatingComments();
                                    break;
                                case DISCOUNT:
                                    listFragment.loadCouponComments();
                                    break;
                                case PROMOTION:
                                    listFragment.loadPromotionComments();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }

                }
            };
            rcvNotification.addOnScrollListener(scrollListener);
            rcvNotification.setAdapter(adapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }


    @Override
    public int getLayoutId() {
        // Every subclass shares this layout, which must contain rcvNotification, loadingHolder and
        // swipeMain.
        return R.layout.fragment_notification_base;
    }
}
