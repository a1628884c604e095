/*
 * Connects FilterWarehouseDialog's close button and two MISASpinner fields to views inside a given
 * root view, and releases them on unbind. The constructor must run after the layout is inflated,
 * because each lookup requires its view to exist.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class FilterWarehouseDialog_ViewBinding implements Unbinder {
  private FilterWarehouseDialog target;

  public FilterWarehouseDialog_ViewBinding(FilterWarehouseDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.spnStock = Utils.findRequiredViewAsType(source, R.id.spnStock, "field 'spnStock'", MISASpinner.class);
    target.spState = Utils.findRequiredViewAsType(source, R.id.spState, "field 'spState'", MISASpinner.class);
  }

  @Override
  public void unbind() {
    FilterWarehouseDialog target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.spnStock = null;
    target.spState = null;
  }
}
