/*
 * Wires the views of one delivery order card into an OrderDeliveryHolder and releases them again.
 * The constructor looks up seven child views of the inflated item by id and stores each in the
 * holder's matching field. unbind sets those same fields back to null.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderDeliveryHolder_ViewBinding implements Unbinder {
  private OrderDeliveryHolder target;

  /**
   * Each lookup throws, naming the field, if the layout has no view with that id or the view is of
   * another class, so the layout must contain all seven.
   */
  public OrderDeliveryHolder_ViewBinding(OrderDeliveryHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvTimeServe = Utils.findRequiredViewAsType(source, R.id.tvTimeServe, "field 'tvTimeServe'", TextView.class);
    target.llOrderCardHeader = Utils.findRequiredViewAsType(source, R.id.llOrderCardHeader, "field 'llOrderCardHeader'", LinearLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tvCustomerPhone, "field 'tvCustomerPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDeliveryHolder target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvTimeServe = null;
    target.llOrderCardHeader = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvTime = null;
    target.tvDate = null;
  }
}
