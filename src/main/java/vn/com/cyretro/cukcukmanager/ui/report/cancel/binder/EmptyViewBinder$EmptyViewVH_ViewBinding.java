/*
 * Finds the loading-holder layout in the empty-state row by its id and stores it in the holder,
 * then clears it on unbind. Unbinding twice throws, because the first call drops the holder
 * reference.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class EmptyViewBinder$EmptyViewVH_ViewBinding implements Unbinder {
  private EmptyViewBinder.EmptyViewVH target;

  public EmptyViewBinder$EmptyViewVH_ViewBinding(EmptyViewBinder.EmptyViewVH target, View source) {
    this.target = target;

    target.loadingHolder = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolder'", LoadingHolderLayout.class);
  }

  @Override
  public void unbind() {
    EmptyViewBinder.EmptyViewVH target = this.target;
    // Reaching here means unbind already ran once for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingHolder = null;
  }
}
