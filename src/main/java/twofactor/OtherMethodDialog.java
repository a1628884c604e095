/*
 * Dialog that lets a user pick another second-factor method: authenticator app, SMS or e-mail.
 * When its views are built, it parses the stored login result and hands it to a UserInfoLoader on
 * a background task. That loader calls bindUserData on the UI thread, which shows only the contact
 * rows the account has. Tapping SMS or e-mail first asks the service to send a code in the
 * background; only a TRUE reply leads, on the UI thread, to sendVerificationCode. That method
 * toasts the masked target, passes the target and method type to the onDismiss callback and closes
 * the dialog.
 */
package twofactor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.binding.ForgotPasswordBinding;

import com.google.gson.Gson;

import app.outward.TextFormatKt;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import app.ui.base2.BaseDialogFragment;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.MISAIDResult;
import vn.com.cyretro.cukcukmanager.entities.UserDataOtherWayAuthenMisaID;
import vn.com.cyretro.cukcukmanager.entities.misaid.EVerifyTwoFactor;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public final class OtherMethodDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives the chosen target (phone, e-mail, or empty for the app method) and the method type.
     * Set through newInstance and invoked from sendVerificationCode just before the dialog closes.
     */
    private Function2<? super String, ? super Integer, Unit> onDismiss;
    /**
     * Run when the user taps back-to-login, just before the dialog dismisses itself; when null,
     * only the dismiss happens.
     */
    private Function0<Unit> backToLogin;
    /**
     * Contact data stored by bindUserData once the background lookup returns. It stays null until
     * then, so the SMS and e-mail handlers fall back to an empty target.
     */
    private UserDataOtherWayAuthenMisaID userAnotherWay;
    /**
     * Created on first use from the view with id lnRootOtherWay, so getBinding must not run before
     * the layout view exists.
     */
    private final Lazy binding;

    public OtherMethodDialog() {
        binding = LazyKt.lazy(() -> {
            ForgotPasswordBinding forgotBinding = ForgotPasswordBinding.bind(findChildView(this, vn.com.cyretro.cukcukmanager.R.id.lnRootOtherWay));
            Intrinsics.checkNotNullExpressionValue(forgotBinding, "bind(findViewById<ViewGroup>(R.id.lnRootOtherWay))");
            return forgotBinding;
        });
    }

    /**
     * Static accessor so the lazy initializer can reach the base-class view lookup.
     */
    public static final View findChildView(OtherMethodDialog dialog, int id) {
        return dialog.getViewById(id);
    }

    /**
     * Static accessor the anonymous task callbacks use to read the current contact data, which may
     * still be null.
     */
    public static final UserDataOtherWayAuthenMisaID getUserAnotherWay(OtherMethodDialog dialog) {
        return dialog.userAnotherWay;
    }

    /**
     * Parses the stored login result (an empty string when the preference is absent) and starts
     * the contact lookup. Any parse or launch failure is logged, and bindUserData then never runs
     * for this dialog.
     */
    private final void loadMisaIdResult() {
        try {
            MISAIDResult result = new Gson().fromJson(PreferenceHelper.getInstance().getStringWithDefault("KEY_MISA_ID_RESULT", ""), MISAIDResult.class);
            TaskRunner.execute(new RequestHandle(), new UserInfoLoader(result, this));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Runs the optional back-to-login callback before dismissing, so the caller acts while the
     * dialog is still attached.
     */
    private static final void onBackToLoginClick(OtherMethodDialog dialog, View it) {
        Function0<Unit> callback = dialog.backToLogin;
        if (callback != null) {
            callback.invoke();
        }
        dialog.dismiss();
    }

    /**
     * Plain close; neither callback runs, so the caller's verify type and target stay unchanged.
     */
    private static final void onCloseClick(OtherMethodDialog dialog, View it) {
        dialog.dismiss();
    }

    /**
     * The app method needs no code sent, so it goes straight to sendVerificationCode with an empty
     * target.
     */
    private static final void onAppVerifyClick(OtherMethodDialog dialog, View it) {
        dialog.sendVerificationCode("", EVerifyTwoFactor.APP.getValue());
    }

    /**
     * Requests an SMS code off the UI thread for the stored phone number, or for an empty string
     * if the contact data has not loaded yet, then reports back on the UI thread.
     */
    private static final void onPhoneVerifyClick(OtherMethodDialog dialog, View it) {
        TaskRunner.execute(new RequestHandle(), new TaskCallback() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                CommonService service = new CommonService();
                UserDataOtherWayAuthenMisaID id = OtherMethodDialog.getUserAnotherWay(dialog);
                String phoneNumber = id != null ? id.getPhoneNumber() : null;
                if (phoneNumber == null) {
                    phoneNumber = "";
                }
                // Blocking service call; its Boolean reply decides whether the dialog moves on.
                Boolean sent = service.sendOTPMisaIDV2(phoneNumber);
                Activity activity = dialog.getActivity();
                // With no activity (fragment detached), the reply is dropped and nothing further
                // happens.
                if (activity != null) {
                    activity.runOnUiThread(() -> onOtpSent(sent, dialog));
                }
            }

            // Only an explicit TRUE continues; null or FALSE leaves the dialog open with no
            // message. The phone number is read again here rather than reused from the background
            // step.
            private final void onOtpSent(Boolean sent, OtherMethodDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                if (sent != null && Intrinsics.areEqual(sent, Boolean.TRUE)) {
                    UserDataOtherWayAuthenMisaID id = OtherMethodDialog.getUserAnotherWay(dialog);
                    String phoneNumber = id != null ? id.getPhoneNumber() : null;
                    if (phoneNumber == null) {
                        phoneNumber = "";
                    }
                    dialog.sendVerificationCode(phoneNumber, EVerifyTwoFactor.PHONE.getValue());
                }
            }
        });
    }

    /**
     * Same flow as the SMS option, but with the stored e-mail address and the EMAIL type.
     */
    private static final void onEmailVerifyClick(OtherMethodDialog dialog, View it) {
        TaskRunner.execute(new RequestHandle(), new TaskCallback() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                CommonService service = new CommonService();
                UserDataOtherWayAuthenMisaID id = OtherMethodDialog.getUserAnotherWay(dialog);
                String email = id != null ? id.getEmail() : null;
                if (email == null) {
                    email = "";
                }
                // The e-mail address goes to the same send method the SMS option uses.
                Boolean sent = service.sendOTPMisaIDV2(email);
                Activity activity = dialog.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> onOtpSent(sent, dialog));
                }
            }

            // As with SMS, only TRUE moves on to sendVerificationCode; anything else keeps the
            // dialog open.
            private final void onOtpSent(Boolean sent, OtherMethodDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                if (sent != null && Intrinsics.areEqual(sent, Boolean.TRUE)) {
                    UserDataOtherWayAuthenMisaID id = OtherMethodDialog.getUserAnotherWay(dialog);
                    String email = id != null ? id.getEmail() : null;
                    if (email == null) {
                        email = "";
                    }
                    dialog.sendVerificationCode(email, EVerifyTwoFactor.EMAIL.getValue());
                }
            }
        });
    }

    @Override
    protected void onAttachInit() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Called on the UI thread by UserInfoLoader with non-null data. Stores the data for the click
     * handlers, sets row and divider visibility, then fills each label with a masked value.
     */
    public final void bindUserData(UserDataOtherWayAuthenMisaID userAnotherWay) {
        Intrinsics.checkNotNullParameter(userAnotherWay, "userAnotherWay");
        this.userAnotherWay = userAnotherWay;
        // Only the SMS and e-mail options the account has are shown
        View smsLayout = getBinding().smsLayout;
        Intrinsics.checkNotNullExpressionValue(smsLayout, "r.smsLayout");
        boolean emailMissing = true;
        // A row and its divider are VISIBLE only for a non-null, non-empty value, and GONE
        // otherwise.
        smsLayout.setVisibility(userAnotherWay.getPhoneNumber() != null && !Intrinsics.areEqual(userAnotherWay.getPhoneNumber(), "") ? View.VISIBLE : View.GONE);
        View smsDivider = getBinding().smsDivider.dividerView;
        Intrinsics.checkNotNullExpressionValue(smsDivider, "r.smsDivider.dividerView");
        smsDivider.setVisibility(userAnotherWay.getPhoneNumber() != null && !Intrinsics.areEqual(userAnotherWay.getPhoneNumber(), "") ? View.VISIBLE : View.GONE);
        View mailLayout = getBinding().mailLayout;
        Intrinsics.checkNotNullExpressionValue(mailLayout, "r.mailLayout");
        mailLayout.setVisibility(userAnotherWay.getEmail() != null && !Intrinsics.areEqual(userAnotherWay.getEmail(), "") ? View.VISIBLE : View.GONE);
        View emailDivider = getBinding().emailDivider.dividerView;
        Intrinsics.checkNotNullExpressionValue(emailDivider, "r.emailDivider.dividerView");
        if (userAnotherWay.getEmail() != null && !Intrinsics.areEqual(userAnotherWay.getEmail(), "")) {
            emailMissing = false;
        }
        // emailMissing is true when the e-mail is null or empty, so the divider follows the same
        // rule as the other rows.
        emailDivider.setVisibility(!emailMissing ? View.VISIBLE : View.GONE);
        // The label is filled whenever the phone number is non-null, even an empty one whose row
        // is hidden. maskTail masks it, and the formatted template is rendered as HTML in legacy
        // mode.
        if (userAnotherWay.getPhoneNumber() != null) {
            TextView phoneText = getBinding().phoneText;
            String template = getString(vn.com.cyretro.cukcukmanager.R.string.try_with_phone);
            Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.try_with_phone)");
            String label = String.format(template, Arrays.copyOf(new Object[]{TextFormatKt.maskTail(userAnotherWay.getPhoneNumber())}, 1));
            Intrinsics.checkNotNullExpressionValue(label, "format(format, *args)");
            phoneText.setText(HtmlCompat.fromHtml(label, 0));
        }
        // Same as the phone label, using maskEmail and the e-mail template.
        if (userAnotherWay.getEmail() != null) {
            TextView emailText = getBinding().emailText;
            String template = getString(vn.com.cyretro.cukcukmanager.R.string.try_with_email);
            Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.try_with_email)");
            String label = String.format(template, Arrays.copyOf(new Object[]{TextFormatKt.maskEmail(userAnotherWay.getEmail())}, 1));
            Intrinsics.checkNotNullExpressionValue(label, "format(format, *args)");
            emailText.setText(HtmlCompat.fromHtml(label, 0));
        }
    }

    /**
     * Resolves the lazy binding; the first call does the view lookup and later calls reuse that
     * binding.
     */
    public final ForgotPasswordBinding getBinding() {
        return (ForgotPasswordBinding) binding.getValue();
    }

    /**
     * Final step for every method. PHONE and EMAIL show a toast naming the masked target; APP or
     * any other type shows none. For example, PHONE with number p toasts maskTail(p) and then
     * calls onDismiss(p, PHONE value).
     */
    public final void sendVerificationCode(String phoneEmail, int type) {
        Intrinsics.checkNotNullParameter(phoneEmail, "phoneEmail");
        if (type == EVerifyTwoFactor.PHONE.getValue()) {
            Context context = getContext();
            String template = getString(vn.com.cyretro.cukcukmanager.R.string.otp_send_to_phone_raw);
            Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.otp_send_to_phone_raw)");
            String message = String.format(template, Arrays.copyOf(new Object[]{TextFormatKt.maskTail(phoneEmail)}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            CommonUtils.showToast(context, message);
        } else if (type == EVerifyTwoFactor.EMAIL.getValue()) {
            Context context = getContext();
            String template = getString(vn.com.cyretro.cukcukmanager.R.string.otp_send_to_email_raw);
            Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.otp_send_to_email_raw)");
            String message = String.format(template, Arrays.copyOf(new Object[]{TextFormatKt.maskEmail(phoneEmail)}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            CommonUtils.showToast(context, message);
        }
        // The callback gets the raw, unmasked target, since the two-factor screen stores it as the
        // user's contact for its next check.
        Function2<? super String, ? super Integer, Unit> callback = this.onDismiss;
        if (callback != null) {
            callback.invoke(phoneEmail, Integer.valueOf(type));
        }
        // Dismiss comes last, so the callback runs while the dialog is still showing.
        dismiss();
    }

    public final void setBackToLogin(Function0<Unit> backToLogin) {
        this.backToLogin = backToLogin;
    }

    public final void setOnDismiss(Function2<? super String, ? super Integer, Unit> onDismiss) {
        this.onDismiss = onDismiss;
    }

    /**
     * Layout whose root must contain the lnRootOtherWay view the binding looks up.
     */
    @Override
    protected int getLayoutId() {
        return vn.com.cyretro.cukcukmanager.R.layout.dialog_other_method_2fa;
    }

    /**
     * Starts the contact lookup, makes the dialog non-cancelable so the back key cannot close it,
     * then attaches the click handlers. An exception is logged, and any handlers after it stay
     * unattached.
     */
    @Override
    protected void initViews() {
        try {
            loadMisaIdResult();
            Dialog it = getDialog();
            if (it != null) {
                it.setCancelable(false);
            }
            ForgotPasswordBinding dialogBinding = getBinding();
            OtherMethodDialog dialog = this;
            dialogBinding.backToLoginText.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onBackToLoginClick(dialog, it);
                }
            });
            dialogBinding.cancelText.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onCloseClick(dialog, it);
                }
            });
            dialogBinding.authAppLayout.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onAppVerifyClick(dialog, it);
                }
            });
            dialogBinding.smsLayout.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onPhoneVerifyClick(dialog, it);
                }
            });
            dialogBinding.mailLayout.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View it) {
                    onEmailVerifyClick(dialog, it);
                }
            });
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
         * Both callbacks are required and kept in fields; the argument Bundle is empty.
         */
        public final OtherMethodDialog newInstance(Function0<Unit> backToLogin, Function2<? super String, ? super Integer, Unit> onDismiss) {
            Intrinsics.checkNotNullParameter(backToLogin, "backToLogin");
            Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
            Bundle args = new Bundle();
            OtherMethodDialog fragment = new OtherMethodDialog();
            fragment.setOnDismiss(onDismiss);
            fragment.setBackToLogin(backToLogin);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
