package vn.com.cyretro.cukcukmanager.bookingsonlineorders;

import static support.AppTest.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/** A signed-in session of company demo (admin), and picking a day in the app's date dialogs. */
final class Session {

    static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";

    private Session() {
    }

    /** Signs in as admin through the stand-in, as LoginRequestTask does, and opens the main screen. */
    static AppActivity signIn() {
        PreferenceHelper.getInstance().putString2("CompanyCode", "demo");
        AtomicReference<Integer> result = new AtomicReference<>();
        new Thread(() -> result.set(new AuthSvcClient().login(false, "demo", "admin", "Admin@123"))).start();
        waitFor(() -> result.get() != null);
        if (result.get() != MessageCode.MSG_SUCCESS.getValue()) {
            throw new AssertionError("sign-in refused: " + result.get());
        }
        // a screen of the previous test, still loading, may have read the branch list before this sign-in stored it
        CommonUtils.consumeBranchListFlag();
        UserSession.setCompanyCodeCrypt("demo");
        UserSession.setUserNameCrypt("admin");
        UserSession.setPasswordCrypt("Admin@123");
        UserSession.setCredentialsValidated(true);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** In the date dialog on screen: sets the day (month 0-based) and presses OK. */
    static void pickDate(int year, int month, int day) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findPicker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
