package vn.com.cyretro.cukcukmanager.salesreports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * The reports as a signed-in manager opens them: signed in through the stand-in server (admin of
 * company demo, two branches), the program started from SplashActivity to the main screen, then a
 * row of the Report tab. The reports make the branch's time zone the JVM's default; it is put back
 * after each test. The base of the other reports' tests too.
 */
public abstract class ReportTest extends AppTest {

    protected static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";
    protected static final String BRANCH_2 = "b0000000-0000-0000-0000-000000000002";
    protected static final String ALL_BRANCHES = "00000000-0000-0000-0000-000000000000";

    private TimeZone timeZone;
    protected AppActivity app;

    @Before
    public void signIn() throws Exception {
        timeZone = TimeZone.getDefault();
        MainScreen.signIn();
        app = MainScreen.start();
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

    /** Taps the Report tab, then its row; lets the screen's delayed load start and returns the screen. */
    protected Fragment open(MainMenuItem row) {
        MainScreen.tapRow(MainScreen.tab(app, R.id.navReport), row);
        settle();
        return top();
    }

    /** Opens the screen as its other starters do (a notification), and lets its delayed load start. */
    protected void open(Fragment fragment) {
        app.openFragment(fragment);
        settle();
    }

    /** Waits for the condition while the screens' clock runs on (their loads start after delays). */
    protected static void until(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper past the screens' 700 ms load delays. */
    protected static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The texts the top screen shows once laid out. */
    protected List<String> texts() {
        tall(app.findViewById(android.R.id.content));
        return visibleTexts(top().requireView());
    }

    /** Lays the view out on a screen tall enough for every row of the reports. */
    private static void tall(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The text without grouping and decimal marks: amounts read the same in every number format. */
    protected static String plain(String text) {
        return text.replace(",", "").replace(".", "");
    }

    /** Whether the top screen shows the text (an amount in any number format). */
    protected boolean shows(String text) {
        return texts().stream().anyMatch(t -> plain(t).equals(plain(text)));
    }

    /** Waits until the top screen shows the text (an amount in any number format). */
    protected void waitForText(String text) {
        try {
            until(() -> texts().stream().anyMatch(t -> plain(t).contains(plain(text))));
        } catch (AssertionError e) {
            List<String> paths = new ArrayList<>();
            StandInServer.requests().forEach(r -> paths.add(r.path));
            throw new AssertionError("\"" + text + "\" not in " + texts() + " after " + paths, e);
        }
    }

    /** The screen on top of the main screen. */
    protected Fragment top() {
        return MainScreen.top(app);
    }

    /** Taps the row of the top screen that shows the text, as a finger would. */
    protected void tap(String text) {
        tall(app.findViewById(android.R.id.content));
        View view = find(top().requireView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" to tap in " + texts());
        }
        Finger.tap(view);
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && plain(((TextView) view).getText().toString()).contains(plain(text))
                && tappable(view)) {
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

    /** Whether the view or a view around it answers a tap (a title above the rows does not). */
    private static boolean tappable(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).hasOnClickListeners()) {
                return true;
            }
        }
        return false;
    }

    protected static JsonObject sent(String method) {
        return JsonParser.parseString(StandInServer.lastRequest(method).body).getAsJsonObject();
    }
}
