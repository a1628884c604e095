/*
 * Posts a reminder notification when an alarm broadcast arrives, then re-arms the alarms after the
 * longest reminder. onReceive reads the day count from the "KEY_LONG_DAY" extra, defaulting to 7,
 * and stores it with the context in fields. showNotification and createNotificationChannel read
 * those fields rather than parameters, so onReceive must set them before calling showNotification.
 * The notification opens SplashActivity. The day count also serves as its request code, channel id
 * and notification id.
 */
package vn.com.cyretro.cukcukmanager.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;

public class LongTimeAlarmReceiver extends BroadcastReceiver {
    private Context context;
    private int dayCount;

    private void showNotification() {
        try {
            String msg;
            // A count of exactly 7 picks the week message; any other value, 30 included, picks the
            // month message.
            if (dayCount == 7) {
                msg = context.getString(R.string.msg_noti_long_time_no_use_app_week);
            } else {
                msg = context.getString(R.string.msg_noti_long_time_no_use_app_month);
            }
            Intent intent = new Intent(context,
                    SplashActivity.class);
            // If SplashActivity is already running in the task, CLEAR_TOP finishes the activities
            // above it and SINGLE_TOP reuses that instance instead of starting a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone. That flag refreshes the extras of a matching PendingIntent that already
            // exists.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            // Using the day count as the request code keeps the 7-day and 30-day PendingIntents
            // apart rather than merging them.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    dayCount, intent, flag);

            Uri soundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setContentText(msg)
                    .setSound(soundUri)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setContentIntent(pendingIntent);
            // From API 26 a notification needs a channel, and its importance comes from the
            // channel rather than from setPriority. The channel id is the day count as text, so
            // the two reminders use separate channels, "7" and "30".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(String.valueOf(dayCount));
                notificationBuilder.setChannelId(String.valueOf(dayCount));
            }
            notificationBuilder.setSmallIcon(R.drawable.ic_logo_app);
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is also the day count. A second 7-day reminder therefore
            // replaces the earlier 7-day one, while a 7-day and a 30-day reminder can both be
            // shown.
            notificationManager.notify(dayCount, notificationBuilder.build());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void createNotificationChannel(String id) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.app_name);
                // Each call creates the channel again with IMPORTANCE_MAX. Android ignores a
                // repeat creation of an existing id except for updates to its name.
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MAX);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because showNotification and createNotificationChannel read it instead
        // of taking it as a parameter.
        this.context = context;
        if (intent != null) {
            try {
                // A broadcast without the extra is treated as the 7-day reminder.
                this.dayCount = intent.getIntExtra("KEY_LONG_DAY",
                        7);
                showNotification();
                // Only the 30-day reminder schedules the long-time alarms again; the 7-day one
                // leaves scheduling as it is.
                if (this.dayCount == 30) {
                    CommonUtils.scheduleLongTimeAlarms(context);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
