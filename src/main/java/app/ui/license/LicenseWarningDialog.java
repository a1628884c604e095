/*
 * Builds a license warning dialog in one of two forms. The first constructor derives the header
 * colour, icon, three texts and accept-button state from a pack type, two day counts and two
 * flags. It stores trialMode and canContinue so the click handlers can report them to the
 * listener. The second form shows caller-supplied texts under a red warning header, with only a
 * close button. Both forms inflate the layout through inflateView before touching any view, and
 * neither can be cancelled with the back key.
 */
package app.ui.license;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.ProductPackType;
import vn.com.cyretro.ismaclibrary.R;

public class LicenseWarningDialog extends BaseLicenseDialog {
    private LicenseDialogListener listener;
    private View dialogView;
    private Context context;
    private Button acceptButton;
    private Button closeButton;
    private LinearLayout headerLayout;
    private LinearLayout buttonBox;
    private TextView titleText;
    private TextView contentText;
    private TextView bodyText;
    private ImageView iconImage;
    private View lineView;
    /**
     * Reported to the listener as isTrialPack; it is set true only for the pack type tested first.
     */
    private boolean trialMode;
    /**
     * Set only in the branches with a negative day count, as the inverse of needContinue.
     * Otherwise it keeps its default false, so daysRemaining 3 reports false.
     */
    private boolean canContinue;

    /**
     * needContinue matters only when daysRemaining is negative. canUseTheApp hides the accept
     * button whatever the pack type.
     */
    public LicenseWarningDialog(Context context, ProductPackType productPackType, int daysRemaining,
                                int daysExpired, boolean needContinue, boolean canUseTheApp) {
        super(context);
        this.context = context;
        // inflateView must come first, because every branch below writes to the view fields it
        // assigns.
        setView(inflateView());

        String bottomTitle;
        String bodyContent;
        String content;

        if (productPackType == ProductPackType.CUKCUK_TRL) {
            // Zero still counts as remaining. daysRemaining 0 gives the orange info header
            // formatted with 0, while -4 with daysExpired 16 gives the red warning header
            // formatted with 16.
            if (daysRemaining >= 0) {
                headerLayout.setBackgroundColor(context.getResources().getColor(vn.com.cyretro.cukcukmanager.R.color.orange));
                iconImage.setImageResource(vn.com.cyretro.cukcukmanager.R.drawable.ic_info_white_2);
                content = String.format(context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_content_info), daysRemaining);
                bodyContent = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_content_expried_day_comming_alert);
                bottomTitle = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_status);
                trialMode = true;
            } else {
                headerLayout.setBackgroundColor(context.getResources().getColor(R.color.red));
                iconImage.setImageResource(vn.com.cyretro.cukcukmanager.R.drawable.ic_warning_white);
                content = String.format(context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_content_alert), daysExpired);
                bodyContent = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_content_expried_20_day_alert);
                bottomTitle = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_status);
                trialMode = true;
                // canContinue is the inverse of needContinue: true gives false, and false gives
                // true.
                if (needContinue) {
                    canContinue = false;
                } else {
                    canContinue = true;
                }
            }
            // Only this pack type leaves the accept button visible, unless canUseTheApp hides it
            // below.
            acceptButton.setText(context.getResources().getString(vn.com.cyretro.cukcukmanager.R.string.license_button_trailer_accept_license));
        } else {
            // Above 30 the dialog is dismissed and the three texts are left empty. The header
            // colour and icon stay as the layout has them, and the binding below still runs.
            if (daysRemaining > 30) {
                dismiss();
                content = "";
                bodyContent = "";
                bottomTitle = "";
            } else if (daysRemaining >= 0) {
                headerLayout.setBackgroundColor(context.getResources().getColor(vn.com.cyretro.cukcukmanager.R.color.orange));
                iconImage.setImageResource(vn.com.cyretro.cukcukmanager.R.drawable.ic_info_white_2);
                content = String.format(context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_content_info), daysRemaining);
                bodyContent = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_content_expried_7_day_alert);
                bottomTitle = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_status);
                trialMode = false;
            } else {
                headerLayout.setBackgroundColor(context.getResources().getColor(R.color.red));
                iconImage.setImageResource(vn.com.cyretro.cukcukmanager.R.drawable.ic_warning_white);
                content = String.format(context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_content_alert), daysExpired);
                bodyContent = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_content_expried_20_day_alert);
                bottomTitle = context.getString(vn.com.cyretro.cukcukmanager.R.string.license_msg_license_title_status);
                trialMode = false;
                if (needContinue) {
                    canContinue = false;
                } else {
                    canContinue = true;
                }
            }
            // Every other pack type hides the accept button, so its click handler cannot fire even
            // though its text is set.
            acceptButton.setVisibility(View.INVISIBLE);
            acceptButton.setText(context.getResources().getString(vn.com.cyretro.cukcukmanager.R.string.license_button_accept_continue_using_license));
        }
        // The title is set as plain text, while content and bodyContent are parsed as HTML.
        titleText.setText(bottomTitle);
        contentText.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
        bodyText.setText(Html.fromHtml(bodyContent), TextView.BufferType.SPANNABLE);

        // This both hides and disables the button, overriding the visible accept button of the
        // first pack type.
        if (canUseTheApp) {
            acceptButton.setVisibility(View.INVISIBLE);
            acceptButton.setEnabled(false);
        }

        closeButton.setText(context.getString(vn.com.cyretro.cukcukmanager.R.string.common_button_close));
        // The handler reads trialMode and canContinue when clicked. It calls the listener without
        // a null check, so setListener must run before the user can click.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClicked(v, trialMode, canContinue);
            }
        });

        // Closes first, then reports canContinue; as with accept, a listener must already be set.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                listener.onAccepted(canContinue);
            }
        });

        // The back key and outside touches are ignored, so the close button is the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Fixed red warning form. str becomes the title, and str2 and str3 are parsed as HTML for the
     * two text areas. The close button only dismisses and never calls a listener.
     */
    public LicenseWarningDialog(Context context, String str, String str2, String str3) {
        super(context);
        this.context = context;
        setView(inflateView());
        headerLayout.setBackgroundColor(context.getResources().getColor(R.color.red));
        iconImage.setImageResource(vn.com.cyretro.cukcukmanager.R.drawable.ic_warning_white);
        this.titleText.setText(str);
        this.contentText.setText(Html.fromHtml(str2), TextView.BufferType.SPANNABLE);
        this.bodyText.setText(Html.fromHtml(str3), TextView.BufferType.SPANNABLE);
        this.acceptButton.setVisibility(View.INVISIBLE);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setCancelable(false);
    }

    /**
     * Keeps the inflated root in dialogView and fills the view fields; both constructors rely on
     * this running before they touch those fields.
     */
    private View inflateView() {
        dialogView = LayoutInflater.from(context).inflate(vn.com.cyretro.cukcukmanager.R.layout.dialog_warning_license, null);
        headerLayout = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.lnHeaderDialog);
        buttonBox = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.lnButtonBox);
        acceptButton = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.btnAcceptLicense);
        closeButton = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.btnClose);
        titleText = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvHeaderAlert);
        contentText = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvTitleContentAlert);
        bodyText = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvContentAlert);
        iconImage = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.imgIconAlert);
        lineView = dialogView.findViewById(vn.com.cyretro.cukcukmanager.R.id.vLine);
        return dialogView;
    }

    /**
     * Exceptions from dismiss or cancel are logged and not rethrown.
     */
    @Override
    public void closeDialog() {
        try {
            dismiss();
            cancel();
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    @Override
    public void setListener(LicenseDialogListener licenseDialogListener) {
        listener = licenseDialogListener;
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
