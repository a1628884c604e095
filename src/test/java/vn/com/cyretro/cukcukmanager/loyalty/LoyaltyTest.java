package vn.com.cyretro.cukcukmanager.loyalty;

import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.base.ApiProvider;
import app.presenter.MyPointFragment;
import app.resources.ViewIds;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.misapoint.customview.SearchView;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

/**
 * The loyalty screens from the program's start through the "Other" menu's loyalty row
 * (MainPointActivity, with the signed-in account's token), over the stand-in loyalty service.
 */
abstract class LoyaltyTest extends AppTest {

    /** Opens the points home as the admin and waits until it shows the member's points. */
    MainPointActivity openPointsHome() throws InterruptedException {
        return openPointsHome("admin", "Admin@123", "900", "https://loyalty.example/r/AN1001");
    }

    /** What the admin's points home shows once its pages have answered: points, referral link and a promotion. */
    static final List<String> ADMINS_HOME = List.of("900", "https://loyalty.example/r/AN1001", "10% off the printer paper");

    /** Signs in as the admin and opens the points home, with the controller that recreates it as a rotation does. */
    static ActivityController<MainPointActivity> pointsHome() throws InterruptedException {
        ApiProvider.setApiService(null);
        MainScreen.signIn();
        return Robolectric.buildActivity(MainPointActivity.class,
                org.robolectric.Shadows.shadowOf(MainScreen.other(MainMenuItem.MISA_POINT)).getNextStartedActivity()).setup();
    }

    /** Signs in as the user, opens the points home and waits until it shows these points and referral link. */
    MainPointActivity openPointsHome(String user, String password, String points, String link) throws InterruptedException {
        // The Retrofit client keeps the first context it was built with: build it for this test.
        ApiProvider.setApiService(null);
        MainScreen.signIn(user, password);
        MainPointActivity activity = MainScreen.opened(MainScreen.other(MainMenuItem.MISA_POINT), MainPointActivity.class);
        waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(points, link)));
        return activity;
    }

    /** Opens My points as the new member, who has no vouchers and no point rows, and taps the row with that title. */
    MainPointActivity openNewMembersRow(String title) throws InterruptedException {
        MainPointActivity activity = openPointsHome("newmember", "Newmember@123", "0", "https://loyalty.example/r/CHI1003");
        Finger.tap(activity.findViewById(ViewIds.llPoint));
        MyPointFragment points = shown(activity, MyPointFragment.class);
        waitFor(() -> texts(points.requireView()).contains(title));
        Finger.tap((View) findText(points.requireView(), title).getParent());
        return activity;
    }

    /** Lays the screen out (the paused looper draws no frames) and returns its visible texts. */
    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return visibleTexts(root);
    }

    /** The TextView under root that shows exactly the text, or null. */
    static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
    /** Types the first term with its answer held back, then the second; the first's answer comes once the second's has. */
    static void typeOverAHeldAnswer(SearchView searchView, String first, String second, BooleanSupplier secondAnswered)
            throws InterruptedException {
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        try {
            searchView.getEtSearch().setText(first);
            settle();
            RxJavaPlugins.setIoSchedulerHandler(null);
            searchView.getEtSearch().setText(second);
            settle();
            waitFor(secondAnswered);
            MainScreen.answerInTurn(held);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
