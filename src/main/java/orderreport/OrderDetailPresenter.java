/*
 * Fetches order details in the background and hands them to a view, either as one order or as
 * several orders of a table. Each load first checks the network and shows a loading state.
 * TaskRunner then runs doInBackground to fill a wrapper field and onPostExecute to read it, so
 * that field is the state passed between the two phases. Before display, detail lines go through
 * buildItemTree, which orders each root item ahead of its children and merges identical childless
 * roots.
 */
package orderreport;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.task.TaskCallback;
import app.task.TaskRunner;
import request.RequestHandle;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderDetailReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderInTableWrapper;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportWrapper;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class OrderDetailPresenter implements OrderDetailLoader {

  /**
   * Written by the order-ID fetch in the background and read when that task finishes.
   */
  private OrderReportWrapper orderWrapper;

  /**
   * Plays the same role for the table-ID fetch and is kept separate from orderWrapper.
   */
  private OrderInTableWrapper tableWrapper;

  private OrderDetailView view;

  public OrderDetailPresenter(OrderDetailView view) {
    this.view = view;
  }

  /**
   * Returns a new list of the lines whose order ID equals the given one. TextUtils.equals also
   * matches a null ID to lines with a null order ID. Null or empty input yields an empty list.
   */
  private List<OrderDetailReport> filterByOrderId(String orderId, List<OrderDetailReport> list) {
    if (list == null || list.isEmpty()) {
      return new ArrayList<>();
    }
    List<OrderDetailReport> filterList = new ArrayList<>();
    for (OrderDetailReport report : list) {
      if (TextUtils.equals(orderId, report.getOrderID())) {
        filterList.add(report);
      }
    }
    return filterList;
  }

  /**
   * True only when both the parent ID and the item ID are empty or the all-zero GUID.
   */
  private static boolean isRootItem(OrderDetailReport orderDetailReport) {
    return (CommonUtils.isNullOrEmpty(orderDetailReport.getParentID())
        || TextUtils.equals(orderDetailReport.getParentID(), "00000000-0000-0000-0000-000000000000"))
        && (CommonUtils.isNullOrEmpty(orderDetailReport.getItemID())
        || TextUtils.equals(orderDetailReport.getItemID(), "00000000-0000-0000-0000-000000000000"));
  }

  // Groups child items under their root item, merges equal childless roots and flattens the result.
  public static List<OrderDetailReport> buildItemTree(List<OrderDetailReport> orderDetails) {
    List<OrderDetailReport> flatList = new ArrayList<>();
    // On any exception the error is logged and whatever flatList holds is returned. That list is
    // empty unless the failure came during flattening.
    try {
      if (orderDetails == null || orderDetails.isEmpty()) {
        return new ArrayList<>();
      }
      List<OrderDetailReport> lstRoot = new ArrayList<>();

      // Walks backwards so removals don't shift indexes not yet visited, and inserts at index 0 so
      // roots keep their input order. A line is a root when its parent ID is empty or the all-zero
      // GUID; isRootItem adds no case beyond that. Roots are removed from the caller's list, so
      // the input list is changed.
      for (int i = orderDetails.size() - 1; i >= 0; i--) {
        OrderDetailReport orderDetailReport = orderDetails.get(i);
        if (CommonUtils.isNullOrEmpty(orderDetailReport.getParentID()) || TextUtils.equals(
            orderDetailReport.getParentID(), "00000000-0000-0000-0000-000000000000") || isRootItem(orderDetailReport)) {
          lstRoot.add(0, orderDetails.get(i));
          orderDetails.remove(i);
        }
      }

      if (!lstRoot.isEmpty()) {
        List<OrderDetailReport> lstChild;
        // Attach child items to their root item
        for (OrderDetailReport report : lstRoot) {
          lstChild = new ArrayList<>();
          // Children are collected in reverse input order and removed from the input, so lines
          // whose parent matches no root are left out of the result. Example: [A, B(parent A), C]
          // gives roots [A, C] and A's children [B], and the output is A, B, C.
          for (int j = orderDetails.size() - 1; j >= 0; j--) {
            OrderDetailReport child = orderDetails.get(j);
            if (!CommonUtils.isNullOrEmpty(child.getParentID()) && TextUtils.equals(child.getParentID(),
                report.getOrderDetailID())) {
              lstChild.add(orderDetails.get(j));
              orderDetails.remove(j);
            }
          }
          report.setListChilds(lstChild);
        }
      }

      //Gop
      if (!lstRoot.isEmpty()) {
        for (int i = 0; i < lstRoot.size(); i++) {
          OrderDetailReport report = lstRoot.get(i);
          // Only childless roots with an item ID merge. They merge only with other childless roots
          // that share the item ID, unit price and status but have a different detail ID. Example:
          // two lines of the same item at price 10 with quantities 2 and 3 become one line of
          // quantity 5 with the amounts summed.
          if (report.getListChilds() == null || report.getListChilds().isEmpty()) {
            for (int j = lstRoot.size() - 1; j >= 0; j--) {
              if (!CommonUtils.isNullOrEmpty(report.getItemID())
                  && (lstRoot.get(j).getListChilds() == null || lstRoot.get(j).getListChilds().isEmpty())
                  && report.getUnitPrice() == lstRoot.get(j).getUnitPrice()
                  && report.getOrderDetailStatus() == lstRoot.get(j).getOrderDetailStatus()
                  && TextUtils.equals(report.getItemID(), lstRoot.get(j).getItemID())
                  && !TextUtils.equals(report.getOrderDetailID(), lstRoot.get(j).getOrderDetailID())) {
                report.setQuantity(report.getQuantity() + lstRoot.get(j).getQuantity());
                report.setAmount(report.getAmount() + lstRoot.get(j).getAmount());
                lstRoot.remove(j);
              }
            }
          }
        }
      }

      if (!lstRoot.isEmpty()) {
        // Each root is emitted before its children, giving a flat list a view can show directly.
        for (OrderDetailReport orderDetailTreeObject : lstRoot) {
          flatList.add(orderDetailTreeObject);
          if (orderDetailTreeObject.getListChilds() != null && !orderDetailTreeObject.getListChilds()
              .isEmpty()) {
            flatList.addAll(orderDetailTreeObject.getListChilds());
          }
        }
      }

      return flatList;
    } catch (Exception ex) {
      CommonUtils.logException(ex);
    }
    return flatList;
  }

  @Override
  public void loadByOrderId(RequestHandle requestHandle, final String orderId, final Activity activity) {
    // Without a connection the view gets a network error, and no request is made and no loading
    // state is shown.
    if (!CommonUtils.isNetworkConnected()) {
      view.showNetworkError();
      return;
    }
    view.showLoading();
    TaskRunner.execute(requestHandle, new TaskCallback() {
      @Override
      public void onPostExecute() {
        try {
          view.hideLoading();
          // A failed fetch is only logged, so this check decides from whatever the field holds at
          // that moment.
          if (orderWrapper != null) {
            // The wrapper's own line list is replaced by the ordered, merged list.
            orderWrapper.setListChilds(
                buildItemTree(orderWrapper.getListChilds()));
            view.showOrderDetail(orderWrapper);
          } else {
            view.showNoData();
          }
        } catch (Exception ex) {
          CommonUtils.logException(ex);
        }
      }

      @Override
      public void doInBackground() {
        try {
          orderWrapper = new CommonService().getOrderDetailByOrderID(orderId, activity);
        } catch (Exception ex) {
          CommonUtils.logException(ex);
        }
      }
    });
  }

  @Override
  public void loadByTableId(RequestHandle requestHandle, final String tableId, final Activity activity) {
    if (!CommonUtils.isNetworkConnected()) {
      view.showNetworkError();
      return;
    }
    view.showLoading();
    TaskRunner.execute(requestHandle, new TaskCallback() {
      @Override
      public void onPostExecute() {
        try {
          view.hideLoading();
          if (tableWrapper != null) {
            // A null order list counts as no data, while an empty list gets its own no-orders
            // message.
            if (tableWrapper.getOrderReport() != null) {
              List<OrderReport> list = tableWrapper.getOrderReport();
              if (list.isEmpty()) {
                view.showNoOrderReports();
                return;
              }
              // With one order, every table line belongs to it, so the lines are used without
              // filtering.
              if (list.size() == 1) {
                OrderReportWrapper wrapper = new OrderReportWrapper();
                wrapper.setOrderReport(list.get(0));
                wrapper.setListChilds(
                    buildItemTree(tableWrapper.getListChilds()));
                view.showOrderDetail(wrapper);
              } else {
                List<OrderReportWrapper> wrappers = new ArrayList<>();
                for (OrderReport orderReport : list) {
                  OrderReportWrapper wrapper = new OrderReportWrapper();
                  wrapper.setOrderReport(orderReport);
                  // With several orders, each order gets only the lines carrying its order ID.
                  // buildItemTree runs once per order, so items from different orders are never
                  // merged.
                  wrapper.setListChilds(
                      buildItemTree(
                          filterByOrderId(orderReport.getOrderID(), tableWrapper.getListChilds())));
                  wrappers.add(wrapper);
                }
                view.showOrderDetails(wrappers);
              }
            } else {
              view.showNoData();
            }
          } else {
            view.showNoData();
          }
        } catch (Exception ex) {
          CommonUtils.logException(ex);
        }
      }

      @Override
      public void doInBackground() {
        try {
          tableWrapper = new CommonService().getOrderDetailByTableID(tableId, activity);
        } catch (Exception ex) {
          CommonUtils.logException(ex);
        }
      }
    });
  }
}
