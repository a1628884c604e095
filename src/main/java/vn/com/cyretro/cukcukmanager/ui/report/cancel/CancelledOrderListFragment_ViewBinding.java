/*
 * Wires a CancelledOrderListFragment to its layout and back button. The constructor finds each
 * required view by resource ID, stores it in the fragment, and registers a debounced click
 * listener on the back button that calls onViewClicked. unbind reverses both steps: it clears the
 * fields and detaches the listener.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class CancelledOrderListFragment_ViewBinding implements Unbinder {
    private CancelledOrderListFragment target;

    /**
     * Kept apart from the fragment's btnLeft field, so unbind can still remove the listener after
     * that field has been nulled.
     */
    private View btnLeftView;

    public CancelledOrderListFragment_ViewBinding(final CancelledOrderListFragment target, View source) {
        this.target = target;

        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
        target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
        // The back button is found first as a plain view because the listener goes on the view; it
        // is then cast to ImageView for the field.
        View view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not trigger
        // the back action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CancelledOrderListFragment target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolbar = null;
        target.rcvData = null;
        target.loadingHolderLayout = null;
        target.tvTotalOrder = null;
        target.tvTotalAmount = null;
        target.llBottom = null;
        target.btnLeft = null;

        // Removing the listener drops its reference to the fragment, so the view can no longer
        // call into it.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
