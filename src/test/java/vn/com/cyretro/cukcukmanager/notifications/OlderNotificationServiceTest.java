package vn.com.cyretro.cukcukmanager.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.R;
import vn.com.cyretro.ismaclibrary.notification.GcmIntentService;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetail;

/** J48: a message of the older notification service, delivered as GCM delivers it, shown and opened. */
public class OlderNotificationServiceTest extends AppTest {

    private static Intent message(String json) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", json);
    }

    @Test
    public void aMessageIsShownCountedAndOpensItsDetail() {
        Context context = RuntimeEnvironment.getApplication();
        ISMAC.SetContentDetail(context, "<b>Menu prices change on Monday</b>");
        Robolectric.buildIntentService(GcmIntentService.class, message("{\"Title\":\"New prices\","
                + "\"SubContent\":\"From Monday\",\"DetailUri\":\"n/42\",\"IsForceRead\":false}")).create().handleIntent();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertEquals(1, ISMAC.GetTotalNotification(context));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationDetail.class.getName(), tapped.getComponent().getClassName());

        NotificationDetail detail = Robolectric.buildActivity(NotificationDetail.class, tapped).setup().get();
        assertEquals("New prices", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvContentDetail)).getText().toString().contains("Menu prices change"));
    }

    @Test
    public void aMessageThatIsNotJsonIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(GcmIntentService.class, message("not json")).create().handleIntent();
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(0, ISMAC.GetTotalNotification(context));
    }
}
