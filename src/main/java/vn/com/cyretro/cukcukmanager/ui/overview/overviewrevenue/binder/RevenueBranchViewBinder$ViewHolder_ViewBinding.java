/*
 * Connects the seven views of a branch revenue row to the fields of
 * RevenueBranchViewBinder.ViewHolder, and later clears them. The constructor looks up each id in
 * the source view and stores the view in the holder. unbind sets the same fields back to null, so
 * the holder no longer references the views.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RevenueBranchViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RevenueBranchViewBinder.ViewHolder target;

  public RevenueBranchViewBinder$ViewHolder_ViewBinding(RevenueBranchViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the field name in its message if the layout lacks that id or the view
    // there is of a different class.
    target.tvTotalInvoice = Utils.findRequiredViewAsType(source, R.id.tvTotalInvoice, "field 'tvTotalInvoice'", TextView.class);
    target.tvRevenueAmount = Utils.findRequiredViewAsType(source, R.id.tvRevenueAmount, "field 'tvRevenueAmount'", TextView.class);
    target.tvPercentYesterday = Utils.findRequiredViewAsType(source, R.id.tvPercentYesterday, "field 'tvPercentYesterday'", TextView.class);
    target.ivPercentYesterday = Utils.findRequiredViewAsType(source, R.id.ivPercentYesterday, "field 'ivPercentYesterday'", ImageView.class);
    target.tvPercentLastWeek = Utils.findRequiredViewAsType(source, R.id.tvPercentLastWeek, "field 'tvPercentLastWeek'", TextView.class);
    target.ivPercentLastWeek = Utils.findRequiredViewAsType(source, R.id.ivPercentLastWeek, "field 'ivPercentLastWeek'", ImageView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so only the first unbind succeeds and any later
    // call throws.
    RevenueBranchViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalInvoice = null;
    target.tvRevenueAmount = null;
    target.tvPercentYesterday = null;
    target.ivPercentYesterday = null;
    target.tvPercentLastWeek = null;
    target.ivPercentLastWeek = null;
    target.tvBranchName = null;
  }
}
