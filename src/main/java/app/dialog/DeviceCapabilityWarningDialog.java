/*
 * Builds a plain Dialog warning about the device's capability, with a link to a page of
 * recommended devices and a "do not show again" checkbox stored in preferences. All set-up happens
 * in the constructor: it inflates the layout, wires the click handlers, styles the link text and
 * sets the content view. Any exception there is logged and leaves the dialog without its content.
 * onStart then stretches the window to full screen width. Each new instance replaces the static
 * instance field.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;

public class DeviceCapabilityWarningDialog extends Dialog {
    /**
     * Opened with ACTION_VIEW when tvHere is tapped.
     */
    private final String recommendedDevicesUrl = "http://deploy.example/may_tinh_bang_dien_thoai_android_khuyen_nghi.htm";
    /**
     * Holds the most recently constructed dialog.
     */
    private static DeviceCapabilityWarningDialog instance;
    private Activity activity;

    public DeviceCapabilityWarningDialog(Activity context) {
        super(context);
        instance = this;
        this.activity = context;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = inflater.inflate(R.layout.layout_device_capability_warning_dialog, null, false);
            // This true is replaced by the false set at the end of the constructor, so outside
            // touches do not cancel, while back still does because setCancelable is true.
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            // requestWindowFeature has to come before setContentView, which is why it runs well
            // ahead of the content being set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            TextView tvContentWarning = mView.findViewById(R.id.tv_contentWarning);
            TextView tvViewListDevice = mView.findViewById(R.id.tvViewListDevice);
            TextView tvHere = mView.findViewById(R.id.tv_here);
            TextView tvClose = mView.findViewById(R.id.tv_close);
            CheckBox cbNotShowAgain = mView.findViewById(R.id.cb_not_show_again);
            ImageView imgClose = mView.findViewById(R.id.img_close);
            tvHere.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the dialog's context, which wraps the activity passed to the
                    // constructor.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(recommendedDevicesUrl)));
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceCapabilityWarningDialog.this.dismiss();
                }
            });
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceCapabilityWarningDialog.this.dismiss();
                }
            });
            // The warning resource holds HTML markup, rendered here into styled text.
            tvContentWarning.setText(Html.fromHtml(getContext().getResources().getString(R.string.device_capability_warning)));
            tvViewListDevice.setClickable(true);
            tvViewListDevice.setMovementMethod(LinkMovementMethod.getInstance());
            String contentViewDevice = getContext().getResources().getString(R.string.view_recommended_devices);
            // Links in the resource become URLSpans; the loop below lays a non-underlining span
            // over each one, and LinkMovementMethod keeps them tappable.
            Spannable spannableString = (Spannable) Html.fromHtml(contentViewDevice);
            URLSpan[] urls = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            // Hide the underline of the links
            for (URLSpan span : urls) {
                spannableString.setSpan(new UnderlineSpan() {
                    public void updateDrawState(TextPaint tp) {
                        tp.setUnderlineText(false);
                    }
                }, spannableString.getSpanStart(span), spannableString.getSpanEnd(span), 0);
            }
            tvViewListDevice.setText(spannableString);
            tvViewListDevice.setMovementMethod(LinkMovementMethod.getInstance());
            cbNotShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // The key "DisableDeviceCapabilityWarning" mirrors the box on every
                        // change; the box's starting state is not read from this key here.
                        PreferenceHelper.getInstance().putBoolean("DisableDeviceCapabilityWarning", true);
                    } else {
                        PreferenceHelper.getInstance().putBoolean("DisableDeviceCapabilityWarning", false);
                    }
                }
            });
            this.setContentView(mView);
            this.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart, once the window is up, so it spans the screen width while its height
        // follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
