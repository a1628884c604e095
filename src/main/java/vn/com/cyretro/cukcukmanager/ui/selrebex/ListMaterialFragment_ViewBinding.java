/*
 * Binds seven views of a ListMaterialFragment, found by id in the given root view, onto the
 * fragment's fields, and clears them again on unbind. The constructor does all lookups at once and
 * fails with an exception if any id is missing or has the wrong view type. unbind may run only
 * once per instance.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ListMaterialFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the bindings as cleared.
   */
  private ListMaterialFragment target;

  public ListMaterialFragment_ViewBinding(ListMaterialFragment target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvQuantityAudit = Utils.findRequiredViewAsType(source, R.id.tvQuantityAudit, "field 'tvQuantityAudit'", TextView.class);
    target.tvDiffQuantity = Utils.findRequiredViewAsType(source, R.id.tvDiffQuantity, "field 'tvDiffQuantity'", TextView.class);
    target.llNodataHolder = Utils.findRequiredViewAsType(source, R.id.llNodataHolder, "field 'llNodataHolder'", LinearLayout.class);
    target.rcvListDetailInAudit = Utils.findRequiredViewAsType(source, R.id.rcvListDetailInAudit, "field 'rcvListDetailInAudit'", RecyclerView.class);
    target.rlMaterialWareHouse = Utils.findRequiredViewAsType(source, R.id.rlMaterialWareHouse, "field 'rlMaterialWareHouse'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListMaterialFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the fragment's views can be
    // released once unbind returns.
    this.target = null;

    target.tvItemName = null;
    target.tvQuantityAudit = null;
    target.tvDiffQuantity = null;
    target.llNodataHolder = null;
    target.rcvListDetailInAudit = null;
    target.rlMaterialWareHouse = null;
    target.llTop = null;
  }
}
