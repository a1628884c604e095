/*
 * Binds the five TextView fields of an OrderOnlineListAdapter.OrderOnlineHolder to views found by
 * id in a row view, and unbind later clears them again; one instance serves one holder, and unbind
 * may run only once.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderOnlineListAdapter$OrderOnlineHolder_ViewBinding implements Unbinder {
  private OrderOnlineListAdapter.OrderOnlineHolder target;

  public OrderOnlineListAdapter$OrderOnlineHolder_ViewBinding(OrderOnlineListAdapter.OrderOnlineHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // and names the field in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.tvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tvGuestPhone, "field 'tvGuestPhone'", TextView.class);
    target.tvOrderOnlineType = Utils.findRequiredViewAsType(source, R.id.tvOrderOnlineType, "field 'tvOrderOnlineType'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderOnlineListAdapter.OrderOnlineHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTotalAmount = null;
    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvOrderOnlineType = null;
  }
}
