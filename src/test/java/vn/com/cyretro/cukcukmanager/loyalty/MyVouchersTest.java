/*
 * Checks the member's vouchers: the counts per state, search, copying a voucher code and the end
 * of paging. openMyVouchers walks from the points home through My points to the vouchers page and
 * waits until the unused ones are listed. The search tests then open the search fragment from that
 * page. typeOverAHeldAnswer from LoyaltyTest holds back the first term's answer, to test answers
 * that arrive out of order.
 */
package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import app.presenter.MyPointFragment;
import app.resources.ViewIds;
import app.search2.MyVoucherFragment;
import app.search3.SearchFragment;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.misapoint.customview.SearchView;
import vn.com.cyretro.misapoint.screens.MainPointActivity;
import vn.com.cyretro.misapoint.screens.detailpromotion.voucher.DetailVoucherActivity;
import voucher.history.NotUsedVoucherFragment;

public class MyVouchersTest extends LoyaltyTest {

    /** Points home → my points → my vouchers, once the unused ones are listed. */
    private static MyVoucherFragment openMyVouchers(MainPointActivity activity) {
        Finger.tap(activity.findViewById(ViewIds.llPoint));
        MyPointFragment points = shown(activity, MyPointFragment.class);
        waitFor(() -> texts(points.requireView()).contains("My vouchers"));
        // The tap goes to the parent of the matched text, the row that holds it.
        Finger.tap((android.view.View) findText(points.requireView(), "My vouchers").getParent());
        MyVoucherFragment vouchers = shown(activity, MyVoucherFragment.class);
        // Two unused vouchers are expected, so the wait also makes sure the list rows have
        // arrived, not only the tab counts.
        waitFor(() -> texts(vouchers.requireView()).containsAll(java.util.Arrays.asList("Not used (2)", "V-2001", "V-2002")));
        return vouchers;
    }

    @Test
    public void myVouchersAreCountedByStateAndCanBeSearched() throws Exception {
        MainPointActivity activity = openPointsHome();
        MyVoucherFragment vouchers = openMyVouchers(activity);
        List<String> texts = texts(vouchers.requireView());
        assertTrue(texts.toString(), texts.contains("Used (1)") && texts.contains("Expired (1)"));
        assertTrue(texts.toString(), texts.contains("V-2001") && texts.contains("V-2002"));

        Finger.tap(vouchers.requireView().findViewById(ViewIds.ivSearch));
        SearchFragment search = shown(activity, SearchFragment.class);
        SearchView searchView = search.requireView().findViewById(ViewIds.searchView);
        searchView.getEtSearch().setText("month");
        // Lets the search box's debounce elapse on the paused main looper so the query is sent.
        settle();
        waitFor(() -> texts(search.requireView()).contains("V-2002"));
        // Searching "month" is expected to match only V-2002, the voucher whose promotion is the
        // free month.
        assertTrue(!texts(search.requireView()).contains("V-2001"));
        Finger.tap(searchView.getTvCancel());
        waitFor(() -> !search.isAdded());
    }

    @Test
    public void anOldQuerysLateAnswerStaysOutOfTheNewResults() throws Exception {
        MainPointActivity activity = openPointsHome();
        Finger.tap(openMyVouchers(activity).requireView().findViewById(ViewIds.ivSearch));
        SearchFragment search = shown(activity, SearchFragment.class);
        SearchView searchView = search.requireView().findViewById(ViewIds.searchView);
        // the answer to "month" is held back until "paper" has been answered
        typeOverAHeldAnswer(searchView, "month", "paper", () -> texts(search.requireView()).contains("V-2001"));
        List<String> texts = texts(search.requireView());
        // Only the second term's result may show: V-2001 matches "paper", and V-2002, the answer
        // to the held "month", must stay out.
        assertTrue(texts.toString(), texts.contains("V-2001") && !texts.contains("V-2002"));
    }

    @Test
    public void aVoucherShowsItsCodeToCopy() throws Exception {
        MainPointActivity home = openPointsHome();
        android.view.View row = findText(openMyVouchers(home).requireView(), "V-2002");
        // Climbs from the code's text view to the item view that is a direct child of the
        // RecyclerView, so the tap lands on the list item itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        Finger.tap(row);
        DetailVoucherActivity activity = MainScreen.opened(home, DetailVoucherActivity.class);
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("One free month of the point of sale"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("MONTH1-3HX9"));
        Finger.tap(activity.findViewById(ViewIds.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must hold exactly the code shown on the screen.
        assertEquals("MONTH1-3HX9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anEmptyLastPageEndsThePaging() throws Exception {
        // The new member has no vouchers: 0 is a multiple of the page size, and the empty page is the last.
        MainPointActivity activity = openNewMembersRow("My vouchers");
        NotUsedVoucherFragment notUsed = shown(activity, NotUsedVoucherFragment.class);
        // hasMore is checked only once loading stops; with no vouchers, the first and empty page
        // must end the paging.
        waitFor(() -> !notUsed.getLoading());
        assertFalse(notUsed.getHasMore());
    }
}
