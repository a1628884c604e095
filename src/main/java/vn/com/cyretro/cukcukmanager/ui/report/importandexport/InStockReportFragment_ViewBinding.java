/*
 * Fills the fragment's @BindView fields from its inflated view and clears them again, following
 * ButterKnife's Unbinder contract. The constructor does the lookups and unbind undoes them.
 */
package vn.com.cyretro.cukcukmanager.ui.report.importandexport;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class InStockReportFragment_ViewBinding implements Unbinder {
    private InStockReportFragment target;

    /**
     * Each lookup finds the ID in source and casts the view to the field's type. The quoted field
     * name is used in the error raised if the view is missing or has another type.
     */
    public InStockReportFragment_ViewBinding(InStockReportFragment target, View source) {
        this.target = target;

        target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
        target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
        target.spnStock = Utils.findRequiredViewAsType(source, R.id.spnStock, "field 'spnStock'", MISASpinner.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
        target.rlLoadingFilter = Utils.findRequiredViewAsType(source, R.id.rlLoadingFilter, "field 'rlLoadingFilter'", RelativeLayout.class);
    }

    /**
     * Sets every bound field to null so the fragment holds no views once unbound.
     */
    @Override
    public void unbind() {
        InStockReportFragment target = this.target;
        // target is cleared right after this check, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spnTime = null;
        target.spnBranch = null;
        target.spnStock = null;
        target.btnLeft = null;
        target.ivAction = null;
        target.tvTitle = null;
        target.loadingHolderLayout = null;
        target.swipe = null;
        target.rcvContent = null;
        target.rlLoadingFilter = null;
    }
}
