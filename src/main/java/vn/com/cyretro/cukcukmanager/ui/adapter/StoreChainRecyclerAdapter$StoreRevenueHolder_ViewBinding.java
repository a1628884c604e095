/*
 * Binds the rank badge, name, address and value text views of a StoreRevenueHolder by id from the
 * row view, and releases them in unbind. If any of the four views is missing from the inflated
 * layout or has another type, findRequiredViewAsType fails during holder construction. After
 * unbind the holder's fields are null, and a second unbind throws.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class StoreChainRecyclerAdapter$StoreRevenueHolder_ViewBinding implements Unbinder {
  private StoreChainRecyclerAdapter.StoreRevenueHolder target;

  public StoreChainRecyclerAdapter$StoreRevenueHolder_ViewBinding(
      StoreChainRecyclerAdapter.StoreRevenueHolder target, View source) {
    this.target = target;

    target.tvIconTopRanked = Utils.findRequiredViewAsType(source, R.id.tvIconTopRanked, "field 'tvIconTopRanked'", TextView.class);
    target.tvNameStore = Utils.findRequiredViewAsType(source, R.id.tvNameStore, "field 'tvNameStore'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreChainRecyclerAdapter.StoreRevenueHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIconTopRanked = null;
    target.tvNameStore = null;
    target.tvAddress = null;
    target.tvValue = null;
  }
}
