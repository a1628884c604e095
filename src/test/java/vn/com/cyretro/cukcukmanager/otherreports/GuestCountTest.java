/*
 * Checks the guest-count report by saving a setting under the screen's preference key before
 * opening it, so the screen loads that custom December range by day of week. The tests check the
 * shown counts and the request's fields, a range with no guests, and a reload in which the no-data
 * holder must cover the earlier rows.
 */
package vn.com.cyretro.cukcukmanager.otherreports;

import android.graphics.Rect;

import org.junit.Test;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CustomerVolumeReportType;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.entities.SettingGuest;
import vn.com.cyretro.cukcukmanager.ui.report.guest.GuestCountReportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The guest-count report of a branch, by day of week, for the range the manager last picked. */
public class GuestCountTest extends OtherReportTest {

    /**
     * Must run before the screen opens, which reads this setting as the manager's last choice of
     * branch, grouping and range.
     */
    private void pick(int fromDay, int toDay) {
        saveSetting("ReportGuestSetting", new SettingGuest(BRANCH_1, "Chi nhánh Trung tâm",
                CustomerVolumeReportType.THU_TRONG_TUAN, DatePeriod.Custom, startOf(fromDay), endOf(toDay)));
    }

    @Test
    public void guestsByDayOfWeek() {
        pick(1, 7);
        open(MainMenuItem.GUEST_QUANLITY);
        // Tuesday 1 December: 4 + 6 guests; Saturday 5 December: 8.
        waitForText("10");
        waitForText("8");
        // The day-of-week grouping that pick saves goes out as ReportType 1.
        assertEquals(1, sent("GetReportCustomerQuantityByTime").get("ReportType").getAsInt());
        assertEquals(BRANCH_1, sent("GetReportCustomerQuantityByTime").get("BranchID").getAsString());
    }

    @Test
    public void rangeWithoutGuestsSaysSo() {
        pick(20, 24);
        open(new GuestCountReportFragment());
        waitForText(app.getString(R.string.common_label_no_data_available));
    }

    /** A range without guests after one with guests: the no-data message lies over the first range's rows. */
    @Test
    public void anEmptyRangeCoversTheLastRows() throws Exception {
        pick(1, 7);
        GuestCountReportFragment screen = (GuestCountReportFragment) open(MainMenuItem.GUEST_QUANLITY);
        waitForText("10");
        // Letting the first load finish keeps its late answer from replacing the empty range's.
        waitForRequest("GetReportCustomerQuantityByTime");

        // Changes the range on the screen's own setting object, which onRefresh then loads again.
        setRange(field(screen, "settingGuest"), startOf(20), endOf(24));
        screen.onRefresh();
        waitForText(app.getString(R.string.common_label_no_data_available));
        Rect rows = new Rect(), message = new Rect();
        screen.requireView().findViewById(R.id.lnDays).getGlobalVisibleRect(rows);
        screen.requireView().findViewById(R.id.loadingHolder).getGlobalVisibleRect(message);
        // The holder's visible area must enclose the days list, so the old rows lie under the
        // message.
        assertTrue(message.contains(rows));
    }
}
