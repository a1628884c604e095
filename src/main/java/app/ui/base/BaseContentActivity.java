package app.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;

/**
 * Base Activity với fragment container
 *
 */
public abstract class BaseContentActivity extends AppCompatActivity {
    /**
     * Gson
     */
    private Gson gson;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before resources are read.
        super.attachBaseContext(LanguageManager.getInstance().applyLocale(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gson = new Gson();
        overridePendingTransition(R.anim.fragment_in, R.anim.fragment_out);
        // The content is set before initViews so that views can be looked up. The order is
        // initViews, then initData, then initEvents.
        setContentView(getLayoutId());

        // Khởi tạo giá trị cho các views
        initViews();

        // Khởi tạo giá trị cho data
        initData();

        // Gán các sự kiện cho views
        initEvents();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Analytics runs after all the init steps, so a crash in any of them skips it.
        firebaseAnalytics.setCurrentScreen(this, getScreenName(), getScreenName());
    }

    public abstract String getScreenName();

    public abstract int getLayoutId();

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The back animation is set on every pause. Failures are logged rather than rethrown.
            overridePendingTransition(R.anim.fragment_back_in, R.anim.fragment_back_out);
        } catch (Exception e1) {
            try {
                CommonUtils.logException(e1);
            } catch (Exception e2) {
                CommonUtils.logException(e2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The returned context is not used.
            LanguageManager.getInstance().getLocalizedContext();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Khởi tạo giá trị cho các views
     */
    public abstract void initViews();

    /**
     * Khởi tạo giá trị data
     */
    public abstract void initData();

    /**
     * Gán các sự kiện cho các views
     */
    public abstract void initEvents();
}
