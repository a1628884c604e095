/*
 * Covers two things around sign-in: the licence dialog, built with a pack type and two counts, and
 * the vendor's notice fragment over the login screen. With the trial arguments the accept button
 * is visible, shows the remaining title and reports a register action to the listener. With the
 * second set of arguments it shows the over title and hides accept. The notice appears on the
 * first login screen but not on a second one, even though both screens request it.
 */
package vn.com.cyretro.cukcukmanager.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ui.license.LicenseDialogListener;
import app.ui.license.LicenseForeignDialog;
import notification.NotificationDialog;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ProductPackType;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;

/** Licence warnings and the vendor's notice. */
public class LicenceAndNoticeTest extends AppTest {

    @Test
    public void trialLicenceWarnsOfTheDaysLeftAndOffersThePaymentPage() {
        LoginActivity activity = SignInScreen.open();
        // Collects the isRegister flag of each action tap, so a one-element list of true proves
        // exactly one tap and that it asked to register.
        List<Boolean> actions = new ArrayList<>();
        LicenseForeignDialog trial = new LicenseForeignDialog(activity, ProductPackType.CUKCUK_TRL, 5, 0);
        trial.setListener(new LicenseDialogListener() {
            @Override
            public void onActionClicked(View view, boolean isRegister, boolean isUpgrade) {
                actions.add(isRegister);
            }

            @Override
            public void onAccepted(boolean onAction) {
            }
        });
        trial.showDialog();
        // settle lets the dialog finish showing before its views are looked up.
        MainScreen.settle();
        View accept = trial.findViewById(R.id.btnAccept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(activity.getString(R.string.license_title_remain), ((TextView) trial.findViewById(R.id.tvTitle)).getText().toString());
        Finger.tap(accept);
        assertEquals(List.of(true), actions);

        LicenseForeignDialog expired = new LicenseForeignDialog(activity, ProductPackType.CUKCUK_PRO, -1, 3);
        expired.showDialog();
        assertEquals(activity.getString(R.string.license_title_over), ((TextView) expired.findViewById(R.id.tvTitle)).getText().toString());
        // INVISIBLE, not GONE: the button keeps its space but cannot be tapped.
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.btnAccept).getVisibility());
    }

    @Test
    public void loginScreenShowsTheVendorsLatestNoticeOnce() throws Exception {
        LoginActivity login = SignInScreen.open();
        waitFor(() -> notice(login) != null && notice(login).getView() != null);
        TextView title = notice(login).requireView().findViewById(R.id.tvNoticeTitle);
        assertEquals("Phiên bản mới", title.getText().toString());

        LoginActivity again = SignInScreen.open();
        // Waiting for the second notice request shows the second screen ran its own check.
        waitFor(() -> standin.StandInServer.requests().stream().filter(r -> r.path.contains("lastest")).count() == 2);
        // Another 300 ms pass so that a notice added late would be caught by the null check.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(notice(again) == null);
    }

    /**
     * Returns the first NotificationDialog among the activity's fragments, or null; it is used
     * both to wait for the notice and to confirm that it is absent.
     */
    private static Fragment notice(LoginActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationDialog) {
                return fragment;
            }
        }
        return null;
    }
}
