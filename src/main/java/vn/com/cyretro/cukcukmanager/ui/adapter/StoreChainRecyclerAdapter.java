/*
 * Shows a store chain report as a RecyclerView list where each ReportStoreChain item becomes one
 * of four row kinds. The kind depends on whether the report is by profit and whether the item is
 * the chain total. Profit rows draw a three-bar revenue/cost/profit chart, and on the chain total
 * row, tapping a sum opens ReportRevenuelStoreFragment with the matching item list. Revenue rows
 * show either a chain total with a pie chart of positive store revenues, or a ranked store line
 * whose badge colour comes from the same palette. getItemViewType and onCreateViewHolder must
 * agree on the four int constants, and onBindViewHolder dispatches on the holder class that
 * onCreateViewHolder built.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.BusinessReportType;
import vn.com.cyretro.cukcukmanager.common.ChartValueFormatter;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PercentValueFormatter;
import vn.com.cyretro.cukcukmanager.common.ReportUnit;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.ReportStoreChain;
import vn.com.cyretro.cukcukmanager.entities.ReportText;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.revenue.ReportRevenuelStoreFragment;

public class StoreChainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is used as given, not copied, so getItemCount and binding always read its current
     * contents.
     */
    List<ReportStoreChain> storeChains;
    AppActivity activity;
    /**
     * Handed unchanged to each profit holder, which puts it into the detail fragment's arguments.
     */
    String viewSettingsType;
    /**
     * These three lists are only attached to the chain-total profit row; they are what its sum
     * click listeners pass on.
     */
    private ArrayList<ReportText> revenueItems;
    private ArrayList<ReportText> costItems;
    private ArrayList<ReportText> profitItems;

    //Define View Type for revenue by store chain
    private final int viewTypeEntireChainProfit = 0;
    /**
     * Row kinds. Example: a REPORT_BY_PROFIT item with isStoreChain true gives 0, a store in that
     * report gives 1, and any other report type gives 2 for the chain total or 3 for a store.
     */
    private final int viewTypeStoreProfit = 1;
    private final int viewTypeChainRevenue = 2;
    private final int viewTypeStoreRevenue = 3;

    public StoreChainRecyclerAdapter(List<ReportStoreChain> list, AppActivity activity, String viewSettingsType,
                                     ArrayList<ReportText> revenueItems, ArrayList<ReportText> costItems, ArrayList<ReportText> profitItems) {
        this.storeChains = list;
        this.activity = activity;
        this.viewSettingsType = viewSettingsType;
        this.revenueItems = revenueItems;
        this.costItems = costItems;
        this.profitItems = profitItems;
    }

    @Override
    public int getItemCount() {
        return storeChains.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any report type other than REPORT_BY_PROFIT falls into the revenue branch, so only the
        // four constants are ever returned.
        ReportStoreChain reportStoreChain = storeChains.get(position);
        BusinessReportType businessReportType = reportStoreChain.getReportType();
        boolean isTotalStoreChain = reportStoreChain.isStoreChain();
        if (businessReportType == BusinessReportType.REPORT_BY_PROFIT) {
            if (isTotalStoreChain) {
                return viewTypeEntireChainProfit;
            } else return viewTypeStoreProfit;
        } else
            if (isTotalStoreChain) return viewTypeChainRevenue;
            else return viewTypeStoreRevenue;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is logged and swallowed, which can leave a row partly
        // filled rather than crashing the list.
        try {
            ReportStoreChain reportChain = storeChains.get(position);
            // Profit rows of both kinds use StoreChainItemHolder, so isStoreChain is checked again
            // below; it matches the flag the holder was built with, because both come from the
            // same item.
            if (holder instanceof StoreChainItemHolder) {
                StoreChainItemHolder storeChainItemHolder = ((StoreChainItemHolder) holder);
                if (reportChain.isStoreChain()) {
                    //Total root store chain
                    storeChainItemHolder.storeLayout.setVisibility(View.GONE);
                    storeChainItemHolder.entireChainLayout.setVisibility(View.VISIBLE);
                    // The currency label is only shown on the total row.
                    storeChainItemHolder.currencySymbolView.setText(CommonUtils.getUnitCurrencyLabel(activity));
                    //Render revenue,cost , profit by business profit type
                    //store revenue = store revenue, store cost, store profit
                    storeChainItemHolder.renderBarChart(storeChainItemHolder.entireChainBarChart, reportChain.getTvRevenueStore(),
                            reportChain.getTvCostStore(), reportChain.getTvProfitStore(), reportChain.isStoreChain());
                    storeChainItemHolder.totalRevenueView.setText(CommonUtils.formatAmount(reportChain.getTvRevenueStore()));
                    storeChainItemHolder.totalCostView.setText(CommonUtils.formatAmount(reportChain.getTvCostStore()));
                    storeChainItemHolder.totalProfitView.setText(CommonUtils.formatAmount(reportChain.getTvProfitStore()));
                    //Items passed to the detail screen on click
                    storeChainItemHolder.setRevenueItems(revenueItems);
                    storeChainItemHolder.setCostItems(costItems);
                    storeChainItemHolder.setProfitItems(profitItems);
                } else {
                    //store item
                    storeChainItemHolder.statusBranchView.setVisibility(View.GONE);
                    storeChainItemHolder.statusImageView.setVisibility(View.GONE);
                    storeChainItemHolder.storeLayout.setVisibility(View.VISIBLE);
                    storeChainItemHolder.entireChainLayout.setVisibility(View.GONE);
                    //Render revenue,cost , profit by business profit type
                    storeChainItemHolder.renderBarChart(storeChainItemHolder.storeBarChart, reportChain.getTvRevenueStore(),
                            reportChain.getTvCostStore(), reportChain.getTvProfitStore(), reportChain.isStoreChain());
                    // The store name is shown upper-cased, while the address is shown as stored.
                    storeChainItemHolder.storeNameView.setText(reportChain.getTvNameStore().toUpperCase());
                    storeChainItemHolder.storeAddressView.setText(reportChain.getTvAddressStore());
                    storeChainItemHolder.storeRevenueView.setText(CommonUtils.formatAmount(reportChain.getTvRevenueStore()));
                    storeChainItemHolder.storeCostView.setText(CommonUtils.formatAmount(reportChain.getTvCostStore()));
                    storeChainItemHolder.storeProfitView.setText(CommonUtils.formatAmount(reportChain.getTvProfitStore()));
                }
            } else if (holder instanceof StoreRevenueHolder) {
                StoreRevenueHolder storeRevenueHolder = (StoreRevenueHolder) holder;
                storeRevenueHolder.bind(reportChain);
            } else if (holder instanceof StoreChainRevenueHolder) {
                StoreChainRevenueHolder storeChainRevenueHolder = (StoreChainRevenueHolder) holder;
                storeChainRevenueHolder.bindTotal(reportChain);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every value getItemViewType returns matches one branch below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeEntireChainProfit) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_entire_chain_of_restaurant, parent, false);
            // Both profit kinds inflate the same layout; the last argument picks which views the
            // holder looks up and whether it wires the sum click listeners.
            holder = new StoreChainItemHolder(view, parent, activity, viewSettingsType, true);
        } else if (viewType == viewTypeStoreProfit) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_entire_chain_of_restaurant, parent, false);
            holder = new StoreChainItemHolder(view, parent, activity, viewSettingsType, false);
        } else if (viewType == viewTypeChainRevenue) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chain_of_restaurant_by_revenue, parent, false);
            holder = new StoreChainRevenueHolder(view);
        } else if (viewType == viewTypeStoreRevenue) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_report_detail_company, parent, false);
            holder = new StoreRevenueHolder(view);
        }
        return holder;
    }

    /**
     * Static nested class, so it keeps its own references to the parent, the activity and the
     * settings type instead of reading the adapter's fields. Only the views of its kind are found,
     * and the others stay null.
     */
    public static class StoreChainItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout storeLayout;
        public LinearLayout entireChainLayout;
        public TextView totalRevenueView;
        public TextView totalCostView;
        public TextView totalProfitView;
        public TextView currencySymbolView;
        View firstMarginView;
        LinearLayout sumRevenueLayout;
        LinearLayout sumCostLayout;
        LinearLayout sumProfitLayout;
        public BarChart entireChainBarChart;
        public BarChart storeBarChart;
        TextView storeNameView;
        TextView storeAddressView;
        TextView storeRevenueView;
        TextView storeCostView;
        TextView storeProfitView;
        TextView statusBranchView;
        ImageView statusImageView;
        ViewGroup parent;
        AppActivity activity;
        String viewSettingsType;
        //////////////////////////////////////////////Current report value//////////////////////////////////
        private ArrayList<ReportText> revenueItems;
        private ArrayList<ReportText> costItems;
        private ArrayList<ReportText> profitItems;

        public StoreChainItemHolder(View itemView, ViewGroup parent, AppActivity activity, String viewSettingsType,
                                    boolean isEntireChainProfit) {
            super(itemView);
            try {
                this.parent = parent;
                this.activity = activity;
                storeLayout = itemView.findViewById(R.id.ln_store);
                entireChainLayout = itemView.findViewById(R.id.ln_entire_store_chain);
                this.viewSettingsType = viewSettingsType;

                // Field initializers run before this constructor body, so the three listener
                // fields are already non-null when they are attached below.
                if (isEntireChainProfit) {
                    //View Type for Root of Store Chain
                    //Render Total Revenue
                    totalRevenueView = itemView.findViewById(R.id.tvTotalRevenueStore);
                    entireChainBarChart = itemView.findViewById(R.id.barChart);
                    totalCostView = itemView.findViewById(R.id.tvTotalCostStore);
                    totalProfitView = itemView.findViewById(R.id.tvTotalProfitStore);
                    currencySymbolView = itemView.findViewById(R.id.tvSymbolCurrency);
                    firstMarginView = itemView.findViewById(R.id.v_margin_first);
                    sumRevenueLayout = itemView.findViewById(R.id.llSumRevenue);
                    sumCostLayout = itemView.findViewById(R.id.llSumCost);
                    sumProfitLayout = itemView.findViewById(R.id.llSumProfit);
                    // Only chain-total rows are clickable; store rows never get these listeners.
                    sumRevenueLayout.setOnClickListener(revenueClickListener);
                    sumCostLayout.setOnClickListener(costClickListener);
                    sumProfitLayout.setOnClickListener(profitClickListener);
                } else {
                    //View Type for a single store
                    //store revenue = store revenue, store cost, store profit
                    storeBarChart = itemView.findViewById(R.id.storeBarChart);
                    storeNameView = itemView.findViewById(R.id.tvNameStore);
                    storeAddressView = itemView.findViewById(R.id.tvAddressStore);
                    storeRevenueView = itemView.findViewById(R.id.tvRevenueStore);
                    storeCostView = itemView.findViewById(R.id.tvCostStore);
                    storeProfitView = itemView.findViewById(R.id.tvProfitStore);
                    statusBranchView = itemView.findViewById(R.id.tvStatusBranch);
                    statusImageView = itemView.findViewById(R.id.imgStatusImage);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Builds the detail fragment when clicked, so it reads the revenue list and the shown
         * total as they are at that moment.
         */
        private View.OnClickListener revenueClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Fragment fragment = new ReportRevenuelStoreFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("reportTitle", activity.getString(R.string.business_report_label_sales));
                    bundle.putString("viewSettingsType", viewSettingsType);
                    // The total is passed as the already formatted text of the view, not as a
                    // number.
                    bundle.putString("REPORT_TOTAL", totalRevenueView.getText().toString());
                    bundle.putParcelableArrayList("itemTypeReportStore", revenueItems);
                    fragment.setArguments(bundle);
                    activity.openFragment(fragment);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        };

        /**
         * Same flow as the revenue listener, but with the cost title, the cost total text and
         * costItems.
         */
        private View.OnClickListener costClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Fragment fragment = new ReportRevenuelStoreFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("reportTitle", activity.getString(R.string.business_report_label_cost));
                    bundle.putString("viewSettingsType", viewSettingsType);
                    bundle.putString("REPORT_TOTAL", totalCostView.getText().toString());
                    bundle.putParcelableArrayList("itemTypeReportStore", costItems);
                    fragment.setArguments(bundle);
                    activity.openFragment(fragment);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        };

        /**
         * Same flow again, with the profit title, the profit total text and profitItems.
         */
        private View.OnClickListener profitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Fragment fragment = new ReportRevenuelStoreFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("reportTitle", activity.getString(R.string.business_report_label_profit));
                    bundle.putString("viewSettingsType", viewSettingsType);
                    bundle.putString("REPORT_TOTAL", totalProfitView.getText().toString());
                    bundle.putParcelableArrayList("itemTypeReportStore", profitItems);
                    fragment.setArguments(bundle);
                    activity.openFragment(fragment);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        };

        /**
         * Draws three bars in fixed order at x indexes 0, 1 and 2: revenue, cost, profit, paired
         * with labels and colours in the same order. Example: 100, 60, 40 become bars at indexes
         * 0, 1 and 2 in chart_1, chart_2 and chart_3. The doubles are cast to float, so very large
         * amounts lose precision in the chart but not in the text views. Any failure is logged and
         * the chart is left as it was.
         */
        public void renderBarChart(BarChart barChart, double storeRevenue, double storeCost, double storeProfit,
                                   boolean isChainStore) {
            try {
                List<BarEntry> entries = new ArrayList<BarEntry>();
                entries.add(new BarEntry((float) storeRevenue, 0));
                entries.add(new BarEntry((float) storeCost, 1));
                entries.add(new BarEntry((float) storeProfit, 2));

                // creating labels
                List<String> labels = new ArrayList<String>();
                labels.add(activity.getString(R.string.business_report_label_sales));
                labels.add(activity.getString(R.string.business_report_label_cost));
                labels.add(activity.getString(R.string.business_report_label_profit));

                //create bar chart color
                List<Integer> colors = new ArrayList<Integer>();
                colors.add(parent.getResources().getColor(R.color.chart_1));
                colors.add(parent.getResources().getColor(R.color.chart_2));
                colors.add(parent.getResources().getColor(R.color.chart_3));

                BarDataSet dataSet = new BarDataSet(entries, "");
                dataSet.setColors(colors);
                // Transparent value text hides the number drawn above each bar; the amounts are
                // shown in the text views instead.
                dataSet.setValueTextColor(parent.getResources().getColor(android.R.color.transparent));
                BarData data = new BarData(labels, dataSet);

                //creating axis left
                YAxis axisLeft = barChart.getAxisLeft();
                axisLeft.enableGridDashedLine(5.0f, 5.0f, 5.0f); // add a dotted line to show level
                axisLeft.setDrawAxisLine(false);
                axisLeft.setShowOnlyMinMax(false);
                axisLeft.setDrawGridLines(true);
                axisLeft.setGridLineWidth(1f);
                axisLeft.setAxisLineColor(parent.getResources().getColor(R.color.gray_2));
                axisLeft.setValueFormatter(new ChartValueFormatter(ReportUnit.TIEN));
                axisLeft.setAxisLineWidth(1f);
                // The y-axis value labels are drawn only on the chain-total chart; store charts
                // show grid lines without numbers.
                axisLeft.setDrawLabels(isChainStore);
                axisLeft.setAxisLineColor(parent.getResources().getColor(R.color.gray_2));
                axisLeft.setGridColor(parent.getResources().getColor(R.color.gray_2));

                //creating axis right
                YAxis axisRight = barChart.getAxisRight();
                axisRight.setEnabled(false);

                //creating axis x
                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getXAxis().setAxisLineWidth(1f);
                barChart.getXAxis().setAxisLineColor(parent.getResources().getColor(R.color.gray_2));
                barChart.getXAxis().setDrawAxisLine(true);
                barChart.getXAxis().setDrawGridLines(false);
                barChart.getXAxis().setEnabled(true);
                // X labels are turned off, so the labels list only fills the data object and is
                // not drawn.
                barChart.getXAxis().setDrawLabels(false);

                barChart.getLegend().setEnabled(false);
                barChart.setPinchZoom(false);
                barChart.setDrawBarShadow(false);
                barChart.setDrawValueAboveBar(true);
                barChart.setDrawGridBackground(false);
                barChart.setDrawBorders(false);
                // Touch is off, so the chart can't be zoomed or dragged and does not take touches
                // from the list.
                barChart.setTouchEnabled(false);
                barChart.setDoubleTapToZoomEnabled(false);
                barChart.setDescription("");
                barChart.setNoDataText(activity.getString(R.string.common_label_no_data_available));
                barChart.setData(data);
                barChart.invalidate();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        public void setRevenueItems(ArrayList<ReportText> revenueItems) {
            this.revenueItems = revenueItems;
        }

        public void setCostItems(ArrayList<ReportText> costItems) {
            this.costItems = costItems;
        }

        public void setProfitItems(ArrayList<ReportText> profitItems) {
            this.profitItems = profitItems;
        }
    }

    /**
     * Inner class, not static, so it reads the adapter's activity for resources and strings.
     */
    public class StoreChainRevenueHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pieChart)
        PieChart pieChart;
        @BindView(R.id.tvTotalStoreChainRevenue)
        TextView tvTotalStoreChainRevenue;
        @BindView(R.id.pieChartWrapper)
        LinearLayout pieChartWraper;
        private final LoadingHolderLayout loadingHolder;

        public StoreChainRevenueHolder(View itemView) {
            super(itemView);
            loadingHolder = itemView.findViewById(R.id.loadingHolderLayout);
            // Fills the @BindView fields through the matching binding class; a missing view fails
            // here during holder creation.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Makes one slice per child store with revenue above zero. A slice's colour is picked by
         * the child's index i, not by the number of slices, so skipping a store does not shift the
         * colours after it. Example: children with revenues 50, 0, 30 give entries at x 0 and 2,
         * coloured chartColors[0] and chartColors[2], and the chart shows them as 62.5% and 37.5%.
         * Children past the palette length get the library's holo blue. With a null child list
         * nothing is drawn.
         */
        public void bindPieChart(ReportStoreChain item) {
            try {
                if (item.getChildReportStoreChain() != null) {
                    List<Entry> entries = new ArrayList<Entry>();
                    List<String> label = new ArrayList<String>();
                    ArrayList<Integer> colorStore = new ArrayList<Integer>();
                    ArrayList<Integer> colorStoreDefault = new ArrayList<Integer>();
                    int[] chartColor = CommonUtils.chartColors;
                    for (int i = 0; i < item.getChildReportStoreChain().size(); i++) {
                        ReportStoreChain revenue = item.getChildReportStoreChain().get(i);
                        colorStoreDefault.add(i >= chartColor.length ? Color.parseColor("#abb4bd") : chartColor[i]);
                        float revenueStore = (float) revenue.getTvRevenueStore();
                        if (revenueStore > 0) {
                            entries.add(new Entry(revenueStore, i));
                            // Empty labels keep the label list the same length as the entries,
                            // without drawing store names on the slices.
                            label.add("");
                            colorStore.add(i >= chartColor.length ? ColorTemplate.getHoloBlue() : chartColor[i]);
                        }
                    }
                    PieDataSet dataset = new PieDataSet(entries, "");
                    final PieData pieData = new PieData(label, dataset);
                    // Values start transparent so the percentages stay hidden during the 2000 ms
                    // rotation animation.
                    pieData.setValueTextColor(activity.getResources().getColor(android.R.color.transparent));
                    dataset.setValueTextSize(activity.getResources().getInteger(R.integer.value_size_entry_chart));

                    dataset.setColors(colorStore);
                    dataset.setValueFormatter(new PercentValueFormatter());
                    pieChart.setUsePercentValues(true);
                    pieChart.setRotationEnabled(false);
                    pieChart.animateY(2000, Easing.EasingOption.EaseOutSine);
                    pieChart.getLegend().setEnabled(false);
                    pieChart.setTouchEnabled(false);
                    pieChart.setUsePercentValues(true);
                    pieChart.setDescription("");
                    pieChart.setNoDataText(activity.getString(R.string.common_label_no_data_available));
                    pieChart.setData(pieData);
                    pieChart.invalidate();
                    // A Handler made with no argument uses the calling thread's looper, which here
                    // is the main thread doing the binding. After 2200 ms, just past the
                    // animation, the values turn white and the chart is redrawn.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                pieData.setValueTextColor(activity.getResources().getColor(android.R.color.white));
                                pieChart.invalidate();
                            } catch (Exception ex) {
                                CommonUtils.logException(ex);
                            }
                        }
                    }, 2200);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Writes the formatted total into the string template. The chart wrapper is shown and the
         * pie built only when the total is above zero; for a zero or negative total the wrapper is
         * hidden.
         */
        void bindTotal(ReportStoreChain item) {
            try {
                tvTotalStoreChainRevenue.setText(String.format(activity.getString(R.string.common_label_total_something), CommonUtils.formatAmount(item.getTvRevenueStore())));
                if (item.getTvRevenueStore() > 0) {
                    pieChartWraper.setVisibility(View.VISIBLE);
                    bindPieChart(item);
                } else {
                    pieChartWraper.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Inner class, bound through the matching binding class; fills one ranked store row of a
     * revenue report.
     */
    public class StoreRevenueHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvIconTopRanked)
        TextView tvIconTopRanked;
        @BindView(R.id.tvNameStore)
        TextView tvNameStore;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvValue)
        TextView tvValue;

        public StoreRevenueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The rank number is the adapter position, and the colour comes from the slot one below
         * it. Example: position 1 shows rank 1 in chartColors[0], position 3 shows rank 3 in
         * chartColors[2], and positions past the palette use the gray fallback.
         */
        private void applyRankStyle() {
            int position = getAdapterPosition();
            int rank = position;
            position = position - 1;
            int[] colors = CommonUtils.chartColors;
            int currentColor = position >= colors.length ? Color.parseColor("#abb4bd") : colors[position];
            showRank(rank, currentColor);
        }

        /**
         * The ranking is taken from the row's position, not from the data, so it is only right
         * when the list is sorted by revenue after the total row. Any failure, including in
         * showRank, is logged here.
         */
        void bind(ReportStoreChain store) {
            try {
                tvNameStore.setText(store.getTvNameStore());
                tvAddress.setText(store.getTvAddressStore());
                tvValue.setText(CommonUtils.formatAmount(store.getTvRevenueStore()));
                applyRankStyle();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        public void showRank(int rank, int color) {
            // The background must be a GradientDrawable, or the cast throws and bind logs it.
            // mutate gives this view its own drawable state, so changing the stroke colour does
            // not change the badge of other rows that share the same resource.
            GradientDrawable backgroundCircle = (GradientDrawable) tvIconTopRanked.getBackground().mutate();
            // The ring's stroke uses the shared two-dp width and the rank colour, and the number
            // text below uses the same colour.
            backgroundCircle.setStroke(CommonUtils.twoDpInPixels, color);
            tvIconTopRanked.setTextColor(color);
            tvIconTopRanked.setText(String.valueOf(rank));
        }
    }

}
