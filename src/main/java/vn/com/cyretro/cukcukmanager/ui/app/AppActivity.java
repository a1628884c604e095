package vn.com.cyretro.cukcukmanager.ui.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.data.LocalDataStore;
import app.holder.DataChangedEvent;
import app.home.MainNavigationFragment;
import app.ui.base.BaseActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NotificationSync;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.entities.Advertise;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

/**
 * The main screen after sign-in. Screens that the tabs and menus open are pushed over its content
 * with openFragment, and the back key takes them off again.
 */
public class AppActivity extends BaseActivity {

    /** Set by any pause; the next onResume then asks for the passcode (as AboutActivity does). */
    public static boolean pausedInBackground;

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
        EnterPassCodeActivity.needPassCode = false;
        pausedInBackground = false;
        new Thread(this::loadAdvertises).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausedInBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Prompts only after this screen was paused and a passcode is set.
            if (pausedInBackground && CommonUtils.hasPassCode()) {
                Intent i = new Intent(this, EnterPassCodeActivity.class);
                i.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(i);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /** Stores the server's banners (hidden ones stay hidden) and has the overview show them. */
    private void loadAdvertises() {
        List<Advertise> advertises = new CommonService().getListAdvertise();
        if (advertises != null) {
            LocalDataStore.getInstance().saveAdvertises(advertises);
            EventBus.getDefault().post(new DataChangedEvent());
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

    /** Shows the fragment in place of the current content (hidden meanwhile); back returns to it. */
    public void openFragment(Fragment fragment) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.appContainer);
            if (current != null) {
                transaction.hide(current);
            }
            transaction.add(R.id.appContainer, fragment)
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
