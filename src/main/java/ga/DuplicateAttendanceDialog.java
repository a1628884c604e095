/*
 * Dialog fragment that shows a title and an HTML description, and runs an optional callback when
 * it is closed. Companion.newInstance fills the fields through the setters, and initViews reads
 * them when the layout is bound. The arguments bundle stays empty, so these values exist only in
 * the fields. Clicking close dismisses the dialog first and then invokes the callback.
 */
package ga;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.R;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.base.BaseDialogFragment;

import app.ui.AppUtils;

public final class DuplicateAttendanceDialog extends BaseDialogFragment {

    /**
     * Holds the factory method; created once for the class.
     */
    public static final Companion Companion = new Companion(null);
    private String title;
    private kotlin.jvm.functions.Function0<Unit> onCloseCallback;
    /**
     * Cleared in clearViews when the view is destroyed; nothing in this class adds entries to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Starts as an empty string rather than null, so Html.fromHtml in initViews has text even when
     * setDescription was never called.
     */
    private String description = "";

    public DuplicateAttendanceDialog() {
    }

    @Override
    public  void initViews(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        ((TextView)view.findViewById(ViewIds.tvDes)).setText(Html.fromHtml(description));
        final DuplicateAttendanceDialog dialog = this;
        // The lambda captures this instance and hands it to the static helper, which does the
        // work.
        view.findViewById(ViewIds.tvClose).setOnClickListener((v)->{
            DuplicateAttendanceDialog.onCloseClick(dialog, v);
        });
        ((TextView)view.findViewById(ViewIds.tvTitle)).setText(this.title);
        // GONE, so a missing title also gives up its space.
        TextView titleView = view.findViewById(ViewIds.tvTitle);
        CharSequence currentTitle = this.title;
        // the title is hidden when there is no text for it
        titleView.setVisibility(currentTitle == null || currentTitle.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Dismisses before invoking the callback, so the callback runs while the dialog is already
     * closing; with a null callback the click only closes the dialog.
     */
    private static void onCloseClick(DuplicateAttendanceDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        kotlin.jvm.functions.Function0<Unit> callback = dialog.onCloseCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * @return the layout resource id of the dialog fragment
     */
    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_duplicate_attendance;
    }

    @Override
    public int getWidth() {
        AppUtils utils = AppUtils.INSTANCE;
        Context context = this.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The width is the screen width minus the _36sdp dimension converted to pixels.
        return utils.getScreenWidth(context) - this.getResources().getDimensionPixelOffset(R.dimen._36sdp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public  void clearViews() {
        this.viewCache.clear();
    }

    public final void setOnCloseCallback( kotlin.jvm.functions.Function0<Unit> onCloseCallback) {
        this.onCloseCallback = onCloseCallback;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTitle( String title) {
        this.title = title;
    }

    public static final class Companion {
        public final DuplicateAttendanceDialog newInstance( String title,  String description, kotlin.jvm.functions.Function0<Unit> onCloseCallback) {
            Bundle args = new Bundle();
            DuplicateAttendanceDialog fragment = new DuplicateAttendanceDialog();
            fragment.setArguments(args);
            fragment.setDescription(description);
            fragment.setOnCloseCallback(onCloseCallback);
            fragment.setTitle(title);
            return fragment;
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
