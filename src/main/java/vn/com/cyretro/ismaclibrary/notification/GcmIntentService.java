package vn.com.cyretro.ismaclibrary.notification;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.IntentService;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.List;

import org.json.JSONObject;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.R;

@SuppressLint("Wakelock")
public class GcmIntentService extends IntentService {

	public final String TAG = "TAG";
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;

	private NotificationManager mNotificationManager;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	private void sendNotification(NotificationEntity notification) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = R.drawable.ic_stat_gcm;
		

		Intent notifyIntent = new Intent(this, NotificationDetail.class);
		notifyIntent.putExtra("TITLE", notification.getTitle());
		notifyIntent.putExtra("DETAILURI", notification.getDetailUri());
		notifyIntent.putExtra("ISFORCEREAD", notification.isForceRead());
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(this, 0, notifyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(icon).setContentTitle(notification.getTitle())
						.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getTitle()))
						.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.setContentText(notification.getSubContent());
		mBuilder.setContentIntent(intent);
		mBuilder.setAutoCancel(true);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

		// wake up sceen
		PowerManager powerManager = (PowerManager) getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager
				.newWakeLock(
						PowerManager.FULL_WAKE_LOCK
								| PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
		wakeLock.acquire();
		wakeLock.release();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) { 
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				Log.d(TAG, "Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				Log.d(TAG, "Deleted messages on server: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {

				String message = extras.getString("message");

				NotificationEntity notification = new NotificationEntity();
				try {
					JSONObject json = new JSONObject(message);
					notification.setTitle(json.getString("Title"));
					notification.setSubContent(json.getString("SubContent"));
					notification.setDetailUri(json.getString("DetailUri"));
					notification.setForceRead(json.getBoolean("IsForceRead"));

				} catch (Exception ex) {
					return;
				}

				ActivityManager mgr = (ActivityManager) this
						.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> procList = mgr
						.getRunningAppProcesses();
				String packageName = ISMAC.GetPackageName(this);
				boolean isInApp = false;

				for (int i = 0; i < procList.size(); i++) {
					if (procList.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&& procList.get(i).processName
									.equalsIgnoreCase(packageName)) {
						isInApp = true;
						break;
					}
				}

				if (!isInApp || !notification.isForceRead()) {
					sendNotification(notification);
					ISMAC.SetTotalNotification(this,
							ISMAC.GetTotalNotification(this) + 1);
				} else {
					ISMAC.getContentDetailAndShowFullScreen(notification
							.getDetailUri()); 
				}								
			}														
		}

		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}

}
