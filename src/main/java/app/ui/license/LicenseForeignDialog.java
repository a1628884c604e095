/*
 * Builds a license dialog whose header, title, day badge, description and buttons are chosen from
 * a pack type and two day counts. Each constructor inflates the layout through inflateViews,
 * installs it with setView, then calls bindState. bindState fills the views, wires both buttons
 * and turns off cancelling by the back key or an outside touch. Clicks go to the listener stored
 * by setListener, and that field is read at click time, so it may be set after construction.
 */
package app.ui.license;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.ProductPackType;

public class LicenseForeignDialog extends BaseLicenseDialog {
    private final Context context;
    private Button acceptButton;
    private Button closeButton;
    private ImageView headerImage;
    private LicenseDialogListener listener;
    private TextView titleText;
    private TextView descriptionText;
    private TextView daysText;

    /**
     * When context2 is non-null it replaces context for inflation, resources and strings. super
     * has already received the first context, so the dialog window is built on that one.
     */
    public LicenseForeignDialog(Context context, Context context2, ProductPackType productPackType, int i, int i2) {
        super(context);
        if (context2 != null) {
            context = context2;
        }
        this.context = context;
        // inflateViews must run before bindState, which writes to the view fields it assigns; in
        // the other order those fields would still be null.
        setView(inflateViews());
        bindState(productPackType, i, i2);
    }

    public LicenseForeignDialog(Context context, ProductPackType productPackType, int i, int i2) {
        super(context);
        this.context = context;
        setView(inflateViews());
        bindState(productPackType, i, i2);
    }

    /**
     * i selects the styling and is shown when it is zero or more; i2 is shown instead when i is
     * negative.
     */
    private void bindState(ProductPackType productPackType, int i, int i2) {
        boolean z;
        String description;
        // For this pack type both buttons are shown and z becomes true, which the listener
        // receives as isTrialPack. Any other type gets z false and a hidden accept button.
        if (productPackType == ProductPackType.CUKCUK_TRL) {
            // Zero counts as remaining. i = 0 shows the blue header with 0, while i = -2 with i2 =
            // 9 shows the orange header, the red badge and 9.
            if (i >= 0) {
                headerImage.setBackground(ContextCompat.getDrawable(context, R.drawable.background_header_license_blue_phone));

                titleText.setText(R.string.license_title_remain);
                daysText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paint_blue));
                daysText.setText(String.format(context.getString(R.string.license_label_day), i));
                description = context.getString(R.string.license_description_trial_remain);
            } else {
                headerImage.setBackground(ContextCompat.getDrawable(context, R.drawable.background_header_license_orange_phone));

                titleText.setText(R.string.license_title_over);
                daysText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paint_red));
                daysText.setText(String.format(context.getString(R.string.license_label_day), i2));
                description = context.getString(R.string.license_description_over);
            }
            z = true;

            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setText(R.string.license_button_trailer_accept_license);

            closeButton.setVisibility(View.VISIBLE);
            closeButton.setText(R.string.license_button_close_license);
            closeButton.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_border_blue));
            closeButton.setTextColor(context.getResources().getColor(R.color.selector_button_dark));
        } else {
            // Above 30 the dialog is dismissed, yet the binding below still runs, so the views are
            // filled either way.
            if (i > 30) dismiss();
            z = false;
            if (i >= 0) {
                headerImage.setBackground(ContextCompat.getDrawable(context, R.drawable.background_header_license_blue_phone));

                titleText.setText(R.string.license_title_remain);
                daysText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paint_blue));
                daysText.setText(String.format(context.getString(R.string.license_label_day), i));
            } else {
                headerImage.setBackground(ContextCompat.getDrawable(context, R.drawable.background_header_license_orange_phone));

                titleText.setText(R.string.license_title_over);
                daysText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_paint_red));
                daysText.setText(String.format(context.getString(R.string.license_label_day), i2));
            }
            // Unlike the branch above, the description here is the over text even when i is zero
            // or more.
            description = context.getString(R.string.license_description_over);

            // INVISIBLE rather than GONE keeps the accept button's space in the layout.
            acceptButton.setVisibility(View.INVISIBLE);

            closeButton.setVisibility(View.VISIBLE);
            closeButton.setText(R.string.license_button_close_license);
            closeButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button));
        }

        // The description string is parsed as HTML, so markup in the resource becomes styled
        // spans.
        descriptionText.setText(Html.fromHtml(description), TextView.BufferType.SPANNABLE);

        // z is assigned in two branches, so it is not effectively final; this copy lets the lambda
        // capture it.
        boolean z2 = z;
        acceptButton.setOnClickListener(view -> onAcceptClicked(z2, view));
        closeButton.setOnClickListener(this::onCloseClicked);
        // Neither click handler closes the dialog and cancelling is off, so closing is left to
        // closeDialog, which the listener can call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private View inflateViews() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_license_foreign, null);
        headerImage = inflate.findViewById(R.id.ivHeader);
        acceptButton = inflate.findViewById(R.id.btnAccept);
        closeButton = inflate.findViewById(R.id.btnClose);
        titleText = inflate.findViewById(R.id.tvTitle);
        daysText = inflate.findViewById(R.id.tvDays);
        descriptionText = inflate.findViewById(R.id.tvDescription);
        return inflate;
    }

    /**
     * canContinue is always false from this dialog; only isTrialPack varies.
     */
    private void onAcceptClicked(boolean z, View view) {
        LicenseDialogListener licenseDialogListener = listener;
        if (licenseDialogListener != null) {
            licenseDialogListener.onActionClicked(view, z, false);
        }
    }

    /**
     * Reports onAccepted(false) without dismissing anything; with no listener set, the click does
     * nothing.
     */
    private void onCloseClicked(View view) {
        LicenseDialogListener licenseDialogListener = listener;
        if (licenseDialogListener != null) {
            licenseDialogListener.onAccepted(false);
        }
    }

    /**
     * Any exception from dismiss or cancel is logged and swallowed, so callers need not check the
     * dialog's state first.
     */
    @Override
    public void closeDialog() {
        try {
            dismiss();
            cancel();
        } catch (Exception e) {
            CommonUtils.logException(e);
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
}
