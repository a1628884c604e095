/*
 * Robolectric tests that drive the main AppActivity through the MainScreen helpers. start() and
 * launch() build the activity, tab() selects a bottom-bar item and returns the fragment it shows,
 * tapRow() taps a menu row, and top() reads the fragment currently on top. The first test walks
 * the tabs, the Other and report menus, and back again. The second drives a leave-and-return
 * lifecycle with a passcode set. The third sets a national code before the screen is built and
 * checks which tabs the bottom bar has.
 */
package vn.com.cyretro.cukcukmanager.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.MainScreen.settle;
import static support.MainScreen.start;
import static support.MainScreen.tab;
import static support.MainScreen.tapRow;
import static support.MainScreen.top;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.home.MainNavigationFragment;
import app.home.ReportMenuFragment;
import report.ParentFragmentCallback;
import support.AppTest;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.app.NavigationDrawerFragment;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceListFragment;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.MoneyFundActivity;
import vn.com.cyretro.cukcukmanager.ui.notification.NotificationFragment;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.OverViewRevenueFragment;

/** The main screen's tabs, the Other menu and the report menu, from the program's start; the passcode on the main screen. */
public class NavigationTest extends AppTest {

    /**
     * Runs before each test, so every test here begins with a signed-in user before any activity
     * is built.
     */
    @Before
    public void signIn() throws Exception {
        MainScreen.signIn();
    }

    @Test
    public void tabsMenusAndRowsOpenTheirScreens() {
        AppActivity app = start();
        assertTrue(top(app) instanceof MainNavigationFragment);
        // Five items is the count for the default national code; the Germany test below builds the
        // same bar without the notification item.
        assertEquals(5, ((BottomNavigationView) app.findViewById(R.id.navMainMenu)).getMenu().size());
        // The admin opens on the revenue overview.
        assertTrue(app.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OverViewRevenueFragment);
        // Each tab() call switches the selection and returns that tab's fragment, so these checks
        // also prove that the tabs swap content.
        assertTrue(tab(app, R.id.navInvoice) instanceof InvoiceListFragment);
        assertTrue(tab(app, R.id.navNotification) instanceof NotificationFragment);
        // All five labels show whole, the selected tab's (large) and the others' (small).
        BottomNavigationView tabs = app.findViewById(R.id.navMainMenu);
        // Every menu item is checked, not just the selected one, because the selected item and the
        // others show different label views.
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            View item = tabs.findViewById(tabs.getMenu().getItem(i).getItemId());
            for (int label : new int[]{R.id.smallLabel, R.id.largeLabel}) {
                // getEllipsisCount(0) counts the characters cut from the label's first line, so 0
                // means that line fits whole; both label views are checked on each item.
                assertEquals(0, ((TextView) item.findViewById(label)).getLayout().getEllipsisCount(0));
            }
        }

        Fragment other = tab(app, R.id.navOther);
        assertTrue(other instanceof NavigationDrawerFragment);
        tapRow(other, MainMenuItem.MONEY_FUND);
        // The Money Fund row starts a separate activity instead of a fragment, so the check reads
        // the next intent recorded on the activity's shadow.
        assertEquals(MoneyFundActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Fragment reports = tab(app, R.id.navReport);
        assertTrue(reports instanceof ReportMenuFragment);
        tapRow(reports, MainMenuItem.REPORT);
        // The report row puts a fragment implementing ParentFragmentCallback on top of the tab
        // screen.
        assertTrue(top(app) instanceof ParentFragmentCallback);
        // Back takes the report off again and leaves the tabs.
        app.onBackPressed();
        // top() is read only after settle(), so the fragment change caused by the back press is
        // the one being checked.
        settle();
        assertTrue(top(app) instanceof MainNavigationFragment);
    }

    @Test
    public void mainScreenAsksForThePasscodeWhenItComesBack() {
        ActivityController<AppActivity> app = MainScreen.launch();
        // The passcode is saved after launch, so the prompt checked below comes from coming back
        // to the screen, not from opening it.
        CommonUtils.savePassCode("2580");
        // Runs the same lifecycle steps as leaving the app and returning to it: pause, stop,
        // restart, start, resume.
        app.pause().stop().restart().start().resume();
        Intent enter = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(EnterPassCodeActivity.class.getName(), enter.getComponent().getClassName());
        // Besides the target class, the intent must carry UserAction.YEU_CAU_PASSCODE under the
        // "INPUT_PASS_CODE_TYPE" extra.
        assertEquals(UserAction.YEU_CAU_PASSCODE, enter.getSerializableExtra("INPUT_PASS_CODE_TYPE"));
    }

    @Test
    public void germanyWithoutNoSyncHasNoNotificationTab() {
        // Set before start(), because the bar below is built when the activity starts.
        NationalLanguageCache.setNationalCode("de-DE");
        AppActivity app = start();
        BottomNavigationView tabs = app.findViewById(R.id.navMainMenu);
        assertNull(tabs.getMenu().findItem(R.id.navNotification));
        assertNotNull(tabs.getMenu().findItem(R.id.navReport));
    }
}
