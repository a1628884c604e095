package notification.settings.callback;

import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.NotificationConfig;

/**
 * Callback dùng để lắng nghe khi trạng thái cấu hình của ứng dụng thay đổi
 */
public interface NotificationSettingsListener {
    /**
     * Only this callback carries data; the others report a state change with no payload.
     */
    void onConfigChanged(NotificationConfig config);

    void onNoNetwork();

    void onRequestStarted();

    void onSaveFailed();

    void onRequestFinished();

    void onSaveSucceeded();
}
