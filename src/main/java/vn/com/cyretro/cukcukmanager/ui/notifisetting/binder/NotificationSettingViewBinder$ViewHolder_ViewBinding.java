/*
 * Connects a NotificationSettingViewBinder.ViewHolder to the views inside its item layout and
 * later releases them. The constructor looks up each of the eight widgets by resource id in the
 * given source view and assigns it directly to the holder's package-visible field. unbind clears
 * those same fields so the holder no longer keeps the views.
 */
package vn.com.cyretro.cukcukmanager.ui.notifisetting.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.CCFlowLayout.CCFlowLayout;

public class NotificationSettingViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingViewBinder.ViewHolder target;

  public NotificationSettingViewBinder$ViewHolder_ViewBinding(NotificationSettingViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the quoted field when the
    // id is missing from the layout, so the item layout must contain all eight ids.
    target.swOnOff = Utils.findRequiredViewAsType(source, R.id.swOnOff, "field 'swOnOff'", Switch.class);
    target.llChooseTime = Utils.findRequiredViewAsType(source, R.id.llChooseTime, "field 'llChooseTime'", LinearLayout.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.flLayout, "field 'flLayout'", CCFlowLayout.class);
    target.llChooseTimeNotify = Utils.findRequiredViewAsType(source, R.id.llChooseTimeNotify, "field 'llChooseTimeNotify'", LinearLayout.class);
    target.tvNotifyType = Utils.findRequiredViewAsType(source, R.id.tvNotifyType, "field 'tvNotifyType'", TextView.class);
    target.llOnOff = Utils.findRequiredViewAsType(source, R.id.llOnOff, "field 'llOnOff'", LinearLayout.class);
    target.llWarningBefore = Utils.findRequiredViewAsType(source, R.id.llWarningBefore, "field 'llWarningBefore'", LinearLayout.class);
    target.edtWarningBefore = Utils.findRequiredViewAsType(source, R.id.edtWarningBefore, "field 'edtWarningBefore'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are nulled, so a second unbind call fails
    // with the exception above instead of running again.
    this.target = null;

    target.swOnOff = null;
    target.llChooseTime = null;
    target.flLayout = null;
    target.llChooseTimeNotify = null;
    target.tvNotifyType = null;
    target.llOnOff = null;
    target.llWarningBefore = null;
    target.edtWarningBefore = null;
  }
}
