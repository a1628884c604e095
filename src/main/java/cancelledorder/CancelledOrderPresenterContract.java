/*
 * Operations a cancelled-order presenter exposes: loading orders or order items for a query, and
 * releasing pending work.
 */
package cancelledorder;

import vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderItemListParam;
import vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderListParam;

public interface CancelledOrderPresenterContract {
    void dispose();

    void loadCancelledOrderItems(GetCancelledOrderItemListParam param);

    void loadCancelledOrders(GetCancelledOrderListParam param);
}
