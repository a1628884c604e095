/*
 * Recounts unread no-sync notifications and publishes the change. A TaskRunner callback reads all
 * notifications from CommonService in doInBackground, counts those not read, and stores the total
 * in preferences. onComplete then posts a BillChangedEvent on the default EventBus so listeners
 * can refresh.
 */
package vn.com.cyretro.cukcukmanager.common;

import java.util.List;

import app.task.TaskCallback;
import app.task.TaskRunner;
import org.greenrobot.eventbus.EventBus;
import app.holder.BillChangedEvent;
import vn.com.cyretro.cukcukmanager.entities.NotificationNoSync;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class NotificationBadgeUpdater {

    public static void refreshNotificationCount() {
        try {
            TaskRunner.execute(null, new TaskCallback() {

                @Override
                public void onComplete() {
                    try {
                        EventBus.getDefault().post(new BillChangedEvent());
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void doInBackground() {
                    try {
                        // Any failure here, including a null list, is caught and logged, and the
                        // previously stored count stays unchanged.
                        List<NotificationNoSync> notificationNoSync = new CommonService().getAllNotifyNosyncMobile();
                        int countUnread = 0;
                        for (NotificationNoSync notification : notificationNoSync) {
                            if (!notification.isRead()) {
                                countUnread++;
                            }
                        }
                        // Readers of the badge total use this preference key, and it holds the
                        // unread count from the latest successful pass.
                        PreferenceHelper.getInstance().putInt("KEY_TOTAL_NOTIFICATION_NO_SYNC", countUnread);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

}
