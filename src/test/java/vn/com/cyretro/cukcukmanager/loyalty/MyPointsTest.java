/*
 * Checks the My points page and the full point history, both reached through the points home.
 * openMyPoints taps the points area and waits for texts from the history and from the affordable
 * promotions, so each test starts only once both have answered. The tests then read the laid-out
 * texts in view order.
 */
package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.presenter.MyPointFragment;
import app.resources.ViewIds;
import pointhistory.PointHistoryFragment;
import support.Finger;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

public class MyPointsTest extends LoyaltyTest {

    private MyPointFragment openMyPoints(MainPointActivity activity) {
        Finger.tap(activity.findViewById(ViewIds.llPoint));
        MyPointFragment fragment = shown(activity, MyPointFragment.class);
        waitFor(() -> texts(fragment.requireView()).containsAll(Arrays.asList("Voucher: 10% off the printer paper", "One free month of the point of sale")));
        return fragment;
    }

    @Test
    public void myPointsShowsBalanceAffordablePromotionsAndLatestHistory() throws Exception {
        MyPointFragment fragment = openMyPoints(openPointsHome());
        List<String> texts = texts(fragment.requireView());
        // texts lists visible texts in view order, so the balance that heads the page comes first.
        assertEquals("900", texts.get(0));
        // what 900 points pay for, cheapest first (at most 3; the third is scrolled to on a phone)
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("10% off the printer paper", "One free month of the point of sale")));
        // The third affordable promotion lies beyond the laid-out rows until the list is scrolled,
        // so texts is read again for it while the earlier snapshot serves the other checks.
        fragment.requireView().<RecyclerView>findViewById(ViewIds.rvDataVoucher).scrollToPosition(2);
        assertTrue(texts.toString(), texts(fragment.requireView()).contains("15% off accounting for a year"));
        // The kitchen screen costs 1500 points, above the member's 900, so it must not appear.
        assertTrue(texts.toString(), !texts.contains("Kitchen display screen at half price"));
        // the two latest rows of the history
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Voucher: 10% off the printer paper", "-150", "Referral: Green Tea House bought accounting", "+250")));
    }

    @Test
    public void pointHistoryListsEveryRowNewestFirst() throws Exception {
        MainPointActivity activity = openPointsHome();
        Finger.tap(openMyPoints(activity).requireView().findViewById(ViewIds.tvViewMoreHis));
        PointHistoryFragment history = shown(activity, PointHistoryFragment.class);
        // Waits for an older row, so the history is judged only after its rows have loaded.
        waitFor(() -> texts(history.requireView()).contains("Referral: Lotus Cafe bought the point of sale"));
        List<String> texts = texts(history.requireView());
        assertTrue(texts.toString(), texts.indexOf("Voucher: 10% off the printer paper") < texts.indexOf("Renewal of the point of sale"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("+500", "+300", "+250", "-150")));
    }

    @Test
    public void anEmptyLastPageOfHistoryEndsThePaging() throws Exception {
        // The new member has no point rows: 0 is a multiple of the page size, and the empty page is the last.
        MainPointActivity activity = openNewMembersRow("Points history");
        PointHistoryFragment history = shown(activity, PointHistoryFragment.class);
        // hasMore is read only after loading ends, since an empty page must still arrive to end
        // the paging.
        waitFor(() -> !history.isLoading());
        assertFalse(history.hasMore());
    }
}
