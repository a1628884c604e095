/*
 * Screen where the user enters a second-factor code after the first login step. initViews reads
 * the stored login result, takes the method type from it, wires the buttons and shows a hint
 * naming where the code went. Continue sends the trimmed code to the service in the background,
 * with the identifier for the current method and the checkbox state. Back on the UI thread, a zero
 * error code stores the returned tokens and runs onDone; anything else shows the invalid-code
 * hint. Choosing another method opens OtherMethodDialog, whose callback rewrites the contact on
 * the same result object and switches verifyType, so the next check uses the new target.
 */
package twofactor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.binding.OtpBinding;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import app.ui.base2.BaseFragment;

import com.google.gson.Gson;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.outward.TextFormatKt;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.DataMisaIDLoginResult;
import vn.com.cyretro.cukcukmanager.entities.MISAIDResult;
import vn.com.cyretro.cukcukmanager.entities.MisaIDLoginResult;
import vn.com.cyretro.cukcukmanager.entities.Status;
import vn.com.cyretro.cukcukmanager.entities.misaid.EVerifyTwoFactor;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public final class TwoFactorLoginFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Toggled by the checkbox row and passed as the last argument of the OTP check; starts false.
     */
    private boolean checked;
    /**
     * Created in showProgress during initViews, shown while a check runs, and dismissed when the
     * UI-thread result or failure arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Current method: starts as APP and is replaced by the stored result's type in initViews, then
     * by OtherMethodDialog's choice. Selects both the hint text and the identifier sent with the
     * code.
     */
    private int verifyType = EVerifyTwoFactor.APP.getValue();
    /**
     * Called after a successful check; it starts as the shared no-op and setOnDone rejects null,
     * so getOnDone never returns null.
     */
    private Function0<Unit> onDone = NoOpCallback.INSTANCE;
    /**
     * Bound lazily to the view with id rl2Fa on the first getBinding call.
     */
    private final Lazy binding;

    public TwoFactorLoginFragment() {
        binding = LazyKt.lazy(() -> {
            OtpBinding otpBinding = OtpBinding.bind(findChildView(this, vn.com.cyretro.cukcukmanager.R.id.rl2Fa));
            Intrinsics.checkNotNullExpressionValue(otpBinding, "bind(findViewById<ViewGroup>(R.id.rl2Fa))");
            return otpBinding;
        });
    }

    public static final View findChildView(TwoFactorLoginFragment fragment, int id) {
        return fragment.getViewById(id);
    }

    /**
     * Static entry the dialog callback uses to redraw the hint from the updated result.
     */
    public static final void refreshResult(TwoFactorLoginFragment fragment, MISAIDResult result) {
        fragment.showVerificationHint(result);
    }

    /**
     * Flips checked and shows the tick when it becomes true; resource id 0 clears the image when
     * it becomes false.
     */
    private static final void onCheckToggled(TwoFactorLoginFragment fragment, OtpBinding binding, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        boolean nowChecked = !fragment.checked;
        fragment.checked = nowChecked;
        if (nowChecked) {
            binding.imgCb.setImageResource(vn.com.cyretro.cukcukmanager.R.drawable.ic_check);
        } else {
            binding.imgCb.setImageResource(0);
        }
    }

    /**
     * The dialog's back-to-login callback presses back on the host activity. Its dismiss callback
     * writes the chosen target into the user of the shared result: the e-mail for EMAIL, the phone
     * for PHONE, nothing for APP. It then switches verifyType and redraws the hint. The verify
     * handler captured the same result object, so the next Continue sends the new target.
     */
    private static final void onChangeMethodClick(TwoFactorLoginFragment fragment, MISAIDResult result, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        OtherMethodDialog.Companion.newInstance(
                () -> {
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return Unit.INSTANCE;
                },
                (phoneEmail, verifyType) -> {
                    Intrinsics.checkNotNullParameter(phoneEmail, "phoneEmail");
                    if (verifyType == EVerifyTwoFactor.EMAIL.getValue()) {
                        result.getUser().setEmail(phoneEmail);
                    } else if (verifyType == EVerifyTwoFactor.PHONE.getValue()) {
                        result.getUser().setPhoneNumber(phoneEmail);
                    }
                    fragment.setVerifyType(verifyType);
                    refreshResult(fragment, result);
                    return Unit.INSTANCE;
                }
        ).show(fragment.getParentFragmentManager(), "");
    }

    /**
     * Removes the stored login result before going back, so the pending login data is not kept
     * after leaving.
     */
    private static final void onCloseClick(TwoFactorLoginFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PreferenceHelper.getInstance().remove("KEY_MISA_ID_RESULT");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * A blank or whitespace-only code does nothing, not even the invalid hint. Otherwise it hides
     * the hint, shows progress and runs the check off the UI thread.
     */
    private static final void onVerifyClick(OtpBinding binding, TwoFactorLoginFragment fragment, MISAIDResult misaIdResult, View it) {
        Editable text = binding.edtOtp.getText();
        Intrinsics.checkNotNullExpressionValue(text, "edtOtp.text");
        if (StringsKt.trim(text).length() > 0) {
            binding.tvInvalidOtp.setVisibility(View.GONE);
            fragment.showProgressDialog();
            TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public void doInBackground() {
                    try {
                        CommonService service = new CommonService();
                        // The identifier follows the current method: the e-mail for EMAIL, the
                        // phone number for PHONE, the user name for APP. Any other type leaves it
                        // null.
                        String identifier = null;
                        if (fragment.getVerifyType() == EVerifyTwoFactor.EMAIL.getValue()) {
                            identifier = misaIdResult.getUser().getEmail();
                        } else if (fragment.getVerifyType() == EVerifyTwoFactor.PHONE.getValue()) {
                            identifier = misaIdResult.getUser().getPhoneNumber();
                        } else if (fragment.getVerifyType() == EVerifyTwoFactor.APP.getValue()) {
                            identifier = misaIdResult.getUser().getUserName();
                        }
                        // Trimmed before sending; for example, " 123456 " is sent as "123456".
                        String otp = StringsKt.trim(binding.edtOtp.getText().toString()).toString();
                        int verifyType = fragment.getVerifyType();
                        // Blocking service call with identifier, code, method type and checkbox
                        // state.
                        MisaIDLoginResult loginResult = service.checkOtpMisaId(identifier, otp, verifyType, fragment.isChecked());
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> notifyLoginResult(fragment, loginResult, binding));
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> fragment.dismissProgress());
                        }
                    }
                }

                // On success the returned tokens are stored and onDone runs; otherwise the invalid OTP hint is shown
                private final void notifyLoginResult(TwoFactorLoginFragment fragment, MisaIDLoginResult result, OtpBinding binding) {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    // Progress closes first, whatever the outcome.
                    fragment.dismissProgress();
                    boolean isSuccess = false;
                    // Success needs a non-null result, status and error code, and the code must
                    // equal 0. For example, error code 1 or a missing status both show the invalid
                    // hint.
                    if (result != null) {
                        Status status = result.getStatus();
                        Integer statusCode = status != null ? status.getErrorCode() : null;
                        isSuccess = statusCode != null && statusCode == 0;
                    }
                    if (!isSuccess) {
                        binding.tvInvalidOtp.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Each token is stored encrypted only when present; onDone still runs even
                    // when the data block is null.
                    DataMisaIDLoginResult dataResult = result.getData();
                    if (dataResult != null) {
                        String accessToken = dataResult.getAccessToken();
                        if (accessToken != null) {
                            PreferenceHelper.getInstance().putEncryptedString("KEY_ACCESS_TOKEN_MISAID", accessToken);
                        }
                        String refreshToken = dataResult.getRefreshToken();
                        if (refreshToken != null) {
                            PreferenceHelper.getInstance().putEncryptedString("KEY_REFRESH_TOKEN_MISAID", refreshToken);
                        }
                    }
                    fragment.getOnDone().invoke();
                }
            });
        }
    }

    /**
     * Clearing the text also hides the clear icon through the ClearTextWatcher attached in
     * initViews.
     */
    private static final void onClearClick(OtpBinding binding, View it) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.edtOtp.setText("");
    }

    /**
     * EMAIL and PHONE fill tvDes from a template with the masked target (empty when null),
     * rendered as HTML. APP shows a fixed string, and any other type leaves the text as it was.
     */
    private final void showVerificationHint(MISAIDResult result) {
        TextView textView;
        String format;
        if (verifyType == EVerifyTwoFactor.EMAIL.getValue()) {
            textView = getBinding().tvDes;
            String template = getString(vn.com.cyretro.cukcukmanager.R.string.otp_send_to_email);
            Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.otp_send_to_email)");
            Object[] args = new Object[1];
            String email = result.getUser().getEmail();
            String maskedEmail = email != null ? TextFormatKt.maskEmail(email) : null;
            args[0] = maskedEmail != null ? maskedEmail : "";
            format = String.format(template, Arrays.copyOf(args, 1));
        } else if (verifyType == EVerifyTwoFactor.PHONE.getValue()) {
            textView = getBinding().tvDes;
            String template = getString(vn.com.cyretro.cukcukmanager.R.string.otp_send_to_phone);
            Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.otp_send_to_phone)");
            Object[] args = new Object[1];
            String phoneNumber = result.getUser().getPhoneNumber();
            String maskedPhone = phoneNumber != null ? TextFormatKt.maskTail(phoneNumber) : null;
            args[0] = maskedPhone != null ? maskedPhone : "";
            format = String.format(template, Arrays.copyOf(args, 1));
        } else {
            if (verifyType != EVerifyTwoFactor.APP.getValue()) {
                return;
            }
            getBinding().tvDes.setText(getString(vn.com.cyretro.cukcukmanager.R.string.des_2fa_auth_app));
            return;
        }
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(Html.fromHtml(format));
    }

    @Override
    protected void initData() {
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null) {
            ProgressDialog progressDialog = this.progressDialog;
            Intrinsics.checkNotNull(progressDialog);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public final int getVerifyType() {
        return this.verifyType;
    }

    public final Function0<Unit> getOnDone() {
        return this.onDone;
    }

    public final OtpBinding getBinding() {
        return (OtpBinding) binding.getValue();
    }

    /**
     * Builds a new dialog on each call, replacing any earlier one, but does not show it;
     * showProgressDialog does that. It is indeterminate and closes neither on back nor on an
     * outside tap.
     */
    public final void showProgress() {
        this.progressDialog = new ProgressDialog(getActivity());
        if (this.progressDialog != null) {
            this.progressDialog.setIndeterminate(true);
        }
        if (this.progressDialog != null) {
            this.progressDialog.setMessage(getString(vn.com.cyretro.cukcukmanager.R.string.common_msg_please_wait));
        }
        if (this.progressDialog != null) {
            this.progressDialog.setCancelable(false);
        }
        if (this.progressDialog != null) {
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * Rejects null, so the onDone field always holds a callable value.
     */
    public final void setOnDone(Function0<Unit> onDone) {
        Intrinsics.checkNotNullParameter(onDone, "<set-?>");
        this.onDone = onDone;
    }

    /**
     * Shows the dialog built by showProgress; if showProgress has not run, nothing appears.
     */
    public final void showProgressDialog() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            Intrinsics.checkNotNull(progressDialog);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return vn.com.cyretro.cukcukmanager.R.layout.fragment_2fa;
    }

    @Override
    public String getScreenName() {
        // Returns the plain class name, "TwoFactorLoginFragment".
        String simpleName = TwoFactorLoginFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "TwoFactorLoginFragment::class.java.simpleName");
        return simpleName;
    }

    /**
     * The progress dialog is created before any handler can call showProgressDialog, and
     * verifyType is set from the stored result before the hint is drawn. If the stored string is
     * empty, Gson returns null and the first use throws. The catch logs that, and no handlers are
     * attached.
     */
    @Override
    protected void initViews() {
        try {
            showProgress();
            MISAIDResult result = new Gson().fromJson(PreferenceHelper.getInstance().getStringWithDefault("KEY_MISA_ID_RESULT", ""), MISAIDResult.class);
            this.verifyType = result.getVerifyTwofactor();
            OtpBinding otpBinding = getBinding();
            TwoFactorLoginFragment fragment = this;
            otpBinding.lnCb.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onCheckToggled(fragment, otpBinding, it);
                }
            });
            otpBinding.tvTryAnotherWay.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onChangeMethodClick(fragment, result, it);
                }
            });
            otpBinding.tvBack.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onCloseClick(fragment, it);
                }
            });
            otpBinding.tvContinue.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onVerifyClick(otpBinding, fragment, result, it);
                }
            });
            otpBinding.ivClear.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onClearClick(otpBinding, it);
                }
            });
            // Keeps the clear icon visible only while the field has text.
            otpBinding.edtOtp.addTextChangedListener(new ClearTextWatcher(otpBinding));
            Intrinsics.checkNotNullExpressionValue(result, "misaIdResult");
            showVerificationHint(result);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the fragment with an empty argument Bundle and the required completion callback.
         */
        public final TwoFactorLoginFragment newInstance(Function0<Unit> onDone) {
            Intrinsics.checkNotNullParameter(onDone, "onDone");
            Bundle args = new Bundle();
            TwoFactorLoginFragment fragment = new TwoFactorLoginFragment();
            fragment.setArguments(args);
            fragment.setOnDone(onDone);
            return fragment;
        }
    }
}
