package vn.com.cyretro.misapoint.screens;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.download.ReferralFragment;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.AppUtils;
import app.ui.FragmentNavigator;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public final class MainPointActivity extends AppCompatActivity {
    public Map<Integer, View> viewCache;
    private volatile boolean renewing;

    public MainPointActivity() {
        this.viewCache = new LinkedHashMap();
    }

    private final void showMainFragment() {
        // Any failure while setting up is logged and swallowed, so the activity stays open with an
        // empty frame instead of crashing.
        try {
            AppUtils.INSTANCE.setLightStatusBar(this);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            // The signed-in account's MISA ID token, handed over by the Other tab's loyalty row. A
            // recreated activity keeps the fragment the system restored and only sets its callback.
            ReferralFragment restored = (ReferralFragment) getSupportFragmentManager().findFragmentByTag(ReferralFragment.class.getSimpleName());
            ReferralFragment mainFragment = restored != null ? restored : ReferralFragment.Companion.create("", getIntent().getStringExtra("TOKEN_MPOINT"), error -> kotlin.Unit.INSTANCE, null, "", "");
            // A refused token (401) is renewed by signing in again, off the main thread and once for
            // the requests refused together; a refused sign-in shows refreshCookie's message once
            // and is not tried again (repeated wrong sign-ins can lock the account).
            mainFragment.setOnTokenRefreshed(() -> {
                if (!renewing) {
                    renewing = true;
                    new Thread(() -> {
                        if (new CommonService().refreshCookie(this)) {
                            String token = PreferenceHelper.getInstance().getDecryptedString("KEY_ACCESS_TOKEN_MISAID");
                            runOnUiThread(() -> mainFragment.updateToken("Bearer " + token));
                            renewing = false;
                        }
                    }).start();
                }
                return kotlin.Unit.INSTANCE;
            });
            if (restored == null) {
                new FragmentNavigator(this).addFragment(ViewIds.frMain, mainFragment);
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // When only one back-stack entry is left, the activity finishes instead of popping it,
        // which would leave the frMain container empty.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 1) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_main_point);
        // This must run after setContentView so that the frMain container exists.
        this.showMainFragment();
    }
}
