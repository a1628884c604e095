package vn.com.cyretro.cukcukmanager.loyalty;

import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import app.base.ApiProvider;
import support.AppTest;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

/**
 * The loyalty screens as the "Other" menu's loyalty row opens them: MainPointActivity, with no
 * extras, over the stand-in loyalty service.
 */
abstract class LoyaltyTest extends AppTest {

    /** Opens the points home and waits until it shows the member's points. */
    MainPointActivity openPointsHome() {
        // The Retrofit client keeps the first context it was built with: build it for this test.
        ApiProvider.setApiService(null);
        MainPointActivity activity = Robolectric.buildActivity(MainPointActivity.class).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("900"));
        return activity;
    }

    /** Lays the screen out (the paused looper draws no frames) and returns its visible texts. */
    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return visibleTexts(root);
    }

    /** The fragment of that class that the activity shows (also dialogs), or null. */
    static <T extends androidx.fragment.app.Fragment> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        waitFor(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Lets debounced work (search boxes) run. */
    static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
