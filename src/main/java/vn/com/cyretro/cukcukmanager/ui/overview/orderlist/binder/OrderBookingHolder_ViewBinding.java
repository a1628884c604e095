/*
 * Connects an OrderBookingHolder to its card layout. The constructor finds six views by id (party
 * size, header layout, customer name, phone, time and date) and stores each on the holder, and
 * unbind nulls all six. If a view is missing or of another type, findRequiredViewAsType fails
 * during construction, so the holder never receives a partial set of views. Unbinding twice throws
 * IllegalStateException because the first call drops the target.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderBookingHolder_ViewBinding implements Unbinder {
  private OrderBookingHolder target;

  public OrderBookingHolder_ViewBinding(OrderBookingHolder target, View source) {
    this.target = target;

    target.tvNumberCustomer = Utils.findRequiredViewAsType(source, R.id.tvNumberCustomer, "field 'tvNumberCustomer'", TextView.class);
    target.llOrderCardHeader = Utils.findRequiredViewAsType(source, R.id.llOrderCardHeader, "field 'llOrderCardHeader'", LinearLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tvCustomerPhone, "field 'tvCustomerPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderBookingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberCustomer = null;
    target.llOrderCardHeader = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvTime = null;
    target.tvDate = null;
  }
}
