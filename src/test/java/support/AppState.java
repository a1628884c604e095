package support;

import java.lang.reflect.Field;

import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;

/**
 * Each test is a fresh start of the app, but the app's static caches live on in the test JVM:
 * this drops them, as a new process would.
 */
final class AppState {

    private AppState() {
    }

    static void reset() throws Exception {
        set(PreferenceHelper.class, "instance", null);
        set(UserSession.class, "prefs", PreferenceHelper.getInstance());
        set(app.licensing.LicenseHelper.class, "cachedLicense", null);
        set(vn.com.cyretro.cukcukmanager.common.LanguageManager.class, "instance", null);
        // screens left from earlier tests stay registered with the local broadcasts' one instance
        set(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        // and with the event bus's default instance (a loyalty screen's token renewal)
        set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        vn.com.cyretro.cukcukmanager.common.CommonUtils.consumeBranchListFlag();
        Field shown = notification.NotificationChecker.class.getDeclaredField("shownIds");
        shown.setAccessible(true);
        ((java.util.Map<?, ?>) shown.get(null)).clear();
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
