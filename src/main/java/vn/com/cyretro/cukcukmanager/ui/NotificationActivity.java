/*
 * Shows the notification layout with a back button and asks for the passcode again after a pause.
 * onPause sets isInBackground, and onResume then starts EnterPassCodeActivity in YEU_CAU_PASSCODE
 * mode if passcode protection is enabled.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.base.BaseActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserAction;

public class NotificationActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance. Set to true in onPause and to false in onCreate.
	 */
	public static boolean isInBackground = false;

	private ImageView btnBackImage;

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				finish();
			} catch (Exception e) {
				CommonUtils.handleException(e);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_notification);

			btnBackImage = findViewById(R.id.btnBack);

			btnBackImage.setOnClickListener(backClickListener);
		} catch (Exception e) {
			CommonUtils.handleException(e);
		}
		// Both flags are cleared at creation, so the onResume that follows onCreate does not ask
		// for the passcode.
		EnterPassCodeActivity.needPassCode = false;
		isInBackground = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isInBackground = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Both conditions must hold: the screen was paused since creation, and passcode
			// protection is on.
			if (isInBackground && CommonUtils.isPassCodeEnabled()) {
				Intent intEnterPassCode = new Intent(this,
						EnterPassCodeActivity.class);
				intEnterPassCode.putExtra(
						"INPUT_PASS_CODE_TYPE",
						UserAction.YEU_CAU_PASSCODE);
				startActivity(intEnterPassCode);
			}
		} catch (Exception e) {
			CommonUtils.handleException(e);
		}

	}

	@Override
	public String getScreenName() {
		// Returns no screen name to BaseActivity.
		return null;
	}
}
