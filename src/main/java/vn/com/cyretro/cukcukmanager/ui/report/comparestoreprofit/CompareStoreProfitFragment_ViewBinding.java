/*
 * Butter Knife binding for CompareStoreProfitFragment. The constructor looks up each required view
 * in the inflated layout by ID and assigns it to the fragment's package-private fields; unbind
 * sets those fields back to null. The IDs, types and field names here must stay in step with the
 * @BindView annotations. A missing or wrongly typed view makes findRequiredViewAsType throw while
 * binding.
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
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.custom.MultiSelectSpinner;

public class CompareStoreProfitFragment_ViewBinding implements Unbinder {

    private CompareStoreProfitFragment target;

    /**
     * The quoted field text is used only in the exception message when a view is missing or has
     * the wrong type.
     */
    public CompareStoreProfitFragment_ViewBinding(CompareStoreProfitFragment target, View source) {
        this.target = target;

        // Raw MISASpinner.class is used because generic type arguments are erased; the field's
        // generic type is unchecked here.
        target.spnPeriod = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnPeriod'", MISASpinner.class);
        target.spnArea = Utils.findRequiredViewAsType(source, R.id.spnArea, "field 'spnArea'", MultiSelectSpinner.class);

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);

        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    }

    @Override
    public void unbind() {
        CompareStoreProfitFragment target = this.target;
        // A second unbind fails fast, because the first call clears target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to views of a destroyed layout, so
        // they can be collected.
        target.spnPeriod = null;
        target.spnArea = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivAction = null;

        target.swipeRefreshLayout = null;
        target.rcvContent = null;

        target.loadingHolderLayout = null;
    }
}
