/*
 * Connects MapListFragment's annotated fields to views in the inflated layout. Clicks on the info
 * button and on the disconnect panel both go to onViewClicked(View), which tells them apart by ID.
 * unbind reverses this by nulling every field and removing both click listeners, and it may run
 * only once.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;

public class MapListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MapListFragment target;

  /**
   * Kept so that unbind can detach the click listeners from the same views they were set on.
   */
  private View btnInfoView;
  private View viewDisconnectView;

  /**
   * Every lookup is required, so a layout missing any of these IDs fails here instead of leaving a
   * null field. The debouncing listeners ignore clicks that arrive before the previous click has
   * been handled.
   */
  public MapListFragment_ViewBinding(MapListFragment target, View source) {
    this.target = target;

    target.tabLayoutOrder = Utils.findRequiredViewAsType(source, R.id.tabLayoutOrder, "field 'tabLayoutOrder'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'onViewClicked'");
    target.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", RelativeLayout.class);
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPagerMapInfo = Utils.findRequiredViewAsType(source, R.id.viewPagerMapInfo, "field 'viewPagerMapInfo'", ViewPager.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewDisconnnect, "field 'viewDisconnnect' and method 'onViewClicked'");
    target.viewDisconnnect = Utils.castView(view, R.id.viewDisconnnect, "field 'viewDisconnnect'", ConstraintLayout.class);
    viewDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llContentItems = Utils.findRequiredViewAsType(source, R.id.llContentItems, "field 'llContentItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapListFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutOrder = null;
    target.btnInfo = null;
    target.viewPagerMapInfo = null;
    target.tvMessage = null;
    target.tvRetry = null;
    target.viewDisconnnect = null;
    target.tvEmpty = null;
    target.llContentItems = null;

    // After this, the two views no longer refer back to the fragment through their listeners.
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    viewDisconnectView.setOnClickListener(null);
    viewDisconnectView = null;
  }
}
