/*
 * Fills the fragment's list, placeholder and swipe-refresh fields from the source view and fails
 * if any id is missing or has the wrong type. unbind nulls those three fields and clears the
 * stored target, so a second call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderImageLayout;

public class BaseNotificationFragment_ViewBinding implements Unbinder {
  private BaseNotificationFragment target;

  /**
   * Only lookups happen here and no listeners are wired, so unbind has nothing to detach.
   */
  public BaseNotificationFragment_ViewBinding(BaseNotificationFragment target, View source) {
    this.target = target;

    target.rcvNotification = Utils.findRequiredViewAsType(source, R.id.rcvNotification, "field 'rcvNotification'", RecyclerView.class);
    target.loadingHolder = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolder'", LoadingHolderImageLayout.class);
    target.swipeData = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'swipeData'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNotification = null;
    target.loadingHolder = null;
    target.swipeData = null;
  }
}
