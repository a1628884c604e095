package vn.com.cyretro.cukcukmanager.ui.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.home.MainNavigationFragment;
import app.ui.base.BaseActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NotificationSync;

/**
 * The main screen after sign-in. Screens that the tabs and menus open are pushed over its content
 * with openFragment, and the back key takes them off again.
 */
public class AppActivity extends BaseActivity {

    @Override
    public String getScreenName() {
        return "Màn hình chính";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.appContainer, new MainNavigationFragment())
                    .commit();
            // The vendor's system notifications since the last pull; the Notification tab lists them.
            NotificationSync.pullNotifications();
        }
    }

    /** Takes a pushed screen off; on the tabs themselves, MainNavigationFragment decides (press twice to leave). */
    @Override
    public void onBackPressed() {
        Fragment main = getSupportFragmentManager().findFragmentById(R.id.appContainer);
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && main instanceof MainNavigationFragment) {
            ((MainNavigationFragment) main).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    /** Shows the fragment over the current content; back returns to what was there. */
    public void openFragment(Fragment fragment) {
        try {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.appContainer, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /** Back as the platform does it, for screens that handled the key themselves first. */
    public void callSuperBackPressed() {
        super.onBackPressed();
    }

    /**
     * The voice button of the report headers: starts the platform's speech input when the device
     * has one.
     */
    public void onDataLoaded() {
        try {
            android.content.Intent intent = new android.content.Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
