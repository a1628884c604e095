/*
 * Connects an OrderDetailBinder.ViewHolder to the six views of one order-detail row. The
 * constructor finds each view by id in the row and assigns it to the holder's field, and unbind
 * clears those fields so the holder no longer references the row's views.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderDetailBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailBinder.ViewHolder target;

  /**
   * Any id missing from the row layout, or bound to a view of another class, makes the lookup
   * throw, and the holder cannot be built.
   */
  public OrderDetailBinder$ViewHolder_ViewBinding(OrderDetailBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInventoryItemName = Utils.findRequiredViewAsType(source, R.id.tvInventoryItemName, "field 'tvInventoryItemName'", TextView.class);
    target.tvInventoryItemPrice = Utils.findRequiredViewAsType(source, R.id.tvInventoryItemPrice, "field 'tvInventoryItemPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvInventoryItemMore = Utils.findRequiredViewAsType(source, R.id.tvInventoryItemMore, "field 'tvInventoryItemMore'", TextView.class);
    target.llTextName = Utils.findRequiredViewAsType(source, R.id.llTextName, "field 'llTextName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailBinder.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInventoryItemName = null;
    target.tvInventoryItemPrice = null;
    target.tvQuantity = null;
    target.tvTotalMoney = null;
    target.tvInventoryItemMore = null;
    target.llTextName = null;
  }
}
