/*
 * Binds ConfirmDialog's content, title and two button views to the inflated layout and clears them
 * on unbind. Each lookup fails with the quoted field name when a view is missing or has the wrong
 * type.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btnNo, "field 'btnNo'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnYes, "field 'btnYes'", TextView.class);
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tvTitleDialog, "field 'tvTitleDialog'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnNo = null;
    target.btnYes = null;
    target.tvTitleDialog = null;
  }
}
