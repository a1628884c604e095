/*
 * Declares the one call a screen uses to request an order report.
 */
package app.report.order;

import android.app.Activity;

import request.RequestHandle;

public interface OrderReportPresenter {

    void loadReport(RequestHandle requestHandle, int type, String branchId, String orderDate, Activity activity);
}
