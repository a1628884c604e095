/*
 * Runs the sign-in screen. The user enters a domain, a user name and a password, or picks a stored
 * account. attemptLogin first runs LicenseLoginTask to check the licence, then hands the
 * credentials to LoginRequestTask, whose result comes back through onLoginResult. onLoginResult
 * opens AppActivity, adds the two-factor fragment, or shows a toast. loadSavedAccount sets
 * offlineMode, which attemptLogin, fillSuggestedDomain and cacheSubDomain all read; with no
 * connection the password is checked against the cached session instead. Language changes swap the
 * static appContext, and every message and relabelled view reads its strings from that context, so
 * setupLanguageList must run before any message is shown.
 */
package vn.com.cyretro.cukcukmanager.ui.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapter.LanguageAdapter;
import app.adapter.LanguageAdapter2;

import app.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.holder.AddUserEvent;
import app.holder.LoginSessionEvent;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;

import app.ui.license.BaseLicenseDialog;
import app.ui.license.LicenseDialogListener;
import app.ui.license.LicenseForeignDialog;
import app.ui.license.LicenseWarningDialog;

import app.licensing.LicenseHelper;

import app.ui.migrate.MoveToNewAppDialog;

import notification.NotificationChecker;

import org.greenrobot.eventbus.ThreadMode;

import popup.AnchorPopupWindow;

import app.dialog.DeviceCapabilityWarningDialog;

import twofactor.TwoFactorLoginFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DeviceCapabilityChecker;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ProductPackType;
import vn.com.cyretro.cukcukmanager.common.SupportInfoProvider;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextClearAble;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.entities.Language;
import vn.com.cyretro.cukcukmanager.entities.UserQuickLogin;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseData;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseInfo;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.InfoActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.choosedomain.ChooseDomainActivity;
import vn.com.cyretro.cukcukmanager.ui.forgetpassword.FogetPasswordActivity;

/**
 * Implements LoginRequestTask.LoginResultListener. startLogin passes this activity as the
 * listener, so every network login attempt ends in onLoginResult on this instance.
 */
public class LoginActivity extends BaseActivity implements LoginRequestTask.LoginResultListener {

    private MISALeftDrawableButton loginButton;
    private TextView offlineDescription;
    private TextView versionAppText;
    private TextView versionText;
    private TextView forgotPasswordText;
    private MISAEditTextClearAble companyCodeInput;
    private MISAEditTextClearAble userNameInput;
    private MISAEditTextClearAble passwordInput;
    private ScrollView scrollView;
    private RelativeLayout infoButton;
    private ImageView bottomImage;
    private LinearLayout languageLayout;
    private AppCompatImageView flagImage;
    private TextView languageText;
    private TextView privacyText;
    private TextView infoText;
    private RecyclerView languageRecycler;

    /**
     * Selects a value for AppConfig.ENVIRONMENT, one value per radio button.
     * setupEnvironmentRadios hides their group and checks the release button, so a user cannot
     * change them on this screen.
     */
    RadioButton releaseRadio;
    RadioButton testRadio;
    RadioButton demoRadio;
    RadioButton localRadio;
    RadioGroup environmentGroup;

    private ImageView defaultLoginIcon;
    private ImageView quickLoginIcon;
    private LinearLayout quickLoginLayout;
    private TextView avatarPlaceholder;
    private TextView domainText;
    private TextView userNameText;
    private TextView chooseDomainText;
    private FrameLayout companyCodeFrame;

    /**
     * Created lazily by LicenseLoginTask.onPreExecute and reused on later attempts. It is
     * dismissed by onLoginResult, by showLicenseExpired, or by the error branches of
     * onPostExecute. When the licence path goes on to startLogin, it stays on screen until
     * onLoginResult runs.
     */
    private ProgressDialog progressDialog3;
    /**
     * The horizontal language strip. Its selected position is also set by the popup handler, so
     * both pickers point at the same language.
     */
    private LanguageAdapter2 languageStripAdapter;

    /**
     * True only when loadSavedAccount finds both a cached company code and a cached user name and
     * there is no network. When true, attemptLogin checks the password locally, and domain
     * completion and suffix caching are skipped.
     */
    private boolean offlineMode;
    /**
     * Localized context taken from LanguageManager. All toast and label strings are read from it,
     * so they follow the language chosen on this screen. It is null until setupLanguageList
     * assigns it, which is why onPreExecute falls back to the activity's own strings.
     */
    public static Context appContext;

    /**
     * Each connectivity broadcast reruns loadSavedAccount, which recomputes offlineMode from the
     * current network state. The form therefore switches between the offline and online layouts as
     * the connection comes and goes. onCreate registers the receiver and onDestroy unregisters it.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                loadSavedAccount();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    @Override
    public String getScreenName() {
        return "Màn hình Đăng nhập";
    }

    @Override
    public void onLoginResult(Integer result) {
        if (progressDialog3 != null && progressDialog3.isShowing()) {
            progressDialog3.dismiss();
        }
        // Opens AppActivity with isLoginOnline set to true and finishes this screen. The flag is
        // set after the try, so it becomes true even if starting the activity threw and was only
        // logged.
        if (result.intValue() == MessageCode.MSG_SUCCESS.getValue()) {
            try {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLoginOnline", true);
                startActivityAndFinish(AppActivity.class, bundle);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            UserSession.setCredentialsValidated(true);
            return;
        }
        if (result.intValue() == MessageCode.NEED_2FA.getValue()) {
            UserSession.setCredentialsValidated(false);
            // The fragment is given onLoginSuccess as its callback. Once the second factor is
            // accepted, that callback feeds MSG_SUCCESS back into this method and the success
            // branch above runs. The fragment is added over R.id.mainView on the back stack, so
            // Back removes it and returns to the form.
            TwoFactorLoginFragment fragment = TwoFactorLoginFragment.Companion.newInstance(this::onLoginSuccess);
            getSupportFragmentManager().beginTransaction().add(R.id.mainView, fragment).addToBackStack(null).commit();
            return;
        }
        // Each of these codes shows its own localized toast. Execution then reaches the last line,
        // which marks the credentials as not validated.
        if (result.intValue() == MessageCode.MSG_PERMISSION.getValue()) {
            CommonUtils.showToast(this, appContext.getString(R.string.login_msg_permission_denied_pls_try_again));
        } else if (result.intValue() == MessageCode.MSG_FAILED.getValue()) {
            CommonUtils.showToast(this, appContext.getString(R.string.login_msg_username_or_password_wrong));
        } else if (result.intValue() == MessageCode.MSG_UNKNOWN_DOMAIN.getValue()) {
            CommonUtils.showToast(this, appContext.getString(R.string.login_msg_domain_not_exist_or_not_internet));
        } else if (result.intValue() == MessageCode.MSG_RESTAURANT_STOPPED.getValue()) {
            UserSession.setCredentialsValidated(false);
            CommonUtils.showToast(this, appContext.getString(R.string.login_msg_restaurant_stopped_use));
            return;
        } else if (result.intValue() == MessageCode.MSG_LOGIn_NEW_PHONE.getValue()) {
            UserSession.setCredentialsValidated(false);
            CommonUtils.showToast(this, appContext.getString(R.string.retry_login_by_new_phone_number));
            return;
        } else if (result.intValue() == MessageCode.MSG_MOVE_TO_NEW_APP.getValue()) {
            // Shows the migration dialog and leaves the validated flag as it was.
            new MoveToNewAppDialog().showDialog(getSupportFragmentManager());
            return;
        } else {
            CommonUtils.showToast(this, appContext.getString(R.string.common_msg_something_were_wrong));
        }
        UserSession.setCredentialsValidated(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Every setup step shares one try block. An exception in any step skips all the steps
        // after it and is only logged, so bindViews must come first or the later steps find null
        // fields.
        try {
            EventBus.getDefault().register(this);
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            bindViews();
            // Formatted here with the activity's own resources; applyLocalizedTexts rewrites it
            // when the user picks another language.
            versionText.setText(String.format(getString(R.string.about_label_version_number), CommonUtils.getAppVersionForDisplay(this, true)));
            loginButton.getTvContent().setTypeface(null, Typeface.NORMAL);
            // Masks the typed characters. The widget is a wrapper, so the transformation goes on
            // its inner EditText.
            passwordInput.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            bindClickListeners();
            setupLanguageList();
            setupEnvironmentRadios();
            // The startup warning appears only when the device capability check fails and the
            // first-run preference is true; otherwise nothing is shown.
            if (!DeviceCapabilityChecker.checkDeviceCapability()) {
                boolean isFirstTime = PreferenceHelper.getInstance().getBoolean(AppSettings.FIRST_TIME_RUN_KEY);
                if (isFirstTime) {
                    showStartupDialog();
                }
            }
            // Runs before the offline check. When there is no network, loadSavedAccount then
            // overwrites the quick-login card with the cached session's company code and user
            // name.
            setupQuickLogin();
            if (!CommonUtils.isNetworkConnected()) {
                loadSavedAccount();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Reads the stored account list from JSON under LIST_USER_QUICK_LOGIN and prefills the form
     * from its first entry. With at least one entry it shows the compact account card and hides
     * the domain and user name inputs. For example, a company code of abc gives the avatar letter
     * A. With no entries it shows the full form and focuses the domain field instead.
     */
    private void setupQuickLogin() {
        String storedData = PreferenceHelper.getInstance().getStringWithDefault("LIST_USER_QUICK_LOGIN", "");
        List<UserQuickLogin> users = GsonUtils.parseList(storedData, UserQuickLogin.class);
        if (users != null && !users.isEmpty()) {
            UserQuickLogin user = users.get(0);
            defaultLoginIcon.setVisibility(View.GONE);
            quickLoginIcon.setVisibility(View.VISIBLE);
            quickLoginLayout.setVisibility(View.VISIBLE);
            companyCodeFrame.setVisibility(View.GONE);
            userNameInput.setVisibility(View.GONE);
            chooseDomainText.setVisibility(View.VISIBLE);
            domainText.setText(user.getCompanyCode());
            userNameText.setText(user.getUserName());
            avatarPlaceholder.setText(String.valueOf(user.getCompanyCode().charAt(0)).toUpperCase());
            // The hidden inputs are still filled because attemptLogin reads the company code and
            // user name from these fields, not from the card labels.
            companyCodeInput.getEditText().setText(user.getCompanyCode());
            userNameInput.getEditText().setText(user.getUserName());
            passwordInput.getEditText().requestFocus();
            // Focus is requested at once, but the keyboard is opened through a handler 500 ms
            // later.
            new Handler().postDelayed(this::focusPasswordOnClick, 500);
        } else {
            defaultLoginIcon.setVisibility(View.VISIBLE);
            quickLoginIcon.setVisibility(View.GONE);
            quickLoginLayout.setVisibility(View.GONE);
            companyCodeFrame.setVisibility(View.VISIBLE);
            userNameInput.setVisibility(View.VISIBLE);
            chooseDomainText.setVisibility(View.GONE);
            companyCodeInput.getEditText().requestFocus();
            new Handler().postDelayed(this::showCompanyCodeKeyboard, 500);
        }
        // The lambda keeps the list parsed in this call, so onChooseDomainClick decides from that
        // list's size.
        chooseDomainText.setOnClickListener(v -> onChooseDomainClick(users, v));

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and the event bus together; any exception is logged so
        // super.onDestroy still runs.
        try {
            unregisterReceiver(connectivityReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(AddUserEvent event) {
        String storedData = PreferenceHelper.getInstance().getStringWithDefault("LIST_USER_QUICK_LOGIN", "");
        List<UserQuickLogin> users = GsonUtils.parseList(storedData, UserQuickLogin.class);
        defaultLoginIcon.setVisibility(View.VISIBLE);
        quickLoginIcon.setVisibility(View.GONE);
        quickLoginLayout.setVisibility(View.GONE);
        companyCodeFrame.setVisibility(View.VISIBLE);
        userNameInput.setVisibility(View.VISIBLE);
        userNameInput.getEditText().setText("");
        companyCodeInput.getEditText().requestFocus();
        if (users != null && users.size() > 0) {
            chooseDomainText.setVisibility(View.VISIBLE);
        } else {
            chooseDomainText.setVisibility(View.GONE);
        }
        defaultLoginIcon.setVisibility(View.VISIBLE);
        quickLoginIcon.setVisibility(View.GONE);
        quickLoginLayout.setVisibility(View.GONE);
        companyCodeFrame.setVisibility(View.VISIBLE);
        userNameInput.setVisibility(View.VISIBLE);
        companyCodeInput.getEditText().requestFocus();
        new Handler().postDelayed(this::showCompanyCodeKeyboardOnEvent, 500);
        try {
            if (!CommonUtils.isNetworkConnected()) {
                loadSavedAccount();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LoginSessionEvent event) {
        String storedData = PreferenceHelper.getInstance().getStringWithDefault("LIST_USER_QUICK_LOGIN", "");
        List<UserQuickLogin> users = GsonUtils.parseList(storedData, UserQuickLogin.class);
        if (users != null && !users.isEmpty()) {
            UserQuickLogin user = users.get(0);
            defaultLoginIcon.setVisibility(View.GONE);
            quickLoginIcon.setVisibility(View.VISIBLE);
            quickLoginLayout.setVisibility(View.VISIBLE);
            companyCodeFrame.setVisibility(View.GONE);
            userNameInput.setVisibility(View.GONE);
            chooseDomainText.setVisibility(View.VISIBLE);
            domainText.setText(user.getCompanyCode());
            userNameText.setText(user.getUserName());
            avatarPlaceholder.setText(String.valueOf(user.getCompanyCode().charAt(0)).toUpperCase());
            companyCodeInput.getEditText().setText(user.getCompanyCode());
            userNameInput.getEditText().setText(user.getUserName());
            passwordInput.getEditText().requestFocus();
            new Handler().postDelayed(this::showPasswordKeyboard, 500);
            fillSuggestedDomain(companyCodeInput.getEditText(), companyCodeInput.getText());
        } else {
            defaultLoginIcon.setVisibility(View.VISIBLE);
            quickLoginIcon.setVisibility(View.GONE);
            quickLoginLayout.setVisibility(View.GONE);
            companyCodeFrame.setVisibility(View.VISIBLE);
            userNameInput.setVisibility(View.VISIBLE);
            chooseDomainText.setVisibility(View.GONE);
            companyCodeInput.getEditText().requestFocus();
            new Handler().postDelayed(this::showCompanyCodeKeyboardOnClick, 500);
        }
        try {
            if (!CommonUtils.isNetworkConnected()) {
                loadSavedAccount();
            }
        } catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    /**
     * With more than one stored account, opens ChooseDomainActivity to pick one. Otherwise it
     * switches to the blank full form in place, clearing the user name. The link then stays
     * visible only if the list, re-read from preferences, holds more than one account. The
     * analytics event is logged in both cases.
     */
    private void onChooseDomainClick(List<UserQuickLogin> users, View v){
        try {
            if (users != null && users.size() > 1) {
                startActivity(new Intent(this, ChooseDomainActivity.class));
            } else {
                PreferenceHelper preferencesHelper = PreferenceHelper.getInstance();
                String storedUsersJson = preferencesHelper.getStringWithDefault("LIST_USER_QUICK_LOGIN", "");
                List<UserQuickLogin> storedUsers = GsonUtils.parseList(storedUsersJson, UserQuickLogin.class);
                defaultLoginIcon.setVisibility(View.VISIBLE);
                quickLoginIcon.setVisibility(View.GONE);
                quickLoginLayout.setVisibility(View.GONE);
                companyCodeFrame.setVisibility(View.VISIBLE);
                userNameInput.setVisibility(View.VISIBLE);
                userNameInput.getEditText().setText("");
                companyCodeInput.getEditText().requestFocus();
                if (storedUsers != null && storedUsers.size() > 1) {
                    chooseDomainText.setVisibility(View.VISIBLE);
                } else {
                    chooseDomainText.setVisibility(View.GONE);
                }
            }
            FirebaseAnalytics.getInstance(this).logEvent("ChoseOtherDomain_android", CommonUtils.buildAnalyticsBundle());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showStartupDialog() {
        DeviceCapabilityWarningDialog startUpDialog = new DeviceCapabilityWarningDialog(this);
        startUpDialog.show();
    }


    /**
     * Writes its value only on the checked transition. When a sibling button is selected, the
     * group unchecks this one and the handler fires again with false, which is ignored. The other
     * three handlers work the same way with their own values.
     */
    private static void onReleaseChecked(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                AppConfig.ENVIRONMENT = 1;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void onTestChecked(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                AppConfig.ENVIRONMENT = 2;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void onDemoChecked(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                AppConfig.ENVIRONMENT = 3;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void onLocalChecked(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                AppConfig.ENVIRONMENT = 4;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, if the target activity is already in the task, the activities
     * above it are removed and the existing instance receives the intent instead of a new one
     * being created. finish then takes the login screen off the back stack, so Back does not
     * return to it.
     */
    void startActivityAndFinish(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void bindViews() {
        // All lookups share one try block. A failure leaves this field and every field after it
        // null, and the later setup calls in onCreate then fail into their own catch blocks.
        try {
            defaultLoginIcon = findViewById(R.id.iv1);
            quickLoginIcon = findViewById(R.id.ivLogoQuickLogin);
            avatarPlaceholder = findViewById(R.id.tvPlaceHolder);
            domainText = findViewById(R.id.tvDomain);
            userNameText = findViewById(R.id.tvUserName);
            quickLoginLayout = findViewById(R.id.llQuickLogin);
            chooseDomainText = findViewById(R.id.tvChooseDomain);
            companyCodeFrame = findViewById(R.id.frmCompanyCode);
            loginButton = findViewById(R.id.tvLogin);
            companyCodeInput = findViewById(R.id.edtCompanyCode);
            userNameInput = findViewById(R.id.edtUseName);
            passwordInput = findViewById(R.id.edtPassWord);
            offlineDescription = findViewById(R.id.tvLoginOfflineDiscription);
            versionAppText = findViewById(R.id.tvVersionApp);
            versionText = findViewById(R.id.tvVersion);
            forgotPasswordText = findViewById(R.id.tvFogetPassWord);
            bottomImage = findViewById(R.id.ivBottom);
            scrollView = findViewById(R.id.scrollView);
            infoButton = findViewById(R.id.btnInfo);
            privacyText = findViewById(R.id.tv_policy_privacy);
            infoText = findViewById(R.id.tvInfo);
            languageLayout = findViewById(R.id.llLanguage);
            flagImage = findViewById(R.id.ivFlag);
            languageText = findViewById(R.id.tvLanguage);
            languageRecycler = findViewById(R.id.rvLanguage);
            environmentGroup = findViewById(R.id.rgFiveFood);
            releaseRadio = findViewById(R.id.rbRelease);
            testRadio = findViewById(R.id.rbTest);
            demoRadio = findViewById(R.id.rbDemo);
            localRadio = findViewById(R.id.rbLocal);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Strips the default domain suffix, "www.", the scheme and slashes from the entered domain.
    public static String normalizeDomain(String domainName) {
        if (!TextUtils.isEmpty(domainName)) {
            if (domainName.contains(".restaurant.example")) {
                domainName = domainName.replaceAll(".restaurant.example", "");
            }
            if (domainName.contains("www.")) {
                domainName = domainName.replaceAll("www.", "");
            }
            if (domainName.contains("http://")) {
                domainName = domainName.replaceAll("http://", "");
            }
            if (domainName.contains("https://")) {
                domainName = domainName.replaceAll("https://", "");
            }
            if (domainName.contains("www.http://")) {
                domainName = domainName.replaceAll("http://", "");
            }
            if (domainName.contains("www.https://")) {
                domainName = domainName.replaceAll("https://", "");
            }
            if (domainName.contains("/")) {
                domainName = domainName.replaceAll("/", "");
            }
        }
        return domainName;
    }

    private void bindClickListeners() {
        // Wires clicks, focus and keyboard actions for the form. The password field's IME action
        // is set to DONE, so the keyboard's done key reaches onPasswordEditorAction, which starts
        // a login.
        privacyText.setOnClickListener(this::openPrivacyPolicy);
        bottomImage.setOnClickListener(this::openInfoScreen);
        forgotPasswordText.setOnClickListener(this::onForgotPasswordClick);
        loginButton.setOnClickListener(this::onLoginClick);
        passwordInput.setOnClickListener(scrollClickListener);
        companyCodeInput.setOnClickListener(scrollClickListener);
        userNameInput.setOnClickListener(scrollClickListener);
        companyCodeInput.setOnClickListener(this::onCompanyCodeClick);
        userNameInput.setOnClickListener(this::onUserNameClick);
        passwordInput.setOnClickListener(this::onPasswordClick);
        infoButton.setOnClickListener(this::onInfoButtonClick);
        companyCodeInput.addFocusListener(this::onCompanyCodeFocusChange);
        companyCodeInput.getEditText().setOnEditorActionListener((v, actionId, event) -> onCompanyCodeEditorAction(v, actionId, event));
        userNameInput.getEditText().setOnEditorActionListener((v, actionId, event) -> onUserNameEditorAction(v, actionId, event));
        passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.getEditText().setOnEditorActionListener((v, actionId, event) -> onPasswordEditorAction(v, actionId, event));
    }

    /**
     * Shows the starter-product information toast, using the localized context.
     */
    private void onInfoButtonClick(View v) {
        try {
            CommonUtils.disableAndFocusView(v);
            showStarterMessage();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * When the domain field loses focus and holds text, completes a bare company code with the
     * cached suffix and hides the clear button.
     */
    private void onCompanyCodeFocusChange(View view, boolean hasFocus) {
        try {
            if (!hasFocus) {
                String domain = companyCodeInput.getEditText().getText().toString().trim();
                if (!domain.equals("")){
                    fillSuggestedDomain(companyCodeInput.getEditText(), companyCodeInput.getText().toString().trim());
                    companyCodeInput.getButtonClear().setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login button and the password field's done key both go through attemptLogin.
     */
    private void onLoginClick(View view) {
        attemptLogin();
    }

    /**
     * Consumes the DONE action by returning true, so the keyboard takes no default step after the
     * login starts. The action is handled only when it comes from the password field itself.
     */
    private boolean onPasswordEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && view.getId() == passwordInput.getEditText().getId()) {
            attemptLogin();
            CommonUtils.hideKeyboard(LoginActivity.this);
            return true;
        }
        return false;
    }

    /**
     * Returns false, so the keyboard's normal move to the next field still happens; this handler
     * only puts the caret at the end of the password text.
     */
    private boolean onUserNameEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT && view.getId() == userNameInput.getEditText().getId()) {
            passwordInput.getEditText().setSelection(passwordInput.getEditText().length());
        }
        return false;
    }

    /**
     * Like the user name handler, it returns false and only moves the caret, placing it at the end
     * of the user name text.
     */
    private boolean onCompanyCodeEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT && view.getId() == userNameInput.getEditText().getId()) {
            userNameInput.getEditText().setSelection(userNameInput.getEditText().length());
        }
        return false;
    }

    /**
     * Passes the raw, untrimmed domain and user name text as extras so the reset screen can start
     * prefilled. It also logs an analytics event.
     */
    private void onForgotPasswordClick(View view) {
        try {
            Intent intent = new Intent(this, FogetPasswordActivity.class);
            String companyCode = companyCodeInput.getText().toString();
            String userName = userNameInput.getText().toString();
            intent.putExtra("companyCode", companyCode);
            intent.putExtra("userName", userName);
            startActivity(intent);
            FirebaseAnalytics.getInstance(this).logEvent("ForgotPassword_android", CommonUtils.buildAnalyticsBundle());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void openInfoScreen(View view) {
        try {
            startActivity(new Intent(this, InfoActivity.class));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Opens the policy page with an ACTION_VIEW intent. If no app can handle it, the exception is
     * caught and logged.
     */
    private void openPrivacyPolicy(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy")));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Scrolls the form so the tapped input stays visible above the keyboard.
    private final View.OnClickListener scrollClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The scroll is posted 300 ms later rather than done during the click.
                scrollView.postDelayed(() -> scrollToView(v), 300);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void scrollToView(View v) {
            try {
                // getBottom is measured in the parent's coordinates, so the form scrolls until the
                // tapped field's bottom edge reaches the top of the visible area.
                scrollView.smoothScrollTo(0, v.getBottom());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    private void showStarterMessage() {
        CommonUtils.showToast(this, appContext.getString(R.string.text_message_info_starter_login));
    }

    /**
     * Fills the strip from LanguageManager and selects the first language whose code equals the
     * manager's current code. That selection also sets appContext and the flag. For example, with
     * the list vi, en and current code en, index 1 is selected. If nothing matches, nothing is
     * selected, but appContext is still set after the loop. If the list is null, no selection
     * listener is attached.
     */
    private void setupLanguageList() {
        try {
            languageLayout.setOnClickListener(v -> showLanguagePopup());
            languageStripAdapter = new LanguageAdapter2(this);
            languageRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            languageRecycler.setAdapter(languageStripAdapter);
            LanguageManager languageManager = LanguageManager.getInstance();
            List<Language> languages = languageManager.getAllLanguages();
            if (languages != null) {
                languageStripAdapter.addItems(LanguageManager.getInstance().getAllLanguages());
                for (int i = 0; i < languages.size(); i++) {
                    Language language = languages.get(i);
                    if (TextUtils.equals(language.getLanguageCode(), languageManager.getLanguageCode())) {
                        languageStripAdapter.setSelectedPosition(i);
                        languageManager.setSelectedLanguageCode(languageStripAdapter.getItem(i).getLanguageCode());
                        appContext = LanguageManager.getInstance().getLocalizedContext();
                        updateLanguageFlag(language);
                        break;
                    }
                }
                languageStripAdapter.setOnLanguageSelectedListener(position -> onLanguageItemSelected(languageManager, position));
            }
            appContext = LanguageManager.getInstance().getLocalizedContext();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Taps on the language already selected are ignored. Any other tap updates the strip selection
     * and the manager's language, rebuilds appContext, relabels the views and changes the flag.
     */
    private void onLanguageItemSelected(LanguageManager languageManager, int position) {
        try {
            if (position != languageStripAdapter.getSelectedPosition()) {
                languageStripAdapter.setSelectedPosition(position);
                languageManager.setSelectedLanguageCode(languageStripAdapter.getItem(position).getLanguageCode());
                appContext = LanguageManager.getInstance().getLocalizedContext();
                languageStripAdapter.setSelectedPosition(position);
                languageManager.setSelectedLanguageCode(languageStripAdapter.getItem(position).getLanguageCode());
                appContext = LanguageManager.getInstance().getLocalizedContext();
                applyLocalizedTexts(appContext);
                updateLanguageFlag(languageStripAdapter.getItem(position));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the full language list vertically in a popup anchored to the language label. Both this
     * list and the strip come from getAllLanguages, so a popup position points to the same
     * language in the strip.
     */
    private void showLanguagePopup() {
        View popupContent = LayoutInflater.from(this).inflate(R.layout.dialog_choose_language, null);
        AnchorPopupWindow popupWindow = new AnchorPopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recycler = popupContent.findViewById(R.id.rcvLanguage);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        List<Language> languages = LanguageManager.getInstance().getAllLanguages();
        LanguageAdapter adapter = new LanguageAdapter(this, languages);
        adapter.setOnLanguageSelectedListener((language, position) -> onLanguageSelected(popupWindow, language, position));
        recycler.setAdapter(adapter);
        popupWindow.showAlignedDefault(languageText, 1, 0, true);
    }

    /**
     * Unlike the strip handler, it does not compare against the current selection, so picking the
     * current language simply applies it again. The popup is dismissed at the end.
     */
    private void onLanguageSelected(AnchorPopupWindow popupWindow, Language language, int position) {
        languageStripAdapter.setSelectedPosition(position);
        LanguageManager.getInstance().setSelectedLanguageCode(language.getLanguageCode());
        appContext = LanguageManager.getInstance().getLocalizedContext();
        applyLocalizedTexts(appContext);
        updateLanguageFlag(language);
        popupWindow.dismiss();
    }

    /**
     * Reads every string from the given context's resources, so the texts follow the selected
     * language, not the activity's locale. Only the views listed here are relabelled; the offline
     * description keeps the text it was formatted with.
     */
    private void applyLocalizedTexts(Context context) {
        try {
            versionAppText.setText(context.getResources().getString(R.string.common_label_version_app));
            versionText.setText(String.format(context.getResources().getString(R.string.about_label_version_number), CommonUtils.getAppVersionForDisplay(this, true)));
            companyCodeInput.setHint(context.getResources().getString(R.string.login_label_hint_domain));
            companyCodeInput.setHintText(context.getResources().getString(R.string.login_label_hint_domain));
            userNameInput.setHint(context.getResources().getString(R.string.login_label_hint_username));
            userNameInput.setHintText(context.getResources().getString(R.string.login_label_hint_username));
            passwordInput.setHint(context.getResources().getString(R.string.login_label_hint_password));
            passwordInput.setHintText(context.getResources().getString(R.string.login_label_hint_password));
            loginButton.getTvContent().setText(context.getResources().getString(R.string.login_button_login));
            forgotPasswordText.setText(context.getResources().getString(R.string.login_label_forget_password));
            chooseDomainText.setText(context.getResources().getString(R.string.login_other_account));
            privacyText.setText(context.getResources().getString(R.string.policy_privacy));
            infoText.setText(context.getResources().getString(R.string.signin_button_info));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sets the name and picks the flag drawable by language type. A type not listed here keeps the
     * previous flag image while the name still changes.
     */
    private void updateLanguageFlag(Language language) {
        languageText.setText(language.getName());
        switch (language.getLanguageType()) {
            case ENGLISH:
                flagImage.setImageResource(R.drawable.ic_flag_en);
                break;
            case VIETNAMESE:
                flagImage.setImageResource(R.drawable.ic_flag_vn);
                break;
            case GERMANY:
                flagImage.setImageResource(R.drawable.ic_flag_de);
                break;
            case CAMBODIA:
                flagImage.setImageResource(R.drawable.ic_flag_cam);
                break;
            case LAOS:
                flagImage.setImageResource(R.drawable.ic_flag_lao);
                break;
            case THAI:
                flagImage.setImageResource(R.drawable.ic_flag_thai);
                break;
            case INDONESIA:
                flagImage.setImageResource(R.drawable.ic_flag_indonesia);
                break;
        }
    }

    private void attemptLogin() {
        try {
            String companyCode = "";
            String userName = "";
            String password = "";
            if (companyCodeInput.getText() != null) {
                companyCode = extractCompanyCode(companyCodeInput.getText().trim());
            }
            if (userNameInput.getText() != null) {
                userName = userNameInput.getText().trim();
            }
            if (passwordInput.getText() != null) {
                password = passwordInput.getText().trim();
            }

            // Without a connection the password is checked against the cached credentials.
            if (offlineMode) {
                // Offline, only the password is checked, because loadSavedAccount already put the
                // cached domain and user name into the form. A match opens AppActivity with
                // isLoginOnline set to false. An empty or different password only shows a toast.
                if (CommonUtils.isNullOrEmpty(password)) {
                    CommonUtils.showToast(this, appContext.getString(R.string.login_msg_password_not_be_empty));
                } else if (password.equals(CommonUtils.identity(UserSession.getPasswordCrypt()))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginOnline", false);
                    startActivityAndFinish(AppActivity.class, bundle);
                    UserSession.setCredentialsValidated(true);
                    return;
                } else {
                    CommonUtils.showToast(this, appContext.getString(R.string.login_msg_password_false));
                }
                return;
            }

            // Completes the domain field before validation. The company code was already taken
            // from the raw text, and completion only adds a suffix after the first label, so the
            // code stays the same. Example: typing abc turns the field into abc plus the cached or
            // default suffix, while companyCode remains abc.
            fillSuggestedDomain(companyCodeInput.getEditText(), companyCodeInput.getText().trim());
            companyCodeInput.getEditText().clearFocus();
            companyCodeInput.getButtonClear().setVisibility(View.GONE);

            // Fields are checked in order: domain, user name, password, then the reserved user
            // name. The first failure shows its toast and moves focus to that field.
            if (CommonUtils.isNullOrEmpty(companyCode)) {
                CommonUtils.showToast(this, appContext.getString(R.string.login_msg_domain_must_not_be_empty));
                companyCodeInput.requestFocus();
            } else if (CommonUtils.isNullOrEmpty(userName)) {
                CommonUtils.showToast(this, appContext.getString(R.string.login_msg_username_not_be_empty));
                userNameInput.requestFocus();
            } else if (CommonUtils.isNullOrEmpty(password)) {
                CommonUtils.showToast(this, appContext.getString(R.string.login_msg_password_not_be_empty));
                passwordInput.requestFocus();
            } else if (userName.equalsIgnoreCase("Superadminrestaurant")) {
                CommonUtils.showToast(this, appContext.getString(R.string.login_msg_user_pass_wrong_info));
                userNameInput.requestFocus();
            } else {
                try {
                    String input = companyCodeInput.getText();
                    // A domain ending in this suffix opens the migration dialog instead of
                    // starting a login.
                    if (!CommonUtils.isNullOrEmpty(input) && input.trim().toLowerCase().endsWith(".restaurant-global.example")) {
                        new MoveToNewAppDialog().showDialog(getSupportFragmentManager());
                        return;
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }

                if (CommonUtils.isNullOrEmpty(companyCode)
                        || CommonUtils.isNullOrEmpty(userName)
                        || CommonUtils.isNullOrEmpty(password)) {
                    return;
                }

                CommonUtils.hideKeyboard(this);

                // Stores the company code, caches the suffix of the full domain for later
                // completion, and starts the licence check that leads to the actual login. With no
                // connection, only a toast is shown.
                if (CommonUtils.isNetworkConnected()) {
                    PreferenceHelper.getInstance().putString("CompanyCode", companyCode);
                    cacheSubDomain("CACHED_LOGIN_SUB_DOMAIN", companyCodeInput.getText().toString().trim());
                    new LicenseLoginTask(companyCode, userName, password).execute();
                } else {
                    CommonUtils.showToast(this, appContext.getString(R.string.common_msg_no_internet));
                }
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A non-static inner task, so its callbacks can use the activity's dialog and methods.
     * Execution order: onPreExecute shows the progress dialog, doInBackground queries the licence
     * off the main thread, and onPostExecute decides whether to log in.
     */
    private class LicenseLoginTask extends AsyncTask<Integer, Void, LicenseData> {
        private String companyCode, userName, password;

        public LicenseLoginTask(String companyCode, String userName, String password) {
            this.companyCode = companyCode;
            this.userName = userName;
            this.password = password;
        }

        @Override
        protected LicenseData doInBackground(Integer... ints) {
            // Clears the cached licence and consumes the branch-list flag before the query. Any
            // exception leaves the result null, which onPostExecute treats as permission to go
            // ahead with the login.
            LicenseData licenseData = null;
            try {
                LicenseHelper.clearLicenseCache();
                CommonUtils.consumeBranchListFlag();
                licenseData = new CommonService().getLicenseStatus(LoginActivity.this, CommonUtils.getAndroidId(LoginActivity.this), CommonUtils.getTabletColumns(LoginActivity.this), CommonUtils.getDefaultDecimalDigits());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return licenseData;
        }

        @Override
        protected void onPostExecute(LicenseData licenseData) {
            super.onPostExecute(licenseData);
            try {
                // With no licence answer, the login still goes ahead, and the progress dialog
                // stays up until onLoginResult dismisses it.
                if (licenseData == null) {
                    startLogin(companyCode, userName, password);
                    return;
                }
                // Error type 1000 stops the attempt with the server-error toast.
                if (licenseData.getErrorType() == 1000) {
                    progressDialog3.dismiss();
                    CommonUtils.showToast(LoginActivity.this, LoginActivity.this.getString(R.string.synchronize_login_error_server));
                    return;
                }
                LicenseInfo objectInfo = licenseData.getLicesenObjectInfo();
                // A response without licence information shows the expiry dialog and stops.
                if (objectInfo == null) {
                    progressDialog3.dismiss();
                    CommonUtils.showLicenseExpiryDialog(LoginActivity.this);
                    return;
                }
                LicenseHelper.saveLicenseData(licenseData);
                List<LicenseBranchInfo> branches = objectInfo.getAllLicenseBranchInfo();
                // For branch licenses, use the longest remaining period and the shortest overdue period across branches.
                if (objectInfo.isLicenseBranch() && !CommonUtils.isListEmpty(branches)) {
                    int maxRemainDay = Integer.MIN_VALUE;
                    int minOverDay = Integer.MAX_VALUE;
                    for (LicenseBranchInfo branchInfo : branches) {
                        maxRemainDay = Math.max(maxRemainDay, branchInfo.getRemainDay());
                        minOverDay = Math.min(minOverDay, branchInfo.getOverDay());
                    }
                    // The top-level figures are replaced only when the best branch has more days
                    // remaining than the top level reports. The overdue value is the smallest
                    // across all branches, not necessarily from that branch. Example: top remain
                    // 5, branches with remain 10 and over 0, and with remain 3 and over 2, give
                    // remain 10 and over 0.
                    if (objectInfo.getRemainDay() < maxRemainDay) {
                        objectInfo.setRemainDay(maxRemainDay);
                        objectInfo.setOverDay(minOverDay);
                    }
                }
                // An overdue licence shows the expiry dialog; any other state continues to the
                // login.
                if (licenseData.checkIsOverDay()) {
                    showLicenseExpired(licenseData);
                } else {
                    startLogin(companyCode, userName, password);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses one dialog across attempts. It is neither cancelable nor dismissed by a touch
            // outside, so the user waits for the result.
            if (progressDialog3 == null) {
                progressDialog3 = new ProgressDialog(LoginActivity.this);
            }
            String loadingMessage = appContext != null
                    ? appContext.getResources().getString(R.string.common_msg_please_wait)
                    : LoginActivity.this.getString(R.string.common_msg_please_wait);
            progressDialog3.setMessage(loadingMessage);
            progressDialog3.setIndeterminate(true);
            progressDialog3.setCancelable(false);
            progressDialog3.setCanceledOnTouchOutside(false);
            progressDialog3.show();
        }
    }

    /**
     * Hands the checked credentials to LoginRequestTask with this activity as the listener; its
     * outcome comes back through onLoginResult.
     */
    private void startLogin(String companyCode, String userName, String password) {
        new LoginRequestTask(this, getSupportFragmentManager(), companyCode, userName, password, this, true).start();
    }

    /**
     * Dismisses the progress dialog, then chooses the domestic warning dialog or the foreign
     * dialog depending on isVietnamLicense. The foreign dialog receives appContext for its texts.
     */
    private void showLicenseExpired(LicenseData licenseData) {
        try {
            if (progressDialog3 != null && progressDialog3.isShowing()) {
                progressDialog3.dismiss();
            }
            LicenseInfo info = licenseData.getLicesenObjectInfo();
            ProductPackType productPack = ProductPackType.getProductPackCodeType(info.getProductPackCode());
            int overDays = info.getOverDay();
            int remainDays = info.getRemainDay();
            BaseLicenseDialog dialog;
            if (LicenseHelper.isVietnamLicense(info)) {
                dialog = new LicenseWarningDialog(this, productPack, remainDays, overDays, false, CommonUtils.isStarterProduct());
            } else {
                dialog = new LicenseForeignDialog(this, appContext, productPack, remainDays, overDays);
            }
            dialog.setListener(new LicenseDialogListener() {
                @Override
                public void onActionClicked(View view, boolean isRegister, boolean isUpgrade) {
                    try {
                        String url;
                        LinkedHashMap<String, String> supportInfo = SupportInfoProvider.getSupportInfo();
                        if (TextUtils.equals(supportInfo.get("NATIONAL_SUPPORT"), LanguageCode.VIETNAMESE.getValue())
                                || TextUtils.equals(supportInfo.get("NATIONAL_SUPPORT"), LanguageCode.OTHER.getValue())) {
                            if (isRegister) {
                                url = licenseData.getLicesenObjectInfo().getRegisterLink();
                            } else {
                                url = licenseData.getLicesenObjectInfo().getPaymentLink();
                            }
                        } else {
                            url = String.format("http://www.%s", supportInfo.get("WEBSITE_SUPPORT"));
                        }
                        if (!CommonUtils.isNullOrEmpty(url)) {
                            if (!url.contains("http://") && !url.contains("https://")) {
                                url = "https://" + url;
                            }
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        } else {
                            CommonUtils.showToast(LoginActivity.this, getString(R.string.common_msg_something_were_wrong));
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onAccepted(boolean onAction) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            dialog.showDialog();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // Appends the cached domain suffix when only the company code was entered.
    private void fillSuggestedDomain(EditText editText, String companyCode) {
        // Skipped offline, for empty text, and for text that already contains a dot. Because of
        // the dot check, the split returns the whole lowercased string. Example: ABC with nothing
        // cached becomes abc plus the default suffix.
        if (!offlineMode && !TextUtils.isEmpty(companyCode) && !companyCode.contains(".")) {
            String defaultCode = org.apache.commons.lang3.StringUtils.split(companyCode.toLowerCase(), ".")[0];
            String suggestSubDomain = PreferenceHelper.getInstance().getStringWithDefault("CACHED_LOGIN_SUGGEST_SUB_DOMAIN", ".restaurant.example");
            editText.setText(String.format("%s%s", defaultCode, suggestSubDomain));
            editText.clearFocus();
        }
    }

    @SuppressLint("StringFormatMatches")
    private void loadSavedAccount() {
        try {
            if (CommonUtils.isNullOrEmpty(UserSession.getCompanyCodeCrypt()) || CommonUtils.isNullOrEmpty(UserSession.getUserNameCrypt())) {
                offlineMode = false;
            } else {
                companyCodeInput.getEditText().setText(CommonUtils.identity(UserSession.getCompanyCodeCrypt()));
                userNameInput.getEditText().setText(CommonUtils.identity(UserSession.getUserNameCrypt()));
                userNameInput.getButtonClear().setVisibility(View.GONE);
                companyCodeInput.getEditText().setSelection(companyCodeInput.getEditText().length());
                offlineMode = !CommonUtils.isNetworkConnected();
                domainText.setText(CommonUtils.identity(UserSession.getCompanyCodeCrypt()));
                userNameText.setText(CommonUtils.identity(UserSession.getUserNameCrypt()));
            }
            if (offlineMode) {
                String storedData = PreferenceHelper.getInstance().getStringWithDefault("LIST_USER_QUICK_LOGIN", "");
                List<UserQuickLogin> users = GsonUtils.parseList(storedData, UserQuickLogin.class);
                // Offline with stored accounts, shows the compact card for the cached session and
                // focuses the password. Without stored accounts, it shows the full form and
                // focuses the domain.
                if (users != null && !users.isEmpty()) {
                    domainText.setText(CommonUtils.identity(UserSession.getCompanyCodeCrypt()));
                    userNameText.setText(CommonUtils.identity(UserSession.getUserNameCrypt()));
                    avatarPlaceholder.setText(String.valueOf(CommonUtils.identity(UserSession.getCompanyCodeCrypt()).charAt(0)).toUpperCase());
                    defaultLoginIcon.setVisibility(View.GONE);
                    quickLoginIcon.setVisibility(View.VISIBLE);
                    quickLoginLayout.setVisibility(View.VISIBLE);
                    companyCodeFrame.setVisibility(View.GONE);
                    userNameInput.setVisibility(View.GONE);
                    passwordInput.getEditText().requestFocus();
                    new Handler().postDelayed(this::focusPasswordDelayed, 500);
                } else {
                    defaultLoginIcon.setVisibility(View.VISIBLE);
                    quickLoginIcon.setVisibility(View.GONE);
                    quickLoginLayout.setVisibility(View.GONE);
                    companyCodeFrame.setVisibility(View.VISIBLE);
                    userNameInput.setVisibility(View.VISIBLE);
                    companyCodeInput.getEditText().requestFocus();
                    new Handler().postDelayed(this::focusCompanyCodeDelayed, 500);
                }
                chooseDomainText.setVisibility(View.GONE);
                offlineDescription.setVisibility(View.VISIBLE);
                String suggestSubDomain = PreferenceHelper.getInstance().getStringWithDefault("CACHED_LOGIN_SUGGEST_SUB_DOMAIN", ".restaurant.example");
                // Joins the cached company code with the cached or default suffix. Example: abc
                // becomes abc plus that suffix, shown with the user name in the offline
                // description.
                String fullDomain = CommonUtils.identity(UserSession.getCompanyCodeCrypt()) + suggestSubDomain;
                offlineDescription.setText(String.format(getString(R.string.login_label_offline_login), fullDomain, CommonUtils.identity(UserSession.getUserNameCrypt())));
            } else {
                // In the online branch, the choose-domain link is shown whether or not any account
                // is stored.
                offlineDescription.setVisibility(View.GONE);
                chooseDomainText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The focus helpers here and below each open the keyboard for one field. They run from handler
     * callbacks 500 ms after the focus request.
     */
    private void focusPasswordDelayed() {
        CommonUtils.showKeyboardDelayed(passwordInput.getEditText(), this);
    }

    private void focusCompanyCodeDelayed() {
        CommonUtils.showKeyboardDelayed(companyCodeInput.getEditText(), this);
    }

    /**
     * Clicks on the wrapper widgets pass focus to their inner EditText.
     */
    private void onCompanyCodeClick(View view) {
        companyCodeInput.getEditText().requestFocus();
    }

    private void onUserNameClick(View view) {
        userNameInput.getEditText().requestFocus();
    }

    private void onPasswordClick(View view) {
        passwordInput.getEditText().requestFocus();
    }

    private void focusPasswordOnClick() {
        CommonUtils.showKeyboardDelayed(passwordInput.getEditText(), this);
    }

    private void showCompanyCodeKeyboard() {
        CommonUtils.showKeyboardDelayed(companyCodeInput.getEditText(), this);
    }

    private void showCompanyCodeKeyboardOnClick() {
        CommonUtils.showKeyboardDelayed(companyCodeInput.getEditText(), this);
    }

    private void showCompanyCodeKeyboardOnEvent() {
        CommonUtils.showKeyboardDelayed(companyCodeInput.getEditText(), this);
    }

    private void showPasswordKeyboard() {
        CommonUtils.showKeyboardDelayed(passwordInput.getEditText(), this);
    }

    /**
     * Returns Unit because the two-factor fragment takes a Kotlin function. It feeds MSG_SUCCESS
     * back into onLoginResult, so the normal success branch runs.
     */
    private Unit onLoginSuccess() {
        onLoginResult(MessageCode.MSG_SUCCESS.getValue());
        return Unit.INSTANCE;
    }

    /**
     * Returns the text from the first dot onward, dot included: abc followed by a suffix gives
     * that suffix. Text without a dot would make substring fail, so the caller checks for a dot
     * first.
     */
    private String getSubDomainSuffix(String domain) {
        int index = domain.indexOf(".");
        return domain.substring(index);
    }

    /**
     * Caches only in online mode and only when the domain has a dot, so a bare company code never
     * overwrites a stored suffix.
     */
    private void cacheSubDomain(String key, String domain) {
        if (!offlineMode) {
            if (domain.contains(".")) {
                String suffix = getSubDomainSuffix(domain);
                PreferenceHelper.getInstance().putString(key, suffix);
            }
        }
    }

    // Returns the first label of the normalized domain as the company code.
    private String extractCompanyCode(String input) {
        // StringUtils.split drops empty parts. An empty normalized string gives an empty array, so
        // the method returns the empty string; a dotted host such as abc.other.net gives abc.
        String normalized = normalizeDomain(input);
        String[] parts = org.apache.commons.lang3.StringUtils.split(normalized, ".");
        if (parts != null && parts.length > 0) {
            return parts[0];
        }
        return normalized;
    }

    private void setupEnvironmentRadios() {
        try {
            // The release button is checked before any listener is attached, so no handler runs
            // for it. That is why the environment value is also set directly on the next line.
            releaseRadio.setChecked(true);
            AppConfig.ENVIRONMENT = 1;
            environmentGroup.setVisibility(View.GONE);
            releaseRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onReleaseChecked(buttonView, isChecked));
            testRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onTestChecked(buttonView, isChecked));
            demoRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onDemoChecked(buttonView, isChecked));
            localRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onLocalChecked(buttonView, isChecked));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onResume() {
        // Runs the notification check on every resume. The app identifier it passes depends on
        // whether the configured country is the Vietnam value.
        super.onResume();
        NotificationChecker.Companion.check(
                this,
                AppSettingsManager.getCountry() != vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.VIETNAM
                        ? "YOUR_APP_ID_GLOBAL"
                        : "YOUR_APP_ID_VN",
                false
        );
    }
}
