/*
 * Lists the states and data a presenter can push to the order report screen: loading, content,
 * error, empty, offline and totals.
 */
package app.report.order;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;

public interface OrderReportView {

    void showLoading();

    void hideLoading();

    void showContent();

    void showOrderReports(List<OrderReport> reports);

    void showError();

    void showNoData();

    void showNoNetwork();

    void showSummary(int totalOrder, double totalAmount);

}
