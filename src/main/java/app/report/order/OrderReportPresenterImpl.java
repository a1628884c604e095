/*
 * Loads an order report for a branch and moves an OrderReportView through its loading, error,
 * no-network, empty and content states. loadReport checks the branch id and the network first. It
 * then runs the service call in TaskRunner's doInBackground and renders the result in
 * onPostExecute. The report field carries that result from the first callback to the second.
 */
package app.report.order;

import android.app.Activity;

import java.util.List;

import request.RequestHandle;
import app.task.TaskCallback;
import app.task.TaskRunner;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportReponse;
import vn.com.cyretro.cukcukmanager.entities.orderreport.SumTotalOrderReport;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class OrderReportPresenterImpl implements OrderReportPresenter {

    private OrderReportView view;
    /**
     * Written in doInBackground and read in onPostExecute. It is reset to null when the fetch
     * throws, so a failed load shows no data.
     */
    private OrderReportReponse report;

    public OrderReportPresenterImpl(OrderReportView view) {
        this.view = view;
    }

    @Override
    public void loadReport(RequestHandle requestHandle, int type, String branchId, String orderDate, Activity activity) {
        // A null or empty branch id ends the call with the error state, before any network check
        // or request.
        if (CommonUtils.isNullOrEmpty(branchId)) {
            view.hideLoading();
            view.showError();
            return;
        }

        if (!CommonUtils.isNetworkConnected()) {
            view.hideLoading();
            view.showNoNetwork();
            return;
        }

        view.showLoading();

        TaskRunner.execute(requestHandle, new TaskCallback() {
            @Override
            public void onPostExecute() {
                try {
                    // Null covers both a fetch that threw and a service call that returned null.
                    if (report == null) {
                        view.hideLoading();
                        view.showNoData();
                    } else {

                        view.showContent();

                        view.showOrderReports(report.getOrderReportList());

                        List<SumTotalOrderReport> sumTotalRevenue = report.getSumTotalOrderReport();

                        // Only the first summary row is shown. A missing or empty list leaves the
                        // summary as it was.
                        if (sumTotalRevenue != null && !sumTotalRevenue.isEmpty()) {

                            view.showSummary(sumTotalRevenue.get(0).getTotalOrder(),
                                    sumTotalRevenue.get(0).getTotalAmount());
                        }
                    }


                    // Runs after both branches, so in the empty case hideLoading is called twice.
                    view.hideLoading();


                } catch (Exception e) {
                    // Any failure while rendering is only logged, so the view can stay in whatever
                    // state it had reached.
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    report = new CommonService().getListOrderReportByTypeAndBranch(branchId, type, orderDate, activity);
                } catch (Exception e) {
                    report = null;
                    CommonUtils.logException(e);
                }
            }
        });

    }
}
