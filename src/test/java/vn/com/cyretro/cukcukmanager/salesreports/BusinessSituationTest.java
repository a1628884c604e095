package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.common.RevenueViewType;
import vn.com.cyretro.cukcukmanager.entities.SettingReportBusinessSituation;

/** The business situation of a branch (BUSINESS_SITUATION row). */
public class BusinessSituationTest extends ReportTest {

    @Test
    public void totalRevenueCostAndProfitOfTheBranch() {
        SettingReportBusinessSituation setting = new SettingReportBusinessSituation();
        setting.setBrandId(BRANCH_1);
        setting.setBrandName("Chi nhánh Trung tâm");
        setting.seteReportPeriod(DatePeriod.Custom);
        setting.setReportType(ReportPeriod.Custom);
        setting.setEViewBy(RevenueViewType.TOTAL_REVENUE);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        PreferenceHelper.getInstance().putString("ReportBusinessSituationSetting", GsonUtils.createGson().toJson(setting));

        open(MainMenuItem.BUSINESS_SITUATION);
        // Sales 689,000 and other income 550,000; goods 288,000 and payments 230,000.
        waitForText("1,239,000");
        assertTrue(shows("518,000"));
        assertTrue(shows("721,000"));
        assertEquals(RevenueViewType.TOTAL_REVENUE.getValue(), sent("GetReportBusinessStatus").get("ViewBy").getAsInt());
    }
}
