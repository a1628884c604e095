/*
 * Keeps string values by key in the app's default SharedPreferences, using static helpers. init
 * must run first, because it assigns the shared prefs field that every other method uses. Writes
 * go through edit: it opens an editor, lets a PutStringAction put the value, then calls apply.
 * remove commits synchronously instead. Reads return getString with the caller's default, or null.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppPreferences {

    /**
     * Every field and helper is static; this object only gives getPref$default a receiver.
     */
    public static final AppPreferences instance = new AppPreferences();
    /**
     * Null until init runs. Before that, getPref and remove throw NullPointerException, while
     * putString's exception is caught and logged inside edit.
     */
    private static SharedPreferences prefs;

    private AppPreferences() {
    }

    public static void init(Context context) {
        // Init Private Shared Preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(String key, String value) {
        edit(new PutStringAction(key, value));
    }

    // Uses a null default value when bit 2 of mask is set
    public static String getPref$default(AppPreferences preferences, String key, String defVal, int mask, Object marker) {
        // For example, mask 2 with defVal "x" makes a missing key read as null, not "x".
        if ((mask & 2) != 0) {
            defVal = null;
        }

        return preferences.getPref(key, defVal);
    }

    public static boolean remove(String key) {
        // commit blocks until written and returns false if the write failed.
        return prefs.edit().remove(key).commit();
    }

    public static String getPref(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    public static String getPref(String key) {
        return getPref(key, null);
    }

    public static String get(String key) {
        return getPref(key, null);
    }

    public static void set(String key, String value) {
        putString(key, value);
    }

    private static void edit(final Function1<? super SharedPreferences.Editor, Unit> action) {
        try {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // If the action throws, apply is never reached and the edit is dropped.
            action.invoke(prefsEditor);
            prefsEditor.apply();
        } catch (Exception e) {
            String message = e.getMessage();
            // An exception whose message is null is swallowed without any log entry.
            if (message != null) {
                Log.e("AppPreferences", message);
            }
        }
    }
}
