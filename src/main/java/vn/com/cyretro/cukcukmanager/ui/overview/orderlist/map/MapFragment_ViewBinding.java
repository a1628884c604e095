/*
 * Assigns each view field of MapFragment from the inflated layout by id, and clears them all in
 * unbind(). MapFragment gets this object through ButterKnife.bind in onCreateView and calls unbind
 * in onDestroyView, so the fields are valid only between those two callbacks.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Each lookup is required: a layout without one of these ids, or with a different view class
   * under it, makes binding fail.
   */
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
    target.tvTotalMoneyAllOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyAllOrder, "field 'tvTotalMoneyAllOrder'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.viewDisconnnect = Utils.findRequiredViewAsType(source, R.id.viewDisconnnect, "field 'viewDisconnnect'", ConstraintLayout.class);
    target.llContentItems = Utils.findRequiredViewAsType(source, R.id.llContentItems, "field 'llContentItems'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.llTotalMap = Utils.findRequiredViewAsType(source, R.id.llTotalMap, "field 'llTotalMap'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed views be released while the fragment instance lives
    // on; it is also why the fragment's later callbacks can find these fields null.
    target.rcvContent = null;
    target.tvTotalOrder = null;
    target.tvTotalMoneyAllOrder = null;
    target.tvEmpty = null;
    target.tvMessage = null;
    target.tvRetry = null;
    target.viewDisconnnect = null;
    target.llContentItems = null;
    target.swipe = null;
    target.llTotalMap = null;
  }
}
