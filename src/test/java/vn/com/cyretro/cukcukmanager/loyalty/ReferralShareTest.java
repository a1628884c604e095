/*
 * Drives the referral sharing on the points home of MainPointActivity: the share button's chooser
 * text, the install offer when the target messaging app is missing, and what the page keeps after
 * it is recreated. Each test opens the page through helpers of LoyaltyTest and waits with waitFor
 * until the page's answers have arrived. It then reads the page's views, the started intents or
 * the requests StandInServer recorded.
 */
package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.download.DownloadAppDialog;
import app.download.ReferralFragment;
import app.resources.ViewIds;
import standin.StandInServer;
import support.Finger;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

public class ReferralShareTest extends LoyaltyTest {

    @Test
    public void shareSendsTheOfferWithTheMembersReferralLink() throws Exception {
        MainPointActivity activity = openPointsHome();
        Finger.tap(activity.findViewById(ViewIds.ivShare));
        // The tap starts a chooser rather than the share itself, so the share intent is read from
        // the chooser's EXTRA_INTENT. The expected text joins the member's name, the quoted offer
        // and the referral link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Nguyen An sends you the offer \"10% off the printer paper\": https://loyalty.example/r/AN1001",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void zaloWithoutTheAppOffersToInstallIt() throws Exception {
        MainPointActivity activity = openPointsHome();
        // With activity checking on, Robolectric treats an intent that resolves to nothing as an
        // app that is not installed, so the tap takes the dialog branch instead of opening the
        // app.
        shadowOf(activity.getApplication()).checkActivities(true);
        Finger.tap(activity.findViewById(ViewIds.ivZalo));
        DownloadAppDialog dialog = shown(activity, DownloadAppDialog.class);
        assertTrue(texts(dialog.requireView()).contains("Zalo is not installed on this device"));
        // Checking is switched off again before agreeing, so the store intent is recorded as
        // started instead of being refused, and its data string can be compared.
        shadowOf(activity.getApplication()).checkActivities(false);
        Finger.tap(dialog.requireView().findViewById(ViewIds.tvAgree));
        assertEquals("market://details?id=com.zing.zalo", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theOfferToInstallKeepsItsWordsAfterRotation() throws Exception {
        ActivityController<MainPointActivity> screen = pointsHome();
        // Waiting for the referral link makes sure the member's answer has landed before the
        // dialog is opened and the page recreated.
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).contains("https://loyalty.example/r/AN1001"));
        shadowOf(screen.get().getApplication()).checkActivities(true);
        Finger.tap(screen.get().findViewById(ViewIds.ivZalo));
        shown(screen.get(), DownloadAppDialog.class);
        // recreate() hands back a new activity, and the dialog is looked up on that new instance,
        // so the text check covers the restored fragment.
        DownloadAppDialog dialog = shown(screen.recreate().get(), DownloadAppDialog.class);
        assertTrue(texts(dialog.requireView()).contains("Zalo is not installed on this device"));
        // the recreated page's answers land here, not in the next test
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).containsAll(ADMINS_HOME));
    }

    /** The points home, recreated as on a turn of the phone, is one page that shows the member again. */
    @Test
    public void aRecreatedPointsHomeShowsTheMemberAgain() throws Exception {
        ActivityController<MainPointActivity> screen = pointsHome();
        String token = screen.get().getIntent().getStringExtra("TOKEN_MPOINT");
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).containsAll(ADMINS_HOME));
        // Clearing here leaves only the requests the recreated page makes for the check below.
        StandInServer.clearRequests();
        MainPointActivity recreated = screen.recreate().get();
        // the page's answers have all landed once its promotions show
        waitFor(() -> recreated.isFinishing() || texts(recreated.getWindow().getDecorView()).containsAll(ADMINS_HOME));
        assertFalse(recreated.isFinishing());
        // Exactly one ReferralFragment means the restored fragment was not joined by a second
        // copy.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ReferralFragment).count());
        // the member is asked for with the token the page was opened with, never with an empty one that the server refuses
        List<String> asked = StandInServer.requests().stream().filter(r -> r.path.endsWith("api/UserInfo"))
                .map(r -> r.headers.get("authorization").trim()).collect(Collectors.toList());
        assertTrue(asked.toString(), asked.contains("Bearer " + token) && !asked.contains("Bearer"));
    }
}
