/*
 * Exercises screens reached from the Other tab against the data held by StandInServer. settingsRow
 * is shared with SettingsTest and walks the tabs in a fixed order: sign in, start AppActivity,
 * pick SETTING on the Other tab, then the wanted row on whatever fragment is now on top. The
 * password tests check the result on the server side by reading the admin user's Password back
 * from the "users" records, not only from what the screen shows. The wrong-password case builds
 * its activity directly with Robolectric, so it needs its own signIn first.
 */
package vn.com.cyretro.cukcukmanager.othermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.MainScreen.opened;
import static support.MainScreen.start;
import static support.MainScreen.tab;
import static support.MainScreen.tapRow;
import static support.MainScreen.top;

import android.view.View;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.ui.PackageServiceActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.changepass.ChangePasswordActivity;

/** From the "Other" menu: service packages behind the refused licence, changing the password. */
public class OtherMenuTest extends AppTest {

    /** Signs in, starts the program, opens Other → SETTING and taps the settings row of that type. */
    static AppActivity settingsRow(MainMenuItem row) throws InterruptedException {
        MainScreen.signIn();
        AppActivity app = start();
        // The Other tab has to be selected first; top(app) only returns the settings list after
        // the SETTING row has replaced the fragment on top.
        tapRow(tab(app, R.id.navOther), MainMenuItem.SETTING);
        tapRow(top(app), row);
        return app;
    }

    /**
     * The decor view is laid out before texts are collected, so views that have not been measured
     * yet are included. The change-password test depends on the list coming back in screen order.
     */
    private static List<String> texts(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return visibleTexts(root);
    }

    /**
     * Returns null when no record has UserName "admin". The equals calls in the tests then yield
     * false instead of throwing, so a waitFor on it keeps polling.
     */
    private static String storedPassword() {
        for (JsonElement e : StandInServer.records("users")) {
            if ("admin".equals(e.getAsJsonObject().get("UserName").getAsString())) {
                return e.getAsJsonObject().get("Password").getAsString();
            }
        }
        return null;
    }

    @Test
    public void servicePackagesShowTheLicenceServiceRefusal() throws Exception {
        PackageServiceActivity packages = MainScreen.otherRow(MainMenuItem.PACKAGE_SERVICE, PackageServiceActivity.class);
        // The test waits for the GetLicense request before checking, so the empty state it sees
        // comes from the server's answer and not from the screen before loading.
        waitFor(() -> StandInServer.lastRequest("GetLicense") != null);
        waitFor(() -> texts(packages).contains(packages.getString(R.string.no_data)));
        // The header is built from three strings: the "all" label, then " (0 ", then the branch
        // label in lower case, then ")". Zero branches means the refusal left nothing to list.
        assertTrue(texts(packages).contains(packages.getString(R.string.all) + " (0 " + packages.getString(R.string.branch).toLowerCase() + ")"));
    }

    /**
     * The text goes into the inner edit field of the required-field widget, not into the wrapper
     * view found by id.
     */
    private static void fill(ChangePasswordActivity screen, int id, String text) {
        ((MISAEditTextRequire) screen.findViewById(id)).getEtContent().setText(text);
    }

    @Test
    public void changedPasswordIsStoredByTheServer() throws Exception {
        ChangePasswordActivity screen = opened(settingsRow(MainMenuItem.CHANGE_PASSWORD), ChangePasswordActivity.class);
        MainScreen.assertTitle(screen, R.string.sliding_menu_item_change_password);
        // each field shows its hint, in the order that the screen checks them, and the button its word
        List<String> shown = texts(screen);
        int current = shown.indexOf(screen.getString(R.string.change_password_label_current_pass_must_not_be_empty));
        int next = shown.indexOf(screen.getString(R.string.change_password_label_new_pass_must_not_be_empty));
        int confirm = shown.indexOf(screen.getString(R.string.change_password_label_confirm_new_pass_must_not_be_empty));
        // indexOf gives -1 for a missing hint. With current >= 0 and strictly rising positions,
        // all three hints must be present and in this order. For example, a missing new-password
        // hint gives next = -1, and current < next then fails.
        assertTrue(current >= 0 && current < next && next < confirm);
        // lastIndexOf is used because the same string is also the screen title. Only the last
        // occurrence, the button, has to come after the confirm hint.
        assertTrue(shown.lastIndexOf(screen.getString(R.string.sliding_menu_item_change_password)) > confirm);
        fill(screen, R.id.edCurrentPassword, "Admin@123");
        fill(screen, R.id.edNewPassword, "Admin@456");
        fill(screen, R.id.edConfirmPassword, "Admin@456");
        Finger.tap(screen.findViewById(R.id.tvSubmitChange));
        // The test first waits for the server's stored password to change, then for the screen to
        // close itself.
        waitFor(() -> "Admin@456".equals(storedPassword()));
        waitFor(screen::isFinishing);
    }

    @Test
    public void wrongCurrentPasswordLeavesThePasswordAlone() throws Exception {
        MainScreen.signIn();
        // Building the activity directly skips the menu walk.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        fill(screen, R.id.edCurrentPassword, "Wrong@123");
        fill(screen, R.id.edNewPassword, "Admin@456");
        fill(screen, R.id.edConfirmPassword, "Admin@456");
        Finger.tap(screen.findViewById(R.id.tvSubmitChange));
        // Waiting for the ChangePassword request proves the call was made, so the unchanged
        // password below comes from the server refusing it and not from the request never being
        // sent.
        waitFor(() -> StandInServer.lastRequest("ChangePassword") != null);
        waitFor(() -> screen.getString(R.string.change_password_label_change_pass_fail).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // "Admin@123" is the current password that the successful test types, so the stored value
        // must stay at its starting value.
        assertEquals("Admin@123", storedPassword());
    }
}
