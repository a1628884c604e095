package vn.com.cyretro.cukcukmanager.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;
import support.Finger;
import support.MainScreen;
import standin.StandInServer;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationParam;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationResponse;
import vn.com.cyretro.cukcukmanager.receiver.LongTimeAlarmReceiver;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.service.MyFirebaseMessagingService;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.notificationholder.NotificationHolderActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceDetailFragment;
import vn.com.cyretro.cukcukmanager.ui.notification.CukCukNotificationDetailActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.NotificationSettingsActivity;

/** Notifications, push messages and reminders, against the stand-in server. */
public class NotificationsTest extends AppTest {

    private static <T> T background(java.util.concurrent.Callable<T> work) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        Thread t = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        if (failure[0] != null) throw failure[0];
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    private static RemoteMessage push(int type, String alert, String data) {
        Bundle bundle = new Bundle();
        bundle.putString(MyFirebaseMessagingService.KEY_NOTIFICATION_TYPE, String.valueOf(type));
        bundle.putString(MyFirebaseMessagingService.KEY_CONTENT, alert);
        bundle.putString(MyFirebaseMessagingService.KEY_DATA, data);
        return new RemoteMessage(bundle);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The user's notifications come page by page; opening one marks it read on the server. */
    @Test
    public void listsNotificationsAndMarksOneRead() throws Exception {
        MainScreen.signIn();
        GetListNotificationParam param = new GetListNotificationParam();
        param.setUserid(UserSession.getEmployeeId());
        param.setPage(1);
        param.setPageSize(20);
        GetListNotificationResponse page = background(() -> new CommonService().getListNotification5Food(param));
        assertNotNull(page);
        assertEquals(2, page.getTotalNotRead());
        assertTrue(page.getData().contains("HD000101"));

        background(() -> {
            new CommonService().setNoticationRead("n0000001-0000-0000-0000-000000000000");
            return null;
        });
        JsonObject record = StandInServer.records("notifications").get(0).getAsJsonObject();
        assertTrue(record.get("IsRead").getAsBoolean());
    }

    /**
     * On screen: Splash → Notification tab lists the user's notifications and the older service's;
     * an older-service row once opened is still read at the next start.
     */
    @Test
    public void notificationTabShowsTheList() throws Exception {
        MainScreen.signIn();
        AppActivity app = MainScreen.start();
        MainScreen.tab(app, R.id.navNotification);
        // The newest notification (an invoice of the central branch cancelled) heads the list.
        assertTrue(visibleTexts(cancelledInvoiceRow(app)).toString().contains("HD000101"));
        assertNotNull(StandInServer.lastRequest("GetListNotification5Food"));
        assertTrue(visibleTexts(row(app, "HD000202")).toString().contains("edited invoice HD000202. Reason: Khách gọi thêm món"));
        Finger.tap(row(app, "Khuyến mãi tháng 12"));

        AppActivity again = MainScreen.start();
        MainScreen.tab(again, R.id.navNotification);
        TextView time = row(again, "Khuyến mãi tháng 12").findViewById(R.id.tvTime);
        // A read row's time is grey, an unread one's blue.
        assertEquals(again.getColor(R.color.gray_3), time.getCurrentTextColor());
    }

    /** The row of the central branch's cancelled invoice (the newest), once the list shows it. */
    private static View cancelledInvoiceRow(AppActivity app) {
        return row(app, "Chi nhánh Trung tâm");
    }

    /** The first row of the Notification tab that shows the text, once the list shows it (scrolled to). */
    static View row(AppActivity app, String text) {
        View[] row = new View[1];
        waitFor(() -> {
            layout(app.findViewById(android.R.id.content));
            RecyclerView rows = app.findViewById(R.id.rcvNotification);
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount() && row[0] == null; i++) {
                rows.scrollToPosition(i);
                layout(rows);
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                if (holder != null && visibleTexts(holder.itemView).stream().anyMatch(t -> t.contains(text))) {
                    row[0] = holder.itemView;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Splash → Notification tab lists the vendor's system notification; its row opens its content. */
    @Test
    public void readsSystemNotificationContent() throws Exception {
        MainScreen.signIn();
        AppActivity app = MainScreen.start();
        MainScreen.tab(app, R.id.navNotification);
        Finger.tap(row(app, "Phiên bản mới"));
        CukCukNotificationDetailActivity detail = MainScreen.opened(app, CukCukNotificationDetailActivity.class);
        WebView content = detail.findViewById(R.id.wvContentDetail);
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("báo cáo tồn kho theo kho"));
    }

    /** Splash → Notification tab → gear: a setting turned on and saved is what the server keeps. */
    @Test
    public void savesNotificationSettings() throws Exception {
        MainScreen.signIn();
        AppActivity app = MainScreen.start();
        MainScreen.tab(app, R.id.navNotification);
        Finger.tap(app.findViewById(R.id.ivSetting));
        NotificationSettingsActivity settings = MainScreen.opened(app, NotificationSettingsActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rcvContent);
        Switch[] off = new Switch[1];
        waitFor(() -> {
            // each row is scrolled into view in turn
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollToPosition(i);
                layout(rows);
                Switch onOff = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.swOnOff);
                if (!onOff.isChecked()) {
                    off[0] = onOff;
                    return true;
                }
            }
            return false;
        });
        // The second kind is on without a time to choose: its row is only its switch row.
        View noTimes = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(noTimes.findViewById(R.id.llOnOff).getHeight(), noTimes.getHeight());
        Finger.tap(off[0]);
        Finger.tap(settings.findViewById(R.id.ivSave));
        waitFor(() -> !StandInServer.records("notification_configs").get(0).getAsJsonObject()
                .get("ConfigContent").getAsString().replace(" ", "").contains("\"IsActive\":false"));
    }

    /** A push delivered as the platform does shows a notification and counts it. */
    @Test
    public void pushShowsNotification() throws Exception {
        MainScreen.signIn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push(14, "Invoice HD000101 cancelled",
                "{\"BranchID\":\"b0000000-0000-0000-0000-000000000001\",\"ObjectId\":\"i1\",\"refNo\":\"HD000101\"}"));
        assertEquals(1, shadowOf(notifications()).size());
        assertEquals(1, PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0));
    }

    /** Signed out, pushes are dropped: nothing shown, nothing counted. */
    @Test
    public void pushIgnoredWhenSignedOut() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push(14, "Invoice cancelled", "{}"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    /** A tapped push opens, through SplashActivity, the holder that shows its record (the cancelled invoice). */
    @Test
    public void tappedPushOpensItsScreen() throws Exception {
        MainScreen.signIn();
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        tapped.putExtra("IS_LAUNCH_BY_NOTI", true);
        tapped.putExtra(MyFirebaseMessagingService.KEY_NOTIFICATION_TYPE, 14);
        tapped.putExtra("KEY_NOTIFICATION_INVOICE_DATA",
                "{\"BranchID\":\"b0000000-0000-0000-0000-000000000001\",\"ObjectId\":\"i0000000-0000-0000-0000-000000000001\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).create().get();
        assertEquals(14, shadowOf(splash).peekNextStartedActivity().getIntExtra("NOTIFICATION_TYPE", -1));
        // A device has been up for more than the holder's one-second tap guard.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        NotificationHolderActivity holder = MainScreen.opened(splash, NotificationHolderActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(holder.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof InvoiceDetailFragment);
    }

    /** A tapped push of a new order opens, through SplashActivity, that order's detail. */
    @Test
    public void tappedOrderPushOpensTheOrder() throws Exception {
        MainScreen.signIn();
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        tapped.putExtra("IS_LAUNCH_BY_NOTI", true);
        tapped.putExtra(MyFirebaseMessagingService.KEY_NOTIFICATION_TYPE, 11);
        tapped.putExtra("KEY_NOTIFICATION_ORDER_DATA",
                "{\"BranchID\":\"b0000000-0000-0000-0000-000000000001\",\"ObjectId\":\"o0000000-0000-0000-0000-000000000001\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).create().get();
        OrderDetailActivity order = MainScreen.opened(splash, OrderDetailActivity.class);
        assertTrue(order.getIntent().getBooleanExtra("IS_LAUNCH_BY_NOTI", false));
        waitFor(() -> {
            layout(order.getWindow().getDecorView());
            return visibleTexts(order.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("000101"));
        });
    }

    /** A tapped push of a new order that came without its order opens the main screen instead of closing the app. */
    @Test
    public void tappedOrderPushWithoutItsOrderOpensTheMainScreen() throws Exception {
        MainScreen.signIn();
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        tapped.putExtra("IS_LAUNCH_BY_NOTI", true);
        tapped.putExtra(MyFirebaseMessagingService.KEY_NOTIFICATION_TYPE, 11);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Splash → Notification tab → the cancelled invoice's row opens that invoice (and marks it read). */
    @Test
    public void notificationOpensItsRecord() throws Exception {
        MainScreen.signIn();
        AppActivity app = MainScreen.start();
        MainScreen.tab(app, R.id.navNotification);
        Finger.tap(cancelledInvoiceRow(app));
        MainScreen.settle();
        assertTrue(MainScreen.top(app) instanceof InvoiceDetailFragment);
        waitFor(() -> StandInServer.records("notifications").get(0).getAsJsonObject().get("IsRead").getAsBoolean());
    }

    /** Opening the app sets the week and month reminders again, counted from now. */
    @Test
    public void openingTheAppSetsTheReminders() {
        long now = System.currentTimeMillis();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() >= now + 7 * 24L * 60 * 60 * 1000);
    }

    /** The 30-day reminder shows its notification and sets the reminders again. */
    @Test
    public void longTimeReminderRepeats() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, LongTimeAlarmReceiver.class);
        intent.putExtra("KEY_LONG_DAY", 30);
        new LongTimeAlarmReceiver().onReceive(context, intent);
        assertEquals(1, shadowOf(notifications()).size());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }
}
