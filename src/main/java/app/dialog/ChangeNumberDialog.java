/*
 * Shows a one-button notice that the phone number changed, built from an inflated layout whose
 * texts come from string resources read through LoginActivity.appContext. The caller sets the old
 * and new numbers and an optional confirm listener before the dialog is created, because
 * onCreateDialog formats the numbers into the content text at that moment. Tapping the accept text
 * dismisses the dialog and then calls the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;

/**
 * Tạo dialog thông báo thay đổi số điện thoại
 */
public class ChangeNumberDialog extends DialogFragment {
    /**
     * Filled only through setOldPhone and setNewPhone; set them before onCreateDialog runs, since
     * later changes do not reach text that is already built.
     */
    private String oldPhone;
    private String newPhone;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.layout_change_number_dialog,null);
        TextView tvTitle = v.findViewById(R.id.tv_change_number_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        TextView tvAccept = v.findViewById(R.id.tv_accept);
        // When appContext is null, title, button and content keep whatever the layout defines, but
        // the accept click is still wired below.
        if (LoginActivity.appContext != null) {
            String title = LoginActivity.appContext.getString(R.string.notice_change_number_phone_title);
            String accept = LoginActivity.appContext.getString(R.string.common_button_ok);
            String content = LoginActivity.appContext.getString(R.string.notice_change_number_phone_content);
            tvTitle.setText(title);
            tvAccept.setText(accept);
            // The content resource takes the old number first and the new one second; the result
            // is parsed as HTML and cast to Spannable so spans can be added, with any links turned
            // into URLSpans.
            Spannable spannableString = (Spannable) Html.fromHtml(String.format(content,oldPhone,newPhone));
            URLSpan[] urls = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            // Hide the underline of the links
            for (URLSpan span : urls) {
                spannableString.setSpan(new UnderlineSpan() {
                    public void updateDrawState(TextPaint tp) {
                        tp.setUnderlineText(false);
                    }
                }, spannableString.getSpanStart(span), spannableString.getSpanEnd(span), 0);
            }
            tvContent.setText(spannableString);
            // LinkMovementMethod is what makes the URLSpans respond to taps inside the TextView.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismiss runs before the callback, and an exception from either is logged
                    // instead of propagating.
                    ChangeNumberDialog.this.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        dialog.setView(v);
        return dialog.create();
    }

    /**
     * Optional; when null, confirming only closes the dialog.
     */
    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setNewPhone (String newPhone) {
        this.newPhone = newPhone;
    }

    public void setOldPhone (String oldPhone) {
        this.oldPhone = oldPhone;
    }
}
