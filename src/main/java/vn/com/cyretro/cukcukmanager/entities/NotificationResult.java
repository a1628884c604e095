package vn.com.cyretro.cukcukmanager.entities;

/**
 * Answer of a save of the notification settings: whether it succeeded.
 */
public class NotificationResult {
    private boolean Success;

    public boolean isSuccess() {
        return Success;
    }
}
