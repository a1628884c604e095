/*
 * Shows a manager's notifications in a list with pull-to-refresh and endless scrolling, and picks
 * its sources from the country setting. In Germany it fetches one no-sync list from the service.
 * Elsewhere it merges paged server notifications (NotificationData) with locally stored and cached
 * entries (NotificationEntity); these load in two parallel tasks whose results meet in
 * updateNotificationList. The loaded lists live in shared fields where null means not loaded yet,
 * and loadCount counts how many of the two parallel loads have finished. Tapping a row marks it
 * read and opens a screen chosen by its type, while EventBus events and a local broadcast update
 * the tab badge and reload everything.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.adapter.NotificationAdapter3;

import app.home.MainNavigationFragment;

import app.holder.BillChangedEvent;

import app.task.TaskCallback;
import app.task.TaskRunner;

import app.dialogs.EndlessScrollListener;

import listutil.ListUtils;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.NotificationSync;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.BaseNotificationData;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.CouponCommentNotificationData;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationParam;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationResponse;
import vn.com.cyretro.cukcukmanager.entities.NotificationAutoOutWard;
import vn.com.cyretro.cukcukmanager.entities.NotificationBookingDeliveryFromWebData;
import vn.com.cyretro.cukcukmanager.entities.NotificationData;
import vn.com.cyretro.cukcukmanager.entities.NotificationInStock;
import vn.com.cyretro.cukcukmanager.entities.NotificationNoSync;
import vn.com.cyretro.cukcukmanager.entities.NotificationOrder;
import vn.com.cyretro.cukcukmanager.entities.NotificationOrderPaidData;
import vn.com.cyretro.cukcukmanager.entities.NotificationSAInvoice;
import vn.com.cyretro.cukcukmanager.entities.PromotionCommentNotificationData;
import vn.com.cyretro.cukcukmanager.entities.RatePostNotificationData;
import vn.com.cyretro.cukcukmanager.entities.RefreshNotification;
import vn.com.cyretro.cukcukmanager.entities.ReportOtherRestaurantNotificationData;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceDetailFragment;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.OrderOnlineDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.CancelledItemsFragment;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.InStockReportFragment;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInformationActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.SelreBexActivity;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.UserISMAC;
import vn.com.cyretro.ismaclibrary.enums.ENotificationType;
import vn.com.cyretro.ismaclibrary.notification.ItemNotification;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetail;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.ismaclibrary.notification.XMLHelper;

/**
 * A tab of NotificationFragment that subscribes to EventBus from onCreate until onDestroy, so
 * onEvent keeps receiving BillChangedEvent even while the view is torn down.
 */
public class CommonNotificationFragment extends NotificationFragment.NotificationTab {

    @BindView(R.id.rcvNotification)
    public RecyclerView rcvNotification;
    @BindView(R.id.loadingHolder)
    public LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.rflNotification)
    public SwipeRefreshLayout rflNotification;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    /**
     * Built once in onViewCreated around the initial list; each later list reaches it through
     * replaceItems.
     */
    private NotificationAdapter3 adapter;
    /**
     * Rows currently shown, mixing the three item types; updateNotificationList and
     * reloadAllNotifications replace it with a new list rather than clearing it, and click
     * positions index into it.
     */
    private List<ItemNotification> notificationItems = new ArrayList<>();
    /**
     * Local notifications; null means the local load has not finished, and updateNotificationList
     * then treats the data as not ready.
     */
    private List<NotificationEntity> entityNotifications = null;
    /**
     * Server notifications gathered across pages; null until a fresh load's first response
     * arrives, and it stays null when that response is null.
     */
    private List<NotificationData> dataNotifications = null;
    /**
     * Germany-only list; null until the first no-sync fetch completes, after which it is never
     * null again.
     */
    private List<NotificationNoSync> noSyncNotifications = null;
    private Unbinder unbinder;
    /**
     * Sent as lastGetDate with the next page request; emptied on a fresh load or a failed
     * response, otherwise taken from the response token.
     */
    private String nextPageToken = "";
    /**
     * Page sent to the server; -1 marks that paging stopped after a failed or unsuccessful
     * response, so load-more calls return without a request.
     */
    private int pageIndex = 0;
    /**
     * False during a full reload, so server results replace the data list and the shown list is
     * trimmed; the scroll listener sets it true to append instead.
     */
    private boolean isLoadMore = true;
    private LoadLocalNotificationTask localLoadTask;
    /**
     * Tab badge handed in through bindCountView; it may still be null when updateBadgeCount runs,
     * which is why that method checks it.
     */
    private TextView badgeView;
    /**
     * Number of loads (local and server) a non-Germany reload waits for before it gives up and
     * shows the no-data message.
     */
    private final int refreshLimit = 2;
    /**
     * Loads finished since the last reset; updateNotificationList compares it with refreshLimit.
     */
    private int loadCount = 0;

    /**
     * The views are bound by ButterKnife in onCreateView, so there is nothing to set up here.
     */
    @Override
    public void initViews(View root) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_notification;
    }

    /**
     * String resource used as this tab's title.
     */
    @Override
    int getTitleResId() {
        return R.string.notification_tab_common_notify_title;
    }

    /**
     * Keeps the badge view so later count changes can update it.
     */
    @Override
    public void bindCountView(TextView view) {
        this.badgeView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onDestroy() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(countChangedReceiver);
            EventBus.getDefault().unregister(this);
            // Posted after this instance has unregistered, so only other subscribers receive it.
            EventBus.getDefault().post(new BillChangedEvent());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound view fields must not be used after this.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread for BillChangedEvent, and also with a null event from
     * countChangedReceiver. While the tab is resumed the count stays 0 and the badge clears;
     * otherwise the stored total is shown, read from the no-sync key in Germany. A full reload
     * follows either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangedEvent event) {
        try {
            int count = 0;
            if (!isResumed())
                count = AppSettingsManager.getCountry()== LanguageCode.GERMANY?PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION_NO_SYNC", 0):PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
            updateBadgeCount(count);
            reloadAllNotifications();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when nothing is shown, so returning to a tab that already has rows keeps
        // them.
        if (notificationItems.size() == 0)
            reloadAllNotifications();

        // In Germany the server is told in the background that the no-sync notifications are read,
        // because the tab is now open.
        if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
            try {
                TaskCallback task = new TaskCallback() {
                    @Override
                    public void doInBackground() {
                        try {
                            CommonService commonService = new CommonService();
                            commonService.updateIsReadNotifyNosyncMobile();
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                };

                TaskRunner.execute(null, task);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
        // Opening the tab clears the badge and the stored counts.
        updateBadgeCount(0);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In Vietnam the iSMAC fetch runs first, and its completion starts another local load that
        // picks up the fetched data.
        if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM)
            new SyncIsmacNotificationTask().execute();

        rcvNotification.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvNotification.setLayoutManager(layoutManager);
        // Scrolling near the end appends another server page; in Germany it refetches the whole
        // no-sync list instead, because that request takes no page.
        rcvNotification.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                isLoadMore = true;
                if (AppSettingsManager.getCountry()== LanguageCode.GERMANY)
                    loadNoSyncNotifications();
                else
                    loadNotificationList();
            }
        });

        this.adapter = new NotificationAdapter3(this.notificationItems, getActivity());
        // Clicks arrive with the row position and the adapter's item type, which
        // onNotificationItemClick uses to choose the cast.
        NotificationAdapter3.OnItemClickListener listener = (position, type) -> CommonNotificationFragment.this.onNotificationItemClick(position, type);


        // A cache size of 1024*1024 keeps practically every off-screen row cached instead of
        // rebinding it.
        rcvNotification.setItemViewCacheSize(1024 * 1024);
        rcvNotification.setAdapter(this.adapter);
        this.adapter.setListener(listener);

        // Pull-to-refresh always performs a full reload, never an append.
        rflNotification.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadAllNotifications();
            }
        });
        // Reload when the notification count changes
        if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM)
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(countChangedReceiver, new IntentFilter("CountNotifycationChanged"));
    }

    /**
     * Routes a tapped row. Server notifications (TYPE_DATA) are marked read first; their JSON
     * payload is then parsed into the class for their MessageType, and the matching screen opens,
     * either as a fragment on AppActivity or through the intent started at the end. Local entities
     * (TYPE_ENTITY) open a detail activity. Any other item type does nothing, and every exception
     * is logged.
     */
    private void onNotificationItemClick(int position, int type) {
        Intent intent = null;
        try {
            if (type != NotificationAdapter3.TYPE_ENTITY) {
                if (type == NotificationAdapter3.TYPE_DATA) {
                    this.markNotificationRead(position);
                    // Unknown types stop here, after the row has already been marked read.
                    MessageType messageType = MessageType.getType(((NotificationData) this.notificationItems.get(position)).getNotificationType());
                    if (messageType == null)
                        return;
                    switch (messageType) {
                        case AutoOutward:
                            NotificationAutoOutWard notifyObj = gson.fromJson(((NotificationData) this.notificationItems.get(position)).getData(), NotificationAutoOutWard.class);
                            if (getActivity() != null) {
                                // Opens a stock report for each branch whose id matches the
                                // payload; if no branch matches, nothing opens.
                                for (Branch branch : CommonUtils.getBranchList()) {
                                    if (branch.getBranchID().equals(notifyObj.getBranchID())) {
                                        ((AppActivity) getActivity()).openFragment(new InStockReportFragment(branch));
                                    }
                                }
                            }
                            break;
                        case BookingDeliveryFromWeb:
                            NotificationBookingDeliveryFromWebData notifyBookingObj = gson.fromJson(((NotificationData) this.notificationItems.get(position)).getData(), NotificationBookingDeliveryFromWebData.class);
                            if (getActivity() != null) {
                                intent = new Intent(getActivity(), OrderOnlineDetailActivity.class);
                                Bundle arg = OrderOnlineDetailActivity.createArguments(notifyBookingObj.getOrderOnlineID(), notifyBookingObj.getBranchID());
                                intent.putExtras(arg);
                            }
                            break;
                        // Both order events open the order detail by the payload's object id; this
                        // case does not check whether an activity is attached.
                        case AddOrder:
                        case CancelDish:
                            NotificationOrder order = gson.fromJson(((NotificationData) this.notificationItems.get(position)).getData(), NotificationOrder.class);
                            Bundle args = OrderDetailActivity.createBundleWithOrderId(order.getObjectId());
                            intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtras(args);
                            break;
                        case CancelOrder:
                            if (getActivity() != null) {
                                String branchId = ((NotificationData) this.notificationItems.get(position)).getBranchID();
                                ((AppActivity) getActivity()).openFragment(CancelledItemsFragment.newInstance(branchId));
                            }
                            break;
                        case EditInvoice:
                        case CancelInvoice:
                            NotificationSAInvoice notification = gson.fromJson(((NotificationData) this.notificationItems.get(position)).getData(), NotificationSAInvoice.class);
                            if (getActivity() != null) {
                                // Builds an invoice reference from the payload's object id and
                                // opens its detail for each matching branch.
                                for (Branch branch : CommonUtils.getBranchList()) {
                                    if (branch.getBranchID().equals(notification.getBranchID())) {
                                        ReportSAInvoiceByDayData reportSAInvoice = new ReportSAInvoiceByDayData();
                                        reportSAInvoice.setRefID(notification.getObjectId());
                                        ((AppActivity) getActivity()).openFragment(InvoiceDetailFragment.newInstance(reportSAInvoice, branch));
                                    }
                                }
                            }
                            break;
                        case ReportOther:
                            openRestaurantInfo(GsonUtils.getGson().fromJson(((NotificationData) this.notificationItems.get(position)).getData(), ReportOtherRestaurantNotificationData.class));
                            break;
                        case MaterialsMinimumChartOption:
                            NotificationInStock notificationInStock = gson.fromJson(((NotificationData) this.notificationItems.get(position)).getData(), NotificationInStock.class);
                            if (getActivity() != null) {
                                for (Branch branch : CommonUtils.getBranchList()) {
                                    if (branch.getBranchID().equals(notificationInStock.getBranchID())) {
                                        ((AppActivity) getActivity()).openFragment(new InStockReportFragment(branch));
                                    }
                                }
                            }
                            break;
                        case RatePost:
                            RatePostNotificationData ratePostNotificationData = GsonUtils.getGson().fromJson(((NotificationData) this.notificationItems.get(position)).getData(), RatePostNotificationData.class);
                            openRestaurantInfo(ratePostNotificationData);
                            break;
                        case PromotionComment:
                            PromotionCommentNotificationData promotionCommentNotificationData = GsonUtils.getGson().fromJson(((NotificationData) this.notificationItems.get(position)).getData(), PromotionCommentNotificationData.class);
                            openRestaurantInfo(promotionCommentNotificationData);
                            break;
                        case CouponComment:
                            CouponCommentNotificationData couponCommentNotificationData = GsonUtils.getGson().fromJson(((NotificationData) this.notificationItems.get(position)).getData(), CouponCommentNotificationData.class);
                            openRestaurantInfo(couponCommentNotificationData);
                            break;
                        // Switches the parent navigation to the overview item instead of opening a
                        // screen; the cast requires the parent to be MainNavigationFragment.
                        case RestaurantRevenueSituation:
                            if (getParentFragment() != null) {
                                ((MainNavigationFragment) getParentFragment()).selectNavigationItem(R.id.navOverView);
                            }
                            break;
                        case SelreBex:
                            if (getActivity() != null)
                                startActivity(new Intent(getActivity(), SelreBexActivity.class));
                            break;
                        case OrderPaid:
                            NotificationOrderPaidData notificationOrderPaid = gson.fromJson(((NotificationData) this.notificationItems.get(position)).getData(), NotificationOrderPaidData.class);
                            ReportSAInvoiceByDayData reportSAInvoice = new ReportSAInvoiceByDayData();
                            reportSAInvoice.setRefID(notificationOrderPaid.getRefID());
                            // Here branch ids compare without case and the loop stops at the first
                            // match, unlike the other branch lookups.
                            for (Branch branch : CommonUtils.getBranchList()) {
                                if (branch.getBranchID().equalsIgnoreCase(notificationOrderPaid.getBranchID()) && getActivity() != null) {
                                    ((AppActivity) getActivity()).openFragment(InvoiceDetailFragment.newInstance(reportSAInvoice, branch));
                                    break;
                                }
                            }

                            break;
                        // These four types fall through to default, whose return skips the final
                        // intent check; the intent is still null at that point.
                        case ReporClosedRestaurant:
                        case ReportAddress:
                        case ReportLocation:
                        case ReportTel:
                            openRestaurantInfo(GsonUtils.getGson().fromJson(((NotificationData) this.notificationItems.get(position)).getData(), BaseNotificationData.class));
                        default:
                            return;

                    }

                }

            } else {
                // Sets the read flag on the adapter's item and redraws the row; the notification
                // is then taken from notificationItems at the same position.
                if (!((NotificationEntity) adapter.getItems().get(position)).isRead()) {
                    ((NotificationEntity) adapter.getItems().get(position)).setRead(true);
                }
                adapter.notifyItemChanged(position);
                NotificationEntity notification = (NotificationEntity) notificationItems.get(position);
                if (notification == null)
                    return;
                // CUKCUK notifications are also marked read through NotificationSync and open
                // CukCukNotificationDetailActivity. Other iSMAC types are marked read in the stored
                // list (XMLHelper) and open NotificationDetail.
                boolean isCukcukNofity = notification.getType() == ENotificationType.CUKCUK.getValue();
                if (isCukcukNofity)
                    NotificationSync.markAsRead(notification.getNotificationID());
                else
                    new XMLHelper().updateNoteXMLFileNotification(getActivity(), String.valueOf(notification.getNotificationID()), true, notification.getSubContent(), notification.getContentDetail());

                intent = new Intent(getContext(), isCukcukNofity ? CukCukNotificationDetailActivity.class : NotificationDetail.class);
                intent.putExtra("ID", notification.getNotificationID());
                intent.putExtra("TITLE", notification.getTitle());
                intent.putExtra("DETAILURI", notification.getDetailUri());
                intent.putExtra("ISFORCEREAD", notification.isForceRead());

                // A null or whitespace-only detail is passed on as an empty string; any other
                // detail is passed as it is.
                if (notification.getContentDetail() == null || (notification.getContentDetail() != null && notification.getContentDetail().trim().length() == 0)) {
                    ISMAC.SetContentDetail(getActivity(), "");
                } else {
                    ISMAC.SetContentDetail(getActivity(), notification.getContentDetail());
                }
            }

            // The intent stays null when a fragment was opened, when no activity was attached, or
            // when no branch matched.
            if (intent != null)
                startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Resets loadCount and starts reading local notifications; reloadAllNotifications resets the
     * count again after it starts both loads.
     */
    public void loadLocalNotifications() {
        try {
            loadCount = 0;
            rflNotification.setRefreshing(true);
            localLoadTask = new LoadLocalNotificationTask();
            localLoadTask.execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Fetches one page of server notifications. On load-more with pageIndex -1 it stops the
     * spinner and returns. On a fresh load it restarts at page 1 with an empty token, and a null
     * token left by a previous response becomes empty before the request.
     */
    public void loadNotificationList() {
        try {
            rflNotification.setRefreshing(true);
            if (isLoadMore) {
                if (pageIndex == -1) {
                    rflNotification.setRefreshing(false);
                    return;
                }
            } else {
                pageIndex = 1;
                nextPageToken = "";
            }
            if (nextPageToken == null)
                nextPageToken = "";

            new LoadNotificationListTask().execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }


    /**
     * Fetches the complete Germany no-sync list; it serves both reloads and load-more.
     */
    public void loadNoSyncNotifications() {

        try {
            rflNotification.setRefreshing(true);
            new LoadNoSyncNotificationTask().execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Opens restaurant information with the payload's restaurant and branch ids; used for the
     * report, rating and comment types.
     */
    public void openRestaurantInfo(BaseNotificationData baseNotificationData) {
        try {
            Intent intent = new Intent(getActivity(), RestaurantInformationActivity.class);
            intent.putExtra("restaurant_id", baseNotificationData.getRestaurantId());
            intent.putExtra("ActivityToday_BranchId_Selected", baseNotificationData.getBranchID());
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Reads local notifications off the main thread, with the stored iSMAC notifications from
     * XMLHelper followed by NotificationSync's cache.
     */
    public class LoadLocalNotificationTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Null marks the local list as not ready, so a server result that arrives
                // meanwhile neither stops the spinner nor builds the list with old local rows.
                entityNotifications = null;
                loadingHolderLayout.showLoading();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Created before reading, so an exception leaves an empty or partial list that
                // still counts as loaded.
                entityNotifications = new ArrayList<>();
                XMLHelper xmlHelper = new XMLHelper();
                entityNotifications.addAll(xmlHelper.getAllNotifications(getActivity()));
                entityNotifications.addAll(NotificationSync.getCachedNotifications());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // Counts this load; the spinner stops only if the server data has already arrived,
                // so whichever of the two loads ends last stops it.
                loadCount++;
                if (dataNotifications != null)
                    rflNotification.setRefreshing(false);
                updateNotificationList();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Rebuilds the shown list from the loaded lists: server entries then local entries outside
     * Germany, and no-sync entries in Germany. Outside Germany nothing is shown until both lists
     * are non-null. Once both loads have finished (loadCount reaches refreshLimit) with one list
     * still null, the list is cleared and a no-data message offers a tap to reload. For example, a
     * null server response on a fresh load leaves dataNotifications null, so when the local load
     * finishes second the message appears.
     */
    private void updateNotificationList() {
        try {
            this.notificationItems = new ArrayList<>();
            if (dataNotifications != null && dataNotifications.size() > 0)
                notificationItems.addAll(dataNotifications);
            if (AppSettingsManager.getCountry() != LanguageCode.GERMANY) {
                if (this.entityNotifications != null && entityNotifications.size() > 0)
                    notificationItems.addAll(entityNotifications);
            }
            if(AppSettingsManager.getCountry() == LanguageCode.GERMANY){
                if(noSyncNotifications!=null && noSyncNotifications.size()>0)
                    notificationItems.addAll(noSyncNotifications);
            }
            if (AppSettingsManager.getCountry() != LanguageCode.GERMANY) {
                if (this.entityNotifications == null || this.dataNotifications == null) {
                    if (loadCount == refreshLimit) {
                        // The adapter is not given the cleared list, so it keeps the rows it
                        // already had.
                        notificationItems.removeAll(notificationItems);
                        loadingHolderLayout.showMessage(getResources().getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    reloadAllNotifications();
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }
                        });
                    }


                    return;
                }
                // Sorted newest first only when both sources contributed; a single source keeps
                // the order it arrived in.
                if (dataNotifications.size() > 0 && entityNotifications.size() > 0)
                    sortNotifications();

                // An empty merged list shows the message text and hides the recycler, while the
                // loading holder is switched to loading.
                if (notificationItems.size() == 0) {
                    tvMessage.setVisibility(View.VISIBLE);
                    rcvNotification.setVisibility(View.GONE);
                    loadingHolderLayout.showLoading();
                } else {
                    tvMessage.setVisibility(View.GONE);
                    rcvNotification.setVisibility(View.VISIBLE);
                    loadingHolderLayout.setVisibility(View.GONE);
                    // On a fresh load, longer lists are trimmed to indexes 0 through 20 after
                    // sorting. For example, 35 items leave 21.
                    if (!isLoadMore && this.notificationItems.size() > 20) {
                        // Remove from the end so no item is skipped
                        for (int i = notificationItems.size() - 1; i >= 21; i--) {
                            notificationItems.remove(i);
                        }
                    }
                    // The adapter receives this new list object, which is the same one later
                    // clicks index.
                    this.adapter.replaceItems(notificationItems);
                }
            }else {
                // The Germany path waits only for the no-sync fetch, and its list is neither
                // sorted nor trimmed.
                if(noSyncNotifications==null)
                    return;

                if(notificationItems.size()==0){
                    tvMessage.setVisibility(View.VISIBLE);
                    rcvNotification.setVisibility(View.GONE);
                    loadingHolderLayout.showLoading();
                }else {
                    tvMessage.setVisibility(View.GONE);
                    rcvNotification.setVisibility(View.VISIBLE);
                    loadingHolderLayout.setVisibility(View.GONE);
                    this.adapter.replaceItems(notificationItems);
                }


            }

        } catch (Resources.NotFoundException e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Requests one page of 20 server notifications for the current employee, using pageIndex and
     * nextPageToken, and merges the result into dataNotifications.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadNotificationListTask extends AsyncTask<Void, Void, GetListNotificationResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh load marks the server list as not ready, while load-more keeps the existing
            // rows to append to.
            if (!isLoadMore)
                dataNotifications = null;
            loadingHolderLayout.showLoading();
        }

        @Override
        protected GetListNotificationResponse doInBackground(Void... voids) {
            GetListNotificationParam getListNotificationParam = new GetListNotificationParam();
            GetListNotificationResponse result = null;
            try {
                getListNotificationParam.setPageSize(20);
                getListNotificationParam.setPage(pageIndex);
                getListNotificationParam.setLastGetDate(nextPageToken);
                getListNotificationParam.setUserid(UserSession.getEmployeeId());

                CommonService commonService = new CommonService();
                // Any exception leaves the result null, which onPostExecute handles the same way
                // as a failed response.
                result = commonService.getListNotification5Food(getListNotificationParam);

            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            return result;
        }


        /**
         * Notifications whose type MessageType does not recognise are dropped before storage.
         */
        private boolean isSupportedNotification(final NotificationData data) {
            return MessageType.getType(data.getNotificationType()) != null;
        }

        @Override
        protected void onPostExecute(GetListNotificationResponse data) {
            super.onPostExecute(data);

            try {
                loadCount++;
                if (data != null) {
                    if (!isLoadMore)
                        dataNotifications = new ArrayList<>();
                    // The token is taken from any non-null response; an unsuccessful one then
                    // resets it to empty below.
                    nextPageToken = data.getTokenPage();
                    if (data.isSuccess()) {
                        // An empty data string leaves the stored lists and the page number
                        // unchanged.
                        if (!TextUtils.isEmpty(data.getData())) {
                            pageIndex = data.getPage();
                            Type typeList = new TypeToken<ArrayList<NotificationData>>() {

                            }.getType();
                            ArrayList<NotificationData> notificationList = gson.fromJson(data.getData(), typeList);
                            // Filters the parsed page in place before it is stored.
                            ListUtils.filterInPlace(notificationList, this::isSupportedNotification);
                            if (!isLoadMore) {
                                dataNotifications.clear();
                                dataNotifications.addAll(notificationList);

                            } else {
                                if (dataNotifications == null) {
                                    dataNotifications = new ArrayList<>();
                                }
                                if (data.getData() != null)
                                    dataNotifications.addAll(notificationList);
                            }

                        }

                    } else {
                        // Paging stops here: later load-more calls return early until a fresh load
                        // resets the page to 1.
                        nextPageToken = "";
                        pageIndex = -1;
                    }

                } else {
                    nextPageToken = "";
                    pageIndex = -1;

                }

                // Stops the spinner only if the local list has finished loading too.
                if (entityNotifications != null)
                    rflNotification.setRefreshing(false);

                //update ui
                updateNotificationList();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }
    }


    /**
     * Sends the read state of one server notification id in the background; an empty or null id
     * sends nothing. markNotificationRead starts it with the item's data id.
     */
    public class MarkNotificationReadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                String id = strings[0];
                if (!TextUtils.isEmpty(id)) {
                    final CommonService commonService = new CommonService();
                    commonService.setNoticationRead(id);
                }


            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return null;
        }
    }


    /**
     * Stores the count (also under the no-sync key in Germany), posts RefreshNotification, and
     * shows the badge only for counts above zero. For example, 0 hides the badge and 3 shows "3".
     */
    private void updateBadgeCount(int count) {
        try {
            if(AppSettingsManager.getCountry()== LanguageCode.GERMANY) {
                PreferenceHelper.getInstance().putInt("KEY_TOTAL_NOTIFICATION_NO_SYNC", count);
            }
            PreferenceHelper.getInstance().putInt("KEY_TOTAL_NOTIFICATION", count);
            EventBus.getDefault().post(new RefreshNotification());
            if (badgeView != null) {
                if (count > 0) {
                    badgeView.setText(String.valueOf(count));
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Handles the CountNotifycationChanged local broadcast, registered only in Vietnam, by calling
     * onEvent without an event, which updates the badge and reloads.
     */
    private final BroadcastReceiver countChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            try {
                onEvent(null);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }


        }
    };

    /**
     * Marks a server row read once: rows already read return early, so repeated taps send no
     * further requests. The flag changes locally and the row redraws before the background server
     * call, so the display does not wait for the network.
     */
    private void markNotificationRead(int position) {
        try {
            if (this.notificationItems == null)
                return;

            if (((NotificationData) this.notificationItems.get(position)).isRead())
                return;
            ((NotificationData) this.notificationItems.get(position)).setRead(true);
            this.adapter.notifyItemChanged(position);
            new MarkNotificationReadTask().execute(((NotificationData) this.notificationItems.get(position)).getNotificationDataID());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Fetches the full Germany no-sync list and replaces noSyncNotifications with it.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadNoSyncNotificationTask extends AsyncTask<Void, Void, List<NotificationNoSync>> {

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                loadingHolderLayout.showLoading();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected List<NotificationNoSync> doInBackground(Void... voids) {
            List<NotificationNoSync> result = null;
            try {
                CommonService commonService = new CommonService();
                result = commonService.getAllNotifyNosyncMobile();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<NotificationNoSync> data) {
            super.onPostExecute(data);

            try {
                // A null fetch becomes an empty list, so updateNotificationList shows the empty
                // message instead of waiting.
                noSyncNotifications = new ArrayList<>();
                if (data != null) {
                    noSyncNotifications.addAll(data);
                }
                // The spinner stops whether or not the fetch succeeded.
                rflNotification.setRefreshing(false);

                updateNotificationList();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Fetches notifications from iSMAC, then loads the local notifications.
     */
    public class SyncIsmacNotificationTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Uses fixed user and language arguments; the return value is not used.
         */
        @Override
        protected Object doInBackground(Void... voids) {
            try {
                ISMAC.getNotificationFromiSMAC(getActivity(), new UserISMAC(0, 1, "vi-VN"), "", ISMAC.GetAppID(getActivity()));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return null;
        }

        /**
         * Runs whether or not the fetch threw, because doInBackground logs its exceptions.
         */
        @Override
        protected void onPostExecute(Object o) {
            try {
                loadLocalNotifications();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Starts a full reload: fresh mode, an empty shown list, the loading holder, then the
     * country's sources. Outside Germany the local and server loads run in parallel. loadCount is
     * reset after both have started; their onPostExecute callbacks run later on the main thread,
     * so neither increment is lost.
     */
    private void reloadAllNotifications() {
        isLoadMore = false;
        notificationItems = new ArrayList<>();
        loadingHolderLayout.showLoading();
        if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
            loadNoSyncNotifications();
        } else {
            loadLocalNotifications();
            loadNotificationList();
        }

        loadCount = 0;
    }

    /**
     * Puts newer dates first by comparing the second date with the first. For example, items
     * stamped 10 and 20 sort as 20, then 10.
     */
    private static int compareNotificationDates(ItemNotification first, ItemNotification second) {
        Date date1, date2;
        // NotificationEntity carries an ISO or AM/PM date string and is parsed. Any other item is cast to
        // NotificationData, so only those two types may reach this comparator. That is why no-sync
        // items are never sorted.
        if (first instanceof NotificationEntity) {
            date1 = MISAISMACCommon.convertISOStringToDate(((NotificationEntity) first).getCreateDate());
        } else {
            date1 = ((NotificationData) first).getModifiedDate();
        }
        if (second instanceof NotificationEntity) {
            date2 = MISAISMACCommon.convertISOStringToDate(((NotificationEntity) second).getCreateDate());
        } else {
            date2 = ((NotificationData) second).getModifiedDate();
        }
        return date2.compareTo(date1);
    }

    /**
     * Sorts in place; any trimming happens afterwards, so the 21 rows that are kept are the
     * newest.
     */
    private void sortNotifications() {
        if (this.notificationItems.size() > 0) {
            rcvNotification.setVisibility(View.VISIBLE);
            Collections.sort(this.notificationItems, CommonNotificationFragment::compareNotificationDates);
        }
    }

    /**
     * Returns a fixed Vietnamese label for this screen.
     */
    @Override
    public String getScreenName() {
        return "Màn hình danh sách thông báo";
    }
}
