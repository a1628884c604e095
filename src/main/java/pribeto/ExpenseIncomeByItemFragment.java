/*
 * Shows an expense or income report broken down by budget item, as a list and a pie chart, inside
 * ExpenseAndIncomeDetailFragment. loadData starts a LoadItemsTask that fetches rows through
 * CommonService in the background, runs calculatePercents on them and passes the result to
 * showData. buildItems and buildPieChartItem then turn that list into list rows and chart entries.
 * Only one task is tracked: a new load or onDestroy cancels the previous one.
 */
package pribeto;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.chart.LineChartData;
import app.chart.StockSummaryItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.entities.ReportPaymentReceiptByItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.detail.ExpenseAndIncomeDetailFragment;

import multitype.ItemList;

import app.spaceitem.SpaceItem;

public class ExpenseIncomeByItemFragment extends ExpenseAndIncomeDetailFragment<List<ReportPaymentReceiptByItem>> {

    /**
     * The most recently started task; each load replaces it.
     */
    private LoadItemsTask loadTask;

    public static ExpenseIncomeByItemFragment newInstance(boolean isExpense,
                                                          String branchId,
                                                          String isoFromDate,
                                                          String isoToDate) {
        // The flag, branch and the two date strings are stored under these four keys.
        final Bundle args = new Bundle();
        args.putBoolean("IS_EXPENSE", isExpense);
        args.putString("BRANCH_ID", branchId);
        args.putString("ISO_FROM_DATE", isoFromDate);
        args.putString("ISO_TO_DATE", isoToDate);

        final ExpenseIncomeByItemFragment fragment = new ExpenseIncomeByItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(isExpense() ? R.string.expense_detail_by_item : R.string.income_detail_by_item);
    }

    @Override
    protected void loadData() {
        try {

            showLoading();

            if (loadTask != null) {
                // An AsyncTask cancelled before it finishes skips onPostExecute, so an older,
                // slower fetch cannot call showData after a newer load has started.
                loadTask.cancel(true);
            }

            loadTask = new LoadItemsTask();
            loadTask.execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadItemsTask extends AsyncTask<Void, Void, List<ReportPaymentReceiptByItem>> {

        @Override
        protected List<ReportPaymentReceiptByItem> doInBackground(Void... params) {
            try {
                final CommonService commonService = new CommonService();
                // getActivity is called on the background thread. Any exception is logged and null
                // is returned, so showData receives null both on failure and when the service
                // returns null.
                final List<ReportPaymentReceiptByItem> items = commonService.getReportExpenseAndIncomeByItem(
                        getActivity(),
                        isExpense(),
                        getBranchId(),
                        getFromDate(),
                        getToDate());

                return calculatePercents(items);

            } catch (Exception e) {
                CommonUtils.logException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<ReportPaymentReceiptByItem> items) {
            super.onPostExecute(items);
            // items may be null here.
            showData(items);
        }
    }

    @Override
    protected void onItemClicked(StockSummaryItem model) {

    }

    @Override
    protected ItemList buildItems(List<ReportPaymentReceiptByItem> data) {
        final ItemList result = new ItemList();
        if (data != null) {
            // Each row is followed by a SpaceItem, so n rows give 2n entries; the index passed to
            // StockSummaryItem is the position in data, not in result.
            for (int i = 0; i < data.size(); i++) {
                final ReportPaymentReceiptByItem item = data.get(i);
                final StockSummaryItem summaryItem = new StockSummaryItem(item.getBudgetItemCode(),
                        item.getBudgetItemName(),
                        item.getTotalAmount(),
                        item.getPercent(),
                        i,
                        false);
                result.add(summaryItem);
                result.add(new SpaceItem());
            }
        }
        return result;
    }

    @Override
    protected LineChartData buildPieChartItem(List<ReportPaymentReceiptByItem> data) {

        final List<Entry> yVals = new ArrayList<Entry>();
        final List<String> xVals = new ArrayList<>();
        double totalAmount = 0.0d;

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final ReportPaymentReceiptByItem item = data.get(i);
                // Sums the amounts of the rows given; after calculatePercents these are only rows
                // with positive amounts.
                totalAmount += item.getTotalAmount();
                // The percent from calculatePercents becomes the slice value, with the row index
                // as x; each entry gets a blank label.
                yVals.add(new Entry(item.getPercent().floatValue(), i));
                xVals.add("");
            }
        }

        return new LineChartData(yVals, xVals, totalAmount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling here keeps onPostExecute from calling showData after the fragment is
            // destroyed.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "Chi tiết tình hình thu chi";
    }

    /**
     * Tính phần trăm cho các khoản mục có số tiền dương và sắp xếp lại theo số tiền giảm dần
     *
     * @param models List object [{@link ReportPaymentReceiptByItem}]
     * @return list object [{@link ReportPaymentReceiptByItem}]
     */
    private List<ReportPaymentReceiptByItem> calculatePercents(List<ReportPaymentReceiptByItem> models) {

        // A null input stays null, so showData also gets null.
        if (models == null) {
            return null;
        }

        try {
            double totalAmount = 0.0;
            final List<ReportPaymentReceiptByItem> modelsClone = new ArrayList<ReportPaymentReceiptByItem>();

            for (ReportPaymentReceiptByItem model : models) {
                // Rows with zero or negative amounts are left out of both the total and the
                // result, so they never get a percent.
                if (model.getTotalAmount() > 0) {
                    totalAmount = PreciseDouble.add(model.getTotalAmount(), totalAmount).getValue();
                    modelsClone.add(model);
                }
            }

            // Sort models
            Collections.sort(modelsClone, new Comparator<ReportPaymentReceiptByItem>() {
                @Override
                public int compare(ReportPaymentReceiptByItem model1, ReportPaymentReceiptByItem model2) {
                    double value1 = model1.getTotalAmount();
                    double value2 = model2.getTotalAmount();

                    // Ascending order, so the largest amount ends up last.
                    return value1 < value2 ? -1 : value1 == value2 ? 0 : 1;
                }
            });

            double sumPercent = 0.0f;
            // Every row except the last gets its amount times 100 divided by the total, rounded;
            // the rounded value is what is added to sumPercent.
            for (int i = 0; i < modelsClone.size(); i++) {
                ReportPaymentReceiptByItem item = modelsClone.get(i);
                if (i < modelsClone.size() - 1) {
                    double percent = PreciseDouble.of(item.getTotalAmount()).times(100).dividedBy(totalAmount).getValue();
                    item.setPercent(roundToTwoDecimals(percent));
                    sumPercent += roundToTwoDecimals(percent);
                }
            }

            //Gan phan tram con lai cho khoan muc co so tien lon nhat
            if (modelsClone.size() >= 1) {
                // The largest row gets 100 minus the rounded percents of the others, so the shown
                // percents add up to 100 despite rounding. For amounts 10, 30 and 60, the smaller
                // rows get 10 and 30, and 60 gets 100 minus 40. A single row gets 100. With tied
                // largest amounts, the one sorted last takes the remainder.
                final ReportPaymentReceiptByItem largestItem = modelsClone.get(modelsClone.size() - 1);
                if (largestItem.getTotalAmount() >= 0) {
                    largestItem.setPercent(roundToTwoDecimals(PreciseDouble.subtract(100, sumPercent).getValue()));
                }
            }

            //Sort lai giam dan theo so tien
            Collections.sort(modelsClone, new Comparator<ReportPaymentReceiptByItem>() {

                @Override
                public int compare(ReportPaymentReceiptByItem model1, ReportPaymentReceiptByItem model2) {
                    double value1 = model1.getTotalAmount();
                    double value2 = model2.getTotalAmount();
                    // Sorts in descending order for display. Collections.sort is stable, so equal
                    // amounts keep the order they had after the first sort.
                    return value1 > value2 ? -1 : value1 == value2 ? 0 : 1;
                }
            });

            return modelsClone;
        } catch (Exception ex) {
            // Any exception is logged and null is returned instead of a partly processed list.
            CommonUtils.logException(ex);
        }

        return null;
    }
}
