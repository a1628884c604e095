/*
 * Lets a signed-in user change their password: three password fields are checked locally, then the
 * current and new values go through CommonService on a background task. The submit button and the
 * editor action on the confirm field both call attemptChangePassword. That method refuses without
 * a network connection and runs validateInputs before starting ChangePasswordTask. On success the
 * task stores CommonUtils.echo of the new password in UserSession and closes the screen; on
 * failure it refocuses the current-password field. A static isPaused flag, set in onPause, makes
 * onResume ask for the passcode.
 */
package vn.com.cyretro.cukcukmanager.ui.changepass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public String getScreenName() {
        return "Màn hình đổi mật khẩu";
    }

    private ImageView btnBack;
    private MISAEditTextRequire etCurrentPassword;
    private MISAEditTextRequire etNewPassword;
    private MISAEditTextRequire etConfirmPassword;
    private MISALeftDrawableButton btnSubmit;

    /**
     * Minimum length of 6, applied to all three fields and put into the length messages through
     * String.format.
     */
    private final int minLength = 6;

    /**
     * kiểm tra thông tin người dùng nhập vào
     */
    private boolean validateInputs() {
        // For each field the length is checked before emptiness, so an empty field fails both
        // checks and the empty message is the last one set. isValid is never set back to true, so
        // once a field fails, hideRequire is skipped for that field and every field after it.
        // Example: current "abc" is 3 < 6 and fails, so etNewPassword's earlier hint is not
        // cleared even if "secret12" is valid.
        boolean isValid = true;
        String currentPassword = this.etCurrentPassword.getEtContent().getText().toString();
        String newPassword = etNewPassword.getEtContent().getText().toString();
        String confirmPassword = etConfirmPassword.getEtContent().getText().toString();

        // kiểm tra mật khẩu hiện tại
        if (currentPassword.length() < minLength) {
            etCurrentPassword.showRequire(
                    String.format(getString(R.string.change_pass_msg_current_pass_must_any_length), minLength));
            isValid = false;
        }
        if (CommonUtils.isNullOrEmpty(currentPassword)) {
            etCurrentPassword.showRequire(
                    getString(R.string.change_password_label_current_pass_must_not_be_empty));
            isValid = false;
        }
        if (isValid) {
            etCurrentPassword.hideRequire();
        }
        // kiểm tra mật khẩu mới
        if (newPassword.length() < minLength) {
            etNewPassword.showRequire(
                    String.format(getString(R.string.change_pass_msg_new_pass_must_any_length), minLength));
            isValid = false;
        }
        if (CommonUtils.isNullOrEmpty(newPassword)) {
            etNewPassword
                    .showRequire(getString(R.string.change_password_label_new_pass_must_not_be_empty));
            isValid = false;
        }
        if (isValid) {
            etNewPassword.hideRequire();
        }
        // kiểm tra nhập lại mật khẩu mới
        if (!confirmPassword.equals(newPassword)) {
            etConfirmPassword.showRequire(getString(R.string.change_password_label_confirm_pass_wrong));
            isValid = false;
        }
        if (confirmPassword.length() < minLength) {
            etConfirmPassword.showRequire(
                    String.format(getString(R.string.change_pass_msg_confirm_pass_any_length), minLength));
            isValid = false;
        }
        if (CommonUtils.isNullOrEmpty(confirmPassword)) {
            etConfirmPassword.showRequire(
                    getString(R.string.change_password_label_confirm_new_pass_must_not_be_empty));
            isValid = false;
        }
        if (isValid) {
            etConfirmPassword.hideRequire();
        }
        return isValid;
    }

    private void initEditTexts() {
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and the view id picks the action; errors from
        // attemptChangePassword are logged so a failed submit does not end the click handler with
        // an exception.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvSubmitChange:
                try {
                    attemptChangePassword();
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        this.btnBack = this.findViewById(R.id.btnBack);
        this.btnSubmit = this.findViewById(R.id.tvSubmitChange);
        this.etCurrentPassword = this.findViewById(R.id.edCurrentPassword);
        this.etNewPassword = this.findViewById(R.id.edNewPassword);
        this.etConfirmPassword = this.findViewById(R.id.edConfirmPassword);

        this.etCurrentPassword.getEtContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.etNewPassword.getEtContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.etConfirmPassword.getEtContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        this.btnBack.setOnClickListener(this);
        this.btnSubmit.setOnClickListener(this);
        // Attached to the inner EditText of the confirm field, it fires when the action is Done or
        // when that view's id equals edConfirmPassword. It then hides the keyboard and returns
        // true, so the IME's own handling of the action is consumed.
        this.etConfirmPassword.getEtContent().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE || v.getId() == R.id.edConfirmPassword) {
                    attemptChangePassword();
                    // ẩn bàn phím
                    CommonUtils.hideKeyboard(ChangePasswordActivity.this);
                    handled = true;
                }
                return handled;
            }
        });
        this.initEditTexts();
        // Clearing the static flag keeps the first onResume after creation from asking for the
        // passcode; needPassCode on the passcode screen is cleared as well.
        isPaused = false;
        EnterPassCodeActivity.needPassCode = false;
        try {
            // Errors from sendIsmacView are logged instead of rethrown, so they do not stop the
            // screen from opening.
            CommonUtils.sendIsmacView();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Thực hiện đổi mật khẩu nếu có mạng và dữ liệu đầu vào là hợp lệ
     */
    private void attemptChangePassword() {
        try {
            // The network is checked before validation, so with no connection only the toast
            // appears and the field hints are left as they were.
            if (CommonUtils.isNetworkConnected()) {
                if (this.validateInputs()) {
                    // Values are read again because validateInputs does not return them; the
                    // confirm value is not sent, since it only has to match newPass.
                    String currentPass = this.etCurrentPassword.getEtContent().getText().toString();
                    String newPass = this.etNewPassword.getEtContent().getText().toString();
                    new ChangePasswordTask().execute(currentPass, newPass);
                }
            } else {
                CommonUtils.showToast(this, this.getString(R.string.common_msg_no_internet_to_do_action));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Inner, non-static class that uses the activity for the dialog, toasts, focus and finish.
     * params[0] is the current password and params[1] the new one. The result is true only when
     * changePassword returns true, and any exception yields false.
     */
    private class ChangePasswordTask extends AsyncTask<String, Void, Boolean> {

        private ProgressDialog progressDialog = null;
        private String currentPassword = "";
        private String newPassword = "";

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;
            try {
                CommonService commonService = new CommonService();
                currentPassword = params[0];
                newPassword = params[1];
                result = commonService.changePassword(ChangePasswordActivity.this, currentPassword, newPassword);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog is dismissed first, so it closes whether the request succeeded or failed.
            this.progressDialog.dismiss();
            try {
                // doInBackground returns a primitive boolean boxed, so result is never null here.
                // On success the session password is replaced before the toast and finish, so the
                // session holds the new value once the screen closes.
                if (result) {
                    // Toast thông báo đổi mật khẩu thành công
                    UserSession.setPasswordCrypt(CommonUtils.echo(newPassword));
                    CommonUtils.showToast(ChangePasswordActivity.this,
                            getString(R.string.change_password_label_change_pass_success));
                    finish();
                } else {
                    etCurrentPassword.requestFocus();
                    // Toast thông báo đổi mật khẩu thất bại
                    CommonUtils.showToast(ChangePasswordActivity.this,
                            getString(R.string.change_password_label_change_pass_fail));
                }
            } catch (Exception exception) {
                CommonUtils.logException(exception);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is up before
            // the request starts. A touch outside the dialog does not cancel it, and the null
            // check keeps a second dialog from being created.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(ChangePasswordActivity.this);
                this.progressDialog.setMessage(getString(R.string.common_msg_requesting));
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.show();
            }
        }
    }

    /**
     * Static and shared by all instances: true from onPause until the next onCreate, and onResume
     * reads it without resetting it.
     */
    public static boolean isPaused = false;

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // kiểm tra nếu app đang được hiện lên thì yêu cầu nhập pass code
            if (isPaused && CommonUtils.hasPassCode()) {
                // Opens the passcode screen marked with the YEU_CAU_PASSCODE extra; exceptions are
                // logged rather than thrown from onResume.
                Intent i = new Intent(this, EnterPassCodeActivity.class);
                i.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                this.startActivity(i);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
