/*
 * Binds the tab layout and the pager of OrderListFragment from its inflated view into its fields,
 * and clears both fields again on unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tabLayoutOrderType = Utils.findRequiredViewAsType(source, R.id.tabLayoutOrderType, "field 'tabLayoutOrderType'", TabLayout.class);
    target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.viewPagerOrder, "field 'viewPagerOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutOrderType = null;
    target.viewPagerOrder = null;
  }
}
