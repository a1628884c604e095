/*
 * Binds the fragment's annotated view fields to the views in a layout and clears them again. The
 * constructor looks up each required ID in the source view and casts it to the field's type.
 * unbind then nulls the same fields and releases the target. A second unbind call throws.
 */
package vn.com.cyretro.cukcukmanager.ui.report.obtalio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class ObtaLioFragment_ViewBinding implements Unbinder {
    private ObtaLioFragment target;

    /**
     * Each lookup requires the view to exist with the given type. The quoted field name is what
     * appears in the error when it does not.
     */
    public ObtaLioFragment_ViewBinding(ObtaLioFragment target, View source) {
        this.target = target;

        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
        target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
        target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.rcvListRevenueBrand = Utils.findRequiredViewAsType(source, R.id.rcvListRevenueBrand, "field 'rcvListRevenueBrand'", RecyclerView.class);
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", NestedScrollView.class);
        target.tvTotalStoreChainRevenue = Utils.findRequiredViewAsType(source, R.id.tvTotalStoreChainRevenue, "field 'tvTotalStoreChainRevenue'", TextView.class);
    }

    @Override
    public void unbind() {
        ObtaLioFragment target = this.target;
        // Once target has been set to null, any later call fails here instead of touching a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the fragment after the binding is cleared.
        target.btnLeft = null;
        target.title_toolbar = null;
        target.ivAction = null;
        target.spnTime = null;
        target.spnBranch = null;
        target.pieChart = null;
        target.rcvListRevenueBrand = null;
        target.loadingHolderLayout = null;
        target.viewContent = null;
        target.tvTotalStoreChainRevenue = null;
    }
}
