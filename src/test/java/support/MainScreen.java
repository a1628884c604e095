package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppVersionChecker;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.MenuItem;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;

/**
 * The program as a user reaches its screens: signed in (behind the licence check, as the login
 * screen's tests begin), started from SplashActivity, then through the tabs and the menus' rows.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Signs in as the admin of company demo through the stand-in server. */
    public static void signIn() throws InterruptedException {
        signIn("admin", "Admin@123");
    }

    public static void signIn(String user, String password) throws InterruptedException {
        // what the first start leaves before its sign-in (the stored app version)
        AppVersionChecker.checkAppVersion();
        PreferenceHelper.getInstance().putString("CompanyCode", "demo");
        Integer[] result = new Integer[1];
        Thread login = new Thread(() -> result[0] = new AuthSvcClient().login(false, "demo", user, password));
        login.start();
        login.join();
        assertEquals(MessageCode.MSG_SUCCESS.getValue(), result[0].intValue());
        UserSession.setCredentialsValidated(true);
        // what LoginRequestTask.saveAccount keeps of a sign-in
        UserSession.setCompanyCodeCrypt(CommonUtils.echo("demo"));
        UserSession.setUserNameCrypt(CommonUtils.echo(user));
        UserSession.setPasswordCrypt(CommonUtils.echo(password));
        CommonUtils.consumeBranchListFlag();
    }

    /** Starts the program as the launcher does and follows Splash to the main screen. */
    public static AppActivity start() {
        return launch().get();
    }

    /** As start, with the controller that moves the main screen through its lifecycle. */
    public static ActivityController<AppActivity> launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, next).setup();
        settle();
        return app;
    }

    /** Lets posted work run (the tab switch is posted 150 ms later). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Lets each held io scheduler run its work in turn, off the main thread, settling after each. */
    public static void answerInTurn(io.reactivex.schedulers.TestScheduler... held) throws InterruptedException {
        for (io.reactivex.schedulers.TestScheduler scheduler : held) {
            Thread answer = new Thread(scheduler::triggerActions);
            answer.start();
            answer.join();
            settle();
        }
    }

    /** Recreates the screen as a rotation does; the recreated pages' answers all land before it returns. */
    public static <T extends Activity> T recreatedAnswered(ActivityController<T> screen) throws Exception {
        io.reactivex.schedulers.TestScheduler answers = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> answers);
        try {
            T activity = screen.recreate().get();
            answerInTurn(answers);
            return activity;
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    /** Taps the spinner, then its item in the drop-down list. */
    public static void pick(MISASpinner<?> spinner, int position) {
        Finger.tap(spinner);
        settle();
        RecyclerView list = spinner.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        Finger.tap(list.findViewHolderForAdapterPosition(position).itemView);
        settle();
    }

    /** Taps a tab of the main screen and returns what it shows. */
    public static Fragment tab(AppActivity app, int itemId) {
        BottomNavigationView tabs = app.findViewById(R.id.navMainMenu);
        Finger.tap(tabs.findViewById(itemId));
        settle();
        return app.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen pushed over the tabs (the tabs themselves when none is). */
    public static Fragment top(AppActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.appContainer);
    }

    /** Taps the row of the given type in a menu (the Other tab, the report menu), scrolled to; fails when it isn't shown. */
    public static void tapRow(Fragment menu, MainMenuItem type) {
        ListView list = menu.getView().findViewById(R.id.lvMenu);
        for (int tries = 0; ; tries++) {
            // rows may come meanwhile (the survey's): the row is looked for again after each scroll
            int i = position(list, type);
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (!list.isLayoutRequested() && row != null && row.isShown() && row.getWidth() > 0 && row.getHeight() > 0) {
                list.performItemClick(row, i, i);
                settle();
                return;
            }
            assertTrue("row " + type + " isn't shown", tries < 5);
            list.setSelection(i);
            settle();
        }
    }

    private static int position(ListView list, MainMenuItem type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no row " + type);
    }

    /** Opens the activity that the given one started last, as the system would. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Fails unless the screen's top row shows its title (tvTitle, beside back) with the given text. */
    public static void assertTitle(Activity screen, int text) {
        android.widget.TextView title = screen.findViewById(R.id.tvTitle);
        assertTrue("no title shown", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        assertEquals(screen.getString(text), title.getText().toString());
    }

    /** Signs in, starts the program and taps an Other-menu row; returns the screen it starts. */
    public static <T extends Activity> T otherRow(MainMenuItem row, Class<T> type) throws InterruptedException {
        signIn();
        return opened(other(row), type);
    }

    /** Starts the program (already signed in) and taps an Other-menu row; returns the main screen. */
    public static AppActivity other(MainMenuItem row) {
        AppActivity app = start();
        tapRow(tab(app, R.id.navOther), row);
        return app;
    }
}
