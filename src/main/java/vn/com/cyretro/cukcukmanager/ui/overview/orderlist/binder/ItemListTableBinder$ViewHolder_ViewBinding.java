/*
 * Connects an ItemListTableBinder.ViewHolder to its layout. The constructor finds the rcvContent
 * RecyclerView in the source view and stores it on the holder, and unbind clears that reference. A
 * second unbind throws IllegalStateException, because the first call already nulled target.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ItemListTableBinder$ViewHolder_ViewBinding implements Unbinder {
  private ItemListTableBinder.ViewHolder target;

  public ItemListTableBinder$ViewHolder_ViewBinding(ItemListTableBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemListTableBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContent = null;
  }
}
