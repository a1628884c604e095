/*
 * Fills the cancelled-order row holder's five text fields by finding each view in the row by its
 * id, and clears them again on unbind. The constructor has to run before the holder's bind method
 * touches any of those fields. Calling unbind drops the holder reference, so each binding object
 * can be unbound only once.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class CancelledOrderAdapter$CancelledOrderViewHolder_ViewBinding implements Unbinder {
  private CancelledOrderAdapter.CancelledOrderViewHolder target;

  public CancelledOrderAdapter$CancelledOrderViewHolder_ViewBinding(
      CancelledOrderAdapter.CancelledOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or holds a view of
    // another type, so a layout change fails at holder creation rather than later in bind.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelledOrderAdapter.CancelledOrderViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvTotalAmount = null;
    target.tvEmployeeName = null;
    target.tvTime = null;
    target.tvOrderType = null;
  }
}
