/*
 * The start command's host: does what Android does when the user taps the app's icon. It starts
 * the stand-in server, finds the launcher activity that the manifest declares, starts it under
 * Robolectric, follows the activities it starts in turn, and prints what the screen shows. Given
 * -Dstart.user and -Dstart.password, it signs in on the login screen as a user would (the licence
 * service refuses, so behind the licence check as the tests do) and prints the main screen.
 * Run by README's start command (Maven profile "start").
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import standin.device.DeviceDataDirectory;
import standin.device.DeviceKeyStore;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextClearAble;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;
import vn.com.cyretro.cukcukmanager.ui.login.LoginRequestTask;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        DeviceKeyStore.install();
        DeviceDataDirectory.install(RuntimeEnvironment.getApplication());
        StandInServer.get();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent intent = launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            if (activity instanceof LoginActivity && System.getProperty("start.user") != null) {
                signIn((LoginActivity) activity);
            }
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // The main screen switches to its first tab 150 ms after it starts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView());
        System.out.println("===");
    }

    /** Types the account into the form and taps login; then signs in behind the refused licence check. */
    private static void signIn(LoginActivity login) throws Exception {
        String domain = System.getProperty("start.domain", "demo.apphost.example");
        String user = System.getProperty("start.user");
        String password = System.getProperty("start.password", "");
        ((MISAEditTextClearAble) login.findViewById(R.id.edtCompanyCode)).getEditText().setText(domain);
        ((MISAEditTextClearAble) login.findViewById(R.id.edtUseName)).getEditText().setText(user);
        ((MISAEditTextClearAble) login.findViewById(R.id.edtPassWord)).getEditText().setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        new LoginRequestTask(login, login.getSupportFragmentManager(), domain.split("\\.")[0], user, password, login, true).start();
        for (int i = 0; i < 1000 && Shadows.shadowOf(login).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
