/*
 * Connects an ItemRowBinder.ViewHolder to its layout. The constructor finds tvItem by id and
 * assigns it, and unbind clears it. A second unbind throws IllegalStateException because the
 * target is already null.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ItemRowBinder$ViewHolder_ViewBinding implements Unbinder {
  private ItemRowBinder.ViewHolder target;

  public ItemRowBinder$ViewHolder_ViewBinding(ItemRowBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemRowBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
