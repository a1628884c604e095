/*
 * Lets a user request a password reset by entering a domain and a username. Submitting, by the
 * submit button or the keyboard action on the username field, runs requestPassword: it checks the
 * network, validates both fields, completes a bare subdomain in the domain field, stores the
 * company code derived from the domain in preferences and starts ResetPasswordTask. The task shows
 * a progress dialog, calls CommonService.resetPassword with the username off the UI thread, then
 * shows a success dialog that closes the screen or a toast chosen from the server's message code.
 * Separate listeners keep each field's clear icon and container background in step with its text
 * and focus.
 */
package vn.com.cyretro.cukcukmanager.ui.forgetpassword;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import app.ui.base.BaseActivity;
import app.dialogs.MessageDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ServiceResultCode;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextClearAble;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;

public class FogetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private ImageView ivClearDomain, ivClearUserName;
    private TextView submitView;
    /**
     * Wrapper views: the inner EditText is reached through getEditText, while getText and
     * requestFocus are called on the wrapper itself.
     */
    private MISAEditTextClearAble domainEditText, userNameEditText;
    private LinearLayout domainContainer, userNameContainer;

    private void fillDefaultDomain(EditText domainEditText, String defaultDomain) {
        // Acts only on a non-empty value with no dot, so a domain the user typed in full is left
        // as it is.
        if (!TextUtils.isEmpty(defaultDomain) && !defaultDomain.contains(".")) {

            // Put cached subdomain
            String subDomain = StringUtils.split(defaultDomain.toLowerCase(), ".")[0];

            PreferenceHelper prefs = PreferenceHelper.getInstance();
            // The suffix comes from the preference CACHED_LOGIN_SUGGEST_SUB_DOMAIN, falling back
            // to the built-in default when none is cached.
            String cachedDomainName = prefs.getStringWithDefault("CACHED_LOGIN_SUGGEST_SUB_DOMAIN", ".cukcuk.vn");

            // Hiển thị luôn tên miền đầy đủ
            domainEditText.setText(String.format("%s%s", subDomain, cachedDomainName));
        }
    }

    private void bindListeners() {
        // Both text watchers show a field's clear icon exactly when its text, trimmed, is
        // non-empty, so a field holding only spaces keeps its icon hidden.
        domainEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable.toString() != null && editable.toString().trim().length() > 0)
                        ivClearDomain.setVisibility(View.VISIBLE);
                    else
                        ivClearDomain.setVisibility(View.GONE);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        userNameEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable.toString() != null && editable.toString().trim().length() > 0)
                        ivClearUserName.setVisibility(View.VISIBLE);
                    else
                        ivClearUserName.setVisibility(View.GONE);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

        // Focus rules: the focused field gets the focus background, shows its own clear icon if it
        // holds any character (untrimmed here, unlike the watchers) and hides the other field's
        // icon. Losing focus only restores the normal background and leaves the icon as it was.
        domainEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        domainContainer.setBackgroundResource(R.drawable.bg_edittext_focus);

                        // Domain đã nhập ít nhất 1 ký tự
                        if (domainEditText.getText().length() > 0) {
                            // Hiện icon x
                            ivClearDomain.setVisibility(View.VISIBLE);
                        } else {
                            ivClearDomain.setVisibility(View.GONE);
                        }

                        // Ẩn nút x của usename
                        ivClearUserName.setVisibility(View.GONE);
                    } else {
                        domainContainer.setBackgroundResource(R.drawable.bg_edittext_normal);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

        userNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        userNameContainer.setBackgroundResource(R.drawable.bg_edittext_focus);

                        // Username đã nhập ít nhất 1 ký tự
                        if (userNameEditText.getText().length() > 0) {
                            // Hiện icon x
                            ivClearUserName.setVisibility(View.VISIBLE);
                        } else {
                            ivClearUserName.setVisibility(View.GONE);
                        }

                        // Ẩn nút x của domain
                        ivClearDomain.setVisibility(View.GONE);
                    } else {
                        userNameContainer.setBackgroundResource(R.drawable.bg_edittext_normal);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    private String extractCompanyCode(String domain) {
        // Takes the part before the first dot of the normalized domain, e.g. a normalized value of
        // abc.example.com gives abc.
        domain = LoginActivity.normalizeDomain(domain);
        String[] items = StringUtils.split(domain, ".");
        if (items != null && items.length > 0) {
            return items[0];
        }

        // Reached when the split yields null or no parts, for example a null or all-dot value; the
        // normalized domain is then returned unchanged.
        return domain;
    }

    private boolean validateInputs() {
        // Both values are checked untrimmed, and the domain is tested first, so only one message
        // is shown even when both fields are empty.
        String domain = domainEditText.getText().toString();
        String username = userNameEditText.getText().toString();
        int messageCode;
        if (CommonUtils.isNullOrEmpty(domain)) {
            messageCode = R.string.login_msg_domain_must_not_be_empty;
        } else if (CommonUtils.isNullOrEmpty(username)) {
            messageCode = R.string.login_msg_username_not_be_empty;
        } else {
            return true;
        }

        CommonUtils.showToast(this, getString(messageCode));
        return false;
    }

    private void requestPassword() {
        try {
            // The network is checked before the inputs, so offline the user sees the no-internet
            // toast even when the fields are empty.
            if (CommonUtils.isNetworkConnected()) {
                if (validateInputs()) {

                    String domain = domainEditText.getText().toString().trim();
                    // The domain is trimmed but the username is sent exactly as typed.
                    String username = userNameEditText.getText().toString();

                    EditText domainInput = domainEditText.getEditText();
                    // Only the visible field is updated here; the local domain variable keeps the
                    // user's text, so the company code comes from that text, not from the
                    // completed domain.
                    fillDefaultDomain(domainInput, domain);

                    PreferenceHelper prefs = PreferenceHelper.getInstance();
                    String companyCode = extractCompanyCode(domain);
                    // The company code is written to preferences before the task starts; the task
                    // itself receives only the username.
                    prefs.putString("CompanyCode", companyCode);

                    // A new task is created on each submit; nothing here stops a second submit
                    // while one is still running.
                    new ResetPasswordTask().execute(username);
                }
            } else {
                CommonUtils.showToast(this, getString(R.string.common_msg_no_internet_to_do_action));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "Màn hình Quên mật khẩu";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClearDomain:
                // Clearing empties the inner EditText, which fires the text watcher and hides the
                // clear icon, then focuses the wrapper again.
                domainEditText.getEditText().setText("");
                this.domainEditText.requestFocus();
                break;
            case R.id.btnClearUserName:
                userNameEditText.getEditText().setText("");
                this.userNameEditText.requestFocus();
                break;
            case R.id.tvSubmit:
                try {
                    requestPassword();
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
                break;

            case R.id.btnBack:
                try {
                    // The activity is finished first and the keyboard hidden afterwards, inside
                    // the same try so a failure in either is only logged.
                    finish();
                    CommonUtils.hideKeyboard(this);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
                break;
        }
    }

    private void showSuccessDialog() {
        MessageDialog dialog = new MessageDialog(this, getString(R.string.forget_pass_msg_get_password_request_success));
        // Pressing yes dismisses the dialog and finishes the activity, so a successful request
        // always leaves this screen.
        dialog.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (dialog != null)
                        dialog.dismissDialog();
                    finish();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        dialog.show();
    }

    private class ResetPasswordTask extends AsyncTask<String, Void, ResponseObjectResult> {
        /**
         * Created lazily in onPreExecute; since each submit uses a fresh task, it is always null
         * there and a new dialog is shown every time.
         */
        private ProgressDialog progressDialog = null;
        private String userName = "";

        @Override
        protected ResponseObjectResult doInBackground(String... recievedData) {
            ResponseObjectResult responseObjectResult = null;
            try {
                CommonService commonService = new CommonService();
                userName = recievedData[0];
                // Any failure in the service call is logged and leaves the result null, which
                // onPostExecute reports as a generic error.
                responseObjectResult = commonService.resetPassword(userName);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

            return responseObjectResult;
        }

        @Override
        protected void onPostExecute(ResponseObjectResult responseObjectResult) {
            super.onPostExecute(responseObjectResult);
            try {

                // Tắt thanh loading dialog
                progressDialog.dismiss();

                if (responseObjectResult == null) {
                    String errorMsg = getString(R.string.common_msg_something_were_wrong);
                    CommonUtils.showToast(FogetPasswordActivity.this, errorMsg);
                    return;
                }

                // Trường hợp thành công
                if (responseObjectResult.isSuccess()) {

                    // Hiển thị popup
                    showSuccessDialog();

                } else {

                    // This generic text stays when the server message is empty or matches none of
                    // the known codes.
                    String errorMsg = getString(R.string.common_msg_something_were_wrong);


                    if (!CommonUtils.isNullOrEmpty(responseObjectResult.getMessage())) {
                        // Each known code picks a message and focuses the field it concerns: user
                        // and email codes focus the username field, and domain or exception codes
                        // focus the domain field. NOT_EXIST_USER and WRONG_USER show the same
                        // text.
                        if (responseObjectResult.getMessage().equals(ServiceResultCode.NOT_EXIST_USER.getMessageCode())) {
                            errorMsg = getString(R.string.login_msg_no_exist_users);
                            userNameEditText.requestFocus();
                        } else if (responseObjectResult.getMessage().equals(ServiceResultCode.NOT_EXIST_EMAIL.getMessageCode())) {
                            errorMsg = getString(R.string.forget_password_msg_no_exist_email);
                            userNameEditText.requestFocus();
                        } else if (responseObjectResult.getMessage().equals(ServiceResultCode.USER_EMPTY_INPUT.getMessageCode())) {
                            errorMsg = getString(R.string.login_msg_username_not_be_empty);
                            userNameEditText.requestFocus();
                        } else if (responseObjectResult.getMessage().equals(ServiceResultCode.WRONG_USER.getMessageCode())) {
                            errorMsg = getString(R.string.login_msg_no_exist_users);
                            userNameEditText.requestFocus();
                        } else if (responseObjectResult.getMessage().equals(ServiceResultCode.NOT_EXIST_DOMAIN.getMessageCode())) {
                            errorMsg = getString(R.string.login_msg_domain_not_exist_or_not_internet);
                            domainEditText.requestFocus();
                        } else if (responseObjectResult.getMessage().equals(ServiceResultCode.EXCEPTION.getMessageCode())) {
                            errorMsg = getString(R.string.common_msg_something_were_wrong);
                            domainEditText.requestFocus();
                        }
                    }
                    CommonUtils.showToast(FogetPasswordActivity.this, errorMsg);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(FogetPasswordActivity.this);
                progressDialog.setMessage(getString(R.string.common_msg_requesting));
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foget_password);

        ivBack = findViewById(R.id.btnBack);
        ivClearDomain = findViewById(R.id.btnClearDomain);
        ivClearUserName = findViewById(R.id.btnClearUserName);
        submitView = findViewById(R.id.tvSubmit);

        domainEditText = findViewById(R.id.edtDomain);
        userNameEditText = findViewById(R.id.edtUserName);

        domainContainer = findViewById(R.id.lnDomain);
        userNameContainer = findViewById(R.id.lnUserName);

        domainEditText.getEditText().setHintTextColor(getResources().getColor(R.color.gray_3));
        userNameEditText.getEditText().setHintTextColor(getResources().getColor(R.color.gray_3));
        domainEditText.setCursorDrawable(R.drawable.cursor_edt_color_gray);
        userNameEditText.setCursorDrawable(R.drawable.cursor_edt_color_gray);

        // Taps on a wrapper hand focus to its inner EditText so the keyboard targets the real
        // input.
        domainEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                domainEditText.getEditText().requestFocus();
            }
        });
        userNameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameEditText.getEditText().requestFocus();
            }
        });

        submitView.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivClearDomain.setOnClickListener(this);
        ivClearUserName.setOnClickListener(this);

        userNameEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Consumes the event and submits when the action is DONE or the source view
                // carries the edtUserName id; any other action is left to the default handling.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (v.getId() == R.id.edtUserName)) {

                    requestPassword();

                    CommonUtils.hideKeyboard(FogetPasswordActivity.this);

                    return true;
                }
                return false;
            }
        });

        try {
            Intent intent = getIntent();
            String userName = intent.getStringExtra("userName");
            // The companyCode extra fills the domain field; a missing extra is read as null.
            String domain = intent.getStringExtra("companyCode");
            domainEditText.getEditText().setText(domain);
            userNameEditText.getEditText().setText(userName);
            // The cursor is moved to the end of each prefilled value.
            domainEditText.getEditText().setSelection(domainEditText.getText().length());
            userNameEditText.getEditText().setSelection(userNameEditText.getText().length());
            // The wrapper's own clear button is hidden; this screen uses its separate
            // ivClearDomain and ivClearUserName icons instead.
            userNameEditText.getButtonClear().setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        // Listeners are bound after the fields are prefilled, so the prefilled text does not fire
        // the watchers and the clear icons keep their layout state until the first edit or focus
        // change.
        bindListeners();
    }
}
