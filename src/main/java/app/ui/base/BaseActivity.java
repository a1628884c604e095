/*
 * Activity base that applies the app locale to the base context and plays custom enter and back
 * transition animations. It reports the screen name to Firebase Analytics on creation and offers
 * one blocking progress dialog. Subclasses supply getScreenName. The dialog exists only after
 * createProgressDialog has been called.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;

/**
 * Base Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    protected Gson gson = new Gson();

    /**
     * Must run before the show and dismiss helpers do anything, because both do nothing while
     * progressDialog is null. The dialog ignores back presses and outside touches, so only
     * dismissProgressDialog closes it.
     */
    public void createProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage(getString(R.string.common_msg_please_wait));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgressDialog() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public abstract String getScreenName();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.getInstance().applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fragment_in, R.anim.fragment_out);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This runs inside the subclass's call to super.onCreate, before any subclass code that
        // follows it. getScreenName must therefore not depend on state that code sets up.
        firebaseAnalytics.setCurrentScreen(this, getScreenName(), getScreenName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            overridePendingTransition(R.anim.fragment_back_in, R.anim.fragment_back_out);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            LanguageManager.getInstance().getLocalizedContext();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
