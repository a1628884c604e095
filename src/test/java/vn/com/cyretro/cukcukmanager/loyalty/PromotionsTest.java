/*
 * Checks the full promotions list: its filter by product and point range, title search, and the
 * product picker inside the filter. openPromotions waits on the home for the first promotion and
 * the See more link, taps the link and waits for the whole list, and openFilter opens the filter
 * dialog from that list. mark draws a picker row's tick into a bitmap and standsOut compares two
 * such colours, so a pick is judged by what is drawn. Several tests swap RxJava's io scheduler for
 * a TestScheduler to hold answers back, and reset the plugins afterwards.
 */
package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.resources.ViewIds;
import app.search.PromotionSearchFragment;
import app.ui.itemlist.AllVoucherFragment;
import app.voucher.filter.SelectProductBottomSheet;
import app.voucher.filter.VoucherFilterDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.StandInServer;
import support.Finger;
import vn.com.cyretro.misapoint.customview.SearchView;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

public class PromotionsTest extends LoyaltyTest {

    private AllVoucherFragment openPromotions(MainPointActivity activity) {
        // "See more" stands above the promotions, shown once they have come
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("10% off the printer paper")
                && activity.findViewById(ViewIds.tvSeeMore).isShown());
        Finger.tap(activity.findViewById(ViewIds.tvSeeMore));
        AllVoucherFragment list = shown(activity, AllVoucherFragment.class);
        // Waiting for this title means the list's own answer has been drawn before the caller taps
        // in it.
        waitFor(() -> texts(list.requireView()).contains("Three months of the shop software"));
        return list;
    }

    private VoucherFilterDialog openFilter(MainPointActivity activity, AllVoucherFragment list) {
        Finger.tap(list.requireView().findViewById(ViewIds.ivFilter));
        return shown(activity, VoucherFilterDialog.class);
    }

    /** The colour in the middle of the mark of the picker's row that shows the product. */
    private static int mark(View picker, String product) {
        // The product's text and its tick share a parent row, so the tick is looked up from that
        // row.
        View mark = ((View) findText(picker, product).getParent()).findViewById(ViewIds.ivSelect);
        // Bitmap.createBitmap throws if the tick's width or height is zero, so this needs a tick
        // that has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
        mark.draw(new Canvas(bitmap));
        return bitmap.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
    }

    /** Whether a picked row's mark stands out from an unpicked one's (more than two greys do). */
    private static boolean standsOut(int picked, int unpicked) {
        // Sums the absolute channel differences. Two greys such as 0xCCCCCC and 0xDDDDDD differ by
        // 17 per channel, 51 in all, and do not stand out, while 0xFF0000 against 0x999999 gives
        // 102 + 153 + 153 = 408.
        return Math.abs(Color.red(picked) - Color.red(unpicked)) + Math.abs(Color.green(picked) - Color.green(unpicked))
                + Math.abs(Color.blue(picked) - Color.blue(unpicked)) > 100;
    }

    @Test
    public void promotionsCanBeFilteredByProductAndPointsAndSearchedByTitle() throws Exception {
        MainPointActivity activity = openPointsHome();
        AllVoucherFragment list = openPromotions(activity);
        VoucherFilterDialog filter = openFilter(activity, list);
        Finger.tap(filter.requireView().findViewById(ViewIds.tvSelectProducts));
        SelectProductBottomSheet picker = shown(activity, SelectProductBottomSheet.class);
        waitFor(() -> findText(picker.requireView(), "Accounting") != null);
        Finger.tap((View) findText(picker.requireView(), "Accounting").getParent());
        // The pick is judged by colour, comparing the picked Accounting tick with the unpicked
        // Point of sale one.
        waitFor(() -> standsOut(mark(picker.requireView(), "Accounting"), mark(picker.requireView(), "Point of sale")));
        View done = picker.requireView().findViewById(app.resources.R.id.tvAccomplished);
        int[] at = new int[2];
        done.getLocationOnScreen(at);
        // The button's top on screen plus its height must not pass the bottom of the window, or
        // Done would sit out of reach.
        assertTrue("Done below the screen", at[1] + done.getHeight() <= done.getRootView().getHeight());
        Finger.tap(done);
        waitFor(() -> !picker.isAdded());
        assertEquals("Accounting", ((TextView) filter.requireView().findViewById(ViewIds.tvSelectProducts)).getText().toString());
        ((EditText) filter.requireView().findViewById(ViewIds.etMinimum)).setText("400");
        ((EditText) filter.requireView().findViewById(ViewIds.etMaximum)).setText("1000");
        // Applies Accounting with a range of 400 to 1000 points.
        Finger.tap(filter.requireView().findViewById(ViewIds.tvApply));
        // Waits for the shop software promotion to leave and the accounting one to arrive, so the
        // checks run on the filtered answer and not on the earlier list.
        waitFor(() -> !texts(list.requireView()).contains("Three months of the shop software")
                && texts(list.requireView()).contains("15% off accounting for a year"));
        List<String> texts = texts(list.requireView());
        assertFalse(texts.toString(), texts.contains("One free month of the point of sale") || texts.contains("10% off the printer paper"));

        Finger.tap(list.requireView().findViewById(ViewIds.ivSearch));
        PromotionSearchFragment search = shown(activity, PromotionSearchFragment.class);
        SearchView searchView = search.requireView().findViewById(ViewIds.searchView);
        searchView.getEtSearch().setText("month");
        // Lets the search box's debounce pass so the query reaches the server.
        settle();
        waitFor(() -> texts(search.requireView()).contains("One free month of the point of sale"));
        // The last promotion request must carry the typed term as searchValue.
        assertTrue(StandInServer.lastRequest("/api/v1/Promotion").body.contains("\"searchValue\":\"month\""));
        assertFalse(texts(search.requireView()).contains("10% off the printer paper"));
        Finger.tap(searchView.getTvCancel());
        waitFor(() -> !search.isAdded());
    }

    @Test
    public void doneBeforeTheProductsHaveComeKeepsTheSelection() throws Exception {
        MainPointActivity activity = openPointsHome();
        AllVoucherFragment list = openPromotions(activity);
        VoucherFilterDialog filter = openFilter(activity, list);
        // the products' answer is held back until Done has been tapped
        TestScheduler held = new TestScheduler();
        // Work subscribed on the io scheduler now waits in held, so the picker's products request
        // stays unanswered.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        List<Throwable> crashes = new java.util.ArrayList<>();
        try {
            Finger.tap(filter.requireView().findViewById(ViewIds.tvSelectProducts));
            SelectProductBottomSheet picker = shown(activity, SelectProductBottomSheet.class);
            // Later io work runs normally again; only the work already queued stays in held.
            RxJavaPlugins.setIoSchedulerHandler(null);
            Finger.tap(picker.requireView().findViewById(app.resources.R.id.tvAccomplished));
            waitFor(() -> !picker.isAdded());
            // the late answer reaches the closed picker: what the app would crash on lands here
            RxJavaPlugins.setErrorHandler(crashes::add);
            // The held actions run on their own thread, which is joined before the main looper
            // settles whatever they posted.
            Thread answer = new Thread(held::triggerActions);
            answer.start();
            answer.join();
            settle();
        } finally {
            // reset clears the scheduler and error hooks so later tests run with RxJava's
            // defaults.
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // Done with nothing picked leaves the product label empty, even after the late products
        // arrive.
        assertEquals("", ((TextView) filter.requireView().findViewById(ViewIds.tvSelectProducts)).getText().toString());
    }

    @Test
    public void anOldTermsLateAnswerStaysOutOfTheNewResults() throws Exception {
        MainPointActivity activity = openPointsHome();
        Finger.tap(openPromotions(activity).requireView().findViewById(ViewIds.ivSearch));
        PromotionSearchFragment search = shown(activity, PromotionSearchFragment.class);
        SearchView searchView = search.requireView().findViewById(ViewIds.searchView);
        // the answer to "month" is held back until "paper" has been answered
        typeOverAHeldAnswer(searchView, "month", "paper", () -> texts(search.requireView()).contains("10% off the printer paper"));
        // The held "month" answer, which arrives after the "paper" answer, must not replace it.
        assertFalse(texts(search.requireView()).contains("One free month of the point of sale"));
    }

    /** The product picker, recreated as on a turn of the phone, still ticks the product picked before. */
    @Test
    public void aRecreatedProductPickerStillTicksThePickedProduct() throws Exception {
        // pointsHome also returns the controller, which the test needs to recreate the screen.
        ActivityController<MainPointActivity> screen = pointsHome();
        MainPointActivity activity = screen.get();
        VoucherFilterDialog filter = openFilter(activity, openPromotions(activity));
        Finger.tap(filter.requireView().findViewById(ViewIds.tvSelectProducts));
        SelectProductBottomSheet picker = shown(activity, SelectProductBottomSheet.class);
        waitFor(() -> findText(picker.requireView(), "Accounting") != null);
        Finger.tap((View) findText(picker.requireView(), "Accounting").getParent());
        Finger.tap(picker.requireView().findViewById(app.resources.R.id.tvAccomplished));
        waitFor(() -> !picker.isAdded());
        // Reopening the picker after Done means the recreated picker has a pick to restore.
        Finger.tap(filter.requireView().findViewById(ViewIds.tvSelectProducts));
        SelectProductBottomSheet reopened = shown(activity, SelectProductBottomSheet.class);
        waitFor(() -> findText(reopened.requireView(), "Accounting") != null);
        // Recreates the activity as a rotation would; the picker dialog is expected back through
        // the fragment manager.
        MainPointActivity recreated = screen.recreate().get();
        SelectProductBottomSheet again = shown(recreated, SelectProductBottomSheet.class);
        // every page's answer has landed once the points, the link, the promotions and the products show
        waitFor(() -> findText(again.requireView(), "Accounting") != null && texts(recreated.getWindow().getDecorView())
                .containsAll(List.of("900", "https://loyalty.example/r/AN1001", "10% off the printer paper", "Three months of the shop software")));
        // The picked Accounting tick must still differ in colour from the unpicked Point of sale
        // tick.
        assertTrue(standsOut(mark(again.requireView(), "Accounting"), mark(again.requireView(), "Point of sale")));
    }

    @Test
    public void aMaximumOfFiveDigitsIsKept() throws Exception {
        MainPointActivity activity = openPointsHome();
        AllVoucherFragment list = openPromotions(activity);
        VoucherFilterDialog filter = openFilter(activity, list);
        EditText minimum = filter.requireView().findViewById(ViewIds.etMinimum);
        EditText maximum = filter.requireView().findViewById(ViewIds.etMaximum);
        // Digits go in one at a time, as typing does, so any per-keystroke limit on the field
        // takes effect.
        for (char digit : "1000".toCharArray()) {
            minimum.append(String.valueOf(digit));
        }
        for (char digit : "10000".toCharArray()) {
            maximum.append(String.valueOf(digit));
        }
        Finger.tap(filter.requireView().findViewById(ViewIds.tvApply));
        // The kitchen screen, at 1500 points, falls inside 1000 to 10000, so its showing means the
        // range was applied.
        waitFor(() -> !texts(list.requireView()).contains("One free month of the point of sale")
                && texts(list.requireView()).contains("Kitchen display screen at half price"));
        // All five digits of the maximum must reach the request as toPoint 10000.
        assertTrue(StandInServer.lastRequest("/api/v1/Promotion").body.contains("\"toPoint\":10000"));
    }

    @Test
    public void aMaximumBelowTheMinimumIsRefused() throws Exception {
        MainPointActivity activity = openPointsHome();
        AllVoucherFragment list = openPromotions(activity);
        VoucherFilterDialog filter = openFilter(activity, list);
        ((EditText) filter.requireView().findViewById(ViewIds.etMinimum)).setText("800");
        ((EditText) filter.requireView().findViewById(ViewIds.etMaximum)).setText("100");
        // Clears the log so the empty check below sees only what Apply sends.
        StandInServer.clearRequests();
        Finger.tap(filter.requireView().findViewById(ViewIds.tvApply));
        // A maximum of 100 under a minimum of 800 must give one toast and no promotion request.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(StandInServer.requests().isEmpty());
    }
}
