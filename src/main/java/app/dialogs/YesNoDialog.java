/*
 * Wraps an AlertDialog around a custom yes/no layout whose message is rendered from HTML. The
 * constructor inflates the layout, wires the no and close buttons to cancel, and creates the
 * dialog as non-cancelable by back press or outside touch, so only the buttons end it. The yes
 * button gets no listener here: callers attach one through the public field before calling show.
 * show displays the dialog and then clears the padding and background of the container that holds
 * the layout.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Dialog hiển thị thông báo dạng yes/no
 */
public class YesNoDialog {
    /**
     * Context
     */
    Context context;
    /**
     * Thông báo hiển thị
     */
    String message;
    /**
     * Layout content
     */
    View contentView;
    /**
     * Dialog Builder
     */
    AlertDialog.Builder builder;
    /**
     * AlertDialog hiển thị
     */
    AlertDialog dialog;
    /**
     * Nút đồng ý
     */
    public TextView yesButton;
    /**
     * Nút Huỷ
     */
    public TextView noButton;
    /**
     * Nút close
     */
    public ImageView closeButton;
    /**
     * Có hiện nút close hay không
     */
    private boolean showClose;
    /**
     * text header
     */
    private TextView headerText;

    /**
     * Khởi tạo
     *
     * @param context   đối tượng context
     * @param showClose có hiện nút close ko
     */
    @SuppressLint("InflateParams")
    public YesNoDialog(Context context, boolean showClose, String message) {
        this.context = context;
        this.message = message;
        this.showClose = showClose;
        builder = new AlertDialog.Builder(context);
        // Inflated with a null root because the AlertDialog supplies the parent once setView is
        // applied.
        contentView = View.inflate(context, R.layout.messagebox_yesno, null);
        // hiển thị yêu cầu và nội dung
        ((TextView) contentView.findViewById(R.id.txtDiaContent)).setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
        ((TextView) contentView.findViewById(R.id.txtDiaContent)).setGravity(Gravity.LEFT);
        // These fields are public so callers can change the buttons' text or listeners after
        // construction.
        yesButton = contentView.findViewById(R.id.btnDiaYes);
        noButton = contentView.findViewById(R.id.btnDiaNo);
        noButton.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
        yesButton.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
        closeButton = contentView.findViewById(R.id.imgClose);
        headerText = contentView.findViewById(R.id.txtDialogHeader);
        // The close button is hidden entirely unless showClose was requested.
        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        headerText.setText(R.string.app_name_cukcuk);
        // sự kiện click nút huỷ
        noButton.setOnClickListener(cancelClickListener);
        // The listener reads dialog only at click time, when the assignment further down has
        // already run.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        builder.setView(contentView);
        dialog = builder.create();
        // With both flags off, back press and outside taps are ignored, leaving the no and close
        // buttons or close() as the ways to end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        builder.setInverseBackgroundForced(true);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the no button.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.cancel();
        }
    };

    /**
     * đóng dialog
     */
    public void close() {
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * Hiện dialog
     */
    public void show() {
        dialog.show();
        // The content view only has a parent after show attaches it to the window. Clearing that
        // parent's padding and background lets the layout's own background fill the dialog.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
