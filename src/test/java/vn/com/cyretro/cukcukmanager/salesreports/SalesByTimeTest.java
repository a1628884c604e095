package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import report.ParentFragmentCallback;
import standin.StandInServer;
import support.Finger;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;

/** The sales report by time (REPORT row → ParentFragmentCallback.newInstance(1)). */
public class SalesByTimeTest extends ReportTest {

    /** What the report's period and branch pickers store: by day, a custom range. */
    private static void choose(String branchId, int fromMonth, int fromDay, int toMonth, int toDay) {
        choose(ReportTimeGroup.BY_DAY, branchId, fromMonth, fromDay, toMonth, toDay);
    }

    private static void choose(ReportTimeGroup group, String branchId, int fromMonth, int fromDay, int toMonth, int toDay) {
        SettingRevenue setting = new SettingRevenue();
        setting.seteReportViewType(RevenueReportType.THOI_GIAN);
        setting.seteReportTimeType(group);
        setting.seteReportPeriod(DatePeriod.Custom);
        setting.setBrandId(branchId);
        setting.setFromDate(day(fromMonth, fromDay));
        setting.setToDate(day(toMonth, toDay));
        CommonUtils.saveRevenueSetting(setting);
    }

    @Test
    public void salesOfTheBranchDayByDay() {
        choose(BRANCH_1, 11, 1, 11, 8);
        open(MainMenuItem.REPORT);
        waitForText("02/11/2026");
        assertTrue(shows("349,000"));
        assertTrue(shows("205,000"));
        assertTrue(texts().stream().anyMatch(t -> plain(t).contains("689000")));
        JsonObject body = sent("GetReportRevenueByTime");
        assertEquals(BRANCH_1, body.get("BranchID").getAsString());
        assertEquals(ReportTimeGroup.BY_DAY.getPosition(), body.get("ReportTimeType").getAsInt());
        assertTrue(body.get("FromDate").getAsString().startsWith("2026-11-01T00:00:00"));
    }

    /** A saved custom range is named by its dates in the period picker. */
    @Test
    public void theSavedCustomRangeIsShownAsItsDates() {
        choose(BRANCH_1, 11, 1, 11, 8);
        open(MainMenuItem.REPORT);
        waitForText("02/11/2026");
        assertTrue(texts().toString(), shows("01/11/2026 - 08/11/2026"));
    }

    /** By hour, a run of hours without sales is one row named from its first hour to its last. */
    @Test
    public void emptyHoursMergeIntoOneRow() {
        choose(ReportTimeGroup.BY_HOUR, BRANCH_1, 11, 2, 11, 2);
        open(MainMenuItem.REPORT);
        waitForText("From 12 h until 18 h");
        assertTrue(shows("From 20 h until 23 h"));
    }

    /** By week too: weeks 40 to 42 have no sales and read as one range (not "Week 40 - Week 42"). */
    @Test
    public void emptyWeeksMergeIntoOneRow() {
        choose(ReportTimeGroup.BY_WEEK, BRANCH_1, 10, 1, 11, 30);
        open(MainMenuItem.REPORT);
        waitForText("From Week 40 until Week 42");
    }

    /** "View by" closed without tapping a row keeps the grouping it shows checked. */
    @Test
    public void closingViewByWithoutAChoiceKeepsTheGrouping() {
        choose(ReportTimeGroup.BY_WEEK, BRANCH_1, 10, 1, 11, 30);
        open(MainMenuItem.REPORT);
        waitForText("From Week 40 until Week 42");
        StandInServer.clearRequests();
        Finger.tap(top().requireView().findViewById(R.id.ivAction));
        android.app.Dialog viewBy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        settle();
        Finger.tap(viewBy.findViewById(R.id.btnClose));
        until(() -> StandInServer.lastRequest("GetReportRevenueByTime") != null);
        assertEquals(ReportTimeGroup.BY_WEEK.getPosition(), sent("GetReportRevenueByTime").get("ReportTimeType").getAsInt());
    }

    @Test
    public void allBranchesAddUpEveryBranch() {
        choose(ALL_BRANCHES, 11, 1, 11, 8);
        open(ParentFragmentCallback.newInstance(1));
        waitForText("02/11/2026");
        // 2 November: 349,000 in the first branch and 280,000 in the second.
        assertTrue(shows("629,000"));
    }

    @Test
    public void aPeriodWithoutSalesSaysThereIsNoData() {
        choose(BRANCH_1, 12, 1, 12, 7);
        open(ParentFragmentCallback.newInstance(1));
        waitForText(app.getString(R.string.common_label_no_data_available));
    }
}
