/*
 * Connects the @BindView fields of DetailBranchProfitFragment to the views of its inflated layout
 * and releases them again, following ButterKnife's Unbinder contract. The constructor fills every
 * field from the given root view, and unbind reverses this once.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class DetailBranchProfitFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, which uses it to detect a second
     * call.
     */
    private DetailBranchProfitFragment target;

    public DetailBranchProfitFragment_ViewBinding(DetailBranchProfitFragment target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the ID is absent from the layout
        // or the view has another type, so a layout change shows up here rather than later as a
        // null field.
        target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        target.ivBackwardTime = Utils.findRequiredViewAsType(source, R.id.iv_backward_time, "field 'ivBackwardTime'", ImageView.class);
        target.ivForwardTime = Utils.findRequiredViewAsType(source, R.id.iv_forward_time, "field 'ivForwardTime'", ImageView.class);
        target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    }

    @Override
    public void unbind() {
        DetailBranchProfitFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind throws instead of clearing the fields
        // again.
        this.target = null;

        // Dropping every view reference lets the old view hierarchy be freed while the fragment
        // object lives on.
        target.spnTime = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivBackwardTime = null;
        target.ivForwardTime = null;
        target.tvTotalProfit = null;
        target.swipeRefreshLayout = null;
        target.rcvContent = null;
        target.loadingHolderLayout = null;
    }
}
