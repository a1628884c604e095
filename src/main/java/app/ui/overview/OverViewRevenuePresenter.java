/*
 * Presenter that, once branches are loaded, builds a revenue overview in the background and shows
 * it in the view. doInBackground fetches per-branch report rows and sets each row's percentage
 * change against yesterday and last week. It then puts a chain-wide total row first in the shared
 * revenueList field, followed by the branch rows. onPostExecute hides loading and shows that list,
 * or the empty view when the list holds nothing.
 */
package app.ui.overview;

import android.app.Activity;

import java.util.List;

import app.branch.BranchLoadCallback;
import app.branch.BranchView;
import app.task.TaskCallback;
import app.task.TaskRunner;

import request.RequestHandle;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.OverViewRevenue;
import vn.com.cyretro.cukcukmanager.entities.ReportOverViewData;
import vn.com.cyretro.cukcukmanager.entities.RevenueWholeChain;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.OverViewRevenueFragment;

import multitype.ItemList;

public class OverViewRevenuePresenter implements BranchLoadCallback {
    private BranchView view;
    private ItemList revenueList;

    public OverViewRevenuePresenter(OverViewRevenueFragment view) {
        this.view = view;
    }

    /**
     * Percentage change from lastR to currentR: 120 against 100 gives 20.0, and 80 against 100
     * gives -20.0. A zero lastR yields Infinity, or NaN when both are zero, and NaN fails the >= 0
     * tests below.
     */
    private double percentChange(double currentR, double lastR) {
        return ((currentR - lastR) / lastR) * 100;
    }

    @Override
    public void onBranchesLoaded(RequestHandle requestHandle, final List<Branch> branches, final Activity context) {
        if (view != null) view.showLoading();
        // A fresh list is set before the task starts. If the background step returns early or
        // throws, onPostExecute finds the list empty and shows the empty view.
        revenueList = new ItemList();
        TaskRunner.execute(requestHandle, new TaskCallback() {
            @Override
            public void onPostExecute() {
                try {
                    if (view != null) {
                        view.hideLoading();
                        if (revenueList != null) {
                            if (revenueList.isEmpty()) {
                                view.showEmptyView();
                            } else {
                                view.showItems(revenueList);
                            }
                        }
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    RevenueWholeChain rWC = new RevenueWholeChain();
                    OverViewRevenue overViewRevenue = new OverViewRevenue(branches);
                    List<ReportOverViewData> revenueDataList = new CommonService().getReportOverViewData(overViewRevenue, context);
                    // Null data leaves the list empty, which leads to the empty view.
                    if (revenueDataList == null) return;
                    double sReveAm = 0, sReveAmWeek = 0, sReveAmYes = 0;
                    // Each row gets its own percentages, while the three raw amounts are summed
                    // for the chain total.
                    for (ReportOverViewData dataReport : revenueDataList) {
                        double pYesterday = percentChange(dataReport.getRevenueAmount(), dataReport.getRevenueAmountOnYesterDay());
                        double pWeek = percentChange(dataReport.getRevenueAmount(), dataReport.getRevenueAmountLastWeek());

                        dataReport.setPercentRevenueAmountYesterday(pYesterday);
                        dataReport.setPercentRevenueAmountLastWeek(pWeek);
                        dataReport.setPositivePercentRevenueAmountYesterday(pYesterday >= 0);
                        dataReport.setPositivePercentRevenueAmountLastWeek(pWeek >= 0);
                        sReveAm += dataReport.getRevenueAmount();
                        sReveAmYes += dataReport.getRevenueAmountOnYesterDay();
                        sReveAmWeek += dataReport.getRevenueAmountLastWeek();
                    }
                    // Chain percentages come from the summed amounts, not from averaged branch
                    // percentages. Rows of 100 vs 50 and 100 vs 150 give 200 vs 200, so 0.0, which
                    // is flagged positive.
                    rWC.setRevenueAmount(sReveAm);
                    rWC.setPercentRevenueAmountLastWeek(percentChange(sReveAm, sReveAmWeek));
                    rWC.setPercentRevenueAmountYesterday(percentChange(sReveAm, sReveAmYes));
                    rWC.setPositivePercentRevenueAmountYesterday(percentChange(sReveAm, sReveAmYes) >= 0);
                    rWC.setPositivePercentRevenueAmountLastWeek(percentChange(sReveAm, sReveAmWeek) >= 0);
                    if (revenueList == null) revenueList = new ItemList();
                    // Cleared so the list holds only this run's rows, with the chain total first
                    // and the branch rows after it in service order.
                    revenueList.clear();
                    revenueList.add(rWC);
                    revenueList.addAll(revenueDataList);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }
}
