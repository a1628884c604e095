/*
 * Shows the about-app page. It reads an HTML asset whose path comes from a string resource,
 * replaces a fixed placeholder host with the support website from SupportInfoProvider, and renders
 * the result in a WebView under a localized title. A back button closes the screen, and any
 * failure during setup goes to the common exception handler.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.charset.Charset;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.SupportInfoProvider;

public class InfoActivity extends Activity {

	private WebView webHelp;
	private TextView titleText;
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
			setContentView(R.layout.activity_info);

			// setup ui
			btnBackImage = findViewById(R.id.btnBack);
			btnBackImage.setImageResource(R.drawable.ic_back_svg);
			webHelp = findViewById(R.id.web_help);
			titleText = findViewById(R.id.tvTitleActivity);

			// setup event listener
			btnBackImage.setOnClickListener(backClickListener);

			// Runs before the title and asset path are read from string resources.
			LanguageManager.getInstance().createLocalizedContext(this, LanguageManager.getInstance().getLanguageCode(), true);

			titleText.setText(getString(R.string.sliding_menu_item_about_app));

			String fileContent =
					SupportInfoProvider.readAssetFile(getString(R.string.about_path_about_manager));


			// Sets the default encoding to UTF-8, matching the encoding passed to
			// loadDataWithBaseURL.
			if (webHelp.getSettings() != null) {
				Charset charset = Charset.forName("UTF-8");
				webHelp.getSettings().setDefaultTextEncodingName(charset.toString());
			}
			webHelp.loadDataWithBaseURL(
					null,
					fileContent.replace("http://www.manager-app.example",
							String.format(
									"http://www.%s",
									SupportInfoProvider.getSupportInfo().get("WEBSITE_SUPPORT"))),
					"text/html", "UTF-8", null);
		} catch (Exception e) {
			CommonUtils.handleException(e);
		}
	}
}
