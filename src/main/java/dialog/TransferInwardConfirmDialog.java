package dialog;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import app.binding.ConfirmDialogBinding;

import app.ui.base2.BaseDialogFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Yes/no confirmation dialog with a title and styled content. The yes callback runs only from the
 * yes button.
 */
public final class TransferInwardConfirmDialog extends BaseDialogFragment {
    public static final Factory factory = new Factory(null);

    private String title = "";

    private t3.a_2<i3.Unit> yesCallback;

    private Spanned content;

    // Binds the dialog layout on first access.
    private final i3.h_2 binding = i3.i_2.a(new t3.a_2<ConfirmDialogBinding>() {
        @Override
        public final ConfirmDialogBinding a() {
            ConfirmDialogBinding bind = ConfirmDialogBinding.bind(lookupRootView(TransferInwardConfirmDialog.this, R.id.lnRootDialogConfirm));
            u3.i_2.e(bind, "bind(findViewById<ViewGr\u2026.id.lnRootDialogConfirm))");
            return bind;
        }
    });

    public static final View lookupRootView(TransferInwardConfirmDialog $receiver, int viewId) {
        return $receiver.getViewById(viewId);
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(u3.g_2 $constructor_marker) {
            this();
        }

        /**
         * Title and yesConsumer are checked non-null; content may be null. The arguments bundle
         * stays empty, so title, content and callback are held only in fields.
         */
        public TransferInwardConfirmDialog create(String title, Spanned content, t3.a_2<i3.Unit> yesConsumer) {
            u3.i_2.f(title, "title");
            u3.i_2.f(yesConsumer, "yesConsumer");
            Bundle args = new Bundle();
            TransferInwardConfirmDialog dialog = new TransferInwardConfirmDialog();
            dialog.setArguments(args);
            dialog.setTitle(title);
            dialog.setYesCallback(yesConsumer);
            dialog.setContent(content);
            return dialog;
        }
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
     * Valid only after the layout is inflated, since the binding looks up lnRootDialogConfirm in
     * the view.
     */
    public final ConfirmDialogBinding getBinding() {
        return (ConfirmDialogBinding) binding.getValue();
    }

    public final void setContent(Spanned spanned) {
        content = spanned;
    }

    public final void setTitle(String str) {
        u3.i_2.f(str, "<set-?>");
        title = str;
    }

    public final void setYesCallback(t3.a_2<i3.Unit> supplier) {
        this.yesCallback = supplier;
    }

    private static final void onCancelClicked(TransferInwardConfirmDialog this$0, View view) {
        u3.i_2.f(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Dismisses before calling back. With no callback set, the button only dismisses.
     */
    private static final void onConfirmClicked(TransferInwardConfirmDialog this$0, View view) {
        u3.i_2.f(this$0, "this$0");
        this$0.dismiss();
        t3.a_2<i3.Unit> supplier = this$0.yesCallback;
        if (supplier != null) {
            supplier.a();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_transfer_inward;
    }

    @Override
    protected void initViews() {
        // A failure is logged, and the listeners after the failing step are not set.
        try {
            ConfirmDialogBinding viewBinding = getBinding();
            viewBinding.titleText.setText(title);
            viewBinding.contentText.setText(content);
            TransferInwardConfirmDialog dialog = this;
            viewBinding.noButton.setOnClickListener(view -> onCancelClicked(dialog, view));
            viewBinding.yesButton.setOnClickListener(view -> onConfirmClicked(dialog, view));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
