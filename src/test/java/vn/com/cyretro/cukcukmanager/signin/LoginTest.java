/*
 * Covers start-up routing, online login behind the licence check, refused logins, offline login
 * and two-factor confirmation. Online login takes two steps. Submitting the form only sends the
 * licence status request, and loginBehindLicenceCheck then runs LoginRequestTask as the login
 * screen would once that check passes. Outcomes are read from the next started activity, the
 * latest toast or dialog, the session flag and the requests StandInServer recorded. Offline login
 * depends on an earlier online login, which leaves the cached account and password that it checks
 * against.
 */
package vn.com.cyretro.cukcukmanager.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import twofactor.TwoFactorLoginFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;
import vn.com.cyretro.cukcukmanager.ui.login.LoginRequestTask;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;

/** Start, online login behind the licence check, offline login, two-factor code. */
public class LoginTest extends AppTest {

    /**
     * Consumes the next started intent and returns its class name, or null if none was started, so
     * a second call only sees later starts.
     */
    private static String nextActivity(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** What LoginActivity does once the licence check has passed (startLogin). */
    private static void loginBehindLicenceCheck(LoginActivity login, String user, String password) {
        // Every direct login here uses the code demo and the final flag true, and only the user
        // and password change.
        new LoginRequestTask(login, login.getSupportFragmentManager(), "demo", user, password, login, true).start();
    }

    @Test
    public void launcherOpensLoginWithoutASessionAndTheMainScreenWithOne() {
        // With no validated session the splash screen routes to login; setting the flag makes a
        // fresh splash screen route to the main screen instead.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextActivity(first));

        UserSession.setCredentialsValidated(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AppActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void onlineLoginAsksTheLicenceFirstAndSignsInBehindIt() {
        LoginActivity login = SignInScreen.open();
        SignInScreen.fill(login, "demo.apphost.example", "admin", "Admin@123");
        SignInScreen.submit(login);
        // The licence service refuses: the app says so and does not sign in.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.ui.license.LicenseWarningDialog);
        assertNotNull(StandInServer.lastRequest("GetLicenseStatus"));
        assertNull(StandInServer.lastRequest("LoginMobileManagerMISAID"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        loginBehindLicenceCheck(login, "admin", "Admin@123");
        // peekNextStartedActivity keeps the intent so nextActivity can still read it on the next
        // line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(AppActivity.class.getName(), nextActivity(login));
        assertTrue(UserSession.isCredentialsValidated());
        assertTrue(StandInServer.lastRequest("LoginMobileManagerMISAID").body.contains("admin"));
    }

    @Test
    public void wrongPasswordAndUserWithoutManagerRoleAreRefused() {
        LoginActivity login = SignInScreen.open();
        SignInScreen.fill(login, "demo.apphost.example", "admin", "wrong");
        SignInScreen.submit(login);
        // The form's licence request is awaited first so it has finished before the direct login
        // runs.
        waitFor(() -> StandInServer.lastRequest("GetLicenseStatus") != null);
        loginBehindLicenceCheck(login, "admin", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null
                && login.getString(R.string.login_msg_username_or_password_wrong).equals(ShadowToast.getTextOfLatestToast()));

        // On the same screen, a user who exists but lacks the manager role gets its own message,
        // and no activity starts for either refusal.
        loginBehindLicenceCheck(login, "cashier", "Cashier@123");
        waitFor(() -> login.getString(R.string.login_msg_permission_denied_pls_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsCaughtBeforeAnyRequest() {
        LoginActivity login = SignInScreen.open();
        SignInScreen.fill(login, "demo.apphost.example", "admin", "");
        SignInScreen.submit(login);
        // This is checked right after submit with no waiting, because the empty password is
        // rejected before any request goes out.
        assertEquals(login.getString(R.string.login_msg_password_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.lastRequest("GetLicenseStatus"));
    }

    @Test
    public void offlineLoginChecksTheCachedPassword() {
        LoginActivity online = SignInScreen.open();
        SignInScreen.fill(online, "demo.apphost.example", "admin", "Admin@123");
        SignInScreen.submit(online);
        waitFor(() -> StandInServer.lastRequest("GetLicenseStatus") != null);
        loginBehindLicenceCheck(online, "admin", "Admin@123");
        // This online login is what leaves the cached account for the offline screen.
        waitFor(() -> shadowOf(online).peekNextStartedActivity() != null);

        ConnectivityManager manager = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the next login screen opens in offline mode, and its
        // description names the cached user.
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginActivity offline = SignInScreen.open();
        TextView description = offline.findViewById(R.id.tvLoginOfflineDiscription);
        assertTrue(description.getText().toString().contains("admin"));
        // Offline, the domain is the bare code and the password is checked against the cached one
        // without a request, so both results are asserted at once.
        SignInScreen.fill(offline, "demo", "admin", "bad");
        SignInScreen.submit(offline);
        assertEquals(offline.getString(R.string.login_msg_password_false), ShadowToast.getTextOfLatestToast());
        SignInScreen.fill(offline, "demo", "admin", "Admin@123");
        SignInScreen.submit(offline);
        assertEquals(AppActivity.class.getName(), nextActivity(offline));
    }

    @Test
    public void twoFactorUserConfirmsWithTheCodeSent() {
        LoginActivity login = SignInScreen.open();
        SignInScreen.fill(login, "demo.apphost.example", "manager", "Manager@123");
        SignInScreen.submit(login);
        waitFor(() -> StandInServer.lastRequest("GetLicenseStatus") != null);
        loginBehindLicenceCheck(login, "manager", "Manager@123");
        // For this account, login shows TwoFactorLoginFragment in mainView instead of starting the
        // main screen.
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.mainView) instanceof TwoFactorLoginFragment);
        TwoFactorLoginFragment fragment = (TwoFactorLoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.mainView);

        TextView otp = fragment.requireView().findViewById(R.id.edtOtp);
        // A code that was never sent must bring up the invalid-code text.
        otp.setText("000000");
        Finger.tap(fragment.requireView().findViewById(R.id.tvContinue));
        waitFor(() -> fragment.requireView().findViewById(R.id.tvInvalidOtp).getVisibility() == android.view.View.VISIBLE);

        // The first code recorded as sent is read back and entered, and only that code lets the
        // main screen start.
        String sent = StandInServer.records("sentOtp").get(0).getAsJsonObject().get("Code").getAsString();
        otp.setText(sent);
        Finger.tap(fragment.requireView().findViewById(R.id.tvContinue));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(AppActivity.class.getName(), nextActivity(login));
    }
}
