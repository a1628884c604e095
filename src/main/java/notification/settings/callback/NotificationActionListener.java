package notification.settings.callback;

import android.app.Activity;

import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.NotificationConfig;

/**
 * Callback cho các action trong màn Notification
 */
public interface NotificationActionListener {
    /**
     * The Activity is passed in with each call, so the handler can act on it directly.
     */
    void loadConfig(Activity notificationActivity);
    /**
     * Called with the chosen notification config and the Activity hosting the screen.
     */
    void saveConfig(NotificationConfig notification, Activity activity);
}
