package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.resources.ViewIds;
import app.search.PromotionSearchFragment;
import app.ui.itemlist.AllVoucherFragment;
import app.voucher.filter.VoucherFilterDialog;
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
        waitFor(() -> texts(list.requireView()).contains("Three months of the shop software"));
        return list;
    }

    private VoucherFilterDialog openFilter(MainPointActivity activity, AllVoucherFragment list) {
        Finger.tap(list.requireView().findViewById(ViewIds.ivFilter));
        return shown(activity, VoucherFilterDialog.class);
    }

    @Test
    public void promotionsCanBeFilteredByPointsAndSearchedByTitle() throws Exception {
        MainPointActivity activity = openPointsHome();
        AllVoucherFragment list = openPromotions(activity);
        VoucherFilterDialog filter = openFilter(activity, list);
        ((EditText) filter.requireView().findViewById(ViewIds.etMinimum)).setText("400");
        ((EditText) filter.requireView().findViewById(ViewIds.etMaximum)).setText("1000");
        Finger.tap(filter.requireView().findViewById(ViewIds.tvApply));
        waitFor(() -> !texts(list.requireView()).contains("Three months of the shop software")
                && texts(list.requireView()).contains("One free month of the point of sale"));
        List<String> texts = texts(list.requireView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("One free month of the point of sale", "15% off accounting for a year")));
        assertFalse(texts.toString(), texts.contains("10% off the printer paper"));

        Finger.tap(list.requireView().findViewById(ViewIds.ivSearch));
        PromotionSearchFragment search = shown(activity, PromotionSearchFragment.class);
        ((SearchView) search.requireView().findViewById(ViewIds.searchView)).getEtSearch().setText("month");
        settle();
        waitFor(() -> texts(search.requireView()).contains("One free month of the point of sale"));
        assertTrue(StandInServer.lastRequest("/api/v1/Promotion").body.contains("\"searchValue\":\"month\""));
        assertFalse(texts(search.requireView()).contains("10% off the printer paper"));
    }

    @Test
    public void aMaximumBelowTheMinimumIsRefused() throws Exception {
        MainPointActivity activity = openPointsHome();
        AllVoucherFragment list = openPromotions(activity);
        VoucherFilterDialog filter = openFilter(activity, list);
        ((EditText) filter.requireView().findViewById(ViewIds.etMinimum)).setText("800");
        ((EditText) filter.requireView().findViewById(ViewIds.etMaximum)).setText("100");
        StandInServer.clearRequests();
        Finger.tap(filter.requireView().findViewById(ViewIds.tvApply));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(StandInServer.requests().isEmpty());
    }
}
