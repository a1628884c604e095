package vn.com.cyretro.cukcukmanager.otherreports;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.licensing.LicenseHelper;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.InStockReportFragment;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.instockdetail.InStockDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Stock on hand of the first branch's warehouses, then one material's stock by warehouse. The
 * Report row asks the licence first, which the licence service refuses here, so the screen is
 * opened as a stock notification opens it. It starts on today; the range is the picker's.
 */
public class StockOnHandTest extends OtherReportTest {

    @Test
    public void reportRowStaysBehindTheLicence() {
        assertFalse(LicenseHelper.hasFeatureAccess());
        assertFalse(open(MainMenuItem.ITEM_IEREPORT) instanceof InStockReportFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stockThenOneMaterial() throws Exception {
        InStockReportFragment screen = new InStockReportFragment();
        open(screen);
        waitForRequest("GetInStockGeneralReport");
        Object params = field(screen, "params");
        setRange(params, startOf(1), endOf(7));
        java.lang.reflect.Method load = InStockReportFragment.class.getDeclaredMethod("loadReport", boolean.class);
        load.setAccessible(true);
        load.invoke(screen, true);
        waitForText("Thịt bò");
        waitForText("Rau thơm");
        assertEquals(BRANCH_1, sent("GetInStockGeneralReport").getAsJsonObject("ReportInstockParams").get("BranchID").getAsString());

        tap("Thịt bò");
        assertTrue(top() instanceof InStockDetailFragment);
        waitForText("Kho chính");
        waitForText("Kho lạnh");
        assertEquals("m1", sent("GetInStockInventoryReport").getAsJsonObject("ReportInstockParams").get("InventoryItemID").getAsString());
    }
}
