/*
 * Checks the points home for different accounts and how it handles the loyalty token. Each test
 * resets the API service before signing in, then opens the home from the Other menu's loyalty row
 * and waits for what it shows. The token tests first overwrite the stored token. The last test
 * also changes the kept password and clears StandInServer's request log, so its counts cover only
 * what opening the home does.
 */
package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.ApiProvider;
import standin.StandInServer;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

public class PointsHomeTest extends LoyaltyTest {

    @Test
    public void pointsHomeShowsPointsAndTheReferralOffer() throws Exception {
        MainPointActivity activity = openPointsHome();
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("10% off the printer paper"));
        assertTrue(texts.toString(), texts.contains("https://loyalty.example/r/AN1001"));
    }

    @Test
    public void pointsHomeShowsTheSignedInMember() throws Exception {
        // A manager's own points and referral link, not the admin's.
        openPointsHome("branch2", "Branch2@123", "120", "https://loyalty.example/r/BINH1002");
    }

    @Test
    public void anAccountWithNoMemberIsToldSo() throws Exception {
        // A live sign-in whose account (nomail) has no loyalty member.
        ApiProvider.setApiService(null);
        MainScreen.signIn("nomail", "Nomail@123");
        MainScreen.opened(MainScreen.other(MainMenuItem.MISA_POINT), MainPointActivity.class);
        // The message comes as a toast, whose view is read as a TextView to compare the text.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && "Your loyalty account could not be found".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsRenewed() throws Exception {
        // The stored loyalty token was never issued (expired); signing in again renews it.
        ApiProvider.setApiService(null);
        MainScreen.signIn();
        // Overwrites the token kept by the sign-in, so the home's first request carries a token
        // that the server refuses.
        PreferenceHelper.getInstance().putEncryptedString("KEY_ACCESS_TOKEN_MISAID", "misaid-at-expired");
        MainPointActivity activity = MainScreen.opened(MainScreen.other(MainMenuItem.MISA_POINT), MainPointActivity.class);
        // The admin's points showing means the refused token did not stop the home from loading.
        waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("900", "https://loyalty.example/r/AN1001")));
    }

    @Test
    public void aRefusedRenewalIsToldOnceAndNotRetried() throws Exception {
        // The kept password no longer signs in; one message, one sign-in, no more tries.
        ApiProvider.setApiService(null);
        MainScreen.signIn();
        PreferenceHelper.getInstance().putEncryptedString("KEY_ACCESS_TOKEN_MISAID", "misaid-at-expired");
        UserSession.setPasswordCrypt(CommonUtils.echo("Changed@123"));
        // Clears the log so the count below covers only the sign-ins made while the home opens.
        StandInServer.clearRequests();
        MainScreen.opened(MainScreen.other(MainMenuItem.MISA_POINT), MainPointActivity.class);
        for (int i = 0; i < 12; i++) { // 12 s of the screen's clock, time for three more tries
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The short real sleep gives work on other threads time to answer before the looper
            // moves on a further second.
            Thread.sleep(100);
        }
        // Exactly one dialog may carry the refusal message, and exactly one renewal sign-in may
        // reach the server.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> visibleTexts(d.getWindow().getDecorView())
                .contains("The user name or the password is wrong.")).count());
        assertEquals(1, StandInServer.requests().stream().filter(r -> r.path.endsWith("LoginMobileManagerMISAID")).count());
    }
}
