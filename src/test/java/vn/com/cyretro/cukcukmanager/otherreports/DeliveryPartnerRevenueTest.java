package vn.com.cyretro.cukcukmanager.otherreports;

import com.google.gson.Gson;

import org.junit.Test;

import app.partner.PartnerStatus;
import model.ReportFilter;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.ui.report.obtalio.ObtaLioDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J41: revenue by delivery partner of the first branch for the manager's last range, then one partner's figures. */
public class DeliveryPartnerRevenueTest extends OtherReportTest {

    @Test
    public void partnersThenOnePartner() {
        ReportFilter filter = new ReportFilter();
        filter.setPeriod(DatePeriod.Custom);
        filter.setPartnerStatus(PartnerStatus.PARTNER);
        filter.setBranch(CommonUtils.getBranchList().get(0));
        filter.setFromDate(startOf(1));
        filter.setToDate(endOf(7));
        PreferenceHelper.getInstance().putString2("CACHE_PARTNER_BY_REVENUE", new Gson().toJson(filter));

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
}
