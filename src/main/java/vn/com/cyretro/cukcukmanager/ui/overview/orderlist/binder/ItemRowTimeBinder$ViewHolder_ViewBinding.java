/*
 * Connects an ItemRowTimeBinder.ViewHolder to its layout. The constructor finds the two text
 * views, tvTimeOrder and tvTimeServe, and stores them on the holder, and unbind nulls both.
 * Calling unbind after the target has been cleared throws IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ItemRowTimeBinder$ViewHolder_ViewBinding implements Unbinder {
  private ItemRowTimeBinder.ViewHolder target;

  public ItemRowTimeBinder$ViewHolder_ViewBinding(ItemRowTimeBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tvTimeOrder, "field 'tvTimeOrder'", TextView.class);
    target.tvTimeServe = Utils.findRequiredViewAsType(source, R.id.tvTimeServe, "field 'tvTimeServe'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemRowTimeBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeOrder = null;
    target.tvTimeServe = null;
  }
}
