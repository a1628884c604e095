/*
 * Binds the bar chart row holder's chart and its two axis label views from the row view, and
 * clears them on unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import vn.com.cyretro.cukcukmanager.R;

public class BarChartViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BarChartViewBinder.ViewHolder target;

  public BarChartViewBinder$ViewHolder_ViewBinding(BarChartViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, when the holder is built.
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.chartContent, "field 'mBarChart'", BarChart.class);
    target.tvXAxis = Utils.findRequiredViewAsType(source, R.id.tvXAxis, "field 'tvXAxis'", TextView.class);
    target.tvYAxis = Utils.findRequiredViewAsType(source, R.id.tvYAxis, "field 'tvYAxis'", TextView.class);
  }

  @Override
  public void unbind() {
    BarChartViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
    target.tvXAxis = null;
    target.tvYAxis = null;
  }
}
