/*
 * Checks exchanging loyalty points for a voucher on the promotion detail screen, which is reached
 * from the points home that LoyaltyTest opens. openPromotion taps a promotion row, builds the
 * detail screen from the intent the home recorded, and keeps its controller in detailScreen.
 * exchange then taps the get-voucher button and confirms. Each test reads the answer dialog's
 * texts, and the first two also check StandInServer's records or its last request. detailScreen is
 * only set once openPromotion has run, so recreating the screen depends on that order.
 */
package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.resources.ViewIds;
import ga.GetVoucherConfirmDialog;
import ga.GetVoucherDialog;
import product.presenter.DetailVoucherFragment;
import standin.StandInServer;
import support.Finger;
import vn.com.cyretro.misapoint.screens.MainPointActivity;
import vn.com.cyretro.misapoint.screens.detailpromotion.DetailPromotionActivity;

public class ExchangeTest extends LoyaltyTest {

    /**
     * Controller of the detail screen last opened by openPromotion, kept so a test can recreate
     * the activity as a rotation would; it is null before any promotion is opened.
     */
    private ActivityController<DetailPromotionActivity> detailScreen;

    /** Taps the promotion row of the home's list that has this title and opens what it starts. */
    private DetailPromotionActivity openPromotion(String title) throws Exception {
        MainPointActivity activity = openPointsHome();
        // The wait requires the row inside rvDataVoucher as well as the text on screen, so the
        // next line can use findText's result without a null check.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(title)
                && findText(activity.findViewById(ViewIds.rvDataVoucher), title) != null);
        android.view.View row = findText(activity.findViewById(ViewIds.rvDataVoucher), title);
        Finger.tap((android.view.View) row.getParent());
        // Robolectric records started activities instead of launching them, so the recorded
        // intent, with whatever extras the home put in it, is used to build the detail screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        detailScreen = Robolectric.buildActivity(DetailPromotionActivity.class, started).setup();
        DetailPromotionActivity detail = detailScreen.get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(title));
        return detail;
    }

    /** An exchange asked for the kitchen screen (1500 points), more than the member has. */
    private DetailPromotionActivity exchangeBeyondThePoints() throws Exception {
        DetailPromotionActivity detail = openPromotion("10% off the printer paper");
        // the detail screen recommends what the member can afford; the kitchen screen costs 1500
        detail.updateVoucher(new com.google.gson.Gson().fromJson(
                StandInServer.records("loyalty_promotions").get(3), app.model.PromotionEntity.class));
        // The exchange now targets the swapped-in promotion, not the printer paper one that was
        // opened.
        exchange(detail);
        return detail;
    }

    private void exchange(DetailPromotionActivity detail) {
        Finger.tap(detail.findViewById(ViewIds.tvGetVoucher));
        GetVoucherConfirmDialog confirm = shown(detail, GetVoucherConfirmDialog.class);
        Finger.tap(confirm.requireView().findViewById(ViewIds.llConfirm));
    }

    @Test
    public void pointsAreExchangedForAVoucher() throws Exception {
        DetailPromotionActivity detail = openPromotion("One free month of the point of sale");
        exchange(detail);
        GetVoucherDialog result = shown(detail, GetVoucherDialog.class);
        assertTrue(texts(result.requireView()).contains("Voucher received"));
        int vouchers = 0;
        for (JsonElement v : StandInServer.records("loyalty_vouchers")) {
            // Counts only member m-1001's vouchers for promotion project 12, the project that the
            // exchange request names below.
            if (v.getAsJsonObject().get("userID").getAsString().equals("m-1001") && v.getAsJsonObject().get("promotionProjectID").getAsInt() == 12) {
                vouchers++;
            }
        }
        assertEquals(2, vouchers);
        assertTrue(StandInServer.lastRequest("/exchangevoucher").body.contains("\"projectID\":12"));
    }

    @Test
    public void withoutEnoughPointsNoVoucherIsGiven() throws Exception {
        DetailPromotionActivity detail = exchangeBeyondThePoints();
        GetVoucherDialog result = shown(detail, GetVoucherDialog.class);
        assertTrue(texts(result.requireView()).contains("Not enough points"));
        assertEquals(5, StandInServer.records("loyalty_vouchers").size());
    }

    /** The not-enough-points answer, recreated as on a turn of the phone, keeps its form, and the screen stays open. */
    @Test
    public void aRecreatedNotEnoughPointsAnswerKeepsItsForm() throws Exception {
        shown(exchangeBeyondThePoints(), GetVoucherDialog.class);
        // Destroys and rebuilds the activity through its saved state. detailScreen.get() then
        // returns the new instance, whose fragment manager is expected to bring the dialog back.
        detailScreen.recreate();
        DetailPromotionActivity recreated = detailScreen.get();
        GetVoucherDialog result = shown(recreated, GetVoucherDialog.class);
        assertTrue(texts(result.requireView()).contains("Not enough points"));
        // each promotion page has its answer once its placeholder is gone; a page without its promotion closes the screen
        waitFor(() -> recreated.isFinishing() || recreated.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DetailVoucherFragment)
                .noneMatch(f -> f.requireView().findViewById(app.resources.R.id.rlShimmer).getVisibility() == android.view.View.VISIBLE));
        // The wait above also ends when the screen is finishing, so this line is what fails if a
        // page could not restore its promotion.
        assertFalse(recreated.isFinishing());
    }
}
