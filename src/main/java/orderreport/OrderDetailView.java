/*
 * Declares the screen callbacks the presenter drives: loading on and off, one or several orders,
 * and the no-data, no-orders and network error states.
 */
package orderreport;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportWrapper;

public interface OrderDetailView {

  void showOrderDetail(OrderReportWrapper orderReportWrapper);

  void showOrderDetails(List<OrderReportWrapper> orderReportWrappers);

  void showNetworkError();

  void showLoading();

  void hideLoading();

  void showNoData();

  void showNoOrderReports();

}
