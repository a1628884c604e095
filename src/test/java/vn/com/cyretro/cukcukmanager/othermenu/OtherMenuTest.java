package vn.com.cyretro.cukcukmanager.othermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.PackageServiceActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.changepass.ChangePasswordActivity;

/** J13 and J10 of the "Other" menu: service packages behind the refused licence, changing the password. */
public class OtherMenuTest extends AppTest {

    static AppActivity signIn() {
        PreferenceHelper.getInstance().putString2("CompanyCode", "demo");
        AtomicReference<Integer> result = new AtomicReference<>();
        new Thread(() -> result.set(new AuthSvcClient().login(false, "demo", "admin", "Admin@123"))).start();
        waitFor(() -> result.get() != null);
        assertEquals(MessageCode.MSG_SUCCESS.getValue(), (int) result.get());
        CommonUtils.consumeBranchListFlag();
        UserSession.setCompanyCodeCrypt("demo");
        UserSession.setUserNameCrypt("admin");
        UserSession.setPasswordCrypt("Admin@123");
        UserSession.setCredentialsValidated(true);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> texts(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return visibleTexts(root);
    }

    private static String storedPassword() {
        for (JsonElement e : StandInServer.records("users")) {
            if ("admin".equals(e.getAsJsonObject().get("UserName").getAsString())) {
                return e.getAsJsonObject().get("Password").getAsString();
            }
        }
        return null;
    }

    @Test
    public void servicePackagesShowTheLicenceServiceRefusal() {
        AppActivity app = signIn();
        PackageServiceActivity packages = Robolectric.buildActivity(PackageServiceActivity.class,
                new Intent(app, PackageServiceActivity.class)).setup().get();
        waitFor(() -> StandInServer.lastRequest("GetLicense") != null);
        waitFor(() -> texts(packages).contains(app.getString(R.string.no_data)));
        assertTrue(texts(packages).contains(app.getString(R.string.all) + " (0 " + app.getString(R.string.branch).toLowerCase() + ")"));
    }

    private static void fill(ChangePasswordActivity screen, int id, String text) {
        ((MISAEditTextRequire) screen.findViewById(id)).getEtContent().setText(text);
    }

    @Test
    public void changedPasswordIsStoredByTheServer() {
        AppActivity app = signIn();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(app, ChangePasswordActivity.class)).setup().get();
        fill(screen, R.id.edCurrentPassword, "Admin@123");
        fill(screen, R.id.edNewPassword, "Admin@456");
        fill(screen, R.id.edConfirmPassword, "Admin@456");
        screen.findViewById(R.id.tvSubmitChange).performClick();
        waitFor(() -> "Admin@456".equals(storedPassword()));
        waitFor(screen::isFinishing);
    }

    @Test
    public void wrongCurrentPasswordLeavesThePasswordAlone() {
        AppActivity app = signIn();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(app, ChangePasswordActivity.class)).setup().get();
        fill(screen, R.id.edCurrentPassword, "Wrong@123");
        fill(screen, R.id.edNewPassword, "Admin@456");
        fill(screen, R.id.edConfirmPassword, "Admin@456");
        screen.findViewById(R.id.tvSubmitChange).performClick();
        waitFor(() -> StandInServer.lastRequest("ChangePassword") != null);
        waitFor(() -> app.getString(R.string.change_password_label_change_pass_fail).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("Admin@123", storedPassword());
    }
}
