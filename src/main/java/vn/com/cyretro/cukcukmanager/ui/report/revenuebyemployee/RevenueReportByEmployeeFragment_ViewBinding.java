/*
 * Wires the fragment's view fields to the views with the matching IDs under the given root. Each
 * lookup is a required lookup that names the field it fills. Clicks on the ivAction view go to
 * onFilter through a debouncing listener. unbind clears every bound field and the click listener.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenuebyemployee;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class RevenueReportByEmployeeFragment_ViewBinding implements Unbinder {
  private RevenueReportByEmployeeFragment target;

  /**
   * The ivAction view is kept here so that unbind can remove its click listener after the
   * fragment's field has been nulled.
   */
  private View viewIvAction;

  public RevenueReportByEmployeeFragment_ViewBinding(
      final RevenueReportByEmployeeFragment target, View source) {
    this.target = target;

    View view;
    target.swpData = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'swpData'", SwipeRefreshLayout.class);
    target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
    target.spnDate = Utils.findRequiredViewAsType(source, R.id.spnDate, "field 'spnDate'", MISASpinner.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'onFilter'");
    target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
    viewIvAction = view;
    // The debouncing listener drops rapid repeat clicks, so the view-by dialog is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
  }

  @Override
  public void unbind() {
    RevenueReportByEmployeeFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swpData = null;
    target.spnBranch = null;
    target.spnDate = null;
    target.rvData = null;
    target.ivAction = null;
    target.loadingHolderLayout = null;

    viewIvAction.setOnClickListener(null);
    viewIvAction = null;
  }
}
