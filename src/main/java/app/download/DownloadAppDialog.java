/*
 * Shows a dialog with two text lines, a close icon and an agree button; agree runs an optional
 * callback, then either control dismisses it. Factory.newInstance writes the titles to both the
 * argument bundle and the fields, and initViews reads the bundle back over the fields before
 * setting the text views and binding the clicks. Views are reached through findCachedView, whose
 * map clearViews empties in onDestroyView so that a recreated view hierarchy is looked up afresh.
 */
package app.download;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialogFragment;
import app.resources.R;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog with two title lines, a close icon and an agree button. Titles and callback are set only
 * by newInstance; the titles are kept in the arguments too, so a recreated dialog shows them, but
 * the callback lives only in a field and a recreated dialog's agree only dismisses.
 */
public final class DownloadAppDialog extends BaseDialogFragment {

    /**
     * Keyed by view resource id and filled lazily; entries belong to the current view hierarchy
     * only, so keeping them past onDestroyView would hand out detached views.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public static final Factory factory = new Factory(null);
    private Function0<Unit> agreeCallback;
    private String titleNotInstalled = "";
    private String titleInstalled = "";

    /**
     * Needs the root view to exist; if a lookup returns null, the call on it throws
     * NullPointerException, the catch logs it and any listener not yet set stays unbound.
     */
    private void bindClickListeners() {
        try {
            DownloadAppDialog dialog = this;
            ((ImageView) findCachedView(ViewIds.ivClose)).setOnClickListener(view -> onCloseClick(dialog, view));
            ((TextView) findCachedView(ViewIds.tvAgree)).setOnClickListener(view -> onAgreeClick(dialog, view));
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception that plain dismiss throws once the host has
     * saved its state.
     */
    private static final void onCloseClick(DownloadAppDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");

        dialog.dismissAllowingStateLoss();
    }

    private static final void onAgreeClick(DownloadAppDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");

        // The callback runs before dismissal; when none was set, the tap only dismisses.
        if (dialog.agreeCallback != null) {
            dialog.agreeCallback.invoke();
        }

        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        try {
            Bundle args = getArguments();
            if (args != null) {
                // The bundle wins; a missing key keeps the field's current value, which starts as
                // the empty string.
                titleNotInstalled = args.getString("titleNotInstalled", titleNotInstalled);
                titleInstalled = args.getString("titleInstalled", titleInstalled);
            }
            ((TextView) findCachedView(ViewIds.tvNotInstalled)).setText(titleNotInstalled);
            ((TextView) findCachedView(ViewIds.tvInstalled)).setText(titleInstalled);

            bindClickListeners();
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    // Looks the view up once in the fragment's root view and caches it by id.
    public View findCachedView(int resId) {
        View view = cachedViews.get(resId);
        if (view == null) {
            View rootView = getView();
            // A null root view means the fragment has no view yet; nothing is cached then, so a
            // later call retries the lookup.
            if (rootView == null || (view = rootView.findViewById(resId)) == null) {
                return null;
            }
            cachedViews.put(resId, view);
        }
        return view;
    }

    public final void setAgreeCallback(Function0<Unit> agreeCallback) {
        this.agreeCallback = agreeCallback;
    }

    public final void setTitleInstalled(String titleInstalled) {
        Intrinsics.checkNotNullParameter(titleInstalled, "<set-?>");
        this.titleInstalled = titleInstalled;
    }

    public final void setTitleNotInstalled(String titleNotInstalled) {
        Intrinsics.checkNotNullParameter(titleNotInstalled, "<set-?>");
        this.titleNotInstalled = titleNotInstalled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearViews();
    }

    @Override
    public void clearViews() {
        cachedViews.clear();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_download_app;
    }

    @Override
    public int getWidth() {
        // Screen width minus a fixed inset; for example, a 1080 px screen and an inset that
        // resolves to 96 px give a 984 px dialog.
        return AppUtils.INSTANCE.getScreenWidth(requireContext()) - getResources().getDimensionPixelOffset(R.dimen._36sdp);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both titles must be non-null or the checks throw; the callback may be null.
         */
        public final DownloadAppDialog newInstance(String titleNotInstalled, String titleInstalled, Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(titleNotInstalled, "titleNotInstalled");
            Intrinsics.checkNotNullParameter(titleInstalled, "titleInstalled");

            Bundle bundle = new Bundle();
            bundle.putString("titleNotInstalled", titleNotInstalled);
            bundle.putString("titleInstalled", titleInstalled);
            DownloadAppDialog fragment = new DownloadAppDialog();
            fragment.setArguments(bundle);
            fragment.setTitleNotInstalled(titleNotInstalled);
            fragment.setTitleInstalled(titleInstalled);
            fragment.setAgreeCallback(callback);
            return fragment;
        }
    }
}
