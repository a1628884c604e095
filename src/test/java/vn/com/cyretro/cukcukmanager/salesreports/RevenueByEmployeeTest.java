/*
 * Runs the revenue-by-employee report from the staff list to one cashier's invoices and then to a
 * single invoice's lines. A saved setting picks the branch, a custom range, all staff and the
 * by-invoice detail view. That setting is written to preferences before the menu row is opened,
 * which is the order the test relies on for the report to start from it. Each step waits for text
 * or for the top fragment's type before it checks what is shown and the body of the last request
 * sent to the named endpoint.
 */
package vn.com.cyretro.cukcukmanager.salesreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.DetailViewByEnum;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.SettingCacheRevenueByEmployee;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.ViewByEnum;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceDetailFragment;
import vn.com.cyretro.cukcukmanager.ui.report.revenuebyemployee.RevenueDetailByEmployeeFragment;

/** Revenue by employee, then one employee's invoices (REPORT_REVENUE_BY_EMPLOYEE row). */
public class RevenueByEmployeeTest extends ReportTest {

    @Test
    public void cashiersAndWaitersThenTheCashiersInvoices() {
        Branch branch = new Branch();
        branch.setBranchID(BRANCH_1);
        branch.setBranchName("Chi nhánh Trung tâm");
        SettingCacheRevenueByEmployee setting = new SettingCacheRevenueByEmployee();
        setting.setBranch(branch);
        setting.setReportPeriod(DatePeriod.Custom);
        setting.setFromDate(day(11, 1));
        setting.setToDate(day(11, 8));
        setting.setViewByEnum(ViewByEnum.ALL);
        setting.setDetailViewByEnum(DetailViewByEnum.VIEW_BY_INVOICE);
        // Gson-serialised under the key the report's cache uses; ViewByEnum.ALL is why both a
        // cashier and a waiter name are checked below.
        PreferenceHelper.getInstance().putString("CACHE_REVENUE_REPORT_BY_EMPLOYEE", new Gson().toJson(setting));

        open(MainMenuItem.REPORT_REVENUE_BY_EMPLOYEE);
        waitForText("Lê Văn Thu Ngân");
        // The cashier took every invoice (689,000); two waiters served them.
        assertTrue(shows("689,000"));
        assertTrue(shows("Trần Thị Quản Lý"));

        tap("Lê Văn Thu Ngân");
        // until only proves the detail screen was pushed, so waiting for HD0004 as well makes sure
        // its list has loaded before the other row is checked.
        until(() -> top() instanceof RevenueDetailByEmployeeFragment);
        waitForText("HD0004");
        assertTrue(shows("HD0001"));
        // sent returns the last body posted to that endpoint, so these checks prove the tap passed
        // the tapped employee's own ID and role value rather than just sending some detail
        // request.
        JsonObject body = sent("GetReportRevenueByEmployeeDetailForApp");
        assertEquals("e0000000-0000-0000-0000-000000000003", body.get("EmployeeID").getAsString());
        assertEquals(1, body.get("EmployeeRole").getAsInt());
        // None of them is cancelled: no row carries the badge.
        assertFalse(texts().contains(app.getString(R.string.list_bill_status_cancelled)));

        // An invoice of the report opens with its own lines (Canh chua and Phở bò, 135,000).
        tap("HD0004");
        until(() -> top() instanceof InvoiceDetailFragment);
        waitForText("Canh chua");
        assertTrue(texts().contains("2. Phở bò"));
        // The invoice request must carry the RefID of the tapped row, which shows the screen
        // loaded HD0004 and not another invoice.
        assertEquals("a0000000-0000-0000-0000-000000000004", sent("GetInvoiceDetail").get("RefID").getAsString());
    }
}
