/*
 * Fills the cancelled-item row holder by finding five text views and a spacer view in the row by
 * their ids, and nulls them all on unbind. A missing or wrongly typed view throws when the holder
 * is built. A second unbind throws because the first clears the holder reference.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderDetailBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailBinder.ViewHolder target;

  public OrderDetailBinder$ViewHolder_ViewBinding(OrderDetailBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The spacer is looked up as a plain View, so only its presence is checked, not its type.
    target.viewPadding = Utils.findRequiredView(source, R.id.viewPadding, "field 'viewPadding'");
  }

  @Override
  public void unbind() {
    OrderDetailBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvSubName = null;
    target.tvTotalAmount = null;
    target.tvQuantity = null;
    target.tvTime = null;
    target.viewPadding = null;
  }
}
