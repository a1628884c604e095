/*
 * Shows a detail report for one stock item: a title, a total, a bar chart with one bar per
 * returned row, and a list of those rows. newInstance keeps the item and the filter in static
 * fields. initViews copies the item's parent and category IDs into the filter, fills the headings,
 * wires the list and chart, and starts the first load. InstockReportPresenter loads through a
 * shared RequestHandle and calls back showLoading, showReport, showEmpty and hideLoading.
 * Swipe-to-refresh and the empty-state retry both go through requestData, which cancels the
 * pending request first.
 */
package vn.com.cyretro.cukcukmanager.ui.report.importandexport.instockdetail;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import app.ui.base2.BaseFragment;

import app.report2.IeReportAdapter;
import app.report2.IeReportItem;

import app.report3.InstockReportLoader;
import app.report3.InstockReportPresenter;
import app.report3.InstockReportView;

import request.RequestHandle;

import multitype.ItemList;
import multitype.MultiTypeAdapter;

import app.spaceitem.SpaceAdapter;
import app.spaceitem.SpaceItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ChartValueFormatter;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.ReportUnit;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;

public class InStockDetailFragment extends BaseFragment implements View.OnClickListener, InstockReportView {

    /**
     * Static, so shared by every instance; set by newInstance or setParams, then changed in place
     * by initViews.
     */
    private static ReportInstockParams params;
    /**
     * The item this screen describes; showReport overwrites its in-stock quantity with the sum of
     * the loaded rows.
     */
    private static IeReportItem reportItem;

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.chartContent)
    BarChart mBarChart;
    @BindView(R.id.tvXAxis)
    TextView tvXAxis;
    @BindView(R.id.tvYAxis)
    TextView tvYAxis;

    private InstockReportLoader presenter;
    private RequestHandle requestHandle;
    /**
     * List rows, with space items and report items interleaved; the adapter picks each row's view
     * by class, through the factories added in registerFactories.
     */
    private final ItemList items = new ItemList();

    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    private void showChart(List<BarEntry> yVals1, List<String> xVals, List<Integer> colors) {
        try {
            BarDataSet set1;
            // Empty label, because setupChart turns the legend off.
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(colors);
            // Value labels are drawn in a transparent color, so the bars show no numbers.
            set1.setValueTextColor(getContext().getResources().getColor(android.R.color.transparent));
            // xVals supplies one label per bar, matched by the x index stored in each entry.
            BarData data1 = new BarData(xVals, set1);
            mBarChart.setData(data1);
            mBarChart.invalidate();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupChart() {
        try {
            // Sets only look and touch behavior: zooming is off, and only the left axis shows
            // values.
            mBarChart.setDrawBarShadow(false);
            mBarChart.setDrawValueAboveBar(true);
            mBarChart.setNoDataText(getContext().getString(R.string.common_label_no_data_available));
            mBarChart.setPinchZoom(false);
            mBarChart.setDoubleTapToZoomEnabled(false);
            mBarChart.setDrawGridBackground(false);
            mBarChart.setDescription(null);

            YAxis leftAxis = mBarChart.getAxisLeft();
            leftAxis.enableGridDashedLine(1f, 1f, 1f);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(true);
            leftAxis.setSpaceTop(5f);
            leftAxis.setGridLineWidth(1f);
            leftAxis.setValueFormatter(new ChartValueFormatter(ReportUnit.NGUOI));
            leftAxis.setAxisLineWidth(1f);
            leftAxis.setDrawLabels(true);
            leftAxis.setAxisLineColor(getContext().getResources().getColor(R.color.line));
            leftAxis.setGridColor(getContext().getResources().getColor(R.color.line));

            YAxis rightAxis = mBarChart.getAxisRight();
            rightAxis.setEnabled(false);

            XAxis xAxis = mBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisLineWidth(1f);
            xAxis.setAxisLineColor(getContext().getResources().getColor(R.color.line));
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setEnabled(true);
            xAxis.setDrawLabels(true);
            xAxis.setTextSize(11f);

            Legend l = mBarChart.getLegend();
            l.setEnabled(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    private void loadData() {
        // The first load shows the full loading view; pull-to-refresh passes false because the
        // swipe indicator is already showing.
        requestData(true);
    }

    public static InStockDetailFragment newInstance(IeReportItem data, ReportInstockParams filter) {
        // The statics are set before the fragment exists, so initViews can read them; a fragment
        // recreated by the system gets whatever values they hold at that time.
        setReportItem(data);
        setParams(filter);
        return new InStockDetailFragment();
    }

    private void requestData(boolean showLoading) {
        // One handle is reused for the fragment's life, and cancel is called on it before every
        // new load and again in onDestroy.
        if (requestHandle == null) {
            requestHandle = new RequestHandle();
        }
        requestHandle.cancel();
        // params must already hold the IDs that initViews copies from reportItem.
        presenter.loadReport(requestHandle, getActivity(), params, showLoading);
    }


    private void registerFactories() {
        try {

            adapter.register(SpaceItem.class, new SpaceAdapter());
            // Taps on report rows are accepted but do nothing.
            adapter.register(IeReportItem.class, new IeReportAdapter(getContext(), new IeReportAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }
            }));

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void setReportItem(IeReportItem data) {
        reportItem = data;
    }

    public static void setParams(ReportInstockParams filter) {
        params = filter;
    }

    @Override
    protected void initData() {
        try {
            // Wires the back button and pull-to-refresh; a refresh reloads without the full
            // loading view.
            btnLeft.setOnClickListener(this);
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestData(false);
                }
            });

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Ends both indicators, whichever one the load used.
            loadingHolderLayout.hide();
            swipe.setRefreshing(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            // The list is hidden while loading, and showReport makes it visible again.
            swipe.setVisibility(View.GONE);
            loadingHolderLayout.showLoading();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instock_detail;
    }

    @Override
    public void showReport(List<IeReportItem> data) {
        try {
            swipe.setVisibility(View.VISIBLE);
            // Null or empty data goes to showEmpty instead.
            if (data != null && data.size() > 0) {
                items.clear();
                // A space item opens the list and one sits between report items, but none follows
                // the last: three rows give S, R, S, R, S, R.
                items.add(new SpaceItem());
                int count = data.size();
                List<BarEntry> yVals = new ArrayList<BarEntry>();
                List<String> xVal = new ArrayList<>();
                List<Integer> colors = new ArrayList<>();
                double totalInstock = 0;
                for (int i = 0; i < count; i++) {
                    IeReportItem item = data.get(i);
                    // Summing every row gives the total, which is written back into reportItem for
                    // the header; for example 5, -2 and 0 give 3.
                    totalInstock += item.getInStockQuantity();
                    items.add(item);
                    if (i < count - 1)
                        items.add(new SpaceItem());
                    // The bar's x index is the row index, which lines it up with xVal at the same
                    // position.
                    yVals.add(new BarEntry((float) item.getInStockQuantity(), i));
                    xVal.add(item.getItemName());
                    // Positive quantities get one color, and zero or negative ones get the other.
                    colors.add(item.getInStockQuantity() > 0 ? Color.parseColor("#0199fc") : Color.parseColor("#f1453d"));
                }
                reportItem.setInStockQuantity(totalInstock);
                // Replaces the total set in initViews, here formatted with formatInventoryQuantity
                // instead of formatQuantity.
                String total = String.format(getContext().getResources().getString(R.string.instock_unit_report_detail_total), CommonUtils.formatInventoryQuantity(reportItem.getInStockQuantity()));
                tvTotalAmount.setText(total);
                showChart(yVals, xVal, colors);
                adapter.notifyDataSetChanged();
            } else {
                showEmpty();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    protected void initViews() {
        try {
            // Narrows the shared filter to this item before the first load.
            params.setInventoryItemID(reportItem.getParentId());
            params.setInventoryItemCategoryID(reportItem.getCategoryId());
            String title = String.format(getContext().getResources().getString(R.string.sliding_menu_item_items_instock_detail), reportItem.getItemName());
            tvTitle.setText(title);
            btnLeft.setImageResource(R.drawable.ic_back_svg);
            String yAxisTitle = String.format(getContext().getResources().getString(R.string.instock_unit_report_title), reportItem.getUnitName());
            SpannableStringBuilder sb = new SpannableStringBuilder(yAxisTitle);
            ForegroundColorSpan grayspan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_gray));
            // Text from the first '(' to the end is grayed; if the string has no '(', setSpan
            // throws and the rest of initViews is skipped.
            sb.setSpan(grayspan, yAxisTitle.indexOf("("), yAxisTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvYAxis.setText(sb);
            tvXAxis.setText(getContext().getResources().getString(R.string.text_stock));
            String total = String.format(getContext().getResources().getString(R.string.instock_unit_report_detail_total), CommonUtils.formatQuantity(reportItem.getInStockQuantity()));
            tvTotalAmount.setText(total);
            // Created before loadData, which calls it.
            presenter = new InstockReportPresenter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcvContent.setLayoutManager(layoutManager);
            rcvContent.setAdapter(adapter);

            // Factories are registered before any data can arrive.
            registerFactories();

            setupChart();

            // The last step, run once the views, adapter and chart are ready.
            loadData();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btnLeft) {
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load still pending when the fragment is destroyed.
        if (requestHandle != null)
            requestHandle.cancel();
    }

    @Override
    public void showEmpty() {
        try {
            swipe.setVisibility(View.GONE);
            // Retry repeats the first load with the full loading view.
            loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestData(true);
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        // Fixed name reported for this screen.
        return "Báo cáo chi tiết tồn kho";
    }
}
