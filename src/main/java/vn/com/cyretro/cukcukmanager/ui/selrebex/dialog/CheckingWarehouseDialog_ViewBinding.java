/*
 * Wires the six view fields of CheckingWarehouseDialog to the inflated layout and later clears
 * them. The constructor looks up each id in the source view and casts it, failing with the quoted
 * field name if a view is missing or of the wrong type; unbind nulls the same fields and can
 * succeed only once per binding.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class CheckingWarehouseDialog_ViewBinding implements Unbinder {
  private CheckingWarehouseDialog target;

  public CheckingWarehouseDialog_ViewBinding(CheckingWarehouseDialog target, View source) {
    this.target = target;

    target.btnChecking = Utils.findRequiredViewAsType(source, R.id.btnChecking, "field 'btnChecking'", TextView.class);
    target.tvCheckingByQuantity = Utils.findRequiredViewAsType(source, R.id.tvCheckingByQuantity, "field 'tvCheckingByQuantity'", TextView.class);
    target.tvCheckingByValue = Utils.findRequiredViewAsType(source, R.id.tvCheckingByValue, "field 'tvCheckingByValue'", TextView.class);
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tvChooseDate, "field 'tvChooseDate'", TextView.class);
    target.spnStock = Utils.findRequiredViewAsType(source, R.id.spnStock, "field 'spnStock'", MISASpinner.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckingWarehouseDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChecking = null;
    target.tvCheckingByQuantity = null;
    target.tvCheckingByValue = null;
    target.tvChooseDate = null;
    target.spnStock = null;
    target.btnCancel = null;
  }
}
