package vn.com.cyretro.cukcukmanager.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * The launcher. Opens the main screen when a signed-in session is stored, the login screen
 * otherwise, and hands on the extras it was started with (a tapped notification carries
 * IS_LAUNCH_BY_NOTI and its payload).
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class<?> next = UserSession.isCredentialsValidated() ? AppActivity.class : LoginActivity.class;
            Intent intent = new Intent(this, next);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        finish();
    }
}
