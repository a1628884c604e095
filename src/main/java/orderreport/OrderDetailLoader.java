/*
 * Declares loading order details either by order ID or by table ID.
 */
package orderreport;

import android.app.Activity;

import request.RequestHandle;

public interface OrderDetailLoader {

  void loadByOrderId(RequestHandle requestHandle, String orderId, Activity activity);

  void loadByTableId(RequestHandle requestHandle, String tableId, Activity activity);

}
