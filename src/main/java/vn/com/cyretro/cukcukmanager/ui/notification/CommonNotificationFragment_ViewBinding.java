/*
 * Copies four views of a CommonNotificationFragment from a root view into its fields, and clears
 * them again on unbind. The stored target also acts as the flag that allows unbinding only once.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class CommonNotificationFragment_ViewBinding implements Unbinder {
  private CommonNotificationFragment target;

  /**
   * Each findRequiredViewAsType call throws if source has no view with that id or the view is not
   * of the given class. The quoted text names the field in that error message.
   */
  public CommonNotificationFragment_ViewBinding(CommonNotificationFragment target, View source) {
    this.target = target;

    target.rflNotification = Utils.findRequiredViewAsType(source, R.id.rflNotification, "field 'rflNotification'", SwipeRefreshLayout.class);
    target.rcvNotification = Utils.findRequiredViewAsType(source, R.id.rcvNotification, "field 'rcvNotification'", RecyclerView.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonNotificationFragment target = this.target;
    // A second unbind finds target already null and throws. this.target is cleared before the
    // fields, so that check holds while the local copy is still used to null the four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rflNotification = null;
    target.rcvNotification = null;
    target.loadingHolderLayout = null;
    target.tvMessage = null;
  }
}
