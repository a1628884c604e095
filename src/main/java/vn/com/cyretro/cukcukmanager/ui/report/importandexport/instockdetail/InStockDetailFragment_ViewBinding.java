/*
 * Connects the view fields of InStockDetailFragment to the views in a layout, and later clears
 * them. The constructor looks up each ID under the given root view and assigns the view found to
 * the matching field of the target. unbind sets every one of those fields to null and drops the
 * target, so it can run only once for each binding object. Field names given in the lookup calls
 * appear in the error raised when a view cannot be bound, which makes a mismatched layout easy to
 * trace.
 */
package vn.com.cyretro.cukcukmanager.ui.report.importandexport.instockdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class InStockDetailFragment_ViewBinding implements Unbinder {
  private InStockDetailFragment target;

  public InStockDetailFragment_ViewBinding(InStockDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the ID is absent or the
    // view has another type, so a layout lacking any of these views cannot be bound.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.chartContent, "field 'mBarChart'", BarChart.class);
    target.tvXAxis = Utils.findRequiredViewAsType(source, R.id.tvXAxis, "field 'tvXAxis'", TextView.class);
    target.tvYAxis = Utils.findRequiredViewAsType(source, R.id.tvYAxis, "field 'tvYAxis'", TextView.class);
  }

  @Override
  public void unbind() {
    InStockDetailFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are no longer
    // needed.
    target.btnLeft = null;
    target.tvTitle = null;
    target.swipe = null;
    target.loadingHolderLayout = null;
    target.rcvContent = null;
    target.tvTotalAmount = null;
    target.mBarChart = null;
    target.tvXAxis = null;
    target.tvYAxis = null;
  }
}
