package vn.com.cyretro.cukcukmanager.otherreports;

import android.app.Dialog;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.Calendar;


import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.licensing.LicenseHelper;
import standin.StandInServer;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.InStockReportFragment;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.filterdialog.CategoryFilterDialog;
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

    /** A custom range, then Today again: the report is asked for today, as the spinner says. */
    @Test
    public void todayAgainAfterACustomRange() {
        InStockReportFragment screen = new InStockReportFragment();
        open(screen);
        waitForRequest("GetInStockGeneralReport");
        MISASpinner<?> time = screen.requireView().findViewById(R.id.spnTime);
        MainScreen.pick(time, 10);     // Other (custom range)
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker calendar = picker.findViewById(R.id.dpkDate);
        calendar.updateDate(2026, Calendar.DECEMBER, 1);
        calendar.updateDate(2026, Calendar.DECEMBER, 7);
        Finger.tap(picker.findViewById(R.id.btnOk));
        settle();
        until(() -> fromDate().startsWith("2026-12-01"));
        waitForText("Thịt bò");
        String custom = fromDate();

        MainScreen.pick(time, 0);
        until(() -> !custom.equals(fromDate()));
    }

    /** The category filter, open when the process is killed in the background, comes back with its categories and choice. */
    @Test
    public void categoryFilterRestoredAfterTheProcessWasKilled() throws Exception {
        ActivityController<AppActivity> screen = MainScreen.launch();
        app = screen.get();
        InStockReportFragment report = new InStockReportFragment();
        open(report);
        waitForRequest("GetInStockGeneralReport");
        ((ReportInstockParams) field(report, "params")).setInventoryItemCategoryID("mc3");   // as a pick of Thịt bò leaves it
        Finger.tap(report.requireView().findViewById(R.id.ivAction));
        settle();
        // a new process: the dialog's static fields start empty
        for (String name : new String[]{"categoryItems", "selectedItem"}) {
            Field kept = CategoryFilterDialog.class.getDeclaredField(name);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        StandInServer.clearRequests();
        app = screen.recreate().get();
        waitForRequest("GetInStockGeneralReport");   // the recreated report's answers land before the test ends
        Fragment restored = top();
        until(() -> {
            try {
                return field(restored, "categoryList") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        DialogFragment filter = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag(CategoryFilterDialog.class.getSimpleName());
        assertTrue(filter.getDialog().isShowing());
        assertTrue(visibleTexts(filter.requireView()).contains("Thịt bò"));
    }

    /** A tap on the category filter as the report opens, before its categories have come, still opens it. */
    @Test
    public void categoryFilterOpensBeforeTheCategoriesHaveCome() throws Exception {
        InStockReportFragment report = new InStockReportFragment();
        app.openFragment(report);
        ShadowLooper.idleMainLooper();
        Finger.tap(report.requireView().findViewById(R.id.ivAction));
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag(CategoryFilterDialog.class.getSimpleName());
        assertTrue(filter.getDialog().isShowing());
        waitForRequest("GetInStockGeneralReport");   // the report's answers land before the test ends
    }

    private static String fromDate() {
        return sent("GetInStockGeneralReport").getAsJsonObject("ReportInstockParams").get("FromDate").getAsString();
    }

}
