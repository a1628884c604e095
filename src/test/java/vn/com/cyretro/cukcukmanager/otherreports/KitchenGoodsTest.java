package vn.com.cyretro.cukcukmanager.otherreports;

import android.app.Activity;

import org.junit.Test;

import support.MainScreen;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.ui.report.processreturn.ProcessReturnItemDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.report.processreturn.ProcessReturnItemFragment;

import static org.junit.Assert.assertEquals;

/**
 * Goods the kitchen processed and returned, by item, for the first branch; then one item's
 * invoices. The screen starts on today; the range is the one the custom picker sets and saves.
 */
public class KitchenGoodsTest extends OtherReportTest {

    @Test
    public void itemsThenOneItemsInvoices() throws Exception {
        ProcessReturnItemFragment screen = (ProcessReturnItemFragment) open(MainMenuItem.PROCESS_RETURN);
        waitForRequest("GetQuantityInventoryItemFromKitchen");
        Object report = field(screen, "report");
        setRange(report, startOf(1), endOf(7));
        call(screen, "saveSettings");
        call(screen, "loadData");
        waitForText("Phở bò");
        waitForText("Gà rán");
        assertEquals(BRANCH_1, sent("GetQuantityInventoryItemFromKitchen").get("BranchID").getAsString());

        tap("Phở bò");
        Activity detail = MainScreen.opened(app, ProcessReturnItemDetailActivity.class);
        until(() -> visibleTexts(detail.findViewById(android.R.id.content)).stream().anyMatch(t -> t.contains("DH002")));
        assertEquals("it1", sent("GetQuantityInventoryItemFromKitchenDetail").get("InventoryItemID").getAsString());
    }
}
