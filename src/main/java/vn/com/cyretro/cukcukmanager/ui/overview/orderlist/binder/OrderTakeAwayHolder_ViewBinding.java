/*
 * Looks up each annotated view of OrderTakeAwayHolder in the row view by id, assigns it to the
 * matching holder field, and clears those fields again in unbind(). Each lookup is required, so a
 * layout that lacks one of these ids, or holds a different view class under it, makes binding
 * fail.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderTakeAwayHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private OrderTakeAwayHolder target;

  public OrderTakeAwayHolder_ViewBinding(OrderTakeAwayHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvTimeServe = Utils.findRequiredViewAsType(source, R.id.tvTimeServe, "field 'tvTimeServe'", TextView.class);
    target.llOrderCardHeader = Utils.findRequiredViewAsType(source, R.id.llOrderCardHeader, "field 'llOrderCardHeader'", LinearLayout.class);
    target.ivMoneyCircle = Utils.findRequiredViewAsType(source, R.id.ivMoneyCircle, "field 'ivMoneyCircle'", ImageView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderTakeAwayHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.tvOrderNo = null;
    target.tvTimeServe = null;
    target.llOrderCardHeader = null;
    target.ivMoneyCircle = null;
    target.tvTotalAmount = null;
    target.tvCustomerName = null;
  }
}
