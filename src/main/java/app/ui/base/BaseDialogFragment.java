/*
 * Base for dialog fragments that inflate a subclass layout, hide the title bar, report the screen
 * to Firebase Analytics and size the window to a subclass width. The dialog cannot be closed by
 * touching outside it or by the back key. Subclasses implement the click handler and the layout,
 * width, tag and screen-name hooks.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Base DialogFragment
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    protected String dialogTag;
    public abstract String getScreenName();

    protected abstract int getLayoutId();

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, getDialogTag());
    }

    public abstract String getDialogTag();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogTag = getDialogTag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, which is why it comes
        // first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = getActivity().getLayoutInflater()
                .inflate(getLayoutId(), container, false);
        // Errors from initViews or the analytics call are logged, and the inflated view is still
        // returned.
        try {
            initViews(rootView);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            firebaseAnalytics.setCurrentScreen(getActivity(), getScreenName(), getScreenName());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return rootView;
    }

    protected abstract void initViews(View rootView);

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Sizing happens in onStart, after super.onStart, once the window exists; the
                // height wraps the content.
                getDialog().getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        setCancelable(false);
    }

    protected abstract int getDialogWidth();
}
