/*
 * Exercises the sign-in screen's side features: choosing a saved account, switching language, the
 * forgotten-password flow, the about page and the privacy link. Sign-in takes two steps here.
 * Submitting the form only sends the licence status request, and the login itself is then started
 * by running LoginRequestTask directly with the same credentials. Activities the login screen
 * starts are read from Robolectric's shadow and, where needed, built by hand from that intent.
 * Requests are checked through what StandInServer recorded.
 */
package vn.com.cyretro.cukcukmanager.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextClearAble;
import vn.com.cyretro.cukcukmanager.ui.InfoActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.choosedomain.ChooseDomainActivity;
import vn.com.cyretro.cukcukmanager.ui.forgetpassword.FogetPasswordActivity;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;
import vn.com.cyretro.cukcukmanager.ui.login.LoginRequestTask;

/** Saved accounts, language, forgotten password, about the app, privacy policy. */
public class AccountTest extends AppTest {

    /**
     * Each call leaves a saved account behind. The predicate waits with getNextStartedActivity,
     * which also consumes the started intent, so later checks on the same activity do not see it.
     */
    private static void signIn(LoginActivity login, String user, String password) {
        SignInScreen.fill(login, "demo.apphost.example", user, password);
        SignInScreen.submit(login);
        waitFor(() -> StandInServer.lastRequest("GetLicenseStatus") != null);
        new LoginRequestTask(login, login.getSupportFragmentManager(), "demo", user, password, login, true).start();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    @Test
    public void pickingASavedAccountFillsTheQuickLogin() {
        // Two sign-ins leave two saved accounts; the second is the one the next login screen
        // shows.
        signIn(SignInScreen.open(), "admin", "Admin@123");
        signIn(SignInScreen.open(), "branch2", "Branch2@123");
        LoginActivity login = SignInScreen.open();
        TextView userName = login.findViewById(R.id.tvUserName);
        assertEquals("branch2", userName.getText().toString());

        Finger.tap(login.findViewById(R.id.tvChooseDomain));
        Intent choose = shadowOf(login).getNextStartedActivity();
        assertEquals(ChooseDomainActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser is built from the exact intent the login screen started, so it gets whatever
        // that intent carries.
        ChooseDomainActivity accounts = Robolectric.buildActivity(ChooseDomainActivity.class, choose).setup().get();
        RecyclerView list = accounts.findViewById(R.id.rcvDomain);
        // layout makes the RecyclerView lay out its rows; without it getChildAt would return null.
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 holds the first account that signed in (admin); choosing it writes the user name
        // back to the login screen and finishes the chooser.
        Finger.tap(list.getChildAt(1));
        assertEquals("admin", userName.getText().toString());
        assertTrue(accounts.isFinishing());

        // Quick login: the saved bare code "demo" is completed with the suggested suffix.
        StandInServer.clearRequests();
        ((MISAEditTextClearAble) login.findViewById(R.id.edtPassWord)).getEditText().setText("Admin@123");
        SignInScreen.submit(login);
        waitFor(() -> StandInServer.lastRequest("GetLicenseStatus") != null);
        // The licence request goes to the bare code plus the suggested suffix, not to the host
        // typed at the first sign-in.
        assertEquals("demo.restaurant.example", StandInServer.lastRequest("GetLicenseStatus").host);
        new LoginRequestTask(login, login.getSupportFragmentManager(), "demo", "admin", "Admin@123", login, true).start();
        // peekNextStartedActivity leaves the intent in place so the next line can still read it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(AppActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAnotherLanguageRelabelsTheLoginScreen() {
        LoginActivity login = SignInScreen.open();
        RecyclerView strip = login.findViewById(R.id.rvLanguage);
        layout(strip);
        // Row 0 of the language strip relabels the screen in Vietnamese; three labels are checked
        // to show that the whole screen changed, not just one view.
        Finger.tap(strip.getChildAt(0));
        TextView loginLabel = login.findViewById(R.id.tvLogin).findViewById(R.id.tvContent);
        assertEquals("Đăng nhập", loginLabel.getText().toString());
        assertEquals("Thông tin", ((TextView) login.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals("Tiếng Việt", ((TextView) login.findViewById(R.id.tvLanguage)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetForAKnownUserOnly() {
        LoginActivity login = SignInScreen.open();
        // An unknown user name goes into the form first, so the first submit on the reset screen
        // must end in the no-such-user toast.
        SignInScreen.fill(login, "demo.apphost.example", "nobody", "");
        Finger.tap(login.findViewById(R.id.tvFogetPassWord));
        FogetPasswordActivity reset = MainScreen.opened(login, FogetPasswordActivity.class);
        MainScreen.assertTitle(reset, R.string.login_label_forget_password);
        Finger.tap(reset.findViewById(R.id.tvSubmit));
        waitFor(() -> reset.getString(R.string.login_msg_no_exist_users).equals(ShadowToast.getTextOfLatestToast()));

        ((MISAEditTextClearAble) reset.findViewById(R.id.edtUserName)).getEditText().setText("admin");
        Finger.tap(reset.findViewById(R.id.tvSubmit));
        // A successful reset is shown by one recorded mail and a dialog on screen, and the reset
        // request body must name the user.
        waitFor(() -> StandInServer.records("mails").size() == 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandInServer.lastRequest("ResetPassword").body.contains("admin"));
    }

    @Test
    public void infoScreenShowsTheAboutPage() {
        LoginActivity login = SignInScreen.open();
        Finger.tap(login.findViewById(R.id.ivBottom));
        Intent info = shadowOf(login).getNextStartedActivity();
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        WebView web = screen.findViewById(R.id.web_help);
        // The about page is loaded as data with a base URL, so the check reads the last such load
        // from the WebView's shadow.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("restaurant"));
    }

    @Test
    public void privacyLinkOpensThePolicyInTheBrowser() {
        LoginActivity login = SignInScreen.open();
        Finger.tap(login.findViewById(R.id.tv_policy_privacy));
        Intent browser = shadowOf(login).getNextStartedActivity();
        // The link is an ACTION_VIEW intent for the policy address, so it is handed to whatever
        // browser handles it.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.vendor.example/privacy", browser.getDataString());
    }
}
