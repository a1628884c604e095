/*
 * Builds a dialog that cannot be cancelled, with a fixed header, an HTML message and one confirm
 * button that callers wire up themselves through the public field. Everything is inflated and
 * created in the constructor, and show() then clears the padding and background of the window
 * container.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Dialog thong bao voi mot nut xac nhan
 */
public class MessageDialog {
    Context context;
    String message;
    AlertDialog dialog;
    View contentView;
    private TextView headerText;
    AlertDialog.Builder dialogBuilder;
    public Button yesButton;


    /**
     * AlertDialog
     *
     * @param context
     * @param message
     */
    public MessageDialog(Context context, String message) {
        this.context = context;
        this.message = message;
        dialogBuilder = new AlertDialog.Builder(context);
        contentView = View.inflate(context, R.layout.messagebox_notification, null);
        TextView textView = contentView.findViewById(R.id.txtDiaContent);
        // The message is parsed as HTML, so markup in it is rendered as styled text rather than
        // shown as written.
        textView.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
        textView = contentView.findViewById(R.id.txtDiaContent);
        textView.setGravity(Gravity.LEFT);
        yesButton = contentView.findViewById(R.id.btnDiaYes);
        headerText = contentView.findViewById(R.id.txtDialogHeader);
        headerText.setText(R.string.app_name_cukcuk);
        dialogBuilder.setView(contentView);
        dialog = dialogBuilder.create();
        // Neither an outside touch nor the back key closes it, so it stays open until
        // dismissDialog() or caller code on yesButton closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialogBuilder.setInverseBackgroundForced(true);
    }

    /**
     * Ham tat dialog
     */
    public void dismissDialog() {
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * Ham hien thi dialog
     */
    public void show() {
        dialog.show();
        // The content view gets a parent only once dialog.show() has attached it, so this lookup
        // must come after that call.
        ViewGroup root = (ViewGroup) contentView.getParent();
        root.setPadding(0, 0, 0, 0);
        root.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setYesText(String title) {
        this.yesButton.setText(title);
    }

}
