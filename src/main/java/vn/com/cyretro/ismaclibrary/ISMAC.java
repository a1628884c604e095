package vn.com.cyretro.ismaclibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.ismaclibrary.notification.XMLHelper;

import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

/**
 * Entry points of the notification library that the app calls.
 */
public class ISMAC {

    /** The older notification service that GCM messages and the iSMAC lists come from. */
    static final String SERVICE_URL = "https://notify.vendor.example/ismac/";
    private static final String PREFERENCES = "ISMAC";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Unread count of the service's notifications, shown on the badge. */
    public static int GetTotalNotification(Context context) {
        return preferences(context).getInt("TotalNotification", 0);
    }

    public static void SetTotalNotification(Context context, int total) {
        preferences(context).edit().putInt("TotalNotification", Math.max(total, 0)).apply();
    }

    /** Content of the notification being opened; its detail screen reads it. */
    public static void SetContentDetail(Context context, String contentDetail) {
        preferences(context).edit().putString("ContentDetail", contentDetail).apply();
    }

    public static String GetContentDetail(Context context) {
        return preferences(context).getString("ContentDetail", "");
    }

    /** The app's id at the service: its package name. */
    public static String GetAppID(Context context) {
        return context.getPackageName();
    }

    public static String GetPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Fetches the user's notifications of the app from the service and stores the new ones
     * (XMLHelper counts them unread). Blocking; failures leave the stored list as it is.
     */
    public static void getNotificationFromiSMAC(Context context, UserISMAC user, String lastId, String appId) {
        try {
            String json = post("GetNotifications", "{\"AppID\":" + new Gson().toJson(appId) + ",\"User\":"
                    + new Gson().toJson(user) + ",\"LastID\":" + new Gson().toJson(lastId) + "}");
            if (json == null) return;
            List<NotificationEntity> list = new Gson().fromJson(json, new TypeToken<List<NotificationEntity>>() {
            }.getType());
            XMLHelper helper = new XMLHelper();
            for (NotificationEntity entity : list) {
                helper.addNoteXMLFileNotificaiton(context, entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fetches the content behind a notification's link and shows it over the current screen. */
    public static void getContentDetailAndShowFullScreen(final String detailUri) {
        new Thread(() -> {
            String text = getContentDetail(detailUri);
            if (text != null) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> showPopupFullScreen("", text));
            }
        }).start();
    }

    /** The content (HTML) behind a notification's link; null when the service has none. Blocking. */
    public static String getContentDetail(String detailUri) {
        try {
            String content = post("GetContentDetail", "{\"DetailUri\":" + new Gson().toJson(detailUri) + "}");
            if (content != null) {
                return new Gson().fromJson(content, String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) return null;
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Shows a notification's title and its content (HTML, shown as plain text) over the current
     * screen.
     */
    public static void showPopupFullScreen(String title, String content) {
        String text = title + "\n" + Html.fromHtml(content).toString();
        Toast.makeText(MISAApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
