package vn.com.cyretro.cukcukmanager.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.R;
import vn.com.cyretro.ismaclibrary.notification.GcmIntentService;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetail;

/**
 * A message of the older notification service, delivered as GCM delivers it, shown and opened
 * (after a list row that carries its own content was opened).
 */
public class OlderNotificationServiceTest extends AppTest {

    private static Intent message(String json) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", json);
    }

    /** The platform broadcasts the message; the wakeful receiver that the manifest declares starts the service. */
    @Test
    public void aMessageIsShownCountedAndOpensItsDetail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(message("{\"Title\":\"New prices\",\"SubContent\":\"From Monday\","
                + "\"DetailUri\":\"/ismac/501\",\"IsForceRead\":false}").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertEquals(1, ISMAC.GetTotalNotification(context));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationDetail.class.getName(), tapped.getComponent().getClassName());

        // Before the tap, a row of the Notification tab whose entry carries its own content is opened.
        MainScreen.signIn();
        AppActivity app = MainScreen.start();
        MainScreen.tab(app, vn.com.cyretro.cukcukmanager.R.id.navNotification);
        View listed = NotificationsTest.row(app, "Hướng dẫn sử dụng");
        assertFalse(((TextView) listed.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvTime)).getText().toString().isEmpty());
        Finger.tap(listed);
        NotificationDetail row = MainScreen.opened(app, NotificationDetail.class);
        assertEquals("Mở tab Báo cáo để xem doanh thu.", ((TextView) row.findViewById(R.id.tvContentDetail)).getText().toString().trim());

        NotificationDetail detail = Robolectric.buildActivity(NotificationDetail.class, tapped).setup().get();
        assertEquals("New prices", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
        // Its own content, behind its DetailUri as the service gives it, not the row's.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvContentDetail)).getText().toString().contains("Giảm 20%"));
    }

    /** The screen is woken for a shown message, and no wake lock is left held after it. */
    @Test
    public void noWakeLockIsLeftHeldAfterAMessage() {
        Robolectric.buildIntentService(GcmIntentService.class, message("{\"Title\":\"New prices\",\"SubContent\":\"From Monday\","
                + "\"DetailUri\":\"/ismac/501\",\"IsForceRead\":false}")).create().handleIntent();
        PowerManager.WakeLock screen = ShadowPowerManager.getLatestWakeLock();
        assertEquals(1, shadowOf(screen).getTimesHeld());
        assertFalse(screen.isHeld());
    }

    @Test
    public void aMessageThatIsNotJsonIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(GcmIntentService.class, message("not json")).create().handleIntent();
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(0, ISMAC.GetTotalNotification(context));
    }
}
