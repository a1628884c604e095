package order.report.presenter;

import android.app.Activity;

import java.util.List;

import request.RequestHandle;
import app.task.TaskCallback;
import app.task.TaskRunner;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportReponse;
import vn.com.cyretro.cukcukmanager.entities.orderreport.SumTotalOrderReport;
import vn.com.cyretro.cukcukmanager.enums.OrderType;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class OrderReportPresenter implements OrderReportLoader {
    private OrderReportView view;
    /**
     * Set by the background step and read in onPostExecute; null there leads to the empty state.
     */
    private OrderReportReponse response;

    public OrderReportPresenter(OrderReportView view) {
        this.view = view;
    }

    @Override
    public void loadOrderReport(RequestHandle handle, String keyword, String branchId, Activity activity) {
        view.showLoading();
        // The network is checked before the search text, so an offline device shows the network
        // error even when the search text is empty.
        if (!CommonUtils.isNetworkConnected()) {
            view.showNetworkError();
            view.hideLoading();
            return;
        }
        if (CommonUtils.isNullOrEmpty(keyword)) {
            view.hideLoading();
            view.showNoBranch();
            return;
        }
        TaskRunner.execute(handle, new TaskCallback() {
            @Override
            public void onPostExecute() {
                try {
                    view.hideLoading();
                    if (response != null) {
                        view.showOrderReports(response.getOrderReportList());
                        List<SumTotalOrderReport> list = response.getSumTotalOrderReport();
                        // Only the first totals row is shown; a null or empty list leaves the
                        // totals untouched.
                        if (list != null && !list.isEmpty()) {
                            view.showTotals(list.get(0).getTotalOrder(), list.get(0).getTotalAmount());
                        }
                    } else {
                        view.showEmptyState();
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    // Always asks for every order type for the given branch and search text.
                    response = new CommonService().getListOrderReportByTypeAndBranch(branchId, OrderType.ALL.getValue(), keyword, activity);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }
}
