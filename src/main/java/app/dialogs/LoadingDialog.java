/*
 * A progress dialog that, once created, clears the padding and background of the container around
 * its message and shows a fixed please-wait text.
 */
package app.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Dialog chờ với nền trong suốt
 */
public class LoadingDialog extends ProgressDialog {

    Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            TextView tvMessage = findViewById(android.R.id.message);
            View messageParent = (View) tvMessage.getParent();
            ViewParent parent = messageParent.getParent();
            // Climbs four parent levels above the message view to reach that container. If the
            // dialog's view tree is shaped differently, a cast or a null access throws, and the
            // empty catch below leaves the default look in place.
            ViewGroup root = (ViewGroup) parent.getParent().getParent();
            root.setPadding(0, 0, 0, 0);
            this.setMessage(getContext().getResources().getString(R.string.common_msg_please_wait));
            root.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ex) {
            // Bỏ qua nếu cấu trúc view khác mong đợi
        }

    }
}
