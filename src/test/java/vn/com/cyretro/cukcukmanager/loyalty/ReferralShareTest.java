package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.base.ApiProvider;
import app.download.DownloadAppDialog;
import app.resources.ViewIds;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

public class ReferralShareTest extends LoyaltyTest {

    @Test
    public void shareSendsTheOfferWithTheMembersReferralLink() throws Exception {
        MainPointActivity activity = openPointsHome();
        Finger.tap(activity.findViewById(ViewIds.ivShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Nguyen An sends you the offer \"10% off the printer paper\": https://loyalty.example/r/AN1001",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void zaloWithoutTheAppOffersToInstallIt() throws Exception {
        MainPointActivity activity = openPointsHome();
        shadowOf(activity.getApplication()).checkActivities(true);
        Finger.tap(activity.findViewById(ViewIds.ivZalo));
        DownloadAppDialog dialog = shown(activity, DownloadAppDialog.class);
        assertTrue(texts(dialog.requireView()).contains("Zalo is not installed on this device"));
        shadowOf(activity.getApplication()).checkActivities(false);
        Finger.tap(dialog.requireView().findViewById(ViewIds.tvAgree));
        assertEquals("market://details?id=com.zing.zalo", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theOfferToInstallKeepsItsWordsAfterRotation() throws Exception {
        ApiProvider.setApiService(null);
        MainScreen.signIn();
        ActivityController<MainPointActivity> screen = Robolectric.buildActivity(MainPointActivity.class,
                shadowOf(MainScreen.other(MainMenuItem.MISA_POINT)).getNextStartedActivity()).setup();
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).contains("https://loyalty.example/r/AN1001"));
        shadowOf(screen.get().getApplication()).checkActivities(true);
        Finger.tap(screen.get().findViewById(ViewIds.ivZalo));
        shown(screen.get(), DownloadAppDialog.class);
        DownloadAppDialog dialog = shown(screen.recreate().get(), DownloadAppDialog.class);
        assertTrue(texts(dialog.requireView()).contains("Zalo is not installed on this device"));
    }
}
