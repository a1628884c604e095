package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;

import app.report.RestaurantReportFragment;
import pribeto.ExpenseIncomeByItemFragment;
import standin.StandInServer;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.SettingReportExpenseAndIncome;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.ExpenseAndIncomeReportFragment;

/** Income and expense of the chain, then by restaurant, then by budget item (EXPENSE_AND_INCOME row). */
public class IncomeAndExpenseTest extends ReportTest {

    private static void chooseAllBranches() {
        SettingReportExpenseAndIncome setting = new SettingReportExpenseAndIncome();
        setting.setBrandId(ALL_BRANCHES);
        setting.seteReportPeriod(DatePeriod.Custom);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        // Stored before the screen opens, under the key the tests share, so every test starts from
        // the same branches and dates.
        PreferenceHelper.getInstance().putString("SettingReportExpenseAndIncome", GsonUtils.createGson().toJson(setting));
    }

    @Test
    public void incomeOfTheChainThenOfOneRestaurantByItem() {
        chooseAllBranches();
        open(MainMenuItem.EXPENSE_AND_INCOME);
        // Receipts 550,000 + 350,000, payments 230,000 + 290,000.
        waitForText("900,000");
        // 230,000 + 290,000 = 520,000 in payments.
        assertTrue(shows("520,000"));
        // 900,000 − 520,000 = 380,000 left.
        assertTrue(shows("380,000"));

        // tap() finds the visible text under a view with a click listener and climbs to that view,
        // so the label's row is tapped.
        tap(app.getString(R.string.income));
        until(() -> top() instanceof RestaurantReportFragment);
        waitForText("Chi nhánh Hồ Tây");
        assertTrue(shows("550,000"));

        tap("Chi nhánh Hồ Tây");
        until(() -> top() instanceof ExpenseIncomeByItemFragment);
        waitForText("Sales receipts");
        // The by-item request must carry the tapped restaurant's branch, BRANCH_2.
        assertTrue(sent("GetReportExpenseAndIncomeByItem").get("BranchID").getAsString().equals(BRANCH_2));
    }

    @Test
    public void aRefusedRequestShowsAnError() {
        chooseAllBranches();
        // The server forgets its sign-ins: the next report request is refused (401).
        StandInServer.resetRecords();
        // Opened directly as a fragment, the way a notification starts it, so no Report row is
        // tapped.
        open(new ExpenseAndIncomeReportFragment());
        waitForText(app.getString(R.string.common_msg_something_were_wrong));
    }

    /** Offline, the report opens on the last one loaded for the same branches and dates. */
    @Test
    public void offlineTheLastReportShows() {
        chooseAllBranches();
        open(MainMenuItem.EXPENSE_AND_INCOME);
        waitForText("900,000");

        // A null active network makes the device read as offline to code that asks
        // ConnectivityManager.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Same report type with the same stored setting, so the last loaded result for those
        // branches and dates is the one expected.
        open(new ExpenseAndIncomeReportFragment());
        waitForText("900,000");
        assertTrue(shows("520,000"));
    }
}
