/*
 * Drives the reservation screens of the signed-in app under Robolectric and checks both what is
 * shown and what reaches StandInServer. openCalendar signs in and opens the calendar, and it sets
 * the app field that texts, shown and findRow read, so every test calls it first.
 * showTenthOfDecember then moves the calendar to the day of the stored bookings. The tests act
 * with Finger taps, advance the main looper so delayed work runs, and use waitFor until a request,
 * a stored record or a text appears. Saved data is checked in StandInServer's bookings records,
 * not only on screen.
 */
package vn.com.cyretro.cukcukmanager.bookingsonlineorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialogs.YesNoDialog;
import reservation.AddReservationFragment;
import reservation.ReservationDetailFragment;
import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.reservation.ReversationCalendarFragnent;

/** The reservations of a day by hour, adding one, viewing and cancelling one. */
public class ReservationTest extends AppTest {

    /**
     * Activity of the running app, set by openCalendar and null until then, so the helpers below
     * need openCalendar to have run.
     */
    private AppActivity app;

    /** From the program's start, signed in: the Other tab's reservation row, the calendar on today's page. */
    private Fragment openCalendar() throws Exception {
        MainScreen.signIn();
        app = MainScreen.other(MainMenuItem.REVERSATION_LIST);
        Fragment calendar = MainScreen.top(app);
        assertTrue(calendar instanceof ReversationCalendarFragnent);
        // the calendar builds its day pages 0.7 s after it shows
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waiting for the first day query makes sure the day pages have asked the server before a
        // test moves the date or taps.
        waitFor(() -> StandInServer.lastRequest("GetListBookingByDateTime") != null);
        return calendar;
    }

    /** The calendar's date dialog, moved to 10/12/2026, the day of the stored bookings. */
    private void showTenthOfDecember(Fragment calendar) {
        // Cleared so that the query sent after the date change is the only
        // GetListBookingByDateTime request a test can find.
        StandInServer.clearRequests();
        Finger.tap(calendar.getView().findViewById(R.id.ivAction));
        // Month is 0-based, so 11 is December and the dialog is set to 10/12/2026.
        Session.pickDate(2026, 11, 10);
        // The day is loaded once a visible text starts with that guest's name.
        waitFor(() -> texts().stream().anyMatch(t -> t.startsWith("Hoàng Thu Trang")));
    }

    /** The screen of that kind that the last tap opened. */
    private <T extends Fragment> T shown(Class<T> kind) {
        // Lets the fragment transaction queued by the tap run before the fragments are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        T found = null;
        // If several fragments match, the last one in the manager's list wins; the result is null
        // if none is of that kind.
        for (Fragment fragment : app.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                found = kind.cast(fragment);
            }
        }
        return found;
    }

    private List<String> texts() {
        View root = app.getWindow().getDecorView();
        layout(root);
        return visibleTexts(root);
    }

    /**
     * Returns the first record in the bookings collection whose CustomerName equals the name
     * exactly, or null when there is none, which the waitFor calls treat as not yet saved.
     */
    private JsonObject storedBooking(String name) {
        for (com.google.gson.JsonElement e : StandInServer.records("bookings")) {
            if (name.equals(e.getAsJsonObject().get("CustomerName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void dayPageShowsTheBranchBookingsByHour() throws Exception {
        Fragment calendar = openCalendar();
        showTenthOfDecember(calendar);
        // The body must carry the start of the chosen day, 2026-12-10 at midnight, as FromDate.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.path.endsWith("GetListBookingByDateTime")
                && r.body.contains("\"FromDate\":\"2026-12-10T00:00:00.000\"")));
        List<String> texts = texts();
        // A row reads name, guest count and table label, and the label is built from the app's
        // text_table_name format with the table's name.
        assertTrue(texts.contains("Phạm Minh Anh - 4 guests - " + app.getString(R.string.text_table_name, "T1")));
        assertTrue(texts.contains("Đỗ Văn Hùng - 2 guests - " + app.getString(R.string.text_table_name, "T2")));
        // the other branch's booking of that evening is not shown
        assertTrue(texts.stream().noneMatch(t -> t.startsWith("Bùi Quang Huy")));
    }

    @Test
    public void newReservationIsSavedForTheBranch() throws Exception {
        Fragment calendar = openCalendar();
        Finger.tap(calendar.getView().findViewById(R.id.fbAddReservation));
        AddReservationFragment add = shown(AddReservationFragment.class);
        // The form's free-table request must have gone out before the fields are filled.
        waitFor(() -> StandInServer.lastRequest("GetReportTreeOrderWithAvaiableCapacityForMobile") != null);
        ((MISAEditTextRequire) add.getView().findViewById(R.id.tvPhoneVisitor)).getEtContent().setText("0903000009");
        ((MISAAutoCompleteEditTextRequire) add.getView().findViewById(R.id.tvNameVisitor)).getEtContent().setText("Lý Thị Mai");
        // One tap on the increment raises the guest count before the booking is saved.
        Finger.tap(add.getView().findViewById(R.id.btnIncrementVisitor));
        Finger.tap(add.getView().findViewById(R.id.tvAddBooking));
        waitFor(() -> storedBooking("Lý Thị Mai") != null);
        JsonObject saved = storedBooking("Lý Thị Mai");
        // The saved booking belongs to Session's first branch.
        assertEquals(Session.BRANCH_1, saved.get("BranchID").getAsString());
        assertEquals("0903000009", saved.get("CustomerTel").getAsString());
        // confirmed, and the calendar stays on the branch
        waitFor(() -> app.getString(R.string.reservation_msg_add_reservation_complete).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts().contains("Chi nhánh Trung tâm"));
    }

    @Test
    public void anotherBranchAfterAnotherDayAsksForTheFreeTablesOfThatDay() throws Exception {
        Fragment calendar = openCalendar();
        Finger.tap(calendar.getView().findViewById(R.id.fbAddReservation));
        AddReservationFragment add = shown(AddReservationFragment.class);
        waitFor(() -> StandInServer.lastRequest("GetReportTreeOrderWithAvaiableCapacityForMobile") != null);
        // The form's date is moved to 10/12/2026 first, and the requests are cleared only after
        // that, so the next free-table request found is the one sent by the branch change.
        Finger.tap(add.getView().findViewById(R.id.llDate));
        Session.pickDate(2026, 11, 10);
        StandInServer.clearRequests();
        MISASpinner<?> branches = add.getView().findViewById(R.id.spnBranch);
        Finger.tap(branches);
        MainScreen.settle();
        RecyclerView list = branches.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        // Position 1 is the second branch in the spinner's popup list.
        Finger.tap(list.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> StandInServer.lastRequest("GetReportTreeOrderWithAvaiableCapacityForMobile") != null);
        String body = StandInServer.lastRequest("GetReportTreeOrderWithAvaiableCapacityForMobile").body;
        // The request sent after the branch change must start from the picked day; the body is
        // passed as the failure message.
        assertTrue(body, body.contains("\"FromTime\":\"2026-12-10T00:00:00.000"));
    }

    @Test
    public void reservationWithoutAGuestNameIsNotSent() throws Exception {
        Fragment calendar = openCalendar();
        Finger.tap(calendar.getView().findViewById(R.id.fbAddReservation));
        AddReservationFragment add = shown(AddReservationFragment.class);
        ((MISAEditTextRequire) add.getView().findViewById(R.id.tvPhoneVisitor)).getEtContent().setText("0903000009");
        // Only the phone is filled in, and the name stays empty.
        Finger.tap(add.getView().findViewById(R.id.tvAddBooking));
        waitFor(() -> texts().contains(app.getString(R.string.reservation_msg_customer_name_invalid)));
        assertNull(StandInServer.lastRequest("SaveBooking"));
    }

    @Test
    public void bookingDetailCancelsTheReservation() throws Exception {
        Fragment calendar = openCalendar();
        showTenthOfDecember(calendar);
        // findRow returns the row view that holds the text starting with this name.
        Finger.tap(findRow("Phạm Minh Anh"));
        ReservationDetailFragment detail = shown(ReservationDetailFragment.class);
        assertTrue(texts().contains("0903000001"));
        Finger.tap(detail.getView().findViewById(R.id.tvDeleteItemReservation));
        // the question's window is laid out on its first frame
        MainScreen.settle();
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.btnDiaYes);
        Finger.tap(yes);
        // Waits until the stored booking's BookingStatus becomes 3 after the confirmation, then
        // checks that its deposit is zero.
        waitFor(() -> storedBooking("Phạm Minh Anh").get("BookingStatus").getAsInt() == 3);
        assertEquals(0, storedBooking("Phạm Minh Anh").get("DepositAmount").getAsDouble(), 0);
    }

    private View findRow(String name) {
        return findText(app.getWindow().getDecorView(), name);
    }

    /**
     * Searches depth-first in child order. The first TextView whose text starts with start gives
     * back its parent, which is the row to tap; the result is null when no text matches.
     */
    private static View findText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (View) view.getParent();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
