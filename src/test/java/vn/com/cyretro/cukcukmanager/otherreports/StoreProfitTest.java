package vn.com.cyretro.cukcukmanager.otherreports;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import support.Finger;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.DetailAreaProfitFragment;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.DetailBranchProfitFragment;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.AreaGroup;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.ComparisonRequest;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfitGroupType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Store profit compared week by week for every branch of the north and the south in December
 * 2026 (the manager's last settings: custom range, by week, two regions, every city), then one
 * week by region, then the branches of the north in that week.
 */
public class StoreProfitTest extends OtherReportTest {

    @Test
    public void byWeekThenByRegionThenByBranch() {
        ComparisonRequest settings = new ComparisonRequest();
        settings.setSettingsItem(new SettingsItem("Week", "Week", StoreProfitGroupType.WEEK.code));
        settings.setCompareMode(DatePeriod.Custom.getPosition());
        settings.setStartDate(startOf(1));
        settings.setEndDate(endOf(13));
        settings.setStoreList(new ArrayList<>(Arrays.asList(AreaGroup.NORTH, AreaGroup.SOUTH)));
        settings.setFromLocation(new Location2("0", "All", 0, 0));
        settings.setToLocation(new Location2("0", "All", 0, 0));
        PreferenceHelper.getInstance().putString("CACHE_COMPARE_STORE_PROFIT_SETTING", new Gson().toJson(settings));

        open(MainMenuItem.COMPARE_STORE_PROFIT);
        // Week 49 (1-6 Dec): 500,000 + 400,000 (first branch) + 200,000 (second); week 50: 700,000 + 300,000.
        waitForText("1,100,000");
        waitForText("1,000,000");
        JsonObject asked = sent("GetReportSumaryCompareRevenueBranchByAreaAndTime");
        assertEquals(StoreProfitGroupType.WEEK.code, asked.get("GroupType").getAsInt());
        assertEquals("1;3", asked.get("AreaGroupIDs").getAsString());
        assertEquals(BRANCH_1 + ";" + BRANCH_2, asked.get("BranchIDs").getAsString());

        tap("1,100,000");
        assertTrue(top() instanceof DetailAreaProfitFragment);
        // The north's profit that week (not its takings, 2,700,000), in its row and as the total of the two regions.
        waitForText("1,100,000");
        assertEquals("1100000", plain(((TextView) top().requireView().findViewById(R.id.tv_total_profit)).getText().toString()));
        assertEquals("1;3", sent("GetReportCompareRevenueByArea").get("AreaGroupIDs").getAsString());

        tap("North");
        assertTrue(top() instanceof DetailBranchProfitFragment);
        waitForText("Chi nhánh Trung tâm");
        waitForText("900,000");
        // Its share of the north's profit that week: 900,000 of 900,000 + 200,000.
        waitForText("81.82");
        assertEquals("1", sent("GetReportCompareRevenueBranchByArea").get("AreaGroupID").getAsString());
    }

    /** A fresh install (nothing stored): by day over this month in every region and city; the filter opens on those. */
    @Test
    public void aFreshInstallStartsByDayThisMonthEverywhere() {
        Fragment screen = open(MainMenuItem.COMPARE_STORE_PROFIT);
        waitForText(String.format(Locale.ROOT, "01/%02d", Calendar.getInstance().get(Calendar.MONTH) + 1));
        JsonObject asked = sent("GetReportSumaryCompareRevenueBranchByAreaAndTime");
        assertEquals(StoreProfitGroupType.DAY.code, asked.get("GroupType").getAsInt());
        assertEquals("0", asked.get("AreaGroupIDs").getAsString());
        assertEquals("0", asked.get("PrimaryLocationID").getAsString());

        Finger.tap(screen.requireView().findViewById(R.id.ivAction));
        settle();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("CompareStoreProfitFilterDialog");
        until(() -> visibleTexts(filter.requireView()).contains(app.getString(R.string.text_all)));
        assertTrue(visibleTexts(filter.requireView()).contains(app.getString(R.string.label_day_2)));
    }
}
