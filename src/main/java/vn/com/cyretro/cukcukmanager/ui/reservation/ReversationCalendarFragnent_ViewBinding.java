/*
 * Uses ButterKnife to find the fragment's two header image views by id in its view and assign them
 * to its fields. unbind clears those fields again.
 */
package vn.com.cyretro.cukcukmanager.ui.reservation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ReversationCalendarFragnent_ViewBinding implements Unbinder {
  private ReversationCalendarFragnent target;

  public ReversationCalendarFragnent_ViewBinding(ReversationCalendarFragnent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, and the
    // field description is used in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivCalendar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReversationCalendarFragnent target = this.target;
    // The binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivCalendar = null;
  }
}
