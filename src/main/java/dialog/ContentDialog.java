/*
 * Shows a dialog with a title, a styled text body and one close button. Callers get an instance
 * from the static factory, which attaches an empty argument bundle and keeps the title and content
 * only in fields. When the base class calls initViews, the lazily built binding puts those fields
 * into the text views and wires the close button to dismiss. The binding finds its root view by
 * id, so it can be read only after the layout is inflated.
 */
package dialog;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import app.binding.MessageDialogBinding;

import app.ui.base2.BaseDialogFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public final class ContentDialog extends BaseDialogFragment {
    /**
     * Shared factory; the marker argument is ignored and the private constructor does the work.
     */
    public static final Factory factory = new Factory(null);

    private String title = "";

    private Spanned content;

    // Binds the dialog layout on first access.
    private final kotlin.Lazy binding = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<MessageDialogBinding>() {
        @Override
        public final MessageDialogBinding invoke() {
            MessageDialogBinding bind = MessageDialogBinding.bind(lookupRootView(ContentDialog.this, R.id.lnRootDialogContent));
            // Throws NullPointerException if bind ever returns null, so getBinding never yields
            // null.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(findViewById<ViewGr\u2026.id.lnRootDialogContent))");
            return bind;
        }
    });

    public static final View lookupRootView(ContentDialog dialog, int viewId) {
        return dialog.getViewById(viewId);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public ContentDialog create(String title, Spanned content) {
            Bundle args = new Bundle();
            ContentDialog dialog = new ContentDialog();
            // Title and content are stored as fields after the bundle is attached, so they never
            // go into the arguments; they must be set before initViews reads them.
            dialog.setArguments(args);
            dialog.setTitle(title);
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

    public final MessageDialogBinding getBinding() {
        return (MessageDialogBinding) binding.getValue();
    }

    public final void setContent(Spanned content) {
        this.content = content;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    private static final void onCloseClicked(ContentDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_content_v2;
    }

    @Override
    protected void initViews() {
        // Any exception is only logged, and the dialog stays open with whatever was set before it.
        try {
            MessageDialogBinding viewBinding = getBinding();
            viewBinding.titleText.setText(title);
            viewBinding.contentText.setText(content);
            ContentDialog dialog = this;
            viewBinding.closeButton.setOnClickListener(view -> onCloseClicked(dialog, view));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
