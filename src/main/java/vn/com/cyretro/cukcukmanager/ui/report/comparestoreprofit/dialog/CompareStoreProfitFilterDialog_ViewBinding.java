/*
 * Binds and clears the filter dialog's five view fields. The constructor looks up each view by id
 * inside the source view and assigns it with a type check. unbind sets all five fields to null.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.custom.MultiSelectSpinner;

public class CompareStoreProfitFilterDialog_ViewBinding implements Unbinder {
  private CompareStoreProfitFilterDialog target;

  public CompareStoreProfitFilterDialog_ViewBinding(CompareStoreProfitFilterDialog target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, if the id is absent from the
    // source view or the view is not of the given type.
    target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
    target.spnArea = Utils.findRequiredViewAsType(source, R.id.spnArea, "field 'spnArea'", MultiSelectSpinner.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.spnCity = Utils.findRequiredViewAsType(source, R.id.spnCity, "field 'spnCity'", MISASpinner.class);
    target.spnDistrict = Utils.findRequiredViewAsType(source, R.id.spnDistrict, "field 'spnDistrict'", MISASpinner.class);
  }

  @Override
  public void unbind() {
    CompareStoreProfitFilterDialog target = this.target;
    // Because target is cleared on the first unbind call, any second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnTime = null;
    target.spnArea = null;
    target.btnClose = null;
    target.spnCity = null;
    target.spnDistrict = null;
  }
}
