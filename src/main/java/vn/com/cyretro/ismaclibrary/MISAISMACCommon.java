package vn.com.cyretro.ismaclibrary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the notification library.
 */
public class MISAISMACCommon {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Reads an ISO date-time ("2024-05-01T08:30:00", optionally with millis and Z) or the rows' "2024-05-01 08:30:00 AM"; null when unreadable. */
    public static Date convertISOStringToDate(String value) {
        if (isNullOrEmpty(value)) return null;
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm:ss a"};
        for (String pattern : patterns) {
            Date date = convertStringToDate(pattern, value, Locale.ROOT);
            if (date != null) return date;
        }
        return null;
    }

    /** Reads value with pattern (locale may be null); null when unreadable. */
    public static Date convertStringToDate(String pattern, String value, Locale locale) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale);
            format.setLenient(false);
            return format.parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** "5 minutes ago" and the like, from date to now. */
    public static String getTimeAgo(Context context, Date date) {
        if (date == null) return "";
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tells the badges (MISACountNotificationView, the notification list) that the unread count changed. */
    public static void raiseLocalBroadcast_CountNotifycation(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("CountNotifycationChanged"));
    }
}
