package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Static helpers shared by the whole app: logging, text checks, toasts, formatting and the
 * values that the signed-in session derives from the stored preferences.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    public static void logException(Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
