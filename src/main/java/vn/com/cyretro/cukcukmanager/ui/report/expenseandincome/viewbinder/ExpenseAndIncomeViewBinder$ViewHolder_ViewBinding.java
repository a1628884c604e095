/*
 * Binds the summary row holder's title, amount, arrow and dot views from the row view, and clears
 * them on unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ExpenseAndIncomeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExpenseAndIncomeViewBinder.ViewHolder target;

  public ExpenseAndIncomeViewBinder$ViewHolder_ViewBinding(
      ExpenseAndIncomeViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, when the holder is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.imgEnterRight = Utils.findRequiredViewAsType(source, R.id.imgEnterRight, "field 'imgEnterRight'", ImageView.class);
    // The dot is fetched without a cast, since only its background is used.
    target.ivDot = Utils.findRequiredView(source, R.id.ivDot, "field 'ivDot'");
  }

  @Override
  public void unbind() {
    ExpenseAndIncomeViewBinder.ViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.imgEnterRight = null;
    target.ivDot = null;
  }
}
