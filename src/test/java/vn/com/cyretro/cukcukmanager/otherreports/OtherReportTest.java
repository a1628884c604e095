package vn.com.cyretro.cukcukmanager.otherreports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * The other reports as a signed-in manager opens them: signed in through the stand-in server (admin
 * of company demo, two branches), on the main screen. The stand-in's records are of December 2026;
 * a screen that keeps its period in the preferences gets a custom range there (as the manager's
 * last choice), one that starts on today every time gets the range the custom picker would set.
 * A tall screen, so that every row of a report is laid out.
 */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class OtherReportTest extends AppTest {

    static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";
    static final String BRANCH_2 = "b0000000-0000-0000-0000-000000000002";

    private TimeZone timeZone;
    AppActivity app;

    @Before
    public void signIn() throws Exception {
        timeZone = TimeZone.getDefault();
        PreferenceHelper.getInstance().putString2("CompanyCode", "demo");
        Thread login = new Thread(() -> new AuthSvcClient().login(false, "demo", "admin", "Admin@123"));
        login.start();
        login.join();
        UserSession.setCredentialsValidated(true);
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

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
        PreferenceHelper.getInstance().putString2(key, GsonUtils.createGson().toJson(setting));
    }

    /** Opens the screen as its Report row does, and lets its delayed load start. */
    void open(Fragment fragment) {
        app.openFragment(fragment);
        settle();
    }

    /** Waits for the condition while the screens' clock runs on (their loads start after delays). */
    static void until(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The texts the top screen shows once laid out. */
    List<String> texts() {
        tall(app.findViewById(android.R.id.content));
        return visibleTexts(top().requireView());
    }

    /** The text without grouping and decimal marks: amounts read the same in every number format. */
    static String plain(String text) {
        return text.replace(",", "").replace(".", "");
    }

    /** Lays the view out on a screen tall enough for every row of the reports. */
    static void tall(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** Waits until the top screen shows the text (an amount in any number format). */
    void waitForText(String text) {
        try {
            until(() -> texts().stream().anyMatch(t -> plain(t).contains(plain(text))));
        } catch (AssertionError e) {
            List<String> paths = new ArrayList<>();
            StandInServer.requests().forEach(r -> paths.add(r.path));
            throw new AssertionError("\"" + text + "\" not in " + texts() + " after " + paths, e);
        }
    }

    Fragment top() {
        return app.getSupportFragmentManager().findFragmentById(R.id.appContainer);
    }

    /** Taps the row of the top screen that shows the text, as a finger would. */
    void tap(String text) {
        tall(app.findViewById(android.R.id.content));
        View view = find(top().requireView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" to tap in " + texts());
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && plain(((TextView) view).getText().toString()).contains(plain(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen's own load has reached the server (so that a later load replaces it). */
    static void waitForRequest(String method) {
        until(() -> StandInServer.requests().stream().anyMatch(r -> r.path.endsWith("/" + method)));
    }

    static JsonObject sent(String method) {
        return JsonParser.parseString(StandInServer.lastRequest(method).body).getAsJsonObject();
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
