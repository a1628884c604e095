/*
 * Shows a paged notification list with pull-to-refresh and load-more on scroll. onViewCreated
 * hands the shared notifications list to the adapter, attaches the listeners and loads the first
 * page. page, lastGetDate, loadingMore and isLoading carry paging state between loadNotifications
 * and LoadNotificationsTask. The task fetches 20 items, replaces or appends to the list, and keeps
 * the server's page and token, or sets page to -1 to stop further loads. Tapping an item marks it
 * read locally and through MarkReadTask, parses its data by message type and opens the restaurant
 * screen.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.adapter.NotificationAdapter2;
import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.BaseNotificationData;
import vn.com.cyretro.cukcukmanager.entities.CouponCommentNotificationData;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationParam;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationResponse;
import vn.com.cyretro.cukcukmanager.entities.NotificationData;
import vn.com.cyretro.cukcukmanager.entities.PromotionCommentNotificationData;
import vn.com.cyretro.cukcukmanager.entities.RatePostNotificationData;
import vn.com.cyretro.cukcukmanager.entities.ReportOtherRestaurantNotificationData;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInformationActivity;

public class FiveFoodNotificationFragment extends BaseFragment {

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.rv5FoodNoti)
    RecyclerView rv5FoodNoti;
    @BindView(R.id.containerRefresh)
    SwipeRefreshLayout containerRefresh;

    private NotificationAdapter2 adapter;
    /**
     * 1 for a first-page load, then the page reported by the last successful response. -1 means no
     * more loads until a refresh resets it.
     */
    private int page = 0;
    /**
     * Token returned as getTokenPage and sent back with the next request. It is reset to "" for a
     * first page or after a failure.
     */
    private String lastGetDate = "";
    /**
     * true when a scroll appends a page, false when a refresh replaces the list. onPostExecute
     * reads it to choose between replacing and appending.
     */
    private boolean loadingMore = false;
    /**
     * Set just before a task starts and cleared at the end of onPostExecute. Only the scroll
     * trigger checks it.
     */
    private boolean isLoading = false;
    /**
     * Shared with the adapter. A successful first-page response replaces it with a new parsed
     * list, which is then passed to the adapter again.
     */
    private ArrayList<NotificationData> notifications = new ArrayList<>();
    private LoadNotificationsTask listTask;

    @Override
    public void initViews(View convertView) {

    }


    //#region xu ly su kien

    /**
     * Thiet lap cac su kien
     */
    private void setupListeners() {
        try {
            // Pulling down always reloads from page 1 and replaces the list.
            containerRefresh.setOnRefreshListener(this::reloadFirstPage);
            rv5FoodNoti.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    try {
                        int visibleItemCount, totalItemCount, pastVisibleItems;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // For example, totalItemCount 20, 8 children on screen and first visible
                        // position 12 give 8 + 12 >= 20, so the next page is requested.
                        totalItemCount = layoutManager.getItemCount();
                        visibleItemCount = layoutManager.getChildCount();
                        // The cast relies on the LinearLayoutManager set in onViewCreated.
                        pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (!isLoading) {
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                loadingMore = true;
                                loadNotifications();
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Tải lại danh sách
     */
    private void reloadFirstPage() {
        try {
            // With loadingMore false, loadNotifications resets page to 1 and the token.
            loadingMore = false;
            containerRefresh.setRefreshing(true);
            loadNotifications();
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Sự kiên nhấn chọn thông tin thông báo cụ thể
     * * @param position vi tri thong bao
     */
    private void onNotificationClicked(int position) {
        try {
            // Runs before the type check, so even items of unhandled types are marked read.
            markAsRead(position);

            BaseNotificationData data;

            // A null MessageType means no screen is opened after the item is marked read.
            MessageType messageType = MessageType.getType(notifications.get(position).getNotificationType());

            if (messageType != null) {
                switch (messageType) {
                    case ReportAddress:
                    case ReportTel:
                    case ReportLocation:
                    // These four types carry only the base fields. The other cases parse into
                    // subclasses of BaseNotificationData.
                    case ReporClosedRestaurant: {
                        data = GsonUtils.getGson().fromJson(notifications.get(position).getData(), BaseNotificationData.class);
                        break;
                    }
                    case ReportOther: {
                        data = GsonUtils.getGson().fromJson(notifications.get(position).getData(), ReportOtherRestaurantNotificationData.class);
                        break;
                    }
                    case RatePost: {
                        data = GsonUtils.getGson().fromJson(notifications.get(position).getData(), RatePostNotificationData.class);
                        break;
                    }
                    case PromotionComment: {
                        data = GsonUtils.getGson().fromJson(notifications.get(position).getData(), PromotionCommentNotificationData.class);
                        break;
                    }
                    case CouponComment: {
                        data = GsonUtils.getGson().fromJson(notifications.get(position).getData(), CouponCommentNotificationData.class);
                        break;
                    }
                    default: {
                        // Any other known type returns without opening anything.
                        return;
                    }
                }

                openRestaurantInfo(data);
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Đánh dấu đọc thông báo này trên toàn hệ thống
     */
    private void markAsRead(int position) {
        try {
            // An item that is already read skips both the local update and the server call, so
            // tapping it again sends nothing.
            if (notifications != null && !notifications.get(position).isRead()) {
                notifications.get(position).setRead(true);
                // Only the tapped row is redrawn, to show its new read state.
                adapter.notifyItemChanged(position);
                MarkReadTask markReadTask = new MarkReadTask();
                markReadTask.execute(notifications.get(position).getNotificationDataID());
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }
    //#endregion

    //#region buisness

    /**
     * Tải danh sách thông báo
     */
    public void loadNotifications() {
        try {
            // For example, a refresh sets page 1 and token "". A scroll load while page is -1
            // returns here without a request.
            if (!loadingMore) {
                page = 1;
                lastGetDate = "";
            } else if (page == -1) {
                // Không còn nữa
                return;
            }

            // A null token from the last response is sent as "".
            if (lastGetDate == null) lastGetDate = "";
            isLoading = true;
            // A new task is made for each call, and listTask keeps only the latest one for
            // onDestroy.
            listTask = new LoadNotificationsTask();
            listTask.execute();
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Mở màn hình thông tin nhà hàng
     */
    public void openRestaurantInfo(BaseNotificationData data) {
        try {
            Intent intent = new Intent(getActivity(), RestaurantInformationActivity.class);
            // Passes the restaurant id and branch id from the parsed notification data as the two
            // extras.
            intent.putExtra("restaurant_id", data.getRestaurantId());
            intent.putExtra("ActivityToday_BranchId_Selected", data.getBranchID());
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }
    //#endregion

    @SuppressLint("StaticFieldLeak")
    public class LoadNotificationsTask extends AsyncTask<Void, Void, GetListNotificationResponse> {

        /**
         * Reads page and lastGetDate as they stand when the background work runs and asks for 20
         * items. Any exception is handled here and null is returned, which onPostExecute treats as
         * a failure.
         */
        @Override
        protected GetListNotificationResponse doInBackground(Void... voids) {
            GetListNotificationParam getListNotificationParam = new GetListNotificationParam();
            GetListNotificationResponse getListNotificationResponse = null;

            try {
                getListNotificationParam.setPageSize(20);
                getListNotificationParam.setPage(page);
                getListNotificationParam.setLastGetDate(lastGetDate);
                getListNotificationParam.setUserid(UserSession.getEmployeeId());

                getListNotificationResponse = new CommonService().getListNotification5Food(getListNotificationParam);
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }

            return getListNotificationResponse;
        }

        @Override
        protected void onPostExecute(GetListNotificationResponse response) {
            super.onPostExecute(response);
            try {
                // The refresh spinner stops on every outcome, including failure.
                containerRefresh.setRefreshing(false);
                if (response != null) {
                    // The token is saved even for an unsuccessful response, but the failure branch
                    // below then resets it to "".
                    lastGetDate = response.getTokenPage();
                    if (response.isSuccess()) {
                        if (!TextUtils.isEmpty(response.getData())) {
                            // The server's page value is stored as is and sent back unchanged on
                            // the next scroll-triggered load.
                            page = response.getPage();

                            Type type = new TypeToken<ArrayList<NotificationData>>() {
                            }.getType();
                            ArrayList<NotificationData> tempList = gson.fromJson(response.getData(), type);

                            // A first page replaces the list. Appending creates the list first if
                            // it is null.
                            if (!loadingMore) notifications = tempList;
                            else {
                                if (notifications == null) notifications = new ArrayList<>();

                                if (response.getData() != null) {
                                    notifications.addAll(tempList);
                                }
                            }

                            // After parsing, a null or empty list shows the empty view. Otherwise
                            // the adapter gets the whole list and redraws.
                            if (notifications == null) updateEmptyView(true);
                            else if (notifications.size() != 0) {
                                adapter.setNotifications(notifications);
                                adapter.notifyDataSetChanged();
                            } else {
                                updateEmptyView(true);
                            }
                        } else {
                            // Empty data ends paging, while items already loaded stay on screen.
                            // The empty view appears only if the list has no items.
                            page = -1;

                            if (notifications == null) updateEmptyView(true);
                            else if (notifications.size() == 0) updateEmptyView(true);
                        }
                    } else {
                        lastGetDate = "";
                        page = -1;
                        // For example, a failed refresh shows the empty view, and a failed append
                        // onto a non-empty list keeps the items. Both set page to -1.
                        if (!loadingMore || notifications == null || notifications.isEmpty()) updateEmptyView(true);
                    }
                } else {
                    lastGetDate = "";
                    page = -1;
                    // A null response, such as after an exception in doInBackground, follows the
                    // same rules as an unsuccessful one.
                    if (!loadingMore || notifications == null || notifications.isEmpty()) updateEmptyView(true);
                }

                // The scroll listener can trigger loads again only after this line.
                isLoading = false;
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }
        }
    }

    /**
     * Đánh thông báo là đọc +1
     */
    public class MarkReadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Only the first argument is used, and an empty id skips the server call. The task
                // has no post step.
                String notificationId = strings[0];
                if (!TextUtils.isEmpty(notificationId)) {
                    new CommonService().setNoticationRead(notificationId);
                }
            } catch (Exception e) {
                CommonUtils.handleException(e);
            }
            return null;
        }
    }

    //#region hien thi

    /**
     * cap nhat trang thai rong cua list
     *
     * @param isEmpty true thi hien thi thong bao rong
     */
    private void updateEmptyView(boolean isEmpty) {
        try {
            // The adapter's list is detached before the text is toggled. Every caller in this
            // class passes true, so the rows are cleared and the empty message is shown.
            adapter.setNotifications(null);
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    //#endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only a task in RUNNING status is cancelled. A cancelled AsyncTask gets onCancelled
            // instead of onPostExecute, so the views are not touched afterwards.
            if (listTask != null && listTask.getStatus() == AsyncTask.Status.RUNNING) {
                listTask.cancel(true);
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            adapter = new NotificationAdapter2(getActivity());
            // The adapter receives the same list instance that the fragment holds, until a
            // first-page load replaces it.
            adapter.setNotifications(notifications);
            adapter.setOnItemClickListener(pos -> onNotificationClicked(pos));
            rv5FoodNoti.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv5FoodNoti.setHasFixedSize(true);
            // Keeps up to 1048576 off-screen item views cached instead of recycling them.
            rv5FoodNoti.setItemViewCacheSize(1024 * 1024);
            rv5FoodNoti.setAdapter(adapter);
            // The listeners are attached before the first load, so the refresh and scroll triggers
            // exist once data arrives.
            setupListeners();
            loadNotifications();
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification_5food;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết thông báo";
    }
}
