/*
 * Connects the fragment's seven @BindView fields to views in a given layout and later releases
 * them. The constructor looks up each id in source through Butterknife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type, and
 * stores the view in the target's field. unbind clears every field and the target reference, so a
 * second call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class ExpenseAndIncomeReportFragment_ViewBinding implements Unbinder {
  private ExpenseAndIncomeReportFragment target;

  public ExpenseAndIncomeReportFragment_ViewBinding(ExpenseAndIncomeReportFragment target,
      View source) {
    this.target = target;

    // Ids here must match the fragment's @BindView annotations; the quoted text names the field in
    // the error message.
    target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
    target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
  }

  @Override
  public void unbind() {
    ExpenseAndIncomeReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnTime = null;
    target.spnBranch = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.swipe = null;
    target.rcvContent = null;
    target.loadingHolderLayout = null;
  }
}
