/*
 * Opens the store-chain report from a saved profit setting over a custom range, checks the chain
 * totals, then taps the revenue total to open each store's share. The setting is serialised with
 * the app's GsonUtils builder under the key the report reads, and it is written before the menu
 * row is opened.
 */
package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import support.Finger;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.BusinessReportType;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.entities.SettingStoreChain;
import vn.com.cyretro.cukcukmanager.ui.report.revenue.ReportRevenuelStoreFragment;

/** The store-chain report, then each store's share of the chain's revenue (STORE_CHAIN row). */
public class StoreChainTest extends ReportTest {

    @Test
    public void chainProfitThenRevenueOfEachStore() {
        SettingStoreChain setting = new SettingStoreChain();
        setting.setStoreChainSettingReportType(BusinessReportType.REPORT_BY_PROFIT);
        setting.seteReportTimeType(DatePeriod.Custom);
        setting.setReportType(ReportPeriod.Custom);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        PreferenceHelper.getInstance().putString("ReportStoreChainSetting", GsonUtils.createGson().toJson(setting));

        open(MainMenuItem.STORE_CHAIN);
        waitForText("CHI NHÁNH HỒ TÂY");
        // Revenue 689,000 + 545,000; cost of goods 288,000 + 228,000.
        assertTrue(shows("1,234,000"));
        // The profit total is 1,234,000 revenue less 516,000 cost of goods (288,000 + 228,000),
        // which gives 718,000.
        assertTrue(shows("718,000"));

        // llSumRevenue is the revenue total row; tapping it pushes the per-store screen, and
        // settle lets that transaction run before polling for it.
        Finger.tap(top().requireView().findViewById(R.id.llSumRevenue));
        settle();
        until(() -> top() instanceof ReportRevenuelStoreFragment);
        waitForText("545,000");
        // The comparison ignores case because the chain view shows branch names in upper case, as
        // the text waited for above shows.
        assertTrue(texts().stream().anyMatch(t -> t.equalsIgnoreCase("Chi nhánh Trung tâm")));
    }
}
