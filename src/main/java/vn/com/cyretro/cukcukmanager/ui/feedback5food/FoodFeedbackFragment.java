/*
 * Shows rating feedback notifications for one branch inside a parent list fragment. Loading is
 * handed to the parent, held as listFragment: initViews, a swipe refresh and the empty-state retry
 * all call its loadRatingComments. Results come back through onDataLoaded, which stops the loading
 * and refresh indicators and gives the list to the adapter. Tapping an item opens
 * RestaurantRatingActivity for that rating post.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.NotificationWrapper;

public class FoodFeedbackFragment extends BaseNotificationFragment {

    /**
     * The branch id is only checked for emptiness later, in onDataLoaded; a fragment built with a
     * null or empty id never passes data to its adapter.
     */
    public static FoodFeedbackFragment newInstance(String branchId) {

        Bundle args = new Bundle();
        args.putString("BRANCH_ID", branchId);
        FoodFeedbackFragment fragment = new FoodFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDataLoaded(List<NotificationWrapper> data) {
        try {
            // Null or empty data goes to the empty state and returns before the loading holder,
            // refresh spinner or adapter below are touched.
            if (data == null || data.isEmpty()) {
                showEmptyState();
                return;
            }

            if (loadingHolder != null) {
                loadingHolder.hide();
                rcvNotification.setVisibility(View.VISIBLE);
            }

            // Hide loading data & Load data done
            if (swipeData != null) {
                swipeData.setRefreshing(false);
            }

            // If the fragment was created without arguments, getArguments() is null; the exception
            // is logged by the catch and the adapter keeps its previous list.
            if (!TextUtils.isEmpty(getArguments().getString("BRANCH_ID"))) {
                if (adapter != null) {
                    adapter.setNotifications(data);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onItemClicked(NotificationWrapper item, int position) {
        try {
            // The post id comes from the clicked item; if the item has no rate post result, the
            // exception is logged and no screen opens.
            Intent intent = new Intent(getActivity(), RestaurantRatingActivity.class);
            intent.putExtra("KEY_RESTAURANT_INFO",
                    GsonUtils.createGson().toJson(getRestaurantInfo()));
            intent.putExtra("ID",
                    item.getCukcukRatePostResult().getPostId());
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void onEmptyRetryClicked(View view) {
        try {
            refreshNotifications();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // The spinner is shown and the reload requested only when swipeData exists; otherwise
            // only the base refresh runs.
            super.onRefresh();
            if (swipeData != null) {
                swipeData.setRefreshing(true);

                // Load danh sach
                refreshNotifications();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);

        try {
            if (getParentFragment() != null) {
                // A parent of another type throws ClassCastException, which is logged;
                // listFragment then stays unset and refreshNotifications does nothing.
                listFragment = (NotificationListFragment) getParentFragment();
                listFragment.loadRatingComments();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void refreshNotifications() {
        if (listFragment != null) {
            listFragment.loadRatingComments();
        }
    }
}
