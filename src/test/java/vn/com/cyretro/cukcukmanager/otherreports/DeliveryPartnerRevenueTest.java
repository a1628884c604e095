package vn.com.cyretro.cukcukmanager.otherreports;

import com.google.gson.Gson;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import support.MainScreen;

import app.partner.PartnerStatus;
import model.ReportFilter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.report.obtalio.ObtaLioDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Revenue by delivery partner of the first branch for the manager's last range, then one partner's figures. */
public class DeliveryPartnerRevenueTest extends OtherReportTest {

    /** The manager's last choice: partners of the first branch, December fromDay to toDay. */
    private static void pick(int fromDay, int toDay) {
        ReportFilter filter = new ReportFilter();
        filter.setPeriod(DatePeriod.Custom);
        filter.setPartnerStatus(PartnerStatus.PARTNER);
        filter.setBranch(CommonUtils.getBranchList().get(0));
        filter.setFromDate(startOf(fromDay));
        filter.setToDate(endOf(toDay));
        PreferenceHelper.getInstance().putString("CACHE_PARTNER_BY_REVENUE", new Gson().toJson(filter));
    }

    @Test
    public void partnersThenOnePartner() {
        pick(1, 7);

        open(MainMenuItem.PARTNER_BY_REVENUE);
        // GrabFood: 500,000 - 20,000 - 15,000 + 46,500 - 500; ShopeeFood: 150,000 - 10,000 + 14,000.
        waitForText("511,000");
        waitForText("154,000");
        assertEquals(BRANCH_1, sent("GetReportRevenueByDeliveryPartner").get("BranchID").getAsString());
        // Take-away orders without a partner are left out of the partners' view.
        assertFalse(texts().stream().anyMatch(t -> t.contains("Khách tự đến lấy")));

        tap("GrabFood");
        assertTrue(top() instanceof ObtaLioDetailFragment);
        waitForText("500,000");
        waitForText("46,500");
    }

    /** The report first opens on all branches and its spinner says so; after a branch, all branches can be picked again. */
    @Test
    public void allBranchesCanBeChosenAgain() {
        Fragment screen = open(MainMenuItem.PARTNER_BY_REVENUE);
        MISASpinner<?> branches = screen.requireView().findViewById(R.id.spnBranch);
        waitForText(app.getString(R.string.common_label_all_branch));
        MainScreen.pick(branches, 1);
        until(() -> BRANCH_1.equals(sent("GetReportRevenueByDeliveryPartner").get("BranchID").getAsString()));
        MainScreen.pick(branches, 0);
        until(() -> ALL_BRANCHES.equals(sent("GetReportRevenueByDeliveryPartner").get("BranchID").getAsString()));
        assertTrue(shows(app.getString(R.string.common_label_all_branch)));
    }


    /** A range without orders after one with orders says so, and the partners of the first are gone. */
    @Test
    public void anEmptyRangeClearsTheLastRows() throws Exception {
        pick(1, 7);
        Fragment screen = open(MainMenuItem.PARTNER_BY_REVENUE);
        waitForText("511,000");
        waitForRequest("GetReportRevenueByDeliveryPartner");

        setRange(field(screen, "reportFilter"), startOf(20), endOf(24));
        call(screen, "loadData");
        waitForText(app.getString(R.string.common_label_no_data_available));
        assertFalse(texts().stream().anyMatch(t -> t.contains("GrabFood")));
    }
}
