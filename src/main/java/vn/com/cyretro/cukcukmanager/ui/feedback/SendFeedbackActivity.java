/*
 * Collects a feedback message with the sender's name, email and phone, validates it, and posts it
 * to a remote service on a background task, then shows a success dialog that closes the screen. On
 * creation the views are bound, support contacts are rendered from a settings map as HTML or
 * linkified text, the feedback-type spinner is filled, and the session's name and email are
 * prefilled after a short delay. A history action fetches an address from the service and opens it
 * in a browser. Tapping the support phone asks for the call permission and places a call once it
 * is granted, or offers app settings when the system will no longer ask. A static paused flag
 * makes onResume ask for the passcode when the screen comes back from the background.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.ui.base.BaseActivity;

import app.dialogs.MessageDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DialogUtils;
import vn.com.cyretro.cukcukmanager.common.FeedbackType;
import vn.com.cyretro.cukcukmanager.common.SupportInfoProvider;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.FeedbackCust;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

public class SendFeedbackActivity extends BaseActivity {

    /**
     * Its selected position indexes FeedbackType.values() when the feedback is built, so positions
     * 0 to 2 must line up with that enum's declaration order.
     */
    private MISASpinner<String> feedbackTypeSpinner;
    private MISAEditTextRequire contentInput;
    private MISAEditTextRequire emailInput;
    private MISAEditTextRequire fullNameInput;
    private MISAEditTextRequire phoneInput;
    private ScrollView scrollView;
    /**
     * Holds the latest send task so that a new send can cancel one that is still running.
     */
    private AsyncTask sendTask;
    private TextView supportEmailView;
    private TextView supportForumView;
    private TextView supportPhoneView;
    /**
     * Language resolved from the NATIONAL_SUPPORT setting; it stays OTHER when no LanguageCode
     * value matches, and it is null until loadSupportSettings runs.
     */
    private LanguageCode nationalSupport;
    /**
     * Support contact settings read under the keys EMAIL_SUPPORT, TEL_SUPPORT and
     * NATIONAL_SUPPORT, loaded in loadSupportSettings; getSupportPhone reads it, so it must be
     * loaded first.
     */
    private LinkedHashMap<String, String> settingsMap;
    /**
     * Shared by the email and phone views, but the handler acts only for the phone view, so a
     * click on the email view does nothing here.
     */
    private final View.OnClickListener onSupportLinkClick = view -> onSupportPhoneClick(view);
    /**
     * Static, so every instance shares it: set on pause, cleared on create, and read in onResume
     * to decide whether to ask for the passcode.
     */
    public static boolean isPaused = false; // if this activity is paused

    /**
     * Places the call directly with ACTION_CALL, which needs the CALL_PHONE permission, so it is
     * reached only after that permission is seen as granted; a missing dialer is only logged.
     */
    private void callSupportPhone() {
        try {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: 02400000000")));
        } catch (ActivityNotFoundException e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Calls at once when CALL_PHONE is already granted, otherwise asks for it with request code 1,
     * which onRequestPermissionsResult matches. Before API 23 permissions are granted at install,
     * so the check normally passes there and the request branch applies to API 23 and later.
     */
    private void requestCallPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},1);
                }
            } else {
                callSupportPhone();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * For Vietnamese support it returns the same fixed number that callSupportPhone dials; every
     * other language, including OTHER, gets the TEL_SUPPORT setting, which is null if the map
     * lacks that key.
     */
    private String getSupportPhone() {
        String responseValue = settingsMap.get("TEL_SUPPORT");
        if (!nationalSupport.getValue().equals(LanguageCode.VIETNAMESE.getValue())) {
            return responseValue;
        } else {
            return "02400000000";
        }
    }

    /**
     * Reads name and email from the session now and writes them into the fields 300 ms later
     * through a Handler on the current thread.
     */
    private void prefillUserInfo() {
        try {
            final String fullName = UserSession.getFullName();
            final String email = UserSession.getEmail();
            new Handler().postDelayed(() -> {
                fillUserInfo(email, fullName);

            }, 300L);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns false if any field fails, but still checks every field so each one shows its own
     * message.
     */
    private boolean validateInputs() {
        boolean validateResult = true;
        fullNameInput.getEtContent().clearFocus();
        phoneInput.getEtContent().clearFocus();
        emailInput.getEtContent().clearFocus();
        if (CommonUtils.isNullOrEmpty(phoneInput.getEtContent().getText().toString())) {
            phoneInput.showRequire(getString(R.string.feedback_msg_phone_number_not_be_empty));
            phoneInput.getEtContent().requestFocus();
            validateResult = false;
        } else {
            phoneInput.hideRequire();
        }
        // An empty email also fails this pattern, so for empty input the not-matched message is
        // shown first and then replaced by the empty message below; a non-empty bad address shows
        // only the not-matched message.
        boolean isMatched = android.util.Patterns.EMAIL_ADDRESS.matcher(emailInput.getEtContent().getText().toString()).matches();
        if (!isMatched) {
            emailInput.showRequire(getString(R.string.feedback_msg_validate_email_not_matched));
            emailInput.getEtContent().requestFocus();
            validateResult = false;
        } else {
            emailInput.hideRequire();
        }
        // No else branch is needed: hideRequire already ran above when the pattern matched, and a
        // matching address is never empty.
        if (CommonUtils.isNullOrEmpty(emailInput.getEtContent().getText().toString())) {
            emailInput.showRequire(getString(R.string.feedback_msg_email_must_not_be_empty));
            emailInput.getEtContent().requestFocus();
            validateResult = false;
        }
        // Each failing field requests focus in turn, so the last failure checked wins; e.g. an
        // empty phone plus an empty name leaves focus on the name.
        if (CommonUtils.isNullOrEmpty(fullNameInput.getEtContent().getText().toString())) {
            fullNameInput.showRequire(getString(R.string.feedback_msg_sender_must_not_be_empty));
            fullNameInput.getEtContent().requestFocus();
            validateResult = false;
        } else {
            fullNameInput.hideRequire();
        }
        // Scrolls to the first of name, email and phone that reports focus; when none does, no
        // scroll happens.
        if (fullNameInput.isFocused()) {
            scrollToErrorView(fullNameInput);
        } else if (emailInput.isFocused()) {
            scrollToErrorView(emailInput);
        } else if (phoneInput.isFocused()) {
            scrollToErrorView(phoneInput);
        }
        return validateResult;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Checks the network before validating; the keyboard is hidden only when validation passed and
     * the send was started.
     */
    private void onSendClick(View v) {
        try {
            if (CommonUtils.isNetworkConnected()) {
                if (validateInputs()) {
                    sendFeedback();
                    CommonUtils.hideKeyboard(this);
                }
            } else {
                CommonUtils.showToast(this, getString(R.string.common_msg_no_internet_to_do_action));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The history request starts only when online, and doInBackground checks the network again
     * before calling the service.
     */
    private void onHistoryClick(View v) {
        try {
            if (CommonUtils.isNetworkConnected()) {
                new RecentFeedbackTask().execute(new String[0]);
            } else {
                CommonUtils.showToast(SendFeedbackActivity.this, getString(R.string.common_msg_no_internet_to_do_action));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Moves each cursor to the end of its prefilled text.
     */
    private void fillUserInfo(String email, String fullName) {
        emailInput.setText(email);
        fullNameInput.setText(fullName);
        fullNameInput.getEtContent().setSelection(fullNameInput.getEtContent().length());
        emailInput.getEtContent().setSelection(emailInput.getEtContent().length());
    }

    private void onSupportPhoneClick(View view) {
        if (view.getId() == R.id.tvSupportPhone) {
            requestCallPermission();
        }
    }

    /**
     * Opens the system details page for this app's package so the user can grant the call
     * permission by hand.
     */
    private void openAppSettings(View view) {
        try {
            Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            myIntent.setData(uri);
            startActivity(myIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Scrolls so that the view's top edge, taken relative to its parent, lines up with the top of
     * the scroll view.
     */
    private void scrollToView(View view) {
        try {
            scrollView.smoothScrollTo(0, view.getTop());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Clears the typed content before finishing the screen.
     */
    private void onSuccessOkClick(MessageDialog messageDialog, View view) {
        try {
            messageDialog.dismissDialog();
            contentInput.getEtContent().setText("");
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shown when the call permission was refused and the system will not ask again; its button
     * leads to openAppSettings.
     */
    private void showOverlayPermissionDialog() {
        DialogUtils.showMessageDialog(this, getString(R.string.app_name),
                getString(R.string.splash_msg_explain_draw_overlay_app_setting),
                getString(R.string.splash_btn_open_settings),
                false, view -> openAppSettings(view));
    }

    /**
     * Resolves img tags in the HTML support text: only the source ic_fb_phone.png maps to a
     * drawable, and any other source returns null, so no image is drawn for it.
     */
    private class FeedbackImageGetter implements Html.ImageGetter {
        private FeedbackImageGetter() {
        }

        public Drawable getDrawable(String source) {
            int drawableId;
            try {
                if (!source.equals("ic_fb_phone.png")) {
                    return null;
                }
                drawableId = R.drawable.ic_fb_phone;
            } catch (Exception e) {
                CommonUtils.logException(e);
                drawableId = 0;
            }
            Drawable drawable = getResources().getDrawable(drawableId);
            // Html draws an inline image only with explicit bounds; using the intrinsic size keeps
            // the drawable's own dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }

    /**
     * Fetches a feedback-history address for the current user and opens it in a browser; any
     * failure ends in a generic error toast.
     */
    private class RecentFeedbackTask extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog = null;

        private RecentFeedbackTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // dismisses it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(SendFeedbackActivity.this);
                progressDialog.setMessage(getString(R.string.common_msg_requesting));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        }

        protected String doInBackground(String... params) {
            try {
                if (CommonUtils.isNetworkConnected()) {
                    // The user name is sent after passing through CommonUtils.identity; null is
                    // returned when offline or on an exception, and onPostExecute treats null as
                    // failure.
                    return new CommonService().getRecentFeedBack(CommonUtils.identity(UserSession.getUserNameCrypt()));
                }
                return null;
            } catch (Exception e) {
                CommonUtils.logException(e);
                return null;
            }
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                progressDialog.dismiss();
                // The response is parsed as a JSON string value, so the quotes and escapes are
                // removed; a null response yields null and falls through to the error toast.
                String uriString = gson.fromJson(response, String.class);
                // Only a non-empty value matching the WEB_URL pattern is opened; e.g. a response
                // of a single word with no host fails the pattern and shows the error toast.
                if (!CommonUtils.isNullOrEmpty(uriString) && android.util.Patterns.WEB_URL.matcher(uriString).matches()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uriString));
                    startActivity(intent);
                    return;
                }
                CommonUtils.showToast(SendFeedbackActivity.this, getString(R.string.common_msg_something_were_wrong));
            } catch (Exception e) {
                // Dismissed again here so the dialog closes even when parsing or starting the
                // browser throws after the first dismiss.
                progressDialog.dismiss();
                CommonUtils.logException(e);
                CommonUtils.showToast(SendFeedbackActivity.this, getString(R.string.common_msg_something_were_wrong));
            }
        }
    }

    /**
     * Posts the one FeedbackCust built by sendFeedback; the Boolean result chooses between the
     * success dialog and an error toast.
     */
    private class SendFeedbackTask extends AsyncTask<FeedbackCust, Void, Boolean> {
        private ProgressDialog progressDialog = null;

        private SendFeedbackTask() {
        }

        protected Boolean doInBackground(FeedbackCust... params) {
            try {
                if (CommonUtils.isNetworkConnected()) {
                    // Only the first parameter is sent, and sendFeedback always passes exactly one
                    // feedback.
                    return new CommonService().sendFeedBack(params[0]);
                }
                return false;
            } catch (Exception e) {
                CommonUtils.logException(e);
                return false;
            }
        }

        /**
         * Runs only for a task that was not cancelled; AsyncTask calls onCancelled instead for a
         * task that a newer send cancelled.
         */
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            progressDialog.dismiss();
            try {
                if (success) {
                    showSuccessDialog();
                } else {
                    CommonUtils.showToast(SendFeedbackActivity.this, getString(R.string.common_msg_something_were_wrong));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        protected  void onPreExecute() {
            super.onPreExecute();
            // Same non-cancelable progress dialog as the history task, created once per task
            // instance.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(SendFeedbackActivity.this);
                this.progressDialog.setMessage(SendFeedbackActivity.this.getString(R.string.common_msg_requesting));
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.show();
            }
        }
    }

    /**
     * The scroll is queued on the scroll view with a 300 ms delay instead of running during
     * validation.
     */
    private void scrollToErrorView(final View inputFeedback) {
        scrollView.postDelayed(() -> scrollToView(inputFeedback), 300);
    }

    /**
     * Must run first in onCreate, since every later setup step reads the fields bound here.
     */
    private void initViews() {
        feedbackTypeSpinner = findViewById(R.id.spFeedbackType);
        scrollView = findViewById(R.id.scMain);
        TextView tvHistory = findViewById(R.id.tvHistoryFB);
        supportEmailView = findViewById(R.id.tvSupportEmail);
        supportPhoneView = findViewById(R.id.tvSupportPhone);
        supportForumView = findViewById(R.id.tvSupportForum);
        ImageView btnBack = findViewById(R.id.btnBack);
        TextView tvSend = findViewById(R.id.tvSend);

        supportEmailView.setOnClickListener(onSupportLinkClick);
        supportPhoneView.setOnClickListener(onSupportLinkClick);

        fullNameInput = findViewById(R.id.etFullName);
        emailInput = findViewById(R.id.etEmail);
        phoneInput = findViewById(R.id.etPhone);
        emailInput.setIsRequire(true);
        phoneInput.setIsRequire(true);
        fullNameInput.setIsRequire(true);
        emailInput.setRequire(getString(R.string.feedback_msg_email_must_not_be_empty));
        fullNameInput.setRequire(getString(R.string.feedback_msg_sender_must_not_be_empty));
        phoneInput.setRequire(getString(R.string.feedback_msg_phone_number_not_be_empty));
        contentInput = findViewById(R.id.edContentFeedback);
        // The phone field opens a number keyboard; validation itself checks only that the field is
        // not empty.
        phoneInput.getEtContent().setInputType(InputType.TYPE_CLASS_NUMBER);

        btnBack.setOnClickListener(v -> onBackClick(v));
        tvSend.setOnClickListener(v -> onSendClick(v));
        tvHistory.setOnClickListener(v -> onHistoryClick(v));

        // Compares the app's country setting, which uses a separate invoice LanguageCode enum, and
        // hides the history link for Germany.
        if (AppSettingsManager.getCountry() == vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.GERMANY) {
            tvHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request from the form, device and session, then starts a SendFeedbackTask;
     * onSendClick calls it only after validateInputs passed.
     */
    private void sendFeedback() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            int version = Build.VERSION.SDK_INT;
            // Fills the user-agent template with manufacturer, model and SDK level; e.g. a device
            // on API 33 passes 33 as the third argument.
            String deviceInfo = String.format(getString(R.string.feedback_label_user_agent_info), manufacturer, model, version);
            FeedbackCust feedback = new FeedbackCust();
            feedback.setCustomerName(CommonUtils.identity(UserSession.getUserNameCrypt()));
            feedback.setCustomerJobRole(""); // chức vụ của người gửi góp ý
            feedback.setCustomerEmail(emailInput.getEtContent().getText().toString());
            feedback.setCustomerFullName(fullNameInput.getEtContent().getText().toString());
            feedback.setCustomerTel(phoneInput.getEtContent().getText().toString());
            feedback.setTaxCode("");
            feedback.setFeedbackScreen(getString(R.string.feedback_label_fbscreen));
            feedback.setSubSystem(getString(R.string.feedback_label_subsystem));
            feedback.setCustomerRating(1);
            feedback.setUserAgentInfo(deviceInfo);
            feedback.setProjectName(getString(R.string.app_name_cukcuk));
            feedback.setFeedbackDetail(contentInput.getEtContent().getText().toString());
            feedback.setVersion(CommonUtils.getAppVersionName(this));
            // Position 0 picks the first FeedbackType constant, matching the improvement label
            // added first in setupFeedbackTypeSpinner; reordering either list changes which type
            // is sent.
            feedback.setFeedbackType(FeedbackType.values()[feedbackTypeSpinner.getPositionSelected()].getType());
            // lấy ra domain
            String domainName = CommonUtils.identity(UserSession.getCompanyCodeCrypt()) + ".restaurant.example";
            // The domain is the company code from the session plus a fixed suffix, and the same
            // string fills both the domain and the company.
            feedback.setCustomerDomain(domainName); // tên miền KH
            feedback.setCustomerCompany(domainName); // tên công ty KH
            // A send that is still running is cancelled, so only the latest feedback's result is
            // reported.
            if (sendTask != null) {
                sendTask.cancel(true);
            }
            sendTask = new SendFeedbackTask().execute(feedback);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A null array is ignored; a null element throws inside the try, is logged, and leaves the
     * remaining views as they were.
     */
    private void hideViews(View... views) {
        if (views != null) {
            try {
                for (View view : views) {
                    view.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Renders beforeText followed by afterText in the link color, then swaps URL spans for
     * underline-free ones; the text is set as SPANNABLE so the cast to Spannable holds.
     */
    private void setHtmlText(TextView textView, String beforeText, String afterText) {
        try {
            textView.setText(
                    Html.fromHtml(
                            "<html>" + beforeText + " <font color='#0973b9'>" + afterText + "</font></html>"
                            , new FeedbackImageGetter(), null), TextView.BufferType.SPANNABLE);
            stripUrlUnderline((Spannable) textView.getText());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setLinkifiedText(TextView textView, String text, String link) {
        try {
            textView.setText(text, TextView.BufferType.SPANNABLE);
            Linkify.addLinks(textView, Pattern.compile(link), "https://");
            textView.setLinkTextColor(getResources().getColor(R.color.background_app));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Adds three labels in a fixed order and shows the first; the click listener stores the chosen
     * position that sendFeedback later maps to FeedbackType.
     */
    private void setupFeedbackTypeSpinner() {
        try {
            List<String> sources = new ArrayList<>();
            sources.add(getResources().getString(R.string.feedback_label_your_improvement_request));
            sources.add(getResources().getString(R.string.feedback_label_new_feature_request));
            sources.add(getResources().getString(R.string.feedback_label_error_report));
            feedbackTypeSpinner.setPositionSelected(0);
            feedbackTypeSpinner.setText(sources.get(0));
            feedbackTypeSpinner.setItemsWithListener(sources, new MISASpinner.SpinnerListener<String>() {
                @Override
                public String getItemText(String type) {
                    return type;
                }

                @Override
                public void onItemClick(String type, int position) {
                    feedbackTypeSpinner.setPositionSelected(position);
                    feedbackTypeSpinner.setText(type);
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Loads settings first because the email, phone and note text all read settingsMap and
     * nationalSupport; the email line is built as an HTML mailto link around EMAIL_SUPPORT.
     */
    private void setupSupportInfo() {
        try {
            loadSupportSettings();
            String response = "<html>" + getString(R.string.feedback_label_step_one_sent_email) + " <a style=\"text-decoration:none !important;\" href=mailto:" + settingsMap.get("EMAIL_SUPPORT") + "><font color=\"#0973b9\">" + settingsMap.get("EMAIL_SUPPORT") + "</font></a></html>";
            supportEmailView.setText(Html.fromHtml(response, new FeedbackImageGetter(), null), TextView.BufferType.SPANNABLE);
            final String labelSupportForum = getString(R.string.common_label_misa_forum);
            final String labelStepThree = getString(R.string.feedback_label_step_three_enter_forum) + " " + labelSupportForum;
            setLinkifiedText(supportForumView, labelStepThree, labelSupportForum);
            final String phone = getSupportPhone();
            setHtmlText(supportPhoneView, getString(R.string.feedback_label_step_two_call_phone), phone);
            // The phone text's spans were already replaced inside setHtmlText; here the email and
            // forum links lose their underline.
            stripUrlUnderline((Spannable) this.supportEmailView.getText());
            stripUrlUnderline((Spannable) this.supportForumView.getText());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The OK button clears the form and closes the screen through onSuccessOkClick.
     */
    private void showSuccessDialog() {
        MessageDialog successDialog = new MessageDialog(SendFeedbackActivity.this, getString(R.string.feedback_msg_send_feedback_success));
        successDialog.yesButton.setOnClickListener(v -> onSuccessOkClick(successDialog, v));
        successDialog.show();
    }

    /**
     * getSpans returns an array, so removing spans inside the loop does not disturb it; each
     * replacement keeps the same URL and the same range.
     */
    private void stripUrlUnderline(Spannable spannable) {
        for (URLSpan urlSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            spannable.removeSpan(urlSpan);
            spannable.setSpan(new NoUnderlineUrlSpan(urlSpan.getURL()), start, end, 0);
        }
    }


    /**
     * Resolves nationalSupport, shows the phone row by country, sets the note text, then hides
     * rows by support language; that last step runs after the country rule and can override it.
     */
    private void loadSupportSettings() {
        try {
            settingsMap = SupportInfoProvider.getSupportInfo();
            nationalSupport = LanguageCode.OTHER;
            for (LanguageCode languageCode : LanguageCode.values()) {
                if (TextUtils.equals(languageCode.getValue(), settingsMap.get("NATIONAL_SUPPORT"))) {
                    nationalSupport = languageCode;
                    break;
                }
            }
            final TextView tvFeedbackNote = findViewById(R.id.tvFeedBackNote);
            final View supportPhoneLayout = findViewById(R.id.lnSupportPhone);
            // the support phone is shown only when the country setting is Vietnam
            final vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode settingCountry = AppSettingsManager.getCountry();
            if (settingCountry == vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.VIETNAM) {
                supportPhoneLayout.setVisibility(View.VISIBLE);
            } else {
                supportPhoneLayout.setVisibility(View.GONE);
            }
            final View supportForumLayout = findViewById(R.id.lnSupportForum);
            String feedbackNote = getString(R.string.feedback_label_note_feedback, getSupportPhone());
            tvFeedbackNote.setText(feedbackNote);
            // Example: with country set to Vietnam and NATIONAL_SUPPORT resolving to ENGLISH, the
            // phone row is shown above and then hidden here together with forum and note. MYANMAR
            // and GERMANY keep the note but lose the forum row, and other languages change nothing
            // more.
            if (nationalSupport == LanguageCode.ENGLISH || nationalSupport == LanguageCode.OTHER) {
                this.hideViews(supportPhoneLayout, supportForumLayout, tvFeedbackNote);
                return;
            } else if (nationalSupport == LanguageCode.MYANMAR || nationalSupport == LanguageCode.GERMANY) {
                this.hideViews(supportForumLayout);
                return;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Keeps the link's URL and click behaviour, but turns the underline off after the base class
     * has set up the draw state.
     */
    private static class NoUnderlineUrlSpan extends URLSpan {
        private NoUnderlineUrlSpan(String url) {
            super(url);
        }

        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Returns a fixed Vietnamese-language label for this screen.
     */
    @Override
    public String getScreenName() {
        return "Màn hình gửi góp ý";
    }

    /**
     * Order matters: views are bound first, then support info and spinner, which use them, and the
     * width percent is set after the spinner items. The paused flag is cleared,
     * EnterPassCodeActivity.needPassCode is set false, and a failure of the view report is only
     * logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_feedback_activity);
        initViews();
        setupSupportInfo();
        setupFeedbackTypeSpinner();
        feedbackTypeSpinner.setWidthPercent(120);
        isPaused = false;
        EnterPassCodeActivity.needPassCode = false;
        prefillUserInfo();
        try {
            CommonUtils.sendIsmacView();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Request code 1 is the one requestCallPermission uses. When the permission is denied and the
     * system will show no rationale, the dialog points to app settings; a denial that still allows
     * a rationale does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callSupportPhone();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                showOverlayPermissionDialog();
            }
        }
    }

    /**
     * After a pause the flag is still true, so returning with a passcode configured opens
     * EnterPassCodeActivity with the passcode-request action. Nothing in this class clears
     * isPaused except onCreate, so every resume after the first pause asks again while a passcode
     * exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (SendFeedbackActivity.isPaused && CommonUtils.hasPassCode()) {
                Intent requestInputPassCodeAction = new Intent(this, EnterPassCodeActivity.class);
                requestInputPassCodeAction.putExtra("INPUT_PASS_CODE_TYPE",UserAction.YEU_CAU_PASSCODE);
                startActivity(requestInputPassCodeAction);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
