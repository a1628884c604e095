/*
 * Two tests store a custom range for branch 1 in preferences, open the business-situation row, and
 * read the shown amounts and the body of the last GetReportBusinessStatus request. The first
 * checks the totals and the view-by value that was sent. The second picks another branch in the
 * spinner's popup and checks that the new request keeps the same dates.
 */
package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import support.Finger;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.common.RevenueViewType;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.SettingReportBusinessSituation;

/** The business situation of a branch (BUSINESS_SITUATION row). */
public class BusinessSituationTest extends ReportTest {

    /**
     * Sets both the period and the report type to Custom, so the stored from and to dates are the
     * range used.
     */
    private static void chooseBranch1From1To8November() {
        SettingReportBusinessSituation setting = new SettingReportBusinessSituation();
        setting.setBrandId(BRANCH_1);
        setting.setBrandName("Chi nhánh Trung tâm");
        setting.seteReportPeriod(DatePeriod.Custom);
        setting.setReportType(ReportPeriod.Custom);
        setting.setEViewBy(RevenueViewType.TOTAL_REVENUE);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        PreferenceHelper.getInstance().putString("ReportBusinessSituationSetting", GsonUtils.createGson().toJson(setting));
    }

    @Test
    public void totalRevenueCostAndProfitOfTheBranch() {
        chooseBranch1From1To8November();
        open(MainMenuItem.BUSINESS_SITUATION);
        // Sales 689,000 and other income 550,000; goods 288,000 and payments 230,000.
        waitForText("1,239,000");
        // Costs: 288,000 + 230,000 = 518,000.
        assertTrue(shows("518,000"));
        // Profit: 1,239,000 − 518,000 = 721,000.
        assertTrue(shows("721,000"));
        assertEquals(RevenueViewType.TOTAL_REVENUE.getValue(), sent("GetReportBusinessStatus").get("ViewBy").getAsInt());
    }

    /** Another branch over the same custom range: the range the spinner shows is the one asked. */
    @Test
    public void anotherBranchKeepsTheCustomRange() {
        chooseBranch1From1To8November();
        MISASpinner<?> branches = open(MainMenuItem.BUSINESS_SITUATION).requireView().findViewById(R.id.spnBranch);
        waitForText("1,239,000");
        Finger.tap(branches);
        // Runs the looper for a second, so the popup is laid out before its list is read.
        settle();
        RecyclerView list = branches.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        // The row at adapter position 2 is the pick that leads to a BRANCH_2 request, as the wait
        // below checks.
        Finger.tap(list.findViewHolderForAdapterPosition(2).itemView);
        settle();
        // The new request goes out after the screen's load delay, so the test polls while the
        // looper advances.
        until(() -> BRANCH_2.equals(sent("GetReportBusinessStatus").get("BranchID").getAsString()));
        // The dates are compared by prefix, so the time and zone suffixes that follow the day
        // don't matter.
        assertTrue(sent("GetReportBusinessStatus").get("FromDate").getAsString().startsWith("2026-11-01"));
        assertTrue(sent("GetReportBusinessStatus").get("ToDate").getAsString().startsWith("2026-11-08"));
    }
}
