/*
 * Fills and clears the nine view fields of an OrderTableServiceHolder. The constructor resolves
 * each field from the card view by id. unbind nulls the same fields and drops its reference to the
 * holder.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderTableServiceHolder_ViewBinding implements Unbinder {
  private OrderTableServiceHolder target;

  /**
   * A lookup throws if its id is absent from the card or the view is not the expected class. A
   * layout change that drops or retypes any of these nine views therefore breaks holder creation.
   */
  public OrderTableServiceHolder_ViewBinding(OrderTableServiceHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvNumberCustomer = Utils.findRequiredViewAsType(source, R.id.tvNumberCustomer, "field 'tvNumberCustomer'", TextView.class);
    target.tvTimeServe = Utils.findRequiredViewAsType(source, R.id.tvTimeServe, "field 'tvTimeServe'", TextView.class);
    target.llOrderCardHeader = Utils.findRequiredViewAsType(source, R.id.llOrderCardHeader, "field 'llOrderCardHeader'", LinearLayout.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tvTableName, "field 'tvTableName'", TextView.class);
    target.ivMoneyCircle = Utils.findRequiredViewAsType(source, R.id.ivMoneyCircle, "field 'ivMoneyCircle'", ImageView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderTableServiceHolder target = this.target;
    // Calling unbind a second time throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvNumberCustomer = null;
    target.tvTimeServe = null;
    target.llOrderCardHeader = null;
    target.tvTableName = null;
    target.ivMoneyCircle = null;
    target.tvTotalAmount = null;
    target.tvEmployeeName = null;
    target.tvCustomerName = null;
  }
}
