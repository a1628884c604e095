package vn.com.cyretro.cukcukmanager.otherreports;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

import standin.StandInServer;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.salesreports.ReportTest;

/**
 * The other reports, reached as the sales reports are (Report tab, then the row). The stand-in's
 * records are of December 2026; a screen that keeps its period in the preferences gets a custom
 * range there (as the manager's last choice), one that starts on today every time gets the range
 * the custom picker would set.
 */
public abstract class OtherReportTest extends ReportTest {

    /** A day of December 2026 at the given time. */
    static Date day(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute);
        return calendar.getTime();
    }

    static Date startOf(int day) {
        return day(day, 0, 0);
    }

    static Date endOf(int day) {
        return new Date(day(day, 0, 0).getTime() + 24 * 3600 * 1000L - 1);
    }

    /** Saves a screen's settings as the app writes them. */
    static void saveSetting(String key, Object setting) {
        PreferenceHelper.getInstance().putString(key, GsonUtils.createGson().toJson(setting));
    }

    /**
     * Waits until the screen's own load has reached the server and its answer shows, so that a later
     * load replaces it (the screens keep both answers in one field).
     */
    void waitForRequest(String method) {
        until(() -> StandInServer.requests().stream().anyMatch(r -> r.path.endsWith("/" + method)));
        until(() -> !loading(top().requireView()));
    }

    /** Whether a progress indicator shows under the view. */
    private static boolean loading(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.ProgressBar) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (loading(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A private field of the screen (its filter, which the custom date picker fills). */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Sets the range of a screen's filter object as the custom date picker does. */
    static void setRange(Object filter, Date from, Date to) throws Exception {
        for (String name : new String[]{"setFromDate", "setToDate"}) {
            Method m = filter.getClass().getDeclaredMethod(name, Date.class);
            m.setAccessible(true);
            m.invoke(filter, name.equals("setFromDate") ? from : to);
        }
    }

    /** Runs the screen's own private step (its load, as the picker's OK does after setting the range). */
    static void call(Object owner, String name) throws Exception {
        Method m = owner.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(owner);
    }
}
