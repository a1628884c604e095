package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import app.download.DownloadAppDialog;
import app.resources.ViewIds;
import support.Finger;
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
}
