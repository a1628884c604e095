/*
 * Attaches the pie chart holder's chart and total text fields to views looked up by id in the item
 * view, throwing if one is missing or of the wrong type. On unbind it releases both fields.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import vn.com.cyretro.cukcukmanager.R;

public class PieChartViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PieChartViewBinder.ViewHolder target;

  public PieChartViewBinder$ViewHolder_ViewBinding(PieChartViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.chartContent, "field 'mPieChart'", PieChart.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PieChartViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
    target.tvTotal = null;
  }
}
