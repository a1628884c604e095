/*
 * Connects the view fields of OrderDetailActivity to views in the inflated layout, and sends
 * clicks on the disconnect panel to onViewClicked. The constructor looks up each view by id and
 * checks its type. unbind nulls every bound field and removes the click listener, and it may run
 * only once.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View viewDisconnectClickListener;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationTitle, "field 'tvNotificationTitle'", TextView.class);
    target.frContainer = Utils.findRequiredViewAsType(source, R.id.frContainer, "field 'frContainer'", FrameLayout.class);
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tabOrder, "field 'tabOrder'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    // The panel is first looked up as a plain View so that one lookup serves both the field and
    // the click listener; the message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.viewDisconnnect, "field 'viewDisconnnect' and method 'onViewClicked'");
    target.viewDisconnnect = Utils.castView(view, R.id.viewDisconnnect, "field 'viewDisconnnect'", ConstraintLayout.class);
    // Kept so that unbind can remove the listener from the same view.
    viewDisconnectClickListener = view;
    // DebouncingOnClickListener ignores a click that follows another within the same frame, so a
    // double tap starts a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.titleToolbar = null;
    target.ivAction = null;
    target.tvNotificationTitle = null;
    target.frContainer = null;
    target.tabOrder = null;
    target.viewPager = null;
    target.tvMessage = null;
    target.tvRetry = null;
    target.viewDisconnnect = null;
    target.tvEmpty = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewDisconnectClickListener.setOnClickListener(null);
    viewDisconnectClickListener = null;
  }
}
