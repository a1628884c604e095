/*
 * Stores a custom report setting under "ReportCancelledItemsSetting" before the report is opened:
 * the first branch and the period from startOf(1) to endOf(7). The report then loads with that
 * branch and those dates. The test drills down from reason to orders to one order. At each level
 * it checks which fragment is on top and what is shown, and for the order list also the parameters
 * sent to GetCancelledOrderList.
 */
package vn.com.cyretro.cukcukmanager.otherreports;

import com.google.gson.JsonObject;

import org.junit.Test;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.entities.CancelledItemReportSetting;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.CancelledOrderDetailFragment;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.CancelledOrderListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cancelled items by reason, the orders cancelled for one reason, then one cancelled order's lines. */
public class CancelledItemsTest extends OtherReportTest {

    @Test
    public void reasonThenOrdersThenOrder() {
        CancelledItemReportSetting setting = new CancelledItemReportSetting();
        setting.setBranch(CommonUtils.getBranchList().get(0));
        setting.setReportPeriod(DatePeriod.Custom);
        setting.setFromDate(startOf(1));
        setting.setToDate(endOf(7));
        // The setting has to be saved before open() so that the report reads it when it loads.
        saveSetting("ReportCancelledItemsSetting", setting);

        open(MainMenuItem.ITEMS_CANCELLED);
        waitForText("Khách đổi món");
        waitForText("Hết nguyên liệu");

        tap("Khách đổi món");
        assertTrue(top() instanceof CancelledOrderListFragment);
        waitForText("DH011/Table 1");
        waitForText("DH012");
        // The order list is fetched for the tapped reason, "cr1", and for the branch chosen in the
        // saved setting.
        JsonObject asked = sent("GetCancelledOrderList").getAsJsonObject("GetCancelledOrderListParam");
        assertEquals("cr1", asked.get("CancelReasonID").getAsString());
        assertEquals(BRANCH_1, asked.get("BranchID").getAsString());
        assertTrue(shows("Cancelled by: Phục vụ Demo"));
        assertTrue(shows("Orders: 2"));

        tap("DH011");
        assertTrue(top() instanceof CancelledOrderDetailFragment);
        waitForText("Phở bò");
        waitForText("Trà đá");
        // 1 × 55,000 + 2 × 10,000 cancelled.
        waitForText("75,000");
        assertTrue(shows("Dine-in (table 1)"));
        assertTrue(shows("Menu item"));
        assertTrue(shows("Cancelled by: Phục vụ Demo"));
        assertTrue(shows("Items: 2"));
    }
}
