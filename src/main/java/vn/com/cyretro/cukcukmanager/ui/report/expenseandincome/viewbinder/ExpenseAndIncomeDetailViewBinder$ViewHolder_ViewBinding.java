/*
 * Binds the detail row holder's dot, name, amount, percent and arrow views from the row view, and
 * clears them on unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ExpenseAndIncomeDetailViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExpenseAndIncomeDetailViewBinder.ViewHolder target;

  public ExpenseAndIncomeDetailViewBinder$ViewHolder_ViewBinding(
      ExpenseAndIncomeDetailViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The dot is looked up as a plain View, with no cast, since the holder only recolours its
    // background.
    target.ivDot = Utils.findRequiredView(source, R.id.tvIconView, "field 'ivDot'");
    // Each typed lookup throws when the id is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvItemsName, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvAmount'", TextView.class);
    target.tvItemsPercent = Utils.findRequiredViewAsType(source, R.id.tvItemsPercent, "field 'tvItemsPercent'", TextView.class);
    target.imgEnterRight = Utils.findRequiredViewAsType(source, R.id.imgEnterRight, "field 'imgEnterRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpenseAndIncomeDetailViewBinder.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDot = null;
    target.tvTitle = null;
    target.tvAmount = null;
    target.tvItemsPercent = null;
    target.imgEnterRight = null;
  }
}
