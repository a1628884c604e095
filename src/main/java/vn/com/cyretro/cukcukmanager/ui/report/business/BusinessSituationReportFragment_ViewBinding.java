/*
 * Binds the spinner, toolbar image and title views of BusinessSituationReportFragment from a
 * source view, and sets them back to null on unbind. Each lookup is required, so a missing id or
 * wrong view type fails when the fragment is bound rather than on later use.
 */
package vn.com.cyretro.cukcukmanager.ui.report.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class BusinessSituationReportFragment_ViewBinding implements Unbinder {
    private BusinessSituationReportFragment target;

    public BusinessSituationReportFragment_ViewBinding(BusinessSituationReportFragment target, View source) {
        this.target = target;

        // The spinners are bound as raw MISASpinner, and the fragment's fields hold their typed
        // item versions.
        target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
        target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before the views are cleared, so a second unbind call throws rather
        // than running again on the same target.
        BusinessSituationReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.spnTime = null;
        target.spnBranch = null;
        target.ivLeft = null;
        target.ivAction = null;
        target.tvTitle = null;
    }
}
