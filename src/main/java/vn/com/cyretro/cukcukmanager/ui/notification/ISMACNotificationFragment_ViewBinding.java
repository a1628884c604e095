/*
 * Connects ISMACNotificationFragment's three bound fields to views found by ID in the source view
 * and clears them again in unbind. Each lookup is required, so a missing ID or wrong view type
 * fails at bind time. The instance can be unbound only once.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ISMACNotificationFragment_ViewBinding implements Unbinder {
  private ISMACNotificationFragment target;

  @UiThread
  public ISMACNotificationFragment_ViewBinding(ISMACNotificationFragment target, View source) {
    this.target = target;

    target.containerRefresh = Utils.findRequiredViewAsType(source, R.id.containerRefresh, "field 'containerRefresh'", SwipeRefreshLayout.class);
    target.rvIsmacNoti = Utils.findRequiredViewAsType(source, R.id.rvIsmacNoti, "field 'rvIsmacNoti'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ISMACNotificationFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerRefresh = null;
    target.rvIsmacNoti = null;
    target.txtEmpty = null;
  }
}
