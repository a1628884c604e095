package vn.com.cyretro.cukcukmanager.salesreports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * The reports as a signed-in manager opens them: signed in through the stand-in server (admin of
 * company demo, two branches), on the main screen. The reports make the branch's time zone the
 * JVM's default; it is put back after each test.
 */
public abstract class ReportTest extends AppTest {

    static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";
    static final String BRANCH_2 = "b0000000-0000-0000-0000-000000000002";
    static final String ALL_BRANCHES = "00000000-0000-0000-0000-000000000000";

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

    /** A day of 2026 at midnight (the stand-in's sales are of October and November 2026). */
    static Date day(int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, month - 1, day);
        return calendar.getTime();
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

    /** Runs the main looper past the screens' 700 ms load delays. */
    static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The texts the top screen shows once laid out. */
    List<String> texts() {
        layout(app.findViewById(android.R.id.content));
        return visibleTexts(top().requireView());
    }

    /** The text without grouping and decimal marks: amounts read the same in every number format. */
    static String plain(String text) {
        return text.replace(",", "").replace(".", "");
    }

    /** Whether the top screen shows the text (an amount in any number format). */
    boolean shows(String text) {
        return texts().stream().anyMatch(t -> plain(t).equals(plain(text)));
    }

    /** Waits until the screen shows the text. */
    void waitForText(String text) {
        try {
            until(() -> texts().stream().anyMatch(t -> plain(t).contains(plain(text))));
        } catch (AssertionError e) {
            List<String> paths = new java.util.ArrayList<>();
            StandInServer.requests().forEach(r -> paths.add(r.path));
            throw new AssertionError("\"" + text + "\" not in " + texts() + " after " + paths, e);
        }
    }

    /** The screen on top of the main screen. */
    Fragment top() {
        return app.getSupportFragmentManager().findFragmentById(R.id.appContainer);
    }

    /** Taps the row of the top screen that shows the text, as a finger would. */
    void tap(String text) {
        layout(app.findViewById(android.R.id.content));
        View view = find(top().requireView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    static JsonObject sent(String method) {
        return JsonParser.parseString(StandInServer.lastRequest(method).body).getAsJsonObject();
    }
}
