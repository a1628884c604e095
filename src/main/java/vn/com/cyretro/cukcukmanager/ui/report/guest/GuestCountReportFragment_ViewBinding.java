/*
 * Fills the guest count report fragment's back and action image fields and its time and branch
 * spinners with views found by id in the given root view. On unbind it sets all four fields back
 * to null.
 */
package vn.com.cyretro.cukcukmanager.ui.report.guest;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class GuestCountReportFragment_ViewBinding implements Unbinder {
  private GuestCountReportFragment target;

  public GuestCountReportFragment_ViewBinding(GuestCountReportFragment target, View source) {
    this.target = target;

    // The btnLeft view id feeds the ivLeft field. A missing view, or one of the wrong type, throws
    // while this binding is being built.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
    target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
  }

  @Override
  public void unbind() {
    GuestCountReportFragment target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivAction = null;
    target.spnTime = null;
    target.spnBranch = null;
  }
}
