/*
 * Callbacks the order report presenter drives: loading on and off around a request, then a network
 * error, no-branch notice, empty state, or the report list with totals.
 */
package order.report.presenter;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;

public interface OrderReportView {
    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showNoBranch();

    void showOrderReports(List<OrderReport> orderReports);

    void showTotals(int totalOrder, double totalAmount);

    void showNetworkError();
}
