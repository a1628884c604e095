/*
 * Shows each LineChartData item in a recycler list as a pie chart with a total caption underneath.
 * createViewHolder inflates the item layout. The holder binds its views and applies fixed chart
 * settings once, when it is constructed. bind then turns the item's entries and labels into a
 * PieDataSet, writes the formatted total, and hides both views when the total is not positive.
 * Every holder this adapter creates shares the colour list and context passed to the constructor.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

import app.chart.LineChartData;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PercentValueFormatter;

import multitype.BaseRecyclerAdapter;

public class PieChartViewBinder extends BaseRecyclerAdapter<LineChartData, PieChartViewBinder.ViewHolder> {
    /**
     * Slice colours for every holder. When this is null, each drawChart call builds the default
     * list instead.
     */
    private ArrayList<Integer> colors;
    private Context context;

    public PieChartViewBinder(ArrayList<Integer> colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    @Override
    protected void bindViewHolder(PieChartViewBinder.ViewHolder holder, LineChartData lineChartData) {
        holder.bind(lineChartData);
    }

    @Override
    protected PieChartViewBinder.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_pie_chart, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chartContent)
        PieChart mPieChart;

        @BindView(R.id.tvTotal)
        TextView tvTotal;

        /**
         * Khoi tao
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The chart must be bound before it is configured here, and these settings stay in
            // place across rebinds because the holder and its chart are reused.
            setupChart();
        }

        /**
         * A new list of ten colours is built on every call, so drawChart allocates one for each
         * bind when no colours were supplied.
         */
        private ArrayList<Integer> defaultColors() {
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#009AFF"));
            colors.add(Color.parseColor("#FF7B7B"));
            colors.add(Color.parseColor("#08D62F"));
            colors.add(Color.parseColor("#FF936B"));
            colors.add(Color.parseColor("#7D8AFF"));
            colors.add(Color.parseColor("#FFFDCB01"));
            colors.add(Color.parseColor("#B17DFF"));
            colors.add(Color.parseColor("#49D7EE"));
            colors.add(Color.parseColor("#FF7DD8"));
            colors.add(Color.parseColor("#FFA030"));
            return colors;
        }

        /**
         * Cau hinh pie chart
         */
        private void setupChart() {
            mPieChart.setTouchEnabled(false);
            mPieChart.setRotationEnabled(false);
            // disable description text
            mPieChart.setDescription("");
            mPieChart.setNoDataText(context.getString(R.string.common_label_no_data_available));
            // Slices are labelled with their share of the whole rather than their raw value, and
            // PercentValueFormatter in drawChart formats that share.
            mPieChart.setUsePercentValues(true);
            // disable legend
            mPieChart.getLegend().setEnabled(false);
            // The 2000 ms vertical animation starts only when the holder is created, not on each
            // rebind.
            mPieChart.animateY(2000);
        }

        private void drawChart(List<Entry> dsSeries, List<String> dsNhan) {
            // A null entry list leaves the chart with the data from its previous bind, and bind
            // still goes on to update the total.
            if (dsSeries == null) {
                return;
            }
            // When colours were supplied they are used as given. The data set reuses them in turn
            // if there are more slices than colours.
            ArrayList<Integer> colorsChart = colors == null ? defaultColors() : colors;

            PieDataSet dataSet = new PieDataSet(dsSeries, "");
            // The label list is passed as the chart's x values, alongside the single data set that
            // holds the slice entries.
            PieData data = new PieData(dsNhan, dataSet);
            data.setValueTextColor(context.getResources().getColor(android.R.color.white));
            dataSet.setValueTextSize(context.getResources().getInteger(R.integer.value_size_entry_chart));
            dataSet.setColors(colorsChart);
            dataSet.setValueFormatter(new PercentValueFormatter());
            mPieChart.setHighlightEnabled(false);
            mPieChart.setTouchEnabled(false);
            mPieChart.setRotationEnabled(false);
            mPieChart.getLegend().setEnabled(false);

            mPieChart.setDescription("");
            mPieChart.setData(data);
            // Redraws with the new data. Without this, a reused holder can keep showing the
            // previous item's chart.
            mPieChart.invalidate();
        }

        public void bind(LineChartData lineChartData) {
            // Any exception here, such as one from a null lineChartData, is only logged. The views
            // may then be left partly updated or still showing the previous item.
            try {
                drawChart(lineChartData.getEntries(), lineChartData.getLabels());
                tvTotal.setText(context.getString(R.string.common_label_total_something, CommonUtils.formatUnitPrice(lineChartData.getTotal())));
                // The chart and caption are shown only when the total is above zero: a total of 0
                // hides both, while 150000 shows both.
                mPieChart.setVisibility(lineChartData.getTotal() > 0 ? View.VISIBLE : View.GONE);
                tvTotal.setVisibility(lineChartData.getTotal() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
