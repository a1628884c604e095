/*
 * Finds the label and content text views of an info row by their ids and stores them in the
 * holder, and clears both on unbind. A second unbind throws because the first call drops the
 * holder reference.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderInfoItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderInfoItemBinder.ViewHolder target;

  public OrderInfoItemBinder$ViewHolder_ViewBinding(OrderInfoItemBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInfoItemBinder.ViewHolder target = this.target;
    // The target was nulled by an earlier unbind, so this call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
  }
}
