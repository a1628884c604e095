/*
 * Turns incoming push messages into system notifications, stored counters and in-app events, but
 * only while the user session reports validated credentials. onMessageReceived reads the numeric
 * NotificationType from the message's data map, maps it to a MessageType and hands the "alert"
 * text and the "Data" payload to one of the build methods. Each build method packs the payload
 * into a Bundle under its own key, wraps an intent to SplashActivity in a one-shot PendingIntent
 * and calls sendNotification. Counts are kept in PreferenceHelper under several keys: a total, a
 * report count, a confirm-request count and a no-sync count; sendNotification shows the sum of the
 * total and confirm-request counts as the notification number.
 */
package vn.com.cyretro.cukcukmanager.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.holder.BillChangedEvent;
import app.holder.ValueHolder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.BaseNotificationData;
import vn.com.cyretro.cukcukmanager.entities.ReportOtherRestaurantNotificationData;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Key in the message data map that holds the payload, a JSON string for report types and a raw
     * string for the other types.
     */
    public static final String KEY_DATA = "Data";
    /**
     * Key in the message data map that holds the text shown as the notification body.
     */
    public static final String KEY_CONTENT = "alert";
    public static int REQUEST_CODE = 10001;
    public static final int REPORT_REQUEST_CODE = 1000;
    /**
     * Key in the message data map for the numeric message type; the same key carries the type as
     * an int extra on every launch intent built here.
     */
    public static final String KEY_NOTIFICATION_TYPE = "NotificationType";

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "onNewToken");

        super.onNewToken(token);
    }

    /**
     * Dispatches one push message; the whole body is wrapped in a catch, so any failure in
     * parsing, building or counting is logged and the rest of that message's work is skipped.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Returns before any counter changes, notification or event when the session is not
            // validated, so such messages are dropped without a trace.
            if (!UserSession.isCredentialsValidated()) return;
            Gson gson = GsonUtils.createGson();
            if (remoteMessage != null) {
                // Integer.valueOf throws NumberFormatException when the key is missing or not
                // numeric, which lands in the outer catch and skips this message entirely.
                int notiType = Integer.valueOf(remoteMessage.getData().get(KEY_NOTIFICATION_TYPE));
                MessageType messageType = MessageType.getType(notiType);
                BaseNotificationData baseNotificationData;
                // Most branches both show a notification and post BillChangedEvent so open screens
                // can refresh; the exceptions are noted on their cases below.
                switch (messageType) {
                    // These three report types and ReporClosedRestaurant follow the same steps:
                    // the JSON payload is parsed into BaseNotificationData and passed on as a
                    // Parcelable.
                    case ReportTel:
                    case ReportLocation:
                    case ReportAddress:
                        String reportData = remoteMessage.getData().get(KEY_DATA);
                        baseNotificationData = gson.fromJson(reportData, BaseNotificationData.class);
                        buildReportNoti(remoteMessage.getData().get(KEY_CONTENT), baseNotificationData, notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                    case ReporClosedRestaurant: {
                        String data = remoteMessage.getData().get(KEY_DATA);
                        baseNotificationData = gson.fromJson(data, BaseNotificationData.class);
                        buildReportNoti(remoteMessage.getData().get(KEY_CONTENT), baseNotificationData, notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                    }
                    break;
                    case ReportOther: {
                        String data = remoteMessage.getData().get(KEY_DATA);
                        // Parsed into the subclass type so its extra fields survive, then passed
                        // to buildReportNoti, which accepts it through its BaseNotificationData
                        // parameter.
                        ReportOtherRestaurantNotificationData reportOtherData = gson.fromJson(data, ReportOtherRestaurantNotificationData.class);
                        buildReportNoti(remoteMessage.getData().get(KEY_CONTENT), reportOtherData, notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                    }
                    break;
                    case AddOrder:
                    case CancelOrder:
                    case CancelDish:
                        buildOrderNotify(remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                    // User-facing types only build a notification: no report counter and no
                    // BillChangedEvent, though the total count below still rises.
                    case RatePost:
                    case PromotionComment:
                    case CouponComment:
                        String title = remoteMessage.getData().get(KEY_CONTENT);
                        String contents = remoteMessage.getData().get(KEY_DATA);
                        buildUserNoti(title, contents, notiType);
                        break;
                    case CancelInvoice:
                    case EditInvoice:
                        // The type is parsed from the data map again here; it is the same value as
                        // notiType.
                        buildInvoiceNoti(remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), Integer.valueOf(remoteMessage.getData().get(KEY_NOTIFICATION_TYPE)));
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                    case RestaurantRevenueSituation:
                        buildRevenueNotify(remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                    case MaterialsExpireBefore:
                    case MaterialsMinimumChartOption:
                        buildInStockNotify(remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;

                    case AutoOutward:
                        buildAutoOutwardNotify(remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                    case MaterialOutOfStock:
                        buildMaterialOutOfStockNotify(remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;

                    // BookingDeliveryFromWeb, OrderPaid and System share buildNotify, which
                    // differs only in the Bundle key that receives the payload.
                    case BookingDeliveryFromWeb:
                        buildNotify("KEY_NOTIFICATION_BOOKING_DELIVERY_WEB_DATA", remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;

                    case OrderPaid:
                        buildNotify("KEY_NOTIFICATION_ORDER_PAID_DATA", remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                    case SelreBex:
                        buildSelreBexNotify(remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        incrementNotiCount("KEY_5FOOD_REPORT_NOTI_COUNT");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                    // System messages show a notification but change no per-type counter and post
                    // no event.
                    case System:
                        buildNotify("KEY_NOTIFICATION_SYSTEM", remoteMessage.getData().get(KEY_CONTENT), remoteMessage.getData().get(KEY_DATA), notiType);
                        break;
                    // A confirm request with empty text is silent: the payload is posted to
                    // subscribers inside a ValueHolder and nothing is shown or counted. With text,
                    // a notification is shown, the confirm-request counter rises and an empty
                    // ValueHolder is posted.
                    case RequestConfirm:
                       String content =  remoteMessage.getData().get(KEY_CONTENT);
                       String data =  remoteMessage.getData().get(KEY_DATA);
                       if (CommonUtils.isNullOrEmpty(content)) {
                           ValueHolder valueHolder = new ValueHolder(data);
                           EventBus.getDefault().post(valueHolder);
                       }
                       else {
                           buildConfirmRequestNotify(content, data, notiType);
                           incrementNotiCount("KEY_REQUEST_CONFIRM_NOTIFICATION");
                           EventBus.getDefault().post(new ValueHolder(null));
                       }
                        break;
                    // No notification is built for this type; only its own counter, the total
                    // below and the refresh event change.
                    case NoSyncLogout:
                        incrementNotiCount("KEY_TOTAL_NOTIFICATION_NO_SYNC");
                        EventBus.getDefault().post(new BillChangedEvent());
                        break;
                }

                // RequestConfirm is left out because it has its own counter, which
                // sendNotification adds to this total. The increment runs after the notification
                // was posted, so the number shown on a notification is the count before the
                // current message.
                if (messageType != MessageType.RequestConfirm) {
                    int notificationCount = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
                    notificationCount += 1;
                    PreferenceHelper.getInstance().putInt("KEY_TOTAL_NOTIFICATION", notificationCount);
                }

            }
        } catch (Exception e) {
            // Exceptions from the two build methods that have no try block of their own also end
            // up here.
            CommonUtils.logException(e);
        }
    }

    /**
     * All build methods share one pattern: an intent to SplashActivity flagged as launched from a
     * notification, the type, the payload under a type-specific key, a time-based request code and
     * a one-shot PendingIntent.
     */
    private void buildRevenueNotify(String content, String data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing SplashActivity in
            // the task instead of stacking a second copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            // Set on the intent directly, while the other values go into the Bundle; putExtras
            // merges both into the same extras, so readers find the type under one key either way.
            intent.putExtra(KEY_NOTIFICATION_TYPE, type);
            bundle.putString("KEY_NOTIFICATION_REVENUE_DATA", data);
            intent.putExtras(bundle);

            // Keeps the low 24 bits of the clock, giving 0 to 16777215; for example 0x123456789 &
            // 0xffffff = 0x456789. A fresh request code keeps the system from reusing an earlier
            // PendingIntent for an equal intent and replacing its extras.
            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            // FLAG_ONE_SHOT lets the PendingIntent fire only once; FLAG_IMMUTABLE, added from API
            // 23, stops other apps from changing the intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(content, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Payload goes under KEY_STRING_DATA_PUSH, and the type is put in the Bundle rather than on
     * the intent; the resulting extras are the same.
     */
    private void buildUserNoti(String noti, String data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            bundle.putInt(KEY_NOTIFICATION_TYPE, type);
            bundle.putString("KEY_STRING_DATA_PUSH", data);
            intent.putExtras(bundle);

            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Used for both material-expiry and minimum-stock messages; SplashActivity tells them apart by
     * the type extra.
     */
    private void buildInStockNotify(String noti, String data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            intent.putExtra(KEY_NOTIFICATION_TYPE, type);
            bundle.putString("KEY_NOTIFICATION_IN_STOCK_DATA", data);
            intent.putExtras(bundle);

            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Used for cancelled and edited invoices; the raw payload string is passed through without
     * parsing.
     */
    private void buildInvoiceNoti(String noti, String data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            intent.putExtra(KEY_NOTIFICATION_TYPE, type);
            bundle.putString("KEY_NOTIFICATION_INVOICE_DATA", data);
            intent.putExtras(bundle);

            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The only builder that passes a parsed object; it goes into the Bundle as a Parcelable, so
     * BaseNotificationData must implement Parcelable for the put to compile.
     */
    private void buildReportNoti(String noti, BaseNotificationData data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            bundle.putInt(KEY_NOTIFICATION_TYPE, type);
            // A null data object, from a missing or null JSON payload, is stored as a null
            // Parcelable rather than failing here.
            bundle.putParcelable("KEY_BASE_NOTIFICATION_DATA", data);
            intent.putExtras(bundle);

            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Xây dựng thông báo order
     */
    private void buildOrderNotify(String noti, String data, int type) {
        // Used for new orders, cancelled orders and cancelled dishes alike.
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            intent.putExtra(KEY_NOTIFICATION_TYPE, type);
            bundle.putString("KEY_NOTIFICATION_ORDER_DATA", data);
            intent.putExtras(bundle);

            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Xây dựng thông báo
     */
    private void buildAutoOutwardNotify(String noti, String data, int type) {
        // Has no try block, unlike most builders, so a failure here propagates to
        // onMessageReceived and skips the counters and the event for that message.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
        intent.putExtra(KEY_NOTIFICATION_TYPE, type);
        bundle.putString("KEY_NOTIFICATION_AUTO_OUT_WARD_DATA", data);
        intent.putExtras(bundle);

        int requestID = (int) (System.currentTimeMillis() & 0xffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        sendNotification(noti, pendingIntent);
    }

    /**
     * Also has no try block; failures skip the report counter, the total and the refresh event for
     * this message.
     */
    private void buildMaterialOutOfStockNotify(String noti, String data, int type) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
        intent.putExtra(KEY_NOTIFICATION_TYPE, type);
        bundle.putString("KEY_NOTIFICATION_MATERIAL_OUT_OF_STOCK_DATA", data);
        intent.putExtras(bundle);

        int requestID = (int) (System.currentTimeMillis() & 0xffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        sendNotification(noti, pendingIntent);
    }

    /**
     * Reached only when the confirm request carries notification text; the payload goes under
     * DETAIL_REQUEST_CONFIRM_DATA.
     */
    private void buildConfirmRequestNotify(String noti, String data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            intent.putExtra(KEY_NOTIFICATION_TYPE, type);
            bundle.putString("DETAIL_REQUEST_CONFIRM_DATA", data);
            intent.putExtras(bundle);
            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Stores the payload under KEY_NOTIFICATION_WARE_HOUSE_CHECKING for the SelreBex type.
     */
    private void buildSelreBexNotify(String noti, String data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            intent.putExtra(KEY_NOTIFICATION_TYPE, type);
            bundle.putString("KEY_NOTIFICATION_WARE_HOUSE_CHECKING", data);
            intent.putExtras(bundle);

            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Generic builder whose caller chooses the Bundle key; apart from that key it matches the
     * type-specific builders.
     */
    private void buildNotify(String key, String noti, String data, int type) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LAUNCH_BY_NOTI", true);
            intent.putExtra(KEY_NOTIFICATION_TYPE, type);
            bundle.putString(key, data);
            intent.putExtras(bundle);

            int requestID = (int) (System.currentTimeMillis() & 0xffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            sendNotification(noti, pendingIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Read, clamp, add one, write: a stored value of -1 becomes 1, and a stored 4 becomes 5. The
     * read and write are separate calls, so two messages handled at once could both read the same
     * value.
     */
    public void incrementNotiCount(String key) {
        try {
            int notificationCount = PreferenceHelper.getInstance().getInt(key);
            // Clamps negative values to zero before adding, so a corrupt or reset negative count
            // restarts at 1.
            if (notificationCount < 0) notificationCount = 0;
            notificationCount += 1;
            PreferenceHelper.getInstance().putInt(key, notificationCount);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tạo và hiển thị notification
     *
     * @param content     Nội dung
     * @param pendingIntent Pending intent
     */
    public void sendNotification(String content, PendingIntent pendingIntent) {
        // Builds and posts one notification per call with the given body text and tap action;
        // every failure is logged and swallowed.
        try {
            NotificationChannel channel = null;
            // From API 26 a notification needs a channel; the same id is used on every call and
            // must match the id given to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "Notification CukCuk Manager";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification CukCuk Manager", importance);
            }

            // Uses the device's default notification sound; on API 26 and later the channel's
            // settings, not this call, decide the sound.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The number shown combines both stored counters; for example a total of 3 and 2
            // pending confirm requests gives 5.
            int notificationCount = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0)
                    + PreferenceHelper.getInstance().getIntWithDefault("KEY_REQUEST_CONFIRM_NOTIFICATION", 0);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Notification CukCuk Manager")
                    .setContentTitle(getString(R.string.app_name)).setAutoCancel(true)
                    .setContentText(content)
                    .setSound(soundUri).setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                    .setChannelId("Notification CukCuk Manager")
                    .setPriority(4).setNumber(notificationCount)
                    .setContentIntent(pendingIntent);

            // A small icon is required, or the notification cannot be posted.
            notificationBuilder.setSmallIcon(R.drawable.ic_cuk_logo_trans);
            notificationBuilder.setColor(this.getResources().getColor(R.color.background_app));

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every notification; creating a channel whose id already exists does not
                // reset settings the user has changed.
                notificationManager.createNotificationChannel(channel);

            }

            // Casting the millisecond clock to int keeps its low 32 bits as the id, so
            // notifications posted in different milliseconds get different ids and appear side by
            // side instead of replacing each other.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());

        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }
}
