/*
 * Shows the stored notifications in a list, newest first and capped at 20, with pull-to-refresh
 * that fetches from the service and then reloads the list. On view creation it resets the
 * notification count to zero and raises a local broadcast. It then builds the adapter and the
 * list, wires the refresh gesture and starts the first load. LoadNotificationsTask reads and sorts
 * the data off the UI thread into the shared notifications field, then hands it to the adapter. A
 * click marks the row read, stores its content detail through ISMAC and opens NotificationDetail.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.adapter.IsmacNotificationAdapter;
import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.UserISMAC;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetail;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.ismaclibrary.notification.XMLHelper;

public class ISMACNotificationFragment extends BaseFragment {
    IsmacNotificationAdapter notificationAdapter;
    /**
     * Written by LoadNotificationsTask on a background thread and read on the UI thread in
     * onPostExecute and the click listener; it holds whatever the latest load produced, which may
     * be null or empty.
     */
    ArrayList<NotificationEntity> notifications;
    @BindView(R.id.rvIsmacNoti)
    RecyclerView rvIsmacNoti;
    @BindView(R.id.containerRefresh)
    SwipeRefreshLayout containerRefresh;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    /**
     * Replaced on every loadNotifications call, so it refers only to the most recent load.
     */
    private LoadNotificationsTask loadTask;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification_ismac;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết thông báo";
    }

    @Override
    public void initViews(View view) {

    }

    /**
     * A pull shows the spinner and starts RefreshNotificationsTask, whose onPostExecute hides the
     * spinner and calls loadNotifications, so a refresh is a remote fetch followed by a local
     * reload.
     */
    private void setupSwipeRefresh() {
        try {
            containerRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        containerRefresh.setRefreshing(true);
                        RefreshNotificationsTask task = new RefreshNotificationsTask();
                        task.execute();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public void loadNotifications() {
        try {
            // A new task is made on every call because an AsyncTask instance can be executed only
            // once; a second execute throws IllegalStateException.
            loadTask = new LoadNotificationsTask();
            loadTask.execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Reset số lượng thông báo cập nhật trong iSMAC
            ISMAC.SetTotalNotification(getActivity(), 0);
            // Raised after the count is set to zero, so it goes out after the reset.
            MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(getActivity());
            notificationAdapter = new IsmacNotificationAdapter(getActivity());
            notificationAdapter.setNotifications(notifications);
            notificationAdapter.setOnItemClickListener(new IsmacNotificationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    try {

                        // Marks the adapter's item read and redraws only that row before the
                        // detail screen opens.
                        notificationAdapter.getNotifications().get(position).setRead(true);
                        notificationAdapter.notifyItemChanged(position);
                        NotificationEntity notification = notifications.get(position);
                        if (notification != null) {
                            // The detail activity gets the notification's fields under the keys
                            // ID, TITLE, DETAILURI and ISFORCEREAD; the receiving side must use
                            // the same strings.
                            Intent intent = new Intent(getActivity(), NotificationDetail.class);
                            intent.putExtra("ID", notification.getNotificationID());
                            intent.putExtra("TITLE", notification.getTitle());
                            intent.putExtra("DETAILURI", notification.getDetailUri());
                            intent.putExtra("ISFORCEREAD", notification.isForceRead());
                            // Stores the detail only when it is non-null and not blank after
                            // trimming; otherwise it stores an empty string, so a value is set on
                            // every click.
                            if (notification.getContentDetail() != null && (notification.getContentDetail() == null || notification.getContentDetail().trim().length() != 0)) {
                                ISMAC.SetContentDetail(getActivity(), notification.getContentDetail());
                            } else {
                                ISMAC.SetContentDetail(getActivity(), "");
                            }
                            startActivity(intent);
                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
            rvIsmacNoti.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Tells RecyclerView that changes to the items do not change its own size, so it can
            // skip a full layout pass on item updates.
            rvIsmacNoti.setHasFixedSize(true);
            rvIsmacNoti.setItemViewCacheSize(1024 * 1024);
            rvIsmacNoti.setAdapter(notificationAdapter);

            setupSwipeRefresh();

            // Started last, so the adapter and layout manager are attached before onPostExecute
            // updates the list.
            loadNotifications();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public class LoadNotificationsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                notifications = new ArrayList<>();
                // Replaces the field with everything XMLHelper reads for this activity.
                notifications = new XMLHelper().getAllNotifications(getActivity());
                if (notifications != null && notifications.size() > 0) {
                    // Comparing e2 to e1 sorts by create date in descending order: for times T1
                    // earlier than T2, T2 comes first.
                    Collections.sort(notifications, new Comparator<NotificationEntity>() {
                        public int compare(NotificationEntity e1, NotificationEntity e2) {
                            return MISAISMACCommon.convertISOStringToDate(e2.getCreateDate())
                                    .compareTo(MISAISMACCommon.convertISOStringToDate(e1.getCreateDate()));
                        }
                    });
                }

                // Chi lay 20 notification moi nhat
                if (notifications.size() > 20) {
                    // Removes from the end backwards so the indices still to visit do not shift.
                    // With 25 items it removes indices 24 down to 20 and keeps the newest 20 at 0
                    // to 19.
                    for (int i = notifications.size() - 1; i >= 20; i--) {
                        notifications.remove(i);
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A non-empty result hides the empty text and gives the list to the adapter. A
                // null or empty result shows the empty text and clears the adapter's own list
                // instead.
                if (notifications != null && notifications.size() > 0) {
                    txtEmpty.setVisibility(View.GONE);
                    notificationAdapter.setNotifications(notifications);
                    notificationAdapter.notifyDataSetChanged();
                } else {
                    txtEmpty.setVisibility(View.VISIBLE);
                    notificationAdapter.getNotifications().clear();
                    notificationAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Fetches notifications from the ISMAC service for the current app ID. Fetch failures are
     * swallowed, so onPostExecute still stops the spinner and reloads whatever is stored locally.
     */
    public class RefreshNotificationsTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                ISMAC.getNotificationFromiSMAC(getActivity(), new UserISMAC(0, 1, "vi-VN"), "", ISMAC.GetAppID(getActivity()));
            } catch (Exception ex) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                containerRefresh.setRefreshing(false);
                loadNotifications();
            } catch (Exception ex) {

            }
        }
    }

}
