package vn.com.cyretro.cukcukmanager.otherreports;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.com.cyretro.cukcukmanager.ui.report.processreturn.ProcessReturnItemDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.report.processreturn.ProcessReturnItemFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J39: goods the kitchen processed and returned, by item, for the first branch; then one item's
 * invoices. The screen starts on today; the range is the one the custom picker sets and saves.
 */
public class KitchenGoodsTest extends OtherReportTest {

    @Test
    public void itemsThenOneItemsInvoices() throws Exception {
        ProcessReturnItemFragment screen = new ProcessReturnItemFragment();
        open(screen);
        waitForRequest("GetQuantityInventoryItemFromKitchen");
        Object report = field(screen, "report");
        setRange(report, startOf(1), endOf(7));
        call(screen, "saveSettings");
        call(screen, "loadData");
        waitForText("Phở bò");
        waitForText("Gà rán");
        assertEquals(BRANCH_1, sent("GetQuantityInventoryItemFromKitchen").get("BranchID").getAsString());

        tap("Phở bò");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessReturnItemDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ProcessReturnItemDetailActivity.class, started).setup().get();
        until(() -> visibleTexts(detail.findViewById(android.R.id.content)).stream().anyMatch(t -> t.contains("DH002")));
        assertEquals("it1", sent("GetQuantityInventoryItemFromKitchenDetail").get("InventoryItemID").getAsString());
    }
}
