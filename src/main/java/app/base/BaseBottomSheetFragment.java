/*
 * Base for bottom-sheet dialogs. Subclasses give a layout resource and an initViews hook; this
 * class applies the shared bottom-sheet style without a title, inflates the layout, and runs
 * initViews once the view exists.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.resources.R;
import app.ui.AppUtils;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Per-view cache keyed by integer; emptied in onDestroyView so views from a destroyed layout
     * are dropped.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    public abstract int getLayoutRes();

    public abstract void initViews();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style has to be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog);
    }

    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return requireActivity().getLayoutInflater().inflate(this.getLayoutRes(), container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        try {
            // An exception thrown by a subclass's initViews is logged and swallowed, so the sheet
            // still shows with a partly set up view.
            this.initViews();
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }

    }

    public final void showBottomSheet(@NotNull FragmentManager manager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "manager");
        // Shown with a null tag, so findFragmentByTag cannot locate it later.
        super.show(manager, null);
    }

    public void clearViews() {
        this.views.clear();
    }

}
