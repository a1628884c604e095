package vn.com.cyretro.cukcukmanager.ui.notification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.adapter.NotificationAdapter4;
import app.dialogs.EndlessScrollListener;
import app.dialogs.MessageDialog;
import app.enums.BookingStatus;
import app.enums.OrderActionType;
import app.holder.ValueHolder;
import app.licensing.RequestConfirmManager;

import request.RequestHandle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationResponse;
import vn.com.cyretro.cukcukmanager.entities.NotificationData;
import vn.com.cyretro.cukcukmanager.entities.RefreshNotification;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmFeedBackResponse;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmNotificationData;
import vn.com.cyretro.cukcukmanager.ui.requestconfirm.DetailRequestConfirmActivity;

/**
 * Tab listing request-confirm notifications with paged loading, pull-to-refresh and inline accept
 * or reject, keeping the unread badge in step with server and local changes.
 */
public class RequestConfirmNotificationFragment extends NotificationFragment.NotificationTab {

    @BindView(R.id.rflNotification)
    public SwipeRefreshLayout rflNotification;
    @BindView(R.id.rcvNotification)
    public RecyclerView rcvNotification;
    @BindView(R.id.loadingHolder)
    public LoadingHolderLayout loadingHolderLayout;

    /**
     * Paging cursor taken from the last successful response; empty means start from the first
     * page.
     */
    private String pageToken = "";
    /**
     * Set to -1 once a short page arrives, which stops further load-more calls until a reset.
     */
    private int page = 0;
    /**
     * Mirrors the badge number; it never goes below zero because every decrement is guarded.
     */
    private int unreadCount = 0;
    private EndlessScrollListener loadMoreListener;
    private NotificationAdapter4 notificationAdapter;
    private TextView countView;
    private final RequestHandle disposables = new RequestHandle();
    private ProgressDialog progressDialog;
    private final List<NotificationData> notifications = new ArrayList<>();
    private final RequestConfirmManager repository = RequestConfirmManager.getInstance();

    @Override
    int getTitleResId() {
        return R.string.notification_tab_request_notify_title;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách thông báo";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_request_confirm_notification;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void bindCountView(TextView countView) {
        this.countView = countView;
    }

    /**
     * False starts again from page 0 and replaces the list once the response arrives; true appends
     * the next page using the stored cursor.
     */
    public void loadNotifications(final boolean hasToken) {
        try {
            if (!hasToken) {
                page = 0;
                pageToken = "";
            }
            // Both the result and error handlers clear this indicator.
            rflNotification.setRefreshing(true);
            addDisposable(repository.fetchNotifications(page, pageToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleListResponse(hasToken, result),
                            error -> handleListError(hasToken, error))
            );
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // 1303 is the request code used when opening the detail screen, so a RESULT_OK return
        // reloads the whole list from the first page.
        if (requestCode == 1303 && resultCode == Activity.RESULT_OK) {
            try {
                resetAndLoad();
            } catch (Exception exception) {
                CommonUtils.logException(exception);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for onEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        try {
            // Disposing pending requests here stops their handlers from touching views after the
            // fragment is gone.
            disposables.clear();
            EventBus.getDefault().unregister(this);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
        super.onDestroy();
    }

    /**
     * Receives an updated request as JSON and replaces every entry with the same request ID in
     * place. A null or empty value, or any failure while parsing or matching, falls back to a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ValueHolder data) {
        try {
            if (data != null && !CommonUtils.isNullOrEmpty(data.getValue())) {
                final String value = data.getValue();
                final RequestConfirmNotificationData confirmData = gson.fromJson(data.getValue(), RequestConfirmNotificationData.class);
                for (int i = 0; i < notifications.size(); i++) {
                    final NotificationData notification = notifications.get(i);
                    final RequestConfirmNotificationData _confirmData = notification.getRequestConfirm();
                    if (_confirmData.getRequestConfirmID().equals(confirmData.getRequestConfirmID())) {
                        notification.setRequestConfirm(confirmData);

                        // Any status other than WAITING means the request is settled, so the item
                        // is marked read and the badge drops by one.
                        if (confirmData.getConfirmStatus() != BookingStatus.WAITING) {
                            notification.setRead(true);
                            if (unreadCount > 0) {
                                unreadCount -= 1;
                                updateUnreadCount(unreadCount);
                            }
                        }

                        // Keeps the raw JSON in step with the parsed request just set.
                        notification.setData(value);
                        notificationAdapter.notifyItemChanged(i);
                    }
                }

                // Posted even when no entry matched.
                EventBus.getDefault().post(new RefreshNotification());
            } else {
                resetAndLoad();
            }
        } catch (Exception exception) {
            CommonUtils.logException(exception);
            resetAndLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reloads when nothing is loaded, so returning to the tab keeps already loaded pages.
        if (notifications.size() == 0) {
            resetAndLoad();
        }
        // The stored counter for this notification kind is reset each time the tab resumes.
        PreferenceHelper.getInstance().putInt("KEY_REQUEST_CONFIRM_NOTIFICATION", 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProgressDialog();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        loadMoreListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The parameter shadows the field, hence the qualified access. Load-more is
                // skipped before the first load has filled the list and after the last page.
                if (notifications.size() != 0 && RequestConfirmNotificationFragment.this.page != -1)
                    loadNotifications(true);
            }
        };
        notificationAdapter = new NotificationAdapter4(requireActivity());
        notificationAdapter.setListener(new NotificationAdapter4.OnItemActionListener() {

            @Override
            public void onItemClick(int position) {
                try {
                    final RequestConfirmNotificationData requestConfirm = notifications.get(position).getRequestConfirm();
                    // Items of UNKNOWN type have no detail screen, so the tap does nothing.
                    if (requestConfirm.getConfirmType() == OrderActionType.UNKNOWN) return;

                    final Intent intent = new Intent(requireActivity(), DetailRequestConfirmActivity.class);
                    intent.putExtra("DETAIL_REQUEST_CONFIRM_DATA", gson.toJson(requestConfirm));
                    startActivityForResult(intent, 1303);
                } catch (Exception exception) {
                    CommonUtils.logException(exception);
                }
            }

            @Override
            public void onAccept(int position, RequestConfirmNotificationData item) {
                submitFeedback(position, item, BookingStatus.CONFIRM);
            }

            @Override
            public void onReject(int position, RequestConfirmNotificationData item) {
                submitFeedback(position, item, BookingStatus.REFUSE);
            }

        });
        rcvNotification.setHasFixedSize(true);
        rcvNotification.setLayoutManager(layoutManager);
        rcvNotification.addOnScrollListener(loadMoreListener);
        // A very large cache keeps item views built instead of recycling them.
        rcvNotification.setItemViewCacheSize(1048576);
        rcvNotification.setAdapter(notificationAdapter);

        // Pull-to-refresh always restarts from the first page.
        rflNotification.setOnRefreshListener(this::resetAndLoad);
        resetAndLoad();
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initProgressDialog() {
        try {
            progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.common_msg_please_wait));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    private void onEmptyListRetry(View view) {
        loadingHolderLayout.hide();
        resetAndLoad();
    }

    private void onErrorRetry(View view) {
        loadingHolderLayout.hide();
        resetAndLoad();
    }

    /**
     * The old list is cleared only when the first-page response arrives, so it stays on screen
     * while loading.
     */
    private void handleListResponse(final boolean hasToken, final GetListNotificationResponse data) {
        try {
            if (!hasToken) {
                notifications.clear();
            }

            if (data != null && data.isSuccess()) {
                // The server's total replaces any locally adjusted count.
                updateUnreadCount(data.getTotalNotRead());
                page = data.getPage();
                pageToken = data.getTokenPage();

                final Type type = new RequestConfirmTypeToken(this).getType();
                List<NotificationData> result = gson.fromJson(data.getData(), type);

                if (result == null) {
                    result = new ArrayList<>();
                }

                // A short page means there is nothing more to load
                if (result.size() < 20) {
                    // With a page size of 20, a page of 15 items sets -1 and ends paging.
                    page = -1;
                }

                // Filtering happens after the size check, so the short-page test counts unfiltered
                // items.
                notifications.addAll(repository.filterRequestConfirmNotifications(result));

                if (notifications.size() == 0) {
                    loadingHolderLayout.showMessage(getResources().getString(R.string.common_label_no_data_available), this::onEmptyListRetry);
                    rcvNotification.setVisibility(View.GONE);
                } else {
                    // The whole accumulated list is re-sorted newest first, so an appended page
                    // can interleave with earlier items.
                    sortNotifications();

                    rcvNotification.setVisibility(View.VISIBLE);

                    // An appended page with no items leaves the adapter contents untouched.
                    if (result.size() > 0) {
                        notificationAdapter.setNotifications(notifications);
                    }

                    loadingHolderLayout.hide();
                }
            } else if (!hasToken) {
                notifications.clear();
                loadingHolderLayout.showMessage(getResources().getString(R.string.common_label_no_data_available), this::onErrorRetry);
            }

            rflNotification.setRefreshing(false);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * A first-page failure empties the list and shows the retry message; the error is logged.
     */
    private void handleListError(final boolean hasToken, final Throwable error) {
        try {
            if (!hasToken) {
                notifications.clear();
                notificationAdapter.setNotifications(notifications);
                rcvNotification.setVisibility(View.GONE);
                loadingHolderLayout.showMessage(getResources().getString(R.string.common_label_no_data_available), this::onErrorRetry);
            }

            rflNotification.setRefreshing(false);
            CommonUtils.logException(new Exception(error));
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    private static void dismissAlert(MessageDialog dialog, View item) {
        try {
            dialog.dismissDialog();
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * Arguments are swapped to sort by created date in descending order.
     */
    private static int compareByCreatedDate(final NotificationData item1, final NotificationData item2) {
        return item2.getCreatedDate().compareTo(item1.getCreatedDate());
    }

    /**
     * On success the chosen status is applied locally, the item is marked read and the badge drops
     * by one. On refusal with a returned request, the server's status wins: RECALL shows who
     * recalled it and UNSEND forces a reload. Any other outcome falls through to a toast and a
     * full reload.
     */
    private void handleFeedbackResponse(RequestConfirmNotificationData confirmData, BookingStatus status, int position, RequestConfirmFeedBackResponse data) {
        try {
            hideProgressDialog();

            if (data != null) {
                if (data.isSuccess()) {
                    confirmData.setConfirmStatus(status);
                    notifications.get(position).setRead(true);
                    notificationAdapter.notifyItemChanged(position);
                    if (unreadCount > 0) {
                        updateUnreadCount(--unreadCount);
                    }
                    return;
                } else {
                    final RequestConfirmNotificationData _request = data.getRequest();
                    if (_request != null) {
                        final BookingStatus _status = _request.getConfirmStatus();
                        if (_status == BookingStatus.RECALL) {
                            // The branch name is only included for chains with more than one
                            // branch; otherwise an empty string fills the placeholder.
                            final String branchName = CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1
                                    ? getString(R.string.request_confirm_notification_branch_name, confirmData.getBranchName())
                                    : "";
                            showMessageDialog(getString(R.string.request_confirm_request_recalled, branchName, confirmData.getEmployeeName()));
                        } else {
                            showMessageDialog(getString(R.string.request_confirm_request_changed));
                            if (_status == BookingStatus.UNSEND) {
                                resetAndLoad();
                                return;
                            }
                        }

                        confirmData.setConfirmStatus(_status);
                        // The item stays unread while the server still reports WAITING.
                        if (_status != BookingStatus.WAITING) notifications.get(position).setRead(true);
                        notificationAdapter.notifyItemChanged(position);
                        return;
                    }
                }
            }
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }

        // Reached by every path that did not return above, including a null response and a refusal
        // without a request.
        CommonUtils.showToast(requireActivity(), getString(R.string.common_msg_something_were_wrong));
        resetAndLoad();
    }

    private void handleFeedbackError(Throwable error) {
        try {
            hideProgressDialog();
            CommonUtils.showToast(requireActivity(), getString(R.string.common_msg_something_were_wrong));
            resetAndLoad();
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * Resetting the endless-scroll state first lets load-more fire again from the top.
     */
    private void resetAndLoad() {
        try {
            if (loadMoreListener != null) {
                loadMoreListener.reset();
            }

            loadNotifications(false);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * The count and badge only change while a count view is bound; the refresh event is posted
     * either way.
     */
    private void updateUnreadCount(int count) {
        try {
            if (countView != null) {
                unreadCount = count;
                if (count > 0) {
                    countView.setText(String.valueOf(count));
                    countView.setVisibility(View.VISIBLE);
                } else {
                    countView.setVisibility(View.GONE);
                }
            }

            EventBus.getDefault().post(new RefreshNotification());
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    private void showMessageDialog(String message) {
        try {
            final String yesStr = requireActivity().getString(R.string.common_button_ok);
            final MessageDialog dialog = new MessageDialog(requireActivity(), message);

            dialog.yesButton.setOnClickListener(item -> dismissAlert(dialog, item));
            dialog.setYesText(yesStr);
            dialog.show();
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void sortNotifications() {
        try {
            if (notifications.size() > 0) {
                Collections.sort(notifications, (item1, item2) -> compareByCreatedDate(item1, item2));
            }
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * The progress dialog is hidden by whichever handler runs. The position is captured at submit
     * time and used as-is in the response.
     */
    private void submitFeedback(final int position, final RequestConfirmNotificationData item, BookingStatus status) {
        try {
            showProgressDialog();
            addDisposable(repository.sendFeedbackAsync(item, status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleFeedbackResponse(item, status, position, result), error ->
                            handleFeedbackError(error))
            );
            FirebaseAnalytics.getInstance(requireActivity()).logEvent("Accept_YCQL_from_ListNoti_android", CommonUtils.buildAnalyticsBundle());
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

}
