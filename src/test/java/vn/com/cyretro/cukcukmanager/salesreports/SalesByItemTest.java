/*
 * Walks the sales report from its time view into item types, then one type's categories, then one
 * category's items. The view-by dialog switches the report to items, and that switch first
 * requests today as its range, so the test checks both dates of that request. It then rewrites the
 * saved setting and calls the items fragment's private refreshSettings by reflection so the list
 * reloads with the custom range. After that, each tap waits for the new top fragment and its text,
 * and then checks that the request for that level carries the type or ID of the tapped row.
 */
package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import report.RevenueItemDetailFragment;
import standin.StandInServer;
import report.RevenueItemReportFragment;
import support.Finger;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;
import vn.com.cyretro.cukcukmanager.ui.report.revenue.ReportRevenueItemsFragment;

/**
 * Sales by item type, reached from the sales by time through its view-by button (by product,
 * Close), then a type's categories, then a category's items.
 */
public class SalesByItemTest extends ReportTest {

    /** What the report's period and branch pickers store: a custom range of the first branch. */
    private static void choose(RevenueReportType viewType) {
        SettingRevenue setting = new SettingRevenue();
        setting.seteReportViewType(viewType);
        setting.seteReportTimeType(ReportTimeGroup.BY_DAY);
        setting.seteReportPeriod(DatePeriod.Custom);
        setting.setBrandId(BRANCH_1);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        // Going through CommonUtils.saveRevenueSetting is what lets the second call below change
        // what a reload picks up without using the pickers.
        CommonUtils.saveRevenueSetting(setting);
    }

    @Test
    public void itemTypesThenCategoriesThenItems() throws Exception {
        choose(RevenueReportType.THOI_GIAN);
        open(MainMenuItem.REPORT);
        waitForText("02/11/2026");

        // ivAction opens the view-by dialog; settle lets it show before
        // ShadowDialog.getLatestDialog is read, otherwise the latest dialog could be an earlier
        // one.
        Finger.tap(top().requireView().findViewById(R.id.ivAction));
        settle();
        Dialog viewBy = ShadowDialog.getLatestDialog();
        Finger.tap(viewBy.findViewById(R.id.rdbViewByProduct));
        Finger.tap(viewBy.findViewById(R.id.btnClose));
        // The type request goes out asynchronously after Close, so its body is only read once it
        // has been recorded.
        until(() -> StandInServer.lastRequest("GetReportRevenueInventoryItemType") != null);
        // Only the date part is compared with startsWith, so the check holds whatever time of day
        // the request appends.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject body = sent("GetReportRevenueInventoryItemType");
        assertTrue(body.toString(), body.get("FromDate").getAsString().startsWith(today)
                && body.get("ToDate").getAsString().startsWith(today));
        settle();
        // The items view is a child fragment in reportPageContainer, not the top fragment itself,
        // so it is looked up there.
        ReportRevenueItemsFragment items = (ReportRevenueItemsFragment)
                top().getChildFragmentManager().findFragmentById(R.id.reportPageContainer);
        // The switch starts on today; the range is the one the custom picker saves, then reloads.
        choose(RevenueReportType.MAT_HANG);
        // refreshSettings is private, so reflection is used to reload from the setting saved just
        // above; renaming that method makes this line throw NoSuchMethodException.
        Method reload = ReportRevenueItemsFragment.class.getDeclaredMethod("refreshSettings");
        reload.setAccessible(true);
        reload.invoke(items);
        waitForText("Phở bò");
        assertTrue(shows("Combo trưa"));

        // The tab label is shown upper-cased, so the tap looks for the upper-cased string.
        tap(app.getString(R.string.common_label_item_dish).toUpperCase());
        until(() -> top() instanceof RevenueItemReportFragment);
        waitForText("Soups");
        // The category request must carry the item type of the row tapped.
        assertEquals(1, sent("GetReportRevenueInventoryItemCategory").get("InventoryItemType").getAsInt());

        tap("Main dishes");
        until(() -> top() instanceof RevenueItemDetailFragment);
        waitForText("Bún chả");
        // The item request must name the category of the tapped Main dishes row.
        assertEquals("c0000000-0000-0000-0000-000000000001",
                sent("GetReportRevenueInventoryItem").get("InventoryItemCategoryID").getAsString());
    }
}
