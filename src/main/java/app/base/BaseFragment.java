/*
 * Base for screen fragments that implement ScreenContract. It inflates the subclass layout,
 * creates a FragmentNavigator bound to this fragment before calling initViews, and logs the
 * screen's class name. It also offers a reusable loading dialog through showLoading and
 * hideLoading. onDataReady and onAttachContext are empty hooks that subclasses may override.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.AppUtils;
import app.ui.FragmentNavigator;
import app.ui.dialog.CustomProgressDialog;

public abstract class BaseFragment<V extends ScreenContract, P> extends Fragment implements ScreenContract {
    /**
     * Created by the first showLoading and reused afterwards; stays null if creation fails.
     */
    private CustomProgressDialog loadingDialog;
    public Map<Integer, View> views = new LinkedHashMap();

    public abstract int getLayoutRes();

    public abstract void initViews(@NotNull View view);

    @NotNull
    public final FragmentNavigator getNavigator() {
        // Reading the navigator before onViewCreated throws UninitializedPropertyAccessException
        // instead of returning null.
        FragmentNavigator navigator = this.navigator;
        if (navigator != null) {
            return navigator;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigator");
            return null;
        }
    }

    public final void setNavigator(@NotNull FragmentNavigator navigator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "<set-?>");
        this.navigator = navigator;
    }

    /**
     * Public and non-final, so it can also be assigned directly, bypassing the null check in
     * setNavigator.
     */
    public FragmentNavigator navigator;

    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflates with an inflater built from getContext rather than the one passed in.
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        return layoutInflater.inflate(this.getLayoutRes(), container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A new navigator is made each time the view is created, and it is set before initViews so
        // subclasses can navigate from there.
        this.setNavigator(new FragmentNavigator(this));

        this.initViews(view);
        // Logged at error level under the tag ScreenName on every view creation, naming the
        // concrete subclass.
        Log.e("ScreenName", this.getClass().getSimpleName());
    }


    public void onDataReady() {
    }

    public void onAttachContext(@NotNull Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

    }

    public void clearViews() {
        this.views.clear();
    }

    public void showLoading(@NotNull Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        try {
            // Only the first call creates the dialog; later calls show the same instance, so the
            // context they pass is ignored.
            if (this.loadingDialog == null) {
                CustomProgressDialog progressDialog = AppUtils.INSTANCE.createProgressDialog(context);
                this.loadingDialog = progressDialog;
                if (progressDialog != null) {
                    progressDialog.setCancelable(true);
                }
            }

            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            // Any exception from creating or showing the dialog is logged, not thrown.
            AppUtils.INSTANCE.logException(e);
        }

    }

    public void hideLoading() {
        try {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                // Does nothing when loading was never shown, since the dialog is still null then.
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }

    }
}
