/*
 * Connects the five views of a whole-chain revenue row to RevenueWholeChainViewBinder.ViewHolder.
 * The constructor resolves each id in the source view into the holder's field, and unbind sets
 * those fields back to null.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RevenueWholeChainViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RevenueWholeChainViewBinder.ViewHolder target;

  public RevenueWholeChainViewBinder$ViewHolder_ViewBinding(RevenueWholeChainViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails with the field name in its message if the layout has no such id or the view
    // there is of another type.
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvPercentLastWeek = Utils.findRequiredViewAsType(source, R.id.tvPercentLastWeek, "field 'tvPercentLastWeek'", TextView.class);
    target.ivPercentLastWeek = Utils.findRequiredViewAsType(source, R.id.ivPercentLastWeek, "field 'ivPercentLastWeek'", ImageView.class);
    target.tvPercentYesterday = Utils.findRequiredViewAsType(source, R.id.tvPercentYesterday, "field 'tvPercentYesterday'", TextView.class);
    target.ivPercentYesterday = Utils.findRequiredViewAsType(source, R.id.ivPercentYesterday, "field 'ivPercentYesterday'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Because the saved target is nulled first, only the first unbind succeeds and later calls
    // throw.
    RevenueWholeChainViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalAmount = null;
    target.tvPercentLastWeek = null;
    target.ivPercentLastWeek = null;
    target.tvPercentYesterday = null;
    target.ivPercentYesterday = null;
  }
}
