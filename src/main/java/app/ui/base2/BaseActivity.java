package app.ui.base2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Đối tượng progress dialog
	 */
	private ProgressDialog progressDialog;
	protected Gson gson = new Gson();

	/**
	 * Ẩn lớp gian tải
	 */
	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Lấy layout id của màn hình
	 *
	 * @return layout id của màn hình
	 */
	protected abstract int getLayoutId();

	/**
	 * Lấy tên của màn hình
	 *
	 * @return tên của màn hình
	 */
	public abstract String getScreenName();

	/**
	 * Khởi tạo progressdialog
	 *
	 */
	public void initProgressDialog() {
		// Call this before showProgress; until then showProgress and hideProgress do nothing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.common_msg_please_wait));
		// The user cannot dismiss it; inside this class only hideProgress closes it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Khởi tạo view
	 *
	 */
	protected abstract void initViews();

	/**
	 * Khởi tạo dữ liệu
	 *
	 */
	protected abstract void initData();

	/**
	 * Khởi tạo listener
	 *
	 */
	protected abstract void initEvents();

	/**
	 * Hiển thị dialog loading
	 */
	public void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Attach context: đọclại ngôn ngữ trong config của người dùng
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		// The saved locale is applied before attaching, so this activity's resources load in the
		// user's language.
		Context context = LanguageManager.getInstance().applyLocale(newBase);
		super.attachBaseContext(context);
	}

	/**
	 * Ghi đè back trên activity => Pop fragment ở backstack ra khỏi stack
	 */
	@Override
	public void onBackPressed() {
		// At 1 or less the default back handling runs and the activity may close.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			super.onBackPressed();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * Khi thay đổi cấu hình ngôn ngữ trên config -> chạy lại LanguageMnager để thay đổi sang ngon ngữ mới
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		try {
			// A locale failure is only logged; super still receives the change.
			LanguageManager.getInstance().applyLocale(this);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * OnCreate Activity
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are created before events and data, so both may use them. An exception is logged
		// and skips the remaining steps, but the activity stays open.
		try {
			//Khởi tạo layout
			setContentView(getLayoutId());
			//Thêm hiệu ứng bắt đầu fragment
			overridePendingTransition(R.anim.fragment_in, R.anim.fragment_out);
			//Khởi tạo views
			initViews();

			//Khởi tạo event listener
			initEvents();

			//Khởi tạo data
			initData();

			//Log Firebase
			FirebaseAnalytics.getInstance(this)
					.setCurrentScreen(this, getScreenName(), getScreenName());
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
	}

	/**
	 * OnPause Activity
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Sets the back animation used when leaving this screen.
			overridePendingTransition(R.anim.fragment_back_in, R.anim.fragment_back_out);
		} catch (Exception e) {
			try {
				CommonUtils.logException(e);
			} catch (Exception e1) {
				CommonUtils.logException(e1);
			}
		}

	}

	/**
	 * OnResume Activity
	 */
	@Override
	protected void onResume() {
		try {
			// The returned context is discarded; this only surfaces failures in the log.
			LanguageManager.getInstance().getLocalizedContext();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
		super.onResume();
	}

	/**
	 * Thay fragment
	 *
	 * @param id         viewid
	 * @param fragment   Fragment mới
	 */
	public void replaceFragment(final int id, final Fragment fragment) {
		getSupportFragmentManager().beginTransaction().add(id, fragment).addToBackStack(null).commit();
	}
}
