/*
 * Resets the long-time reminders on any broadcast it receives. It cancels the alarms through
 * CommonUtils and then schedules the long-time alarms again, so scheduling starts from a cleared
 * set; any failure is only logged.
 */
package vn.com.cyretro.cukcukmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class OpenAppBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            CommonUtils.cancelAlarms(context);
            CommonUtils.scheduleLongTimeAlarms(context);
        } catch (Exception e) {
            CommonUtils.logException(e);

        }
    }
}
