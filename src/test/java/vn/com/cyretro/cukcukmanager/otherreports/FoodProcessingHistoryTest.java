package vn.com.cyretro.cukcukmanager.otherreports;

import org.junit.Test;

import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.ui.report.bridetix.BrideTixDetailFragment;
import vn.com.cyretro.cukcukmanager.ui.report.bridetix.BrideTixFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The food-processing history of the first branch (dishes returned by the kitchen and how long
 * they took), then one dish's tickets. The screen starts on today; the range is the one the custom
 * picker sets.
 */
public class FoodProcessingHistoryTest extends OtherReportTest {

    private BrideTixFragment openFor(int fromDay, int toDay) throws Exception {
        BrideTixFragment screen = (BrideTixFragment) open(MainMenuItem.PROCESSING_HISTORY);
        waitForRequest("GetBrideTix");
        Object filter = field(screen, "filter");
        setRange(filter, startOf(fromDay), endOf(toDay));
        call(screen, "loadData");
        return screen;
    }

    @Test
    public void historyThenOneDish() throws Exception {
        openFor(1, 7);
        waitForText("Phở bò");
        waitForText("Trà đá");
        // Phở bò's two tickets took 11' and 15': 26' in all, 13' for each of the 2 returned.
        assertTrue(texts().containsAll(java.util.List.of("13'", "26'")));
        assertEquals(BRANCH_1, sent("GetBrideTix").get("Keyword").getAsString());

        tap("Phở bò");
        assertTrue(top() instanceof BrideTixDetailFragment);
        waitForText("DH001");
        waitForText("DH002");
        assertTrue(shows("DH001 - table 1"));
        assertEquals("it1", sent("GetBrideTixDetail").get("InventoryItemID").getAsString());
    }

    @Test
    public void otherBranchDishesAreNotListed() throws Exception {
        openFor(3, 3);
        // 3 December: only the second branch's kitchen worked.
        until(() -> sent("GetBrideTix").get("From").getAsString().startsWith("2026-12-03"));
        waitForText(app.getString(vn.com.cyretro.cukcukmanager.R.string.common_label_no_data_available));
    }
}
