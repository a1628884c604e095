package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base2.BaseDialogFragment;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Shows one message with an OK button. Pressing OK notifies the listener and then closes the
 * dialog.
 */
public class NotificationDialog extends BaseDialogFragment {
    @BindView(R.id.btnOK)
    TextView btnOK;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private final String message;
    private ConfirmListener listener;

    /**
     * For the system, which recreates the dialog through this constructor; the message comes
     * back from the arguments and there is no listener.
     */
    public NotificationDialog() {
        this.message = null;
    }

    /**
     * Show dialog confirm. The message is kept in the arguments too, for a recreated dialog.
     *
     * @param message content
     */
    public NotificationDialog(final String message, final ConfirmListener listener) {
        this.message = message;
        this.listener = listener;
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        setArguments(args);
    }

    /**
     * Notify the listener and close the dialog
     */
    private void onOkClicked(final View view) {
        // The listener is called before dismiss(), so it runs while the dialog is still showing.
        // A recreated dialog has none, and OK only closes it.
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    @Override
    protected void onAttachInit() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initListeners() {
        btnOK.setOnClickListener(this::onOkClicked);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 80% of the screen width and height follows the content. For example, a 1080 px
        // wide screen gives an 864 px dialog.
        final DisplayMetrics metrics = getDisplayMetrics();

        // Set dialog size
        if (getDialog() != null)
            getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_notification_audit;
    }

    @Override
    protected void initViews() {
        // The text comes from the constructor argument, or from the arguments for a recreated
        // dialog, and is applied once the views are bound.
        tvContent.setText(getArguments() != null ? getArguments().getString("MESSAGE") : this.message);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
