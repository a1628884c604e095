/*
 * Connects an ItemTitleBinder.ViewHolder to its layout by finding tvTitle in the source view, and
 * unbind clears that field. The first unbind nulls the target, so a repeated call throws
 * IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ItemTitleBinder$ViewHolder_ViewBinding implements Unbinder {
  private ItemTitleBinder.ViewHolder target;

  public ItemTitleBinder$ViewHolder_ViewBinding(ItemTitleBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemTitleBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
