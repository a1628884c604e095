/*
 * Assigns NotificationDialog's content text and OK button from the inflated root view by id, and
 * nulls them on unbind so the dialog holds no views after teardown.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  public NotificationDialog_ViewBinding(NotificationDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.tvContent = null;
    target.btnOK = null;
  }
}
