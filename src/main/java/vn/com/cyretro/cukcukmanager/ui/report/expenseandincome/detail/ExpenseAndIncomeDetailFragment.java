/*
 * Shows one expense or income detail report as a pie chart followed by rows, leaving the data
 * loading to subclasses. onViewCreated reads the report filters from the arguments, sets the
 * toolbar and registers the row binders, then calls loadData after 500 ms. A subclass fetches its
 * data and hands it to showData, which rebuilds the shared item list as chart, spacer, rows and
 * spacer, or shows a no-data message. The no-data and error messages, and a pull to refresh, all
 * call loadData again, so it may run many times.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;

import app.chart.LineChartData;
import app.chart.StockSummaryItem;

import listener.ItemClickListener;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder.ExpenseAndIncomeDetailViewBinder;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder.PieChartViewBinder;

import multitype.ItemList;
import multitype.MultiTypeAdapter;

import app.spaceitem.SpaceAdapter;
import app.spaceitem.SpaceItem;

/**
 * T is the data type a subclass passes to showData; buildPieChartItem and buildItems turn one T
 * into the chart item and the row items.
 */
public abstract class ExpenseAndIncomeDetailFragment<T> extends BaseFragment {
    /**
     * The adapter keeps this same list object, so showData clears and refills it in place rather
     * than replacing it.
     */
    private final ItemList items = new ItemList();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;
    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    /**
     * The four filters are set from the arguments in onViewCreated and stay false or null if there
     * are no arguments or a key is missing; subclasses read them through the getters at the end.
     */
    private boolean isExpense;
    private String fromDate;
    private String toDate;
    private String branchId;

    /**
     * If loadingHolderLayout is null, as after the bindings are cleared, the NullPointerException
     * is logged and the call does nothing.
     */
    protected void showLoading() {
        try {
            loadingHolderLayout.showLoading();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected void hideLoading() {
        try {
            loadingHolderLayout.hide();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expense_and_income_detail_report;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getArguments() != null) {
                this.isExpense = getArguments().getBoolean("IS_EXPENSE", false);
                this.fromDate = getArguments().getString("ISO_FROM_DATE", null);
                this.toDate = getArguments().getString("ISO_TO_DATE", null);
                this.branchId = getArguments().getString("BRANCH_ID", null);
            }
            tvTitle.setText(getTitle());
            ivLeft.setImageResource(R.drawable.ic_back_svg);
            // The binders must be registered before loadData can reach showData, since the adapter
            // has to know each item class it is given.
            setupRecyclerView();
            // Load the data shortly after the view has been laid out
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler is tied to the looper of the thread that runs onViewCreated, so
                    // loadData runs on that thread after the 500 ms delay.
                    loadData();
                }
            }, 500);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupRecyclerView() {
        // Each item class maps to one binder: SpaceItem for spacing, LineChartData for the chart,
        // and StockSummaryItem for the rows. Items from buildItems must be one of these classes.
        adapter.register(SpaceItem.class, new SpaceAdapter());
        adapter.register(LineChartData.class, new PieChartViewBinder(getChartColors(), getContext()));
        // Only rows the binder marks as selected get a click listener, so onItemClicked is reached
        // only for those rows.
        adapter.register(StockSummaryItem.class, new ExpenseAndIncomeDetailViewBinder(getChartColors(), getContext(), new ItemClickListener<StockSummaryItem>() {
            @Override
            public void onItemClick(View viewPosition, StockSummaryItem item) {
                onItemClicked(item);
            }
        }));
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcvContent.setAdapter(adapter);
        swipe.setColorSchemeColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.green), getResources().getColor(R.color.orange), getResources().getColor(R.color.red));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; loading progress, if any, is shown by the
                // loading holder instead.
                swipe.setRefreshing(false);
                loadData();
            }
        });
    }

    protected abstract String getTitle();

    /**
     * Called after the first delay, on pull to refresh and on the retry tap of the no-data and
     * error messages.
     */
    protected abstract void loadData();

    protected abstract LineChartData buildPieChartItem(T data);

    protected abstract ItemList buildItems(T data);

    protected abstract void onItemClicked(StockSummaryItem item);

    // Rounds half up to at most two decimals; returns 0 if formatting or parsing fails
    protected Double roundToTwoDecimals(Double value) {
        try {
            // Fixed separators keep the output independent of the device locale, so
            // Double.parseDouble can always read it back.
            final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setGroupingSeparator(',');
            decimalFormatSymbols.setDecimalSeparator('.');
            final DecimalFormat decimalFormat = new DecimalFormat("###,###,###.##", decimalFormatSymbols);
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setGroupingUsed(false);
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            // Example: 12.345 is formatted as "12.35" and parsed back to 12.35. With grouping off,
            // 1234567.891 gives "1234567.89" and not the comma form that parseDouble would reject.
            // A null value ends in the catch and returns 0.
            return Double.parseDouble(decimalFormat.format(value));
        } catch (Exception e) {
            CommonUtils.logException(e);
            return 0d;
        }
    }

    protected void showNoData() {
        try {
            loadingHolderLayout.showMessage(
                    getString(R.string.common_label_no_data_available),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected void showData(T data) {
        try {
            hideLoading();
            // Data counts as empty when it is null or an empty List. Any other T, including a
            // non-list that holds nothing, is built and shown.
            if (data != null && (!(data instanceof List) || !(((List) data).isEmpty()))) {
                items.clear();
                // The chart always comes first, with a spacer before and after the rows;
                // notifyDataSetChanged is used because the whole list has been replaced.
                items.add(buildPieChartItem(data));
                items.add(new SpaceItem());
                items.addAll(buildItems(data));
                items.add(new SpaceItem());
                adapter.notifyDataSetChanged();
            } else {
                showNoData();
            }
        } catch (Exception e) {
            // Any exception while building, including one thrown by a subclass in
            // buildPieChartItem or buildItems, replaces the content with the error message.
            CommonUtils.logException(e);
            showError();
        }
    }

    protected void showError() {
        try {
            loadingHolderLayout.showMessage(
                    getString(R.string.common_msg_something_were_wrong),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Copies CommonUtils.chartColors into a new list on each call, so the chart binder and the row
     * binder each get their own list. The colour at index i is the one the row binders use for an
     * item whose order is i.
     */
    private ArrayList<Integer> getChartColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : CommonUtils.chartColors) {
            colors.add(color);
        }
        return colors;
    }

    public boolean isExpense() {
        return isExpense;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getBranchId() {
        return branchId;
    }
}
