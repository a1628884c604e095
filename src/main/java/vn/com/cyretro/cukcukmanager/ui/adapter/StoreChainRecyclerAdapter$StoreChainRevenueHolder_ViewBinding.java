/*
 * Binds the pie chart, the total text and the chart wrapper of a StoreChainRevenueHolder by id
 * from the row view, and releases them in unbind. Utils.findRequiredViewAsType fails right away if
 * a required view is missing or has the wrong type, so a layout mismatch shows up when the holder
 * is created, not later when it is bound.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import vn.com.cyretro.cukcukmanager.R;

public class StoreChainRecyclerAdapter$StoreChainRevenueHolder_ViewBinding implements Unbinder {
  private StoreChainRecyclerAdapter.StoreChainRevenueHolder target;

  public StoreChainRecyclerAdapter$StoreChainRevenueHolder_ViewBinding(
      StoreChainRecyclerAdapter.StoreChainRevenueHolder target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvTotalStoreChainRevenue = Utils.findRequiredViewAsType(source, R.id.tvTotalStoreChainRevenue, "field 'tvTotalStoreChainRevenue'", TextView.class);
    target.pieChartWraper = Utils.findRequiredViewAsType(source, R.id.pieChartWrapper, "field 'pieChartWraper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreChainRecyclerAdapter.StoreChainRevenueHolder target = this.target;
    // The target is set to null after the first unbind, so a second call fails here instead of
    // clearing fields quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.tvTotalStoreChainRevenue = null;
    target.pieChartWraper = null;
  }
}
