/*
 * Shows a one-button message dialog built from the dialog_message layout. The button's click
 * listener reaches the dialog through the button's tag, which is set only after the dialog is
 * created, so the tag must be in place before the dialog is shown. On click, the caller's optional
 * okEvent runs first and then the dialog is dismissed.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

/**
 * ClassName: DialogUtils
 * Class chứa hàm hiển thị dialog thông báo
 */
@SuppressLint("InflateParams")
public class DialogUtils {
    public static void showMessageDialog(Activity activity, String title, String message, String positiveBtnTitle, boolean isCancelable, final View.OnClickListener okEvent) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        View messageView = activity.getLayoutInflater().inflate(R.layout.dialog_message, null);
        ((TextView) messageView.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) messageView.findViewById(R.id.tvMessage)).setText(message);
        Button okButton = messageView.findViewById(R.id.btnOk);
        okButton.setText(positiveBtnTitle);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (okEvent != null) {
                        // If okEvent throws, the exception is printed and the dialog stays open.
                        okEvent.onClick(view);
                    }
                    ((AlertDialog) view.getTag()).dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        alert.setView(messageView);

        Dialog dialog = alert.create();
        okButton.setTag(dialog);

        // isCancelable controls both the back button and touches outside the dialog.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.show();
    }
}
