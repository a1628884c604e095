package support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.device.DeviceDataDirectory;
import standin.device.DeviceKeyStore;

/**
 * Base of the app's tests, on a phone's screen: the host's part (the device key store and data
 * directory, the stand-in server with fresh records), and helpers to wait for background work and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    private TimeZone zone;
    private DateTimeZone jodaZone;

    @Before
    public void startHost() throws Exception {
        // the app moves both default zones to the branch's (CommonUtils.applyTimeZoneFromBranch)
        zone = TimeZone.getDefault();
        jodaZone = DateTimeZone.getDefault();
        DeviceKeyStore.install();
        DeviceDataDirectory.install(RuntimeEnvironment.getApplication());
        AppState.reset();
        StandInServer.get();
        StandInServer.resetRecords();
        StandInServer.clearRequests();
    }

    @After
    public void restoreZones() {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    /** Runs the main looper until the condition holds (background threads get time in between). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Lays the view out on a phone-sized screen, so that lists create their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Where the view stands in its window, in pixels: its left edge, right edge and top. */
    public static int leftOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    public static int rightOf(View view) {
        return leftOf(view) + view.getWidth();
    }

    public static int topOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
