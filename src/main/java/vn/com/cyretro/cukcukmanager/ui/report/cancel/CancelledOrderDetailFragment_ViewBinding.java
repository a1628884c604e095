/*
 * Wires a CancelledOrderDetailFragment to its layout: the constructor finds the toolbar title,
 * list, loading holder, the two total texts, the bottom bar and the back button by resource ID,
 * casting each to its field's type, and unbind nulls the same fields. No click listener is
 * attached here; the fragment sets the back button's listener itself in initViews.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class CancelledOrderDetailFragment_ViewBinding implements Unbinder {
    private CancelledOrderDetailFragment target;

    /**
     * Every view is required, so a layout that lacks one of these IDs or holds the wrong view type
     * fails at bind time instead of leaving a null field.
     */
    public CancelledOrderDetailFragment_ViewBinding(CancelledOrderDetailFragment target, View source) {
        this.target = target;

        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
        target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    }

    @Override
    public void unbind() {
        CancelledOrderDetailFragment target = this.target;
        // Only one unbind is allowed: the target reference is cleared first, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolbar = null;
        target.rcvData = null;
        target.loadingHolderLayout = null;
        target.tvTotalOrder = null;
        target.tvTotalAmount = null;
        target.llBottom = null;
        target.btnLeft = null;
    }
}
