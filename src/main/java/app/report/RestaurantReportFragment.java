/*
 * Shows a per-branch breakdown of expense or income for a date range. loadData starts a background
 * task that fetches the rows through CommonService; computePercentages orders them and assigns
 * shares, and onPostExecute passes the list, or null on failure, to the inherited showData.
 * buildPieChartItem and buildItems turn that list into chart entries and list rows, and clicking a
 * row opens the per-item report for that branch. Only one load task is tracked; it is cancelled on
 * reload and in onDestroy.
 */
package app.report;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.chart.LineChartData;
import app.chart.StockSummaryItem;
import multitype.ItemList;
import app.spaceitem.SpaceItem;

import pribeto.ExpenseIncomeByItemFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.entities.ReportPaymentReceiptByRestaurant;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.detail.ExpenseAndIncomeDetailFragment;

/**
 * Báo cáo chi tiết thu/chi (chi tiết theo quán)
 *
 */

public class RestaurantReportFragment extends ExpenseAndIncomeDetailFragment<List<ReportPaymentReceiptByRestaurant>> {

    /**
     * Stores the expense flag and the two date strings in the argument bundle under fixed keys;
     * the date strings are passed through unchecked.
     */
    public static RestaurantReportFragment newInstance(boolean isExpense, String fromDate, String toDate) {
        Bundle args = new Bundle();
        args.putBoolean("IS_EXPENSE", isExpense);
        args.putString("ISO_FROM_DATE", fromDate);
        args.putString("ISO_TO_DATE", toDate);
        RestaurantReportFragment fragment = new RestaurantReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The most recently started load, kept so that a reload or onDestroy can cancel it.
     */
    private RestaurantReportTask loadTask;

    @Override
    public String getScreenName() {
        return "Chi tiết tình hình thu chi";
    }

    @Override
    protected String getTitle() {
        if (isExpense()) {
            return getString(R.string.expense_detail_by_restaurant);
        } else {
            return getString(R.string.income_detail_by_restaurant);
        }
    }

    /**
     * Only rows with a positive amount become entries, each placed at its position in the full
     * list with its percent as value and a blank label; the total sums those amounts, so an
     * all-zero list gives no entries and a total of 0.
     */
    @Override
    protected LineChartData buildPieChartItem(List<ReportPaymentReceiptByRestaurant> data) {
        List<Entry> yVals = new ArrayList<>();
        List<String> xVals = new ArrayList<String>();
        double totalAmount = 0;
        if (data != null)
            for (int i = 0; i < data.size(); i++) {
                ReportPaymentReceiptByRestaurant entry = data.get(i);
                if (entry.getTotalAmount() > 0) {
                    totalAmount += entry.getTotalAmount();
                    yVals.add(new Entry(entry.getPercent().floatValue(), i));
                    xVals.add("");
                }
            }
        return new LineChartData(yVals, xVals, totalAmount);
    }

    /**
     * Every row, including zero-amount ones, becomes a summary item followed by a spacer, so n
     * rows give 2n items; the index i matches the chart entry index for positive rows.
     */
    @Override
    protected ItemList buildItems(List<ReportPaymentReceiptByRestaurant> data) {
        ItemList items = new ItemList();
        if (data != null)
            for (int i = 0; i < data.size(); i++) {
                ReportPaymentReceiptByRestaurant entry = data.get(i);
                items.add(new StockSummaryItem(entry.getBranchID(), entry.getBranchName(), entry.getTotalAmount(), entry.getPercent(), i, true));
                items.add(new SpaceItem());
            }
        return items;
    }

    @Override
    protected void loadData() {
        try {
            showLoading();
            // Cancelling the previous task keeps its onPostExecute from running, so an older
            // response cannot overwrite a newer one.
            if (loadTask != null)
                loadTask.cancel(true);
            loadTask = new RestaurantReportTask();
            loadTask.execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onItemClicked(StockSummaryItem item) {
        try {
            // Outside an AppActivity the click does nothing.
            if (getActivity() instanceof AppActivity) {
                // The drill-down screen is keyed by the code (the branch id), so an entry with an
                // empty code shows an error toast instead.
                if (!TextUtils.isEmpty(item.getCode())) {
                    ((AppActivity) getActivity()).openFragment(ExpenseIncomeByItemFragment.newInstance(isExpense(), item.getCode(), getFromDate(), getToDate()));
                } else {
                    CommonUtils.showToast(getActivity(), getString(R.string.common_msg_something_were_wrong));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The inner task reads the fragment's flags and dates directly and so keeps a reference to the
     * fragment; the annotation silences the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    private class RestaurantReportTask extends AsyncTask<Void, Void, List<ReportPaymentReceiptByRestaurant>> {
        @Override
        protected List<ReportPaymentReceiptByRestaurant> doInBackground(Void... params) {
            try {
                CommonService service = new CommonService();
                // The fetch and the percentage computation both run off the main thread; any
                // exception is logged and null is returned, which showData then receives.
                List<ReportPaymentReceiptByRestaurant> response = service.getReportExpenseAndIncomeByRestaurant(getActivity(), isExpense(), getBranchId(), getFromDate(), getToDate());
                return computePercentages(response);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ReportPaymentReceiptByRestaurant> response) {
            super.onPostExecute(response);
            showData(response);
        }
    }

    /**
     * Tính % tỷ trọng các khoản thu/chi theo quán
     *
     * @param response Danh sách thu/chi các quán
     */
    private List<ReportPaymentReceiptByRestaurant> computePercentages(List<ReportPaymentReceiptByRestaurant> response) {
        // Null input stays null and an empty list gives an empty list. Rows with an amount of zero
        // or less get percent 0 and are set aside, so an all-zero list never divides by a zero
        // total.
        if (response == null) return null;
        try {
            List<ReportPaymentReceiptByRestaurant> pieEntries = new ArrayList<>();
            List<ReportPaymentReceiptByRestaurant> zeroEntries = new ArrayList<>();
            double totalAmount = 0;
            for (ReportPaymentReceiptByRestaurant entry : response) {
                if (entry.getTotalAmount() > 0) {
                    totalAmount = PreciseDouble.add(entry.getTotalAmount(), totalAmount).getValue();
                    pieEntries.add(entry);
                } else {
                    entry.setPercent(0d);
                    zeroEntries.add(entry);
                }
            }

            // Ascending order puts the largest amount last, so that entry later absorbs the
            // rounding remainder.
            Collections.sort(pieEntries, new Comparator<ReportPaymentReceiptByRestaurant>() {
                @Override
                public int compare(ReportPaymentReceiptByRestaurant o1, ReportPaymentReceiptByRestaurant o2) {
                    return o1.getTotalAmount().doubleValue() < o2.getTotalAmount().doubleValue() ? -1 : (o1.getTotalAmount().doubleValue() == o2.getTotalAmount().doubleValue() ? 0 : 1);
                }
            });

            double totalPercent = 0;
            // Every entry but the last gets amount × 100 / total, rounded, and the rounded values
            // are summed; e.g. amounts 20, 30, 50 (total 100) give 20 and 30, so totalPercent is
            // 50.
            for (int i = 0; i < pieEntries.size(); i++) {
                ReportPaymentReceiptByRestaurant entry = pieEntries.get(i);
                if (i < pieEntries.size() - 1) {
                    double percent = PreciseDouble.of(entry.getTotalAmount()).times(100).dividedBy(totalAmount).getValue();
                    entry.setPercent(roundToTwoDecimals(percent));
                    totalPercent += roundToTwoDecimals(percent);
                }
            }

            // The last entry takes the remainder so the percentages add up to 100
            if (pieEntries.size() >= 1) {
                // Continuing the example, the 50 row gets 100 − 50 = 50; a single positive row
                // skips the loop and gets 100 − 0 = 100.
                ReportPaymentReceiptByRestaurant entry = pieEntries.get(pieEntries.size() - 1);
                if (entry.getTotalAmount() >= 0)
                    entry.setPercent(roundToTwoDecimals(PreciseDouble.subtract(100d, totalPercent).getValue()));
            }

            // Re-sorted by amount, descending, for display; Collections.sort is stable, so equal
            // amounts keep their fetched order.
            Collections.sort(pieEntries, new Comparator<ReportPaymentReceiptByRestaurant>() {
                @Override
                public int compare(ReportPaymentReceiptByRestaurant o1, ReportPaymentReceiptByRestaurant o2) {
                    return o1.getTotalAmount().doubleValue() > o2.getTotalAmount().doubleValue() ? -1 : (o1.getTotalAmount().doubleValue() == o2.getTotalAmount().doubleValue() ? 0 : 1);
                }
            });

            // Non-positive rows go after all positive ones, in their fetched order.
            pieEntries.addAll(zeroEntries);
            return pieEntries;
        } catch (Exception e) {
            // Any exception discards the whole result and returns null rather than a partial list.
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Cancelling here keeps a late response from reaching showData after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (loadTask != null)
                loadTask.cancel(true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
