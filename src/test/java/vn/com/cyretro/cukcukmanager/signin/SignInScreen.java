/*
 * Drives the sign-in form under Robolectric: open sets up the splash screen and builds the login
 * screen from the intent that splash started, fill writes the domain, user and password into the
 * form's fields, and submit taps the login button. Call open first, because fill and submit work
 * on the activity it returns.
 */
package vn.com.cyretro.cukcukmanager.signin;

import android.content.Intent;

import org.robolectric.Robolectric;

import support.Finger;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextClearAble;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/** The login screen as the launcher opens it, and its form. */
final class SignInScreen {

    private SignInScreen() {
    }

    static LoginActivity open() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The login screen is built from the intent that splash started, not from a fresh one, so
        // it gets the extras that the launcher's path passes.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static void fill(LoginActivity login, String domain, String user, String password) {
        ((MISAEditTextClearAble) login.findViewById(R.id.edtCompanyCode)).getEditText().setText(domain);
        ((MISAEditTextClearAble) login.findViewById(R.id.edtUseName)).getEditText().setText(user);
        ((MISAEditTextClearAble) login.findViewById(R.id.edtPassWord)).getEditText().setText(password);
    }

    static void submit(LoginActivity login) {
        Finger.tap(login.findViewById(R.id.tvLogin));
    }
}
