package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Binds the nested RecyclerView of OrderInfoBinder.ViewHolder by resource id.
 */
public class OrderInfoBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderInfoBinder.ViewHolder target;

  public OrderInfoBinder$ViewHolder_ViewBinding(OrderInfoBinder.ViewHolder target, View source) {
    this.target = target;

    target.rcvContentInfo = Utils.findRequiredViewAsType(source, R.id.rcvContentInfo, "field 'rcvContentInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderInfoBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContentInfo = null;
  }
}
