/*
 * Looks up the seven views of an order line row inside the source view by id and stores them in
 * OrderOnlineDetailBinder.ViewHolder's fields, failing at once on a missing id or wrong view
 * class. unbind nulls those fields and the holder reference, and a second call throws
 * IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderOnlineDetailBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as already cleared.
   */
  private OrderOnlineDetailBinder.ViewHolder target;

  public OrderOnlineDetailBinder$ViewHolder_ViewBinding(OrderOnlineDetailBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only labels the field in the error raised when the view is missing.
    target.spaceChild = Utils.findRequiredViewAsType(source, R.id.spaceChild, "field 'spaceChild'", Space.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tvUnitName, "field 'tvUnitName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderOnlineDetailBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.spaceChild = null;
    target.tvItemName = null;
    target.tvUnitName = null;
    target.tvQuantity = null;
    target.tvTotalAmount = null;
    target.rootView = null;
    target.tvDescription = null;
  }
}
