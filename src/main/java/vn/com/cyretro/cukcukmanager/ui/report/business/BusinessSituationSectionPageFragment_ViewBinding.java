/*
 * Looks up the view with id loadingHolderLayout in the source view, assigns it to the fragment's
 * field, and fails if the view is missing or has another type. unbind clears that field and the
 * stored target, so a second call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.report.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class BusinessSituationSectionPageFragment_ViewBinding implements Unbinder {
  private BusinessSituationSectionPageFragment target;

  public BusinessSituationSectionPageFragment_ViewBinding(BusinessSituationSectionPageFragment target,
      View source) {
    this.target = target;

    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
  }

  @Override
  public void unbind() {
    BusinessSituationSectionPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingHolderLayout = null;
  }
}
