/*
 * Assigns the total row holder's opening and closing balance text views from the item view by id.
 * On unbind it nulls both fields so the holder no longer holds its views.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class TotalViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TotalViewBinder.ViewHolder target;

  public TotalViewBinder$ViewHolder_ViewBinding(TotalViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvTotalOpenBalance = Utils.findRequiredViewAsType(source, R.id.tvTotalOpenBalance, "field 'tvTotalOpenBalance'", TextView.class);
    target.tvTotalCloseBalance = Utils.findRequiredViewAsType(source, R.id.tvTotalCloseBalance, "field 'tvTotalCloseBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalViewBinder.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target before it nulls the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalOpenBalance = null;
    target.tvTotalCloseBalance = null;
  }
}
