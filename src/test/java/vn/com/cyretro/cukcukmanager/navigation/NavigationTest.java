package vn.com.cyretro.cukcukmanager.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.home.MainNavigationFragment;
import app.home.ReportMenuFragment;
import report.ParentFragmentCallback;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.MenuItem;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.app.NavigationDrawerFragment;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceListFragment;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.MoneyFundActivity;
import vn.com.cyretro.cukcukmanager.ui.notification.NotificationFragment;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.OverViewRevenueFragment;

/** J15: the main screen's tabs, the Other menu and the report menu, from the program's start. */
public class NavigationTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        PreferenceHelper.getInstance().putString2("CompanyCode", "demo");
        Integer[] result = new Integer[1];
        Thread login = new Thread(() -> result[0] = new AuthSvcClient().login(false, "demo", "admin", "Admin@123"));
        login.start();
        login.join();
        assertEquals(MessageCode.MSG_SUCCESS.getValue(), result[0].intValue());
        UserSession.setCredentialsValidated(true);
        CommonUtils.consumeBranchListFlag();
    }

    /** Starts the program as the launcher does and follows Splash to the main screen. */
    private static AppActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        AppActivity app = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        settle();
        return app;
    }

    /** The tab switch is posted 150 ms later. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Fragment tab(AppActivity app, int itemId) {
        BottomNavigationView tabs = app.findViewById(R.id.navMainMenu);
        tabs.setSelectedItemId(itemId);
        settle();
        return app.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment top(AppActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.appContainer);
    }

    private static void tapRow(Fragment menu, MainMenuItem type) {
        ListView list = menu.getView().findViewById(R.id.lvMenu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getType() == type) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + type);
    }

    @Test
    public void tabsMenusAndRowsOpenTheirScreens() {
        AppActivity app = start();
        assertTrue(top(app) instanceof MainNavigationFragment);
        assertEquals(5, ((BottomNavigationView) app.findViewById(R.id.navMainMenu)).getMenu().size());
        // The admin opens on the revenue overview.
        assertTrue(app.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OverViewRevenueFragment);
        assertTrue(tab(app, R.id.navInvoice) instanceof InvoiceListFragment);
        assertTrue(tab(app, R.id.navNotification) instanceof NotificationFragment);

        Fragment other = tab(app, R.id.navOther);
        assertTrue(other instanceof NavigationDrawerFragment);
        tapRow(other, MainMenuItem.MONEY_FUND);
        assertEquals(MoneyFundActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Fragment reports = tab(app, R.id.navReport);
        assertTrue(reports instanceof ReportMenuFragment);
        tapRow(reports, MainMenuItem.REPORT);
        assertTrue(top(app) instanceof ParentFragmentCallback);
        // Back takes the report off again and leaves the tabs.
        app.onBackPressed();
        settle();
        assertTrue(top(app) instanceof MainNavigationFragment);
    }

    @Test
    public void germanyWithoutNoSyncHasNoNotificationTab() {
        NationalLanguageCache.setNationalCode("de-DE");
        AppActivity app = start();
        BottomNavigationView tabs = app.findViewById(R.id.navMainMenu);
        assertNull(tabs.getMenu().findItem(R.id.navNotification));
        assertNotNull(tabs.getMenu().findItem(R.id.navReport));
    }
}
