/*
 * Shows a yes/no confirmation dialog with a title and styled text, and runs a caller-supplied
 * action only when the user confirms. The static factory requires a non-null title and action,
 * attaches an empty argument bundle, and stores the title, content and action in fields. initViews
 * then fills the lazily built binding and wires both buttons: no only dismisses, while yes
 * dismisses and then runs the action. The binding looks up its root view by id, so it is valid
 * only once the layout exists.
 */
package dialog;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import app.binding.ConfirmDialogBinding;

import app.ui.base2.BaseDialogFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public final class TransferInwardConfirmDialog extends BaseDialogFragment {
    public static final Factory factory = new Factory(null);

    private String title = "";

    /**
     * Runs after dismissal on confirm; when null, confirming only closes the dialog.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> yesCallback;

    private Spanned content;

    // Binds the dialog layout on first access.
    private final kotlin.Lazy binding = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<ConfirmDialogBinding>() {
        @Override
        public final ConfirmDialogBinding invoke() {
            ConfirmDialogBinding bind = ConfirmDialogBinding.bind(lookupRootView(TransferInwardConfirmDialog.this, R.id.lnRootDialogConfirm));
            // Throws NullPointerException if bind returns null, which then surfaces through
            // getBinding.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(findViewById<ViewGr\u2026.id.lnRootDialogConfirm))");
            return bind;
        }
    });

    public static final View lookupRootView(TransferInwardConfirmDialog dialog, int viewId) {
        return dialog.getViewById(viewId);
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * content may be null; title and yesConsumer are checked and throw NullPointerException
         * when null.
         */
        public TransferInwardConfirmDialog create(String title, Spanned content, kotlin.jvm.functions.Function0<kotlin.Unit> yesConsumer) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(yesConsumer, "yesConsumer");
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

    public final ConfirmDialogBinding getBinding() {
        return (ConfirmDialogBinding) binding.getValue();
    }

    public final void setContent(Spanned content) {
        this.content = content;
    }

    public final void setTitle(String title) {
        // The check throws on null, which keeps title non-null for initViews.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setYesCallback(kotlin.jvm.functions.Function0<kotlin.Unit> yesCallback) {
        this.yesCallback = yesCallback;
    }

    /**
     * Cancel only closes the dialog; the yes callback is never run from here.
     */
    private static final void onCancelClicked(TransferInwardConfirmDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Dismisses before invoking, so the callback runs with the dialog already closing; the field
     * is copied to a local and null-checked.
     */
    private static final void onConfirmClicked(TransferInwardConfirmDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = dialog.yesCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_transfer_inward;
    }

    @Override
    protected void initViews() {
        // Any exception is only logged; if it is thrown before the listeners are set, the buttons
        // do nothing.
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
