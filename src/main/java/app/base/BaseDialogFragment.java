/*
 * Base for dialog fragments. It strips the title, makes the dialog dismissible by a touch outside,
 * sets the window background and inflates the subclass layout. In onStart it sizes the window from
 * getWidth and getHeight. initViews runs once the view exists, views is cleared when the view
 * goes, and the disposable holder is disposed when the fragment is destroyed.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.AppUtils;

/**
 * Base dialog. Subclasses give the layout, width and views, and height stays WRAP_CONTENT unless
 * overridden.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public Map<Integer, View> views = new LinkedHashMap();

    /**
     * Holds subscriptions for the fragment's lifetime; it is disposed in onDestroy, not
     * onDestroyView, so subscriptions survive a view being recreated.
     */
    private request.RequestHandle disposables = new request.RequestHandle();

    public abstract void initViews(@NotNull View view);

    public abstract int getLayoutRes();

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public abstract int getWidth();

    public final void showDialog(@NotNull FragmentManager manager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "manager");
        // The simple class name is used as the tag, so the dialog can be found with
        // findFragmentByTag under that name.
        super.show(manager, this.getClass().getSimpleName());
    }

    public void onAttach(@NotNull Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog can be null, for example when the fragment is not shown as a dialog; then
        // every setup step below is skipped and only the layout is inflated.
        Dialog dialog = this.getDialog();
        Window dialogWindow;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must run before the window gets its content, which is why it
                // comes before inflation and only when a window exists; the rest of this branch
                // matches the fallback below.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                dialog = this.getDialog();
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                }

                dialog = this.getDialog();
                if (dialog != null) {
                    dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawableResource(17170445);
                    }
                }

                return requireActivity().getLayoutInflater().inflate(this.getLayoutRes(), container, false);
            }
        }

        // Reached when there is no dialog or no window; the same setup is tried again and the
        // layout inflated without requesting the no-title feature.
        dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(17170445);
            }
        }

        return requireActivity().getLayoutInflater().inflate(this.getLayoutRes(), container, false);
    }

    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending requests from delivering results to a dialog that is gone.
        disposables.dispose();
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    public void onStart() {
        super.onStart();

        try {
            if (this.getDialog() != null) {
                Dialog dialog = this.getDialog();
                Window window = dialog != null ? dialog.getWindow() : null;
                if (window != null) {
                    dialog = this.getDialog();
                    if (dialog != null) {
                        window = dialog.getWindow();
                        if (window != null) {
                            // Done after super.onStart, when the dialog window exists; by default
                            // the height is WRAP_CONTENT and the width is whatever the subclass
                            // returns. A failure is logged and the window keeps its previous size.
                            window.setLayout(this.getWidth(), this.getHeight());
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }

        // Runs on every start, so an earlier setCancelable(false) by a subclass is overridden
        // here.
        this.setCancelable(true);
    }

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
    }

    public void clearViews() {
        this.views.clear();
    }

}
