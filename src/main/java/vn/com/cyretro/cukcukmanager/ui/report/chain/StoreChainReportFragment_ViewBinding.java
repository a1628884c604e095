/*
 * Fills the view fields of StoreChainReportFragment by looking up their ids in a root view, and
 * clears them again on unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.report.chain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class StoreChainReportFragment_ViewBinding implements Unbinder {
    private StoreChainReportFragment target;

    /**
     * Each lookup fails at once with the quoted field name when the id is missing or the view has
     * the wrong type.
     */
    public StoreChainReportFragment_ViewBinding(StoreChainReportFragment target, View source) {
        this.target = target;

        target.spnSettingItem = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnSettingItem'", MISASpinner.class);
        target.spnReportType = Utils.findRequiredViewAsType(source, R.id.spnReport, "field 'spnReportType'", MISASpinner.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreChainReportFragment target = this.target;
        // A second unbind throws, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five fields are set back to null so the fragment no longer holds its views after
        // unbinding.
        target.spnSettingItem = null;
        target.spnReportType = null;
        target.ivLeft = null;
        target.ivAction = null;
        target.tvTitle = null;
    }
}
