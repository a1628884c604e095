/*
 * Shows the coupon-comment tab of the notification list and opens a coupon's commentary screen
 * when an entry is tapped. On initViews it keeps its parent NotificationListFragment and asks it
 * to load coupon comments. Pull-to-refresh and the empty-state retry repeat that request through
 * refreshList. onDataLoaded takes a list, switches between the empty state and the list, and stops
 * the refresh spinner; the branch id stored by newInstance decides whether the adapter gets the
 * items.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.NotificationWrapper;
import vn.com.cyretro.cukcukmanager.enums.PromotionKind;

public class CouponNotificationFragment extends BaseNotificationFragment {
    private NotificationListFragment notificationListFragment;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The parent is cast without a check, so this fragment must be hosted inside a
        // NotificationListFragment. With no parent the field stays null and refreshList does
        // nothing.
        if (getParentFragment() != null) {
            notificationListFragment = (NotificationListFragment) getParentFragment();
            notificationListFragment.loadCouponComments();
        }
    }

    /**
     * The branch id is stored under "BRANCH_ID" and read back in onDataLoaded, so instances should
     * be built here.
     */
    public static CouponNotificationFragment newInstance(String branchId) {
        Bundle bundle = new Bundle();
        bundle.putString("BRANCH_ID", branchId);
        CouponNotificationFragment fragment = new CouponNotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshList() {
        if (notificationListFragment != null) {
            notificationListFragment.loadCouponComments();
        }
    }

    @Override
    protected void onDataLoaded(List<NotificationWrapper> notificationWrappers) {
        try {
            // A null or empty list only shows the empty state and leaves the loading holder and
            // the spinner as they are.
            if (notificationWrappers == null || notificationWrappers.isEmpty()) {
                showEmptyState();
                return;
            }
            if (loadingHolder != null) {
                loadingHolder.hide();
                rcvNotification.setVisibility(View.VISIBLE);
            }
            if (swipeData != null) {
                swipeData.setRefreshing(false);
            }
            // With a null or empty branch id the list is made visible but the adapter keeps its
            // old items. If no arguments were set, the exception is caught and logged below.
            String branchToken = getArguments().getString("BRANCH_ID");
            if (!TextUtils.isEmpty(branchToken)) {
                if (adapter != null) {
                    adapter.setNotifications(notificationWrappers);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onItemClicked(NotificationWrapper notification, int position) {
        Intent intent = new Intent(getActivity(), CommentaryPromotionActivity.class);
        // Restaurant info and coupon info are passed as Gson JSON strings, and the kind value
        // marks the item as a coupon for the activity.
        intent.putExtra("KEY_RESTAURANT_INFO", GsonUtils.createGson().toJson(getRestaurantInfo()));
        intent.putExtra("KEY_PREFERENTIAL_KIND_VALUE", PromotionKind.COUPON.getValue());
        intent.putExtra("KEY_COUPON_PROMOTION", GsonUtils.createGson().toJson(notification.getCukcukCouponComment().getCouponInfo()));
        intent.putExtra("ID", notification.getCukcukCouponComment().getCommentId());
        startActivity(intent);
    }

    @Override
    protected void onEmptyRetryClicked(View view) {
        try {
            refreshList();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onRefresh() {
        try {
            super.onRefresh();
            // The spinner is turned on and the reload is requested only when the swipe layout
            // exists.
            if (swipeData != null) {
                swipeData.setRefreshing(true);
                refreshList();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
