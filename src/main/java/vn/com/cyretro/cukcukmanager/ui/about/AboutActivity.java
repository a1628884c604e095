package vn.com.cyretro.cukcukmanager.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Objects;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.SupportInfoProvider;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

public class AboutActivity extends BaseActivity {
    /**
     * Static, so shared by all instances; it becomes true on any pause and stays true until the
     * next onCreate, because onResume does not clear it.
     */
    public static boolean pausedInBackground;
    public TextView copyrightYearText;
    @Override
    public String getScreenName() {
        return "Màn hình thông tin sản phẩm";
    }

    private TextView versionNumberText;
    private TextView versionNameText;
    private TextView websiteText;
    /**
     * Click handler for the new-features row, which onCreate hides for Germany.
     */
    private View.OnClickListener newFeatureClickListener = view -> {
        openNewFeatures(view);

    };
    private View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The package name is passed with an empty string appended; any failure, such as
                // there being no app to share to, is only logged.
                CommonUtils.shareOnFacebook(getPackageName() + "", AboutActivity.this);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    private View.OnClickListener websiteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                String url = String.format("http://www.%s", SupportInfoProvider.getSupportInfo().get("WEBSITE_SUPPORT"));
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }
    };
    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Vietnam uses a help link built by UrlHelper with the localized title; any other
                // country picks a fixed help page by UI language, "vi" getting the Vietnamese page
                // and every other code the English one.
                if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
                    String titleMobileHelper = getString(R.string.about_label_link_cukcuk_help);

                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlHelper.getHttpHelpLink("mhelp", titleMobileHelper)));
                    startActivity(launchBrowser);
                } else {
                    Intent launchBrowser;
                    if (Objects.equals(LanguageManager.getInstance().getLanguageCode(), "vi")) {
                        launchBrowser = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://helpv2.app.example/vi/kb/restaurant-manager"));
                        startActivity(launchBrowser);
                    } else {
                        launchBrowser = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://helpv2.app.example/en/kb/restaurant-manager"));
                        startActivity(launchBrowser);
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    private View.OnClickListener companyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                launchBrowser.setData(Uri.parse("http://www.vendor.example"));
                startActivity(launchBrowser);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Closes this screen and returns to the previous one in the back stack.
                finish();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    private void bindVersionInfo() {
        try {
            versionNameText.setText(getString(R.string.common_label_version_app));
            String appVersion = CommonUtils.getAppVersionForDisplay(this, true);
            versionNumberText.setText(String.format(getString(R.string.about_label_version_number), appVersion));
            String textWebSite = String.format("www.%s", SupportInfoProvider.getSupportInfo().get("WEBSITE_SUPPORT"));
            websiteText.setText(textWebSite);
            Calendar calendar = Calendar.getInstance();
            int y = calendar.get(Calendar.YEAR);
            String time = "";
            if (y > 2015) {
                time = " - " + y;
            }
            copyrightYearText.setText(String.format(getResources().getString(R.string.about_label_copyright_year_with_number), time));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void openNewFeatures(View view) {
        CommonUtils.openHelpPage(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        copyrightYearText = findViewById(R.id.txtAboutYear);
        versionNameText = findViewById(R.id.tvNameVersion);
        versionNumberText = findViewById(R.id.tvNumberVersion);
        websiteText = findViewById(R.id.txtWebsite);
        LinearLayout facebookRow = findViewById(R.id.rlFacebookFan);
        LinearLayout newFeature = findViewById(R.id.llNewFeature);
        LinearLayout website = findViewById(R.id.rlWebsite);
        LinearLayout help = findViewById(R.id.rlHelp);
        TextView companyText = findViewById(R.id.txt_misajsc);
        ImageView btnBack = findViewById(R.id.btnBack);
        facebookRow.setOnClickListener(facebookClickListener);
        website.setOnClickListener(websiteClickListener);
        help.setOnClickListener(helpClickListener);
        companyText.setOnClickListener(companyClickListener);
        btnBack.setOnClickListener(backClickListener);
        newFeature.setOnClickListener(newFeatureClickListener);
        // The new-features row is removed from layout for Germany and shown for every other
        // country.
        newFeature.setVisibility(AppSettingsManager.getCountry() == LanguageCode.GERMANY ? View.GONE : View.VISIBLE);
        bindVersionInfo();
        // Clears the shared passcode-needed flag and this screen's pause flag, so the first
        // onResume after creation does not ask for a passcode.
        EnterPassCodeActivity.needPassCode = false;
        pausedInBackground = false;
        try {
            // Sends a view event; a failure is only logged so the screen still opens.
            CommonUtils.sendIsmacView();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause sets this, including opening the browser from one of the links above, so
        // returning from it asks for the passcode when one is set.
        pausedInBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Needs both a pause since onCreate and a stored passcode; the request type
            // UserAction.YEU_CAU_PASSCODE is passed under INPUT_PASS_CODE_TYPE.
            if (pausedInBackground && CommonUtils.hasPassCode()) {
                Intent i = new Intent(this, EnterPassCodeActivity.class);
                i.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(i);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
