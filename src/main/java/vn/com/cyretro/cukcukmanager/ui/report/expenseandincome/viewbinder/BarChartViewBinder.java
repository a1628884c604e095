/*
 * Renders a BarChartData item as an MPAndroidChart bar chart row with axis captions. The colours
 * and the two captions are given once to the binder and shared by every holder it creates. Each
 * holder styles its chart once when it is built, and each bind only swaps in the item's entries
 * and labels, so the styling carries over when a holder is recycled.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import app.chart.BarChartData;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ChartValueFormatter;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.ReportUnit;

import multitype.BaseRecyclerAdapter;

public class BarChartViewBinder extends BaseRecyclerAdapter<BarChartData, BarChartViewBinder.ViewHolder> {
    /**
     * Passed to every data set; MPAndroidChart cycles through the colours by entry index when
     * there are more bars than colours.
     */
    private List<Integer> colors;
    /**
     * Set once in each holder's constructor, so every chart from this binder shows the same two
     * captions.
     */
    private String xAxisLabel;
    private String yAxisLabel;
    private Context context;

    public BarChartViewBinder(Context context, List<Integer> colors, String xAxisLabel, String yAxisLabel) {
        this.context = context;
        this.xAxisLabel = xAxisLabel;
        this.colors = colors;
        this.yAxisLabel = yAxisLabel;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, BarChartData item) {
        viewHolder.bind(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_bar_chart, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvXAxis)
        TextView tvXAxis;
        @BindView(R.id.tvYAxis)
        TextView tvYAxis;
        @BindView(R.id.chartContent)
        BarChart mBarChart;

        /**
         * The fields are bound first because setupChart and the caption text both use them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setupChart();
            tvXAxis.setText(xAxisLabel);
            tvYAxis.setText(yAxisLabel);
        }

        private void setupChart() {
            // If styling throws, the exception is logged and the chart keeps only the settings
            // applied before the failure.
            try {
                mBarChart.setDrawBarShadow(false);
                mBarChart.setDrawValueAboveBar(true);
                mBarChart.setNoDataText(context.getString(R.string.common_label_no_data_available));
                mBarChart.setPinchZoom(false);
                mBarChart.setDoubleTapToZoomEnabled(false);
                mBarChart.setDrawGridBackground(false);
                mBarChart.setDescription(null);
                YAxis leftAxis = mBarChart.getAxisLeft();
                // Dashes of 5 with gaps of 5 and a phase of 5.
                leftAxis.enableGridDashedLine(5f, 5f, 5f);
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                leftAxis.setDrawAxisLine(true);
                leftAxis.setDrawGridLines(true);
                // Leaves 5 percent of headroom above the tallest bar.
                leftAxis.setSpaceTop(5f);
                leftAxis.setGridLineWidth(1f);
                // Left-axis labels go through ChartValueFormatter with ReportUnit.TIEN.
                leftAxis.setValueFormatter(new ChartValueFormatter(ReportUnit.TIEN));
                leftAxis.setAxisLineWidth(1f);
                leftAxis.setDrawLabels(true);
                leftAxis.setAxisLineColor(context.getResources().getColor(R.color.line));
                leftAxis.setGridColor(context.getResources().getColor(R.color.line));
                // With the right axis off, only the left scale is drawn.
                mBarChart.getAxisRight().setEnabled(false);

                mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mBarChart.getXAxis().setAxisLineWidth(1f);
                mBarChart.getXAxis().setAxisLineColor(context.getResources().getColor(R.color.line));
                mBarChart.getXAxis().setDrawAxisLine(true);
                mBarChart.getXAxis().setDrawGridLines(false);
                mBarChart.getXAxis().setEnabled(true);
                mBarChart.getXAxis().setDrawLabels(true);
                mBarChart.getXAxis().setTextSize(11f);
                mBarChart.getLegend().setEnabled(false);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindChart(List<BarEntry> entries, List<String> labels, List<Integer> colors) {
            // A null entries list leaves the chart as it was, which for a recycled holder means
            // the previous item's bars.
            if (entries != null) {
                BarDataSet mBarDataSet = new BarDataSet(entries, "");
                mBarDataSet.setColors(colors);
                // Value labels on the bars are hidden by drawing them transparent
                mBarDataSet.setValueTextColor(context.getResources().getColor(android.R.color.transparent));
                // The labels give the x-axis text by index, so label i belongs to entry i.
                BarData mBarData = new BarData(labels, mBarDataSet);
                // invalidate makes the chart redraw with the new data.
                mBarChart.setData(mBarData);
                mBarChart.invalidate();
            }
        }

        public void bind(BarChartData item) {
            try {
                // The binder-level colours are used, not colours from the item; any exception,
                // such as a null item, is logged and the chart is left unchanged.
                bindChart(item.getBarEntries(), item.getLabels(), colors);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
