package vn.com.cyretro.cukcukmanager.otherreports;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.CompareStoreProfitFragment;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.AreaGroup;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.ComparisonRequest;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfitGroupType;

import static org.junit.Assert.assertEquals;

/**
 * J38: store profit compared week by week for the branches of Hanoi in December 2026 (the
 * manager's last settings: custom range, by week, every region, city Hanoi, every district).
 */
public class StoreProfitTest extends OtherReportTest {

    @Test
    public void profitByWeekOfOneCity() {
        ComparisonRequest settings = new ComparisonRequest();
        settings.setSettingsItem(new SettingsItem("Week", "Week", StoreProfitGroupType.WEEK.code));
        settings.setCompareMode(DatePeriod.Custom.getPosition());
        settings.setStartDate(startOf(1));
        settings.setEndDate(endOf(13));
        settings.setStoreList(Arrays.asList(AreaGroup.ALL));
        settings.setFromLocation(new Location2("p-hn", "Hà Nội", 1, 1));
        settings.setToLocation(new Location2("0", "All", 0, 0));
        // The screen reads its settings under the first key and its presenter saves them under the second.
        saveSetting("CompareStoreProfitSetting", settings);
        PreferenceHelper.getInstance().putString2("CACHE_COMPARE_STORE_PROFIT_SETTING", new Gson().toJson(settings));

        open(new CompareStoreProfitFragment());
        // Week 49: 500,000 + 400,000 (first branch) + 200,000 (second); week 50: 700,000 + 300,000.
        waitForText("1,100,000");
        waitForText("1,000,000");
        JsonObject asked = sent("GetReportSumaryCompareRevenueBranchByAreaAndTime");
        assertEquals(StoreProfitGroupType.WEEK.code, asked.get("GroupType").getAsInt());
        assertEquals("p-hn", asked.get("ProvinceID").getAsString());
        assertEquals(BRANCH_1 + ";" + BRANCH_2, asked.get("BranchIDs").getAsString());
    }
}
