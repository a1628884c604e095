/*
 * Binds the search-order screen's views into the activity's fields and clears those fields again.
 * The constructor resolves each view by id from the given root view through ButterKnife's Utils
 * and assigns it straight into the activity. unbind must come after the constructor and may run
 * only once. It drops both the activity reference and every view field, so the activity holds no
 * view references afterwards.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.searchorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;

/**
 * Holds the activity from construction until unbind; a null value marks the bindings as already
 * released.
 */
public class SearchOrderActivity_ViewBinding implements Unbinder {
    private SearchOrderActivity target;

    /**
     * Each lookup searches source by id and casts the view to the named type, failing if the view
     * is missing or of another type. The quoted field description is used only in that error
     * message. All fourteen fields are set here, so the layout must contain every one of these
     * ids.
     */
    public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
        this.target = target;

        target.edtSearchOrder = Utils.findRequiredViewAsType(source, R.id.edtSearchOrder, "field 'edtSearchOrder'", MISAEditTextWithDrawable.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.llSearchContainer = Utils.findRequiredViewAsType(source, R.id.llSearchContainer, "field 'llSearchContainer'", LinearLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
        target.tvTotalMoneyAllOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyAllOrder, "field 'tvTotalMoneyAllOrder'", TextView.class);
        target.llTotalOrder = Utils.findRequiredViewAsType(source, R.id.llTotalOrder, "field 'llTotalOrder'", ConstraintLayout.class);
        target.tvMessageEmpty = Utils.findRequiredViewAsType(source, R.id.tvMessageEmpty, "field 'tvMessageEmpty'", TextView.class);
        target.viewEmptyOrder = Utils.findRequiredViewAsType(source, R.id.viewEmptyOrder, "field 'viewEmptyOrder'", ConstraintLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        target.viewDisconnnect = Utils.findRequiredViewAsType(source, R.id.viewDisconnnect, "field 'viewDisconnnect'", ConstraintLayout.class);
        target.llContentItems = Utils.findRequiredViewAsType(source, R.id.llContentItems, "field 'llContentItems'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The stored target is read and nulled before the fields are cleared, so a second unbind
        // call throws IllegalStateException instead of clearing twice.
        SearchOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same fourteen fields the constructor set.
        target.edtSearchOrder = null;
        target.tvCancel = null;
        target.llSearchContainer = null;
        target.rcvContent = null;
        target.swipe = null;
        target.tvTotalOrder = null;
        target.tvTotalMoneyAllOrder = null;
        target.llTotalOrder = null;
        target.tvMessageEmpty = null;
        target.viewEmptyOrder = null;
        target.tvMessage = null;
        target.tvRetry = null;
        target.viewDisconnnect = null;
        target.llContentItems = null;
    }
}
