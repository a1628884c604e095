/*
 * Binds the tvNotifyType field of a NotificationSettingViewBinder to the view with that id inside
 * a given source view, and throws if that view is absent. unbind nulls the field once, and a
 * second unbind throws IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.notifisetting.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class NotificationSettingViewBinder_ViewBinding implements Unbinder {
  private NotificationSettingViewBinder target;

  public NotificationSettingViewBinder_ViewBinding(NotificationSettingViewBinder target,
      View source) {
    this.target = target;

    target.tvNotifyType = Utils.findRequiredViewAsType(source, R.id.tvNotifyType, "field 'tvNotifyType'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingViewBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotifyType = null;
  }
}
